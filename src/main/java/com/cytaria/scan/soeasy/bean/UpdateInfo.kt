/*
 * Holds the update details that MainActivity parses with Gson from the JSON in Update.configValue.
 */
package com.cytaria.scan.soeasy.bean

class UpdateInfo {
    var versionId: String? = null
    var versionBody: String? = null
    var downloadUrl: String? = null
    var mustUpdate: Boolean? = null
}
