"""Stand-in for the app's own backend (the server behind api/EmployeeRecordApi.kt): the admin's,
sub-admin's and ASM's dashboard counts and reports.

Writes no table of its own: it reads what the other areas store: users, outlets, orders and
order_products (field.py), route_plan, quotations, technical_data and the enquiry forms (visits.py),
request_orders and asm_targets (stockists.py), attendance, leaves and allowance (day.py), tasks and
targets (tasks.py); a table an area has not written yet counts as empty.
A report covers the employees the account admin_id sees (catalog.team) between start_date and end_date.
"""
import time
import catalog, day, field, stockists, tasks, visits
from core import db, route, ok, fail, export


def today():
    return time.strftime("%Y-%m-%d")


team_ids = catalog.team_ids


def dated(table, col, ids, start=None, end=None, extra="1", *args):
    """Rows of table whose col is one of ids, dated start..end (none: any day); none when the table
    lacks the columns (its area has stored nothing yet)."""
    have = db.columns(table)
    if col not in have or (start and "date" not in have):
        return []
    where, a = "%s IN (%s) AND %s" % (col, ",".join("?" * len(ids)) or "''", extra), [*ids, *args]
    if start:
        where, a = where + " AND substr(date,1,10) BETWEEN ? AND ?", [*a, start[:10], (end or start)[:10]]
    return db.find(table, where, *a, order="id DESC")


def span(r):
    return r.f.get("start_date") or today(), r.f.get("end_date") or r.f.get("start_date") or today()


def orders(r, kind):
    ids, (start, end) = team_ids(r.f.get("admin_id")), span(r)
    rows = [field.order_json(o) for o in dated("orders", "user_id", ids, start, end, "client_type=? AND placed='1'", kind)]
    for o in rows:  # the list rows read the order's lines as comma lists
        o.update({k: ",".join(p.get(k) or "" for p in o["products"]) for k in ("product_name", "quantity_unit", "total_order_value")})
    return rows


def percent(placed, targets):
    """The value of the orders placed as a whole percentage of the value targets (as overall_targets weighs them)."""
    goal = sum(field.number(t.get("amount")) for t in targets)
    return str(round(sum(field.number(o.get("total_order")) for o in placed) * 100 / goal)) if goal else "0"


@route("complete_dashboard_count")
def complete_dashboard_count(r):
    id, day = r.f.get("admin_id"), today()
    u = db.get("users", id or 0)
    if u is None:
        return fail("User not found")
    ids = team_ids(id)
    present = {a.get("user_id") for a in dated("attendance", "user_id", ids, day)}
    leave = {x.get("user_id") for x in dated("leaves", "user_id", ids, extra="status='1'")
             if (x.get("date_from") or "") <= day <= (x.get("date_to") or "")}
    placed = [o for o in dated("orders", "user_id", ids, day) if o.get("placed") == "1"]
    plans = [p for p in db.find("route_plan", "date=?", day) if set((p.get("user_ids") or "").split(",")) & set(ids)
             or p.get("admin_id") == id]
    requests = db.find("request_orders", "admin_id=? AND date=?", catalog.owner_of(u), day)
    n = lambda rows: str(len(rows))
    count = {
        "employees_count": n(ids), "sub_admin_count": n(db.find("users", "role='sub_admin' AND admin_id=?", catalog.owner_of(u))),
        "today_total_allowance": n(dated("allowance", "user_id", ids, day)),
        "today_total_route_plans": n(plans), "today_total_admin_route_plans": n(plans),
        "today_total_leaves": n(dated("leaves", "user_id", ids, day)),
        "today_present_employees": n(present), "today_on_leave": n(leave - present),
        "today_absent_list": str(len(ids) - len(present | leave)),
        "today_target_count": n(dated("targets", "employee_id", ids, day)),
        "today_task_count": n(dated("tasks", "employee_id", ids, day)),
        "today_quotation_count": n(dated("quotations", "user_id", ids, day)),
        "today_daily_status_count": n(dated("daily_reports", "user_id", ids, day)),
        "today_client_count": n([o for o in db.find("outlets", "substr(created,1,10)=?", day) if o.get("user_id") in ids]),
        "today_distributor_count": n([o for o in placed if o["client_type"] == "distributor"]),
        "today_outlet_count": n([o for o in placed if o["client_type"] == "outlets"]),
        "today_retailer_count": n([o for o in placed if o["client_type"] == "outlets"]),
        "today_total_distributors_count": n(db.find("users", "role='distributor' AND admin_id=?", catalog.owner_of(u))),
        "today_total_outlets_count": n(db.find("outlets", "admin_id=?", catalog.owner_of(u))),
        "today_overall_target_percentage": percent(placed, dated("targets", "employee_id", ids, day, day, "type='overall'")), "today_asm_targets": n(db.find("asm_targets", "date=?", day)),
        "today_requested_order_count": n(requests),
        "today_requested_order_quantity_count": field.amount(sum(field.number(o.get("total_order")) for o in placed)),
    }
    return ok("Dashboard count", count=count)


