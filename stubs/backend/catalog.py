"""Stand-in for the app's own backend (the server behind api/EmployeeRecordApi.kt): what several
areas share, written once: employees, products and units, distributors and super stockists, outlets.

Tables: distributors and super stockists are rows of users (accounts.py; role distributor or
super_stockist; lat, lon, address, concerned_person, super_stockist_id, user_id = the employee who added
it, user_type, status = approval "0" pending / "1" approved / "2" rejected, empty when the admin added it).
outlets: admin_id, user_id (who added it), type (the adder's user type), distributor_id, name,
concerned_person, phone, address, lat, lon, man_outlet_id, store_img_ids and the other add_outlets fields.
"""
import math, time
from core import NAME, SCHEMA, db, route, ok, fail, export
from accounts import OPTIONS, public


# --- employees -------------------------------------------------------------------------------
# Employees are accounts of users (accounts.py) with role 'employees': admin_id is their admin,
# sub_admin_id whoever added them (the admin, a sub-admin or an ASM); a sub-admin's or an ASM's
# employee_ids (comma-separated) are the employees it was given.
SCHEMA["users"] += ["name", "designation", "emp_id", "employee_ids"]


def team(id):
    """SQL (with ? placeholders) and its args for the employees that the account id sees: an admin
    its own, a sub-admin or ASM those it added or was given, an employee the other employees of its
    admin."""
    u = db.get("users", id) or {}
    if u.get("role") == "admin":
        return "role='employees' AND admin_id=?", [u["id"]]
    if u.get("role") in ("sub_admin", "asm"):
        ids = [i for i in (u.get("employee_ids") or "").split(",") if i]
        return ("role='employees' AND (sub_admin_id=? OR id IN (%s))" % ",".join("?" * len(ids) or "0"),
                [u["id"], *ids])
    return "role='employees' AND admin_id=? AND id<>?", [u.get("admin_id"), u.get("id")]


def team_ids(id):
    where, args = team(id)
    return [u["id"] for u in db.find("users", where, *args)]


def employee_json(u):
    """An employee row with how many distributors, outlets (catalogue.py's assignments) and super
    stockists it is assigned."""
    kinds = [a["client_type"] for a in db.find("assignments", "user_id=?", u["id"])]
    return {**public(u), "distributor_count": str(kinds.count("distributor")), "outlet_count": str(kinds.count("outlets")),
            "super_stockist_count": str(len([i for i in (u.get("super_stockist_id") or "").split(",") if i.strip()]))}


@route("employees_list")
def employees_list(r):
    """The employees the account admin_id sees, matching search; given a limit, a page of them
    after the employee whose id is start (the first page's start is "1")."""
    where, args = team(r.f.get("admin_id"))
    total = len(db.find("users", where, *args))
    search = (r.f.get("search") or "").strip()
    if search:
        where += " AND (name LIKE ? OR email LIKE ? OR phone LIKE ? OR emp_id LIKE ? OR designation LIKE ?)"
        args += ["%" + search + "%"] * 5
    rows = db.find("users", where, *args)
    if (r.f.get("limit") or "").isdigit():
        start = r.f.get("start") or "1"
        rows = [u for u in rows if start == "1" or int(u["id"]) > int(start)][:int(r.f["limit"])]
    if not rows and (r.f.get("start") or "1") == "1":
        return fail("No employee found", employee_list=[], added_employees=total)
    return ok("Employee list", employee_list=[employee_json(u) for u in rows], added_employees=total)


# --- products and units ----------------------------------------------------------------------
# target_products (the table the app's delete names): id, admin_id, name, pro_code, category, brand,
# price, unit, unit_type, secondary_unit, conversion and the party prices. product_units: id,
# admin_id (empty for the standard units), name, short_name.
PRODUCT = ["admin_id", "name", "category", "price", "brand", "pro_code", "unit", "unit_type", "secondary_unit",
           "conversion", "price_inc_vat", "price_rrp", "distributor_price", "super_stockist_price", "retailer_price"]
SCHEMA["target_products"] = PRODUCT
SCHEMA["product_units"] = ["admin_id", "name", "short_name"]
# The app has no screen that adds units (its insert call for them is unused): the standard ones.
UNITS = [("Piece", "pcs"), ("Box", "box"), ("Carton", "ctn"), ("Dozen", "dz"), ("Kilogram", "kg"),
         ("Gram", "g"), ("Litre", "ltr"), ("Millilitre", "ml"), ("Packet", "pkt"), ("Bag", "bag")]


