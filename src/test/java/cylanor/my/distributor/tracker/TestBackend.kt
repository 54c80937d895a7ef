package cylanor.my.distributor.tracker

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The backend stand-in (stubs/backend), started once for each test JVM (one a test class) on the port that
 * R.string.base_url names, with a fresh data folder and its default admin account.
 */
object TestBackend {
    const val ADMIN_EMAIL = "admin@example.com"
    const val ADMIN_PASSWORD = "admin123"

    private val process: Process by lazy {
        val data = File("target/backend-data").apply { deleteRecursively(); mkdirs() }
        val log = File("target/backend.log")
        val p = ProcessBuilder("python3", "stubs/backend/server.py", "--port", "8090", "--data", data.path)
            .redirectErrorStream(true).redirectOutput(log).start()
        Runtime.getRuntime().addShutdownHook(Thread { p.destroy() })
        val deadline = System.currentTimeMillis() + 15_000
        while (!log.readText().contains("backend listening")) {
            check(p.isAlive && System.currentTimeMillis() < deadline) { "backend did not start: " + log.readText() }
            Thread.sleep(50)
        }
        p
    }

    fun start() {
        process
        // FileProvider keeps its roots per authority for the process; each test has its own folders.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The snackbar queue is a static of the material library that outlives a test: an indefinite
        // snackbar left by one test would hold back every later one.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }
}

/** Runs the main looper until [done] holds (network answers arrive on io threads, then post to main). */
fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < deadline) { "timed out waiting" }
        Thread.sleep(20)
    }
}

/** A form POST to the stand-in, as the app's Retrofit calls send it; answers the JSON text. */
fun post(path: String, vararg fields: Pair<String, String>) = post(path,
    fields.joinToString("&") { (k, v) -> k + "=" + java.net.URLEncoder.encode(v, "UTF-8") }, "application/x-www-form-urlencoded")

/** A POST of [body], of the content [type], to the stand-in; answers the JSON text. */
fun post(path: String, body: String, type: String): String {
    TestBackend.start()
    val c = java.net.URL("http://127.0.0.1:8090/$path").openConnection() as java.net.HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("Content-Type", type)
    c.outputStream.use { it.write(body.toByteArray()) }
    return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
}

/** [post]'s answer read as JSON. */
fun json(path: String, vararg fields: Pair<String, String>) = org.json.JSONObject(post(path, *fields))

/** Uploads a file [name] holding [content] through upload_attachment, as the app's multipart sends it; answers the JSON. */
fun upload(name: String, content: String) = org.json.JSONObject(post("upload_attachment",
    "--b0\r\nContent-Disposition: form-data; name=\"attachment\"; filename=\"$name\"\r\n\r\n$content\r\n--b0--\r\n",
    "multipart/form-data; boundary=b0"))
