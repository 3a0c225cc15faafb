package com.evbetor.app.ui.setting

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.mirotro.academy.R

import app.model.AppVersionInfo

class NewVersionDialog : DialogFragment() {
    /**
     * Each getter calls requireView(), so it throws before onCreateView returns a view or after
     * onDestroyView; every call repeats the findViewById lookup.
     */
    fun getMUpdateView(): TextView = requireView().findViewById<TextView>(R.id.new_version_update)
    fun getMLaterView(): TextView = requireView().findViewById<TextView>(R.id.new_version_later)
    fun getMVersionNameView(): TextView = requireView().findViewById<TextView>(R.id.new_version_name)
    fun getMTitleView(): TextView = requireView().findViewById<TextView>(R.id.new_version_title)
    fun getMContentView(): TextView = requireView().findViewById<TextView>(R.id.new_version_content)
    fun getMCloseVersion(): ImageView = requireView().findViewById<ImageView>(R.id.close_version)
    /**
     * Read only in onViewCreated, so it must be set before the view is created; null leaves the
     * layout's own text.
     */
    var updateInfo: AppVersionInfo? = null

    companion object {

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_new_version, container, false)
    }

    override fun onStart() {
        super.onStart()
        val width = resources.displayMetrics.widthPixels

        val window = dialog?.window
        // Width is 90% of the screen, truncated: a 1080 px wide screen gives 972 px.
        window?.setLayout((width * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Index 0, 1 and 2 tell the listener whether update, later or close was tapped.
        getMUpdateView().setOnClickListener(UpdateDialogClickListener(this, 0))
        getMLaterView().setOnClickListener(UpdateDialogClickListener(this, 1))
        getMCloseVersion().setOnClickListener(UpdateDialogClickListener(this, 2))
        updateInfo?.let {
            getMVersionNameView().text = getString(R.string.app_name) + it.versionName
            getMContentView().text = it.content
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


}
