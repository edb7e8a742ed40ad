/*
 * Stand-in server (not the app's code): it replaces both servers the app talks to, which can't be had
 * here: the provider's billing and help-desk API (/api/v1/...) and the portal's notification popup
 * (/api/notification). It runs in-process on the JDK's HTTP server, for the tests and the start.
 * Its data lives in memory, loaded from stubs/seed.json; every reply is computed from that data and
 * the request.
 */
package stubs

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.Executors

object StubServer {

    /** API path under /api/v1/ to the seed's collection. */
    private val lists = mapOf(
        "clients" to "clients",
        "contracts" to "contracts",
        "invoicing/invoices" to "invoices",
        "invoicing/payments" to "payments",
        "help_desk/categories" to "categories",
        "help_desk/issues" to "issues"
    )
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val lock = Any()
    private var server: HttpServer? = null
    private var port = 0
    private lateinit var state: JsonObject

    /** The popup served: a key of the seed's "notifications", or "empty" (204) or "error" (500). */
    @Volatile
    var notification = ""

    /** Starts the server once, on a free port of this machine and then on that same port; returns its base URL. */
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
            executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
            reset()
            start()
        }
        server = running
        port = running.address.port
        return "http://127.0.0.1:$port/"
    }

    /** Stops the server, so that calls fail to connect until it is started again. */
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Loads the seed again, dropping tickets created since, and selects its default popup. */
    fun reset() = synchronized(lock) {
        state = File("stubs/seed.json").reader(Charsets.UTF_8).use { gson.fromJson(it, JsonObject::class.java) }
        notification = state["default_notification"].asString
    }

    private fun handle(exchange: HttpExchange) {
        exchange.requestBody.readBytes()
        val path = exchange.requestURI.path.trimEnd('/')
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }.map {
            val (key, value) = (it.split("=", limit = 2) + "").take(2).map { part -> URLDecoder.decode(part, "UTF-8") }
            key to value
        }
        val method = exchange.requestMethod
        synchronized(lock) {
            when {
                path == "/api/notification" && method == "GET" -> notification(exchange)
                !path.startsWith("/api/v1/") -> notFound(exchange)
                exchange.requestHeaders.getFirst("Authorization").isNullOrBlank() ->
                    sendJson(exchange, 401, errors(401, listOf("Authorization header is missing")))
                method == "POST" && path == "/api/v1/help_desk/issues" -> createIssue(exchange, query.toMap())
                method == "GET" -> get(exchange, path.removePrefix("/api/v1/"), query)
                else -> notFound(exchange)
            }
        }
    }

    private fun notification(exchange: HttpExchange) = when (notification) {
        "empty" -> send(exchange, 204, ByteArray(0), null)
        "error" -> sendJson(exchange, 500, errors(500, listOf("notification unavailable")))
        else -> sendJson(exchange, 200, state["notifications"].asJsonObject[notification])
    }

    private fun get(exchange: HttpExchange, sub: String, query: List<Pair<String, String>>) {
        lists[sub]?.let { collection ->
            var records = state[collection].asJsonArray.map { it.asJsonObject }
            for ((key, value) in query) {
                if (key.endsWith("_eq")) records = records.filter { matches(it, key.removeSuffix("_eq"), value) }
            }
            // Newest first; a date that doesn't parse goes last.
            if (collection == "issues") {
                records = records.sortedByDescending { runCatching { OffsetDateTime.parse(it["created_at"].asString) }.getOrNull() }
            }
            val pagination = JsonObject().apply {
                addProperty("total_records", records.size)
                addProperty("total_pages", 1)
                addProperty("page", 1)
                addProperty("per_page", maxOf(records.size, 1))
            }
            val body = envelope(200, JsonArray().apply { records.forEach(::add) })
            body.add("meta", JsonObject().apply { add("pagination", pagination) })
            return sendJson(exchange, 200, body)
        }
        val parts = sub.split("/")
        if (parts.size == 2 && parts[0] == "plans") {
            return find("plans", parts[1])?.let { sendJson(exchange, 200, envelope(200, it)) } ?: notFound(exchange)
        }
        if (parts.size == 4 && parts[0] == "invoicing" && parts[1] == "invoices" && parts[3] == "download_pdf") {
            return find("invoices", parts[2])?.let { send(exchange, 200, invoicePdf(it), "application/pdf") }
                ?: notFound(exchange)
        }
        notFound(exchange)
    }

    /** FIELD_eq filter; a client_FIELD the record lacks is read from the record's client. */
    private fun matches(record: JsonObject, field: String, value: String): Boolean {
        record[field]?.let { return text(it) == value }
        if (!field.startsWith("client_")) return false
        val client = record["client_id"]?.let { find("clients", text(it)) } ?: return false
        return client[field.removePrefix("client_")]?.let { text(it) == value } ?: false
    }

    private fun text(element: JsonElement) = if (element.isJsonPrimitive) element.asString else element.toString()

    private fun find(collection: String, id: String) =
        state[collection].asJsonArray.map { it.asJsonObject }.firstOrNull { it["id"]?.let(::text) == id }

    private fun createIssue(exchange: HttpExchange, query: Map<String, String>) {
        val missing = listOf("title", "description", "client_id").filter { query[it].isNullOrBlank() }
        if (missing.isNotEmpty()) return sendJson(exchange, 422, errors(422, missing.map { "$it is required" }))
        if (find("clients", query.getValue("client_id")) == null) {
            return sendJson(exchange, 422, errors(422, listOf("client_id does not exist")))
        }
        val issues = state["issues"].asJsonArray
        val issue = JsonObject().apply {
            addProperty("id", UUID.randomUUID().toString())
            addProperty("public_id", (issues.maxOfOrNull { it.asJsonObject["public_id"].asInt } ?: 0) + 1)
            for (key in listOf("client_id", "contract_id", "category_id")) addProperty(key, query[key])
            addProperty("created_at", OffsetDateTime.now(ZoneOffset.ofHours(-5)).truncatedTo(ChronoUnit.SECONDS).toString())
            addProperty("state", "pending")
            addProperty("title", query["title"])
            addProperty("description", query["description"])
        }
        issues.add(issue)
        sendJson(exchange, 201, envelope(201, issue))
    }

    /** A one-page PDF 1.4 that shows the invoice's number, client and balance in Helvetica. */
    private fun invoicePdf(invoice: JsonObject): ByteArray {
        fun field(name: String) = invoice[name]?.takeUnless { it.isJsonNull }?.let(::text) ?: ""
        val lines = listOf("Factura ${field("invoice_number")}", "Cliente: ${field("client_name")}", "Saldo: ${field("balance")}")
        val text = "BT /F1 14 Tf 72 760 Td 20 TL\n" + lines.joinToString("") {
            "(" + it.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj T*\n"
        } + "ET"
        val stream = text.toByteArray(charset("windows-1252"))
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>".toByteArray(),
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>".toByteArray(),
            ("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] " +
                "/Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>").toByteArray(),
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>".toByteArray(),
            "<< /Length ${stream.size} >>\nstream\n".toByteArray() + stream + "\nendstream".toByteArray()
        )
        val out = ByteArrayOutputStream()
        out.write("%PDF-1.4\n".toByteArray())
        val offsets = objects.mapIndexed { index, body ->
            out.size().also { out.write("${index + 1} 0 obj\n".toByteArray() + body + "\nendobj\n".toByteArray()) }
        }
        val xref = out.size()
        val trailer = StringBuilder("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { trailer.append(String.format("%010d 00000 n \n", it)) }
        trailer.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        out.write(trailer.toString().toByteArray())
        return out.toByteArray()
    }

    private fun envelope(status: Int, data: JsonElement) = JsonObject().apply {
        addProperty("status", status)
        add("data", data)
    }

    private fun errors(status: Int, messages: List<String>) = JsonObject().apply {
        addProperty("status", status)
        add("errors", gson.toJsonTree(messages))
    }

    private fun notFound(exchange: HttpExchange) = sendJson(exchange, 404, errors(404, listOf("not found")))

    private fun sendJson(exchange: HttpExchange, code: Int, body: JsonElement) =
        send(exchange, code, gson.toJson(body).toByteArray(), "application/json; charset=utf-8")

    private fun send(exchange: HttpExchange, code: Int, body: ByteArray, contentType: String?) {
        contentType?.let { exchange.responseHeaders.set("Content-Type", it) }
        exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.write(body)
    }
}
