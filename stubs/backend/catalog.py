"""Stand-in for the app's own backend (the server behind api/EmployeeRecordApi.kt): what several
areas share, written once: employees, products and units, distributors and super stockists, outlets.
"""
from core import SCHEMA, db, route, ok, fail
from accounts import public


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
    return ok("Employee list", employee_list=[public(u) for u in rows], added_employees=total)


# --- products and units ----------------------------------------------------------------------


# --- distributors and super stockists --------------------------------------------------------


# --- outlets ---------------------------------------------------------------------------------