def page(r, rows):
    """The page the app asks for: start is the page number (from 1), limit its size; none: all rows."""
    start, limit = r.f.get("start", ""), r.f.get("limit", "")
    if start.isdigit() and limit.isdigit() and int(limit) > 0:
        first = (max(int(start), 1) - 1) * int(limit)
        return rows[first:first + int(limit)]
    return rows


def listing(r, rows, what):
    """A list answer; an empty first page is refused (the paged lists show it as no record)."""
    rows = page(r, rows)
    if not rows and r.f.get("start", "1") in ("", "0", "1"):
        return fail("No %s found" % what, data=[])
    return ok("%s list" % what.capitalize(), data=rows)


def products(admin_id, ids=None):
    rows = db.find("target_products", "admin_id=?", admin_id or "", order="lower(name), id")
    return rows if ids is None else [p for p in rows if p["id"] in ids]


def matches(row, search):
    search = (search or "").strip().lower()
    return not search or any(search in (v or "").lower() for k, v in row.items() if k not in ("created", "updated"))


@route("add_products")
def add_products(r):
    id = r.f.get("product_id") or None
    if not (r.f.get("name") or "").strip():
        return fail("Enter product name first")
    if id and not db.find("target_products", "id=? AND admin_id=?", id, r.f.get("admin_id", "")):
        return fail("Product not found")
    id = db.save("target_products", r.fields("product_id"), id)
    return ok("Product %s successfully" % ("updated" if r.f.get("product_id") else "added"), id=id)


@route("get_products_list")
def get_products_list(r):
    """The admin's products, matching search; given group_id, only that group's products."""
    ids = None
    if r.f.get("group_id"):
        group = db.get("group_products", r.f["group_id"]) or {}
        ids = set((group.get("product_ids") or "").split(","))
    return listing(r, [p for p in products(r.f.get("admin_id"), ids) if matches(p, r.f.get("search"))], "products")


@route("get_products_by_code")
def get_products_by_code(r):
    code = (r.f.get("product_code") or "").strip()
    found = [p for p in products(r.f.get("admin_id")) if code and (p["pro_code"] or "").strip().lower() == code.lower()]
    return ok("Product found", data=found[0]) if found else fail("No product found with code " + code)


@route("export_products_info")
def export_products_info(r):
    cols = ["id", "name", "pro_code", "category", "brand", "unit", "unit_type", "secondary_unit", "conversion", "price",
            "price_inc_vat", "price_rrp", "distributor_price", "super_stockist_price", "retailer_price"]
    rows = [[p.get(c) for c in cols] for p in products(r.f.get("admin_id"))]
    return export(r, "products", [c.replace("_", " ").title() for c in cols], rows)


def assigned_products(client_id):
    """The products assigned to a distributor or outlet (catalogue.py's outlet_products), with its codes."""
    found = ((db.get("target_products", a["product_id"] or 0), a) for a in db.find("outlet_products", "outlet_id=?", client_id))
    return [{**p, "cust_pro_code": a["cust_pro_code"]} for p, a in found if p]


# Tables get_list_by_table never lists (accounts and the licence's payments).
PRIVATE = {"users", "payments", "uploads"}


@route("get_list_by_table")
def get_list_by_table(r):
    """Rows of the app's table, filtered by column = value and by admin_id (product units: also the
    standard ones), matching search, paged by start / limit."""
    table = r.f.get("table", "")
    if not NAME.match(table) or table in PRIVATE or table.startswith("sqlite_"):
        return fail("Unknown table " + table)
    if table == "product_units" and not db.find("product_units", "ifnull(admin_id,'')=''"):
        for name, short in UNITS:
            db.save("product_units", {"name": name, "short_name": short, "admin_id": ""})
    cols = db.columns(table)
    where, args = ["1"], []
    column = r.f.get("column") or ""
    if column and column in cols:
        where.append('"%s"=?' % column)
        args.append(r.f.get("value") or "")
    elif column:
        return fail("No records found", data=[])
    if r.f.get("admin_id") and "admin_id" in cols:
        where.append("(admin_id=? OR ifnull(admin_id,'')='')" if table == "product_units" else "admin_id=?")
        args.append(r.f["admin_id"])
    rows = [row for row in db.find(table, " AND ".join(where), *args) if matches(row, r.f.get("search"))]
    return listing(r, rows, "records")


