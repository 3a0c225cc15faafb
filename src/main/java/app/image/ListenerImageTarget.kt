/*
 * Glide target that forwards a Bitmap load to an optional ImageLoaderListener. getSize reports the
 * width and height fixed in the constructor, a loaded bitmap goes to onLoadComplete, and a failure
 * is reported as a new IOException.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.BaseTarget
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.util.Util
import com.qiyukf.unicorn.api.ImageLoaderListener
import java.io.IOException

class ListenerImageTarget(private val width: Int, private val height: Int,
                          private val listener: ImageLoaderListener?) : BaseTarget<Bitmap>() {
  override fun getSize(cb: SizeReadyCallback) {
    // Dimensions must be positive or Target.SIZE_ORIGINAL; otherwise this throws before Glide
    // receives a size.
    if (!Util.isValidDimensions(width, height)) {
      throw IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given" + " width: " + width + " and height: " + height + ", either provide dimensions in the constructor or call override()")
    }
    cb.onSizeReady(width, height)
  }

  /**
   * The size is delivered synchronously in getSize, so no callback is kept that would need
   * removing.
   */
  override fun removeCallback(cb: SizeReadyCallback) {
  }

  override fun onLoadFailed(errorDrawable: Drawable?) {
    listener?.onLoadFailed(IOException())
  }

  override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
    listener?.onLoadComplete(resource)
  }
}
