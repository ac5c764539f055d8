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

    suspend fun getUpdateStatu(request : UpdateRequest) = safeApiCall {
        updateStatu(request)
    }

    /**
     * Only response code 200 counts as success, and the returned data may still be null.
     */
    suspend fun updateStatu(request : UpdateRequest): ResultData<Update?> {
        // A new client is built on every call.
        val configDtoHttpResponse = HttpRetrofitClient(requestHead = 1).service.getUpdate(request)
        return if (configDtoHttpResponse.code == 200) {
            ResultData.Success(configDtoHttpResponse.data)
        } else {
            // Any other code becomes an Error carrying the server message.
            ResultData.Error(IOException("Failed to ${configDtoHttpResponse.message}"))
        }
    }

    /**
     * Like updateStatu, this result is an Error unless the code is 200.
     */
    suspend fun requestFeedback(feedback: Feedback): ResultData<String?> {
        val copticResponse =
            HttpRetrofitClient(requestHead = 1).service.getFeedResult(feedback)
        return if (copticResponse.code == 200) {
            ResultData.Success(copticResponse.data)
        } else {
            ResultData.Error(IOException("Failed to get feedback"+ copticResponse.message))
        }

    }




}
