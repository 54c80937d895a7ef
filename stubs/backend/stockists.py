"""Stand-in for the app's own backend (the server behind api/EmployeeRecordApi.kt): distributors'
and super stockists' request orders and dispatches, their dashboards, histories, pending products and
exports, and the area managers' (ASM) targets.

Tables this module writes (every row also has id, created, updated; date = the day it was posted):
  request_orders     (type "distributor" = a distributor's request to its super stockist or the company,
                      "super_stockist" = a super stockist's request to the admin; distributor_id,
                      super_stockist_id, admin_id, product_ids, quantities, previous_stock,
                      distributor_price, total_price (comma lists, one entry a product), remarks,
                      attachment_ids, date)
  dispatched_orders  (distributor_id, super_stockist_id, outlet_id, order_id, product_id, quantity,
                      total_quantity, pending = what is left of the order line, type, date): with
                      outlet_id a distributor's dispatch of an outlet's placed order (order_id = the
                      order), without it a dispatch of a request order (order_id -> request_orders.id)
Placed outlet and distributor orders are field.py's (orders with client_type "outlets" or "distributor", order_products).
  asm_targets        (admin_id, area_manager_id, target_name, from_date, to_date,
                      primary_target_quantity, secondary_target_quantity, date)
"""
import datetime
from core import SCHEMA, db, route, ok, fail, export, store_files
from field import order_json

SCHEMA["request_orders"] = ["type", "distributor_id", "super_stockist_id", "admin_id", "product_ids", "quantities",
                            "previous_stock", "distributor_price", "total_price", "remarks", "attachment_ids", "date"]
SCHEMA["dispatched_orders"] = ["distributor_id", "super_stockist_id", "outlet_id", "order_id", "product_id", "quantity",
                               "total_quantity", "pending", "type", "date"]
SCHEMA["asm_targets"] = ["admin_id", "area_manager_id", "target_name", "from_date", "to_date",
                         "primary_target_quantity", "secondary_target_quantity", "date"]
LISTS = ("product_ids", "quantities", "previous_stock", "distributor_price", "total_price")


def today():
    return datetime.date.today().isoformat()


def num(v):
    try:
        return float(v)
    except (TypeError, ValueError):
        return 0


def text(n):
    return str(int(n)) if n == int(n) else str(n)


def name_of(table, id):
    row = db.get(table, id) if id else None
    return row and row.get("name")


def in_range(rows, r, key="date"):
    """Rows whose date lies between the posted start_date and end_date (either may be empty)."""
    start, end = r.f.get("start_date") or "", r.f.get("end_date") or ""
    return [x for x in rows if (not start or (x[key] or "") >= start) and (not end or (x[key] or "") <= end)]


# --- request orders --------------------------------------------------------------------------------


def request_dispatched(order_id, product_id):
    return sum(num(d["quantity"]) for d in db.find(
        "dispatched_orders", "order_id=? AND product_id=? AND ifnull(outlet_id,'')=''", order_id, product_id))


def lines(req):
    """The request's products, one dict each, with what has been dispatched of them."""
    cols = {k: (req.get(k) or "").split(",") for k in LISTS}
    out = []
    for i, pid in enumerate(cols["product_ids"]):
        if not pid:
            continue
        at = {k: (v[i] if i < len(v) else "") for k, v in cols.items()}
        done = request_dispatched(req["id"], pid)
        out.append({"product_id": pid, "product_name": name_of("target_products", pid), "quantities": at["quantities"],
                    "previous_stock": at["previous_stock"], "distributor_price": at["distributor_price"],
                    "total_price": at["total_price"], "type": req["type"], "dispatched_quantity": text(done),
                    "pending": text(max(num(at["quantities"]) - done, 0))})
    return out


def request_json(req):
    products = lines(req)
    ids = [i for i in (req.get("attachment_ids") or "").split(",") if i]
    files = db.find("uploads", "id IN (%s)" % ",".join("?" * len(ids)), *ids) if ids else []
    total = sum(num(p["quantities"]) for p in products)
    done = sum(num(p["dispatched_quantity"]) for p in products)
    return {**req, "distributor_name": name_of("users", req["distributor_id"]),
            "super_stockist_name": name_of("users", req["super_stockist_id"]),
            "product_name": ", ".join(p["product_name"] or "" for p in products), "products": products,
            "total_quantity": text(total), "dispatched_quantity": text(done), "pending": text(max(total - done, 0)),
            "attachment": [{"id": u["id"], "attachment": "uploads/" + (u["file"] or "")} for u in files]}


