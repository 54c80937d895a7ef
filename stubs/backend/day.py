"""Stand-in for the app's own backend (the server behind api/EmployeeRecordApi.kt): the employee's day.

Change password, attendance (check-in and check-out), leaves, allowances, the day-wise history and the
employee exports. Tables this module writes (besides the id, created and updated of every table):

    attendance    user_id (and the same in employee_id), date (YYYY-MM-DD of the check-in), checkin_time, checkin_location,
                  checkin_latitude, checkin_longitude, checkin_image_id, checkin_attachments (upload id),
                  route_plan, beat_ids, meter_reading, attendance_status, field_work, checkout_date,
                  checkout_time, checkout_location, checkout_latitude, checkout_longitude,
                  checkout_image_id, checkout_attachments (upload id), status ("0" in, "1" out)
    leaves        user_id, date_from, date_to, type_of_leave, official_work,
                  leave_reason, time_from, time_to, reason (the admin's), status ("0" waiting,
                  "1" approved, "2" rejected), date (of the request)
    allowance     user_id, date_from, date_to, Mode_transportation, killometers, number_of_days,
                  food_type, food_amount, stay_amount, total_amount, reason, remarks, destination,
                  total_km, source, travel_type, currency, travel_amount, travel_start_date,
                  travel_end_date (comma-joined per trip), status ("0"/"1"/"2"), date (of the claim);
                  its bills are uploads rows (kind "allowance", owner_id = the allowance id,
                  field "attachment[]" travel or "stay_attachment[]" stay)
    leave_types, transportation_modes   name (the choices the forms offer, first the prompt)
"""
import time
from core import SCHEMA, db, route, ok, fail, export, store_files

SCHEMA["attendance"] = ["user_id", "date", "status", "checkout_time"]
SCHEMA["leaves"] = ["user_id", "date", "status", "date_from"]
SCHEMA["allowance"] = ["user_id", "date", "status", "date_from"]
SCHEMA["uploads"] = ["kind", "owner_id"]
CHOICES = {"leave_types": ["Select Leave Type", "Casual Leave", "Sick Leave", "Half Day Leave", "Short Leave"],
           "transportation_modes": ["Select Mode of Transportation", "Bike", "Car", "Bus", "Train", "Flight"]}
STATUS = {"0": "Pending", "1": "Approved", "2": "Rejected"}


def today():
    return time.strftime("%Y-%m-%d")


def clock():
    return time.strftime("%H:%M:%S")


def choices(table):
    if not db.find(table):
        for name in CHOICES[table]:
            db.save(table, {"name": name})
    return [c["name"] for c in db.find(table)]


def user(r, field="user_id"):
    return db.get("users", r.f.get(field) or 0)


def file_url(r, upload_id):
    u = db.get("uploads", upload_id) if upload_id else None
    return r.url("uploads/" + u["file"]) if u and u.get("file") else None


def attachments(r, ids):
    return [{"id": i, "attachment": file_url(r, i)} for i in (ids or "").split(",") if file_url(r, i)]


# --- password ---------------------------------------------------------------------------------

@route("update_password")
def update_password(r):
    users = db.find("users", "id=? AND role=?", r.f.get("id"), r.f.get("table"))
    if not users:
        return fail("User not found")
    if users[0]["password"] != r.f.get("currentPassword"):
        return fail("Current password is incorrect")
    if not r.f.get("password"):
        return fail("Enter a new password")
    db.save("users", {"password": r.f["password"]}, users[0]["id"])
    return ok("Password changed successfully. Please login again.")


# --- attendance -------------------------------------------------------------------------------

def open_day(user_id):
    rows = db.find("attendance", "user_id=? AND date=?", user_id, today(), order="id DESC")
    return rows[0] if rows else None


