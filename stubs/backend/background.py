"""Stand-in for the app's own backend (the server behind api/EmployeeRecordApi.kt): what the
employee's phone sends in the background (location, GPS state, heartbeat) and the location logs.

Tables this module writes (every row also has id, created, updated):
  locations       (employee_id, lat, lon, location = address, meters = moved since the previous fix,
                   app_datetime, battry_percentage, speed, mobileStatus, timeStatus, accuracy,
                   gps_status, source "live" / "json" / "offline", date)   one row per fix, the live
                   ones from employee_location, the stored ones from the two uploads
  gps_statuses    (employee_id, status "1" on / "0" off, date)              one row per change; the last is current
  mobile_statuses (user_id, last_seen "yyyy-MM-dd HH:MM:SS", date)         one row per employee, the heartbeat
  location_logs   (employee_id, upload_id -> uploads.id, date)             uploaded log zips
  auto_start_settings (manufacturer, package_name, class_name, message)    the OEM screens that let an app start
                   by itself (the vendor's list; filled with the known ones when empty)
Admin screens of another area read them (get_employee_location, get_gps_status).
"""
import datetime, json
from core import SCHEMA, db, route, ok, fail, now, store_files

FIX = ["lat", "lon", "app_datetime", "battry_percentage", "speed", "mobileStatus", "timeStatus", "accuracy"]
SCHEMA["locations"] = ["employee_id", "location", "meters", *FIX, "gps_status", "source", "date"]
SCHEMA["gps_statuses"] = ["employee_id", "status", "date"]
SCHEMA["mobile_statuses"] = ["user_id", "last_seen", "date"]
SCHEMA["location_logs"] = ["employee_id", "upload_id", "date"]
SCHEMA["auto_start_settings"] = ["manufacturer", "package_name", "class_name", "message"]
AUTO_START = [("xiaomi", "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
              ("oppo", "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
              ("vivo", "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
              ("letv", "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
              ("honor", "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")]
# An employee whose phone sent no heartbeat for this long counts as offline.
OFFLINE_AFTER = datetime.timedelta(minutes=10)


def gps(employee_id):
    rows = db.find("gps_statuses", "employee_id=?", employee_id, order="id DESC")
    return rows[0]["status"] if rows else ""


def employee(id):
    return db.find("users", "id=? AND role='employees'", id)


def save_fixes(employee_id, fixes, source):
    status = gps(employee_id)
    for f in fixes:
        when = str(f.get("app_datetime") or now())
        db.save("locations", {**{k: None if f.get(k) is None else str(f[k]) for k in FIX}, "employee_id": employee_id,
                              "app_datetime": when, "gps_status": status, "source": source, "date": when[:10]})
    return ok("%d locations saved" % len(fixes))


@route("employee_location")
def employee_location(r):
    id = r.f.get("employee_id")
    if not employee(id) or not r.f.get("lat") or not r.f.get("lon"):
        return fail("Employee and location are required")
    db.save("locations", {k: r.f.get(k) for k in ("employee_id", "lat", "lon", "location", "meters")} |
            {"app_datetime": now(), "gps_status": gps(id), "source": "live", "date": now()[:10]})
    return ok("Location saved")


@route("save_locations_by_json")
def save_locations_by_json(r):
    id = r.f.get("employee_id")
    if not employee(id) or not r.files:
        return fail("Employee and locations file are required")
    try:
        fixes = json.loads(r.files[0][2].decode("utf-8"))
    except ValueError:
        return fail("The locations file is not JSON")
    return save_fixes(id, fixes, "json")


@route("save_offline_location")
def save_offline_location(r):
    id = str(r.json.get("employee_id") or "")
    if not employee(id):
        return fail("Employee not found")
    return save_fixes(id, r.json.get("locations") or [], "offline")


@route("set_gps_status")
def set_gps_status(r):
    id, status = r.f.get("employee_id"), r.f.get("status")
    if not employee(id) or status not in ("0", "1"):
        return fail("Employee and status are required")
    db.save("gps_statuses", {"employee_id": id, "status": status, "date": now()[:10]})
    return ok("GPS status updated")


@route("send_mobile_status")
def send_mobile_status(r):
    id = r.f.get("user_id")
    if not employee(id):
        return fail("Employee not found")
    old = db.find("mobile_statuses", "user_id=?", id)
    db.save("mobile_statuses", {"user_id": id, "last_seen": now(), "date": now()[:10]}, old[0]["id"] if old else None)
    return ok("Status updated")


@route("check_emp_mobile_status")
def check_emp_mobile_status(r):
    """The admin's employees, each online or offline from its last heartbeat."""
    limit = (datetime.datetime.now() - OFFLINE_AFTER).strftime("%Y-%m-%d %H:%M:%S")
    data = []
    for e in db.find("users", "role='employees' AND admin_id=?", r.f.get("admin_id")):
        seen = (db.find("mobile_statuses", "user_id=?", e["id"]) or [{}])[0].get("last_seen")
        data.append({"id": e["id"], "name": e["name"], "last_seen": seen,
                     "mobile_status": "1" if seen and seen >= limit else "0", "gps_status": gps(e["id"])})
    return ok("Employees status", data=data)


@route("upload_location_logs")
def upload_location_logs(r):
    id = r.f.get("employee_id")
    if not employee(id):
        return fail("Employee not found")
    files = store_files(r, "location_logs")
    if not files:
        return fail("No file received")
    db.save("location_logs", {"employee_id": id, "upload_id": files[0]["id"], "date": now()[:10]})
    return ok("Logs uploaded successfully")


@route("checkAutostartPermission")
def check_autostart_permission(r):
    """The OEM auto-start screen for the phone's manufacturer, if it has one."""
    if not db.find("auto_start_settings"):
        for maker, package, cls in AUTO_START:
            db.save("auto_start_settings", {"manufacturer": maker, "package_name": package, "class_name": cls,
                                            "message": "Please allow <b>Auto-start</b> so that your location is tracked while the app is closed."})
    rows = db.find("auto_start_settings", "lower(manufacturer)=lower(?)", (r.f.get("manufacturer") or "").strip())
    if not rows:
        return fail("No auto-start setting for this phone")
    return ok("Auto-start setting", data={k: rows[0][k] for k in ("message", "package_name", "class_name")})
