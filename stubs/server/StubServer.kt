// StubServer: a plain stand-in for the servers the app talks to, for tests and local runs. It is not a
// rebuild of any real server: it was written from the app's own callers (WebserviceMDE, L2Service,
// WebserviceLServers, RemoteDataSourceLServers and the DTO/response classes) and serves, on 127.0.0.1
// only, the main API (form POSTs with an "action"), the servers getServers hands out (cmdc, L2, L6, l3,
// l4, l8, l9, dpush, FIMG: all of them this same server) and the panel's Wi-Fi access point (/post,
// /post1). Every answer is computed from the request and the state below; keys, options, cameras,
// addresses and master-key PIN codes come from stubs/server/seed.json, files from stubs/server/files.
// regPhone "sends" its one-time code by printing it and putting it in StubServer.codes.
package stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

private typealias J = Map<String, Any?>
private typealias MJ = MutableMap<String, Any?>

object StubServer : Dispatcher() {
    private val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
    private val rnd = SecureRandom()
    private val dir = File("stubs/server")
    private val full = listOf("getServers", "getKey", "getKeysAWA", "getAllOptions", "getVideo", "getAllNotifications")
    private var server: MockWebServer? = null
    private var base = ""
    private var seed: J = emptyMap()
    private val phones = mutableMapOf<String, Phone>()
    private val panels = mutableMapOf<String, MutableList<String>>()
    private val opens = mutableMapOf<String, Int>()

    /** The one-time codes regPhone "sent", by phone number (digits only). */
    val codes: MutableMap<String, String> = ConcurrentHashMap()

    /** The messenger each phone asked for its code by (addMessengerForAuth), by phone number (digits only). */
    val messengers: MutableMap<String, String> = ConcurrentHashMap()

    /** The calls the app logged by /app/fixedCall, by phone number (digits only), each with the fields sent. */
    val callLogs: MutableMap<String, MutableList<Map<String, String>>> = ConcurrentHashMap()
    /** A critical state the server holds for a phone (digits only), e.g. "11" an ad is due, "13" its keys are
     *  blocked: every main-API answer to that phone carries it. */
    val critical: MutableMap<String, String> = ConcurrentHashMap()

    /** Per phone: what it holds (code -> its own changes to the seed entry) and what it has pending. */
    private class Phone(val keys: MutableMap<String, MJ>, val awa: MutableMap<String, MJ>,
                        val videos: MutableMap<String, MJ>, val notes: MutableList<MJ>) {
        var code = ""
        var token = ""
        var warning = ""
        val pending = linkedSetOf<String>()
        val children = mutableMapOf<String, MutableList<MJ>>()
        val calls = mutableListOf<MJ>()
        val links = mutableListOf<MJ>()
    }

    /** Starts on 127.0.0.1 (port 0: any free port) with fresh state; returns the base URL, ending in "/". */
    fun start(port: Int = 0): String {
        stop()
        synchronized(this) {
            seed = gson.fromJson(File(dir, "seed.json").readText(), object : TypeToken<J>() {}.type)
            phones.clear(); panels.clear(); opens.clear(); codes.clear(); callLogs.clear(); critical.clear(); messengers.clear()
        }
        server = MockWebServer().also { it.dispatcher = this; it.start(InetAddress.getByName("127.0.0.1"), port) }
        base = "http://127.0.0.1:${server!!.port}/"
        return base
    }

    fun stop() {
        server?.shutdown()
        server = null
    }

