package com.cytaria.scan.soeasy

import org.robolectric.shadows.ShadowLooper
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Properties

/**
 * Reaches the stand-in server that Maven starts for the tests (stubs/server), on the address the
 * app's own setting gives.
 */
object StandIn {
    val base: String = Properties().apply {
        StandIn::class.java.getResourceAsStream("/endpoints.properties")!!.use { load(it) }
    }.getProperty("api.base.url")

    /** GETs a path of the stand-in server, waiting up to 20 s for it to come up. */
    fun get(path: String): String {
        repeat(200) {
            try {
                val connection = URL(base + path).openConnection() as HttpURLConnection
                return connection.inputStream.use { String(it.readBytes(), Charsets.UTF_8) }
            } catch (e: IOException) {
                Thread.sleep(100)
            }
        }
        throw AssertionError("stand-in server not reachable at $base")
    }

    /** Runs [block] with the app's backend pointed at a port where nothing listens. */
    fun <T> withoutServer(block: () -> T): T {
        System.setProperty("api.base.url", "http://127.0.0.1:9/")
        try {
            return block()
        } finally {
            System.clearProperty("api.base.url")
        }
    }
}

/** Runs the main looper until [condition] holds; fails after 15 s. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (!condition()) {
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in time")
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}

/** The text of the latest toast, shown through android.widget.Toast or the utilcode library. */
fun latestToast(): String? {
    ShadowLooper.idleMainLooper()
    val toast = org.robolectric.shadows.ShadowToast.getLatestToast() ?: return null
    return org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
        ?: toast.view?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()
}
