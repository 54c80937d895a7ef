"""Stand-in for the app's own backend (the server behind api/EmployeeRecordApi.kt): employee field jobs.

Route plans, distributor and super-stockist enquiries, quotations, daily reports (plain, sales and
agromax), technical and agromax visits. (The employee's beat list, get_outlet_beats, and the generic
get_list_by_table are catalogue.py's and catalog.py's; a plan's outlets are read by field.py.) Tables this module writes
(every row also has id, created, updated; dated rows a `date` YYYY-MM-DD column):
    route_plan                   admin_id (who saved it), user_type, user_ids (comma list), route_plan,
                                 start_date, end_date, outlet_ids, beat_id, location, message, plan_status
                                 ("1" approved, "2" rejected, "0" waiting)
    distributor_enquiry_form,
    super_stockist_enquiry_form  user_id, admin_id, first_name, owner_name, mobile_no, status, attachment_ids
    quotations                   user_id, company_name, concerned_person, phone, ..., attachment_ids
    daily_reports                user_id, visits, location, lat, lon, visited_name, visited_contact, remarks
    daily_sales_reports          employee_id, admin_id, shopkeeper_name, shop_name, mobile_no, ... (as posted)
    agromax_daily_report         employee_id, admin_id, sale_amount, recovery_amount, remarks, attachment_id
    technical_data               user_id, type (industries id), name, phone, ..., attachment_ids
    agromax_visits               employee_id, admin_id, type (visit type name), farmer_*, first/second_follow_up_*
Lists the app reads but none of its screens writes start with entries (core.SEED): industries (type,
name) and visit_types (type, visit_type) with those the app's code names; daily_report_visits (visit),
for which the code names none, with three plain kinds.
Uploaded files are rows of uploads (core.store_files); a row keeps the ids of its files.
"""
from core import SCHEMA, SEED, db, route, ok, fail, store_files
from catalog import page, outlet_json

SCHEMA["route_plan"] = ["user_ids", "start_date", "end_date", "date"]
SCHEMA["distributor_enquiry_form"] = SCHEMA["super_stockist_enquiry_form"] = ["user_id", "admin_id", "date"]
SCHEMA["quotations"] = ["user_id", "date"]
SCHEMA["daily_reports"] = ["user_id", "date"]
SCHEMA["daily_sales_reports"] = ["employee_id", "admin_id", "date"]
SCHEMA["agromax_daily_report"] = ["employee_id", "admin_id", "date"]
SCHEMA["technical_data"] = ["user_id", "type", "name", "phone", "place", "date"]
SCHEMA["agromax_visits"] = ["employee_id", "admin_id", "type", "date"]

SEED["industries"] = [{"type": "technical", "name": n} for n in (
    "Site Visit", "Engineer/Architect/Contractor", "Conversion", "Promotional Meet", "Dhalai Attend", "Complaint Received")]
SEED["visit_types"] = [{"type": "Agromax", "visit_type": n} for n in (
    "Demo", "Farmer Meeting", "Campaigning", "Head Office", "Dealer visit", "New dealer")]
SEED["daily_report_visits"] = [{"visit": n} for n in ("Dealer Visit", "Site Visit", "Office Work")]


def ids(text):
    return [i for i in (text or "").replace(" ", "").split(",") if i]


def files(r, text):
    """The uploads of a comma list of ids, in the app's attachment shape."""
    out = []
    for i in ids(text):
        u = db.get("uploads", i)
        if u:
            out.append({"id": u["id"], "attachment": r.url("uploads/" + (u["file"] or "")), "type": u["kind"],
                        "created": u["created"], "updated": u["updated"]})
    return out


def name_of(user_id):
    u = db.get("users", user_id) if user_id else None
    return u["name"] if u and "name" in u else None


def dated(table, f, id=None):
    """Saves f as row id (a new row when None); a new row is dated by the day it was made."""
    id = db.save(table, f, id)
    row = db.get(table, id)
    if not row.get("date"):
        db.save(table, {"date": row["created"][:10]}, id)
    return id


def save_with_files(r, table, id_field, drop=()):
    """Stores the posted fields (updating row id_field when given) and any uploaded files;
    None when that row does not exist."""
    id = r.f.get(id_field) or None
    if id and not db.get(table, id):
        return None
    f = r.fields(id_field, *drop)
    got = [u["id"] for u in store_files(r, table)]
    if got:
        f["attachment_ids"] = ",".join(ids(db.get(table, id).get("attachment_ids") if id else "") + got)
    return dated(table, f, id)


# --- route plans -----------------------------------------------------------------------------


def plan(r, p):
    p = dict(p)
    users = [db.get("users", i) for i in ids(p.get("user_ids"))]
    users = [{k: v for k, v in u.items() if k != "password"} for u in users if u]
    p["users"] = users
    p["user_name"] = ", ".join(u.get("name") or "" for u in users)
    beat = db.get("beats", p.get("beat_id")) if p.get("beat_id") else None
    p["beat_name"] = beat.get("name") if beat else None
    p["outlets_info"] = [outlet_json(o) for o in (db.get("outlets", i) for i in ids(p.get("outlet_ids"))) if o]
    return p


