"""Stand-in for the app's own backend (the server behind api/EmployeeRecordApi.kt): what several
areas share, written once: employees, products and units, distributors and super stockists, outlets.
"""
from core import NAME, SCHEMA, db, route, ok, fail, export


# --- employees -------------------------------------------------------------------------------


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


# --- outlets ---------------------------------------------------------------------------------
