/*
 * Starts the home, browser, empty, usage and manage-space screens under Robolectric and checks
 * what each opens, shows or finishes. Home is run with and without the StandIn server: a reachable
 * server leads to the update dialog, and an unreachable one still yields a config value, but with
 * status 0 and no dialog.
 */
package com.cytaria.scan.soeasy

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.AnimationDrawable
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.cytaria.scan.soeasy.dialog.UpdateVersionDialog
import com.cytaria.scan.soeasy.ui.JJManageSpaceActivity
import com.cytaria.scan.soeasy.ui.MainActivity
import com.cytaria.scan.soeasy.ui.home.JJBrowserActivity
import com.cytaria.scan.soeasy.ui.home.JJEmptyActivity
import com.cytaria.scan.soeasy.ui.mine.JJProtectActivity
import com.cytaria.scan.soeasy.ui.mine.JJUsageDialogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Test
    fun homeAsksForTheUpdateConfigShowsTheDialogAndOpensSettings() {
        // setup() runs the lifecycle through resume; the update config answers asynchronously, so
        // the test polls for the dialog.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { ShadowDialog.getLatestDialog() is UpdateVersionDialog }
        assertEquals(1, home.mViewModel.data.value!!.status)

        home.findViewById<View>(R.id.tv_main_setting).performClick()
        // nextStartedActivity takes the next intent from Robolectric's record of started
        // activities, here the one the settings click started.
        assertEquals(JJProtectActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun withNoUpdateConfigHomeShowsNothing() = StandIn.withoutServer {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { home.mViewModel.data.value != null }
        // A failed request still publishes a value, with status 0, so waiting for a non-null value
        // ends and no dialog follows.
        assertEquals(0, home.mViewModel.data.value!!.status)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun browserScreenOpensTheInstalledBrowserAndAlwaysFinishes() {
        val absent = Robolectric.buildActivity(JJBrowserActivity::class.java).setup().get()
        // With no browser registered in the package manager, nothing is started, yet the screen
        // finishes.
        assertNull(shadowOf(absent).nextStartedActivity)
        assertTrue(absent.isFinishing)

        val browser = ComponentName("com.heytap.browser", "com.heytap.browser.Main")
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Registering the component with a MAIN/LAUNCHER filter lets a launch-intent lookup for
        // that package resolve to it.
        packages.addActivityIfNotPresent(browser)
        packages.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val present = Robolectric.buildActivity(JJBrowserActivity::class.java).setup().get()
        assertEquals(browser, shadowOf(present).nextStartedActivity.component)
        assertTrue(present.isFinishing)
    }

    @Test
    fun emptyScreenOpensSystemSettingsAndFinishes() {
        val empty = Robolectric.buildActivity(JJEmptyActivity::class.java).setup().get()
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(empty).nextStartedActivity.action)
        assertTrue(empty.isFinishing)
    }

    @Test
    fun usageDialogSitsAtTheBottomAndRunsItsAnimationUntilDestroyed() {
        val controller = Robolectric.buildActivity(JJUsageDialogActivity::class.java).setup()
        val window = controller.get().window.attributes
        assertEquals(Gravity.BOTTOM, window.gravity)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, window.width)
        val animation = controller.get().findViewById<ImageView>(R.id.iv_usage_anim).drawable as AnimationDrawable
        assertTrue(animation.isRunning)
        // Destroying through the controller runs onDestroy, after which the animation must be
        // stopped.
        controller.destroy()
        assertFalse(animation.isRunning)
    }

    @Test
    fun manageSpaceScreenIsTheApplicationsAndShowsItsLayout() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(JJManageSpaceActivity::class.java.name, app.applicationInfo.manageSpaceActivityName)
        val screen = Robolectric.buildActivity(JJManageSpaceActivity::class.java).setup().get()
        assertFalse(screen.isFinishing)
        // A content frame with children shows the layout was set; unlike the browser and empty
        // screens, this one stays open.
        assertTrue(screen.findViewById<View>(android.R.id.content).let { (it as ViewGroup).childCount } > 0)
    }
}
