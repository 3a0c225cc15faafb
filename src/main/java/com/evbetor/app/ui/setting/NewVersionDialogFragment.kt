/*
 * Shows a prompt for a newer app version in a dialog sized to 90% of the screen width. The caller
 * sets versionInfo before the view is created. onViewCreated then fills in the name and content
 * and wires the update, later and close views to UpdateDialogClickListener kinds 0, 1 and 2.
 * Update opens the store page, and all three dismiss the dialog. The onHiddenChanged, onPause,
 * onResume and setUserVisibleHint overrides call the superclass and then report to
 * FragmentTrackHelper.
 */
package com.evbetor.app.ui.setting

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import kotterknife.bindView
import com.google.android.gms.measurement.internal.w_2
import com.evbetor.app.ad.AdUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.mirotro.academy.R
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.reflect.KProperty
import app.model.AppVersionInfo

class NewVersionDialogFragment : DialogFragment() {
    /**
     * If this is still null at onViewCreated, the name and content views keep whatever text the
     * layout gives them.
     */
    var versionInfo: AppVersionInfo? = null
    /**
     * The views are bound by id on first read (kotterknife); properties lists them in this order.
     */
    val mUpdateView: TextView by bindView(R.id.new_version_update)
    val mLaterView: TextView by bindView(R.id.new_version_later)
    val mVersionNameView: TextView by bindView(R.id.new_version_name)

    // The title view is bound but not used.
    val mTitleView: TextView by bindView(R.id.new_version_title)

    val mContentView: TextView by bindView(R.id.new_version_content)
    val mCloseVersion: ImageView by bindView(R.id.close_version)
    /**
     * Sets the dialog's theme here; its content is the view inflated in onCreateView.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.dialog_new_version, container, false)
    override fun onStart() {
        super.onStart()
        // The width is 90% of the screen, truncated: for example, 1080 px gives 972. The -2 height
        // is ViewGroup.LayoutParams.WRAP_CONTENT. This is done in onStart because the dialog's
        // window exists by then.
        val widthPixels = resources.displayMetrics.widthPixels
        val dialog = dialog
        // dialog is null when the fragment is not shown as a dialog, and then the layout is left
        // as it is.
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setLayout((widthPixels * 0.9).toInt(), -2)
            }
        }
    }
    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mUpdateView.setOnClickListener(UpdateDialogClickListener(this, 0))
        mLaterView.setOnClickListener(UpdateDialogClickListener(this, 1))
        mCloseVersion.setOnClickListener(UpdateDialogClickListener(this, 2))
        val versionInfo = versionInfo
        if (versionInfo != null) {
            val textView = mVersionNameView
            // Appends versionName directly to the app name with no separator, so a name "App" and
            // version "2.1" give "App2.1".
            textView.setText(StringBuilder(getString(R.string.app_name)).append(versionInfo.versionName).toString())
            mContentView.setText(versionInfo.content)
        }
        // Tracking is reported only after the texts are filled in and the listeners are attached.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }
    companion object {
        val properties: Array<KProperty<*>>
        val logger: w_2
        init {
            val propertyReference1Impl = PropertyReference1Impl(NewVersionDialogFragment::class.java, "mUpdateView", "getMUpdateView()Landroid/widget/TextView;", 0)
            val reflection = kotlin.jvm.internal.ReflectionFactory()
            properties = arrayOf<KProperty<*>>(propertyReference1Impl,
                AdUtils.createPropertyReferenceWithOwner(reflection, NewVersionDialogFragment::class.java, "mLaterView", "getMLaterView()Landroid/widget/TextView;", 0),
                AdUtils.createPropertyReference(NewVersionDialogFragment::class.java, "mVersionNameView", "getMVersionNameView()Landroid/widget/TextView;", 0, reflection),
                AdUtils.createPropertyReference(NewVersionDialogFragment::class.java, "mTitleView", "getMTitleView()Landroid/widget/TextView;", 0, reflection),
                AdUtils.createPropertyReference(NewVersionDialogFragment::class.java, "mContentView", "getMContentView()Landroid/widget/TextView;", 0, reflection),
                AdUtils.createPropertyReference(NewVersionDialogFragment::class.java, "mCloseVersion", "getMCloseVersion()Landroid/widget/ImageView;", 0, reflection)
            )
            logger = w_2(18)
        }
    }
    @SensorsDataInstrumented
    override fun onHiddenChanged(z: Boolean) {
        super.onHiddenChanged(z)
        FragmentTrackHelper.trackOnHiddenChanged(this, z)
    }
    override fun onPause() {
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
