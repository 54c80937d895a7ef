"""Stand-in for the app's own backend (the server behind api/EmployeeRecordApi.kt): the employee's field
and sales jobs: visits and orders at clients, payments, outlet stock, supply orders, generated orders.

Tables (every dated row has date YYYY-MM-DD):
  orders: user_id (employee), client_id, client_type ("outlets" or "distributor"), admin_id, date,
    placed ("0" checked in / open, "1" order placed), checkin_time/address/latitude/longitude,
    checkout_* alike, checkin_img_id, spent_meeting_time, remarks, current_balance, secondary_done
    (outlet) / primary_done (distributor), concerned_person, attachment_id, margin, total_order (sum).
  order_products: order_id, product_id, product_name, product_code, quantity_unit, price_incl_vat,
    total_order_value, previous_orders, product_margin, distributor_price, unit_type.
  collections: order_id, order_type, collected, payment_mode, transaction_id, remarks, date.
  outlet_stock: outlet_id, branch_name, product_id, quantity, date.
  supply_list (rows the admin's panel uploads): employee_id, admin_id, customer_name, address, contact_no,
    order_item, order_amount, total_amount, payment_status, dispatch_status, date_uploaded (default the day
    of the upload), dispatch_date_time (empty, then set by the dispatch); payment_supply_list and
    dispatch_supply_list: the employee's visits for a supply (supply_id, status, employee_id, …).
  generated_orders: employee_id, distributor_id + distributor_type (the seller: "distributor" or "outlets"),
    outlet_id + outlet_type (the buyer, alike), products,
    quantities (comma lists), status ("0" pending; then as the seller sets it), delivery_date, user_id, user_type.
"""
import json, time
import catalog, visits
from core import NAME, SCHEMA, db, route, ok, fail, now, export

SCHEMA["orders"] = ["user_id", "client_id", "client_type", "admin_id", "date", "placed", "checkin_address",
                    "checkout_address", "total_order"]
SCHEMA["order_products"] = ["order_id", "product_id"]
SCHEMA["collections"] = ["order_id", "collected", "date"]
SCHEMA["outlet_stock"] = ["outlet_id", "product_id", "quantity", "date"]
SCHEMA["supply_list"] = ["employee_id", "payment_status", "dispatch_status"]
SCHEMA["generated_orders"] = ["employee_id", "distributor_id", "outlet_id", "status", "date"]
LINE = ["product_id", "product_code", "quantity_unit", "price_incl_vat", "total_order_value", "previous_orders",
        "product_margin", "distributor_price", "unit_type"]


def today():
    return time.strftime("%Y-%m-%d")


def client(kind, id):
    return db.get("users", id or 0) if kind == "distributor" else db.get("outlets", id or 0)


def number(v):
    try:
        return float(v or 0)
    except ValueError:
        return 0.0


def amount(v):
    return ("%.2f" % v).rstrip("0").rstrip(".")


def order_json(o):
    """An order as PlacedOutletModel / PlacedDistributorModel read it."""
    c = client(o["client_type"], o["client_id"]) or {}
    emp = db.get("users", o.get("user_id") or 0) or {}
    paid = sum(number(x["collected"]) for x in db.find("collections", "order_id=?", o["id"]))
    total = number(o.get("total_order"))
    d = dict(o)
    d.update(name=c.get("name"), outlet_name=c.get("name"), address=c.get("address"), phone=c.get("phone"),
             employee_name=emp.get("name"), collected=amount(paid), unpaid=amount(max(total - paid, 0)),
             payment_date=o.get("date"), order_status="1" if total and paid >= total else "0",
             concerned_person=o.get("concerned_person") or c.get("concerned_person"),
             products=[{k: p.get(k) for k in ["product_name", *LINE]} for p in db.find("order_products", "order_id=?", o["id"])],
             attachments=catalog.attachments(o.get("attachment_id")),
             checkin_image=next(iter(catalog.attachments(o.get("checkin_img_id"))), None))
    if o["client_type"] == "distributor":
        d["distributor_id"] = o["client_id"]
    else:
        d.update(outlet_id=o["client_id"], distributor_id=c.get("distributor_id"), outlets_id=c.get("man_outlet_id"))
    return d


def open_order(user_id, kind, client_id):
    rows = db.find("orders", "user_id=? AND client_type=? AND client_id=? AND date=?", user_id, kind, client_id, today(),
                   order="id DESC")
    return rows[0] if rows else None


