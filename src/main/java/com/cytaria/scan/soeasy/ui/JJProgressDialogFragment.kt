/*
 * Shows a progress dialog whose message is a string resource. The custom show stores the resource
 * and the cancelable flag before the fragment is shown, and onCreateView reads the stored resource
 * when it inflates the layout, so show must be called this way rather than through the plain
 * DialogFragment show.
 */
package com.cytaria.scan.soeasy.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cytaria.scan.soeasy.R

class JJProgressDialogFragment : DialogFragment() {
    @StringRes
    private var messageResId = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_progress_scan, container, false)
        view.findViewById<TextView>(R.id.tv_progress_message).setText(messageResId)
        return view
    }

    /**
     * Sets both fields first because onCreateView runs only after the fragment transaction;
     * isCancelable decides whether the back key closes the dialog. The fragment is shown under the
     * tag "progress_dialog".
     */
    fun show(fragmentManager: FragmentManager, @StringRes messageResId: Int, isCancelable: Boolean) {
        this.messageResId = messageResId
        this.isCancelable = isCancelable
        show(fragmentManager, "progress_dialog")
    }

    companion object {
        fun newInstance() = JJProgressDialogFragment()
    }
}
