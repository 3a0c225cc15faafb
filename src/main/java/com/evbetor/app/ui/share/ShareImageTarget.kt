/*
 * A Glide target that receives a loaded bitmap for one of two owners, chosen by constructor: the
 * share fragment or the reader activity. Each callback branches on kind and casts owner back to
 * its type. For the fragment, success and failure both dismiss the loading dialog; success also
 * closes the fragment and turns the bitmap into photo content for a Facebook share. For the
 * reader, the bitmap becomes the page view's cover.
 */
package com.evbetor.app.ui.share

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.facebook.internal.n_2
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import group.deny.app.reader.ReaderActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

// kind 0 shares the loaded image to Facebook, kind 1 sets it as the reader's cover
class ShareImageTarget : CustomTarget<Bitmap> {
  private val kind: Int
  private val owner: Any

  /**
   * No size is passed, so Glide's default size for CustomTarget applies to the share image.
   */
  constructor(fragment: ShareDialogFragment) {
    kind = 0
    owner = fragment
  }

  /**
   * The width and height are the size Glide is asked to load the cover at.
   */
  constructor(activity: ReaderActivity, width: Int, height: Int) : super(width, height) {
    kind = 1
    owner = activity
  }

  private fun handlePlaceholder(placeholder: Drawable?) {
  }

  private fun handleFallback(fallback: Drawable?) {
  }

  override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
    when (kind) {
      0 -> {
        // The cast holds because each constructor sets kind and owner together.
        val fragment = owner as ShareDialogFragment
        // Both dialogs are closed before the share starts.
        fragment.loadingDialog.dismiss()
        fragment.dismiss()
        val imageBuilder = d5.c_2(4)
        imageBuilder.c = resource
        // The bitmap is wrapped in a SharePhoto, rebuilt once more and added to the builder's
        // list, which must be filled before SharePhotoContent reads the builder.
        val image = SharePhoto(imageBuilder)
        val contentBuilder = d5.b_2()
        val photos = contentBuilder.g as java.util.ArrayList<SharePhoto>
        val photoBuilder = d5.c_2(4)
        photoBuilder.z(image)
        photos.add(SharePhoto(photoBuilder))
        val shareContent = SharePhotoContent(contentBuilder)
        val shareDialog = e5.c_2(fragment)
        // automatic share mode
        shareDialog.e = true
        shareDialog.c(shareContent, n_2.d)
      }

      else -> {
        val activity = owner as ReaderActivity
        activity.mPageView.setCoverBitmap(resource)
      }
    }
  }

  override fun onLoadFailed(errorDrawable: Drawable?) {
    when (kind) {
      0 -> {
        val fragment = owner as ShareDialogFragment
        fragment.loadingDialog.dismiss()
      }

      else -> {
        val activity = owner as ReaderActivity
        // In reader mode a failed load still sets a cover, taken from the error drawable Glide
        // passes in.
        activity.mPageView.setCoverBitmap((errorDrawable as BitmapDrawable).bitmap)
      }
    }
  }

  override fun onLoadCleared(placeholder: Drawable?) {
    // Both handlers are empty, so clearing does nothing, and the target keeps no bitmap to
    // release.
    when (kind) {
      0 -> {
        handlePlaceholder(placeholder)
      }

      else -> {
        handleFallback(placeholder)
      }
    }
  }
}
