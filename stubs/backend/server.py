"""Stand-in for the app's own backend (the server behind api/EmployeeRecordApi.kt), Python 3
standard library only. Answers the app's form-encoded and multipart POSTs and its GETs from an
SQLite store and files in the data folder; serves uploads/ and exports/ back by URL.

    python3 stubs/backend/server.py --port 8090 --data DIR [--settings FILE] [--admin-email E --admin-password P]

The first admin account comes from the settings (JSON file: admin_email, admin_password,
admin_name and any account option of accounts.OPTIONS; the command line wins) and is created
when no admin has that e-mail. Every other .py file in this folder is an endpoint module.
"""
import argparse, glob, importlib, json, mimetypes, os, shutil, sys, threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qsl

HERE = os.path.dirname(os.path.abspath(__file__))
sys.path.insert(0, HERE)
sys.dont_write_bytecode = True
import core  # noqa: E402

LOCK = threading.Lock()


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def do_GET(self):
        self.handle_request()

    def do_POST(self):
        self.handle_request()

    def handle_request(self):
        url = urlsplit(self.path)
        path = url.path.strip("/")
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        folder, _, name = path.partition("/")
        if folder in ("uploads", "exports") and name and "/" not in name:
            return self.send_file(os.path.join(core.db.dir, folder, name))
        r = core.Request(path, self.headers.get("Host", self.server.host), self.headers.get("Content-Type", ""), body,
                         parse_qsl(url.query, keep_blank_values=True))
        try:
            with LOCK:
                status, answer = core.reply(r)
        except Exception as e:
            self.log_error("%s: %r", path, e)
            status, answer = 500, core.fail("Server error: %s" % e)
        self.send(status, core.dumps(answer), "application/json; charset=utf-8")

    def send_file(self, path):
        if not os.path.isfile(path):
            return self.send(404, core.dumps(core.fail("File not found")), "application/json")
        with open(path, "rb") as f:
            self.head(200, mimetypes.guess_type(path)[0] or "application/octet-stream", os.path.getsize(path))
            shutil.copyfileobj(f, self.wfile)

    def send(self, status, data, ctype):
        self.head(status, ctype, len(data))
        self.wfile.write(data)

    def head(self, status, ctype, length):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(length))
        self.end_headers()

    def log_message(self, *args):
        pass


def main():
    p = argparse.ArgumentParser(description=__doc__.split("\n\n")[0])
    p.add_argument("--port", type=int, default=8090, help="0 picks a free port")
    p.add_argument("--data", default="backend-data", help="folder for the database, uploads, exports and mail")
    p.add_argument("--settings", help="JSON settings file")
    p.add_argument("--admin-email")
    p.add_argument("--admin-password")
    a = p.parse_args()
    settings = {"admin_email": "admin@example.com", "admin_password": "admin123", "admin_name": "Admin"}
    if a.settings:
        with open(a.settings) as f:
            settings.update(json.load(f))
    settings.update({k: v for k, v in (("admin_email", a.admin_email), ("admin_password", a.admin_password)) if v})
    for module in sorted(glob.glob(os.path.join(HERE, "*.py"))):
        name = os.path.basename(module)[:-3]
        if name not in ("server", "core"):
            importlib.import_module(name)
    core.db.open(a.data)
    import accounts
    if not core.db.find("users", "role='admin' AND lower(email)=lower(?)", settings["admin_email"]):
        options = {k: str(settings.get(k, v)) for k, v in accounts.OPTIONS.items()}
        accounts.create("admin", {**options, "name": settings["admin_name"], "email": settings["admin_email"],
                                  "password": settings["admin_password"]})
    server = ThreadingHTTPServer(("127.0.0.1", a.port), Handler)
    server.daemon_threads = True
    server.host = "127.0.0.1:%d" % server.server_port
    print("backend listening on " + server.host, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