    @JvmStatic
    fun main(args: Array<String>) {
        println("StubServer listening at " + start(args.firstOrNull()?.toInt() ?: 8080))
        Thread.currentThread().join()
    }

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        if (request.method == "HEAD") return MockResponse()
        val body = request.body.readUtf8()
        val p: J = if (request.getHeader("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded"))
            body.split('&').filter { '=' in it }.associate {
                val (k, v) = it.split('=', limit = 2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
        else runCatching { gson.fromJson<J>(body, object : TypeToken<J>() {}.type) }.getOrNull() ?: emptyMap()
        val path = request.requestUrl!!.encodedPath.replace(Regex("/+"), "/")
        val host = request.getHeader("Host").orEmpty()
        return when (path) {
            "/post" -> json(mapOf("status" to (p.isNotEmpty()).toString()))
            "/post1" -> json(mapOf("status" to if (p.s("request") == "itWork") "OK" else "unknown request"))
            // The link a universal push gives for its file: the hash in the body is all it asks for.
            "/files" -> file((seed["files"] as J)[p.s("hash")])
            else -> if (path in lPaths || p.s("action") !in open) {
                val m = digits(p.s("mobile"))
                val ph = phones[m]?.takeIf { it.token != "" && it.token == p.s("token") }
                if (ph == null) json(err("Session expired, log in again", "12"))
                else if (path in lPaths) lServer(path, p, ph, m, host)
                else json((mde(p, ph, m) as J).let { a -> critical[m]?.let { a + ("critical" to it) } ?: a })
            } else json(login(p))
        }
    }

    private val open = setOf("regPhone", "sendPin", "addMessengerForAuth")
    private val lPaths = setOf("/itWork", "/openDoor", "/app/getVideoBroadcastByProtocol", "/app/fixedVideoTranslate",
        "/app/getVideoArchiveRecord", "/app/getRecordStoragePeriod", "/app/fixedCall", "/app/call", "/app/getParam",
        "/app/setParam", "/app/setWifi", "/app/autoOpenAdd", "/notification/getAll", "/notification/getUnread",
        "/notification/update", "/getFilePhoto", "/getFileVideo", "/file/getSverka", "/getFileMarketing", "/getIcons")

    private fun login(p: J): Any? {
        val m = digits(p.s("mobile"))
        if (m.isEmpty()) return err("Enter the phone number")
        return when (p.s("action")) {
            "regPhone" -> {
                val c = (1..6).joinToString("") { rnd.nextInt(10).toString() }
                phone(m).code = c
                codes[m] = c
                println("[StubServer] SMS to $m: $c")
                ok(null)
            }
            "sendPin" -> {
                val ph = phones[m]
                if (ph == null || ph.code == "" || ph.code != p.s("otp")) return err("Wrong code")
                ph.code = ""
                ph.token = (1..16).joinToString("") { "%02x".format(rnd.nextInt(256)) }
                ph.pending += full
                ok(mapOf("PhoneNumber" to m, "Token" to ph.token))
            }
            else -> ok(res(p.s("messenger").also { messengers[m] = it }))
        }
    }

    private fun mde(p: J, ph: Phone, m: String): Any? {
        val code = p.s("codeKey")
        val mp = p.s("codeMP")
        val uid = p.s("uid")
        val child = digits(p.s("childMobile"))
        return when (p.s("action")) {
            "logOut" -> { ph.token = ""; ok(res("OK")) }
            "delAccount" -> { phones.remove(m); ok(res("OK")) }
            "checkCritical", "addTokenForVoipPush" -> ok(res("OK"))
            "logApp" -> ok(res(p.s("countRecord")))
            "modLanguage" -> ok(res(p.s("newLang")))
            "requestUpdate" -> ok(mapOf("update" to (if (p.s("forced") == "true") full + ph.pending else ph.pending).distinct()))
            "gotUpdate" -> { ph.pending -= p.s("gotUpdate"); ok(res("OK")) }
            "getServers" -> ok(listOf("L2", "L6", "FIMG", "cmdc", "dpush", "l3", "l4", "l8", "l9")
                .map { mapOf("server" to it, "domen" to base.trimEnd('/')) })
            "getKey" -> ok(ph.keys.mapNotNull { (c, ov) -> keyView(c, ov) }, ph.warning)
            "getNewKey" -> ph.keys[code]?.let { ok(keyView(code, it)) } ?: err("Key not found")
            "getKeysAWA" -> ok(ph.awa.mapNotNull { (c, ov) -> find("awaKeys", "codeKey", c)?.plus(ov) })
            "getDataOption" -> if (code in ph.keys) ok(mapOf(p.s("option") to data(code)[p.s("option")]))
                else err("Key not found")
            "getAllOptions" -> ok(seed["options"])
            "getVideo" -> ok(ph.videos.mapNotNull { (c, ov) -> find("videos", "codeKey", c)?.plus(ov) })
            "getNewVideo" -> ph.videos[code]?.let { ov -> find("videos", "codeKey", code)?.let { ok(it + ov) } }
                ?: err("Video not found")
            "changeSettingKey" -> edit(ph.keys[p.s("Code")], p, "Color", "Icon", "Nickname")
            "changeSettingKeyAWA" -> edit(ph.awa[p.s("Code")], p, "Color", "Icon", "Nickname")
            "modSettingVideo" -> edit(ph.videos[p.s("Code")], p, "Color", "Icon", "Nickname")
            "saveOrder" -> {
                val target = when (p.s("type")) { "video" -> ph.videos; "AWA" -> ph.awa; else -> ph.keys }
                gson.fromJson<List<J>>(p.s("order"), object : TypeToken<List<J>>() {}.type)
                    .forEach { target[it.s("Code")]?.put("indexNumber", it.s("indexNumber")) }
                ok(res("OK"))
            }
            "delVideoTranslate" -> if (ph.videos.remove(code) != null) ok(res("OK")) else err("Video not found")
            "getAddresses" -> ok(seed["addresses"])
            "getOpportunity" -> if (find("addresses", "IDAdd", p.s("ID_address")) != null) ok(res("OK"))
                else err("Address not found")
            "verificationForReceipt" -> if (find("addresses", "Room", p.s("roomNumber")) != null) ok(res("OK"))
                else err("Room not found")
            "findMobileInDB" -> if (child in phones || child in seed["users"] as List<*>)
                ok(mapOf("result" to "1", "ID_Child" to child)) else ok(mapOf("result" to "0"), "Number not found")
            "getParamsByKey" -> ph.keys[code]?.let { ok(mapOf("KeyParrent" to code,
                "mobileMasterKey" to (it["parent"] ?: m))) } ?: err("Key not found")
            "getChildKeys" -> ph.keys[code]?.let { ok(owner(m, code, keyView(code, it)) + ph.children[code].orEmpty()) }
                ?: err("Key not found")
            "getChildKeysAWA" -> awaBy(ph, uid)?.let { ok(owner(m, it.s("codeKey"), it + ph.awa[it.s("codeKey")]!!) +
                ph.children[uid].orEmpty()) } ?: err("Key not found")
            "addChildKey", "addChildKeyAWA" -> {
                val awa = p.s("action") == "addChildKeyAWA"
                if (if (awa) awaBy(ph, uid) == null else code !in ph.keys) return err("Key not found")
                if (child.isEmpty() || child == m) return err("Wrong phone number")
                val opts = opts(p.s("options"))
                val list = ph.children.getOrPut(if (awa) uid else code) { mutableListOf() }
                list.removeAll { it["PhoneNumber"] == child }
                list += mutableMapOf("expirationDate" to p.s("expirationDate"), "Name" to p.s("FIO"),
                    "PhoneNumber" to child, "ID_contact" to child, "KeyCode" to code, "options" to opts)
                val held = phone(child)
                (if (awa) held.awa else held.keys)[code] = mutableMapOf("isMasterKey" to "0", "parent" to m,
                    "expirationDate" to p.s("expirationDate"), "maxCountForwards" to p.s("maxCountForwards").ifEmpty { "1" })
                held.pending += if (awa) "getKeysAWA" else "getNewKey_$code"
                if (awa) ok(res("OK")) else ok(opts.associateWith { true })
            }
            "editChildKey", "editChildKeyAWA" -> {
                val awa = p.s("action") == "editChildKeyAWA"
                // The holder's own row of their master key (as getChildKeys lists it) stands for the key itself.
                val own = if (awa || child != m) null else ph.keys[code]
                val c = own?.let { owner(m, code, keyView(code, it)).singleOrNull()?.toMutableMap() }
                    ?: ph.children[if (awa) uid else code]?.find { it["PhoneNumber"] == child }
                    ?: return err("Child key not found")
                val add = opts(p.s("options_add"))
                val del = opts(p.s("options_del"))
                c["Name"] = p.s("FIO")
                c["expirationDate"] = p.s("expirationDate")
                c["options"] = (c["options"] as List<*>).map { "$it" } - del.toSet() + add
                if (own != null) own += mapOf("Nickname" to c["Name"], "expirationDate" to c["expirationDate"], "options_exist" to c["options"])
                else if ((c["options"] as List<*>).isEmpty()) {   // a key left with no service is taken back
                    ph.children[if (awa) uid else code]?.remove(c)
                    phones[child]?.let { (if (awa) it.awa else it.keys).remove(code); it.pending += if (awa) "getKeysAWA" else "delKey_$code" }
                } else phones[child]?.let { (if (awa) it.awa else it.keys)[code]?.put("expirationDate", p.s("expirationDate")) }
                if (awa) ok(res("OK")) else ok((add + del).associateWith { true } + mapOf("Name" to true, "expirationDate" to true))
            }
            "delChildKey", "delChildKeyAWA" -> {
                val awa = p.s("action") == "delChildKeyAWA"
                val mine = if (awa) ph.awa else ph.keys
                val view = mine[code]?.let { if (awa) find("awaKeys", "codeKey", code)?.plus(it) else keyView(code, it) }
                if (child == m && view != null && view.s("isMasterKey") != "1") {
                    phones["${mine.remove(code)?.get("parent")}"]?.children?.get(if (awa) uid else code)?.removeAll { it["PhoneNumber"] == m }
                    return ok(res("OK"))
                }
                if (ph.children[if (awa) uid else code]?.removeAll { it["PhoneNumber"] == child } != true)
                    return err("Child key not found")
                phones[child]?.let {
                    (if (awa) it.awa else it.keys).remove(code)
                    it.pending += if (awa) "getKeysAWA" else "delKey_$code"
                }
                ok(res("OK"))
            }
            "delMasterKey" -> {
                ph.keys.remove(code) ?: return err("Key not found")
                val gone = ph.children.remove(code).orEmpty()
                gone.forEach { c -> phones["${c["PhoneNumber"]}"]?.let { it.keys.remove(code); it.pending += "delKey_$code" } }
                ok(mapOf("result" to "OK", "countRemoveKeys" to (gone.size + 1).toString()))
            }
            "delMasterKeyAWA" -> if (ph.awa.remove(code) != null) { ph.children.remove(uid); ok(res("OK")) }
                else err("Key not found")
            "regDeviceAWA" -> find("awaKeys", "uid", uid)?.let {
                ph.awa.getOrPut(it.s("codeKey")) { mutableMapOf() }
                ph.pending += "getKeysAWA"
                ok(res("OK"))
            } ?: err("Unknown device")
            "notifieAutoOpenAWA" -> if (code in ph.awa) ok(res("OK")) else err("Key not found")
            "sendPushParentalControl" -> if (code in ph.keys) {
                // The phone that gave this key gets a Text push naming the key and who opened it.
                phones[ph.keys[code]?.get("parent")?.toString()]?.notes?.let { notes ->
                    val id = (notes.maxOfOrNull { (it["ID"] as Number).toLong() } ?: 0L) + 1
                    notes += mutableMapOf("ID" to id, "statusPUSH" to 1L,
                        "createDateTime" to LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                        "textPUSH" to gson.toJson(mapOf("action" to "Text", "Action" to "Text", "pushID" to "$id",
                            "title" to find("keys", "codeKey", code)?.get("Nickname"), "Message" to m)))
                }
                ok(res("OK"))
            } else err("Key not found")
            "getInfoByPinCode" -> find("keys", "pin", p.s("pin"))?.let {
                val d = data(it.s("codeKey"))
                ok(mapOf("adress" to it["Address"], "provider" to d["provider"], "dealer" to d["dealer"], "Dkey" to d["Dkey"]))
            } ?: err("Wrong PIN code")
            "regKeyByPinCode", "regKeyActivation14Code" -> (if (p.s("action") == "regKeyByPinCode") find("keys", "pin", p.s("pin"))
                else list("keys").find { it["pin"] != null && it.s("codeMP") == mp && it.s("roomNumber") == p.s("room") })?.let {
                val c = it.s("codeKey")
                ph.keys.getOrPut(c) { mutableMapOf() }
                ph.pending += "getNewKey_$c"
                ok(mapOf("result" to "OK", "codeKey" to c))
            } ?: err("Wrong PIN code")
            "getPossibility" -> if (byMp(ph, mp) == null) err("Key not found")
                else ok(mapOf("openCall" to ph.calls.filter { it["codeMP"] == mp }, "openLink" to ph.links.filter { it["codeMP"] == mp }))
            "getPossibilityByMP" -> byMp(ph, mp)?.let {
                ok(mapOf("possibility" to (it["options_exist"] as List<*>).filter { o -> o == "openLink" || o == "openCall" }))
            } ?: err("Key not found")
            "addOpenLink" -> {
                byMp(ph, mp) ?: return err("Key not found")
                val link = base + "link/" + (1..6).joinToString("") { "%02x".format(rnd.nextInt(256)) }
                val until = LocalDateTime.now().plusHours(p.s("hours").toLongOrNull() ?: return err("Wrong hours"))
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                ph.links += mutableMapOf("codeMP" to mp, "link" to link, "dt_close" to until)
                ok(mapOf("link" to link, "dt_close" to until))
            }
            "delOpenLink" -> if (ph.links.removeAll { it["codeMP"] == mp && it["link"] == p.s("link") }) ok(res("OK"))
                else err("Link not found")
            "addOpenCall" -> {
                byMp(ph, mp) ?: return err("Key not found")
                ph.calls.removeAll { it["codeMP"] == mp && it["childMobile"] == child }
                val sluice = mp + (ph.calls.size + 1)
                ph.calls += mutableMapOf("codeMP" to mp, "childMobile" to child, "numberSluice" to sluice,
                    "nickname" to p.s("nickname"), "dt_close" to p.s("dt_close"))
                ok(mapOf("result" to "OK", "numberSluice" to sluice))
            }
            "delOpenCall" -> if (ph.calls.removeAll { it["codeMP"] == mp && it["childMobile"] == child }) ok(res("OK"))
                else err("Call not found")
            "isDigitalIntercom" -> ok(mapOf("isDI" to (intercomPanel(mp) != null)))
            "getAddressesForDigitalIntercom", "getPhonesAndAddressesForDigitalIntercom" ->
                if (intercomPanel(mp) == null) err("Key not found") else ok(mapOf("listOfAddresses" to seed["intercom"]))
            "getPhonesForDigitalIntercom" -> find("intercom", "id", p.s("ID_address"))?.let {
                ok(mapOf("Phones" to it["Phones"], "BLE" to it["BLE"]))
            } ?: err("Address not found")
            else -> err("Unknown action")
        }
    }

    private fun lServer(path: String, p: J, ph: Phone, m: String, host: String): MockResponse {
        val mp = p.s("codeMP")
        val uid = p.s("uid")
        val video = ph.videos.keys.mapNotNull { find("videos", "codeKey", it) }.find { it.s("codeMP") == mp }
        val panel = if (awaBy(ph, uid) == null) null else panels.getOrPut(uid) {
            mutableListOf("$uid;0;0;1;;0;1;;", "0;0;;", "1;0;;", "2;0;;")
        }
        return when (path) {
            // A photo-call snapshot and an archive clip are asked for by the hash the app makes of their push.
            "/getFilePhoto" -> file(list("photos").find { byMp(ph, it.s("codeMP")) != null && photoHash(it) == p.s("hash") }?.get("file"))
            "/getFileVideo" -> file(list("clips").find { c -> clipHash(c, m) == p.s("hash") &&
                ph.videos.keys.any { find("videos", "codeKey", it)?.s("codeMP") == c.s("codeMP") } }?.get("file"))
            "/file/getSverka", "/getFileMarketing", "/getIcons" ->
                file((seed["files"] as J)[p.s("hash").ifEmpty { p.s("id") }.ifEmpty { p.s("path") }])
            else -> json(when (path) {
                "/itWork", "/app/fixedVideoTranslate" -> ok(res("OK"))
                "/openDoor" -> {
                    val keys = ph.keys.keys.map { data(it)["mqtt"] as J? }.map { it?.get("topicCommand") to it?.get("openCommand") } +
                        ph.awa.keys.mapNotNull { find("awaKeys", "codeKey", it) }.map { it["mqtt"] to it["text"] }
                    if (p.s("topic") to p.s("command") in keys) ok(res("OK")) else err("No key for this door")
                }
                "/app/getVideoBroadcastByProtocol" -> video?.let {
                    ok(mapOf("login" to m, "password" to ph.token.take(8), "url" to "$host/live/$mp",
                        "protocol" to if (p.s("protocol") == "WebRTC") "https://" else "rtsp://"))
                } ?: err("Camera not found")
                "/app/getVideoArchiveRecord" -> if (video?.s("Record") == "1") ok(res("OK")) else err("No archive for this camera")
                "/app/getRecordStoragePeriod" -> video?.let { ok(mapOf("recordStoragePeriod" to it["recordStoragePeriod"], "result" to "OK")) }
                    ?: err("Camera not found")
                "/app/fixedCall" -> if (p.s("callID") != "") {
                    callLogs.getOrPut(m) { CopyOnWriteArrayList() } += p.mapValues { it.value.toString() }
                    ok(res("OK"))
                } else err("No call id")
                "/app/call" -> if (intercomPanel(mp) == null) err("Key not found") else ok(mapOf("login" to m,
                    "password" to ph.token.take(8), "link" to host.substringBefore(':') + ":5060", "numberGroup" to mp + p.s("numberRoom")))
                "/app/getParam" -> panel?.let { ok(mapOf("result" to "OK", "list" to it)) } ?: err("Panel not found")
                "/app/setParam" -> panel?.let {
                    it[0] = (listOf(uid) + listOf("autoOpen", "blockFrom", "blockTo", "gmt", "lifeAutoOpen", "ringing", "typePanel")
                        .map { k -> p.s(k) } + it[0].split(";").last()).joinToString(";")
                    ok(res("OK"))
                } ?: err("Panel not found")
                "/app/setWifi" -> panel?.let {
                    val i = p.s("index").toIntOrNull()?.takeIf { i -> i in 0..2 } ?: return json(err("Wrong index"))
                    it[i + 1] = "$i;1;${p.s("ssid")};${p.s("pass")}"
                    ok(res("OK"))
                } ?: err("Panel not found")
                "/app/autoOpenAdd" -> panel?.let { ok(res("true;" + opens.merge(uid, 1, Int::plus))) } ?: err("Panel not found")
                "/notification/getAll" -> ok(mapOf("listOfNotifications" to ph.notes))
                "/notification/getUnread" -> ok(mapOf("list" to ph.notes.filter { (it["statusPUSH"] as Number).toInt() <= 1 }))
                else -> {
                    val ids = (p["pushID"] as? List<*>).orEmpty().map { "$it" }
                    ph.notes.filter { "${it["ID"]}" in ids }.forEach { it["statusPUSH"] = p.s("pushStatus").toLongOrNull() ?: 0L }
                    ok(res("OK"))
                }
            })
        }
    }

    private fun file(name: Any?) = if (name == null) json(mapOf("error" to true, "message" to "File not found"), 400)
        else MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(Buffer().write(File(dir, "files/$name").readBytes()))

    /** The app's file hash: SHA-256 three times over (the text, then each digest), in hex. */
    private fun hash(text: String): String {
        var d = text.toByteArray()
        repeat(3) { d = MessageDigest.getInstance("SHA-256").digest(d) }
        return d.joinToString("") { "%02x".format(it) }
    }

    /** A snapshot's: month, minute, second, size, day, hour and year of its "dd-MM-yyyy HH:mm:ss" time. */
    private fun photoHash(f: J): String {
        val (date, time) = f.s("dateTime").split(" ")
        val (day, month, year) = date.split("-")
        val (hour, minute, second) = time.split(":")
        return hash(month + minute + second + f.s("sizeFile") + day + hour + year)
    }

    /** A clip's: its row, the key's last nine digits, then for each digit before those the phone digit it points at. */
    private fun clipHash(f: J, m: String): String {
        val key = f.s("key")
        val code = m.takeLast(9)
        return hash(f.s("idRows") + key.takeLast(9) + key.dropLast(9).map { code[maxOf(it.digitToInt() - 1, 0)] }.joinToString(""))
    }

    /** Tests: this phone's key [code] is sent from now on with a crc one off, as a damaged record would be. */
    @Synchronized
    fun damageKey(phone: String, code: String) { phones[digits(phone)]?.keys?.get(code)?.put("damaged", true) }

    /** Tests: getKey answers this phone with the server's [warning] from now on. */
    @Synchronized
    fun warn(phone: String, warning: String) { phones[digits(phone)]?.warning = warning }

    /** A key as getKey sends it: the seed entry with the phone's changes and the crc the app checks. */
    private fun keyView(code: String, changes: J): J? {
        val k = (find("keys", "codeKey", code) ?: return null) - "data" - "pin" + changes - "parent" - "damaged"
        return k + ("crc" to (crc(k, data(code)) + if (changes["damaged"] == true) 1 else 0).toString())
    }

    /**
     * The check of KeyRepositoryImpl.getChecksumForKey on the Key that KeyDto.toKey makes: the hex colour after
     * its first character, plus the length of the key's fields (options fetched by getDataOption included)
     * joined, times the numeric code. Nulls join as "null" where the app's Key keeps them nullable.
     */
    private fun crc(k: J, d: J): Long {
        fun has(list: String, o: String) = (k[list] as List<*>?)?.contains(o) == true
        fun part(o: String, vararg f: String) = (d[o] as J?)?.let { m -> f.joinToString("") { "${m[it]}" } } ?: ""
        fun partner(o: String) = if (has("promo", o) && d[o] != null) ((d[o] as J)["Title"] ?: "").toString() +
            part(o, "Image", "LinkKey", "LinkImg") else ""
        val mqtt = if (has("options_exist", "mqtt")) d["mqtt"] as J? else null
        val index = k.s("indexNumber").ifEmpty { "0" }.toInt()
        val all = k.s("Icon") + k.s("Color") + (mqtt?.get("topicCommand") ?: "") + k.s("codeKey") + k.s("Address") +
            (mqtt?.get("openCommand") ?: "") + index + (k["expirationDate"] ?: "0000-00-00  00:00:00") + k["TypeKey"] +
            k.s("isMasterKey") + k["codeMP"] + partner("dealer") + partner("provider") + partner("Dkey") +
            (if (has("options_exist", "ble")) part("ble", "uuidOpenKey", "uuidStatusInfo", "commandConnectionKey",
                "commandOpenKey", "nameDevice", "uuidConnectionKey", "uuidService") else "") +
            (if (has("options_exist", "access")) part("access", "type", "time", "message") else "") +
            listOf("options_exist", "promo", "options_available")
                .joinToString("") { (k[it] as List<*>?)?.joinToString(",")?.replace(",", "")?.trim() ?: "" }
        return k.s("Color").removeRange(0, 1).toUInt(16).toLong() + all.length * k.s("codeKey").toInt()
    }

    /** The holder's own row that getChildKeys lists first for a master key (none for a key given to them). */
    private fun owner(m: String, code: String, k: J?) = if (k?.s("isMasterKey") != "1") emptyList() else
        listOf(mapOf("expirationDate" to (k["expirationDate"] ?: "0000-00-00 00:00:00"), "Name" to k["Nickname"],
            "PhoneNumber" to m, "ID_contact" to m, "KeyCode" to code, "options" to k["options_exist"]))

    private fun phone(m: String) = phones.getOrPut(m) {
        fun held(name: String) = list(name).filter { it["pin"] == null }
            .associate { it.s("codeKey") to mutableMapOf<String, Any?>() }.toMutableMap()
        Phone(held("keys"), held("awaKeys"), held("videos"), list("notifications").mapTo(mutableListOf<MJ>()) { HashMap(it) })
    }

    @Suppress("UNCHECKED_CAST")
    private fun list(name: String) = seed[name] as List<J>
    private fun find(name: String, field: String, value: String) = list(name).find { value != "" && it.s(field) == value }
    private fun data(code: String) = find("keys", "codeKey", code)?.get("data") as J? ?: emptyMap()
    private fun byMp(ph: Phone, mp: String) = ph.keys.keys.mapNotNull { find("keys", "codeKey", it) }.find { it.s("codeMP") == mp }
    /** A digital intercom panel, whoever holds its key: the seed key with this codeMP and the option. */
    private fun intercomPanel(mp: String) = find("keys", "codeMP", mp)?.takeIf { (it["options_exist"] as List<*>).contains("digitalIntercom") }
    private fun awaBy(ph: Phone, uid: String) = find("awaKeys", "uid", uid)?.takeIf { it.s("codeKey") in ph.awa }
    private fun edit(held: MJ?, p: J, vararg f: String) =
        if (held == null) err("Key not found") else { f.forEach { held[it] = p.s(it) }; ok(res("OK")) }

    private fun J.s(k: String) = this[k]?.toString() ?: ""
    /** An option list as the app sends it: "[a, b]", its names quoted or not. */
    private fun opts(v: String) = v.trim('[', ']').split(',').map { it.trim().trim('"') }.filter { it != "" }
    private fun digits(s: String) = s.filter { it.isDigit() }
    private fun res(r: String) = mapOf("result" to r)
    private fun ok(data: Any?, warning: String = "") =
        mapOf("error" to false, "critical" to "10", "message" to "", "warning" to warning, "DATA" to data)
    private fun err(message: String, critical: String = "10") =
        mapOf("error" to true, "critical" to critical, "message" to message, "warning" to "")
    private fun json(body: Any?, code: Int = 200) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))
}
