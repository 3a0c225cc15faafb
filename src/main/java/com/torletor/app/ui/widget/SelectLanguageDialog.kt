/*
 * Shows a non-cancelable, full-width dialog in which the user picks between the zh-CN and zh-TW
 * language tags and saves the choice. Taps on either option's label, hint or image go to one of
 * two shared listeners, which set selectedLanguage and swap the backgrounds of the two images. The
 * close icon and the confirm text both read selectedLanguage, write "zh-CN" or "zh-TW" under the
 * "Language" key in PreferenceManager.mPreferences, and dismiss. Any other value keeps the dialog
 * open and calls v_2.f with a message instead.
 */
package com.torletor.app.ui.widget

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import butterknife.BindView
import butterknife.ButterKnife
import com.android.billingclient.api.v_2
import com.evbetor.app.data.PreferenceManager
import com.torletor.app.R

class SelectLanguageDialog : DialogFragment() {
    @BindView(R.id.dialog_sl_cn)
    lateinit var mDialogSlCn: TextView

    @BindView(R.id.dialog_sl_cn_hint)
    lateinit var mDialogSlCnHint: TextView

    @BindView(R.id.dialog_traditional)
    lateinit var mDialogTraditional: TextView

    @BindView(R.id.dialog_traditional_hint)
    lateinit var mDialogTraditionalHint: TextView

    @BindView(R.id.imageView_sl_cn)
    lateinit var mImageViewSlCn: AppCompatImageView

    @BindView(R.id.imageView_sl_tl)
    lateinit var mImageViewSlTl: AppCompatImageView

    @BindView(R.id.textView_bten)
    lateinit var mTextViewBten: TextView

    @BindView(R.id.selectlg_close)
    lateinit var selectlg_close: ImageView

    /**
     * For the click handlers below, 1 means zh-CN and 2 means zh-TW. Because it starts at 2,
     * confirming without tapping an option saves zh-TW.
     */
    var selectedLanguage = 2
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Cancel and touch-outside are both turned off, so the dialog can only close through the
        // close or confirm handlers, and both save a language first.
        val dialog = Dialog(requireContext(), R.style.TransparentDialogFragmentStyle)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_select_language, container, false)
        ButterKnife.bind(this, view)
        // The same flags are set again on the fragment's dialog. The !! throws if the fragment
        // runs without a dialog, as happens when it is shown as a plain fragment.
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        return view
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog

        if (dialog != null) {
            val outMetrics = DisplayMetrics()
            val display = requireActivity().windowManager.defaultDisplay
            display.getMetrics(outMetrics)

            val window = dialog.window

            if (window != null) {
                // This runs in onStart because the dialog window exists by then. The window takes
                // the screen width, and its height follows the content.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each option has three tap targets: label, hint and image. All three share one listener,
        // so they behave the same way.
        mDialogSlCn.setOnClickListener(mSlCnClickListener)
        mImageViewSlCn.setOnClickListener(mSlCnClickListener)
        mDialogSlCnHint.setOnClickListener(mSlCnClickListener)
        mDialogTraditional.setOnClickListener(mTraditionalClickListener)
        mDialogTraditionalHint.setOnClickListener(mTraditionalClickListener)
        mImageViewSlTl.setOnClickListener(mTraditionalClickListener)

        // Close and confirm run the same save-and-dismiss logic, so closing also stores the
        // current choice.
        selectlg_close.setOnClickListener {
            if (selectedLanguage == 1) {
                PreferenceManager.mPreferences.edit().putString("Language", "zh-CN").apply()
                dismiss()
            } else if (selectedLanguage == 2) {
                PreferenceManager.mPreferences.edit().putString("Language", "zh-TW").apply()
                dismiss()
            } else {
                v_2.f(context, "请选择语言")
            }
        }

        mTextViewBten.setOnClickListener {
            if (selectedLanguage == 1) {
                PreferenceManager.mPreferences.edit().putString("Language", "zh-CN").apply()
                dismiss()
            } else if (selectedLanguage == 2) {
                PreferenceManager.mPreferences.edit().putString("Language", "zh-TW").apply()
                dismiss()
            } else {
                v_2.f(context, "请选择语言")
            }
        }
    }

    /**
     * These listeners are properties, so they are created when the fragment is constructed, before
     * onViewCreated attaches them. The bound views are only touched when a click fires.
     */
    val mSlCnClickListener = View.OnClickListener {
        selectedLanguage = 1
        mImageViewSlTl.setBackgroundResource(R.drawable.item_sl_tl)
        mImageViewSlCn.setBackgroundResource(R.drawable.item_sl_cn)
    }
    val mTraditionalClickListener = View.OnClickListener {
        selectedLanguage = 2
        // The two images swap drawables instead of toggling a selection state, so how each
        // selection looks is decided entirely by these pairs of calls.
        mImageViewSlTl.setBackgroundResource(R.drawable.item_sl_cn)
        mImageViewSlCn.setBackgroundResource(R.drawable.item_sl_tl)
    }
}
