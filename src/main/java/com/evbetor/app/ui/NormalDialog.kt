/*
 * Shows a confirm-style dialog. Its title, body and button labels come from the arguments bundle,
 * and its button actions are the onPositive and onNegative lambdas the caller sets. onCreateView
 * inflates the binding, onViewCreated fills in texts and click handlers, onResume sizes the
 * window, and onDestroyView drops the binding, so the binding is usable only between those view
 * callbacks. Most lifecycle overrides also forward to FragmentTrackHelper.
 */
package com.evbetor.app.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.AlertDialogBinding
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.mirotro.academy.R

class NormalDialog : DialogFragment() {

    /**
     * Each lazy argument is read once, on first use. A missing key gives null, so the layout's own
     * text stays in place.
     */
    private val title by lazy {
        arguments?.getString("dia_title")
    }

    private val description by lazy {
        arguments?.getString("dia_desc")
    }

    private val negativeText by lazy {
        arguments?.getString("dia_negative")
    }

    private val positiveText by lazy {
        arguments?.getString("dia_positive")
    }

    /**
     * Defaults to true only when there is no arguments bundle at all. If a bundle lacks
     * dia_dismiss, getBoolean returns false and the buttons leave the dialog open.
     */
    val shouldDismiss by lazy {
        arguments?.getBoolean("dia_dismiss") ?: true
    }

    private var binding: AlertDialogBinding? = null

    /**
     * These are plain fields that are not kept in the bundle, so a dialog the system re-creates
     * gets the empty defaults.
     */
    var onPositive: () -> Unit = {}
    var onNegative: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(
            requireContext(),
            R.style.Theme_AppCompat_Dialog_Loading_Fullscreen
        )
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    fun showDialog(fragmentManager: FragmentManager, tag: String?) {
        super.show(fragmentManager, tag)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AlertDialogBinding.bind(inflater.inflate(R.layout.dialog_nomal, container, false))
        return binding!!.b()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        val displayMetrics = requireContext().resources.displayMetrics
        val dialogView = dialog?.window
        // For example, a 1080-pixel-wide screen gives 842 pixels, since 842.4 is truncated. The
        // window is resized on every resume.
        val width = (displayMetrics.widthPixels * 0.78).toInt()
        dialogView?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title?.let {
            binding!!.title.text = it
        }
        description?.let {
            binding!!.content.text = it
        }
        negativeText?.let {
            binding!!.negative.text = it
        }
        positiveText?.let {
            binding!!.positive.text = it
        }
        // The callback runs first, and only then is the dialog dismissed if shouldDismiss is set.
        // The state-loss variant avoids throwing when the host's state is already saved.
        binding!!.negative.setOnClickListener {
            onNegative.invoke()
            if (shouldDismiss) {
                dismissAllowingStateLoss()
            }
        }
        binding!!.positive.setOnClickListener {
            onPositive.invoke()
            if (shouldDismiss) {
                dismissAllowingStateLoss()
            }
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
