/*
 * Stand-in for the app's own backend (the base URL in AiDrawNetConfig: accounts, tokens, config
 * lists, upload tokens and file storage, drawing tasks, pay items, orders) and for the WeChat and
 * QQ web calls of ThirdPartyLoginApi, on this machine. The drawing is a renderer: a finished task
 * gets plain images. Billing is a stand-in: orders stay unpaid; only test code marks one paid
 * (markPaid). Start it with main() and point the app at it with -Dwallpaper.server=<its url>.
 */
package com.brareto.stubserver

import com.brareto.architecture.network.ApiCreator
import com.brareto.wallpaper.account.bean.QQUserInfoBean
import com.brareto.wallpaper.account.bean.WxAcessTokenBean
import com.brareto.wallpaper.account.bean.WxUserInfoBean
import com.brareto.wallpaper.common.bean.BaseBean
import com.brareto.wallpaper.common.bean.BasePageBean
import com.brareto.wallpaper.common.provider.account.LoginInfoRESP
import com.brareto.wallpaper.common.provider.account.UserInfo
import com.brareto.wallpaper.common.provider.account.VipInfo
import com.brareto.wallpaper.main.bean.ArtTypeBean
import com.brareto.wallpaper.main.bean.ArtTypeTagBean
import com.brareto.wallpaper.main.bean.AvatarCheckBean
import com.brareto.wallpaper.main.bean.BannerBean
import com.brareto.wallpaper.main.bean.ConfigInfo
import com.brareto.wallpaper.main.bean.ResponseNewSubmitAiTask
import com.brareto.wallpaper.main.bean.ResponseUploadFileToken
import com.brareto.wallpaper.main.bean.SubmitSizeBean
import com.brareto.wallpaper.main.bean.TaskInfoBean
import com.brareto.wallpaper.main.bean.UploadFileTokenInfo
import com.brareto.wallpaper.pay.bean.OrderBeanRESP
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

class StubServer(port: Int = 0, private val waitSeconds: Long = 20) {

    class ApiError(val code: Int, message: String) : Exception(message)

    private class Account(
        val id: String, val loginType: Int, val openId: String, val email: String,
        val password: String, val name: String, val image: String, val gender: String,
        val city: String, val registerTime: Long,
    ) {
        var vipStart = 0L
        var vipEnd = 0L
        var avatarCredit = 0
    }

    private class Session(val account: Account, val accessToken: String, val vipToken: String)

    private class Task(
        val id: String, val account: Account, val form: Map<String, String>, val width: Int,
        val height: Int, val count: Int, val created: Long,
    ) {
        val images = ArrayList<String>()
    }

    private class Order(val id: String, val account: Account, val product: JsonObject) {
        var paid = false
    }

    private val gson = Gson()
    private val data: JsonObject = javaClass.getResourceAsStream("stub-data.json")!!
        .reader(Charsets.UTF_8).use { gson.fromJson(it, JsonObject::class.java) }
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val files: Path = Files.createTempDirectory("stubserver")
    private val accounts = ArrayList<Account>()
    private val sessions = HashMap<String, Session>()
    private val uploadTokens = HashMap<String, String>()
    private val wxTokens = HashMap<String, String>()
    private val tasks = ArrayList<Task>()
    private val orders = HashMap<String, Order>()
    private var lastId = 0L

    val url: String get() = "http://127.0.0.1:${http.address.port}"
    private val filesUrl: String get() = "$url/files/"

    fun start(): StubServer = apply {
        http.createContext("/") { exchange ->
            try {
                synchronized(this) { handle(exchange) }
            } catch (e: Exception) {
                e.printStackTrace()
                send(exchange, 500, "text/plain", (e.message ?: "error").toByteArray())
            }
        }
        http.start()
    }

    fun stop() = http.stop(0)