def save_plan(r):
    """A new plan (an employee's waits for approval; one the admin or a sub-admin assigns is approved),
    or an update of plan route_id with the fields sent."""
    id = r.f.get("route_id") or None
    old = db.get("route_plan", id) if id else {}
    if old is None:
        return fail("Route plan not found")
    f = {k: v for k, v in r.fields("route_id").items() if v or id is None}
    plan = {**old, **f}
    if not plan.get("start_date") or not plan.get("end_date"):
        return fail("Please select date.")
    if not ids(plan.get("user_ids")):
        return fail("Select employee first!")
    if id is None:
        f["plan_status"] = "0" if f.get("user_type") == "employees" else "1"
    f["date"] = plan["start_date"]
    db.save("route_plan", f, id)
    return ok("Route plan updated successfully" if id else "Route plan added successfully")


route("admin_route_plan")(save_plan)
route("route_plan")(save_plan)


@route("get_route_plans_list")
def get_route_plans_list(r):
    """The employee's plans whose start_date..end_date holds the date sent."""
    emp, date = r.f.get("employee_id", ""), r.f.get("date", "")
    rows = [p for p in db.find("route_plan", "start_date<=? AND end_date>=?", date, date, order="id DESC")
            if emp in ids(p["user_ids"])]
    if not rows:
        return fail("No route plan found", data=[])
    return ok("Route plans", data=[plan(r, p) for p in rows])


@route("update_route_plan_status")
def update_route_plan_status(r):
    id, status = r.f.get("route_id"), r.f.get("status")
    if status not in ("0", "1", "2"):
        return fail("Invalid status")
    if not id or not db.get("route_plan", id):
        return fail("Route plan not found")
    db.save("route_plan", {"plan_status": status}, id)
    return ok("Route plan approved" if status == "1" else "Route plan rejected" if status == "2" else "Route plan updated")


# --- enquiries and quotations ----------------------------------------------------------------


def form(table, key, required, thing, added="added", missing=None, drop=()):
    """A form's handler: checks the required fields, then adds a row (or updates the one [key] names) with its files."""
    def handler(r):
        for k, label in required:
            if not r.f.get(k, "").strip():
                return fail("Enter " + label)
        id = save_with_files(r, table, key, drop=drop)
        if id is None:
            return fail((missing or thing) + " not found")
        return ok("%s %s successfully" % (thing, "updated" if r.f.get(key) else added), id=id)
    return handler


def enquiry_form(table):
    return form(table, "enquiry_id", (("first_name", "firm name"), ("owner_name", "owner name"), ("mobile_no", "mobile number")),
                "Enquiry", "submitted", drop=("checkin_img_id",))


route("distribution_enquiry_form")(enquiry_form("distributor_enquiry_form"))
route("super_stockist_enquiry_form")(enquiry_form("super_stockist_enquiry_form"))


@route("get_enquiry_form")
def get_enquiry_form(r):
    table = r.f.get("table") or "distributor_enquiry_form"
    if table not in ("distributor_enquiry_form", "super_stockist_enquiry_form"):
        return fail("Unknown enquiry form")
    user = r.f.get("user_id")
    rows = db.find(table, "user_id=?", user, order="id DESC") if user else db.find(table, order="id DESC")
    if not rows:
        return fail("No enquiry found", data=[])
    return ok("Enquiries", data=[{**e, "emp_name": name_of(e.get("user_id")), "attachments": files(r, e.get("attachment_ids"))}
                                 for e in rows])


route("create_tracker_quotation")(form("quotations", "quotation_id", (("company_name", "company name"), ("concerned_person", "concerned person"),
                                                                      ("phone", "phone number")), "Enquiry", "submitted"))


@route("get_quotation_list")
def get_quotation_list(r):
    rows = db.find("quotations", "user_id=?", r.f.get("user_id") or "", order="id DESC")
    if not rows:
        return fail("No enquiry found", quotation_list=[])
    return ok("Enquiries", quotation_list=[{**q, "employee_name": name_of(q.get("user_id")),
                                            "attachments": files(r, q.get("attachment_ids"))} for q in rows])


# --- daily reports ---------------------------------------------------------------------------


@route("create_daily_report")
def create_daily_report(r):
    f = r.fields()
    if not f.get("user_id"):
        return fail("User not found")
    if not f.get("visits"):
        return fail("Select visit type")
    id = dated("daily_reports", f)
    return ok("Daily report added successfully", id=id)


@route("get_daily_reports")
def get_daily_reports(r):
    user = r.f.get("user_id")
    rows = db.find("daily_reports", "user_id=?", user, order="id DESC") if user else db.find("daily_reports", order="id DESC")
    if not rows:
        return fail("No report found", data=[])
    return ok("Daily reports", data=rows)


route("add_daily_sales_report")(form("daily_sales_reports", "id", (("shopkeeper_name", "shopkeeper name"), ("shop_name", "shop name"),
                                                                  ("mobile_no", "mobile no")), "Daily sales report", missing="Report"))


