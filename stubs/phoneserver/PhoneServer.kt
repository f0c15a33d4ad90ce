// Stand-in for the app's phone-system server (the real one can't be had here): a small working HTTP
// server on loopback that answers what the app's connection code sends (app/auth, app/session,
// com/telvafen/myphone) from its own in-memory state (PhoneServerState):
//  - the token request: POST TOKEN_PATH, a form (grant_type password with username/password,
//    refresh_token with refresh_token, or client_credentials with client_id/client_secret), answered
//    with the JSON that TokenResponse reads; a wrong password or token answers 401, which ErrorMapper
//    turns into InvalidCredentialsException;
//  - the session request: POST SESSION_PATH with "Authorization: Bearer <access token>" and the JSON
//    of SessionRequest, answered with the JSON of SessionResponse (sessionKey, pass, addpTimeout,
//    version); an unknown token answers 401;
//  - GenericMessage requests POSTed to MYPHONE_PATH with the MyPhoneSession header (the body is the
//    GenericMessage's bytes, so is the answer), see DownloadClient.send;
//  - the event stream: a long-lived GET of STREAM_PATH?sessionId=..&pass=.., a run of
//    length-delimited GenericMessages (a varint byte count, then the message), see EventStreamSource;
//  - the provisioning link (ProvisionCallback kind 4): GET PROVISIONING_PATH<key> answers the XML of the
//    account the key was issued for (the elements D6.ProvisioningLoader reads: its extension, password,
//    name and this server's addresses, the link itself); an unknown key answers 404;
//  - file downloads (FileDownloadTask): GET /MyPhone/downloadChatFile/<name>, /MyPhone/downloadRecording/<id>,
//    /MyPhone/downloadVoicemail/<id>, with the MyPhoneSession header; a chat file's bytes are uploaded
//    with a PUT or POST of /MyPhone/uploadChatFile/<name>.
//  - contact pictures: GET /<PhonebookContact.picture>, whose Extension header must name an extension (else 401);
//  - the SIP side of parking, as the SIP engine stand-in tells it of the app's calls: a call sent on
//    to a shared parking slot's number waits there, a call to the slot's number takes it out.
// What one request changes, the next answer and the event stream show. The app's HTTP client speaks
// TLS only (and takes a self-signed certificate), so the server serves HTTPS with a certificate made
// at start (start(tls = false) serves plain HTTP). Start: PhoneServer().start() (or
// PhoneServer.startNew()), then point the profile's server address settings at baseUrl().
package phoneserver

import com.google.protobuf.AbstractMessageLite
import com.google.protobuf.CodedOutputStream
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import com.telvafen.myphone.proto.*
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Answers the app's HTTP requests from one shared PhoneServerState, with route picking a handler
 * by method, path, query and headers. Token and session requests hand out random tokens and
 * sessions kept in concurrent maps, and later requests find their session through the
 * MyPhoneSession header or the sessionId query. GenericMessage requests reach handle under the
 * state's lock; handle answers from the state and pushes each change into the queue of every open
 * event stream through changed or publish. Each event stream owns one blocking queue, which is
 * written out as framed messages until END arrives or the client goes away. Call start before
 * baseUrl or port mean anything; stop detaches the SIP side and ends the streams.
 */
class PhoneServer(val state: PhoneServerState = PhoneServerState()) {

    companion object {
        /** The test account: extension number and password. */
        const val TEST_EXTENSION = "100"
        const val TEST_PASSWORD = "test-password-100"

        /** The refresh token provisioned for the test account (the profile's RefreshToken setting). */
        const val TEST_REFRESH_TOKEN = "rt.test-account-100"

        /** The phone system version the server reports (PbxVersionParser reads a.b.c.d; 20 and up is supported). */
        const val PBX_VERSION = "20.0.3.884"

        /** Seconds; the session's keep-alive interval, sent in the session answer. */
        const val ADDP_TIMEOUT = 30

        /**
         * route also sends any POST whose path ends in "/token" to the token handler, and any POST
         * ending in "/session" in any letter case to the session handler, so these exact paths are
         * only the usual ones.
         */
        const val TOKEN_PATH = "/connect/token"
        const val SESSION_PATH = "/myphone/session"
        const val MYPHONE_PATH = "/MyPhone/MPWebService.asmx"
        const val STREAM_PATH = "/MyPhone/a.MyPhoneAsyncHandler"
        const val PROVISIONING_PATH = "/provisioning/"

        /** The test account's provisioning key (its link: [provisioningLink]). */
        const val TEST_PROVISIONING_KEY = "pk.test-account-100"

        /** Starts a server on a free loopback port; stop it with [stop]. */
        @JvmStatic
        fun startNew(): PhoneServer = PhoneServer().also { it.start() }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = PhoneServer()
            // The first argument is the port; a missing or unparsable one gives 0, so a free port
            // is picked. TLS stays on unless the second argument is exactly "http", so
            // main(["8443", "http"]) serves plain HTTP on port 8443.
            server.start(args.firstOrNull()?.toIntOrNull() ?: 0, args.getOrNull(1) != "http")
            println("phone-system stand-in listening on ${server.baseUrl()} (extension $TEST_EXTENSION, password $TEST_PASSWORD)")
        }

        /**
         * Inverts GenericMessage's private static class-to-id map by reflection, once and on first
         * use. If two classes shared one id, associate would keep the later entry.
         */
        private val idToClass: Map<Int, Class<*>> by lazy {
            val field = GenericMessage::class.java.getDeclaredField("m_clsToId").also { it.isAccessible = true }
            @Suppress("UNCHECKED_CAST")
            (field.get(null) as Map<Class<*>, Int>).entries.associate { it.value to it.key }
        }

        /** The request or answer a GenericMessage carries, found by its message id. */
        fun payload(message: GenericMessage): Any? {
            // An id with no known class gives null. handle answers a null payload as "unknown
            // message", and myPhone turns it into a 401 when the request has no session.
            val cls = idToClass[message.messageId] ?: return null
            for (f in GenericMessage::class.java.declaredFields) {
                // Only a non-static field whose declared type is exactly the payload class counts,
                // and the first one that is set wins. If every such field is null, the result is
                // null.
                if (f.type == cls && !java.lang.reflect.Modifier.isStatic(f.modifiers)) {
                    f.isAccessible = true
                    f.get(message)?.let { return it }
                }
            }
            return null
        }

        /**
         * Lowercase hex of the MD5 of the text's UTF-8 bytes. "%02x" writes each byte, negative
         * ones too, as two digits, so every result is 32 characters long.
         */
        fun md5(text: String): String =
            MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    /**
     * id is the key in sessions; pass, or md5 of the test password plus nonce, opens the event
     * stream; extension decides whose info the session sees. streams holds one queue per open
     * event stream and is copy-on-write, so publishers can iterate it while a stream removes
     * itself.
     */
    class Session(val id: String, val pass: String, val extension: String, val nonce: String) {
        val streams = CopyOnWriteArrayList<LinkedBlockingQueue<GenericMessage>>()
    }

    /**
     * Only start sets server, and stop sets it back to null; a null server ends watchCalls' loop
     * and makes port read -1.
     */
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    /**
     * Maps a bearer token to its extension. The shown code never removes an entry, so a token
     * keeps working for as long as the server runs.
     */
    private val accessTokens = ConcurrentHashMap<String, String>()
    /**
     * Maps a refresh token to its extension and starts out with the test account's token. Each
     * grant adds a new refresh token without removing the one it used, so both keep working.
     */
    private val refreshTokens = ConcurrentHashMap<String, String>().also { it[TEST_REFRESH_TOKEN] = TEST_EXTENSION }
    val sessions = ConcurrentHashMap<String, Session>()
    /**
     * Holds one nonce per login user. The nonce is made at that user's first Login and returned
     * again after that, so an md5 the client computed from an earlier answer still matches.
     */
    private val loginNonces = ConcurrentHashMap<String, String>()
    private val json = Json { ignoreUnknownKeys = true }

