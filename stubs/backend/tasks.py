"""Stand-in for the app's own backend (the server behind api/EmployeeRecordApi.kt): tasks and targets.

Tables this module writes (every row also has id, created, updated):
  tasks                (admin_id, employee_id, from_date, to_date, date)       a task list given to an employee
  task_details         (task_id -> tasks.id, task, status "1" done / "0" not done, reason)
  targets              (admin_id, employee_id, from_date, to_date, product_id, quantity, target_details,
                        type "overall" = value target / "" = quantity target, amount, group_id, date)
  distributor_targets  (admin_id, distributor_id, from_date, to_date, target_details, amount, date)
                       a distributor's value target (read by get_all_distributor_targets, area "stockists")
  allotted_targets     (admin_id, employee_id, duration, target, date)         TargetAllotedActivity's target
Dates are stored as the app sends them (yyyy-MM-dd); date is the day the row was posted.
"""
import datetime, json
from core import SCHEMA, db, route, ok, fail

SCHEMA["tasks"] = ["admin_id", "employee_id", "from_date", "to_date", "date"]
SCHEMA["task_details"] = ["task_id", "task", "status", "reason"]
SCHEMA["targets"] = ["admin_id", "employee_id", "from_date", "to_date", "product_id", "quantity", "target_details",
                     "type", "amount", "group_id", "date"]
SCHEMA["distributor_targets"] = ["admin_id", "distributor_id", "from_date", "to_date", "target_details", "amount", "date"]
SCHEMA["allotted_targets"] = ["admin_id", "employee_id", "duration", "target", "date"]


def today():
    return datetime.date.today().isoformat()


def duration(row):
    try:
        days = (datetime.date.fromisoformat(row["to_date"]) - datetime.date.fromisoformat(row["from_date"])).days + 1
    except (TypeError, ValueError):
        return ""
    return "%d Day%s" % (days, "" if days == 1 else "s")


def in_range(r, where, args):
    """Adds the overlap with the from_date..to_date the app sends (either may be empty)."""
    if r.f.get("to_date"):
        where, args = where + " AND from_date<=?", args + [r.f["to_date"]]
    if r.f.get("from_date"):
        where, args = where + " AND to_date>=?", args + [r.f["from_date"]]
    return where, args


# --- tasks -----------------------------------------------------------------------------------


def task_model(t):
    rows = db.find("task_details", "task_id=?", t["id"])
    done = sum(1 for d in rows if d["status"] == "1")
    return {"id": t["id"], "employee_id": t["employee_id"], "from_date": t["from_date"], "to_date": t["to_date"],
            "duration": duration(t), "completed": str(done), "pending": str(len(rows) - done),
            "is_previous": "1" if (t["to_date"] or "") < today() else "0",
            "task_details": [{"id": d["id"], "task": d["task"], "status": d["status"], "reason": d["reason"]} for d in rows]}


@route("post_task")
def post_task(r):
    tasks = [t.strip() for t in r.f.get("task_details", "").split(",") if t.strip()]
    if not r.f.get("employee_id") or not tasks:
        return fail("Employee and tasks are required")
    id = db.save("tasks", {k: r.f.get(k) for k in ("admin_id", "employee_id", "from_date", "to_date")} | {"date": today()})
    for t in tasks:
        db.save("task_details", {"task_id": id, "task": t})
    return ok("Task added successfully", id=id)


@route("update_task")
def update_task(r):
    body = r.json
    id = body.get("task_id")
    if not db.get("tasks", id):
        return fail("Task not found")
    db.save("tasks", {k: body.get(k) for k in ("employee_id", "from_date", "to_date")}, id)
    keep = []
    for d in body.get("task_details") or []:
        if d.get("id") and db.find("task_details", "id=? AND task_id=?", d["id"], id):
            keep.append(db.save("task_details", {"task": d.get("task")}, d["id"]))
        elif d.get("task"):
            keep.append(db.save("task_details", {"task_id": id, "task": d["task"]}))
    db.delete("task_details", "task_id=? AND id NOT IN (%s)" % ",".join("?" * len(keep) or "0"), id, *keep)
    return ok("Task updated successfully")


@route("get_employee_tasks")
def get_employee_tasks(r):
    where, args = in_range(r, "employee_id=?", [r.f.get("employee_id")])
    rows = [task_model(t) for t in db.find("tasks", where, *args, order="from_date DESC, id DESC")]
    return ok("Tasks", data=rows) if rows else fail("No tasks found")


@route("get_single_task")
def get_single_task(r):
    t = db.get("tasks", r.f.get("target_id"))
    return ok("Task", data=task_model(t)) if t else fail("Task not found")