def save_request(r, kind, admin_id):
    if not (r.f.get("product_ids") or "").strip(","):
        return fail("Please add atleast 1 product.")
    fields = {k: r.f.get(k) or "" for k in ("distributor_id", "super_stockist_id", "remarks", *LISTS)}
    files = store_files(r, "request_orders")
    db.save("request_orders", {**fields, "type": kind, "admin_id": admin_id, "date": today(),
                               "attachment_ids": ",".join(f["id"] for f in files)})
    return ok("Request order sent successfully")


@route("distributor_request_order")
def distributor_request_order(r):
    dist = db.find("users", "id=? AND role='distributor'", r.f.get("distributor_id"))
    if not dist:
        return fail("Distributor not found")
    return save_request(r, "distributor", dist[0]["admin_id"])


@route("dist_super_stockist_admin_request_order")
def dist_super_stockist_admin_request_order(r):
    ss = db.find("users", "id=? AND role='super_stockist'", r.f.get("super_stockist_id"))
    if not ss:
        return fail("Super stockist not found")
    return save_request(r, r.f.get("type") or "super_stockist", ss[0]["admin_id"])


def dated(rows, r):
    date = r.f.get("date") or ""
    return [x for x in rows if not date or x["date"] == date]


@route("get_requested_orders")
def get_requested_orders(r):
    """A distributor's request orders (of one date, when given)."""
    rows = dated(db.find("request_orders", "type='distributor' AND distributor_id=?", r.f.get("user_id"), order="id DESC"), r)
    return ok("Requested orders", data=[request_json(x) for x in rows]) if rows else fail("No requested orders found")


@route("get_dist_super_stockist_admin_requested_orders")
def get_dist_super_stockist_admin_requested_orders(r):
    """The request orders of a super stockist: its distributors' and its own to the admin."""
    rows = dated(db.find("request_orders", "super_stockist_id=?", r.f.get("user_id"), order="id DESC"), r)
    return ok("Requested orders", data=[request_json(x) for x in rows]) if rows else fail("No requested orders found")


def pending_request_lines(where, *args):
    out = []
    for req in db.find("request_orders", where, *args, order="id DESC"):
        for p in lines(req):
            if num(p["pending"]) > 0:
                out.append({**p, "id": req["id"], "total_quantity": p["quantities"], "created": req["created"],
                            "distributor_id": req["distributor_id"], "super_stockist_id": req["super_stockist_id"],
                            "distributor_name": name_of("users", req["distributor_id"]), "date": req["date"]})
    return out


@route("get_super_stockist_pending_products")
def get_super_stockist_pending_products(r):
    rows = pending_request_lines("type='distributor' AND super_stockist_id=?", r.f.get("super_stockist_id"))
    return ok("Pending products", data=rows) if rows else fail("No pending products found")


# --- dispatches --------------------------------------------------------------------------------------


@route("dispatch_order")
def dispatch_order(r):
    quantity = (r.f.get("quantity") or "").strip()
    if not quantity or num(quantity) <= 0:
        return fail("Enter dispatch quantity")
    if not r.f.get("product_id") or not r.f.get("order_id"):
        return fail("Order not found")
    fields = {k: r.f.get(k) or "" for k in SCHEMA["dispatched_orders"] if k != "date"}
    id = (r.f.get("dispatch_order_id ") or r.f.get("dispatch_order_id") or "").strip() or None
    if id and not db.get("dispatched_orders", id):
        return fail("Dispatched order not found")
    # What is left of the order line once this dispatch and the line's others are counted.
    others = db.find("dispatched_orders", "order_id=? AND product_id=? AND ifnull(outlet_id,'')=? AND id<>?",
                     fields["order_id"], fields["product_id"], fields["outlet_id"], id or 0)
    fields["pending"] = text(max(num(fields["total_quantity"]) - num(quantity) - sum(num(d["quantity"]) for d in others), 0))
    db.save("dispatched_orders", fields if id else {**fields, "date": today()}, id)
    return ok("Order dispatched successfully")


def dispatched_json(d):
    return {**d, "distributor_name": name_of("users", d["distributor_id"]), "outlet_name": name_of("outlets", d["outlet_id"]),
            "product_name": name_of("target_products", d["product_id"])}


