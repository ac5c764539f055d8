/*
 * Forwards feedback to JJRemoteDataSource.feedback and returns its ResultData unchanged.
 */
package com.cytaria.scan.soeasy.repository

import com.cytaria.scan.soeasy.bean.Feedback
import com.cytaria.scan.soeasy.bean.base.ResultData

class JJFeedbackRepository(private val remote: JJRemoteDataSource) {
    suspend fun feedback(bean: Feedback): ResultData<String?> = remote.feedback(bean)
}
