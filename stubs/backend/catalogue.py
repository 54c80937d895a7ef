"""Stand-in for the app's own backend (the server behind api/EmployeeRecordApi.kt): the admin's catalogue
and assignments: product groups, beats, discount slabs, departments, minimum stock, who is assigned which
distributors, outlets, super stockists and products, distributor approval, check-in/out reminders.

Tables:
  group_products: admin_id (the user who made it), admin_type, group (its name), product_ids (comma list).
  beats: admin_id (the account's admin), user_id, user_type (who made it), name, outlet_id (comma list).
  discount_slabs: admin_id, discount.   departments: admin_id, name.
  minimum_stock: admin_id (the user who set it), type ("distributor" / "super_stockist"), product_id,
    distributor_id, super_stockist_id, quantity, amount, available_stock.
  assignments: user_id (employee or sub-admin), client_id, client_type ("distributor" / "outlets"), date.
    A super stockist's assignment is the employee's users.super_stockist_id (comma list).
  outlet_products: outlet_id (an outlet or a distributor), product_id, cust_pro_code.
  reminders: user_id (employee), admin_id, date, notified_status "1" once notified; notifications:
    user_id, type, message, date (the pushes the server would send).
"""
import json, time
from core import SCHEMA, db, route, ok, fail
from catalog import listing, products, matches, owner_of, distributor_json, outlet_json, team, public

SCHEMA["group_products"] = ["admin_id", "admin_type", "group", "product_ids"]
SCHEMA["beats"] = ["admin_id", "user_id", "name", "outlet_id"]
SCHEMA["assignments"] = ["user_id", "client_id", "client_type", "date"]
SCHEMA["outlet_products"] = ["outlet_id", "product_id", "cust_pro_code"]
SCHEMA["minimum_stock"] = ["admin_id", "type", "product_id", "distributor_id", "super_stockist_id"]
SCHEMA["reminders"] = ["user_id", "admin_id", "date", "notified_status"]


def today():
    return time.strftime("%Y-%m-%d")


def ids(text):
    return [i for i in (text or "").split(",") if i.strip()]


def name_of(id):
    u = db.get("users", id or 0)
    return u and u["name"]


# --- product groups ----------------------------------------------------------------------------


@route("add_group_products")
def add_group_products(r):
    if not ids(r.f.get("product_ids")):
        return fail("Select products")
    if not (r.f.get("name") or "").strip():
        return fail("Enter group name")
    db.save("group_products", {"admin_id": r.f.get("admin_id"), "admin_type": r.f.get("admin_type"),
                               "group": r.f["name"].strip(), "product_ids": ",".join(ids(r.f["product_ids"]))})
    return ok("Group added successfully")


@route("get_group_products_list")
def get_group_products_list(r):
    user = db.get("users", r.f.get("admin_id") or 0)
    rows = []
    for g in db.find("group_products", "admin_id=?", r.f.get("admin_id") or "", order="id DESC"):
        if matches({"group": g["group"]}, r.f.get("search")):
            details = products(user and owner_of(user), set(ids(g["product_ids"])))
            rows.append({**g, "name": g["group"], "product_count": str(len(details)), "product_details": details})
    return listing(r, rows, "groups")


# --- beats -------------------------------------------------------------------------------------


@route("add_outlet_beats")
def add_outlet_beats(r):
    user = db.get("users", r.f.get("user_id") or 0)
    if user is None:
        return fail("User not found")
    if not ids(r.f.get("outlet_id")):
        return fail("Select outlets")
    if not (r.f.get("name") or "").strip():
        return fail("Enter name")
    db.save("beats", {"admin_id": owner_of(user), "user_id": user["id"], "user_type": r.f.get("user_type"),
                      "name": r.f["name"].strip(), "outlet_id": ",".join(ids(r.f["outlet_id"]))})
    return ok("Beat added successfully")


@route("get_outlet_beats")
def get_outlet_beats(r):
    """The beats of the user's admin, each with its outlets."""
    user = db.get("users", r.f.get("user_id") or 0)
    rows = []
    for b in db.find("beats", "admin_id=?", user and owner_of(user) or "", order="id DESC"):
        if matches({"name": b["name"]}, r.f.get("search")):
            outlets = [outlet_json(o) for o in map(lambda i: db.get("outlets", i), ids(b["outlet_id"])) if o]
            rows.append({**b, "outlet_count": str(len(outlets)), "outlet_details": outlets})
    return listing(r, rows, "beats")


