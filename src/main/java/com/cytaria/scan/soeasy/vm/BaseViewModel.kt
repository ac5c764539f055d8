/*
 * Gives view models one helper that runs suspend blocks in viewModelScope, which cancels them
 * automatically when the view model is cleared.
 */
package com.cytaria.scan.soeasy.vm

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel(),LifecycleObserver {
    fun launchUI(block : suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch { block() }
}
