/*
 * Drives the feedback screen under Robolectric and checks submissions against the list the StandIn
 * server returns for its feedback path. A valid post goes from filled fields and a checked type,
 * through the commit click, to a toast, a finished activity and a matching server entry. Refused
 * input and an unreachable backend leave the screen open and post nothing. Other tests cover the
 * type-to-number table, the label colours, the input limit toast and the contact dialog.
 */
package com.cytaria.scan.soeasy

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.cytaria.scan.soeasy.ui.mine.JJFeedbackActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    /**
     * JUnit makes a new instance for every test method, so every test starts with a freshly
     * created and resumed activity.
     */
    private val activity = Robolectric.buildActivity(JJFeedbackActivity::class.java).setup().get()

    private fun fill(idea: String, phone: String) {
        activity.findViewById<EditText>(R.id.et_idea).setText(idea)
        activity.findViewById<EditText>(R.id.et_phone).setText(phone)
    }

    /**
     * Reads the server's list and unwraps it into JSON objects; the tests compare it before and
     * after a click to see what was posted.
     */
    private fun kept(): List<JSONObject> = JSONArray(StandIn.get("stand-in/feedback")).let { a ->
        (0 until a.length()).map { a.getJSONObject(it) }
    }

    @Test
    fun validSubmissionReachesTheServerWithEachFieldThenToastsAndCloses() {
        assertEquals("意见反馈", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        // The nanoTime suffix keeps this content apart from posts left on the server by earlier
        // runs, so single() below matches just this one.
        val content = "扫描太慢 " + System.nanoTime()
        // The spaces are added here but the post is matched on the bare content, so the screen
        // must trim before sending.
        fill("  $content  ", "13800138000")
        activity.findViewById<RadioGroup>(R.id.rg_feedback).check(R.id.rb_suyuan)
        activity.findViewById<View>(R.id.tv_commit).performClick()

        // The post completes asynchronously; waitUntil idles the main looper until the activity
        // finishes, and only then are the toast and the server list read.
        waitUntil { activity.isFinishing }
        assertEquals("感谢您的反馈，我们会尽快处理", latestToast())
        val sent = kept().single { it.optString("content") == content }
        assertEquals("jjsmy", sent.getString("appSource"))
        assertEquals("1.0.0", sent.getString("appVersion"))
        assertTrue(sent.getString("deviceId").isNotEmpty())
        assertEquals("13800138000", sent.getString("contactInformation"))
        assertEquals(3, sent.getInt("feedbackType"))
    }

    @Test
    fun badPhoneOrEmptyContentShowsItsToastAndSendsNothing() {
        val before = kept().size
        // Both numbers are refused: 12345 is short, and 12345678901 has eleven digits yet still
        // fails, so the check is more than a length test.
        for (phone in listOf("12345", "12345678901")) {
            fill("内容", phone)
            activity.findViewById<View>(R.id.tv_commit).performClick()
            assertEquals("请输入正确的手机号码", latestToast())
        }
        // Content made only of spaces counts as empty, which fits the trimming seen in the first
        // test.
        fill("   ", "13800138000")
        activity.findViewById<View>(R.id.tv_commit).performClick()
        assertEquals("反馈内容或者联系人不能为空", latestToast())
        assertEquals(before, kept().size)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun eachTypeSetsItsNumberAndColoursItsButton() {
        val group = activity.findViewById<RadioGroup>(R.id.rg_feedback)
        val buttons = listOf(R.id.rb_jy, R.id.rb_ts, R.id.rb_gz, R.id.rb_qt).map { activity.findViewById<RadioButton>(it) }
        val dark = activity.getColor(R.color.color_383838)
        val grey = activity.getColor(R.color.color_888888)
        for ((i, pair) in listOf(R.id.rb_jiyi to 2, R.id.rb_suyuan to 3, R.id.rb_qita to 99, R.id.rb_bug to 1).withIndex()) {
            group.check(pair.first)
            assertEquals(pair.second, activity.feedbackType)
            // The dark label lags the checked id by one place. Checking rb_jiyi (i = 0) darkens
            // buttons[1], rb_ts, and rb_bug (i = 3) wraps to (3 + 1) % 4 = 0, rb_jy; all other
            // buttons must be grey.
            val chosen = (i + 1) % 4
            buttons.forEachIndexed { j, b -> assertEquals(if (j == chosen) dark else grey, b.currentTextColor) }
        }
        activity.findViewById<EditText>(R.id.et_idea).setText("字".repeat(200))
        assertEquals("已达到最大输入限制", latestToast())
    }

    @Test
    fun failedSubmissionPostsNothingAndTheScreenStays() = StandIn.withoutServer {
        fill("内容", "13800138000")
        activity.findViewById<View>(R.id.tv_commit).performClick()
        // The request fails on another thread, so the test sleeps before idling the looper to let
        // the callback land; the feedback value stays null and the screen stays open.
        Thread.sleep(500)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertFalse(activity.isFinishing)
        assertEquals(null, activity.mViewModel.feedback.value)
    }

    @Test
    fun contactDialogCopiesTheNumberToTheClipboard() {
        activity.findViewById<View>(R.id.tv_lxkf).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.tv_copy).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("1234567890", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", latestToast())
        dialog.findViewById<View>(R.id.iv_fock).performClick()
        assertFalse(dialog.isShowing)
        activity.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
