"""Stand-in for the app's own backend (the server behind api/EmployeeRecordApi.kt): accounts.

Every role's login, forgot password, logout, the subscription answers and the account-creating
endpoints. Accounts are rows of users (role = admin, employees, sub_admin, distributor,
super_stockist or asm; admin_id = the admin account they belong to). The subscription stands for
the vendor's licence server, which always refuses here: is_prime and no_of_employees are written
"0" when an account is made and nothing the app sends can change them.
"""
import os, secrets
from email.message import EmailMessage
from core import SCHEMA, db, route, ok, fail, now

# The admin account's options (the server's settings may override them); its users read them too.
OPTIONS = {"save_location": "1", "is_live_location": "1", "sales_enable": "1", "accuracy": "50",
           "outlet_order_radius": "100", "distributor_distance": "100", "is_assign_outlet": "1",
           "super_admin": "0", "direct_checkin_for_place_order": "1"}
SCHEMA["users"] = ["role", "admin_id", "sub_admin_id", "email", "phone", "password", "is_prime", "no_of_employees", *OPTIONS]
SCHEMA["payments"] = ["user_id"]


def create(role, fields, id=None):
    """Saves an account; a new one gets the refused subscription and its admin_id."""
    if id is None:
        fields = {**fields, "role": role, "is_prime": "0", "no_of_employees": "0"}
    id = db.save("users", fields, id)
    if role == "admin":
        db.save("users", {"admin_id": id}, id)
    return id


def public(user):
    return {k: v for k, v in user.items() if k != "password"}


def details(u):
    """The user's details as the login answers give them."""
    owner = db.get("users", u.get("admin_id")) or u
    d = {k: owner.get(k) for k in OPTIONS}
    d.update({k: v for k, v in public(u).items() if v is not None})
    d.update(is_prime=owner["is_prime"], no_of_employees=owner["no_of_employees"],
             admin_type=u.get("admin_type") or u["role"],
             admin_info={"direct_checkin_for_place_order": owner.get("direct_checkin_for_place_order")})
    if u["role"] == "admin":
        d["employees_count"] = str(len(db.find("users", "role='employees' AND admin_id=?", u["id"])))
        d["sub_admin_count"] = str(len(db.find("users", "role='sub_admin' AND admin_id=?", u["id"])))
    if u["role"] == "sub_admin":
        ids = {i for i in (u.get("employee_ids") or "").split(",") if i}
        ids |= {e["id"] for e in db.find("users", "role='employees' AND sub_admin_id=?", u["id"])}
        d["employee_count"] = len(db.find("users", "role='employees' AND id IN (%s)" % ",".join("?" * len(ids)), *ids)) if ids else 0
    return d


def login(role):
    def handler(r):
        name, password = r.f.get("username", ""), r.f.get("password", "")
        users = db.find("users", "role=? AND (lower(email)=lower(?) OR phone=?) AND password=? AND password<>''",
                        role, name, name, password)
        if not users:
            return fail("Invalid username or password")
        u = users[0]
        for check, key in (("iemi_number_validation", "iemi_number"), ("sim_number_validation", "sim_number")):
            if u.get(check) == "1" and u.get(key) and u[key] != r.f.get(key):
                return fail("This account is registered on another device")
        db.save("users", {**{k: r.f[k] for k in ("reg_id", "device_type") if k in r.f}, "login_status": "1"}, u["id"])
        return ok("Login successful", details=details(db.get("users", u["id"])))
    return handler


for path, role in (("employee_login", "admin"), ("login_tracker_user", "employees"), ("sub_employee_login", "sub_admin"),
                   ("distributor_login", "distributor"), ("super_stockist_login", "super_stockist"), ("area_manager_login", "asm")):
    route(path)(login(role))


@route("forget_password")
def forget_password(r):
    """Gives the accounts of that e-mail a new password and mails it (to the outbox folder)."""
    email = r.f.get("email", "").strip()
    users = db.find("users", "lower(email)=lower(?) AND email<>''", email)
    if not users:
        return fail("This email id is not registered")
    password = secrets.token_urlsafe(6)
    for u in users:
        db.save("users", {"password": password}, u["id"])
    mail = EmailMessage()
    mail["From"], mail["To"], mail["Subject"] = "no-reply@localhost", email, "Your new password"
    mail.set_content("Your password has been reset. Your new password is: %s\n" % password)
    with open(os.path.join(db.dir, "outbox", "%s_%s.eml" % (now().replace(" ", "_").replace(":", ""), secrets.token_hex(3))), "wb") as f:
        f.write(bytes(mail))
    return ok("A new password has been sent to " + email)


@route("logout")
def logout(r):
    """Forgets the device's push token, so the logged-out device gets no notifications."""
    users = db.find("users", "id=? AND role=?", r.f.get("userId"), r.f.get("type"))
    if not users:
        return fail("User not found")
    db.save("users", {"reg_id": "", "login_status": "0"}, users[0]["id"])
    return ok("Logged out successfully")


@route("get_payment_detail")
def get_payment_detail(r):
    u = db.get("users", r.f.get("user_id"))
    if u is None:
        return fail("User not found")
    owner = db.get("users", u["admin_id"]) or u
    paid = (db.find("payments", "user_id=?", owner["id"], order="id DESC") or [{}])[0]
    return ok("Subscription details", subscription_details={
        "id": paid.get("id"), "user_id": owner["id"], "title": paid.get("plan_duration"), "isPrime": owner["is_prime"],
        "noOfEmployees": owner["no_of_employees"], "validity": "", "created": owner["created"],
        "transaction_id": paid.get("transaction_id"), "amount": paid.get("amount")})


@route("payment")
def payment(r):
    """Records the payment; the licence server refuses it, so the account stays unsubscribed."""
    db.save("payments", {**r.fields(), "status": "refused"})
    return fail("The licence server refused this payment: the subscription is not active.")


def account(role, id_field=None, label="Account"):
    """Creates (or, given id_field, edits) an account of role from the app's form."""
    def handler(r):
        id = r.f.get(id_field) or None if id_field else None
        if id and not db.find("users", "id=? AND role=?", id, role):
            return fail(label + " not found")
        f = r.fields(id_field or "")
        if not f.get("password"):
            f.pop("password", None)
        if f.get("email") and db.find("users", "role=? AND lower(email)=lower(?) AND id<>?", role, f["email"], id or 0):
            return fail("This email id is already registered")
        id = create(role, f, id) if id is None else db.save("users", f, id)
        return ok("%s %s successfully" % (label, "updated" if r.f.get(id_field or "") else "added"), id=id)
    return handler


route("register_tracker_user")(account("employees", label="Employee"))
route("add_sub_empoyee")(account("sub_admin", label="Sub admin"))
route("add_area_manager")(account("asm", "area_manager_id", "Area manager"))
route("add_super_stockist")(account("super_stockist", "super_stockist_id", "Super stockist"))
route("add_distributors")(account("distributor", "distributor_id", "Distributor"))


@route("delete_user")
def delete_user(r):
    return ok("Employee deleted") if db.delete("users", "id=? AND role='employees'", r.f.get("user_id")) else fail("Employee not found")


@route("delete_sub_employee")
def delete_sub_employee(r):
    return ok("Sub admin deleted") if db.delete("users", "id=? AND role='sub_admin'", r.f.get("sub_empoyee_id")) else fail("Sub admin not found")
