package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.g
import com.qiyukf.unicorn.api.ImageLoaderListener
import imagetarget.SizedImageTarget
import imagetransition.ImageTransition
import imageutil.ImageUtils
import java.io.IOException

class ListenerImageTarget(private val width: Int, private val height: Int,
                          private val listener: ImageLoaderListener?) : SizedImageTarget<Bitmap>() {
  override fun getSize(cb: g) {
    if (!ImageUtils.isValidDimensions(width, height)) {
      throw IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given" + " width: " + width + " and height: " + height + ", either provide dimensions in the constructor or call override()")
    }
    cb.m(width, height)
  }

  override fun removeCallback(cb: g) {
  }

  override fun onLoadFailed(errorDrawable: Drawable?) {
    listener?.onLoadFailed(IOException())
  }

  override fun onResourceReady(resource: Bitmap, transition: ImageTransition<in Bitmap>?) {
    listener?.onLoadComplete(resource)
  }
}
