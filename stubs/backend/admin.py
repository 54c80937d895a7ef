"""Stand-in for the app's own backend (the server behind api/EmployeeRecordApi.kt): admin management.

Employees, sub-admins and ASMs are rows of users (accounts.py; role employees, sub_admin or asm).
Written here: users.login_status ("1" after the account's login, "0" after its logout, in accounts.py);
a sub-admin's or ASM's is_ta_da, is_leave, is_history, is_notice, is_consolidate, is_route_plan,
branch, employee_ids and (ASM) sub_admin_ids, comma-separated.
  admin_requests: name, email, phone, address, admin_type (Company / Institute), reg_id, device_type.
  support_customers: email_id, name, mobile, token, device_type (vendor support chat users).
  support_messages: email_id (the customer's), message, sender_type ("customer" / "admin"), date.
  help_requests: name, mobile, message, date.
Read from other areas: orders (field.py: an employee's check-ins at clients, user_id, date).
"""
import json, time
from core import SCHEMA, db, route, ok, fail
from accounts import account, public
from catalog import team

SCHEMA["users"] += ["login_status", "sub_admin_ids"]
SCHEMA["support_messages"] = ["email_id", "message", "sender_type"]
SCHEMA["support_customers"] = ["email_id", "name", "mobile"]


LOCATIONS, ATTENDANCE = "employee_locations", "attendance"
POINT = ("location", "lat", "lon", "app_datetime", "gps_status", "battry_percentage", "speed", "mobileStatus",
         "timeStatus", "accuracy")


def today():
    return time.strftime("%Y-%m-%d")


# --- employees -------------------------------------------------------------------------------
edit_employee = account("employees", "user_id", "Employee")


@route("update_tracker_user")
def update_tracker_user(r):
    r.f.pop("reg_id", None)  # the admin's phone token, not the employee's
    return edit_employee(r)


@route("getUserStatus")
def user_status(r):
    u = db.get("users", r.f.get("userId"))
    if u is None:
        return fail("User not found")
    return ok("User status", data={"login_status": u.get("login_status") or "0", "mobile_status": u.get("mobile_status")})


@route("get_gps_status")
def get_gps_status(r):
    u = db.get("users", r.f.get("employee_id"))
    if u is None:
        return fail("Employee not found")
    return ok("GPS status", details={"id": u["id"], "gps_status": u.get("gps_status") or "0", "mobile_status": u.get("mobile_status") or "0"})


# --- live tracking and history: what the employee's phone and visits stored ------------------
def attendance(employee_id, date):
    rows = db.find(ATTENDANCE, "employee_id=? AND date=?", employee_id, date)
    return rows[0] if rows else None


@route("get_employee_location")
def get_employee_location(r):
    """The employee's tracked points of the day, oldest first, with the day's attendance and distance."""
    rows = db.find(LOCATIONS, "employee_id=? AND date=?", r.f.get("employee_id"), r.f.get("date") or today())
    if not rows:
        return fail("No location history found", data=[])
    metres = sum(float(p.get("meters") or 0) for p in rows)
    return ok("Location history", data=[{k: p.get(k) for k in POINT} for p in rows],
              attendance=attendance(r.f.get("employee_id"), r.f.get("date") or today()),
              sum={"kilometres": "%.2f" % (metres / 1000), "working_kilometres": "%.2f" % (metres / 1000)})


@route("get_employee_all_checkin_checkout")
def get_employee_all_checkin_checkout(r):
    """The day's attendance and the check-ins of the employee's visits at clients."""
    date = r.f.get("date") or today()
    visits = [{k: o.get(k) for k in ("checkin_address", "checkin_latitude", "checkin_longitude", "checkin_time")}
              for o in db.find("orders", "user_id=? AND date=?", r.f.get("user_id"), date) if o.get("checkin_time")]
    return ok("Visits", data={"attendance": attendance(r.f.get("user_id"), date), "visits": visits})