@route("get_all_placed_distributor_orders")
def get_all_placed_distributor_orders(r):
    rows = orders(r, "distributor")
    return ok("Distributor orders", data=rows) if rows else fail("No records found", data=[])


@route("get_all_placed_outlet_orders")
def get_all_placed_outlet_orders(r):
    rows = orders(r, "outlets")
    return ok("Outlet orders", data=rows) if rows else fail("No records found", data=[])


@route("dist_out_all_export_excel")
def dist_out_all_export_excel(r):
    kind = "distributor" if r.f.get("type") == "distributor" else "outlets"
    if r.f.get("filter") == "not_visited":  # the admin's clients of that kind that no one of the team visited in the dates
        seen = {str(o["client_id"]) for o in dated("orders", "user_id", team_ids(r.f.get("admin_id")), *span(r), "client_type=?", kind)}
        return export(r, kind + "_not_visited", ["ID", "Client", "Address"], [[c["id"], c.get("name"), c.get("address")]
                      for c in catalog.clients(r.f.get("admin_id"), kind) if str(c["id"]) not in seen])
    lines = [(o, p) for o in orders(r, kind) for p in o["products"]]
    return export(r, kind + "_orders", ["Order ID", "Date", "Employee", "Client", "Product", "Quantity", "Value"],
                  [[o["id"], o["date"], o["employee_name"], o["name"], p["product_name"], p["quantity_unit"],
                    p["total_order_value"]] for o, p in lines])


@route("export_distributors")
def export_distributors(r):
    u, (start, end) = db.get("users", r.f.get("admin_id") or 0), span(r)
    rows = db.find("users", "role='distributor' AND admin_id=? AND substr(created,1,10) BETWEEN ? AND ?",
                   u and catalog.owner_of(u), start, end) if u else []
    return export(r, "distributors", ["ID", "Name", "Concerned Person", "Phone", "Email", "Address", "Added"],
                  [[d["id"], d.get("name"), d.get("concerned_person"), d.get("phone"), d.get("email"), d.get("address"),
                    d["created"][:10]] for d in rows])


@route("export_location_wise_visited_outlets")
def export_location_wise_visited_outlets(r):
    ids = [i for i in (r.f.get("employee_ids") or "").split(",") if i]
    start, end = span(r)
    rows = [field.order_json(o) for o in dated("orders", "user_id", ids, start, end, "client_type='outlets'")]
    return export(r, "location_wise_visited_outlets", ["Date", "Employee", "Outlet", "Address", "Check-in", "Check-in Address",
                                                       "Check-out", "Check-out Address", "Order Value"],
                  [[o["date"], o["employee_name"], o["name"], o["address"], o.get("checkin_time"), o.get("checkin_address"),
                    o.get("checkout_time"), o.get("checkout_address"), o.get("total_order")] for o in rows])


@route("product_dist_out_all_export_excel")
def product_dist_out_all_export_excel(r):
    kind = "distributor" if r.f.get("type") == "distributor" else "outlets"
    lines = [(o, p) for o in orders(r, kind) for p in o["products"]
             if not r.f.get("product_id") or p["product_id"] in r.f["product_id"].split(",")]
    return export(r, kind + "_product_orders", ["Product", "Order ID", "Date", "Employee", "Client", "Quantity", "Value"],
                  [[p["product_name"], o["id"], o["date"], o["employee_name"], o["name"], p["quantity_unit"],
                    p["total_order_value"]] for o, p in lines])


def plans(r):
    ids, (start, end) = team_ids(r.f.get("admin_id")), span(r)
    return [p for p in db.find("route_plan", "start_date<=? AND end_date>=?", end, start, order="id DESC")
            if set(visits.ids(p.get("user_ids"))) & set(ids) or p.get("admin_id") == r.f.get("admin_id")]


