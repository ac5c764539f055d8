/*
 * Forwards the update request to JJRemoteDataSource.getUpdate and returns its ResultData
 * unchanged.
 */
package com.cytaria.scan.soeasy.repository

import com.cytaria.scan.soeasy.bean.Update
import com.cytaria.scan.soeasy.bean.UpdateRequest
import com.cytaria.scan.soeasy.bean.base.ResultData

class JJMainRepository(private val remote: JJRemoteDataSource) {
    suspend fun getUpdate(body: UpdateRequest): ResultData<Update?> = remote.getUpdate(body)
}
