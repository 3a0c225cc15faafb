/*
 * Dialog for reporting a problem with a web page: it takes the page URL and a screenshot path from
 * its arguments, limits the message to 500 characters and sends it, with the screenshot if chosen,
 * through ReportWebViewViewModel. Each result's description is passed to i_2.u, and a SUCCESS
 * status closes the dialog.
 */
package com.evbetor.app.ui.common

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.appevents.i_2
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.evbetor.app.BaseBindingDialogFragment
import com.evbetor.app.ui.account.email.threepart.AccountViewModelFactory
import com.mirotro.academy.R
import app.ui.binding.ReportErrorBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import sc.ExtensionType

class WebReportDialog : BaseBindingDialogFragment<ReportErrorBinding>() {

  /**
   * Missing arguments become empty strings, so neither value is ever null.
   */
  private val webUrl by lazy { arguments?.getString("web_url").orEmpty() }

  private val photoFilePath by lazy { arguments?.getString("photo_file").orEmpty() }

  /**
   * Created on first use and scoped to this dialog's own view model store.
   */
  private val mViewModel by lazy {
    ViewModelProvider(
      viewModelStore,
      AccountViewModelFactory(2),
      defaultViewModelCreationExtras
    )[ReportWebViewViewModel::class.java]
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReportErrorBinding =
    ReportErrorBinding.bind(
      inflater.inflate(R.layout.dialog_web_report_error, container, false)
    )

  override fun initViews() {
    // Shows the input counter, warns above 500 characters and cuts the text back to 500
    binding!!.reportErrorInput
      .afterTextChangeEvents()
      .doOnNext { editable ->
        val len = editable.editable?.length ?: 0
        val text = "${len}/500"
        val str = SpannableStringBuilder(text)
        if (len > 0) {
          // Colours only the count: text.length - 4 drops the "/500" suffix, so for 37 characters
          // the span covers indices 0 to 2 of "37/500".
          str.setSpan(
            ForegroundColorSpan(
              ContextCompat.getColor(requireContext(), R.color.colorAccent)
            ),
            0,
            text.length - 4,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
          )
        }
        binding!!.reportErrorCount.text = str
      }
      .filter {
        val tooLong = (it.editable?.length ?: 0) > 500
        if (tooLong) {
          i_2.u(requireContext(), getString(R.string.web_dialog_report_sum_input))
        }
        tooLong
      }
      .doOnNext {
        it.editable?.delete(500, it.editable!!.length)
      }
      .subscribe()

    Glide.with(binding!!.webReportScreenshot)
      .load(photoFilePath)
      .fitCenter()
      .diskCacheStrategy(DiskCacheStrategy.NONE)
      .into(binding!!.webReportScreenshot)
    disposables.add(
      binding!!.webReportErrorCb
        .clicks()
        .subscribe {
          // The preview follows the checkbox, which also decides at submit time whether the photo
          // file is sent.
          binding!!.webReportScreenshot.visibility =
            if (binding!!.webReportErrorCb.isChecked) View.VISIBLE else View.GONE
        }
    )
    disposables.add(
      binding!!.reportClose
        .clicks()
        .subscribe { dismiss() }
    )
    disposables.add(
      binding!!.submit
        .clicks()
        .subscribe {
          val msg = binding!!.reportErrorInput.text.toString().trim()
          // The screenshot is sent only when the box is checked and the path is not blank;
          // otherwise no file goes.
          if (binding!!.webReportErrorCb.isChecked) {
            mViewModel.reportChapterIssues(
              if (photoFilePath.isNotBlank()) File(photoFilePath) else null,
              msg,
              this.webUrl,
            )
          } else {
            mViewModel.reportChapterIssues(
              null,
              msg,
              this.webUrl,
            )
          }
        }
    )
    // hide() exposes the subject only as an Observable, and results are moved to the main thread
    // before they touch the UI.
    disposables.add(
      mViewModel.resultSubject
        .hide()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { pair ->
          val (status, msg) = pair.status to pair.data
          i_2.u(requireContext(), msg?.desc)
          if (status == ExtensionType.SUCCESS) {
            dismiss()
          }
        }
        .subscribe()
    )
  }

  override fun onResume() {
    super.onResume()
    val metrics = requireContext().resources.displayMetrics
    // Sets the window to 83% of the screen width, e.g. 896 px on a 1080 px screen, with the height
    // fitting the content.
    dialog?.window?.setLayout((metrics.widthPixels * 0.83).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
  }

  companion object {
    @JvmStatic
    fun showReport(dialog: WebReportDialog, manager: FragmentManager) {
      // A null tag is passed, so the dialog cannot later be found by tag.
      dialog.show(manager, null)
    }
  }
}
