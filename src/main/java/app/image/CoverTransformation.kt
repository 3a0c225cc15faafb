package app.image

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * A book cover as the shelf dialogs draw it: the image with its corners rounded by 4dp of the
 * given context's density.
 */
class CoverTransformation(context: Context) : BitmapTransformation() {
    private val radius = (4 * context.resources.displayMetrics.density).toInt()

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(("app.image.CoverTransformation" + radius).toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is CoverTransformation && other.radius == radius

    override fun hashCode() = ("app.image.CoverTransformation" + radius).hashCode()
}
