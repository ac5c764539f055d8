/*
 * Reads the app's channel name from its own manifest meta-data.
 */
package com.cytaria.scan.soeasy.util

import android.content.Context
import android.content.pm.PackageManager

object ScanChannelUtil {
    /**
     * The channel named by the manifest's UMENG_CHANNEL meta-data.
     */
    fun getChannel(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // An absent meta-data bundle or key yields an empty string.
        return info.metaData?.getString("UMENG_CHANNEL") ?: ""
    }
}