def dispatches_of(user_id, kind):
    """A super stockist's dispatches of request orders, or what a distributor dispatched or received."""
    if kind == "super_stockist":
        return db.find("dispatched_orders", "super_stockist_id=? AND ifnull(outlet_id,'')=''", user_id, order="id DESC")
    return db.find("dispatched_orders", "distributor_id=?", user_id, order="id DESC")


@route("get_dispatched_orders")
def get_dispatched_orders(r):
    rows = dated(dispatches_of(r.f.get("user_id"), r.f.get("type")), r)
    return ok("Dispatched orders", data=[dispatched_json(d) for d in rows]) if rows else fail("No dispatched orders found")


def history(requests, dispatches):
    days = sorted({x["date"] for x in requests + dispatches}, reverse=True)
    return [{"date": d, "requested_orders_count": str(sum(x["date"] == d for x in requests)),
             "dispatched_order_count": str(sum(x["date"] == d for x in dispatches))} for d in days]


@route("distributor_history")
def distributor_history(r):
    id = r.f.get("distributor_id")
    rows = history(db.find("request_orders", "type='distributor' AND distributor_id=?", id), dispatches_of(id, "distributor"))
    return ok("History", history_list=rows) if rows else fail("No history found")


@route("super_stockist_history")
def super_stockist_history(r):
    id = r.f.get("super_stockist_id")
    rows = history(db.find("request_orders", "super_stockist_id=?", id), dispatches_of(id, "super_stockist"))
    return ok("History", history_list=rows) if rows else fail("No history found")


# --- dashboards and a super stockist's distributors --------------------------------------------------


@route("distributor_dashboard")
def distributor_dashboard(r):
    id = r.f.get("distributor_id")
    if not db.find("users", "id=? AND role='distributor'", id):
        return fail("Distributor not found")
    outlets = [o["id"] for o in db.find("outlets", "distributor_id=?", id)]
    return ok("Dashboard", count={"today_outlet_count": str(len(outlets)),
                                  "today_order_count": str(len(outlet_orders(id, today())))})


@route("super_stockist_dashboard")
def super_stockist_dashboard(r):
    id = r.f.get("super_stockist_id")
    if not db.find("users", "id=? AND role='super_stockist'", id):
        return fail("Super stockist not found")
    return ok("Dashboard", count={"today_distributor_count": len(db.find("users", "role='distributor' AND super_stockist_id=?", id)),
                                  "today_order_count": len(db.find("request_orders", "super_stockist_id=? AND date=?", id, today()))})


@route("get_super_stockists_distributor")
def get_super_stockists_distributor(r):
    id = r.f.get("super_stockist_id")
    rows = [{**{k: d.get(k) for k in ("id", "admin_id", "super_stockist_id", "name", "concerned_person", "address", "phone",
                                       "email", "created", "updated")},
             "lattitude": d.get("lat"), "longitude": d.get("lon"),
             "isPending": "1" if pending_request_lines("type='distributor' AND super_stockist_id=? AND distributor_id=?", id, d["id"]) else "0"}
            for d in db.find("users", "role='distributor' AND super_stockist_id=?", id)]
    return ok("Distributors", data=rows) if rows else fail("No distributors found")


# --- outlets' placed orders and their dispatch -------------------------------------------------------


def outlet_orders(distributor_id, date=None, outlet_id=None):
    """Placed orders of the distributor's outlets (of one outlet, of one date)."""
    where, args = "o.client_type='outlets' AND o.placed='1' AND t.distributor_id=?", [distributor_id]
    if outlet_id:
        where, args = "o.client_type='outlets' AND o.placed='1' AND o.client_id=?", [outlet_id]
    if date:
        where, args = where + " AND o.date=?", args + [date]
    if not db.columns("orders") or not db.columns("outlets"):
        return []
    ids = [row[0] for row in db.c.execute("SELECT o.id FROM orders o JOIN outlets t ON t.id=o.client_id WHERE %s "
                                          "ORDER BY o.id DESC" % where, args)]
    return [db.get("orders", i) for i in ids]