# --- discount slabs and departments ------------------------------------------------------------


@route("add_discount_slabs")
def add_discount_slabs(r):
    discount, id = (r.f.get("discount") or "").strip(), r.f.get("id") or None
    try:
        if not 0 < float(discount) <= 100:
            raise ValueError
    except ValueError:
        return fail("Enter a discount between 0 and 100")
    if id and not db.find("discount_slabs", "id=? AND admin_id=?", id, r.f.get("admin_id") or ""):
        return fail("Slab not found")
    db.save("discount_slabs", {"admin_id": r.f.get("admin_id"), "discount": discount}, id)
    return ok("Slab %s successfully" % ("updated" if id else "added"))


@route("add_department")
def add_department(r):
    name, id = (r.f.get("name") or "").strip(), r.f.get("id") or None
    if not name:
        return fail("Enter department name")
    if id and not db.find("departments", "id=? AND admin_id=?", id, r.f.get("admin_id") or ""):
        return fail("Department not found")
    if db.find("departments", "admin_id=? AND lower(name)=lower(?) AND id<>?", r.f.get("admin_id") or "", name, id or 0):
        return fail("This department already exists")
    db.save("departments", {"admin_id": r.f.get("admin_id"), "name": name}, id)
    return ok("Department %s successfully" % ("updated" if id else "added"))


# --- minimum stock -----------------------------------------------------------------------------


@route("add_minimum_stock")
def add_minimum_stock(r):
    """Sets the minimum stock of a product for a distributor or super stockist (one row per pair)."""
    f = {k: r.f.get(k) or "" for k in ("admin_id", "type", "product_id", "distributor_id", "super_stockist_id",
                                       "quantity", "amount", "available_stock")}
    if not f["product_id"]:
        return fail("Select product.")
    if not (f["distributor_id"] or f["super_stockist_id"]):
        return fail("Select distributor or super stockist.")
    same = db.find("minimum_stock", "admin_id=? AND product_id=? AND distributor_id=? AND super_stockist_id=?",
                   f["admin_id"], f["product_id"], f["distributor_id"], f["super_stockist_id"])
    db.save("minimum_stock", f, same[0]["id"] if same else None)
    return ok("Minimum stock saved successfully")


@route("get_minimum_stock")
def get_minimum_stock(r):
    rows = []
    for m in db.find("minimum_stock", "admin_id=?", r.f.get("admin_id") or "", order="id DESC"):
        p = db.get("target_products", m["product_id"] or 0)
        m.update(product_name=p and p["name"], distributor_name=name_of(m["distributor_id"]),
                 super_stockist_name=name_of(m["super_stockist_id"]))
        if matches(m, r.f.get("search")):
            rows.append(m)
    return listing(r, rows, "minimum stock")


@route("delete_minimum_stock")
def delete_minimum_stock(r):
    return ok("Deleted successfully") if db.delete("minimum_stock", "id=?", r.f.get("min_stock_id")) else fail("Record not found")


# --- assignments -------------------------------------------------------------------------------


def assigned(user_id, kind):
    return {a["client_id"] for a in db.find("assignments", "user_id=? AND client_type=?", user_id or "", kind)}


def assign(r, kind, client_field):
    """The user's assigned clients of kind become exactly the posted ones."""
    user = db.get("users", r.f.get("user_id") or 0)
    if user is None:
        return fail("Employee not found")
    db.delete("assignments", "user_id=? AND client_type=?", user["id"], kind)
    for c in dict.fromkeys(ids(r.f.get(client_field))):
        db.save("assignments", {"user_id": user["id"], "client_id": c, "client_type": kind, "date": today()})
    return ok("Assigned successfully")


route("assign_distributors")(lambda r: assign(r, "distributor", "distributor_id"))
route("assign_outlets")(lambda r: assign(r, "outlets", "outlet_id"))


@route("get_assigned_employee_status")
def get_assigned_employee_status(r):
    """The admin's distributors, assigned_status "1" for those assigned to user_id."""
    mine = assigned(r.f.get("user_id"), "distributor")
    rows = [{**distributor_json(d), "assigned_status": "1" if d["id"] in mine else "0"}
            for d in db.find("users", "role='distributor' AND admin_id=?", r.f.get("admin_id") or "", order="lower(name)")]
    return listing(r, [d for d in rows if matches({"name": d["name"]}, r.f.get("search"))], "distributors")


