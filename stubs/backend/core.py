"""Stand-in for the app's own backend (the server behind api/EmployeeRecordApi.kt): shared machinery.

Routes (path -> handler), the request, SQLite storage, uploads, downloads, Excel exports and delete.
An endpoint module in this folder registers its handlers with @route("path"); server.py loads it.
"""
import json, os, re, sqlite3, time, zipfile
from urllib.parse import parse_qsl
from email import message_from_string
from xml.sax.saxutils import escape

ROUTES = {}
SCHEMA = {}  # table -> columns that queries use before the app has sent them (modules add theirs)
SEED = {}  # table -> rows a new store starts with: lists the app reads but none of its screens writes
NAME = re.compile(r"^[A-Za-z_][A-Za-z0-9_]*$")
# Never taken from what the app posts: the subscription fields stand for the vendor's licence.
PROTECTED = {"id", "role", "created", "updated", "is_prime", "no_of_employees"}


def route(*paths):
    def add(handler):
        for p in paths:
            ROUTES[p] = handler
        return handler
    return add


def ok(message, **extra):
    return {"success": "1", "message": message, **extra}


def fail(message, **extra):
    return {"success": "0", "message": message, **extra}


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


class Request:
    """Form, query or multipart fields (f: last value, multi: every value) and uploaded files."""

    def __init__(self, path, host, ctype, body, query):
        self.path, self.host, self.multi, self.files, self.body = path, host, {}, [], body
        self.json = json.loads(body) if ctype.startswith("application/json") and body else {}  # a @Body request
        pairs = list(query)
        if ctype.startswith("multipart/"):
            b = re.search(r'boundary="?([^";]+)', ctype).group(1).encode()
            for chunk in body.split(b"--" + b)[1:-1]:
                head, _, data = chunk[2:].partition(b"\r\n\r\n")
                h = message_from_string(head.decode("utf-8", "replace"))
                name, filename = h.get_param("name", header="content-disposition"), h.get_filename()
                if filename is not None:
                    self.files.append((name, filename, data[:-2]))
                else:
                    pairs.append((name, data[:-2].decode("utf-8")))
        elif body:
            pairs += parse_qsl(body.decode("utf-8"), keep_blank_values=True)
        for k, v in pairs:
            self.multi.setdefault(k, []).append(v)
        self.f = {k: v[-1] for k, v in self.multi.items()}

    def fields(self, *drop):
        """What the app posted, as storable columns."""
        return {k: v for k, v in self.f.items() if NAME.match(k) and k not in PROTECTED and k not in drop}

    def url(self, rel):
        return "http://%s/%s" % (self.host, rel)


class DB:
    """SQLite store. A table and its columns are created from the field names the app sends;
    values always go in as parameters."""

    def open(self, data):
        self.dir = data
        for d in ("uploads", "exports", "outbox"):
            os.makedirs(os.path.join(data, d), exist_ok=True)
        self.c = sqlite3.connect(os.path.join(data, "backend.db"), check_same_thread=False, isolation_level=None)
        self.c.row_factory = sqlite3.Row
        for table, cols in SCHEMA.items():
            self.ensure(table, cols)
        for table, rows in SEED.items():
            if not self.find(table):
                for row in rows:
                    self.save(table, row)

    def columns(self, table):
        return [r[1] for r in self.c.execute('PRAGMA table_info("%s")' % table)] if NAME.match(table) else []

    def ensure(self, table, cols):
        self.c.execute('CREATE TABLE IF NOT EXISTS "%s" (id INTEGER PRIMARY KEY AUTOINCREMENT, created TEXT, updated TEXT)' % table)
        have = self.columns(table)
        for k in cols:
            if k not in have:
                self.c.execute('ALTER TABLE "%s" ADD COLUMN "%s" TEXT' % (table, k))

    def save(self, table, fields, id=None):
        """Inserts (id None) or updates row id; returns its id as a string."""
        fields = {k: v for k, v in fields.items() if NAME.match(k)}
        self.ensure(table, fields)
        fields["updated"] = now()
        if id is None:
            fields.setdefault("created", fields["updated"])
            cur = self.c.execute('INSERT INTO "%s" (%s) VALUES (%s)' % (table, ",".join('"%s"' % k for k in fields), ",".join("?" * len(fields))), list(fields.values()))
            return str(cur.lastrowid)
        self.c.execute('UPDATE "%s" SET %s WHERE id=?' % (table, ",".join('"%s"=?' % k for k in fields)), [*fields.values(), id])
        return str(id)

    def find(self, table, where="1", *args, order="id"):
        """Rows as dicts of strings; where is SQL with ? placeholders for args."""
        if not self.columns(table):
            return []
        rows = self.c.execute('SELECT * FROM "%s" WHERE %s ORDER BY %s' % (table, where, order), args)
        return [{k: (None if r[k] is None else str(r[k])) for k in r.keys()} for r in rows]

    def get(self, table, id):
        rows = self.find(table, "id=?", id)
        return rows[0] if rows else None

    def delete(self, table, where, *args):
        """Deletes matching rows (and the files of deleted uploads); returns how many."""
        if not self.columns(table):
            return 0
        if table == "uploads":
            for u in self.find(table, where, *args):
                path = os.path.join(self.dir, "uploads", u["file"] or "")
                if os.path.isfile(path):
                    os.remove(path)
        return self.c.execute('DELETE FROM "%s" WHERE %s' % (table, where), args).rowcount