    /** Billing stand-in for tests only: the order is paid and its product granted. */
    @Synchronized
    fun markPaid(orderId: String) {
        val order = orders[orderId] ?: throw IllegalArgumentException("no order $orderId")
        if (order.paid) return
        order.paid = true
        val account = order.account
        val days = order.product.get("vipDays")?.asLong ?: 0L
        if (days > 0) {
            val now = System.currentTimeMillis()
            if (account.vipEnd < now) account.vipStart = now
            account.vipEnd = maxOf(account.vipEnd, now) + TimeUnit.DAYS.toMillis(days)
        }
        account.avatarCredit += order.product.get("avatarCount")?.asInt ?: 0
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val params = HashMap<String, String>()
        parseForm(exchange.requestURI.rawQuery, params)
        if (path.startsWith("/files/")) return serveFile(exchange, path.removePrefix("/files/"))
        if (path == "/upload") return upload(exchange, params)
        val body = exchange.requestBody.readBytes()
        if (exchange.requestHeaders.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true) {
            parseForm(String(body, Charsets.UTF_8), params)
        }
        val answer: Any = try {
            when {
                path.endsWith("/sns/oauth2/access_token") -> wxAccessToken(params)
                path.endsWith("/sns/userinfo") -> wxUserInfo(params)
                path.endsWith("/user/get_user_info") -> qqUserInfo(params)
                else -> BaseBean(backend(path, params, exchange), ApiCreator.SUCCESS_CODE, "success")
            }
        } catch (e: ApiError) {
            BaseBean<Any>(null, e.code, e.message ?: "", e.code)
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).toByteArray())
    }

    private fun backend(path: String, p: Map<String, String>, exchange: HttpExchange): Any? {
        val endpoint = ENDPOINTS.firstOrNull { path.endsWith("/$it") } ?: throw ApiError(404, "no such endpoint")
        when (endpoint) {
            "user/login/userLogin" -> return login(p)
            "source/paramConf/selectConfigList" -> return configList()
            "source/payItem/list" -> return payItems(int(p, "type"), int(p, "goodType"))
            "source/artTypeTag/list" -> return page(dataList("artTypeTags", ArtTypeTagBean::class.java), p) { it }
            "source/artType/list" -> {
                val tagId = int(p, "tagId")
                return page(dataList("artTypes", ArtTypeBean::class.java).filter { it.tag == tagId }, p) { it }
            }
            "source/banner/list" -> return dataList("banners", BannerBean::class.java).filter { it.type == p["type"] }
        }
        val session = sessions[exchange.requestHeaders.getFirst("accessToken") ?: ""]
            ?: throw ApiError(NOT_LOGGED_IN, "未登录")
        val account = session.account
        return when (endpoint) {
            "user/userInfo/getUserInfoByToken" -> userInfo(session)
            "user/userInfo/refreshUserInfoByToken" -> vipInfo(session)
            "user/login/usrLogout" -> sessions.remove(session.accessToken).let { null }
            "user/userInfo/unRegister" -> {
                accounts.remove(account)
                sessions.values.removeIf { it.account == account }
                tasks.removeIf { it.account == account }
                null
            }
            "task/api/v1/uploadfile" -> uploadToken(p)
            "task/api/v1/submit" -> submit(account, p)
            "task/api/v1/getTaskList" -> taskList(account, p)
            "task/api/v1/removeTask" -> {
                if (!tasks.removeIf { it.account == account && it.id == p["taskId"] }) throw ApiError(400, "任务不存在")
                p["taskId"]
            }
            "task/api/v1/AvatarMakeCheck" ->
                AvatarCheckBean(account.avatarCredit.toString(), account.avatarCredit > 0, waitSeconds.toInt())
            else -> createOrder(account, p)
        }
    }

    private fun login(p: Map<String, String>): LoginInfoRESP {
        val type = int(p, "loginType")
        val account = when (type) {
            3, 4 -> {
                val openId = p["openId"].orEmpty().ifEmpty { throw ApiError(400, "openId 为空") }
                accounts.firstOrNull { it.loginType == type && it.openId == openId }
                    ?: newAccount(type, openId, "", "", p)
            }
            5 -> {
                val email = p["email"].orEmpty()
                val password = p["password"].orEmpty()
                if (!EMAIL.matches(email)) throw ApiError(400, "邮箱格式不正确")
                if (password.length < 6) throw ApiError(400, "密码至少6位")
                val found = accounts.firstOrNull { it.loginType == 5 && it.email == email }
                if (found != null && found.password != password) throw ApiError(400, "密码错误")
                found ?: newAccount(5, "", email, password, p)
            }
            else -> throw ApiError(400, "不支持的登录方式")
        }
        val session = Session(account, UUID.randomUUID().toString(), UUID.randomUUID().toString())
        sessions[session.accessToken] = session
        return LoginInfoRESP(account.id, session.accessToken, session.vipToken, TimeUnit.DAYS.toSeconds(30), "")
    }

    private fun newAccount(type: Int, openId: String, email: String, password: String, p: Map<String, String>) =
        Account(
            (++lastId).toString(), type, openId, email, password,
            p["name"].orEmpty().ifEmpty { email.substringBefore('@') }, p["image"].orEmpty(),
            p["gender"].orEmpty(), p["city"].orEmpty(), System.currentTimeMillis(),
        ).also { accounts.add(it) }

    private fun vipLevel(account: Account) = if (account.vipEnd > System.currentTimeMillis()) "1" else "0"

    private fun userInfo(session: Session) = UserInfo().apply {
        accessToken = session.accessToken
        vipToken = session.vipToken
        userUnionInfo = UserInfo.UserUnionInfo().apply {
            val a = session.account
            id = a.id; name = a.name; image = a.image; email = a.email; city = a.city; gender = a.gender
            vipLevel = vipLevel(a); registerTime = a.registerTime.toString()
        }
    }

    private fun vipInfo(session: Session) = VipInfo().apply {
        accessToken = session.accessToken
        vipToken = session.vipToken
        userUnionInfo = VipInfo.UserUnionInfo().apply {
            val a = session.account
            id = a.id; name = a.name; image = a.image; email = a.email; city = a.city; gender = a.gender
            vipLevel = vipLevel(a); vipStartDate = a.vipStart; vipEndDate = a.vipEnd
            registerTime = a.registerTime.toString()
        }
    }

    private fun configList(): List<ConfigInfo> = data.getAsJsonObject("config").entrySet().mapIndexed { i, (name, value) ->
        val text = if (value.isJsonPrimitive) value.asString else gson.toJson(value)
        ConfigInfo(name = name, value = text.replace("{files}", filesUrl), id = i + 1, paramId = i + 1)
    }

    private fun payItems(type: Int, goodType: Int) = data.getAsJsonArray("payItems").map { it.asJsonObject }
        .filter { it.get("type").asInt == type && it.get("goodType").asInt == goodType }

    private fun uploadToken(p: Map<String, String>): ResponseUploadFileToken {
        val keyNames: List<String> = try {
            gson.fromJson(p["keyname"], object : TypeToken<List<String>>() {}.type)
        } catch (e: Exception) {
            null
        } ?: throw ApiError(400, "keyname 不正确")
        if (keyNames.isEmpty()) throw ApiError(400, "keyname 为空")
        val infos = keyNames.map { name ->
            val key = "$name/${UUID.randomUUID()}.jpg"
            // Qiniu's token shape, "<accessKey>:<signature>:<policy>", the policy naming where to upload
            val policy = java.util.Base64.getUrlEncoder().encodeToString("{\"uploadUrl\":\"$url/upload\"}".toByteArray())
            UploadFileTokenInfo("stub:${UUID.randomUUID()}:$policy", key).also { uploadTokens[it.token!!] = key }
        }
        return ResponseUploadFileToken(ArrayList(infos), filesUrl)
    }

    private fun submit(account: Account, p: Map<String, String>): ResponseNewSubmitAiTask {
        val modelType = p["modelType"].orEmpty()
        val size = p["size"]?.let { gson.fromJson(it, SubmitSizeBean::class.java) }
        var count = 1
        when (modelType) {
            "SD_AI_DRAW" -> if (p["text"].isNullOrEmpty() && p["referUrl"].isNullOrEmpty()) throw ApiError(400, "请输入描述")
            "DREAMBOOTH_AI_DRAW" -> {
                val images: List<String>? = p["trainingImages"]?.let { gson.fromJson(it, object : TypeToken<List<String>>() {}.type) }
                if (images.isNullOrEmpty()) throw ApiError(400, "请上传照片")
                if (account.avatarCredit <= 0) throw ApiError(400, "头像次数不足")
                account.avatarCredit--
                count = data.get("avatarImages").asInt
            }
            else -> throw ApiError(400, "不支持的模型")
        }
        val ratio = p["sizeRatio"]?.split(':')?.mapNotNull { it.trim().toIntOrNull() }?.takeIf { it.size == 2 && it.all { n -> n > 0 } }
        val width = size?.width?.toIntOrNull() ?: ratio?.let { 512 * it[0] / maxOf(it[0], it[1]) } ?: 512
        val height = size?.height?.toIntOrNull() ?: ratio?.let { 512 * it[1] / maxOf(it[0], it[1]) } ?: 512
        if (width !in 64..4096 || height !in 64..4096) throw ApiError(400, "尺寸不正确")
        val task = Task("T${++lastId}", account, p, width, height, count, System.currentTimeMillis())
        tasks.add(task)
        return ResponseNewSubmitAiTask().apply {
            taskId = task.id
            waitTime = waitSeconds
            taskHandleStatus = 0
            taskHandleMessage = "任务进入处理队列"
        }
    }

    private fun taskList(account: Account, p: Map<String, String>): BasePageBean<TaskInfoBean> {
        val taskId = p["taskId"].orEmpty()
        val model = when (int(p, "taskType")) {
            1 -> "SD_AI_DRAW"
            2 -> "DREAMBOOTH_AI_DRAW"
            else -> null
        }
        val mine = tasks.filter {
            it.account == account && (taskId.isEmpty() || it.id == taskId) && (model == null || it.form["modelType"] == model)
        }.sortedByDescending { it.created }
        return page(mine, p, ::toBean)
    }

    /** The data file's list under [key], its "{files}" pointing at this server's files. */
    private fun <T> dataList(key: String, type: Class<T>): List<T> =
        data.getAsJsonArray(key).map { gson.fromJson(gson.toJson(it).replace("{files}", filesUrl), type) }

    /** The page pageNum (counted from 1; 0 gives the first too) of pageSize items of [all], each through [bean]. */
    private fun <T, R> page(all: List<T>, p: Map<String, String>, bean: (T) -> R): BasePageBean<R> {
        val pageNum = int(p, "pageNum").coerceAtLeast(1)
        val pageSize = int(p, "pageSize").coerceAtLeast(1)
        val pages = maxOf(1, (all.size + pageSize - 1) / pageSize)
        val from = minOf(all.size, (pageNum - 1) * pageSize)
        val page = all.subList(from, minOf(all.size, from + pageSize)).map(bean)
        return BasePageBean(
            endRow = from + page.size, firstPage = 1, hasNextPage = pageNum < pages,
            hasPreviousPage = pageNum > 1, isFirstPage = pageNum == 1, isLastPage = pageNum >= pages,
            lastPage = pages, list = ArrayList(page),
        )
    }

    private fun toBean(task: Task): TaskInfoBean {
        val left = waitSeconds - (System.currentTimeMillis() - task.created) / 1000
        if (left <= 0 && task.images.isEmpty()) render(task)
        val f = task.form
        return TaskInfoBean(
            modelType = f["modelType"].orEmpty(), successImgUrl = ArrayList(task.images),
            referUrl = f["referUrl"].orEmpty(), referSimilarity = f["referSimilarity"]?.toIntOrNull() ?: 0,
            taskHandleMessage = if (left > 0) "排队中" else "制作完成", taskHandleStatus = if (left > 0) 0 else 1,
            taskHandleTarget = f["taskTarget"]?.toIntOrNull() ?: 2, taskId = task.id, text = f["text"].orEmpty(),
            waitTime = maxOf(0, left), width = task.width.toString(), height = task.height.toString(),
        )
    }

    /** The renderer stand-in: one plain image per requested result, in the task's size. */
    private fun render(task: Task) {
        repeat(task.count) { i ->
            val key = "result/${task.id}_$i.png"
            writePng(key, task.width, task.height, (task.form["seed"] ?: task.id).hashCode() + i)
            task.images.add(filesUrl + key)
        }
    }

    private fun writePng(key: String, width: Int, height: Int, seed: Int) {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color(seed and 0xffffff)
            fillRect(0, 0, width, height)
            dispose()
        }
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        store(key, out.toByteArray())
    }

    private fun createOrder(account: Account, p: Map<String, String>): OrderBeanRESP {
        val product = data.getAsJsonArray("payItems").map { it.asJsonObject }
            .firstOrNull { it.get("productId").asString == p["productId"] } ?: throw ApiError(400, "商品不存在")
        if (int(p, "payType") !in 0..1) throw ApiError(400, "支付方式不正确")
        if (p["totalFee"]?.toDoubleOrNull() != product.get("price").asDouble) throw ApiError(400, "金额不正确")
        val order = Order("O${++lastId}", account, product)
        orders[order.id] = order
        return OrderBeanRESP(
            orderId = order.id, outTradeNo = order.id, prepayId = "prepay_${order.id}",
            nonceStr = UUID.randomUUID().toString().replace("-", ""),
            timeStamp = (System.currentTimeMillis() / 1000).toString(), body = product.get("title").asString,
        )
    }

    private fun wxAccessToken(p: Map<String, String>): WxAcessTokenBean {
        val code = p["code"].orEmpty()
        // Any non-empty code gives a token, and the same code always gives the same openid, since
        // that openid comes from the code's hash. WeChat accepts each code only once.
        if (code.isEmpty() || p["grant_type"] != "authorization_code") return WxAcessTokenBean(errcode = "40029")
        val token = UUID.randomUUID().toString()
        val openId = "wx_" + Integer.toHexString(code.hashCode())
        wxTokens[token] = openId
        return WxAcessTokenBean(token, openId)
    }

    private fun wxUserInfo(p: Map<String, String>): WxUserInfoBean {
        val openId = wxTokens[p["access_token"].orEmpty()]
        if (openId == null || openId != p["openid"]) return WxUserInfoBean(errcode = "40001")
        // Every user gets the same fixed nickname and sex, unlike WeChat, which returns the user's
        // own profile.
        return WxUserInfoBean(nickname = "微信用户", sex = "1", openid = openId, unionid = "u$openId")
    }

    private fun qqUserInfo(p: Map<String, String>): QQUserInfoBean {
        // Any non-empty token and openid pass and give one fixed profile, unlike QQ, which checks
        // the token against the openid.
        if (p["access_token"].isNullOrEmpty() || p["openid"].isNullOrEmpty()) return QQUserInfoBean(ret = -1)
        return QQUserInfoBean(0, "男", "", "QQ用户")
    }

    /** Qiniu-style form upload: multipart fields token, key and file. */
    private fun upload(exchange: HttpExchange, params: MutableMap<String, String>) {
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val boundary = type.substringAfter("boundary=", "").trim('"')
        val parts = HashMap<String, ByteArray>()
        if (boundary.isNotEmpty()) {
            val body = String(exchange.requestBody.readBytes(), Charsets.ISO_8859_1)
            for (part in body.split("--$boundary")) {
                val head = part.substringBefore("\r\n\r\n", "")
                val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
                parts[name] = part.substring(head.length + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            }
        }
        parts.forEach { (name, value) -> if (name != "file") params[name] = String(value, Charsets.UTF_8) }
        val key = uploadTokens[params["token"].orEmpty()]
        val file = parts["file"]
        if (key == null || file == null || (params["key"] != null && params["key"] != key)) {
            send(exchange, 401, "application/json", """{"error":"bad token"}""".toByteArray())
            return
        }
        uploadTokens.remove(params["token"])
        store(key, file)
        // The hash returned is Java's hash of the bytes, not the content etag that Qiniu returns.
        send(exchange, 200, "application/json", gson.toJson(mapOf("key" to key, "hash" to file.contentHashCode().toString())).toByteArray())
    }

    private fun store(key: String, bytes: ByteArray) {
        val file = files.resolve(key)
        Files.createDirectories(file.parent)
        Files.write(file, bytes)
    }

    private fun serveFile(exchange: HttpExchange, key: String) {
        val file = files.resolve(key).normalize()
        if (!file.startsWith(files)) return send(exchange, 404, "text/plain", ByteArray(0))
        // The sample pictures the config list names are drawn by the renderer stand-in on first request.
        if (!Files.isRegularFile(file) && key.startsWith("samples/")) writePng(key, 512, 512, key.hashCode())
        if (!Files.isRegularFile(file)) return send(exchange, 404, "text/plain", ByteArray(0))
        send(exchange, 200, if (key.endsWith(".png")) "image/png" else "image/jpeg", Files.readAllBytes(file))
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun parseForm(text: String?, into: MutableMap<String, String>) {
        text?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            into[URLDecoder.decode(it.substringBefore('='), "UTF-8")] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
    }

    private fun int(p: Map<String, String>, key: String): Int =
        p[key]?.toIntOrNull() ?: throw ApiError(400, "$key 不正确")

    companion object {
        /** The code a call without a valid accessToken gets. */
        const val NOT_LOGGED_IN = 401

        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

        private val ENDPOINTS = listOf(
            "user/login/userLogin", "user/userInfo/getUserInfoByToken", "user/userInfo/refreshUserInfoByToken",
            "user/login/usrLogout", "user/userInfo/unRegister", "source/paramConf/selectConfigList",
            "task/api/v1/uploadfile", "task/api/v1/submit", "task/api/v1/getTaskList", "task/api/v1/removeTask",
            "task/api/v1/AvatarMakeCheck", "source/payItem/list", "order/vipOrder/createOrder",
            "source/artTypeTag/list", "source/artType/list", "source/banner/list",
        )

        /** Starts the stand-in on the port given (default 8080); seconds a task waits as the second argument. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubServer(args.getOrNull(0)?.toInt() ?: 8080, args.getOrNull(1)?.toLong() ?: 20).start()
            println("Stand-in server at ${server.url}; run the app with -D${ApiCreator.SERVER_PROPERTY}=${server.url}")
        }
    }
}