@route("complete_admin_route_plans")
def complete_admin_route_plans(r):
    rows = [visits.plan(r, p) for p in plans(r)]
    return ok("Route plans", data=rows) if rows else fail("No route plan found", data=[])


@route("export_route_plans")
def export_route_plans(r):
    status = {"0": "Waiting", "1": "Approved", "2": "Rejected"}
    return export(r, "route_plans", ["ID", "Route Plan", "Employees", "Start Date", "End Date", "Beat", "Outlets", "Status"],
                  [[p["id"], p.get("route_plan"), p["user_name"], p.get("start_date"), p.get("end_date"), p["beat_name"],
                    ", ".join(o.get("name") or "" for o in p["outlets_info"]), status.get(p.get("plan_status"), "")]
                   for p in map(lambda p: visits.plan(r, p), plans(r))])


ENQUIRIES = ("distributor_enquiry_form", "super_stockist_enquiry_form")


def enquiries(r):
    table, (start, end) = r.f.get("table"), span(r)
    if table not in ENQUIRIES:
        return []
    ids = team_ids(r.f.get("admin_id"))
    return [{**e, "emp_name": visits.name_of(e.get("user_id")), "attachments": visits.files(r, e.get("attachment_ids"))}
            for e in dated(table, "user_id", ids, start, end)]


@route("distributor_enquiry_view")
def distributor_enquiry_view(r):
    rows = catalog.page(r, enquiries(r))
    return ok("Enquiries", data=rows) if rows else fail("No enquiry found", data=[])


@route("export_distributor_enquiry_excel")
def export_distributor_enquiry_excel(r):
    return export(r, r.f.get("table") or "enquiries", ["ID", "Date", "Employee", "Firm Name", "Owner Name", "Mobile", "Address"],
                  [[e["id"], e.get("date"), e["emp_name"], e.get("first_name"), e.get("owner_name"), e.get("mobile_no"),
                    e.get("address")] for e in enquiries(r)])


def quotations(r):
    ids, (start, end) = team_ids(r.f.get("admin_id")), span(r)
    return [{**q, "employee_name": visits.name_of(q.get("user_id")), "attachments": visits.files(r, q.get("attachment_ids"))}
            for q in dated("quotations", "user_id", ids, start, end)]


@route("complete_quotation_list")
def complete_quotation_list(r):
    rows = quotations(r)
    return ok("Enquiries", quotation_list=rows) if rows else fail("No enquiry found", quotation_list=[])


@route("export_quotation_list")
def export_quotation_list(r):
    return export(r, "quotations", ["ID", "Date", "Employee", "Company", "Concerned Person", "Phone", "Email", "Address"],
                  [[q["id"], q.get("date"), q["employee_name"], q.get("company_name"), q.get("concerned_person"),
                    q.get("phone"), q.get("email"), q.get("address")] for q in quotations(r)])


@route("technical_data_export_excel")
def technical_data_export_excel(r):
    ids, (start, end) = team_ids(r.f.get("admin_id")), span(r)
    kinds = {i["id"]: i.get("name") for i in db.find("industries")}
    return export(r, "technical_data", ["ID", "Date", "Employee", "Industry", "Name", "Phone", "Place"],
                  [[t["id"], t.get("date"), visits.name_of(t.get("user_id")), kinds.get(t.get("type"), t.get("type")),
                    t.get("name"), t.get("phone"), t.get("place")] for t in dated("technical_data", "user_id", ids, start, end)])


@route("sub_admin_dashboard")
def sub_admin_dashboard(r):
    r.f["admin_id"] = r.f.get("sub_admin_id")
    return complete_dashboard_count(r)


@route("get_todays_requested_order")
def get_todays_requested_order(r):
    u = db.get("users", r.f.get("admin_id") or 0)
    rows = db.find("request_orders", "admin_id=? AND date=?", u and catalog.owner_of(u), today(), order="id DESC") if u else []
    return ok("Requested orders", data=[stockists.request_json(x) for x in rows]) if rows else fail("No requested orders found")


@route("today_requested_order_amount_list")
def today_requested_order_amount_list(r):
    rows = orders(r, "distributor") + orders(r, "outlets")
    return ok("Placed orders", data=rows) if rows else fail("No orders placed today", data=[])


