/*
 * A bottom-anchored, full-width dialog offering share choices for a title, description, image URL
 * and link taken from its arguments. Each button gets a ShareOptionClickListener that holds this
 * fragment and an action number, reads the fragment's fields and dismisses it. The listener shows
 * loadingDialog while an image loads, and ShareImageTarget or onDestroyView dismisses it.
 */
package com.evbetor.app.ui.share

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.mirotro.academy.R
import app.ui.binding.ShareDialogBinding
import app.ui.dialogs.LoadingDialog

class ShareDialogFragment : DialogFragment() {
  /**
   * Set in onCreateView and dereferenced with !! in onViewCreated, so creation must come first; it
   * is never cleared here.
   */
  var binding: ShareDialogBinding? = null

  val loadingDialog: LoadingDialog by lazy {
    LoadingDialog(requireContext())
  }

  /**
   * Argument keys are "title", "des", "img_url" and "link". A missing bundle or key gives "", and
   * the listener branches on emptiness.
   */
  val title: String by lazy {
    arguments?.getString("title", "") ?: ""
  }
  val description: String by lazy {
    arguments?.getString("des", "") ?: ""
  }
  val imageUrl: String by lazy {
    arguments?.getString("img_url", "") ?: ""
  }
  val link: String by lazy {
    arguments?.getString("link", "") ?: ""
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
      // With both flags off, the back key and outside taps leave it open, so only the buttons
      // close it.
      setCancelable(false)
      setCanceledOnTouchOutside(false)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    ShareDialogBinding.bind(inflater.inflate(R.layout.dialog_share_layout, container, false)).also {
      binding = it
    }
    return binding!!.b()
  }

  override fun onDestroyView() {
    // Keeps the loading dialog from staying on screen after the view is gone, for example when the
    // fragment closes during an image load.
    loadingDialog.dismiss()
    super.onDestroyView()
  }

  override fun onStart() {
    super.onStart()
    val window = dialog?.window ?: return
    // Sized in onStart because the dialog's window can be null, in which case layout is skipped.
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    window.setGravity(Gravity.BOTTOM)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Numbers 0 and 1 pick the Facebook and system-chooser actions in ShareOptionClickListener; 2
    // falls to its dismiss-only branch.
    binding!!.facebookButton.setOnClickListener(ShareOptionClickListener(this, 0))
    binding!!.othersButton.setOnClickListener(ShareOptionClickListener(this, 1))
    binding!!.cancelButton.setOnClickListener(ShareOptionClickListener(this, 2))
  }
}
