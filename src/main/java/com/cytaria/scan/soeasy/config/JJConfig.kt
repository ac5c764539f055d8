/*
 * Stores whether the user agreed to the agreement in ScanMmkvUtil; isAgree reads false until
 * saveAgreement runs.
 */
package com.cytaria.scan.soeasy.config

import com.cytaria.scan.soeasy.util.ScanMmkvUtil

object JJConfig {
    private const val KEY_AGREE = "is_agree_agreement"

    fun isAgree(): Boolean = ScanMmkvUtil.getBoolean(KEY_AGREE)

    fun saveAgreement(agree: Boolean) {
        ScanMmkvUtil.set(KEY_AGREE, agree)
    }
}
