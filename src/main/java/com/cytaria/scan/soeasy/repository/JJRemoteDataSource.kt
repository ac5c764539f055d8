/*
 * Handles two remote calls: update lookup and feedback submission. Each public method wraps its
 * request method in safeApiCall. Each request method creates a new HttpRetrofitClient with
 * requestHead = 1 and maps response code 200 to Success with the response data. Any other code
 * becomes an Error holding an IOException.
 */
package com.cytaria.scan.soeasy.repository

import com.cytaria.scan.soeasy.api.HttpRetrofitClient
import com.cytaria.scan.soeasy.bean.Feedback
import com.cytaria.scan.soeasy.bean.Update
import com.cytaria.scan.soeasy.bean.UpdateRequest
import com.cytaria.scan.soeasy.bean.base.ResultData
import com.cytaria.scan.soeasy.util.safeApiCall

import java.io.IOException

class JJRemoteDataSource {


    suspend fun feedback(feedback: Feedback) = safeApiCall {
        requestFeedback(feedback)
    }

    suspend fun getUpdate(request : UpdateRequest) = safeApiCall {
        requestUpdate(request)
    }

    suspend fun requestUpdate(request : UpdateRequest): ResultData<Update?> {
        val response = HttpRetrofitClient(requestHead = 1).service.getUpdate(request)
        // Only code 200 counts as success. The data can still be null there, so the result type is
        // Update?.
        return if (response.code == 200) {
            ResultData.Success(response.data)
        } else {
            ResultData.Error(IOException("Failed to ${response.message}"))
        }
    }

    /**
     * Like requestUpdate, this result is an Error unless the code is 200.
     */
    suspend fun requestFeedback(feedback: Feedback): ResultData<String?> {
        val response =
            HttpRetrofitClient(requestHead = 1).service.getFeedResult(feedback)
        return if (response.code == 200) {
            ResultData.Success(response.data)
        } else {
            ResultData.Error(IOException("Failed to get feedback"+ response.message))
        }

    }




}
