/*
 * Tracks open activities in a stack behind an eagerly created singleton.
 */
package com.talrevo.base.yuts

import android.app.Activity
import java.util.Stack

/**
 * The stack of open activities.
 */
class YIActivityUtil private constructor() {
    private val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun finishActivity(activity: Activity) {
        // An activity is finished only if it was in the stack and is not already finishing.
        if (activityStack.remove(activity) && !activity.isFinishing) {
            activity.finish()
        }
    }

    fun popAllActivity() {
        // Pops from the top, so the newest activity finishes first, and leaves the stack empty.
        while (activityStack.isNotEmpty()) {
            activityStack.pop().finish()
        }
    }

    companion object {
        private val instance = YIActivityUtil()

        fun getInstance(): YIActivityUtil = instance
    }
}
