/*
 * Turns any exception thrown by call into ResultData.Error.
 */
package com.cytaria.scan.soeasy.util

import com.cytaria.scan.soeasy.bean.base.ResultData

suspend fun <T> safeApiCall(call: suspend () -> ResultData<T>): ResultData<T> = try {
    call()
} catch (e: Exception) {
    ResultData.Error(e)
}
