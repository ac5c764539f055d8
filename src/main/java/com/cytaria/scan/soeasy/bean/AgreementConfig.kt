package com.cytaria.scan.soeasy.bean

/** protocolType: 1 privacy policy, 2 user agreement, 7 SDK list, 8 detailed list. */
class AgreementConfig {
    var protocolType: Int = 0
    var protocolUrl: String? = null
}
