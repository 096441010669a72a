#!/usr/bin/env python3
"""Stand-in for the shop's catalogue web service, for local runs and tests.

The app posts forms to index.php, searchitem.php, aboutncontact.php, mail.php and register.php
under /webservice/ or /catalogwebservice/ on several host names; stubs/hosts maps those names to
127.0.0.1 (java -Djdk.net.hosts.file=stubs/hosts). Every answer is built from stubs/catalog.json;
GET /images/<name>.png answers a small solid-colour PNG. mail.php and register.php append what
they receive, with "via" http or https, to $CATALOG_OUT_DIR (default stubs/out)/mail.jsonl and
register.jsonl.
The same service answers HTTPS on port 443 (or $CATALOG_TLS_PORT), which mail.php and register.php
are called over. Its certificate (for the host names in stubs/hosts) is made once with openssl into
the out folder, with truststore.p12 (password changeit) for the JVM's javax.net.ssl.trustStore.
Python 3 standard library, openssl and the JDK's keytool. Usage: webservice.py [port]   (or
$CATALOG_PORT; default 80). If the port is already served by a copy of this stand-in, it exits
with status 0.
"""
import errno, hashlib, json, os, ssl, struct, subprocess, sys, threading, urllib.parse, urllib.request, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = os.path.join(HERE, "catalog.json")
OUT_DIR = os.environ.get("CATALOG_OUT_DIR", os.path.join(HERE, "out"))
PREFIXES = ("/webservice", "/catalogwebservice")
SERVICE = "catalog-webservice-stand-in"
LIST_KEYS = ("id", "title", "price", "image")
DETAIL_KEYS = LIST_KEYS + ("column1_title", "pro_desc")


def load():
    with open(DATA, encoding="utf-8") as f:
        return json.load(f)


def all_items(data):
    return [item for cat in data["categories"] for item in cat["items"]]


def pick(items, keys=LIST_KEYS):
    return [{k: item[k] for k in keys} for item in items]


def category_items(data, group_id):
    for cat in data["categories"]:
        if cat["id"] == group_id:
            return {"items": pick(cat["items"])}
    return {"items": []}


def index_php(data, f):
    if "pro_id" in f:
        return {"items": pick([i for i in all_items(data) if i["id"] == f["pro_id"]], DETAIL_KEYS)}
    if "group_id" in f:
        return category_items(data, f["group_id"])
    if "customerIdgetHome" in f:
        by_id = {i["id"]: i for i in all_items(data)}
        return {"items": pick([by_id[i] for i in data["home"] if i in by_id])}
    if "customer_id" in f:
        return {"Banner": [{"file": url} for url in data["banners"]]}
    if "cust_id" in f:
        groups = [{k: c[k] for k in ("id", "title", "icon")} for c in data["categories"]]
        return {"Company": [{"Pro_Group": groups}]}
    return None


def search(data, f):
    # The app sends spaces as %20 inside the form value, so the form-decoded value still holds %20.
    words = urllib.parse.unquote(f.get("message", "")).strip().lower()
    found = [i for i in all_items(data) if words and words in i["title"].lower()]
    return {"Item": pick(found)} if found else {"status": "no item", "message": "No item found"}


def keep(name, record):
    os.makedirs(OUT_DIR, exist_ok=True)
    with open(os.path.join(OUT_DIR, name), "a", encoding="utf-8") as out:
        out.write(json.dumps(record) + "\n")


def mail(f, via):
    empty = [k for k in ("name", "email", "message", "customerid") if not f.get(k, "").strip()]
    if empty:
        return {"status": "error", "message": "missing " + ", ".join(empty)}
    keep("mail.jsonl", dict({k: f[k] for k in ("name", "email", "message", "customerid")}, via=via))
    return {"status": "success", "message": "Your message has been sent"}


def register(f, via):
    keep("register.jsonl", dict({k: f.get(k, "") for k in ("device_token_id", "device_id", "device_type", "customerid")}, via=via))
    return {"status": "success", "message": "Device registered"}


