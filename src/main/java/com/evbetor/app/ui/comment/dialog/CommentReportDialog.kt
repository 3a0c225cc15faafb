/*
 * Shows a centered dialog where the user picks one report reason from a radio group and submits
 * it. The layout is inflated in onCreateView into mBinding, and the two listener classes read that
 * binding later, so they only work after the view exists. onViewCreated fills in the texts and
 * wires the close button, the radio group and the submit button. The caller sets callback before
 * showing the dialog to receive the chosen code.
 */
package com.evbetor.app.ui.comment.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.CommentReportBinding
import com.mirotro.academy.R
import strings.formatText

class CommentReportDialog : DialogFragment() {
    lateinit var mBinding: CommentReportBinding
    /**
     * Set by the caller and invoked with a code from issueType when a report is submitted; if it
     * is null, submitting only dismisses.
     */
    var callback: ((issueType: Int) -> Unit)? = null

    // Radio button id -> report type code handed to the callback
    val issueType by lazy {
        // Any checked id missing from this map falls back to 100 in ReportClickListener, the same
        // code as the fourth option.
        mapOf(
            Pair(R.id.comment_report_type1, 1),
            Pair(R.id.comment_report_type2, 2),
            Pair(R.id.comment_report_type3, 3),
            Pair(R.id.comment_report_type4, 100),
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading).apply {
            setCancelable(true)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = CommentReportBinding.bind(inflater.inflate(R.layout.book_comment_report_dialog, null, false))
        return mBinding.b()
    }

    override fun onStart() {
        super.onStart()
        // Width is 64% of the screen: a 1080 px wide screen gives 691 px after truncation. Height
        // follows the content. This is applied in onStart, after the dialog and its window exist.
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 0.64f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent window background means only the inflated layout's own drawing is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.reportTitle.text = getString(R.string.comment_report).formatText()
        mBinding.reportType1.text = getString(R.string.comment_report_content1).formatText()
        mBinding.reportType2.text = getString(R.string.comment_report_content2).formatText()
        mBinding.reportType3.text = getString(R.string.comment_report_content3).formatText()
        mBinding.reportType4.text = getString(R.string.comment_report_content4).formatText()
        mBinding.reportButton.text = getString(R.string.web_dialog_report_submit_cap).formatText()
        // Action 0 only dismisses, while action 1 checks the selection and submits.
        mBinding.closeButton.setOnClickListener(ReportClickListener(this, 0))
        // The first check of any option enables the submit button.
        mBinding.reportTypes.setOnCheckedChangeListener(ReportCheckedListener(this))
        mBinding.reportButton.setOnClickListener(ReportClickListener(this, 1))
    }
}
