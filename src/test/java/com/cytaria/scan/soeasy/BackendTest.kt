/*
 * Checks JJRemoteDataSource against a server and without one. requestUpdate and requestFeedback
 * return Success for a valid request and Error otherwise, while getUpdate and feedback are
 * expected to give Error instead of throwing when no server answers. request builds the same
 * update body MainActivity sends, with only the channel varying.
 */
package com.cytaria.scan.soeasy

import com.cytaria.scan.soeasy.bean.Feedback
import com.cytaria.scan.soeasy.bean.UpdateRequest
import com.cytaria.scan.soeasy.bean.base.ResultData
import com.cytaria.scan.soeasy.repository.JJRemoteDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackendTest {
    private val remote = JJRemoteDataSource()

    private fun request(channel: String) = UpdateRequest().apply {
        appSource = "jjsmy"
        channelName = channel
        configKey = "version_message_info"
    }

    @Test
    fun updateConfigIsSuccessOnCode200AndErrorOnAnotherCode() = runBlocking {
        val update = remote.requestUpdate(request("official"))
        assertTrue(update is ResultData.Success)
        val data = (update as ResultData.Success).data!!
        assertEquals(1, data.status)
        assertTrue(data.configValue!!.contains("\"versionId\":\"9.9.9\""))
        // An unknown channel is expected to come back as Error, not as Success with empty data.
        assertTrue(remote.requestUpdate(request("no-such-channel")) is ResultData.Error)
    }

    @Test
    fun feedbackIsSuccessOnCode200AndErrorOnAnotherCode() = runBlocking {
        val sent = remote.requestFeedback(Feedback().apply { content = "backend test"; contactInformation = "13800138000" })
        assertEquals("感谢您的反馈，我们会尽快处理", (sent as ResultData.Success).data)
        // An empty Feedback, with no content and no contact, is expected to be rejected as Error.
        assertTrue(remote.requestFeedback(Feedback()) is ResultData.Error)
    }

    @Test
    fun withNoServerTheSafeCallsGiveError() = StandIn.withoutServer {
        runBlocking {
            assertTrue(remote.getUpdate(request("official")) is ResultData.Error)
            assertTrue(remote.feedback(Feedback().apply { content = "x" }) is ResultData.Error)
        }
    }
}
