/*
 * Compares dotted version strings numerically.
 */
package com.cytaria.scan.soeasy.util

object SAppSizeUtils {

    /**
     * remote 的版本号（以 . 分段，逐段按数字比较，缺少的段按 0）比 current 新时返回 true
     */
    fun isNewerVersion(current: String, remote: String): Boolean {
        val cur = current.split(".")
        val rem = remote.split(".")
        // Stops at the first differing segment. "1.2-beta" turns its second segment into 0, and
        // "1.0" equals "1", which returns false.
        for (i in 0 until maxOf(cur.size, rem.size)) {
            val c = cur.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val r = rem.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (r != c) {
                return r > c
            }
        }
        return false
    }
}
