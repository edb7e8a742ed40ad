"""Stub server: a stand-in for the internet provider's billing/help-desk API
(/api/v1/...) and the portal's notification endpoint (/api/notification),
used by the app's tests and by the start command.

Data is kept in memory, loaded from stubs/seed.json; POST /_stub/reset
reloads it. Usage: python3 stubs/server.py [PORT]  (prints "PORT <n>").
"""
import json
import sys
import threading
import uuid
from datetime import datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path
from urllib.parse import parse_qs, urlsplit

SEED = Path(__file__).with_name("seed.json")
LISTS = {  # path under /api/v1/ -> seed collection
    "clients": "clients",
    "contracts": "contracts",
    "invoicing/invoices": "invoices",
    "invoicing/payments": "payments",
    "help_desk/categories": "categories",
    "help_desk/issues": "issues",
}
LOCK = threading.Lock()
STATE = {}


def reset():
    seed = json.loads(SEED.read_text(encoding="utf-8"))
    STATE.clear()
    STATE.update(seed, selected=seed["default_notification"])


def as_text(v):
    return v if isinstance(v, str) else json.dumps(v)


def find(coll, rid):
    return next((r for r in STATE[coll] if r.get("id") == rid), None)


def matches(rec, field, value):
    """FIELD_eq filter; client_* fields fall back to the record's client."""
    if field in rec:
        return as_text(rec[field]) == value
    if field.startswith("client_") and "client_id" in rec:
        client = find("clients", rec["client_id"]) or {}
        sub = field[len("client_"):]
        return sub in client and as_text(client[sub]) == value
    return False


def pdf_escape(s):
    return s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")


def invoice_pdf(inv):
    """Minimal one-page PDF 1.4 with a Helvetica text stream."""
    lines = [f"Factura {inv.get('invoice_number', '')}",
             f"Cliente: {inv.get('client_name', '')}",
             f"Saldo: {inv.get('balance', '')}"]
    text = "BT /F1 14 Tf 72 760 Td 20 TL\n"
    text += "".join(f"({pdf_escape(l)}) Tj T*\n" for l in lines) + "ET"
    stream = text.encode("cp1252", "replace")
    objs = [
        b"<< /Type /Catalog /Pages 2 0 R >>",
        b"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        b"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] "
        b"/Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
        b"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica "
        b"/Encoding /WinAnsiEncoding >>",
        b"<< /Length %d >>\nstream\n" % len(stream) + stream + b"\nendstream",
    ]
    out = bytearray(b"%PDF-1.4\n")
    offsets = []
    for i, body in enumerate(objs, 1):
        offsets.append(len(out))
        out += b"%d 0 obj\n" % i + body + b"\nendobj\n"
    xref = len(out)
    out += b"xref\n0 %d\n0000000000 65535 f \n" % (len(objs) + 1)
    out += b"".join(b"%010d 00000 n \n" % o for o in offsets)
    out += b"trailer\n<< /Size %d /Root 1 0 R >>\n" % (len(objs) + 1)
    out += b"startxref\n%d\n%%%%EOF\n" % xref
    return bytes(out)


def create_issue(q):
    missing = [k for k in ("title", "description", "client_id") if not q.get(k)]
    if missing:
        return 422, {"status": 422, "errors": [f"{k} is required" for k in missing]}
    now = datetime.now(timezone(timedelta(hours=-5)))
    issue = {
        "id": str(uuid.uuid4()),
        "public_id": max((i["public_id"] for i in STATE["issues"]), default=0) + 1,
        "client_id": q["client_id"],
        "contract_id": q.get("contract_id"),
        "category_id": q.get("category_id"),
        "created_at": now.isoformat(timespec="seconds"),
        "state": "pending",
        "title": q["title"],
        "description": q["description"],
    }
    STATE["issues"].append(issue)
    return 201, {"status": 201, "data": issue}


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def send(self, code, body=b"", ctype="application/json; charset=utf-8"):
        if not isinstance(body, bytes):
            body = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(code)
        if code != 204:
            self.send_header("Content-Type", ctype)
            self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if code != 204:
            self.wfile.write(body)

    def not_found(self):
        self.send(404, {"status": 404, "errors": ["not found"]})

    def parse(self):
        url = urlsplit(self.path)
        path = url.path.rstrip("/")
        return path, parse_qs(url.query, keep_blank_values=True)

    def do_GET(self):
        path, qs = self.parse()
        with LOCK:
            self.get(path, qs)

    def get(self, path, qs):
        if path == "/api/notification":
            sel = STATE["selected"]
            if sel == "empty":
                return self.send(204)
            if sel == "error":
                return self.send(500, {"error": "stub error"})
            return self.send(200, STATE["notifications"][sel])
        if not path.startswith("/api/v1/"):
            return self.not_found()
        sub = path[len("/api/v1/"):]
        if sub in LISTS:
            recs = STATE[LISTS[sub]]
            for key, values in qs.items():
                if key.endswith("_eq"):
                    recs = [r for r in recs
                            if all(matches(r, key[:-3], v) for v in values)]
            if sub == "help_desk/issues":
                recs = sorted(recs, key=lambda r: datetime.fromisoformat(
                    r["created_at"]), reverse=True)
            page = {"total_records": len(recs), "total_pages": 1,
                    "page": 1, "per_page": 100}
            return self.send(200, {"status": 200,
                                   "meta": {"pagination": page}, "data": recs})
        parts = sub.split("/")
        if len(parts) == 2 and parts[0] == "plans":
            plan = find("plans", parts[1])
            return self.send(200, {"status": 200, "data": plan}) if plan \
                else self.not_found()
        if len(parts) == 4 and parts[:2] == ["invoicing", "invoices"] \
                and parts[3] == "download_pdf":
            inv = find("invoices", parts[2])
            return self.send(200, invoice_pdf(inv), "application/pdf") if inv \
                else self.not_found()
        self.not_found()

    def do_POST(self):
        self.rfile.read(int(self.headers.get("Content-Length") or 0))
        path, qs = self.parse()
        q = {k: v[0] for k, v in qs.items()}
        with LOCK:
            if path == "/api/v1/help_desk/issues":
                return self.send(*create_issue(q))
            if path == "/_stub/reset":
                reset()
                return self.send(204)
            prefix = "/_stub/notification/"
            if path.startswith(prefix):
                name = path[len(prefix):]
                if name in ("empty", "error") or name in STATE["notifications"]:
                    STATE["selected"] = name
                    return self.send(204)
            self.not_found()


def main():
    reset()
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 0
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print(f"PORT {server.server_address[1]}", flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
