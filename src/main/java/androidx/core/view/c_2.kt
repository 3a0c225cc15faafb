package androidx.core.view

import android.net.Uri
import android.os.Bundle

/** Shrunk ContentInfoCompat.BuilderCompat: c = setLinkUri, d = setFlags. */
interface c_2 {
    fun build(): f

    fun c(uri: Uri?)

    fun setExtras(bundle: Bundle?)

    fun d(i: Int)
}
