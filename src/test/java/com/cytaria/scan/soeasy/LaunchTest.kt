/*
 * Runs the splash screen under Robolectric to check the consent flow and what follows it. Agreeing
 * saves consent, starts the SDKs, adds launcher shortcuts and opens home after a looper delay.
 * Declining or pressing back finishes the splash, and saved consent skips the dialog. Agreement
 * URLs fetched from the StandIn server are cached in the MMKV store, opened from the dialog's
 * links, and kept when a later request fails.
 */
package com.cytaria.scan.soeasy

import android.content.pm.ShortcutManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.analytics.core.AppLog
import cn.jpush.android.api.JPushInterface
import com.anythink.core.api.ATSDK
import com.blankj.utilcode.util.SPUtils
import com.cytaria.scan.soeasy.config.JJConfig
import com.cytaria.scan.soeasy.ui.MainActivity
import com.cytaria.scan.soeasy.ui.splash.SAgreementDialog
import com.cytaria.scan.soeasy.ui.splash.SplashActivityZs
import com.cytaria.scan.soeasy.ui.web.JJWebActivity
import com.cytaria.scan.soeasy.util.ScanMmkvUtil
import com.umeng.commonsdk.UMConfigure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Before
    fun forgetWhatEarlierTestsLeftInTheProcess() {
        // The utilcode store keeps its values in memory for the whole process, and so do the SDKs.
        SPUtils.getInstance().clear()
        // Clearing these static flags lets the assertions after the agree click prove that this
        // test's click did the init, not an earlier test in the same process.
        ATSDK.initAppId = null
        UMConfigure.initCalled = false
        JPushInterface.initCalled = false
        AppLog.application = null
        AppLog.ready = false
    }

    @Test
    fun firstLaunchAgreeStartsSdksCreatesShortcutsAndOpensHomeAfterFourSeconds() {
        val splash = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()
        // The cast fails if the latest dialog is not the agreement dialog, so a launch with a
        // cleared store must show it.
        val dialog = ShadowDialog.getLatestDialog() as SAgreementDialog
        assertTrue(dialog.isShowing)
        assertEquals("欢迎使用扫描极简", dialog.findViewById<TextView>(R.id.tv_title).text.toString())

        dialog.findViewById<View>(R.id.tv_agree).performClick()

        assertTrue(JJConfig.isAgree())
        assertFalse(dialog.isShowing)
        assertEquals("YOUR_LUCK_APP_ID", ATSDK.initAppId)
        assertTrue(UMConfigure.initCalled)
        assertTrue(JPushInterface.initCalled)
        assertTrue(AppLog.isReady())
        // The shortcuts are sorted by rank so that ids and intent extras are compared in the app's
        // ranking order.
        val shortcuts = splash.getSystemService(ShortcutManager::class.java).dynamicShortcuts.sortedBy { it.rank }
        assertEquals(listOf("文字识别", "证件处理", "二维码扫描", "一键清理"), shortcuts.map { it.id })
        assertEquals(listOf("TextScan", "DocumentScan", "QrCodeScan", "CleanUp"), shortcuts.map { it.intent!!.getStringExtra("intent") })
        assertEquals(MainActivity::class.java.name, shortcuts[0].intent!!.component!!.className)
        // Back returns true while the splash waits, so the key is consumed and the screen stays
        // open.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))

        // Looper time moves only through idleFor. At 3900 ms the splash is still open, and by 4000
        // ms home has been started, so the delay is above 3900 ms and at most 4000 ms.
        shadowOf(splash.mainLooper).idleFor(Duration.ofMillis(3900))
        assertFalse(splash.isFinishing)
        shadowOf(splash.mainLooper).idleFor(Duration.ofMillis(100))
        val home = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals("splash", home.getStringExtra("tag"))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun declineOrBackFinishesAndALaterLaunchShowsNoDialog() {
        val declined = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(declined.isFinishing)
        assertFalse(JJConfig.isAgree())

        val backed = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        // The key goes to the dialog, not the activity; the dialog finishes its activity without
        // dismissing itself.
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(backed.isFinishing)
        assertTrue(dialog.isShowing)

        JJConfig.saveAgreement(true)
        val later = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()
        // No new dialog was created, so the latest one is still the one from the backed-out
        // launch.
        assertSame(dialog, ShadowDialog.getLatestDialog())
        shadowOf(later.mainLooper).idleFor(Duration.ofSeconds(4))
        assertEquals(MainActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
    }

    @Test
    fun agreementUrlsFromTheBackendAreCachedAndOpenInTheWebPageScreen() {
        val splash = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()
        // The wait is on one key; the checks below assume the other three are stored by then as
        // well.
        waitUntil { ScanMmkvUtil.getString("detailed_list_agreement").isNotEmpty() }
        assertEquals(StandIn.base + "pages/privacy.html", ScanMmkvUtil.getString("privacy_agreement"))
        assertEquals(StandIn.base + "pages/user-agreement.html", ScanMmkvUtil.getString("user_agreement"))
        assertEquals(StandIn.base + "pages/sdk-list.html", ScanMmkvUtil.getString("sdk_list_agreement"))
        assertEquals(StandIn.base + "pages/detailed-list.html", ScanMmkvUtil.getString("detailed_list_agreement"))

        // The agreement text's first link is the privacy policy.
        val agreement = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_agreement)
        val spans = (agreement.text as Spanned).getSpans(0, agreement.text.length, ClickableSpan::class.java)
        spans[0].onClick(agreement)
        // The web screen is built from the intent the span started, so it receives the extras the
        // splash put there.
        val web = Robolectric.buildActivity(JJWebActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        assertEquals("隐私政策", web.findViewById<TextView>(R.id.tv_web_title).text.toString())
        assertEquals(StandIn.base + "pages/privacy.html", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        spans[1].onClick(agreement)
        // The extra carries the name used as the cache key, not the URL itself.
        assertEquals("user_agreement", shadowOf(splash).nextStartedActivity.getStringExtra(JJWebActivity.EXTRA_KEY))
        web.findViewById<View>(R.id.iv_web_back).performClick()
        assertTrue(web.isFinishing)

        // A failed request keeps what was cached.
        StandIn.withoutServer {
            Robolectric.buildActivity(SplashActivityZs::class.java).setup()
            Thread.sleep(500)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(StandIn.base + "pages/privacy.html", ScanMmkvUtil.getString("privacy_agreement"))
    }
}
