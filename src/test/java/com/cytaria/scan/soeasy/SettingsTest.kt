/*
 * Drives JJProtectActivity under Robolectric. It covers the update check against the StandIn
 * server, the download and install hand-off, failed and abandoned checks, the progress dialog
 * fragment, and version comparison. It also covers the push switch, the rows that open pages, and
 * the two reset paths, which clear consent and finish after three seconds of looper time.
 */
package com.cytaria.scan.soeasy

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.updater.AppUpdater
import com.cytaria.scan.soeasy.config.JJConfig
import com.cytaria.scan.soeasy.config.JJScanDao
import com.cytaria.scan.soeasy.dialog.ClearUserDialog
import com.cytaria.scan.soeasy.dialog.LogoutDialog
import com.cytaria.scan.soeasy.dialog.UpdateVersionDialog
import com.cytaria.scan.soeasy.ui.mine.JJAboutUsActivity
import com.cytaria.scan.soeasy.ui.mine.JJFeedbackActivity
import com.cytaria.scan.soeasy.ui.mine.JJProtectActivity
import com.cytaria.scan.soeasy.ui.web.JJWebActivity
import com.cytaria.scan.soeasy.util.SAppSizeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val controller = Robolectric.buildActivity(JJProtectActivity::class.java).setup()
    private val activity = controller.get()

    @Before
    fun forgetTheSavePathOfAnEarlierTestsFilesDir() {
        // AppUpdater keeps its save path for the whole process; each Robolectric test has its own files dir.
        AppUpdater.instance = null
    }

    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    @Test
    fun newerVersionShowsTheDialogWhoseUpdateDownloadsAndHandsTheApkToTheInstaller() {
        assertEquals("V 1.0.0", activity.findViewById<TextView>(R.id.tv_version).text.toString())
        click(R.id.rl_update1)
        // The server reports 9.9.9, newer than 1.0.0, so the check ends in an update dialog; it
        // arrives asynchronously, hence the wait.
        waitUntil { ShadowDialog.getLatestDialog() is UpdateVersionDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("V 9.9.9", dialog.findViewById<TextView>(R.id.tv_update_version).text.toString())

        dialog.findViewById<View>(R.id.tv_update).performClick()
        // The download runs off the main thread; the label switching to the install text marks its
        // end, after which the install intent has been started.
        waitUntil { dialog.findViewById<TextView>(R.id.tv_update_progress).text.toString() == "下载完成，正在安装" }
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The file is saved under filesDir/download/update.apk at 4096 bytes, and the install
        // intent's data URI ends with that file name.
        val apk = File(activity.filesDir, "download/update.apk")
        assertEquals(4096L, apk.length())
        assertTrue(install.data.toString().endsWith("/update.apk"))
    }

    @Test
    fun anUpdateFileTheServerDoesNotHaveIsAFailedDownloadNotAnInstall() {
        // Built directly with a URL the server lacks, so the download fails rather than the check.
        val dialog = UpdateVersionDialog(activity, "9.9.9", "", StandIn.base + "files/missing.apk", false)
        dialog.show()
        dialog.findViewById<View>(R.id.tv_update).performClick()
        waitUntil { dialog.findViewById<TextView>(R.id.tv_update_progress).text.toString() == "下载失败，请重试" }
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun noServerSaysTheCheckFailed() = StandIn.withoutServer {
        click(R.id.rl_update1)
        // The toast is waited for because the failed request answers asynchronously.
        waitUntil { latestToast() == "检查更新失败，请重试" }
        assertFalse(ShadowDialog.getLatestDialog() is UpdateVersionDialog)
    }

    @Test
    fun leavingTheScreenDuringTheCheckShowsNothing() {
        click(R.id.rl_update1)
        controller.pause().stop().destroy()
        // waitUntil cannot show that something never happens, so the looper is idled for a fixed
        // 1.5 s after destroy, giving a late answer its chance to show a toast or dialog.
        val end = System.currentTimeMillis() + 1500
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertNull(latestToast())
        assertFalse(ShadowDialog.getLatestDialog() is UpdateVersionDialog)
    }

    @Test
    fun progressDialogDismissedBeforeItsWindowIsAttachedCloses() {
        activity.showProgressDialog(R.string.app_name)
        // Executing the pending transaction adds the dialog fragment at once, so the dismiss below
        // follows the add but comes before the looper attaches its window.
        activity.supportFragmentManager.executePendingTransactions()
        activity.dismissProgressDialog()
        ShadowLooper.idleMainLooper()
        assertNull(activity.supportFragmentManager.findFragmentByTag("progress_dialog"))
    }

    @Test
    fun versionsCompareNumericallyPartByPart() {
        // The second argument is reported newer than the first. For 1.0.0 and 1.0.10 the third
        // parts 0 and 10 decide. For 1.9 and 2.0, 1 < 2 decides. 1.1.9 is not newer than 1.2.0
        // because 1 < 2 outweighs 9 > 0. 1.0 is not newer than 1.0.1.
        assertTrue(SAppSizeUtils.isNewerVersion("1.0.0", "1.0.10"))
        assertTrue(SAppSizeUtils.isNewerVersion("1.9", "2.0"))
        assertFalse(SAppSizeUtils.isNewerVersion("1.0.0", "1.0.0"))
        assertFalse(SAppSizeUtils.isNewerVersion("1.2.0", "1.1.9"))
        assertFalse(SAppSizeUtils.isNewerVersion("1.0.1", "1.0"))
    }

    @Test
    fun pushSwitchMirrorsAndSavesTheFlag() {
        val check = activity.findViewById<ImageButton>(R.id.iv_check)
        // The switch's selected state mirrors the push flag in JJScanDao, and a click flips both
        // together.
        assertEquals(JJScanDao.getInstance().push, check.isSelected)
        val before = check.isSelected
        check.performClick()
        assertNotEquals(before, check.isSelected)
        assertEquals(check.isSelected, JJScanDao.getInstance().push)
    }

    @Test
    fun eachRowOpensItsPage() {
        val opened = mutableListOf<String?>()
        for (row in listOf(R.id.rl_invite1, R.id.rl_ys, R.id.rl_sdk, R.id.rl_detailed, R.id.rl_gywm, R.id.rl_yjfk)) {
            click(row)
            val intent = shadowOf(activity).nextStartedActivity
            // Web rows are recorded by their EXTRA_KEY value, and other rows by the started
            // activity's class name.
            opened.add(intent.getStringExtra(JJWebActivity.EXTRA_KEY) ?: intent.component!!.className)
        }
        assertEquals(
            listOf(
                "user_agreement", "privacy_agreement", "sdk_list_agreement", "detailed_list_agreement",
                JJAboutUsActivity::class.java.name, JJFeedbackActivity::class.java.name
            ), opened
        )
        click(R.id.iv_pro_back)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun accountDeletionTakesTwoConfirmationsThenResetsAndCloses() {
        JJConfig.saveAgreement(true)
        JJScanDao.getInstance().push = true
        click(R.id.rl_delete)
        val first = ShadowDialog.getLatestDialog() as LogoutDialog
        first.findViewById<View>(R.id.tv_logout_agree).performClick()
        val second = ShadowDialog.getLatestDialog() as LogoutDialog
        // The first confirmation opens a second, separate LogoutDialog instead of acting.
        assertTrue(first !== second)
        second.findViewById<View>(R.id.tv_logout_agree).performClick()
        assertEquals("已注销，3s后将自动退出应用", latestToast())
        // Consent survives until the three-second delay runs out on the looper.
        assertTrue(JJConfig.isAgree())

        shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(3))
        assertFalse(JJConfig.isAgree())
        assertFalse(JJScanDao.getInstance().push)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun revokingConsentResetsAndCloses_cancellingDoesNot() {
        JJConfig.saveAgreement(true)
        click(R.id.rl_delete_user)
        val dialog = ShadowDialog.getLatestDialog() as ClearUserDialog
        dialog.findViewById<View>(R.id.tv_clear_cancel).performClick()
        assertFalse(dialog.isShowing)
        // Four seconds of looper time after cancelling show that no delayed reset was scheduled.
        shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(4))
        assertTrue(JJConfig.isAgree())

        click(R.id.rl_delete_user)
        dialog.findViewById<View>(R.id.tv_clear_sure).performClick()
        assertEquals("已撤销协议，3s后将自动退出应用", latestToast())
        shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(3))
        assertFalse(JJConfig.isAgree())
        assertTrue(activity.isFinishing)
    }
}