@route("get_assigned_status")
def get_assigned_status(r):
    """The employees the account admin_id sees, assigned_status "1" for those who have client id."""
    kind = "distributor" if (r.f.get("type") or "").startswith("distributor") else "outlets"
    where, args = team(r.f.get("admin_id"))
    rows = [{**public(u), "assigned_status": "1" if r.f.get("id") in assigned(u["id"], kind) else "0"}
            for u in db.find("users", where, *args)]
    return ok("Employee list", employee_list=rows) if rows else fail("No employee found", employee_list=[])


@route("assign_super_stockist")
def assign_super_stockist(r):
    user = db.get("users", r.f.get("user_id") or 0)
    if user is None:
        return fail("Employee not found")
    db.save("users", {"super_stockist_id": ",".join(ids(r.f.get("super_stockist_id")))}, user["id"])
    return ok("Super stockist assigned successfully")


@route("assign_outlet_products")
def assign_outlet_products(r):
    """JSON body: outlet_id, details [{product_id, cust_pro_code}]; the client's products become these."""
    try:
        body = json.loads(r.body or b"{}")
    except ValueError:
        return fail("Invalid request")
    if not body.get("outlet_id"):
        return fail("Select outlet")
    details = body.get("details") or []
    if any(not (d.get("cust_pro_code") or "").strip() for d in details):
        return fail("Please fill customer product code.")
    db.delete("outlet_products", "outlet_id=?", body["outlet_id"])
    for d in details:
        db.save("outlet_products", {"outlet_id": body["outlet_id"], "product_id": d.get("product_id"),
                                    "cust_pro_code": d["cust_pro_code"].strip()})
    return ok("Products assigned successfully")


@route("update_distributor_status")
def update_distributor_status(r):
    """Approves ("1") or rejects ("2", with a reason) a distributor an employee added."""
    status = r.f.get("status")
    if status not in ("1", "2"):
        return fail("Invalid status")
    if status == "2" and not (r.f.get("reason") or "").strip():
        return fail("Enter reason")
    if not db.find("users", "id=? AND role='distributor'", r.f.get("distributor_id")):
        return fail("Distributor not found")
    db.save("users", {"status": status, "reason": r.f.get("reason") or ""}, r.f["distributor_id"])
    return ok("Distributor %s successfully" % ("approved" if status == "1" else "rejected"))


# --- check-in and check-out reminders ----------------------------------------------------------


@route("remind_checkin_checkout_list")
def remind_checkin_checkout_list(r):
    """The employees the account admin_id sees who have not checked out today, with today's
    check-in (the attendance rows of the day's area) and whether they were reminded today."""
    where, args = team(r.f.get("admin_id"))
    rows = []
    for u in db.find("users", where, *args, order="lower(name)"):
        day = (db.find("attendance", "user_id=? AND date=?", u["id"], today(), order="id DESC") or [{}])[0]
        if day.get("checkout_time"):
            continue
        told = db.find("reminders", "user_id=? AND date=? AND notified_status='1'", u["id"], today())
        rows.append({"id": day.get("id") or u["id"], "user_id": u["id"], "employee_name": u["name"],
                     "checkin_location": day.get("checkin_location"),
                     "checkout_location": day.get("checkout_location"), "checkout_time": day.get("checkout_time"),
                     "notified_status": "1" if told else "0"})
    return ok("Employee list", data=rows) if rows else fail("Every employee has checked out today", data=[])


@route("send_checkin_checkout_notification")
def send_checkin_checkout_notification(r):
    users = [u for u in map(lambda i: db.get("users", i), ids(r.f.get("employee_id"))) if u and u["role"] == "employees"]
    if not users:
        return fail("Select atleast 1 employee.")
    for u in users:
        db.save("notifications", {"user_id": u["id"], "type": "checkin_checkout", "date": today(),
                                  "message": "Please mark your check-in / check-out for today."})
        db.save("reminders", {"user_id": u["id"], "admin_id": u["admin_id"], "date": today(), "notified_status": "1"})
    return ok("Notification sent to %d employee%s" % (len(users), "" if len(users) == 1 else "s"))