@route("get_attendence_status")
def get_attendence_status(r):
    a = open_day(r.f.get("user_id"))
    if a is None:
        return ok("Not checked in", check_in="0", check_out="0")
    return ok("Checked in", check_in="1", check_out="1" if a.get("checkout_time") else "0", attendance_id=a["id"],
              checkin_time=a["checkin_time"], checkin_date=a["date"], route_plans=a.get("route_plan"),
              meter_reading=a.get("meter_reading"), attendance_status=a.get("attendance_status"),
              field_work=a.get("field_work"), checkin_attachments=attachments(r, a.get("checkin_attachments")),
              checkout_attachments=attachments(r, a.get("checkout_attachments")))


@route("mark_attendence")
def mark_attendence(r):
    if user(r) is None:
        return fail("User not found")
    if open_day(r.f["user_id"]):
        return fail("You have already checked in today")
    if not r.f.get("checkin_latitude") or not r.f.get("checkin_longitude"):
        return fail("Location not found")
    row = {**r.fields(), "employee_id": r.f["user_id"], "date": today(), "checkin_time": clock(), "status": "0"}
    id = db.save("attendance", row)
    return ok("Checked in successfully", attendence_id=id, user_id=row["user_id"], location=row.get("checkin_location"),
              latitude=row["checkin_latitude"], longitude=row["checkin_longitude"], checkin_time=row["checkin_time"],
              checkin_date=row["date"], created=row["date"])


@route("checkout")
def checkout(r):
    a = db.get("attendance", r.f.get("attendence_id") or 0)
    if a is None:
        return fail("Attendance not found")
    if a.get("checkout_time"):
        return fail("You have already checked out")
    row = {**r.fields("attendence_id"), "checkout_date": today(), "checkout_time": clock(), "status": "1"}
    db.save("attendance", row, a["id"])
    return ok("Checked out successfully", checkout_location=row.get("checkout_location"),
              checkout_latitude=row.get("checkout_latitude"), checkout_longitude=row.get("checkout_longitude"),
              checkout_time=row["checkout_time"], status="1")


def attendance_of(r, a):
    u = db.get("users", a["user_id"]) or {}
    return {**a, "name": u.get("name"), "employee_name": u.get("name"), "employee_id": a["user_id"],
            "mobile_no": u.get("phone"), "checkin_image": file_url(r, a.get("checkin_image_id")),
            "checkout_image": file_url(r, a.get("checkout_image_id")), "beat_details": [],
            "checkin_attachments": attachments(r, a.get("checkin_attachments")),
            "checkout_attachments": attachments(r, a.get("checkout_attachments"))}


@route("get_attendence")
def get_attendence(r):
    rows = db.find("attendance", "user_id=? AND date=?", r.f.get("user_id"), r.f.get("date"), order="id DESC")
    if not rows:
        return fail("No attendance found")
    return ok("Attendance", attendence=attendance_of(r, rows[0]))


def visits(user_id, date, kind):
    """The user's visits (check-ins) at clients of that kind on that day: field.py's orders."""
    return str(len(db.find("orders", "user_id=? AND date=? AND client_type=?", user_id, date, kind)))


@route("history")
def history(r):
    """Day-wise summary of the user's days (with attendance or client visits), newest first, paged by page number."""
    uid, page, limit = r.f.get("user_id"), int(r.f.get("start") or 1), int(r.f.get("limit") or 10)
    days = sorted({d["date"] for table in ("attendance", "orders") for d in db.find(table, "user_id=?", uid)}, reverse=True)
    out = []
    for d in days[(page - 1) * limit:page * limit]:
        a = db.find("attendance", "user_id=? AND date=?", uid, d, order="id")
        out.append({"created": d, "attendance_id": a[0]["id"] if a else None, "checkin_count": str(len(a)),
                    "distributor_count": visits(uid, d, "distributor"), "outlet_count": visits(uid, d, "outlets")})
    return ok("History", history=out)


ATTENDANCE_HEADER = ["Employee", "Date", "Check-in time", "Check-in location", "Route plan", "Check-out time", "Check-out location"]


