package androidx.work.impl.model

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition

/**
 * Shrunk Glide bitmap-container transition: shows the loaded bitmap as a drawable through
 * [transition]; [owner] made it, [kind] names the role.
 */
class c_2(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val transition: Transition<Drawable>,
    @JvmField val flag: Boolean,
) : Transition<Any?> {
    override fun transition(current: Any?, adapter: Transition.ViewAdapter): Boolean {
        val drawable = if (current is Bitmap) BitmapDrawable(adapter.view.resources, current) else current as Drawable
        return transition.transition(drawable, adapter)
    }
}