# --- distributors and super stockists --------------------------------------------------------
SCHEMA["outlets"] = ["admin_id", "user_id", "distributor_id", "name", "lat", "lon", "address"]


def owner_of(user):
    """The admin account a user belongs to (an admin is its own)."""
    return user["id"] if user["role"] == "admin" else user.get("admin_id")


def distance(lat, lon, row):
    """Metres from (lat, lon) to the row's tagged place; None when either is unknown."""
    try:
        a, b, c, d = map(float, (lat, lon, row.get("lat"), row.get("lon")))
    except (TypeError, ValueError):
        return None
    if (a == 0 and b == 0) or (c == 0 and d == 0):
        return None
    p1, p2, dl = math.radians(a), math.radians(c), math.radians(d - b)
    h = math.sin((p2 - p1) / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return 2 * 6371000 * math.asin(math.sqrt(min(1.0, h)))


def visited(client_id, kind, user_id):
    """"1" when user_id has checked in at the client today (field.py's orders)."""
    return "1" if db.find("orders", "client_id=? AND client_type=? AND user_id=? AND date=?", client_id, kind,
                          user_id or "", time.strftime("%Y-%m-%d")) else "0"


HIDDEN = {"password", "status", "role", "is_prime", "no_of_employees", "reg_id", *OPTIONS}


def attachments(ids):
    """The uploads a comma list of ids names, as the app's Attachment model reads them."""
    ids = [i for i in (ids or "").split(",") if i]
    rows = db.find("uploads", "id IN (%s)" % ",".join("?" * len(ids)), *ids) if ids else []
    return [{"id": u["id"], "attachment": "uploads/" + (u["file"] or "")} for u in rows]


def distributor_json(u, user_id=None):
    ss = db.get("users", u.get("super_stockist_id") or 0)
    d = {k: v for k, v in u.items() if k not in HIDDEN}
    d.update({k: attachments(u.get(k)) for k in ("pan_attachment", "bank_acc_attachment", "adhar_attachment")})
    d["store_attachment"] = attachments(u.get("store_img_ids"))
    d.update(response="distributor", type="distributor", lattitude=u.get("lat"), longitude=u.get("lon"),
             super_stockist_name=ss and ss["name"], employeeId=u.get("user_id"),
             dist_status=u.get("status") or ("0" if u.get("user_type") == "employees" else None),
             outlets_count=str(len(db.find("outlets", "distributor_id=?", u["id"]))),
             status=visited(u["id"], "distributor", user_id), product_info=assigned_products(u["id"]))
    return d


def outlet_json(o, user_id=None):
    dist = db.get("users", o.get("distributor_id") or 0)
    d = dict(o)
    d.update(response="outlets", type="outlets", lattitude=o.get("lat"), longitude=o.get("lon"),
             distributor_name=dist and dist["name"], outlets_id=o.get("man_outlet_id"), employeeId=o.get("user_id"),
             store_attachment=attachments(o.get("store_img_ids")),
             status=visited(o["id"], "outlets", user_id), product_info=assigned_products(o["id"]))
    return d


def clients(user_id, kind="all", search=""):
    """The distributors and outlets a user sees: a distributor its own outlets, a super stockist its
    distributors, everyone else those of their admin."""
    u = db.get("users", user_id or 0)
    if u is None:
        return []
    like = "%" + (search or "") + "%"
    rows = []
    if kind in ("distributor", "all") and u["role"] not in ("distributor",):
        where = "role='distributor' AND name LIKE ? AND " + (
            "super_stockist_id=?" if u["role"] == "super_stockist" else "admin_id=?")
        rows += [distributor_json(d, user_id) for d in db.find("users", where, like,
                                                                u["id"] if u["role"] == "super_stockist" else owner_of(u))]
    if kind in ("outlets", "retailers", "all"):
        where, arg = ("distributor_id=?", u["id"]) if u["role"] == "distributor" else ("admin_id=?", owner_of(u))
        rows += [outlet_json(o, user_id) for o in db.find("outlets", where + " AND name LIKE ?", arg, like)]
    return rows


def by_distance(r, rows):
    """Rows nearest first from the posted lat/lon; radius "min,max" in metres (max 0: no upper bound);
    start is the 1-based page of limit rows."""
    f = r.f
    lo, _, hi = (f.get("radius") or "").partition(",")
    for row in rows:
        m = distance(f.get("lat"), f.get("lon"), row)
        row["_m"] = m
        row["distance"] = "" if m is None else "%.1f" % m
    if lo or hi:
        rows = [x for x in rows if x["_m"] is not None and x["_m"] >= float(lo or 0) and (not float(hi or 0) or x["_m"] <= float(hi))]
    rows.sort(key=lambda x: (x["_m"] is None, x["_m"] or 0, (x.get("name") or "").lower()))
    if f.get("start") and f.get("limit"):
        size = int(f["limit"])
        rows = rows[(int(f["start"]) - 1) * size:int(f["start"]) * size]
    for x in rows:
        x.pop("_m")
    return ok("Clients", data=rows) if rows else fail("No records found", data=[])


@route("get_dist_out_all")
def get_dist_out_all(r):
    return by_distance(r, clients(r.f.get("user_id"), r.f.get("type") or "all", r.f.get("search")))


@route("get_super_stockists")
def get_super_stockists(r):
    rows = [{k: s.get(k) for k in ("id", "name", "concerned_person", "phone", "email", "address")}
            for s in db.find("users", "role='super_stockist' AND admin_id=?", r.f.get("admin_id"))]
    u = db.get("users", r.f.get("user_id") or 0)
    assigned = [x for x in rows if u and x["id"] in (u.get("super_stockist_id") or "").split(",")]
    return ok("Super stockists", data=rows, assigned_super_stockist=assigned)


@route("update_address")
def update_address(r):
    """Tags a client's location (type distributor/distributors or outlets)."""
    id, kind = r.f.get("id"), r.f.get("type") or ""
    place = {"lat": r.f.get("lat"), "lon": r.f.get("lon"), "address": r.f.get("address")}
    if kind.startswith("distributor"):
        if not db.find("users", "id=? AND role='distributor'", id):
            return fail("Distributor not found")
        db.save("users", place, id)
    else:
        if not db.get("outlets", id):
            return fail("Outlet not found")
        db.save("outlets", place, id)
    return ok("Location updated successfully")


@route("export_out_dist_all_info")
def export_out_dist_all_info(r):
    admin = db.get("users", r.f.get("admin_id") or 0)
    if admin is None:
        return fail("User not found")
    rows = clients(admin["id"], "distributor" if r.f.get("type") == "distributor" else "outlets")
    header = ["Name", "Concerned person", "Phone", "Email", "Address", "Latitude", "Longitude", "Distributor", "Created"]
    return export(r, (r.f.get("type") or "clients") + "_list", header, [
        [x.get("name"), x.get("concerned_person"), x.get("phone"), x.get("email"), x.get("address"),
         x.get("lat"), x.get("lon"), x.get("distributor_name") or x.get("super_stockist_name"), x.get("created")]
        for x in rows])


# --- outlets ---------------------------------------------------------------------------------


@route("add_outlets")
def add_outlets(r):
    """Adds an outlet, or updates the one outlet_id names; answers it."""
    id = r.f.get("outlet_id") or None
    if id and not db.get("outlets", id):
        return fail("Outlet not found")
    if not (r.f.get("name") or "").strip():
        return fail("Enter outlet name")
    id = db.save("outlets", r.fields("outlet_id"), id)
    return ok("Outlet %s successfully" % ("updated" if r.f.get("outlet_id") else "added"),
              data=outlet_json(db.get("outlets", id)))


@route("get_distributor_outlets")
def get_distributor_outlets(r):
    like = "%" + (r.f.get("search") or "") + "%"
    return by_distance(r, [outlet_json(o) for o in db.find("outlets", "distributor_id=? AND name LIKE ?", r.f.get("distributor_id"), like)])


@route("get_outlets")
def get_outlets(r):
    """The outlets of the admin (admin_id) or of the user's clients."""
    answer = by_distance(r, clients(r.f.get("user_id") or r.f.get("admin_id"), "outlets", r.f.get("search")))
    mine = db.find("outlets", "id IN (SELECT client_id FROM assignments WHERE user_id=? AND client_type='outlets')", r.f.get("user_id") or "")
    return {**answer, "assigned_outlets": [outlet_json(o) for o in mine]}
