/*
 * Checks AppLog's start, event upload, page tracking and parameter filtering under Robolectric.
 * The setup clears AppLog.application so each test can start AppLog on its own application. The
 * first test agrees on the splash dialog, sends events, flushes, and then finds its batch among
 * the recorded uploads by a unique event name. The other tests check the logger with encryption
 * off and an allow-list filter on its own.
 */
package com.cytaria.scan.soeasy

import android.view.View
import analytics.event.AllowListFilter
import app.analytics.core.AppLog
import app.analytics.core.InitConfig
import app.analytics.core.LogListener
import com.cytaria.scan.soeasy.ui.JJManageSpaceActivity
import com.cytaria.scan.soeasy.ui.splash.SplashActivityZs
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    @Before
    fun forgetAnEarlierTestsApplication() {
        // AppLog starts once per process; each Robolectric test has an application of its own.
        AppLog.application = null
    }

    @Test
    fun agreeingStartsAppLogWhoseFlushDeliversEventsWithTheHeaderToTheCollector() {
        Robolectric.buildActivity(SplashActivityZs::class.java).setup()
        // Clicking agree on the latest dialog is what starts AppLog; readiness and a non-empty
        // device id are checked right after.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_agree).performClick()
        assertTrue(AppLog.isReady())
        val deviceId = AppLog.getDeviceId()
        assertTrue(deviceId.isNotEmpty())

        // Setting up and then pausing the activity is expected to produce exactly one page_enter
        // and one page_leave for it.
        Robolectric.buildActivity(JJManageSpaceActivity::class.java).setup().pause()
        // The nanoTime suffix makes the event name unique, so the batch holding it can be told
        // apart from earlier uploads.
        val name = "scan_" + System.nanoTime()
        // An event with an empty name is expected to be dropped, so "dropped" must not appear in
        // the batch.
        AppLog.onEventJson("", JSONObject().put("dropped", name))
        AppLog.onEventJson(name, JSONObject().put("from", "test"))
        AppLog.flush()

        // Reads the recorded uploads as a JSON array of batches and keeps the first that mentions
        // this run's event.
        val batches = JSONArray(StandIn.get("stand-in/applog"))
        val batch = (0 until batches.length()).map { batches.getJSONObject(it) }
            .first { it.toString().contains(name) }
        val header = batch.getJSONObject("header")
        assertEquals("YOUR_APPLOG_APP_ID", header.getString("aid"))
        assertEquals("official", header.getString("channel"))
        // The header must carry the app id, the channel and the same device id read after
        // agreeing.
        assertEquals(deviceId, header.getString("device_id"))
        val events = batch.getJSONArray("event_v3")
        val all = (0 until events.length()).map { events.getJSONObject(it) }
        val mine = all.single { it.getString("event") == name }
        assertEquals("test", mine.getJSONObject("params").getString("from"))
        val pages = all.filter { it.getString("event").startsWith("page_") }
            .filter { it.getJSONObject("params").getString("page_key") == JJManageSpaceActivity::class.java.name }
        assertEquals(listOf("page_enter", "page_leave"), pages.map { it.getString("event") })
        assertFalse(batch.toString().contains("\"dropped\""))
    }

    @Test
    fun pagesAreTrackedWhenEncryptionIsOff() {
        val logged = mutableListOf<String>()
        val config = InitConfig("YOUR_APPLOG_APP_ID", "official")
        // Turning encryption off with a logger set should log one line per page, here only the
        // page_enter of this activity.
        config.encrypt = false
        config.logger = LogListener { logged.add(it) }
        AppLog.init(RuntimeEnvironment.getApplication(), config)
        Robolectric.buildActivity(JJManageSpaceActivity::class.java).setup()
        assertEquals(listOf("page_enter " + JJManageSpaceActivity::class.java.name), logged)
    }

    @Test
    fun aParamFilterRemovesTheKeysFromTheCallersParams() {
        val params = JSONObject().put("keep", 1).put("drop", 2)
        // filterEvent changes the passed params in place, so only the allowed key "keep" remains
        // in the caller's object.
        AllowListFilter(hashSetOf("scan"), hashMapOf("scan" to hashSetOf("keep"))).filterEvent("scan", params)
        assertEquals(listOf("keep"), params.keys().asSequence().toList())
    }
}