def client_list(r):
    """The outlets the employees added in the dates."""
    ids, (start, end) = team_ids(r.f.get("admin_id")), span(r)
    return [catalog.outlet_json(o) for o in db.find("outlets", "user_id IN (%s) AND substr(created,1,10) BETWEEN ? AND ?"
                                                    % (",".join("?" * len(ids)) or "''"), *ids, start, end, order="id DESC")]


@route("all_employees_client_list")
def all_employees_client_list(r):
    rows = catalog.page(r, client_list(r))
    return ok("%d clients" % len(rows), data=rows) if rows else fail("No clients found", data=[])


@route("export_complete_client_list")
def export_complete_client_list(r):
    return export(r, "client_list", ["ID", "Added", "Employee", "Name", "Concerned Person", "Phone", "Address", "Distributor"],
                  [[o["id"], o["created"][:10], visits.name_of(o.get("user_id")), o.get("name"), o.get("concerned_person"),
                    o.get("phone"), o.get("address"), o.get("distributor_name")] for o in client_list(r)])


@route("today_employee_primary_secondary_targets")
def today_employee_primary_secondary_targets(r):
    """Each employee's sales of today: primary (orders placed with distributors) and secondary (with outlets)."""
    where, args = catalog.team(r.f.get("admin_id"))
    out, day = {"distributor": [], "outlets": []}, today()
    for u in db.find("users", where, *args):
        for kind, rows in out.items():
            placed = db.find("orders", "user_id=? AND client_type=? AND date=? AND placed='1'", u["id"], kind, day)
            if placed:
                rows.append({"id": u["id"], "employee_name": u.get("name"), "created": day,
                             "completed": field.amount(sum(field.number(o.get("total_order")) for o in placed))})
    if not out["distributor"] and not out["outlets"]:
        return fail("No sales today")
    return ok("Today's sales", primary=out["distributor"], secondary=out["outlets"])


# --- the employees' day (day.py) and their tasks and targets (tasks.py) ------------------------


def team_rows(r, table, col="user_id"):
    """The team's rows of table dated start_date..end_date (when sent, else every date)."""
    ids = team_ids(r.f.get("admin_id"))
    return dated(table, col, ids, r.f.get("start_date"), r.f.get("end_date") or r.f.get("start_date"))


def listing(r, rows, key="data", what="records"):
    rows = catalog.page(r, rows)
    return ok(what.capitalize(), **{key: rows}) if rows else fail("No %s found" % what, **{key: []})


@route("complete_attendence_list")
def complete_attendence_list(r):
    return listing(r, [day.attendance_of(r, a) for a in team_rows(r, "attendance")], what="attendance")


@route("absent_employees_list")
def absent_employees_list(r):
    """The team's employees with no check-in today (and not on an approved leave)."""
    where, args = catalog.team(r.f.get("admin_id"))
    away = {a["user_id"] for a in db.find("attendance", "date=?", today())} | \
           {l["user_id"] for l in db.find("leaves", "status='1' AND date_from<=? AND date_to>=?", today(), today())}
    rows = [{"user_id": u["id"], "employee_id": u["id"], "name": u.get("name"), "employee_name": u.get("name"),
             "mobile_no": u.get("phone"), "date": today()} for u in db.find("users", where, *args) if u["id"] not in away]
    return ok("Absent employees", data=rows) if rows else fail("No absent employees", data=[])


@route("present_employees_list")
def present_employees_list(r):
    """The team's check-ins of today (the attendance chart's present slice)."""
    rows = dated("attendance", "user_id", team_ids(r.f.get("admin_id")), today())
    return listing(r, [day.attendance_of(r, a) for a in rows], what="present employees")


@route("complete_attendence_export_excel")
def complete_attendence_export_excel(r):
    ids, (start, end) = team_ids(r.f.get("admin_id")), span(r)
    return export(r, "attendance", day.ATTENDANCE_HEADER, day.attendance_rows(
        "user_id IN (%s) AND date BETWEEN ? AND ?" % (",".join("?" * len(ids)) or "''"), *ids, start, end))


def leaves(r):
    if r.f.get("type") == "approved":  # who is on an approved leave in the dates (the dashboard's on-leave count)
        start, end = span(r)
        return [day.leave_of(l) for l in dated("leaves", "user_id", team_ids(r.f.get("admin_id")), extra="status='1'")
                if (l.get("date_from") or "") <= end and start <= (l.get("date_to") or "")]
    return [day.leave_of(l) for l in team_rows(r, "leaves")]


@route("complete_leaves_list")
def complete_leaves_list(r):
    return listing(r, leaves(r), "leaves", "leaves")


