package com.cytaria.scan.soeasy.bean

/** configValue holds an UpdateInfo as a JSON string. */
class Update {
    var status: Int = 0
    var configValue: String? = null
}
