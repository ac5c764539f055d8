/*
 * Wraps a server reply: a status code, a message and a typed payload.
 */
package com.cytaria.scan.soeasy.bean.base

class BaseResponse<T> {
    var code: Int = 0
    var message: String? = null
    var data: T? = null
}