def outlet_order_json(o):
    d = order_json(o)
    for p in d["products"]:
        done = sum(num(x["quantity"]) for x in db.find("dispatched_orders", "order_id=? AND product_id=? AND ifnull(outlet_id,'')<>''",
                                                        o["id"], p["product_id"]))
        p.update(dispatched_quantity=text(done), pending=text(max(num(p["quantity_unit"]) - done, 0)))
    # The order's lines as comma lists, and how much of it has been dispatched (the lists sum them).
    d.update({k: ",".join(p[k] or "" for p in d["products"]) for k in ("quantity_unit", "total_order_value")})
    d["dispatched"] = text(sum(num(p["dispatched_quantity"]) for p in d["products"]))
    d["distributor_name"] = name_of("users", d.get("distributor_id"))
    return d


@route("get_placed_outlet_orders")
def get_placed_outlet_orders(r):
    rows = [o for o in outlet_orders(None, outlet_id=r.f.get("outlet_id") or "-") if not r.f.get("user_id") or o["user_id"] == r.f["user_id"]]
    return ok("Placed orders", data=[outlet_order_json(o) for o in rows]) if rows else fail("No orders found")


@route("get_placed_distributor_orders")
def get_placed_distributor_orders(r):
    rows = [o for o in db.find("orders", "client_type='distributor' AND placed='1' AND client_id=?", r.f.get("distributor_id") or "-",
                               order="id DESC") if not r.f.get("user_id") or o["user_id"] == r.f["user_id"]]
    return ok("Placed orders", data=[outlet_order_json(o) for o in rows]) if rows else fail("No orders found")


@route("get_todays_distributor_outlet_orders")
def get_todays_distributor_outlet_orders(r):
    rows = outlet_orders(r.f.get("distributor_id"), today())
    return ok("Today's orders", data=[outlet_order_json(o) for o in rows]) if rows else fail("No orders placed today")


def pending_outlet_lines(distributor_id):
    out = []
    for o in outlet_orders(distributor_id):
        d = outlet_order_json(o)
        for p in d["products"]:
            if num(p["pending"]) > 0:
                out.append({"product_id": p["product_id"], "product_name": p["product_name"], "total_quantity": p["quantity_unit"],
                            "outlet_name": d["outlet_name"], "dispatched_quantity": int(num(p["dispatched_quantity"])),
                            "pending": int(num(p["pending"])), "distributor_name": d["distributor_name"],
                            "created": o["created"], "date": o["date"]})
    return out


@route("get_distributor_pending_products")
def get_distributor_pending_products(r):
    rows = pending_outlet_lines(r.f.get("distributor_id"))
    return ok("Pending products", data=rows) if rows else fail("No pending products found")


# --- exports ----------------------------------------------------------------------------------------


@route("export_requested_order")
def export_requested_order(r):
    rows = in_range(db.find("request_orders", "type='distributor' AND distributor_id=?", r.f.get("distributor_id")), r)
    return export(r, "requested_orders", ["Request id", "Date", "Distributor", "Product", "Quantity", "Previous stock",
                                          "Distributor price", "Total price", "Dispatched", "Remarks"],
                  [[q["id"], q["date"], name_of("users", q["distributor_id"]), p["product_name"], p["quantities"],
                    p["previous_stock"], p["distributor_price"], p["total_price"], p["dispatched_quantity"], q["remarks"]]
                   for q in rows for p in lines(q)])


@route("export_pending_order")
def export_pending_order(r):
    rows = in_range(pending_outlet_lines(r.f.get("distributor_id")), r)
    return export(r, "pending_orders", ["Date", "Outlet", "Product", "Ordered", "Dispatched", "Pending"],
                  [[x["date"], x["outlet_name"], x["product_name"], x["total_quantity"], x["dispatched_quantity"], x["pending"]]
                   for x in rows])


@route("export_dispatched_order")
def export_dispatched_order(r):
    rows = in_range(dispatches_of(r.f.get("distributor_id"), "distributor"), r)
    return export(r, "dispatched_orders", ["Dispatch id", "Date", "Order id", "Outlet", "Product", "Ordered", "Dispatched", "Pending"],
                  [[d["id"], d["date"], d["order_id"], d["outlet_name"], d["product_name"], d["total_quantity"], d["quantity"],
                    d["pending"]] for d in map(dispatched_json, rows)])


# --- area managers' (ASM) targets ---------------------------------------------------------------------


@route("area_manager_target")
def area_manager_target(r):
    f = {k: (r.f.get(k) or "").strip() for k in SCHEMA["asm_targets"] if k != "date"}
    if not f["target_name"]:
        return fail("Enter target name")
    if not db.find("users", "id=? AND role='asm'", f["area_manager_id"]):
        return fail("Area manager not found")
    if not f["from_date"] or not f["to_date"] or not (f["primary_target_quantity"] or f["secondary_target_quantity"]):
        return fail("Enter the dates and the targets")
    db.save("asm_targets", {**f, "date": today()})
    return ok("Target added successfully")