def attendance_rows(where, *args):
    rows = []
    for a in db.find("attendance", where, *args, order="date, id"):
        u = db.get("users", a["user_id"]) or {}
        rows.append([u.get("name"), a["date"], a.get("checkin_time"), a.get("checkin_location"), a.get("route_plan"),
                     a.get("checkout_time"), a.get("checkout_location")])
    return rows


@route("attendence_export_excel")
def attendence_export_excel(r):
    rows = attendance_rows("user_id=? AND date BETWEEN ? AND ?", r.f.get("user_id"), r.f.get("start_date"), r.f.get("end_date"))
    return export(r, "attendance", ATTENDANCE_HEADER, rows)


@route("location_export_excel")
def location_export_excel(r):
    """The user's tracked points (employee_locations, written by the location upload's area), and the places
    the user checked in and out at, with their coordinates and times."""
    rows = [[p.get("date"), p.get("app_datetime"), "Tracked", p.get("lat"), p.get("lon"), p.get("location")]
            for p in db.find("employee_locations", "employee_id=? AND date BETWEEN ? AND ?", r.f.get("user_id"),
                             r.f.get("start_date"), r.f.get("end_date"), order="date, id")]
    for a in db.find("attendance", "user_id=? AND date BETWEEN ? AND ?", r.f.get("user_id"), r.f.get("start_date"),
                     r.f.get("end_date"), order="date, id"):
        rows.append([a["date"], a.get("checkin_time"), "Check-in", a.get("checkin_latitude"), a.get("checkin_longitude"), a.get("checkin_location")])
        if a.get("checkout_time"):
            rows.append([a.get("checkout_date"), a["checkout_time"], "Check-out", a.get("checkout_latitude"),
                         a.get("checkout_longitude"), a.get("checkout_location")])
    return export(r, "location_history", ["Date", "Time", "Event", "Latitude", "Longitude", "Address"], rows)


@route("export_complete_daily_status")
def export_complete_daily_status(r):
    """Every employee of the admin, day by day: attendance, and the clients visited that day."""
    rows = []
    for u in db.find("users", "role='employees' AND admin_id=?", r.f.get("admin_id"), order="name"):
        for a in db.find("attendance", "user_id=? AND date BETWEEN ? AND ?", u["id"], r.f.get("start_date"),
                         r.f.get("end_date"), order="date, id"):
            rows.append([u.get("name"), a["date"], a.get("checkin_time"), a.get("checkout_time"), a.get("checkin_location"),
                         visits(u["id"], a["date"], "outlets"), visits(u["id"], a["date"], "distributor")])
    return export(r, "daily_status", ["Employee", "Date", "Check-in time", "Check-out time", "Check-in location",
                                       "Outlet visits", "Distributor visits"], rows)


# --- leaves -----------------------------------------------------------------------------------

@route("leave_types")
def leave_types(r):
    return ok("Leave types", leave_types=choices("leave_types"))


def leave_of(l):
    return {**l, "Date_from": l.get("date_from"), "time_from": l.get("time_from") or "", "time_to": l.get("time_to") or "", "name": (db.get("users", l["user_id"]) or {}).get("name"),
            "created_time": (l.get("created") or "")[11:]}


@route("get_leaves")
def get_leaves(r):
    rows = db.find("leaves", "user_id=?", r.f.get("user_id"), order="id DESC")
    if not rows:
        return fail("No leaves found")
    return ok("Leaves", leaves=[leave_of(l) for l in rows])


@route("add_leave")
def add_leave(r):
    if user(r) is None:
        return fail("User not found")
    f = r.fields("leave_id")
    if not f.get("date_from") or not f.get("date_to") or not f.get("type_of_leave"):
        return fail("Date from, date to and type of leave are required")
    id = r.f.get("leave_id")
    if id:
        old = db.find("leaves", "id=? AND user_id=?", id, f["user_id"])
        if not old:
            return fail("Leave not found")
        if old[0]["status"] != "0":
            return fail("This leave is already " + STATUS.get(old[0]["status"], "").lower())
        db.save("leaves", f, id)
        return ok("Leave updated successfully", id=id)
    return ok("Leave applied successfully", id=db.save("leaves", {**f, "status": "0", "date": today()}))