def png(name, size=64):
    r, g, b = hashlib.md5(name.encode()).digest()[:3]
    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))
    rows = (b"\x00" + bytes((r, g, b)) * size) * size
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"  # HttpClient 4.0.3 sends Expect: 100-continue; http.server answers it
    timeout = 60

    def send(self, code, body, ctype="application/json"):
        if not isinstance(body, bytes):
            body = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def fields(self, query):
        f = dict(urllib.parse.parse_qsl(query, keep_blank_values=True))
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length).decode("latin-1") if length else ""
        charset = self.headers.get_content_charset() or "utf-8"
        try:
            f.update(urllib.parse.parse_qsl(raw, keep_blank_values=True, encoding=charset, errors="strict"))
        except (UnicodeDecodeError, LookupError):
            f.update(urllib.parse.parse_qsl(raw, keep_blank_values=True, encoding="latin-1"))
        return f

    def do_POST(self):
        url = urllib.parse.urlsplit(self.path)
        self.send(*self.route(url.path, self.fields(url.query)))

    do_GET = do_POST

    def route(self, path, f):
        missing = (404, {"status": "error", "message": "not found: " + path})
        if path == "/health":
            return 200, {"service": SERVICE}
        if "/images/" in path and path.endswith(".png"):
            return 200, png(path.rsplit("/", 1)[1][:-4]), "image/png"
        prefix = next((p for p in PREFIXES if path.startswith(p + "/")), None)
        if prefix is None:
            return missing
        path, data = path[len(prefix):], load()
        if path == "/index.php":
            answer = index_php(data, f)
            return (200, answer) if answer is not None else (400, {"status": "error", "message": "index.php: no known field"})
        if path == "/index.php/jsoner/getItem":
            return 200, category_items(data, f.get("group_id") or f.get("category_id", ""))
        if path == "/index.php/jsoner/getParams":
            return 200, [{"value": data["currency"]}, {"value": data["longitude"]}, {"value": data["latitude"]}]
        if path == "/searchitem.php":
            return 200, search(data, f)
        if path == "/aboutncontact.php":
            return 200, {"Company": [data["about"], [data["contact"]]]}
        via = "https" if isinstance(self.connection, ssl.SSLSocket) else "http"
        if path == "/mail.php":
            return 200, mail(f, via)
        if path == "/register.php":
            return 200, register(f, via)
        return missing


def tls_context():
    cert, key, trust = (os.path.join(OUT_DIR, n) for n in ("tls.crt", "tls.key", "truststore.p12"))
    if not os.path.exists(trust):
        os.makedirs(OUT_DIR, exist_ok=True)
        with open(os.path.join(HERE, "hosts"), encoding="utf-8") as f:
            names = [l.split()[1] for l in f if l.strip() and not l.startswith("#")]
        subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "3650",
                        "-subj", "/CN=" + SERVICE, "-addext", "subjectAltName=" + ",".join("DNS:" + n for n in names),
                        "-keyout", key, "-out", cert], check=True, capture_output=True)
        subprocess.run(["keytool", "-importcert", "-noprompt", "-alias", SERVICE, "-file", cert, "-keystore",
                        trust, "-storetype", "PKCS12", "-storepass", "changeit"], check=True, capture_output=True)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(cert, key)
    return context


def main():
    port = int(sys.argv[1] if len(sys.argv) > 1 else os.environ.get("CATALOG_PORT", "80"))
    context = tls_context()
    try:
        server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    except OSError as e:
        if e.errno != errno.EADDRINUSE:
            raise
        try:
            opener = urllib.request.build_opener(urllib.request.ProxyHandler({}))  # no proxy for 127.0.0.1
            with opener.open("http://127.0.0.1:%d/health" % port, timeout=5) as r:
                if json.load(r).get("service") == SERVICE:
                    print("catalogue stand-in already running on port %d" % port)
                    sys.exit(0)
        except (OSError, ValueError):
            pass
        sys.exit("port %d is taken by something else" % port)
    tls_port = int(os.environ.get("CATALOG_TLS_PORT", "443"))
    secure = ThreadingHTTPServer(("127.0.0.1", tls_port), Handler)
    secure.socket = context.wrap_socket(secure.socket, server_side=True, do_handshake_on_connect=False)
    threading.Thread(target=secure.serve_forever, daemon=True).start()
    print("catalogue stand-in on http://127.0.0.1:%d/ and https://127.0.0.1:%d/ (data %s)" % (port, tls_port, DATA), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
