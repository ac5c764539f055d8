/*
 * Opens the system Settings screen, then closes this activity at once.
 */
package com.cytaria.scan.soeasy.ui.home

import android.content.Intent
import android.os.Bundle
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity

/**
 * 打开系统设置后关闭自身
 * */
class JJEmptyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(Settings.ACTION_SETTINGS))
        // Finishing after the launch means Back from Settings skips this activity.
        finish()
    }

}
