/*
 * Retrofit interface with three suspend calls that return results wrapped in BaseResponse. The
 * paths have no leading slash, so they resolve under the client's base URL path.
 */
package com.cytaria.scan.soeasy.api

import com.cytaria.scan.soeasy.bean.AgreementConfig
import com.cytaria.scan.soeasy.bean.Feedback
import com.cytaria.scan.soeasy.bean.Update
import com.cytaria.scan.soeasy.bean.UpdateRequest
import com.cytaria.scan.soeasy.bean.base.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {

    @GET("api/agreement/list")
    suspend fun getAgreementConfig(): BaseResponse<List<AgreementConfig?>>

    @POST("api/config/update")
    suspend fun getUpdate(@Body request: UpdateRequest): BaseResponse<Update>

    @POST("api/feedback")
    suspend fun getFeedResult(@Body feedback: Feedback): BaseResponse<String>
}
