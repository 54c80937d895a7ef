"""Stand-in for the app's own backend (the server behind api/EmployeeRecordApi.kt): chat between an
admin and their employees.

Tables:
  messages (id; sender_id, receiver_id: user ids of users; message; sender_type: the sender's app
            user type, "employee" for an admin, "user" for an employee; msg_type: "text" or "file"; date)
  message_attachments (id; message_id -> messages.id; upload_id -> uploads.id; attachment: the file's URL)
"""
from core import SCHEMA, db, route, ok, fail, now, store_files

SCHEMA["messages"] = ["sender_id", "receiver_id", "message", "sender_type", "msg_type", "date"]
SCHEMA["message_attachments"] = ["message_id", "upload_id", "attachment"]


def save_message(r, msg_type):
    f = r.f
    if not f.get("sender_id") or not f.get("receiver_id"):
        return None
    return db.save("messages", {"sender_id": f["sender_id"], "receiver_id": f["receiver_id"], "message": f.get("message", ""),
                                "sender_type": f.get("sender_type", ""), "msg_type": msg_type, "date": now()[:10]})


@route("send_message")
def send_message(r):
    if not r.f.get("message", "").strip():
        return fail("Enter your message.")
    return ok("Message sent") if save_message(r, "text") else fail("Receiver not found")


@route("send_messagess")
def send_messagess(r):
    if not r.files:
        return fail("No file received")
    id = save_message(r, r.f.get("type") or "file")
    if id is None:
        return fail("Receiver not found")
    for upload in store_files(r, "chat"):
        db.save("message_attachments", {"message_id": id, "upload_id": upload["id"], "attachment": upload["path"]})
    return ok("Message sent")


@route("get_conversation112")
def get_conversation(r):
    a, b = r.f.get("sender_id"), r.f.get("receiver_id")
    rows = db.find("messages", "(sender_id=? AND receiver_id=?) OR (sender_id=? AND receiver_id=?)", a, b, b, a)
    for m in rows:
        m["attachments"] = [{"id": x["id"], "attachment": x["attachment"], "type": "chat", "created": x["created"]}
                            for x in db.find("message_attachments", "message_id=?", m["id"])]
    return ok("Conversation", conversation_list=rows)


@route("get_inbox")
def get_inbox(r):
    """The latest message of each conversation of user_id, newest first; base_id is the other side."""
    me = r.f.get("user_id") or ""
    latest = {}
    for m in db.find("messages", "sender_id=? OR receiver_id=?", me, me, order="id DESC"):
        other = m["receiver_id"] if m["sender_id"] == me else m["sender_id"]
        latest.setdefault(other, m)
    chats = []
    for other, m in latest.items():
        user = db.get("users", other) or {}
        chats.append({"base_id": other, "name": user.get("name"), "message": m["message"], "updated": m["updated"]})
    return ok("Inbox", chat_list=chats) if chats else fail("No conversations yet")