# --- sub-admins and ASMs ---------------------------------------------------------------------
def manager(u):
    """A sub-admin's or ASM's row as the app's Sub_employee_list reads it, with its employees and
    (ASM) sub-admins."""
    where, args = team(u["id"])
    subs = [i for i in (u.get("sub_admin_ids") or "").split(",") if i]
    return {**public(u), "employee_info": [public(e) for e in db.find("users", where, *args)],
            "subadmin_info": [public(s) for s in db.find("users", "role='sub_admin' AND id IN (%s)" % ",".join("?" * len(subs) or "0"), *subs)]}


def owner(id):
    u = db.get("users", id) or {}
    return u.get("id") if u.get("role") == "admin" else u.get("admin_id")


route("update_sub_employee")(account("sub_admin", "sub_employee_id", "Sub admin"))


@route("sub_employee_list")
def sub_employee_list(r):
    rows = db.find("users", "role='sub_admin' AND admin_id=?", owner(r.f.get("user_id")))
    return ok("Sub admin list", sub_employee_list=[manager(u) for u in rows])


@route("sub_admin_employees")
def sub_admin_employees(r):
    where, args = team(r.f.get("user_id"))
    return ok("Sub admin employees", employee_list=[public(u) for u in db.find("users", where, *args)])


@route("get_asm_list")
def get_asm_list(r):
    rows = db.find("users", "role='asm' AND admin_id=?", owner(r.f.get("admin_id")))
    return ok("ASM list" if rows else "No ASM found", data=[manager(u) for u in rows])


# --- sign-up requests, vendor support chat, help -----------------------------------------------
@route("register_request_employee")
def register_request_employee(r):
    f = r.fields()
    if not f.get("email") or db.find("users", "role='admin' AND lower(email)=lower(?)", f["email"]) \
            or db.find("admin_requests", "lower(email)=lower(?)", f["email"]):
        return fail("This email id is already registered")
    row = db.get("admin_requests", db.save("admin_requests", f))
    return ok("Your request has been sent. We will contact you shortly.", **row)


@route("add_support_customer")
def add_support_customer(r):
    f = r.fields()
    if not f.get("email_id"):
        return fail("Please enter your email")
    old = db.find("support_customers", "lower(email_id)=lower(?)", f["email_id"])
    id = db.save("support_customers", f, old[0]["id"] if old else None)
    return ok("Chat started", id=int(id))


@route("send_customer_message")
def send_customer_message(r):
    email = r.f.get("email_id") or ""
    if not db.find("support_customers", "lower(email_id)=lower(?)", email):
        return fail("No chat with " + email)
    if not (r.f.get("message") or "").strip():
        return fail("Enter your message.")
    db.save("support_messages", {**r.fields(), "date": today()})
    return ok("Message sent")


@route("get_customer_support_chat")
def get_customer_support_chat(r):
    rows = db.find("support_messages", "lower(email_id)=lower(?)", r.f.get("email_id") or "")
    return ok("Conversation", data=[{k: m[k] for k in ("message", "sender_type", "created")} for m in rows])


@route("get_customer_conversation")
def get_customer_conversation(r):
    """Every support chat with its newest message, newest first."""
    chats = []
    for c in db.find("support_customers"):
        last = (db.find("support_messages", "lower(email_id)=lower(?)", c["email_id"], order="id DESC") or [c])[0]
        chats.append({"name": c["name"], "email": c["email_id"], "mobile": c["mobile"],
                      "message": last.get("message"), "created": last["created"], "at": last["id"] if last is not c else "0"})
    chats.sort(key=lambda c: int(c.pop("at")), reverse=True)
    return ok("Support chats", data=chats)


@route("need_help")
def need_help(r):
    try:
        f = json.loads(r.body or b"{}")
    except ValueError:
        return fail("Bad request")
    if not str(f.get("message") or "").strip():
        return fail("Please write something.")
    db.save("help_requests", {k: str(f.get(k) or "") for k in ("name", "mobile", "message")} | {"date": today()})
    return ok("Thank you for writing to us")
