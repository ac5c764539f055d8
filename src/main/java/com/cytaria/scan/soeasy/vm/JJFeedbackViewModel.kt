/*
 * Submits a feedback bean through the repository on the IO dispatcher, then publishes the returned
 * string to observers only when the call succeeds.
 */
package com.cytaria.scan.soeasy.vm

import androidx.lifecycle.MutableLiveData
import com.cytaria.scan.soeasy.bean.Feedback
import com.cytaria.scan.soeasy.bean.base.ResultData
import com.cytaria.scan.soeasy.repository.JJFeedbackRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JJFeedbackViewModel(private val feedbackRepository: JJFeedbackRepository) : BaseViewModel() {
    val feedback = MutableLiveData<String>()
    fun getFeedback(bean: Feedback) = launchUI {
        val data = withContext(Dispatchers.IO) {
            feedbackRepository.feedback(bean)
        }
        // Non-success results leave feedback unchanged, so observers get no signal on failure.
        if (data is ResultData.Success) {
            feedback.value = data.data
        }
    }
}