@route("update_task_status")
def update_task_status(r):
    status = r.f.get("status")
    if status not in ("0", "1"):
        return fail("Invalid status")
    if status == "0" and not (r.f.get("reason") or "").strip():
        return fail("Please enter the reason")
    if not db.get("task_details", r.f.get("task_id")):
        return fail("Task not found")
    db.save("task_details", {"status": status, "reason": r.f.get("reason") or ""}, r.f["task_id"])
    return ok("Task status updated")


@route("delete_single_task")
def delete_single_task(r):
    return ok("Task deleted") if db.delete("task_details", "id=?", r.f.get("task_id")) else fail("Task not found")


@route("delete_complete_task")
def delete_complete_task(r):
    id = r.f.get("target_id")
    if not db.delete("tasks", "id=?", id):
        return fail("Task not found")
    db.delete("task_details", "task_id=?", id)
    return ok("Task deleted successfully")


# --- targets ---------------------------------------------------------------------------------


def target_model(t, value=False):
    goal = t["amount"] if value else t["quantity"]
    product = db.get("target_products", t["product_id"]) if t.get("product_id") else None
    return {"id": t["id"], "employee_id": t.get("employee_id"), "from_date": t["from_date"], "to_date": t["to_date"],
            "duration": duration(t), "amount": t["amount"], "quantity": t.get("quantity"), "completed": "0",
            "pending": goal or "0", "product_id": t.get("product_id"), "product_name": (product or {}).get("name"),
            "group_id": t.get("group_id"), "target_details": t["target_details"],
            "is_previous": "1" if (t["to_date"] or "") < today() else "0"}


TARGET_FIELDS = ("employee_id", "from_date", "to_date", "product_id", "quantity", "target_details", "type", "amount", "group_id")


@route("post_target112")
def post_target(r):
    if not r.f.get("employee_id"):
        return fail("Employee is required")
    id = db.save("targets", {k: r.f.get(k) or "" for k in TARGET_FIELDS} | {"admin_id": r.f.get("admin_id"), "date": today()})
    return ok("Target added successfully", id=id)


@route("update_target112")
def update_target(r):
    id = r.f.get("target_id")
    if not db.get("targets", id):
        return fail("Target not found")
    db.save("targets", {k: r.f.get(k) or "" for k in TARGET_FIELDS}, id)
    return ok("Target updated successfully")


@route("get_employee_targets")
def get_employee_targets(r):
    value = r.f.get("type") == "overall"
    where, args = in_range(r, "employee_id=? AND coalesce(type,'')=?", [r.f.get("employee_id"), "overall" if value else ""])
    rows = [target_model(t, value) for t in db.find("targets", where, *args, order="from_date DESC, id DESC")]
    return ok("Targets", data=rows) if rows else fail("No targets found")


@route("get_single_target")
def get_single_target(r):
    t = db.get("targets", r.f.get("target_id"))
    return ok("Target", data=target_model(t, t["type"] == "overall")) if t else fail("Target not found")


@route("delete_target")
def delete_target(r):
    return ok("Target deleted successfully") if db.delete("targets", "id=?", r.f.get("target_id")) else fail("Target not found")


@route("post_distributor_target")
def post_distributor_target(r):
    id = r.f.get("target_id") or None
    if id and not db.get("distributor_targets", id):
        return fail("Target not found")
    fields = {k: r.f.get(k) or "" for k in ("from_date", "to_date", "target_details", "amount")}
    if id is None:
        if not r.f.get("distributor_id"):
            return fail("Distributor is required")
        fields.update(admin_id=r.f.get("admin_id"), distributor_id=r.f["distributor_id"], date=today())
    id = db.save("distributor_targets", fields, id)
    return ok("Target %s successfully" % ("updated" if r.f.get("target_id") else "added"), id=id)


# --- TargetAllotedActivity -------------------------------------------------------------------


@route("add_target")
def add_target(r):
    if not r.f.get("employee_id") or not r.f.get("target"):
        return fail("Employee and target are required")
    old = db.find("allotted_targets", "employee_id=?", r.f["employee_id"])
    fields = {k: r.f.get(k) for k in ("admin_id", "employee_id", "duration", "target")} | {"date": today()}
    db.save("allotted_targets", fields, old[0]["id"] if old else None)
    return ok("Target saved")


@route("get_target")
def get_target(r):
    rows = db.find("allotted_targets", "employee_id=?", r.f.get("employee_id"))
    if not rows:
        return fail("No target assigned")
    t = rows[0]
    return ok("Target", details={"target": t["target"], "duration": t["duration"], "target_achieved_count": "0"})
