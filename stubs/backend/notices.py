"""Stand-in for the app's own backend (the server behind api/EmployeeRecordApi.kt): the notice board.

Tables this module writes (every row also has id, created, updated):
  notices       (admin_id = the poster's user id, title, description, is_urgent "1"/"0", employee_ids
                 comma-joined ("" = every employee of the poster's admin), user_type, user_name, date)
  notice_views  (notice_id -> notices.id, employee_id, status "1" interested / "0" not / "" unanswered, date)
The notice's images are rows of uploads (kind "notice", notice_id).
"""
import datetime
from core import SCHEMA, db, route, ok, fail, store_files

SCHEMA["notices"] = ["admin_id", "title", "description", "is_urgent", "employee_ids", "user_type", "user_name", "date"]
SCHEMA["notice_views"] = ["notice_id", "employee_id", "status", "date"]
SCHEMA.setdefault("uploads", []).append("notice_id")
# Who may list a notice's viewers (view_count is sent to them only).
POSTERS = ("admin", "sub_admin", "asm")


def owner(user_id):
    """The admin account a user belongs to (an admin is its own)."""
    u = db.get("users", user_id) or {}
    return u.get("admin_id") or user_id


def notice_model(n, user_type):
    ids = [i for i in (n["employee_ids"] or "").split(",") if i]
    employees = [{k: v for k, v in u.items() if k != "password"} for u in
                 (db.find("users", "role='employees' AND id IN (%s)" % ",".join("?" * len(ids)), *ids) if ids else [])]
    views = db.find("notice_views", "notice_id=?", n["id"])
    return {"id": n["id"], "title": n["title"], "description": n["description"], "is_urgent": n["is_urgent"],
            "view_count": str(len(views)) if user_type in POSTERS else None, "updated": n["updated"],
            "employees": employees}


def for_employee(n, employee_id):
    return not n["employee_ids"] or employee_id in n["employee_ids"].split(",")


@route("add_notice_board")
def add_notice_board(r):
    f = r.f
    if not (f.get("title") or "").strip() or not (f.get("description") or "").strip():
        return fail("Title and description are required")
    id = f.get("notice_id") or None
    if id and not db.get("notices", id):
        return fail("Notice not found")
    fields = {"title": f["title"], "description": f["description"], "is_urgent": f.get("is_urgent") or "0",
              "employee_ids": f.get("employee_id") or ""}
    if id is None:
        fields.update(admin_id=f.get("user_id"), user_type=f.get("user_type"), user_name=f.get("user_name"),
                      date=datetime.date.today().isoformat())
    id = db.save("notices", fields, id)
    for up in store_files(r, "notice"):
        db.save("uploads", {"notice_id": id}, up["id"])
    return ok("Notice %s successfully" % ("updated" if f.get("notice_id") else "posted"), id=id)


@route("delete_notice_board")
def delete_notice_board(r):
    id = r.f.get("notice_id")
    if not db.delete("notices", "id=?", id):
        return fail("Notice not found")
    db.delete("notice_views", "notice_id=?", id)
    db.delete("uploads", "kind='notice' AND notice_id=?", id)
    return ok("Notice deleted successfully")


@route("admin_notice_list_new")
def admin_notice_list_new(r):
    """A poster's own notices; an employee's (admin_id = the employer) those meant for them."""
    user_type = r.f.get("user_type")
    if user_type in POSTERS:
        rows = db.find("notices", "admin_id=?", r.f.get("admin_id"), order="id DESC")
    else:
        rows = [n for n in db.find("notices", "1", order="id DESC")
                if owner(n["admin_id"]) == r.f.get("admin_id") and for_employee(n, r.f.get("employee_id"))]
    rows = [notice_model(n, user_type) for n in rows]
    return ok("Notices", notice_list=rows) if rows else fail("No notices found")


@route("assigned_notice_list")
def assigned_notice_list(r):
    user_type = r.f.get("user_type")
    rows = [notice_model(n, user_type) for n in db.find("notices", "1", order="id DESC") if owner(n["admin_id"]) == r.f.get("admin_id")]
    return ok("Notices", notice_list=rows) if rows else fail("No notices found")


@route("get_notice_details")
def get_notice_details(r):
    n = db.get("notices", r.f.get("notice_id"))
    return ok("Notice", notice_list=[notice_model(n, r.f.get("user_type"))]) if n else fail("Notice not found")


@route("notice_view")
def notice_view(r):
    id, employee = r.f.get("notice_id"), r.f.get("user_id")
    if not db.get("notices", id):
        return fail("Notice not found")
    if not db.find("notice_views", "notice_id=? AND employee_id=?", id, employee):
        db.save("notice_views", {"notice_id": id, "employee_id": employee, "status": "", "date": datetime.date.today().isoformat()})
    return ok("Notice viewed")


@route("notice_intrest")
def notice_intrest(r):
    status = r.f.get("status")
    views = db.find("notice_views", "notice_id=? AND employee_id=?", r.f.get("notice_id"), r.f.get("employee_id"))
    if status not in ("0", "1") or not views:
        return fail("Open the notice first")
    db.save("notice_views", {"status": status}, views[0]["id"])
    return ok("Thank you for your interest." if status == "1" else "Your response has been saved.")


def viewers(where, *args):
    rows = [{"id": v["employee_id"], "username": (db.get("users", v["employee_id"]) or {}).get("name"), "created": v["created"]}
            for v in db.find("notice_views", where, *args)]
    return ok("Views", data=rows) if rows else fail("No views yet")


@route("notice_view_list")
def notice_view_list(r):
    return viewers("notice_id=?", r.f.get("notice_id"))


@route("get_notice_viewed_list")
def get_notice_viewed_list(r):
    return viewers("notice_id=? AND status=?", r.f.get("notice_id"), r.f.get("status"))
