package com.google.android.gms.measurement.internal

import android.content.Context
import android.content.Intent
import com.evbetor.app.ui.setting.feedback.preview.PreviewActivity

/**
 * The app's image-preview helper (merged into this package by the shrinker; not Play services):
 * e opens PreviewActivity on the image urls at index. kind tells its holders apart.
 */
class ImagePreviewHelper(val kind: Int) {
    companion object {
        @JvmStatic
        fun e(context: Context, urls: List<*>, index: Int) {
            val intent = Intent(context, PreviewActivity::class.java)
            intent.putStringArrayListExtra("thumb", ArrayList(urls.map { it.toString() }))
            intent.putExtra("position", index)
            context.startActivity(intent)
        }
    }
}
