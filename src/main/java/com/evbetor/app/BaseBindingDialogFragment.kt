/*
 * Gives dialog screens a shared base: it shows a fullscreen dialog that closes on an outside
 * touch, inflates the subclass's view binding as the content, and reports lifecycle and visibility
 * changes to the analytics tracker. The order is fixed: onCreateView calls createBinding, then
 * onViewCreated calls initViews. onDestroyView drops the binding and clears every queued
 * subscription.
 */
package com.evbetor.app

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import a2.ViewBinding
import androidx.fragment.app.DialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.mirotro.academy.R
import io.reactivex.disposables.CompositeDisposable

abstract class BaseBindingDialogFragment<VB : ViewBinding> : DialogFragment() {
    /**
     * Non-null only from onCreateView until onDestroyView, so callbacks that arrive later must
     * handle null.
     */
    var binding: VB? = null
    /**
     * clear() in onDestroyView disposes the subscriptions but keeps the container usable, so a
     * recreated view can add new ones.
     */
    val disposables = CompositeDisposable()

    /**
     * Final, so every subclass gets the same theme and outside-touch cancel behaviour.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        // The `!!` cannot fail because the binding was assigned on the line before.
        return binding!!.b()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        disposables.clear()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has set the binding, so initViews can use it freely.
        initViews()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * 初始化界面控件
     */
    abstract fun initViews()

    /**
     * 创建 ViewBinding
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    /**
     * Final, so a subclass cannot skip the pause tracking call.
     */
    final override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