db = DB()


def store_files(r, kind):
    """Saves every uploaded file of the request; returns [{id, path}] with path the file's URL."""
    out = []
    for field, filename, data in r.files:
        id = db.save("uploads", {"kind": kind, "field": field, "name": filename})
        name = id + "_" + re.sub(r"[^A-Za-z0-9_.-]", "_", os.path.basename(filename) or "file")
        with open(os.path.join(db.dir, "uploads", name), "wb") as out_file:
            out_file.write(data)
        db.save("uploads", {"file": name}, id)
        out.append({"id": id, "path": r.url("uploads/" + name)})
    return out


XL = "http://schemas.openxmlformats.org/"
RELS = ('<Relationships xmlns="%spackage/2006/relationships"><Relationship Id="rId1" '
        'Type="%sofficeDocument/2006/relationships/%s" Target="%s"/></Relationships>')
TYPES = ('<Types xmlns="%spackage/2006/content-types"><Default Extension="rels" ContentType="application/vnd.openxmlformats-package.relationships+xml"/>'
         '<Default Extension="xml" ContentType="application/xml"/><Override PartName="/xl/workbook.xml" '
         'ContentType="application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml"/><Override PartName="/xl/worksheets/sheet1.xml" '
         'ContentType="application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml"/></Types>')


def export(r, title, header, rows):
    """Writes rows under header to an Excel (.xlsx) file in the data folder and answers its URL."""
    if not rows:
        return fail("No records found")
    name = "%s_%d.xlsx" % (re.sub(r"\W", "_", title), time.time() * 1000)

    def cell(v):
        if isinstance(v, (int, float)):
            return "<c><v>%s</v></c>" % v
        text = re.sub(r"[\x00-\x08\x0b\x0c\x0e-\x1f]", "", "" if v is None else str(v))
        return '<c t="inlineStr"><is><t xml:space="preserve">%s</t></is></c>' % escape(text)
    sheet = "".join("<row>%s</row>" % "".join(map(cell, row)) for row in [header, *rows])
    parts = {"[Content_Types].xml": TYPES % XL,
             "_rels/.rels": RELS % (XL, XL, "officeDocument", "xl/workbook.xml"),
             "xl/workbook.xml": '<workbook xmlns="%sspreadsheetml/2006/main" xmlns:r="%sofficeDocument/2006/relationships">'
                                '<sheets><sheet name="Sheet1" sheetId="1" r:id="rId1"/></sheets></workbook>' % (XL, XL),
             "xl/_rels/workbook.xml.rels": RELS % (XL, XL, "worksheet", "worksheets/sheet1.xml"),
             "xl/worksheets/sheet1.xml": '<worksheet xmlns="%sspreadsheetml/2006/main"><sheetData>%s</sheetData></worksheet>' % (XL, sheet)}
    with zipfile.ZipFile(os.path.join(db.dir, "exports", name), "w", zipfile.ZIP_DEFLATED) as z:
        for part, xml in parts.items():
            z.writestr(part, '<?xml version="1.0" encoding="UTF-8" standalone="yes"?>\n' + xml)
    return ok("Exported successfully", file=r.url("exports/" + name))


@route("upload_attachment", "upload_multiple_attachments", "upload_outlet_attachments", "upload_distributor_attachments",
       "upload_supply_list_selfie", "upload_outlet_selfie", "upload_attendance_attachment")
def upload(r):
    kind = r.f.get("table") or r.f.get("type") or r.path
    files = store_files(r, kind)
    if not files:
        return fail("No file received")
    return ok("File uploaded successfully", id=files[0]["id"], path=files[0]["path"], type=kind, data=files)


@route("delete_attachment")
def delete_attachment(r):
    return ok("Attachment deleted") if db.delete("uploads", "id=?", r.f.get("attachment_id")) else fail("Attachment not found")


# Tables the app names in delete whose rows are accounts in users: app table -> role.
ROLE_TABLES = {"super_stockist": "super_stockist", "area_manager": "asm", "distributors": "distributor"}


@route("delete")
def delete(r):
    table, id = r.f.get("table", ""), r.f.get("id")
    if table in ROLE_TABLES:
        n = db.delete("users", "id=? AND role=?", id, ROLE_TABLES[table])
    else:
        n = db.delete(table, "id=?", id) if NAME.match(table) and not table.startswith("sqlite_") else 0
    return ok("Deleted successfully") if n else fail("Record not found")


def reply(r):
    """Dispatches a request; (status, JSON-able answer)."""
    handler = ROUTES.get(r.path)
    if handler is None:
        return 404, fail("Unknown endpoint " + r.path)
    answer = handler(r)
    return answer if isinstance(answer, tuple) else (200, answer)


def dumps(answer):
    return json.dumps(answer).encode("utf-8")