def achieved(t, secondary):
    """Quantities the admin's distributors dispatched in the target's dates: of request orders
    (primary) or to outlets (secondary)."""
    dists = {d["id"] for d in db.find("users", "role='distributor' AND admin_id=?", t["admin_id"])}
    rows = db.find("dispatched_orders", "date BETWEEN ? AND ? AND ifnull(outlet_id,'')%s''" % ("<>" if secondary else "="),
                   t["from_date"], t["to_date"])
    return sum(num(d["quantity"]) for d in rows if d["distributor_id"] in dists)


def asm_target_json(t):
    days = (datetime.date.fromisoformat(t["to_date"]) - datetime.date.fromisoformat(t["from_date"])).days + 1
    goal = [num(t["primary_target_quantity"]), num(t["secondary_target_quantity"])]
    done = [achieved(t, False), achieved(t, True)]
    parts = [{"completed": text(done[i]), "pending": text(max(goal[i] - done[i], 0))} for i in (0, 1)]
    base = {"target_name": t["target_name"], "admin_id": t["admin_id"], "duration": "%d days" % days,
            "primary_target": t["primary_target_quantity"], "secondary_target": t["secondary_target_quantity"]}
    return base, parts


@route("get_asm_primary_secondary_consolidate_targets")
def get_asm_primary_secondary_consolidate_targets(r):
    rows = []
    for t in db.find("asm_targets", "area_manager_id=?", r.f.get("area_manager_id"), order="from_date DESC, id DESC"):
        base, parts = asm_target_json(t)
        rows.append({**base, "target_id": t["id"], "from_date": t["from_date"], "to_date": t["to_date"],
                     "completed": text(sum(num(p["completed"]) for p in parts)),
                     "pending": text(sum(num(p["pending"]) for p in parts))})
    return ok("Targets", asm_consolidate_target=rows) if rows else fail("No targets found")


@route("get_asm_primary_secondary_targets")
def get_asm_primary_secondary_targets(r):
    t = db.get("asm_targets", r.f.get("target_id"))
    if t is None:
        return fail("Target not found")
    base, parts = asm_target_json(t)
    dates = {"id": t["id"], "start_date": t["from_date"], "end_date": t["to_date"], "created": t["created"]}
    return ok("Target", data={**t, "asm_primary": [{**base, **dates, **parts[0]}], "asm_secondary": [{**base, **dates, **parts[1]}]})


# --- distributors' value targets (tasks.py's distributor_targets) --------------------------------------


def distributor_target_json(t):
    """The target with what the distributor's request orders in its dates came to."""
    bought = sum(num(p) for q in db.find("request_orders", "type='distributor' AND distributor_id=? AND date BETWEEN ? AND ?",
                                         t["distributor_id"], t["from_date"] or "", t["to_date"] or "")
                 for p in (q["total_price"] or "").split(","))
    days = (datetime.date.fromisoformat(t["to_date"]) - datetime.date.fromisoformat(t["from_date"])).days + 1
    return {"id": t["id"], "distributor_id": t["distributor_id"], "from_date": t["from_date"], "to_date": t["to_date"],
            "duration": "%d days" % days, "amount": t["amount"], "target_details": t.get("target_details"),
            "completed": text(bought), "pending": text(max(num(t["amount"]) - bought, 0)),
            "is_previous": "1" if (t["to_date"] or "") < today() else "0"}


@route("get_all_distributor_targets")
def get_all_distributor_targets(r):
    where, args = "distributor_id=?", [r.f.get("distributor_id")]
    if r.f.get("from_date"):
        where, args = where + " AND to_date>=?", args + [r.f["from_date"]]
    if r.f.get("to_date"):
        where, args = where + " AND from_date<=?", args + [r.f["to_date"]]
    rows = [distributor_target_json(t) for t in db.find("distributor_targets", where, *args, order="from_date DESC, id DESC")]
    return ok("Targets", data=rows) if rows else fail("No targets found")


@route("get_single_distributor_target")
def get_single_distributor_target(r):
    t = db.get("distributor_targets", r.f.get("target_id"))
    return ok("Target", data=distributor_target_json(t)) if t else fail("Target not found")