def status_setter(table, key, reason_column, thing):
    """An approval's handler: sets the row's status (1 approved, 2 rejected) and the admin's reason."""
    def handler(r):
        row = db.get(table, r.f.get(key) or 0)
        if row is None:
            return fail(thing + " not found")
        if r.f.get("status") not in ("1", "2"):
            return fail("Unknown status")
        db.save(table, {"status": r.f["status"], reason_column: r.f.get("reason", "")}, row["id"])
        return ok(thing + " " + STATUS[r.f["status"]].lower())
    return handler


route("update_leave_status")(status_setter("leaves", "leave_id", "reason", "Leave"))


@route("leaves_export_excel")
def leaves_export_excel(r):
    rows = [[l["name"], l["date_from"], l["date_to"], l.get("type_of_leave"), l.get("leave_reason"), l.get("official_work"),
             STATUS.get(l["status"]), l.get("reason")]
            for l in map(leave_of, db.find("leaves", "user_id=?", r.f.get("user_id"), order="date_from"))]
    return export(r, "leaves", ["Employee", "From", "To", "Type", "Reason", "Official work", "Status", "Admin's reason"], rows)


# --- allowances -------------------------------------------------------------------------------

@route("transportation_mode")
def transportation_mode(r):
    return ok("Transportation modes", transportation_mode=choices("transportation_modes"))


def allowance_of(r, a):
    bills = db.find("uploads", "kind='allowance' AND owner_id=?", a["id"])
    files = lambda field: [{"id": b["id"], "attachment": file_url(r, b["id"])} for b in bills if b["field"] == field]
    return {**a, "name": (db.get("users", a["user_id"]) or {}).get("name"), "attachments": files("attachment[]"),
            "stay_attachments": files("stay_attachment[]")}


@route("allowance_list")
def allowance_list(r):
    rows = db.find("allowance", "user_id=?", r.f.get("user_id"), order="id DESC")
    if not rows:
        return fail("No allowances found")
    return ok("Allowances", allowance_list=[allowance_of(r, a) for a in rows])


@route("add_allowance")
def add_allowance(r):
    if user(r) is None:
        return fail("User not found")
    f = r.fields("allowance_id", "type")
    if not f.get("date_from") or not f.get("date_to") or not f.get("Mode_transportation"):
        return fail("Date from, date to and mode of transportation are required")
    id = r.f.get("allowance_id")
    if id:
        old = db.find("allowance", "id=? AND user_id=?", id, f["user_id"])
        if not old:
            return fail("Allowance not found")
        if old[0]["status"] != "0":
            return fail("This allowance is already " + STATUS.get(old[0]["status"], "").lower())
        db.save("allowance", f, id)
    else:
        id = db.save("allowance", {**f, "status": "0", "date": today()})
    for b in store_files(r, "allowance"):
        db.save("uploads", {"owner_id": id}, b["id"])
    return ok("Allowance %s successfully" % ("updated" if r.f.get("allowance_id") else "claimed"), id=id)


route("update_allowance")(status_setter("allowance", "allowance_id", "status_reason", "Allowance"))


@route("allowance_export_excel")
def allowance_export_excel(r):
    rows = [[a["name"], a["date_from"], a["date_to"], a.get("Mode_transportation"), a.get("source"), a.get("destination"),
             a.get("total_km"), a.get("food_amount"), a.get("stay_amount"), a.get("total_amount"), STATUS.get(a["status"])]
            for a in (allowance_of(r, a) for a in db.find("allowance", "user_id=?", r.f.get("user_id"), order="date_from"))]
    return export(r, "allowances", ["Employee", "From", "To", "Transport", "Source", "Destination", "Km", "Food",
                                    "Stay", "Total", "Status"], rows)