    /** Every GenericMessage request the server has answered, in order (for tests). */
    val handledRequests = CopyOnWriteArrayList<GenericMessage>()

    /**
     * Reads -1 before start and after stop; after start(0) it reads the port the system picked.
     */
    val port: Int get() = server?.address?.port ?: -1

    /** Provisioning keys and the extension each was issued for. */
    val provisioningKeys = ConcurrentHashMap<String, String>().also { it[TEST_PROVISIONING_KEY] = TEST_EXTENSION }

    /** The provisioning link of [key]: what a QR code or a provisioning link hands the app. */
    fun provisioningLink(key: String = TEST_PROVISIONING_KEY): String = baseUrl() + PROVISIONING_PATH + key

    /** The server's address, for the profile's server address settings (e.g. http://127.0.0.1:41234). */
    fun baseUrl(): String = (if (tls) "https" else "http") + "://127.0.0.1:$port"

    /**
     * baseUrl reads this flag. Since only start sets it, baseUrl before start gives an https
     * address with port -1.
     */
    var tls = true
        private set

    fun start(port: Int = 0, tls: Boolean = true): PhoneServer {
        this.tls = tls
        // Binds the loopback address only, so the server can't be reached from another machine;
        // port 0 lets the system choose.
        val address = InetSocketAddress(InetAddress.getLoopbackAddress(), port)
        val http = if (tls) HttpsServer.create(address, 0).also { it.httpsConfigurator = HttpsConfigurator(SelfSignedCertificate.sslContext()) }
        else HttpServer.create(address, 0)
        // A cached pool gives each request its own thread, and each long-lived event stream too,
        // so an open stream never holds up other requests. The threads are daemons, so they don't
        // keep the JVM alive.
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "phoneserver").also { it.isDaemon = true } }
        http.executor = pool
        http.createContext("/") { exchange ->
            try {
                // The single "/" context catches every path, and route picks the handler.
                route(exchange)
            } catch (e: Exception) {
                // A failed handler gets a 500 that carries the exception's text. If the handler
                // had already sent its headers, as the event stream does, sendResponseHeaders
                // throws an IOException here, and it is ignored.
                try {
                    reply(exchange, 500, "text/plain", (e.toString()).toByteArray())
                } catch (ignored: IOException) {
                }
            } finally {
                exchange.close()
            }
        }
        http.start()
        server = http
        executor = pool
        com.telvafen.vce.BizInterface.sipSides.add(sipSide)
        // watchCalls runs on the same pool, so stop's shutdownNow interrupts it.
        pool.execute { watchCalls() }
        return this
    }

    /**
     * The phone system's side of the SIP engine's calls (the engine stand-in tells it): a call sent on
     * to a shared parking slot's number is parked there (its far end waits in the slot), and a call
     * to a slot's number takes the call that waited longest out of it. Each change goes out on the
     * event stream.
     */
    private val sipSide = object : com.telvafen.vce.BizInterface.SipSide {
        /** The number a SIP address names (its user part): "<sip:SP0@host>" names SP0. */
        private fun numberOf(address: String) = address.trim('<', '>').removePrefix("sip:").substringBefore('@')

        // The return inside the lock leaves called before changed runs, so a number with no
        // occupied slot publishes nothing. removeAt(0) takes the oldest caller, because sentOn
        // appends to the end.
        override fun called(number: String) = changed(synchronized(state) {
            val slot = state.parkings.values.firstOrNull { it.number == numberOf(number) && it.parked.isNotEmpty() } ?: return
            slot.parked.removeAt(0)
            state.parkingsInfo()
        })

        // Example: sentOn("<sip:101@h>", "<sip:SP0@h>") appends "101" to the slot whose number is
        // SP0. parkingsInfo is built inside the lock, and changed sends it out after the lock is
        // released.
        override fun sentOn(caller: String, number: String) = changed(synchronized(state) {
            val slot = state.parkings.values.firstOrNull { it.number == numberOf(number) } ?: return
            slot.parked += numberOf(caller)
            state.parkingsInfo()
        })
    }

    /**
     * The SIP calls reach the server beside the app (here: the engine stand-in's calls, looked at
     * every 50 ms): each new one becomes a local connection of the account, sent on the event
     * stream as an update of the account's info.
     */
    private fun watchCalls() {
        // Ends when stop clears server or when shutdownNow interrupts this thread.
        while (server != null && !Thread.currentThread().isInterrupted) {
            val added = synchronized(state) {
                // Each call that is not ended and has no entry yet gets a fresh id, recorded in
                // localConnections before its connection message is built, so the next pass 50 ms
                // later skips it.
                com.telvafen.vce.BizInterface.calls.filter { !it.isEnded && it.handle !in state.localConnections }.map { call ->
                    state.localConnection(state.nextId().also { state.localConnections[call.handle] = it }, call)
                }
            }
            // Goes through publish, not changed, so every session receives this one
            // MyExtensionInfo message, not one built for its own extension. It is sent outside the
            // lock.
            if (added.isNotEmpty()) publish(state.msg(MyExtensionInfo::class.java, "action" to ActionType.Updated.number,
                "connections" to state.msg(LocalConnections::class.java, "action" to ActionType.Updated.number, "items" to added)))
            // An interrupt during the sleep, such as the one shutdownNow sends, ends the loop.
            try { Thread.sleep(50) } catch (e: InterruptedException) { return }
        }
    }

    /** Ends every open event stream (the sessions stay open), as a server does that drops its streams. */
    fun dropStreams() = sessions.values.forEach { s -> s.streams.forEach { it.offer(END) } }

    fun stop() {
        // Removed first, so the SIP side can't publish a parking change while the server shuts
        // down.
        com.telvafen.vce.BizInterface.sipSides.remove(sipSide)
        // END makes every stream loop break and close its response before the server is stopped
        // without waiting.
        dropStreams()
        server?.stop(0)
        // Interrupts the pool's threads: watchCalls, and any stream still blocked in poll, which
        // takes the interrupt as the server stopping.
        executor?.shutdownNow()
        server = null
    }

    // ---- routing ----

    private fun route(exchange: HttpExchange) {
        // The first matching rule wins. A GET carrying both sessionId and pass goes to the event
        // stream whatever its path, before the download rule is tried.
        val path = exchange.requestURI.path
        val method = exchange.requestMethod.uppercase()
        val query = parseForm(exchange.requestURI.rawQuery ?: "")
        when {
            // Matching on the suffix is case-sensitive here, while the session rule below
            // lowercases the path first.
            method == "POST" && (path == TOKEN_PATH || path.endsWith("/token")) -> token(exchange)
            method == "POST" && (path == SESSION_PATH || path.lowercase().endsWith("/session")) -> session(exchange)
            method == "GET" && query.containsKey("sessionId") && query.containsKey("pass") -> stream(exchange, query)
            method == "GET" && path.startsWith("/MyPhone/download") -> download(exchange, path, query)
            method == "GET" && path.startsWith(PROVISIONING_PATH) -> provisioning(exchange, path)
            // Picture keys are stored without the leading slash, so GET /a.png looks up "a.png".
            method == "GET" && path.removePrefix("/") in state.pictures -> picture(exchange, path.removePrefix("/"))
            (method == "PUT" || method == "POST") && path.startsWith("/MyPhone/uploadChatFile/") -> upload(exchange, path)
            // Comes last, so any other POST that carries a MyPhoneSession header is treated as a
            // GenericMessage. An upload POST carrying that header still reaches upload, because
            // upload's rule comes first.
            method == "POST" && (path == MYPHONE_PATH || exchange.requestHeaders.getFirst("MyPhoneSession") != null) -> myPhone(exchange)
            else -> reply(exchange, 404, "text/plain", "not found".toByteArray())
        }
    }

    private fun reply(exchange: HttpExchange, code: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        // -1 tells HttpServer that no body follows, so an empty body sends headers only. A
        // non-empty body is sent with a fixed length, and the stream is closed after the write.
        exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
    }

    /**
     * URLDecoder turns "+" into a space, a pair without "=" maps to "", and a repeated key keeps
     * its last value: "a=1&b&a=2" gives {a=2, b=""}.
     */
    private fun parseForm(text: String): Map<String, String> =
        text.split('&').filter { it.isNotEmpty() }.associate {
            val i = it.indexOf('=')
            val key = URLDecoder.decode(if (i < 0) it else it.substring(0, i), "UTF-8")
            key to (if (i < 0) "" else URLDecoder.decode(it.substring(i + 1), "UTF-8"))
        }

    private fun sessionOf(exchange: HttpExchange, query: Map<String, String> = emptyMap()): Session? {
        // When the header is present, the query is never consulted, even if the header names an
        // unknown session; either case gives null.
        val id = exchange.requestHeaders.getFirst("MyPhoneSession")?.trim() ?: query["sessionId"] ?: return null
        return sessions[id]
    }

    // ---- provisioning ----

    private fun provisioning(exchange: HttpExchange, path: String) {
        // The key is decoded, then mapped to an extension number and that number to its extension.
        // A key whose extension is no longer in the state also answers 404.
        val key = URLDecoder.decode(path.removePrefix(PROVISIONING_PATH), "UTF-8")
        val extension = provisioningKeys[key]?.let { state.extensions[it] }
        if (extension == null) {
            reply(exchange, 404, "text/plain", "unknown provisioning key".toByteArray())
            return
        }
        // "&" is replaced first, so the "&" of each entity added afterwards is not escaped a
        // second time.
        fun esc(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        val host = "127.0.0.1"
        // linkedMapOf keeps this element order in the XML. EXTGUID depends only on the extension
        // number, so it stays the same across restarts. All four server addresses are the same
        // loopback host and port, whether or not TLS is on.
        val values = linkedMapOf(
            "EXTGUID" to md5("extension:" + extension.number),
            "Extension" to extension.number,
            "AuthID" to extension.number,
            "AuthPass" to extension.password,
            "AccountName" to "${extension.firstName} ${extension.lastName}".trim(),
            "PBXLocalAddr" to host,
            "PBXPublicAddr" to host,
            "MyPhoneServerLocalAddr" to "$host:$port",
            "MyPhoneServerPublicAddr" to "$host:$port",
            "MyPhoneServerLocalSSLAddr" to "$host:$port",
            "MyPhoneServerPublicSSLAddr" to "$host:$port",
            "ProvLink" to provisioningLink(key),
        )
        // Only the values pass through esc; the element names are fixed text.
        val xml = values.entries.joinToString("", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<Account>", "</Account>\n") {
            "<${it.key}>${esc(it.value)}</${it.key}>"
        }
        reply(exchange, 200, "text/xml", xml.toByteArray())
    }

    // ---- token and session ----

    private fun token(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        // A body whose first non-blank character is "{" is read as JSON; any other body is read as
        // a form. A JSON value that is an object or an array makes jsonPrimitive throw, and the
        // request gets a 500.
        val fields: Map<String, String> = if (body.trimStart().startsWith("{")) {
            json.parseToJsonElement(body).jsonObject.mapValues { it.value.jsonPrimitive.content }
        } else parseForm(body)
        // A missing or unknown grant_type is treated as a password grant. For client_credentials,
        // client_id is taken as an extension number and client_secret as its password.
        val extension: String? = when (fields["grant_type"]) {
            "refresh_token" -> refreshTokens[fields["refresh_token"] ?: ""]
            "client_credentials" -> fields["client_id"].takeIf { it != null && state.extensions[it]?.password == fields["client_secret"] }
            else -> fields["username"].takeIf { it != null && state.extensions[it]?.password == fields["password"] }
        }
        if (extension == null) {
            reply(exchange, 401, "application/json", """{"error":"invalid_grant"}""".toByteArray())
            return
        }
        // Each grant issues a new random token pair; nothing here limits how many pairs an
        // extension holds.
        val access = "at." + UUID.randomUUID()
        val refresh = "rt." + UUID.randomUUID()
        accessTokens[access] = extension
        refreshTokens[refresh] = extension
        // expires_in is only stated in the answer; nothing in this server checks a token's age.
        val answer = JsonObject(mapOf(
            "token_type" to JsonPrimitive("Bearer"),
            "expires_in" to JsonPrimitive(3600),
            "access_token" to JsonPrimitive(access),
            "refresh_token" to JsonPrimitive(refresh),
            "pbx_version" to JsonPrimitive(PBX_VERSION),
        ))
        reply(exchange, 200, "application/json", answer.toString().toByteArray())
    }

    private fun session(exchange: HttpExchange) {
        val auth = exchange.requestHeaders.getFirst("Authorization") ?: ""
        // The token is the text after the first space. With no space, the whole header is the
        // token, so "Bearer at.x" and "at.x" both look up "at.x".
        val extension = accessTokens[auth.substringAfter(' ', auth).trim()]
        // The body is read before the token check, so the request stream is drained even on a 401.
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        if (extension == null) {
            reply(exchange, 401, "application/json", """{"error":"invalid_token"}""".toByteArray())
            return
        }
        // A blank body skips the check. A non-blank body must be a JSON object whose isHuman is a
        // boolean: a missing, null or non-boolean isHuman answers 400, and a body that isn't JSON
        // fails with a 500.
        if (body.isNotBlank()) {
            // the SessionRequest: name and version of the client; isHuman must be present
            val request = json.parseToJsonElement(body).jsonObject
            if (request["isHuman"]?.jsonPrimitive?.booleanOrNull == null) {
                reply(exchange, 400, "application/json", """{"error":"invalid_request"}""".toByteArray())
                return
            }
        }
        val session = newSession(extension)
        val answer = JsonObject(mapOf(
            "sessionKey" to JsonPrimitive(session.id),
            "pass" to JsonPrimitive(session.pass),
            "addpTimeout" to JsonPrimitive(ADDP_TIMEOUT),
            "version" to JsonPrimitive(PBX_VERSION),
        ))
        reply(exchange, 200, "application/json", answer.toString().toByteArray())
    }

    private fun newSession(extension: String): Session {
        // pass is a UUID without its dashes (32 hex characters). nonce is a separate UUID, used
        // only by the stream's md5 alternative.
        val session = Session(UUID.randomUUID().toString(), UUID.randomUUID().toString().replace("-", ""), extension, UUID.randomUUID().toString())
        sessions[session.id] = session
        return session
    }

    // ---- the event stream ----

    private val END: GenericMessage = GenericMessage.fromMessage(state.ack(false, "end"))

    private fun stream(exchange: HttpExchange, query: Map<String, String>) {
        val session = sessions[query["sessionId"]]
        val pass = query["pass"]
        // A session opened by session() must present its pass. A session opened by Login has pass
        // equal to md5 of the test password plus its nonce, so either check accepts it.
        if (session == null || (pass != session.pass && pass != md5(TEST_PASSWORD + session.nonce))) {
            reply(exchange, 401, "text/plain", "invalid session".toByteArray())
            return
        }
        val queue = LinkedBlockingQueue<GenericMessage>()
        // The snapshot is taken and the queue registered under the lock handle also holds. So a
        // change that handle makes either shows in the snapshot or arrives afterwards in the
        // queue.
        synchronized(state) {
            // the full state first, then each change as it happens
            listOf(state.systemParameters(), state.myInfo(session.extension), state.groups(), state.queuesInfo(), state.parkingsInfo(),
                state.conferences(), state.unreadCounts()).forEach { queue.add(GenericMessage.fromMessage(it)) }
            session.streams.add(queue)
        }
        exchange.responseHeaders.set("Content-Type", "application/octet-stream")
        // Length 0 makes HttpServer send a chunked body, which stays open until this loop ends.
        exchange.sendResponseHeaders(200, 0)
        val out = exchange.responseBody
        try {
            while (true) {
                // an empty message keeps the connection busy within the client's read timeout
                val message = queue.poll(ADDP_TIMEOUT / 3L, TimeUnit.SECONDS)
                // END is compared by identity and is never written, so the client sees the stream
                // close.
                if (message === END) break
                // After 10 quiet seconds (ADDP_TIMEOUT / 3), poll gives null, and the frame is
                // just the varint 0, a single zero byte.
                val bytes = message?.toByteArray() ?: ByteArray(0)
                val frame = ByteArrayOutputStream()
                val coded = CodedOutputStream.newInstance(frame)
                // Each frame is a varint byte count followed by the message. For a 300-byte
                // message the count is the two bytes 0xAC 0x02.
                coded.writeUInt64NoTag(bytes.size.toLong())
                // The flush moves the varint out of CodedOutputStream's own buffer into frame
                // before the message bytes are appended; without it, the count would be lost or
                // land in the wrong place.
                coded.flush()
                frame.write(bytes)
                out.write(frame.toByteArray())
                out.flush()
            }
        } catch (e: IOException) {
            // the client went away
        } catch (e: InterruptedException) {
            // the server stops
        } finally {
            // Removing the queue stops publishers from filling it. Closing the body ends the
            // chunked response.
            session.streams.remove(queue)
            try { out.close() } catch (ignored: IOException) {}
        }
    }

    /** Sends each message to every open event stream. */
    fun publish(vararg messages: AbstractMessageLite) {
        val wrapped = messages.map { GenericMessage.fromMessage(it) }
        // Each message is wrapped once, and the same object goes into every queue. The queues are
        // unbounded, so add never blocks. This method takes no lock of its own.
        for (s in sessions.values) for (q in s.streams) wrapped.forEach { q.add(it) }
    }

    // ---- files ----

    private fun download(exchange: HttpExchange, path: String, query: Map<String, String>) {
        if (sessionOf(exchange, query) == null) {
            reply(exchange, 401, "text/plain", "invalid session".toByteArray())
            return
        }
        // The first path segment after /MyPhone/ is the kind, and the rest, slashes included, is
        // decoded as the name: /MyPhone/downloadChatFile/a%20b.png gives downloadChatFile and "a
        // b.png".
        val rest = path.substringAfter("/MyPhone/").split('/')
        val name = URLDecoder.decode(rest.drop(1).joinToString("/"), "UTF-8")
        val content: ByteArray? = synchronized(state) {
            // A chat file's ".preview" name falls back to the full file. A recording or voicemail
            // id that isn't a number becomes a null key and answers 404.
            when (rest[0]) {
                "downloadChatFile" -> (state.chatFiles[name] ?: state.chatFiles[name.removeSuffix(".preview")])?.content
                "downloadRecording" -> state.recordings[name.toIntOrNull()]?.file?.content
                "downloadVoicemail" -> state.voicemails[name.toIntOrNull()]?.file?.content
                else -> null
            }
        }
        if (content == null) reply(exchange, 404, "text/plain", "no such file".toByteArray())
        else reply(exchange, 200, "application/octet-stream", content)
    }

    /** A contact's picture, for a caller whose Extension header names one of this server's extensions (else 401). */
    private fun picture(exchange: HttpExchange, path: String) =
        if (exchange.requestHeaders.getFirst("Extension") !in state.extensions) reply(exchange, 401, "text/plain", "no extension".toByteArray())
        else reply(exchange, 200, "image/png", state.pictures.getValue(path))

    private fun upload(exchange: HttpExchange, path: String) {
        // Upload finds its session only through the MyPhoneSession header; a sessionId query is
        // not used here.
        if (sessionOf(exchange) == null) {
            reply(exchange, 401, "text/plain", "invalid session".toByteArray())
            return
        }
        val name = URLDecoder.decode(path.removePrefix("/MyPhone/uploadChatFile/"), "UTF-8")
        val bytes = exchange.requestBody.readBytes()
        synchronized(state) {
            val file = state.chatFiles[name]
            // An existing StoredFile has its bytes replaced in place, so a message that already
            // points to it, such as one made by RequestSendChatFile with an empty file, now serves
            // the uploaded bytes.
            if (file != null) file.content = bytes else state.chatFiles[name] = PhoneServerState.StoredFile(name, bytes)
        }
        // The empty body makes reply send headers only, with length -1.
        reply(exchange, 200, "text/plain", ByteArray(0))
    }

    // ---- GenericMessage requests ----

    private fun myPhone(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes()
        val request = GenericMessage.parseFrom(ByteArrayInputStream(body))
        val session = sessionOf(exchange)
        val payload = payload(request)
        // Only a Login may arrive without a session; any other payload, including one that
        // couldn't be identified, answers 401.
        if (session == null && payload !is Login) {
            reply(exchange, 401, "text/plain", "invalid session".toByteArray())
            return
        }
        // Only requests that passed the session check are recorded, and each is recorded before it
        // is handled.
        handledRequests.add(request)
        // Holding the state's lock makes requests change the state one at a time and keeps each
        // change ordered against the snapshots of new streams.
        val answer = synchronized(state) { handle(session, payload) }
        reply(exchange, 200, "application/octet-stream", GenericMessage.fromMessage(answer).toByteArray())
    }

    /** Sends each change to every open event stream; a session's own info names its own extension. */
    private fun changed(vararg messages: AbstractMessageLite) = sessions.values.forEach { session ->
        val own = messages.map { GenericMessage.fromMessage(if (it is MyExtensionInfo) state.myInfo(session.extension) else it) }
        // Every MyExtensionInfo is rebuilt for each session from its own extension, whatever
        // extension the caller built it for; the other messages are shared by all sessions.
        session.streams.forEach { q -> own.forEach { q.add(it) } }
    }

    /** Answers one request from the state; a change is also sent on the event stream. */
    fun handle(session: Session?, request: Any?): AbstractMessageLite {
        val s = state
        val f = ProtoFields
        // UTC time to the whole second, used for message times and edit times.
        val now = LocalDateTime.now(ZoneOffset.UTC).withNano(0)
        return when (request) {
            is Login -> {
                // first a login without the password gets a nonce; then the password, plain or md5(password + nonce)
                val user = f.str(request, "user")
                val password = f.str(request, "password")
                // The nonce is made on the first Login of that user and reused from then on, so a
                // login without a password followed by one with md5(password + nonce) both see the
                // same nonce.
                val nonce = loginNonces.getOrPut(user) { UUID.randomUUID().toString().replace("-", "") }
                val ok = user == TEST_EXTENSION && (password == TEST_PASSWORD || password == md5(TEST_PASSWORD + nonce))
                // Only the test extension can log in here. The session's pass is set to the md5
                // that the event stream's alternative check also accepts.
                val opened = if (ok) Session(UUID.randomUUID().toString(), md5(TEST_PASSWORD + nonce), user, nonce).also { sessions[it.id] = it } else null
                s.msg(LoginInfo::class.java, "extensionId" to (if (ok) 1 else 0), "isAuthenticated" to ok,
                    "validationMessage" to (if (ok || password.isEmpty()) "" else "Invalid credentials"), "nonce" to nonce,
                    "sessionId" to opened?.id, "addpTimeout" to ADDP_TIMEOUT, "serverVersion" to PBX_VERSION, "pbxVersion" to PBX_VERSION)
            }
            is Logout -> { session?.let { sessions.remove(it.id); it.streams.forEach { q -> q.offer(END) } }; s.ack() }
            is RequestMyInfo -> s.myInfo(session?.extension ?: s.me)
            is RequestGetSystemParameters -> s.systemParameters()
            is RequestAvailableProviders -> s.availableProviders()
            is RequestGetMyRights -> s.msg(ResponseGetMyRights::class.java, "canModifyCompanyBook" to true)
            is RequestGetExtensions -> s.extensionList()

            // presence and forwarding
            is RequestChangeStatus -> {
                // An empty targetExtension means the caller's own extension, or the state's me
                // when there is no session.
                val target = f.str(request, "targetExtension").ifEmpty { session?.extension ?: s.me }
                val ext = s.extensions[target] ?: return s.ack(false, "No such extension")
                // The profile changes only when profileId names a known profile.
                f.int(request, "profileId").takeIf { it in s.profiles }?.let { ext.profileId = it }
                // These four fields are written whatever the request carries, while the name,
                // mobile and email fields below change only when they are non-empty.
                ext.queueStatus = f.bool(request, "queueStatus")
                ext.chatStatus = f.int(request, "chatStatus")
                f.str(request, "customMessage").let { ext.statusMessage = it }
                ext.overrideExpiresSeconds = f.int(request, "overrideExpiresSeconds")
                f.str(request, "firstName").takeIf { it.isNotEmpty() }?.let { ext.firstName = it }
                f.str(request, "lastName").takeIf { it.isNotEmpty() }?.let { ext.lastName = it }
                f.str(request, "mobileNumber").takeIf { it.isNotEmpty() }?.let { ext.mobile = it }
                f.str(request, "email").takeIf { it.isNotEmpty() }?.let { ext.email = it }
                changed(s.myInfo(), s.groups())
                s.ack()
            }
            is RequestUpdateFwdProfile -> {
                (f.get(request, "profiles") as? ForwardingProfiles)?.let { profiles ->
                    for (p in f.list(profiles, "items").filterIsInstance<ForwardingProfile>()) {
                        val id = f.int(p, "id")
                        val held = s.profiles[id] ?: continue
                        f.str(p, "name").takeIf { it.isNotEmpty() }?.let { held.name = it }
                        // Unlike name, which changes only when it is non-empty, a customName or
                        // customMessage that is present is written even when empty, so an empty
                        // value clears it.
                        if (f.has(p, "customName")) held.customName = f.str(p, "customName")
                        if (f.has(p, "customMessage")) held.customMessage = f.str(p, "customMessage")
                        (f.get(p, "available") as? AvailableFPType)?.let { held.available = f.merge(held.available, it) }
                        (f.get(p, "away") as? AwayFPType)?.let { held.away = f.merge(held.away, it) }
                    }
                }
                changed(s.myInfo(), s.groups())
                s.ack()
            }
            is RequestGetFwdProfiles -> s.msg(ResponseGetFwdProfiles::class.java, "profiles" to s.forwardingProfiles())
            is RequestUpdateFavorites -> {
                val number = f.str(request, "number")
                // A Deleted action removes the number; any other action adds it.
                if (f.int(request, "action") == ActionType.Deleted.number) s.favorites.remove(number) else s.favorites.add(number)
                changed(s.groups())
                s.ack()
            }
            is RequestSetSharedBlfs -> { s.sharedBlfs = f.str(request, "sharedBlfs"); changed(s.myInfo()); s.ack() }

            // phonebook
            is RequestLookupContact -> s.lookup(f.str(request, "input"), f.int(request, "offset"), f.int(request, "count"))
            is RequestLookupContactNew -> s.lookup(f.str(request, "input"), f.int(request, "offset"), f.int(request, "count"), f.ints(request, "sources"))
            is RequestExactMatch -> s.msg(ResponseExactMatch::class.java, "contact" to s.contactOf(f.str(request, "number")))
            is RequestBatchExactMatch -> s.msg(ResponseBatchExactMatch::class.java, "result" to f.list(request, "toSearch").filterIsInstance<RequestExactMatch>()
                .map { s.msg(ResponseExactMatch::class.java, "contact" to s.contactOf(f.str(it, "number"))) })
            is RequestSearchCrmContacts -> s.msg(ResponseSearchCrmContacts::class.java)
            is RequestUpdateContact -> {
                val c = f.get(request, "contact") as? Contact ?: return s.ack(false, "No contact")
                val id = f.int(c, "id")
                val action = f.int(request, "action")
                if (action == ActionType.Deleted.number) {
                    // A delete of an unknown id fails. A successful delete is broadcast as a copy
                    // of the request's contact, marked Deleted.
                    s.phonebook.remove(id) ?: return s.ack(false, "No such contact")
                    changed(s.msg(ResponseContactChanged::class.java, "update" to ProtoFields.copy(c, "action" to ActionType.Deleted.number)))
                } else {
                    // An unknown id, 0 included, creates a contact with a fresh id, so the id the
                    // request gave is not used.
                    val held = s.phonebook[id] ?: PhoneServerState.PhonebookContact(s.nextId(), "", "", "", "").also { s.phonebook[it.id] = it }
                    held.firstName = f.str(c, "firstName"); held.lastName = f.str(c, "lastName"); held.company = f.str(c, "company")
                    // The stored number comes from addressNumberOrData3, the mobile from the
                    // contact's number field, and the email from addressNumberOrData5.
                    held.number = f.str(c, "addressNumberOrData3")
                    held.mobile = f.str(c, "number"); held.email = f.str(c, "addressNumberOrData5")
                    held.contactType = f.int(c, "contactType")
                    changed(s.msg(ResponseContactChanged::class.java, "update" to s.contact(held)))
                }
                s.ack()
            }
            is RequestBlockPhoneNumber -> {
                val number = f.str(request, "phoneNumber")
                // A blank number fails. A blocked number is stored but not sent on any stream.
                if (number.isBlank()) return s.ack(false, "Invalid number")
                s.blockedNumbers.add(number)
                s.ack()
            }

            // chats
            is RequestMyChatParties -> s.chatParties(f.str(request, "searchString"), f.bool(request, "isArchived"))
            is RequestUnreadMessagesCount -> s.unreadCounts()
            is RequestGetMyMessages -> {
                val from = f.str(request, "fromNumber")
                val onlyNew = f.bool(request, "onlyNew")
                // An empty fromNumber takes messages from all conversations; onlyNew keeps only
                // the messages still marked new.
                s.messages(s.conversations.values.filter { from.isEmpty() || it.party == from }.flatMap { it.messages }
                    .filter { !onlyNew || it.isNew })
            }
            is RequestGetMyLastMessages -> {
                val party = f.str(request, "party")
                val id = f.int(request, "idConversation")
                val start = f.int(request, "startFromId")
                val count = f.int(request, "count").takeIf { it > 0 } ?: 50
                // Conversations match by id when it isn't 0, or by party when it isn't empty. With
                // startFromId 60 and count 0 in a conversation whose ids run 1 to 100, ids below
                // 60 remain, and takeLast(50) keeps ids 10 to 59.
                val list = s.conversations.values.filter { (id != 0 && it.id == id) || (party.isNotEmpty() && it.party == party) }
                    .flatMap { it.messages }.filter { start <= 0 || it.id < start }.takeLast(count)
                s.messages(list)
            }
            is RequestSendChatMessage -> {
                val recipients = f.list(request, "recipients").map { if (it is ChatRecipient) f.str(it, "extNumber") else it.toString() }
                // A recipient is a ChatRecipient's extNumber or the value's toString. The first
                // recipient other than the sender becomes the party; if there is none, the request
                // fails.
                val party = recipients.firstOrNull { it != (session?.extension ?: s.me) } ?: return s.ack(false, "No recipient")
                postMessage(s.conversationOf(party), f.str(request, "message"), null, now)
            }
            is RequestSendChatMessageToConversation -> {
                val c = s.conversations[f.int(request, "idConversation")] ?: return s.ack(false, "No such conversation")
                postMessage(c, f.str(request, "message"), null, now)
            }
            is RequestSendChatFile -> {
                val c = s.conversations[f.int(request, "idConversation")] ?: s.conversationOf(f.str(request, "party"))
                val name = f.str(request, "name")
                // An unknown name registers an empty file under that name; the app's later upload
                // fills it in place.
                val file = s.chatFiles[name] ?: PhoneServerState.StoredFile(name, ByteArray(0)).also { s.chatFiles[name] = it }
                // The message just posted is the conversation's last one, which the answer below
                // names by its id.
                postMessage(c, f.str(request, "message"), file, now)
                // the answer names the new message and its file, whose bytes the app then puts
                s.msg(NotificationChatFileProgress::class.java, "file" to s.chatFile(file), "idConversation" to c.id, "id" to c.messages.last().id)
            }
            is RequestCreateConversation -> {
                val c = s.conversations[f.int(request, "idConversation")] ?: s.conversationOf(f.str(request, "party"))
                // a known conversation asked for under another party key takes that key's members (participants added)
                f.str(request, "party").takeIf { it.isNotEmpty() && c.id == f.int(request, "idConversation") }?.let { c.party = it }
                f.str(request, "publicName").takeIf { it.isNotEmpty() }?.let { c.publicName = it }
                changed(s.msg(ResponseConversationInfo::class.java, "conversation" to s.partyInfo(c), "isNew" to true))
                // Every stream is told the conversation is new, while the caller's answer says it
                // is new only when it has no messages yet.
                s.msg(ResponseConversationInfo::class.java, "conversation" to s.partyInfo(c), "isNew" to c.messages.isEmpty())
            }
            is RequestSetChatReceived -> {
                val ids = f.ints(request, "items").toSet()
                // Ids that match no message are ignored; the unread counts are sent on the streams
                // either way.
                s.conversations.values.flatMap { it.messages }.filter { it.id in ids }.forEach { it.isNew = false }
                changed(s.unreadCounts())
                s.ack()
            }
            is RequestDeleteChat -> {
                val ids = f.ints(request, "conversationIds")
                // An id that matches no conversation is skipped silently, and the request still
                // succeeds.
                ids.forEach { id ->
                    if (s.conversations.remove(id) != null) changed(s.msg(NotificationConversationRemoved::class.java, "idConversation" to id))
                }
                s.ack()
            }
            is RequestUpdateConversation -> {
                val c = s.conversations[f.int(request, "idConversation")] ?: return s.ack(false, "No such conversation")
                // The archived flag is set to the request's value, so false unarchives the
                // conversation.
                c.archived = f.bool(request, "archived")
                changed(s.msg(ResponseConversationInfo::class.java, "conversation" to s.partyInfo(c)))
                s.ack()
            }
            is RequestCloseConversation -> {
                val id = f.int(request, "idConversation")
                if (s.conversations.remove(id) == null) return s.ack(false, "No such conversation")
                changed(s.msg(NotificationConversationRemoved::class.java, "idConversation" to id))
                s.ack()
            }
            is RequestGetMessages -> {
                val ids = f.ints(request, "ids").toSet()
                // Unknown ids are simply left out of the answer.
                s.messages(s.conversations.values.flatMap { it.messages }.filter { it.id in ids })
            }
            is RequestEditChatMessage -> {
                val id = f.int(request, "idMessage")
                val c = s.conversations.values.firstOrNull { c -> c.messages.any { it.id == id } } ?: return s.ack(false, "No such message")
                val m = c.messages.first { it.id == id }
                // The sender is compared with the session's extension, or with me when there is no
                // session.
                if (m.sender != (session?.extension ?: s.me)) return s.ack(false, "Not your message")
                m.text = f.str(request, "message")
                changed(s.msg(NotificationChatMessageChanged::class.java, "idMessage" to m.id, "idConversation" to c.id, "message" to m.text,
                    "editedAt" to s.dateTime(now), "msgGid" to "m${m.id}", "cnvGid" to "c${c.id}",
                    "recipients" to f.list(s.chatMessage(m), "recipients")))
                s.ack()
            }
            is ChatTyping -> {
                // the other sessions see who types in the conversation
                val typing = ProtoFields.copy(request, "idRecipient" to ((session?.extension ?: s.me).toIntOrNull() ?: 0))
                val wrapped = GenericMessage.fromMessage(typing)
                // The typing user's own session is left out, compared by identity.
                sessions.values.filter { it !== session }.forEach { other -> other.streams.forEach { it.add(wrapped) } }
                s.ack()
            }
            is RequestSetMessageEmoji -> {
                val id = f.int(request, "idMessage")
                val m = s.conversations.values.flatMap { it.messages }.firstOrNull { it.id == id } ?: return s.ack(false, "No such message")
                val who = session?.extension ?: s.me
                val emoji = f.str(request, "emoji")
                // A user holds at most one reaction per message: an empty emoji removes it, and
                // any other emoji replaces it.
                if (emoji.isEmpty()) m.reactions.remove(who) else m.reactions[who] = emoji
                // the changed message goes out as an edit does, its recipients carrying their reactions
                changed(s.msg(NotificationChatMessageChanged::class.java, "idMessage" to m.id, "idConversation" to m.conversationId, "message" to m.text,
                    "msgGid" to "m${m.id}", "cnvGid" to "c${m.conversationId}", "recipients" to f.list(s.chatMessage(m), "recipients")))
                s.ack()
            }
            is RequestTransferChatTo -> {
                // the conversation is handed to the colleague (an extension of this server), who handles it from now on
                val c = s.conversations[f.int(request, "chatId")] ?: return s.ack(false, "No such conversation")
                // The recipient's address is used, or its extNumber when the address is empty;
                // either way it must be an extension of this server.
                val to = (f.get(request, "recipient") as? ChatRecipient)?.let { f.str(it, "address").ifEmpty { f.str(it, "extNumber") } }
                if (to == null || to !in s.extensions) return s.ack(false, "No such colleague")
                c.takenBy = to
                changed(s.msg(NotificationChatTransferred::class.java, "partyInfo" to s.partyInfo(c), "transferredBy" to s.recipient(session?.extension ?: s.me)))
                s.ack()
            }
            is RequestForwardChatMessage -> {
                // the message, its text and its file, is copied into the picked conversation as the user's own
                val c = s.conversations[f.int(request, "dstIdConversation")] ?: return s.ack(false, "No such conversation")
                val id = f.int(request, "srcIdMessage")
                val m = s.conversations.values.flatMap { it.messages }.firstOrNull { it.id == id } ?: return s.ack(false, "No such message")
                // The forwarded message points at the same StoredFile object as the source
                // message, so a later upload to that name changes both.
                postMessage(c, m.text, m.file, now)
            }
            is RequestAgentTakesOverChat -> s.ack()

            // call history
            is RequestCallHistory -> s.history(f.str(request, "search"), f.int(request, "recordOffset"), f.int(request, "recordLimit"), f.int(request, "callType"))
            is RequestCallHistoryCount -> s.msg(ResponseCallHistoryCount::class.java,
                "count" to f.list(s.history(f.str(request, "search"), 0, 0, f.int(request, "callType")), "records").size)
            is RequestDeleteCallHistory -> {
                val ids = f.ints(request, "idList").toSet()
                // An empty id list clears the whole call history.
                if (ids.isEmpty()) s.callHistory.clear() else s.callHistory.removeAll { it.id in ids }
                s.ack()
            }
            is RequestResetMyMissedCalls -> { s.missedCalls = 0; changed(s.myInfo()); s.ack() }
            is RequestQueueCalls -> s.queueCalls(f.str(request, "search"), f.int(request, "recordOffset"), f.int(request, "recordLimit"),
                f.list(request, "queueNumbers").map { it.toString() })
            is RequestCallQualityReport -> s.msg(ResponseCallQualityReport::class.java, "quality" to
                listOfNotNull(s.callHistory.firstOrNull { it.id == f.int(request, "callId") }?.let { s.qualityReport(it) }))
            is RequestMonitor -> {
                // the extension's calls are monitored for the days asked (0 stops it); its info carries the expiry
                val ext = s.extensions[f.str(request, "dN")] ?: return s.ack(false, "No such extension")
                // days of 0 or less clears the expiry (null); 7 sets it to seven days from now, in
                // UTC.
                ext.monitorExpiration = f.int(request, "days").takeIf { it > 0 }?.let { LocalDateTime.now(ZoneOffset.UTC).withNano(0).plusDays(it.toLong()) }
                changed(s.myInfo())
                s.ack()
            }
            is RequestCallReport, is RequestSelectorCallerId, is RequestBlacklistAnonymous -> s.ack()

            // voicemail, greetings, recordings and files
            is RequestGetVoiceMails -> s.voicemailBox()
            is RequestSetVoiceMailHeard -> {
                val vm = s.voicemails[f.int(request, "id")] ?: return s.ack(false, "No such voicemail")
                // isNew is the inverse of the request's isHeard.
                vm.isNew = !f.bool(request, "isHeard")
                changed(s.myInfo())
                s.ack()
            }
            is RequestDeleteVoiceMail -> {
                val ids = f.ints(request, "ids") + f.int(request, "id")
                if (ids.none { s.voicemails.remove(it) != null }) return s.ack(false, "No such voicemail")
                changed(s.myInfo())
                s.ack()
            }
            is RequestPlayRecording -> {
                val r = s.recordings[f.int(request, "id")] ?: return s.ack(false, "No such recording")
                // The recording's id is only recorded in recordingsPlayedOnPhone; nothing is
                // played.
                s.recordingsPlayedOnPhone += r.id
                s.ack()
            }
            is RequestPlayVoiceMail, is RequestPlayVMGreetingOnPhone, is RequestRecordVMGreetingFromPhone -> s.ack()
            is RequestGetTranscription -> {
                val id = f.int(request, "id")
                // An unknown id answers with an empty transcription, not a failure.
                s.msg(ResponseGetTranscription::class.java, "id" to id, "transcription" to (s.recordings[id]?.transcription ?: ""))
            }
            is RequestGetFile -> {
                val folder = f.int(request, "folder")
                val id = f.int(request, "itemId")
                val name = f.str(request, "fileName")
                val content = when (folder) {
                    // A voicemail or recording is found by id first, then by file name. Any other
                    // folder is looked up by name in folders, then in chatFiles. When nothing is
                    // found, the answer is a failure ack.
                    UsersFolder.VoiceMailFolder.value -> (s.voicemails[id] ?: s.voicemails.values.firstOrNull { it.file.name == name })?.file?.content
                    UsersFolder.RecordingFolder.value -> (s.recordings[id] ?: s.recordings.values.firstOrNull { it.file.name == name })?.file?.content
                    else -> s.folders[folder]?.get(name)?.content ?: s.chatFiles[name]?.content
                } ?: return s.ack(false, "No such file")
                s.msg(ResponseFile::class.java, "content" to content)
            }
            is RequestGetFolder -> {
                val folder = f.int(request, "folder")
                // A folder with no entry in folders lists no files.
                val names = when (folder) {
                    UsersFolder.VoiceMailFolder.value -> s.voicemails.values.map { it.file.name }
                    UsersFolder.RecordingFolder.value -> s.recordings.values.map { it.file.name }
                    else -> s.folders[folder]?.keys?.toList() ?: emptyList()
                }
                s.msg(ResponseGetFolder::class.java, "folder" to folder, "files" to names)
            }
            is RequestDeleteFile -> {
                val folder = f.int(request, "folder")
                val name = f.str(request, "file")
                val removed = when (folder) {
                    // In the recording folder, the recording whose file has that name is removed
                    // by its id.
                    UsersFolder.RecordingFolder.value -> s.recordings.values.firstOrNull { it.file.name == name }?.let { s.recordings.remove(it.id) }
                    else -> s.folders[folder]?.remove(name)
                }
                if (removed == null) s.ack(false, "No such file") else s.ack()
            }
            is RequestGetGreetings -> s.greetingsInfo()
            is RequestSetGreetings -> {
                // Only keys already in greetings are written, each from the request field of the
                // same name; the loop walks a copy of the keys.
                for (key in s.greetings.keys.toList()) s.greetings[key] = f.str(request, key)
                s.ack()
            }
            is RequestGetRecordings -> s.recordingsList(f.bool(request, "personalOnly"),
                f.get(request, "filter")?.let { f.str(it, "text") } ?: "", f.str(request, "transcription"))
            is RequestDeleteRecording -> {
                val id = f.int(request, "id")
                val r = s.recordings[id] ?: return s.ack(false, "No such recording")
                // The delete flag removes the recording; without it, the archive flag is written,
                // so false unarchives.
                if (f.bool(request, "delete")) s.recordings.remove(id) else r.archived = f.bool(request, "archive")
                s.ack()
            }
            is RequestControlCallRecording, is RequestRecordCall -> s.ack()

            // meetings
            is RequestCreateConferenceScheduleTemplate ->
                s.msg(RequestUpsertScheduledConference::class.java, "conferencePIN" to (1000 + s.nextId() % 9000).toString(), "moderators" to s.me)
            is RequestGetConferenceSchedule -> {
                val id = f.int(request, "id")
                val pin = f.str(request, "pinCode")
                // An id of 0 together with an empty pin answers with s.newMeeting's schedule
                // instead of a lookup.
                if (id == 0 && pin.isEmpty()) return s.schedule(s.newMeeting())
                // The meeting is found by id first, then by pin.
                val m = s.meetings[id] ?: s.meetings.values.firstOrNull { it.pin == pin } ?: return s.ack(false, "No such meeting")
                s.schedule(m)
            }
            is RequestUpsertScheduledConference -> {
                val id = f.int(request, "id")
                if (f.bool(request, "deleteSchedule")) {
                    s.meetings.remove(id) ?: return s.ack(false, "No such meeting")
                    changed(s.conferences())
                    return s.ack()
                }
                // An unknown id, 0 included, creates a meeting with a fresh id.
                val m = s.meetings[id] ?: PhoneServerState.Meeting(s.nextId(), "", "", "", "", "", "", "", "", "").also { s.meetings[it.id] = it }
                m.name = f.str(request, "name"); m.description = f.str(request, "description")
                m.startAt = f.str(request, "startAtUTC"); m.endAt = f.str(request, "endAtUTC")
                // The PIN is the request's, else the one already held, else 1000 + id % 9000: for
                // id 9005 that gives "1005".
                m.pin = f.str(request, "conferencePIN").ifEmpty { m.pin.ifEmpty { (1000 + m.id % 9000).toString() } }
                m.participants = f.str(request, "internalParticipants"); m.moderators = f.str(request, "moderators")
                m.emails = f.str(request, "emails"); m.externalNumbers = f.str(request, "callToExternalNumbers")
                changed(s.conferences())
                s.schedule(m)
            }
            is RequestChangeConference -> {
                // without a pin: a number added to the ad-hoc conference of the account's calls, while there is one
                if (f.str(request, "pin").isEmpty() && f.str(request, "method").lowercase() == "add") {
                    // The number is stored only while some call is joined to the ad-hoc
                    // conference; nothing is sent on the streams.
                    if (s.conferenceConnections.isEmpty()) return s.ack(false, "No conference")
                    s.conferenceNumbers += f.str(request, "member")
                    return s.ack()
                }
                val m = s.meetings.values.firstOrNull { it.pin == f.str(request, "pin") } ?: return s.ack(false, "No such meeting")
                val member = f.str(request, "member")
                // participants is a comma-separated list; blank entries are dropped.
                val members = m.participants.split(',').filter { it.isNotBlank() }.toMutableList()
                // Adding ignores an empty member and one already listed. "delete" marks the
                // meeting inactive but keeps it. An unknown method changes nothing, yet the list
                // is still rewritten and sent out.
                when (f.str(request, "method").lowercase()) {
                    "add", "invite" -> if (member.isNotEmpty() && member !in members) members += member
                    "drop", "remove", "kick" -> members.remove(member)
                    "delete", "destroy", "end" -> m.active = false
                }
                // Writing the list back also drops the blank entries from the stored string.
                m.participants = members.joinToString(",")
                changed(s.conferences())
                s.ack()
            }
            is RequestJoinCallParticipantsToConference -> {
                // A meeting whose PIN matches is marked active and sent out; an unknown PIN is
                // ignored.
                s.meetings.values.firstOrNull { it.pin == f.str(request, "conferencePIN") }?.let { it.active = true; changed(s.conferences()) }
                // a call of the account named by its local connection joins the ad-hoc conference
                f.int(request, "localConnectionId").takeIf { it in s.localConnections.values }?.let { s.conferenceConnections += it }
                s.ack()
            }

            // queues
            is RequestSetQueueStatusForAll -> {
                val queueId = f.int(request, "queueId")
                val status = f.bool(request, "newQueueStatus")
                val me = session?.extension ?: s.me
                // queueId 0 means every queue. Only queues where the user is already an agent
                // change; the user is never added to a queue.
                s.queues.values.filter { queueId == 0 || it.id == queueId }.forEach { if (me in it.agents) it.agents[me] = status }
                // The extension's overall queue status follows only the every-queue case.
                if (queueId == 0) s.extensions[me]?.queueStatus = status
                changed(s.queuesInfo(), s.myInfo(), s.groups())
                s.ack()
            }
            is RequestSetQueueStatus -> {
                val me = session?.extension ?: s.me
                val queueId = f.int(request, "queueId")
                val status = f.bool(request, "newQueueStatus")
                s.queues.values.filter { queueId == 0 || it.id == queueId }.forEach { if (me in it.agents) it.agents[me] = status }
                if (queueId == 0) s.extensions[me]?.queueStatus = status
                changed(s.queuesInfo(), s.myInfo(), s.groups())
                s.ack()
            }
            is RequestSetQueueCallData -> {
                // An unknown id is ignored, and the request still succeeds.
                s.abandonedCalls.firstOrNull { it.id == f.int(request, "id") }?.dealStatus = f.int(request, "dealStatus")
                s.ack()
            }

            // the rest of the account
            is PushSubscriptionData -> {
                val instance = f.str(request, "instance")
                // An empty destination address removes that instance's subscription; otherwise the
                // request replaces whatever the instance had.
                if (f.str(request, "destinationAddress").isEmpty()) s.pushSubscriptions.remove(instance) else s.pushSubscriptions[instance] = request
                changed(s.myInfo())
                s.ack()
            }
            is RequestUpdatePushSubscriptions -> {
                (f.get(request, "subscriptions") as? PushSubscriptions)?.let { subs ->
                    if (f.int(subs, "action") == ActionType.FullUpdate.number) s.pushSubscriptions.clear()
                    // A FullUpdate clears all subscriptions first; any other action merges the new
                    // ones by instance.
                    f.list(subs, "items").filterIsInstance<PushSubscriptionData>().forEach { s.pushSubscriptions[f.str(it, "instance")] = it }
                }
                s.ack()
            }
            is RequestWelcomeEmail -> s.ack()
            else -> s.ack(false, "Not supported: " + (request?.javaClass?.simpleName ?: "unknown message"))
        }
    }

    /** Adds a message from the session's user to [c]; the other side's stream shows it, then the unread counts (the app adds each pushed message to its count until they come). */
    private fun postMessage(c: PhoneServerState.Conversation, text: String, file: PhoneServerState.StoredFile?, now: LocalDateTime): AbstractMessageLite {
        val s = state
        // The sender is always the state's me and not the session's extension. Since handle's edit
        // check compares against the caller, only a caller whose extension is me can edit such a
        // message.
        val m = PhoneServerState.ChatMessageData(s.nextId(), c.id, s.me, s.displayName(s.me), text, now, false, file)
        c.messages += m
        // Publishes the message, then the conversation, then the unread counts, to every stream,
        // the poster's own included.
        publish(s.messages(listOf(m)), s.msg(ResponseConversationInfo::class.java, "conversation" to s.partyInfo(c)), s.unreadCounts())
        return s.ack()
    }

    /** A message from [from] to the test user, as if another user wrote it (for tests and demos). */
    fun receiveChatMessage(from: String, text: String): Int = synchronized(state) {
        // Runs entirely under the state's lock, so it can't interleave with handle; the result is
        // the new message's id.
        val c = state.conversationOf(from)
        val m = PhoneServerState.ChatMessageData(state.nextId(), c.id, from, state.displayName(from), text, LocalDateTime.now(ZoneOffset.UTC).withNano(0), true)
        c.messages += m
        // the conversation first (a new one is announced before its message), then the message and the counts
        publish(state.msg(ResponseConversationInfo::class.java, "conversation" to state.partyInfo(c)), state.messages(listOf(m)), state.unreadCounts())
        m.id
    }

    /** A file message from [from] to the test user, as if another user sent it (for tests and demos). */
    fun receiveChatFile(from: String, name: String, content: ByteArray): Int = synchronized(state) {
        val c = state.conversationOf(from)
        // The file is stored under its name and replaces any earlier chat file of that name.
        val file = PhoneServerState.StoredFile(name, content).also { state.chatFiles[name] = it }
        val m = PhoneServerState.ChatMessageData(state.nextId(), c.id, from, state.displayName(from), "", LocalDateTime.now(ZoneOffset.UTC).withNano(0), true, file)
        c.messages += m
        publish(state.msg(ResponseConversationInfo::class.java, "conversation" to state.partyInfo(c)), state.messages(listOf(m)), state.unreadCounts())
        m.id
    }

    /** Changes another user's presence, as if that user did (for tests and demos). */
    fun setPresence(extension: String, profileId: Int, registered: Boolean = true): Unit = synchronized(state) {
        // An unknown extension changes nothing and sends nothing; otherwise only the groups are
        // sent out.
        val ext = state.extensions[extension] ?: return
        ext.profileId = profileId
        ext.registered = registered
        publish(state.groups())
    }
}
