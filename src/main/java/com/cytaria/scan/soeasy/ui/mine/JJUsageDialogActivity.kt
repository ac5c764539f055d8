/*
 * Shows a usage hint as an activity whose window sits at the bottom of the screen at full width.
 * onCreate inflates the layout and starts the image view's frame animation, and onDestroy stops
 * that animation if it is still running.
 */
package com.cytaria.scan.soeasy.ui.mine

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.cytaria.scan.soeasy.R

class JJUsageDialogActivity : AppCompatActivity() {

    private var drawable: AnimationDrawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_usage_dialog_scan)

        // 设置窗口属性：在底部，占满宽度
        window.apply {
            setGravity(Gravity.BOTTOM)
            val params = attributes
            params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
            params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
        }

        // 动画启动
        val ivAnim = findViewById<ImageView>(R.id.iv_usage_anim)
        // The cast throws if the image's drawable is not an AnimationDrawable. The reference is
        // kept so that onDestroy stops the same instance.
        drawable = ivAnim.drawable as AnimationDrawable
        drawable?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 停止动画
        if (drawable?.isRunning == true) {
            drawable?.stop()
        }
    }
}
