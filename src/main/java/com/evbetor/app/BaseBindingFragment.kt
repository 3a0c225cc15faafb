package com.evbetor.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import a2.ViewBinding
import java.util.Locale

/**
 * A tracked fragment whose view comes from createBinding; mBinding is null outside the view's
 * lifetime, and mLocale is the language last chosen through setLocale.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : BaseTrackFragment() {
    var mBinding: VB? = null

    val mLocale: Locale
        get() = locale

    /** Named apart from the inherited locale property's setter, which it calls. */
    @JvmName("applyLocale")
    fun setLocale(locale: Locale) {
        this.locale = locale
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = createBinding(inflater, container)
        return mBinding!!.b()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB
}