@route("complete_leaves_export_excel")
def complete_leaves_export_excel(r):
    return export(r, "leaves", ["Employee", "From", "To", "Type", "Reason", "Official work", "Status", "Admin's reason"],
                  [[l["name"], l.get("date_from"), l.get("date_to"), l.get("type_of_leave"), l.get("leave_reason"),
                    l.get("official_work"), day.STATUS.get(l.get("status")), l.get("reason")] for l in leaves(r)])


def allowances(r):
    return [day.allowance_of(r, a) for a in team_rows(r, "allowance")]


@route("complete_allowance_list")
def complete_allowance_list(r):
    return listing(r, allowances(r), "allowance_list", "allowances")


@route("export_allowance_list")
def export_allowance_list(r):
    return export(r, "allowances", ["Employee", "From", "To", "Transport", "Source", "Destination", "Km", "Food", "Stay",
                                    "Total", "Status"],
                  [[a["name"], a.get("date_from"), a.get("date_to"), a.get("Mode_transportation"), a.get("source"),
                    a.get("destination"), a.get("total_km"), a.get("food_amount"), a.get("stay_amount"),
                    a.get("total_amount"), day.STATUS.get(a.get("status"))] for a in allowances(r)])


def team_tasks(r):
    """The team's task lists as the complete lists' TaskDetail reads them (their lines under tasks)."""
    rows = [{**tasks.task_model(t), "name": visits.name_of(t["employee_id"]), "employee_name": visits.name_of(t["employee_id"])}
            for t in team_rows(r, "tasks", "employee_id")]
    for t in rows:
        t["tasks"] = t.pop("task_details")
    return rows


@route("complete_task_list")
def complete_task_list(r):
    return listing(r, team_tasks(r), what="tasks")


@route("today_task_list")
def today_task_list(r):
    r.f["start_date"] = r.f["end_date"] = today()
    return listing(r, team_tasks(r), what="tasks")


@route("export_complete_task_list")
def export_complete_task_list(r):
    return export(r, "tasks", ["Employee", "From", "To", "Task", "Status", "Reason"],
                  [[t["name"], t["from_date"], t["to_date"], d["task"], "Done" if d["status"] == "1" else "Not done",
                    d.get("reason")] for t in team_tasks(r) for d in t["tasks"]])


def achieved(t):
    """What the employee's orders placed in the target's dates achieved: their value (a value target) or the
    quantity of the target's product."""
    placed = dated("orders", "user_id", [t["employee_id"]], t["from_date"], t["to_date"], "placed='1'")
    if t.get("type") == "overall":
        return sum(field.number(o.get("total_order")) for o in placed)
    return sum(field.number(p.get("quantity_unit")) for o in placed
               for p in db.find("order_products", "order_id=? AND product_id=?", o["id"], t.get("product_id")))


def team_targets(r, value=None):
    rows = [t for t in team_rows(r, "targets", "employee_id") if value is None or (t.get("type") == "overall") == value]
    out = []
    for t in rows:
        m, done = tasks.target_model(t, t.get("type") == "overall"), achieved(t)
        out.append({**m, "completed": field.amount(done), "pending": field.amount(max(field.number(m["pending"]) - done, 0)),
                    "name": visits.name_of(t["employee_id"]), "employee_name": visits.name_of(t["employee_id"]), "type": t.get("type")})
    return out


@route("complete_target_list")
def complete_target_list(r):
    return listing(r, team_targets(r), what="targets")


@route("export_target_list")
def export_target_list(r):
    value = r.f.get("type") == "overall"
    rows = [t for t in team_targets(r, value) if not r.f.get("user_id") or t["employee_id"] == r.f["user_id"]]
    return export(r, "targets", ["Employee", "From", "To", "Target", "Product", "Quantity", "Amount"],
                  [[t["name"], t["from_date"], t["to_date"], t["target_details"], t["product_name"], t["quantity"],
                    t["amount"]] for t in rows])


@route("overall_targets")
def overall_targets(r):
    """The team's value targets of the dates against the value of the orders they placed in them."""
    goal = sum(field.number(t["amount"]) for t in team_targets(r, True))
    done = sum(field.number(o.get("total_order")) for o in dated("orders", "user_id", team_ids(r.f.get("admin_id")),
                                                                *span(r), "placed='1'"))
    return ok("Overall targets", data={"overall_target": goal, "today_completed_target": done})
