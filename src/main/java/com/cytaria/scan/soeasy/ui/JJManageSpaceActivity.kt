/*
 * Activity that gives BaseActivity the ac_manage_space_scan layout and does nothing in initView or
 * initData.
 */
package com.cytaria.scan.soeasy.ui

import android.os.Bundle

import com.cytaria.scan.soeasy.R
import com.cytaria.scan.soeasy.ui.base.BaseActivity

class JJManageSpaceActivity : BaseActivity() {

    override fun setLayoutId(): Int {
        return  R.layout.ac_manage_space_scan
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
    }

}
