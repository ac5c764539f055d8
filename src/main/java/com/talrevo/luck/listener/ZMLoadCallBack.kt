/*
 * Reports the result of an ad load: success, or an error with a message.
 */
package com.talrevo.luck.listener

interface ZMLoadCallBack {
    fun success()

    fun error(msg: String?)
}
