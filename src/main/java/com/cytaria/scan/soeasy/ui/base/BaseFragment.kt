/*
 * Abstract base for fragments that inflates the subclass layout and defers initView and initData
 * until the fragment first resumes while it is not hidden. The isLoaded flag stops that from
 * repeating on later resumes. It is cleared in onDestroyView so that a recreated view is
 * initialised again. It also holds one lazily created progress dialog, which is shown through the
 * host activity's fragment manager.
 */
package com.cytaria.scan.soeasy.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.cytaria.scan.soeasy.ui.JJProgressDialogFragment

abstract class BaseFragment : Fragment() {
    private var mProgressDialogFragment: JJProgressDialogFragment? = null
    /**
     * 是否已首次加载
     */
    private var isLoaded = false

    /**
     * 显示加载框
     */
    fun showProgressDialog(@StringRes messageResId: Int) {
        if (mProgressDialogFragment == null) {
            mProgressDialogFragment = JJProgressDialogFragment.newInstance()
        }
        mProgressDialogFragment?.let {
            if (!it.isAdded) {
                // With no host activity nothing is shown, and the call is dropped without error.
                activity?.supportFragmentManager?.also { fr->
                    it.show(fr, messageResId,false)
                }
            }
        }
    }

    /**
     * 取消加载框
     */
    fun dismissProgressDialog(){
        mProgressDialogFragment?.let {
            // isAdded, not isVisible: a dialog whose window is not attached yet must close too.
            if (it.isAdded){
                it.dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(setLayoutResId(), container,false)
    }

    override fun onResume() {
        super.onResume()
       // For example, a fragment added hidden resumes with isHidden true, so initView and initData
       // wait for a later onResume in which it is not hidden.
       if(!isLoaded && !isHidden){
           onFragmentFirstVisible()
           isLoaded=true
       }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // When the view is recreated, for instance on returning from the back stack, the next
        // resume initialises the new views.
        isLoaded=false
    }

    open fun onFragmentFirstVisible(){
        initView()
        initData()
    }

    //获取布局ID
    abstract fun setLayoutResId(): Int
    //初始化布局
    abstract fun initView()
    //加载数据
    abstract fun initData()

}