def checkin(kind, field):
    def handler(r):
        f, user, cid = r.f, r.f.get("user_id"), r.f.get(field)
        if not client(kind, cid):
            return fail("Client not found")
        o = (db.get("orders", f["order_id"]) if f.get("order_id") else None) or open_order(user, kind, cid)
        clock = time.strftime("%H:%M:%S")
        if f.get("type") == "checkout":
            if not o or not o.get("checkin_address"):
                return fail("Please check in first")
            spent = int(time.mktime(time.strptime(o["date"] + " " + clock, "%Y-%m-%d %H:%M:%S")) -
                        time.mktime(time.strptime(o["date"] + " " + (o.get("checkin_time") or clock), "%Y-%m-%d %H:%M:%S")))
            db.save("orders", {"checkout_address": f.get("address"), "checkout_latitude": f.get("latitude"),
                               "checkout_longitude": f.get("longitude"), "checkout_time": clock,
                               "spent_meeting_time": "%02d:%02d:%02d" % (spent // 3600, spent % 3600 // 60, spent % 60)}, o["id"])
            return ok("Checked out successfully", order_id=o["id"])
        emp = db.get("users", user or 0)
        if emp is None:
            return fail("User not found")
        visit = {"checkin_address": f.get("address"), "checkin_latitude": f.get("latitude"),
                 "checkin_longitude": f.get("longitude"), "checkin_time": clock}
        if o is None:
            id = db.save("orders", {"user_id": user, "client_id": cid, "client_type": kind, "admin_id": emp.get("admin_id"),
                                    "date": today(), "placed": "0", **visit})
        else:
            id = db.save("orders", visit, o["id"])
        return ok("Checked in successfully", order_id=id)
    return handler


route("place_outlet_order_checkin")(checkin("outlets", "outlet_id"))
route("place_distributor_order_checkin")(checkin("distributor", "distributor_id"))


def place(kind, field):
    def handler(r):
        f, user, cid = r.f, r.f.get("user_id"), r.f.get(field)
        if not client(kind, cid):
            return fail("Client not found")
        emp = db.get("users", user or 0)
        if emp is None:
            return fail("User not found")
        cols = {k: [x.strip() for x in (f.get(k) or "").split(",")] for k in LINE}
        ids = [x for x in cols["product_id"] if x]
        if not ids:
            return fail("Add products")
        o = (db.get("orders", f["order_id"]) if f.get("order_id") else None) or open_order(user, kind, cid)
        lines = [{k: (cols[k][i] if i < len(cols[k]) else "") for k in LINE} for i in range(len(cols["product_id"]))]
        lines = [x for x in lines if x["product_id"]]
        total = sum(number(x["total_order_value"]) for x in lines)
        row = {k: v for k, v in r.fields("order_id", "product_id", *LINE).items() if k != field}
        row.update(user_id=user, client_id=cid, client_type=kind, admin_id=emp.get("admin_id"), placed="1",
                   total_order=amount(total))
        for k in ("checkin_address", "checkin_latitude", "checkin_longitude", "checkin_time", "checkin_img_id"):
            if o and not row.get(k):
                row.pop(k, None)  # the check-in already stored stays
        if o is None:
            row["date"] = today()
        id = db.save("orders", row, o and o["id"])
        db.delete("order_products", "order_id=?", id)
        for x in lines:
            p = db.get("target_products", x["product_id"]) or {}
            db.save("order_products", {"order_id": id, "product_name": p.get("name"), **x})
        return ok("Order placed successfully", order_id=id)
    return handler


route("place_outlet_order")(place("outlets", "outlet_id"))
route("place_distributor_order")(place("distributor", "distributor_id"))


@route("check_is_order_placed")
def check_is_order_placed(r):
    kind = "distributor" if (r.f.get("type") or "").startswith("distributor") else "outlets"
    o = open_order(r.f.get("user_id"), kind, r.f.get("id"))
    return ok("Today's order", data=order_json(o)) if o else fail("No order placed today")


def orders_of(employee_id, kind, date=None):
    where, args = "user_id=? AND client_type=?", [employee_id, kind]
    if date:
        where, args = where + " AND date=?", args + [date[:10]]
    return [order_json(o) for o in db.find("orders", where, *args, order="id DESC")]


@route("outlet_order_list")
def outlet_order_list(r):
    rows = orders_of(r.f.get("employee_id"), "outlets", r.f.get("date"))
    return ok("Outlet orders", data=rows) if rows else fail("No records found", data=[])


@route("distributor_order_list")
def distributor_order_list(r):
    rows = orders_of(r.f.get("employee_id"), "distributor", r.f.get("date"))
    return ok("Distributor orders", data=rows) if rows else fail("No records found", data=[])


@route("visited_not_visited_outlets")
def visited_not_visited_outlets(r):
    """The route plan's outlets (route_plan.outlet_ids), or without a plan the employee's; status "1"
    when the employee (or, without one, any of the plan's user_ids) visited it on date (default today).
    status "not_visited" / "visited" (or "0" / "1") keeps only those; start is the 1-based page of limit rows."""
    f = r.f
    plan = db.get("route_plan", f["plan_id"]) if f.get("plan_id") else None
    date = (f.get("date") or today())[:10]
    ids = [i for i in ((plan or {}).get("outlet_ids") or "").split(",") if i]
    if plan is not None:
        rows = [catalog.outlet_json(o) for o in db.find("outlets", "id IN (%s)" % ",".join("?" * len(ids)), *ids)] if ids else []
    else:
        rows = catalog.clients(f.get("employee_id"), "outlets")
    users = [f["employee_id"]] if f.get("employee_id") else [i for i in ((plan or {}).get("user_ids") or "").split(",") if i]
    for x in rows:
        x["status"] = "1" if users and db.find("orders", "client_type='outlets' AND client_id=? AND date=? AND user_id IN (%s)"
                                               % ",".join("?" * len(users)), x["id"], date, *users) else "0"
    want = {"not_visited": "0", "visited": "1"}.get(f.get("status"), f.get("status"))
    if want in ("0", "1"):
        rows = [x for x in rows if x["status"] == want]
    return catalog.by_distance(r, rows)


# --- payments ----------------------------------------------------------------------------------


@route("get_emp_dist_out")
def get_emp_dist_out(r):
    """The employee's placed orders with what is collected and still due."""
    placed = lambda kind: [o for o in orders_of(r.f.get("employee_id"), kind) if o.get("placed") == "1"]
    return ok("Payments", distributors=placed("distributor"), outlets=placed("outlets"))


@route("collect")
def collect(r):
    o = db.get("orders", r.f.get("party_id") or 0)
    if o is None:
        return fail("Order not found")
    if number(r.f.get("collected")) <= 0:
        return fail("Enter amount")
    db.save("collections", {"order_id": o["id"], "order_type": r.f.get("order_type"), "collected": r.f.get("collected"),
                            "payment_mode": r.f.get("payment_mode"), "transaction_id": r.f.get("transaction_id"),
                            "remarks": r.f.get("remarks"), "date": today()})
    return ok("Payment collected successfully")


@route("get_collected_payments")
def get_collected_payments(r):
    rows = db.find("collections", "order_id=?", r.f.get("order_id"), order="id DESC")
    return ok("Collected payments", data=rows) if rows else fail("No records found", data=[])


@route("get_collected_payments_excel")
def get_collected_payments_excel(r):
    """What the team that admin_id sees collected between start_date and end_date on the orders of one type's
    clients (of party_id, the client, when sent)."""
    kind = "distributor" if r.f.get("type") == "distributor" else "outlets"
    team, rows = catalog.team_ids(r.f.get("admin_id")), []
    for c in db.find("collections", "date BETWEEN ? AND ?", r.f.get("start_date") or "", r.f.get("end_date") or ""):
        o = db.get("orders", c["order_id"]) or {}
        if o.get("user_id") in team and o["client_type"] == kind and (not r.f.get("party_id") or o["client_id"] == r.f["party_id"]):
            rows.append((c, o))
    return export(r, kind + "_collected_payments", ["Date", "Order ID", "Client", "Employee", "Order Value", "Collected", "Mode",
                                                    "Transaction ID", "Remarks"],
                  [[c["date"], o["id"], (client(kind, o["client_id"]) or {}).get("name"), visits.name_of(o["user_id"]),
                    o.get("total_order"), c["collected"], c.get("payment_mode"), c.get("transaction_id"), c.get("remarks")] for c, o in rows])


# --- outlet stock ------------------------------------------------------------------------------


@route("getAssignedOutletProducts")
def get_assigned_outlet_products(r):
    """The products assigned to the outlet (catalogue.py's outlet_products), each with the outlet's
    last counted quantity and the one before it."""
    o = db.get("outlets", r.f.get("outlet_id") or 0)
    if o is None:
        return fail("Outlet not found")
    rows = []
    for a in db.find("outlet_products", "outlet_id=?", o["id"]):
        p = db.get("target_products", a["product_id"] or 0)
        if p is None:
            continue
        last = db.find("outlet_stock", "outlet_id=? AND product_id=?", o["id"], p["id"], order="id DESC")
        rows.append({**p, "cust_pro_code": a.get("cust_pro_code"), "quantity": last[0]["quantity"] if last else None,
                     "previous_stock": last[1]["quantity"] if len(last) > 1 else None})
    return ok("Products", data=rows) if rows else fail("No products assigned to this outlet")


@route("save_current_stock")
def save_current_stock(r):
    """JSON body: outlet_id, branch_name, stock [{product_id, quantity}]."""
    try:
        body = json.loads(r.body or b"{}")
    except ValueError:
        return fail("Invalid request")
    outlet = db.get("outlets", body.get("outlet_id") or 0)
    if outlet is None:
        return fail("Select Outlet")
    if body.get("branch_name") is not None:
        db.save("outlets", {"branch": body["branch_name"]}, outlet["id"])
    for s in body.get("stock") or []:
        db.save("outlet_stock", {"outlet_id": outlet["id"], "branch_name": body.get("branch_name"),
                                 "product_id": s.get("product_id"), "quantity": s.get("quantity"), "date": today()})
    return ok("Stock saved successfully")


# --- supply orders -----------------------------------------------------------------------------


@route("get_supply_list")
def get_supply_list(r):
    rows = db.find("supply_list", "employee_id=?", r.f.get("user_id"), order="id DESC")
    for x in rows:
        visits = db.find("payment_supply_list", "supply_id=?", x["id"]) + db.find("dispatch_supply_list", "supply_id=?", x["id"])
        x["attachments"] = catalog.attachments(",".join(filter(None, [i for v in visits for i in (v.get("checkin_img_id"), v.get("attachment_ids"))])))
    return ok("Supply list", details=rows) if rows else fail("No records found", details=[])


@route("insert")
def insert(r):
    """Stores the posted fields in the table the app names; a supply's payment or dispatch visit also
    sets that supply's status."""
    table = r.f.get("table") or ""
    if not NAME.match(table) or table in ("users", "uploads") or table.startswith("sqlite_"):
        return fail("Invalid table")
    fields = r.fields("table")
    if table == "supply_list":
        # The supply list shows the upload date and the dispatch time, which stays empty until the dispatch.
        fields = {"date": today(), "date_uploaded": today(), "dispatch_date_time": "", **fields}
    if table in ("payment_supply_list", "dispatch_supply_list"):
        supply = db.get("supply_list", r.f.get("supply_id") or 0)
        if supply is None:
            return fail("Supply not found")
        fields["date"] = today()
        done = {"status": r.f.get("status")}
        if table == "payment_supply_list":
            done = {"payment_status": r.f.get("status"), "pending_amount": r.f.get("pending_amount")}
        else:
            done = {"dispatch_status": r.f.get("status"), "dispatch_date_time": now()}
        db.save("supply_list", done, supply["id"])
    return ok("Saved successfully", id=db.save(table, fields))


# --- generated orders --------------------------------------------------------------------------


def generated_json(g):
    d = dict(g)
    dist = client("distributor" if g.get("distributor_type") == "distributor" else "outlets", g.get("distributor_id"))
    out = client("distributor" if g.get("outlet_type") == "distributor" else "outlets", g.get("outlet_id"))
    d.update(distributor_name=dist and dist["name"], outlet_name=out and out["name"], products_info=[
        {"product": p, "quantity": q} for p, q in zip((g.get("products") or "").split(","), (g.get("quantities") or "").split(",")) if p])
    return d


@route("generate_order")
def generate_order(r):
    f = r.f
    if not f.get("employee_id") or not f.get("distributor_id") or not f.get("outlet_id"):
        return fail("Select seller and buyer")
    if not (f.get("products") or "").strip(","):
        return fail("Add products")
    id = db.save("generated_orders", {**r.fields(), "status": "0", "date": today()})
    return ok("Order generated successfully", id=id)


@route("generated_order_status")
def generated_order_status(r):
    rows = [generated_json(g) for g in db.find("generated_orders", "employee_id=?", r.f.get("employee_id"), order="id DESC")]
    return ok("Generated orders", data=rows) if rows else fail("No records found", data=[])


@route("update_generated_order")
def update_generated_order(r):
    g = db.get("generated_orders", r.f.get("id") or 0)
    if g is None:
        return fail("Order not found")
    db.save("generated_orders", {k: v for k, v in r.fields().items() if v is not None and v != ""}, g["id"])
    return ok("Order updated successfully")


@route("export_generated_order")
def export_generated_order(r):
    """The generated orders of the team that admin_id sees, made between start_date and end_date."""
    ids = catalog.team_ids(r.f.get("admin_id"))
    rows = [generated_json(g) for g in db.find("generated_orders", "employee_id IN (%s) AND date BETWEEN ? AND ?" % ",".join("?" * len(ids) or "''"),
                                               *ids, r.f.get("start_date") or "", r.f.get("end_date") or "", order="id DESC")]
    return export(r, "generated_orders", ["Order ID", "Date", "Employee", "Seller", "Buyer", "Product", "Quantity", "Status"],
                  [[g["id"], g["date"], visits.name_of(g["employee_id"]), g["distributor_name"], g["outlet_name"],
                    p["product"], p["quantity"], g["status"]] for g in rows for p in g["products_info"]])
