/*
 * Handles taps on the share dialog's buttons using the fragment's lazily read title, description,
 * image URL and link. The Facebook option prefers a link share. Only with an empty link and a set
 * image URL does it show the loading dialog and start a Glide load, which ShareImageTarget
 * finishes. The system option builds plain-text ACTION_SEND and opens a chooser. Every path except
 * the image load dismisses the fragment at once.
 */
package com.evbetor.app.ui.share

import android.content.Intent
import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import com.facebook.internal.n_2
import com.facebook.share.model.ShareLinkContent
import com.evbetor.app.util.AppUtils
import com.mirotro.academy.R
import d5.b_2
import e5.c_2

// action 0 shares through Facebook, 1 opens the system share chooser, anything else just closes the dialog
class ShareOptionClickListener(private val fragment: ShareDialogFragment, private val action: Int) :
  View.OnClickListener {

  override fun onClick(view: View) {
    when (action) {
      0 -> {
        // A non-empty link wins even when an image URL is also set.
        if (fragment.link.isNotEmpty()) {
          fragment.dismiss()
          val title = fragment.title
          val link = fragment.link
          val linkBuilder = b_2(0)
          linkBuilder.g = title
          linkBuilder.b = Uri.parse(link)
          val content = ShareLinkContent(linkBuilder)
          c_2(fragment).c(content, n_2.d)
        } else {
          // With neither a link nor an image, the same link share is built, here from an empty
          // link.
          if (fragment.imageUrl.isEmpty()) {
            fragment.dismiss()
            val title = fragment.title
            val link = fragment.link
            val linkBuilder = b_2(0)
            linkBuilder.g = title
            linkBuilder.b = Uri.parse(link)
            val content = ShareLinkContent(linkBuilder)
            c_2(fragment).c(content, n_2.d)
          } else {
            val url = fragment.imageUrl
            // The fragment stays open during the load. ShareImageTarget dismisses the loading
            // dialog on both outcomes and the fragment on success.
            fragment.loadingDialog.show()
            Glide.with(fragment.requireContext())
              .asBitmap()
              .load(url)
              .into(ShareImageTarget(fragment))
          }
        }
      }

      1 -> {
        fragment.dismiss()
        val context = fragment.requireContext()
        val title = fragment.title
        val description = fragment.description
        val imageUrl = fragment.imageUrl
        val link = fragment.link
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        // The text is the formatted title, a newline and the formatted description, then a newline
        // and the link. With an empty link the image URL takes its place, so with both empty the
        // text ends in a newline.
        val shareSubject = AppUtils.formatShareText(title)
        val shareDescription = AppUtils.formatShareText(description ?: "")
        val shareText = StringBuilder(shareSubject)
        if (shareDescription != null) {
          shareText.append("\n")
          shareText.append(shareDescription)
        }
        if (link.isNullOrEmpty()) {
          if (imageUrl != null) {
            shareText.append("\n")
            shareText.append(imageUrl)
          }
        } else {
          shareText.append("\n")
          shareText.append(link)
        }
        intent.putExtra(Intent.EXTRA_TEXT, shareText.toString())
        // The chooser is titled with R.string.share and started from the fragment's context.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)))
      }

      else -> {
        // Cancel, or any other action number, only closes the dialog.
        fragment.dismiss()
      }
    }
  }
}
