/*
 * Holds the body of the update check, which MainActivity fills before calling the view model.
 */
package com.cytaria.scan.soeasy.bean

class UpdateRequest {
    var appSource: String? = null
    var channelName: String? = null
    var configKey: String? = null
}
