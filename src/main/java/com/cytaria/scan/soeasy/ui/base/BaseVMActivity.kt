/*
 * Creates the view model and registers observers before the base activity's own setup runs.
 */
package com.cytaria.scan.soeasy.ui.base

import android.os.Bundle
import com.cytaria.scan.soeasy.vm.BaseViewModel

abstract class BaseVMActivity<VM : BaseViewModel> : BaseActivity() {
    lateinit var mViewModel: VM

    override fun initActivity(savedInstanceState: Bundle?) {
        // mViewModel is lateinit, so it must be set before startObserve reads it; reading it
        // earlier would throw.
        mViewModel = initVM()
        startObserve()
        super.initActivity(savedInstanceState)
    }

    abstract fun initVM(): VM

    abstract fun startObserve()
}