@route("get_daily_sales_report")
def get_daily_sales_report(r):
    """The user's reports: all of them ("single") or those of the date sent ("history")."""
    date = r.f.get("date") if r.f.get("result") == "history" else None
    where, args = "employee_id=?", [r.f.get("id") or ""]
    if date:
        where, args = where + " AND date=?", args + [date[:10]]
    rows = db.find("daily_sales_reports", where, *args, order="id DESC")
    if not rows:
        return fail("No report found", data=[])
    return ok("Daily sales reports", data=rows)


route("add_agromax_daily_report")(form("agromax_daily_report", "id", (("sale_amount", "sale amount"), ("recovery_amount", "recovery amount")),
                                       "Daily report", missing="Report"))


@route("get_agromax_report")
def get_agromax_report(r):
    rows = db.find("agromax_daily_report", "admin_id=?", r.f.get("admin_id") or "", order="id DESC")
    if not rows:
        return fail("No report found", data=[])
    return ok("Daily reports", data=[{**d, "attachments": files(r, d.get("attachment_id"))} for d in rows])


# --- technical and agromax visits ------------------------------------------------------------


@route("get_industry")
def get_industry(r):
    rows = db.find("industries", "type=?", r.f.get("type") or "")
    if not rows:
        return fail("No records found", data=[])
    return ok("Records", data=[{"id": i["id"], "name": i["name"]} for i in rows])


@route("add_technical_data")
def add_technical_data(r):
    if not r.f.get("user_id"):
        return fail("User not found")
    if not r.f.get("type"):
        return fail("Select type")
    id = save_with_files(r, "technical_data", "technical_data_id")
    if id is None:
        return fail("Record not found")
    return ok("Technical data updated successfully" if r.f.get("technical_data_id") else "Technical data added successfully", id=id)


@route("get_technical_data")
def get_technical_data(r):
    where, args = "user_id=?", [r.f.get("user_id") or ""]
    if not args[0]:
        where, args = "1", []
    if r.f.get("search"):
        where += " AND (name LIKE ? OR phone LIKE ? OR place LIKE ?)"
        args += ["%" + r.f["search"] + "%"] * 3
    rows = page(r, db.find("technical_data", where, *args, order="id DESC"))
    if not rows:
        return fail("No record found", data=[])
    return ok("Technical data", data=[{**t, "attachments": files(r, t.get("attachment_ids"))} for t in rows])


@route("get_visit_types")
def get_visit_types(r):
    rows = db.find("visit_types", "type=?", r.f.get("type") or "")
    if not rows:
        return fail("No visit types found", data=[])
    return ok("Visit types", data=[{"id": v["id"], "visit_type": v["visit_type"], "tracker_status_type": v.get("tracker_status_type")}
                                   for v in rows])


@route("add_agromax_visits")
def add_agromax_visits(r):
    f = r.fields()
    if not f.get("type"):
        return fail("Select Visit Type.")
    if not f.get("employee_id"):
        return fail("Employee not found")
    if not f.get("checkin_time"):
        return fail("Checkin is must")
    id = r.f.get("id") or None
    if id and not db.get("agromax_visits", id):
        return fail("Visit not found")
    id = dated("agromax_visits", f, id)
    return ok("Visit updated successfully" if r.f.get("id") else "Visit added successfully", id=id)


# The visit types of the app's tabs, by the list the reply carries them in.
VISIT_LISTS = {"demo": "demo", "farmer meeting": "farmer_meetings", "campaigning": "campaigning_array",
               "head office": "head_office_array"}


# Picked values of a visit: (field, table of the picked rows, their column shown).
REFS = (("demo_product", "target_products", "name"), ("crop", "agromax_crops", "name"),
        ("demo_size", "agromax_demo_size", "size"), ("dealer_ref", "users", "name"),
        ("farmer_meeting_demo_ref", "agromax_visits", "farmer_name"))


@route("get_agromax_visits")
def get_agromax_visits(r):
    """The visits whose column equals the value sent (type narrows them), split into the tabs' lists."""
    column, value = r.f.get("column") or "employee_id", r.f.get("value") or ""
    if column not in db.columns("agromax_visits"):
        return fail("Unknown column")
    where, args = '"%s"=?' % column, [value]
    if r.f.get("type"):
        where, args = where + " AND lower(type)=lower(?)", args + [r.f["type"]]
    answer = ok("Visits", **{k: [] for k in VISIT_LISTS.values()})
    for v in db.find("agromax_visits", where, *args, order="id DESC"):
        v = {**v, "attachments": files(r, v.get("attachment")),
             "first_followup_attachments": files(r, v.get("first_follow_up_attachment_ids")),
             "second_followup_attachments": files(r, v.get("second_follow_up_attachment_ids"))}
        # The app posts the ids of what was picked and reads them back as *_id beside their names.
        for key, table, name in REFS:
            v[key + "_id"] = v.get(key)
            v[key] = ",".join((db.get(table, i) or {}).get(name) or "" for i in ids(v[key + "_id"])) or None
        answer.setdefault(VISIT_LISTS.get((v["type"] or "").lower(), "other_visits"), []).append(v)
    return answer
