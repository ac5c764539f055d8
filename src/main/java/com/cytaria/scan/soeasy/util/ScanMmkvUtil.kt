/*
 * Backs JJConfig and JJWebActivity with one SharedPreferences file, "scan_mmkv", looked up from
 * the application context on each access. Writes use apply, so they return before reaching disk;
 * getBoolean defaults to false, and getString turns a missing or null value into an empty string.
 */
package com.cytaria.scan.soeasy.util

import android.content.Context
import android.content.SharedPreferences
import com.cytaria.scan.soeasy.app.JJMyApplication

/**
 * The app's key-value store, kept in SharedPreferences.
 */
object ScanMmkvUtil {
    private val prefs: SharedPreferences
        get() = JJMyApplication.CONTEXT.getSharedPreferences("scan_mmkv", Context.MODE_PRIVATE)

    fun set(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun set(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    fun getString(key: String): String = prefs.getString(key, null) ?: ""
}
