package j2.b.f.a.r.c

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.evbetor.app.util.AppUtils

/** Shrunk helper: e3 is Glide.with(context), A0 converts dp to pixels. */
object UiHelpers {

    @JvmStatic
    fun e3(context: Context): RequestManager = Glide.with(context)

    @JvmStatic
    fun A0(dp: Float): Float = AppUtils.dpToPx(dp)
}
