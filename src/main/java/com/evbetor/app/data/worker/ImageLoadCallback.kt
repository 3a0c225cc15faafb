/*
 * Glide listener whose type field picks one of two jobs. With type 0, a loaded splash image causes
 * the first act in payload to be saved as JSON in the cache, along with a save time. With any
 * other type, it drives a preview screen. The callback holder gives access to the fragment, and
 * the listener updates that fragment's progress view, image and zoom. Because callback and payload
 * are untyped and cast inside each branch, the caller must pass objects that match the type.
 */
package com.evbetor.app.data.worker

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.bilibili.boxing_impl.ui.BoxingViewActivity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.elritix.data.PopupActRepository
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActOperationModelJsonAdapter
import app.model.ActOperationData
import gesture.PhotoAttacher
import v2.ImagePreviewHolder
import w2.R
import y2.BoxingPreviewFragment

class ImageLoadCallback : RequestListener<Any> {

    /**
     * 0 means splash act caching; any other value means preview.
     */
    @JvmField
    val type: Int
    /**
     * A PopupActRepository when type is 0, otherwise a nullable ImagePreviewHolder.
     */
    @JvmField
    val callback: Any?
    @JvmField
    val payload: Any?

    constructor(callback: Any?, type: Int, payload: Any?) {
        this.type = type
        this.callback = callback
        this.payload = payload
    }

    /**
     * Returning false lets Glide run the target's own failure handling; returning true marks the
     * failure as handled here.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>, isFirstResource: Boolean): Boolean {
        if (type == 0) {
            return false
        } else {
            // A null holder leaves the failure to Glide.
            val holder = callback as ImagePreviewHolder?
            if (holder == null) {
                return false
            } else {
                val ref = holder.fragmentRef
                // The fragment may already be gone, so views are touched only while ref.get() is
                // non-null.
                if (ref.get() != null) {
                    e?.message
                    val fragment = ref.get() as BoxingPreviewFragment
                    fragment.progressView?.visibility = View.GONE
                    (fragment.activity as? BoxingViewActivity)?.f_3?.visibility = View.GONE
                    (ref.get() as BoxingPreviewFragment).photoView.setImageResource(R.drawable.ic_boxing_broken_image)
                    (ref.get() as BoxingPreviewFragment).attacher?.update()
                }
                // Returns true even when the fragment is gone, so the target never shows its own
                // error state for preview loads.
                return true
            }
        }
    }

    /**
     * Returning true stops Glide from passing the resource to the target, so each branch does its
     * own work with it.
     */
    override fun onResourceReady(
        resource: Any,
        model: Any,
        target: Target<Any>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        if (type == 0) {
            // The splash image is loaded: cache the act for the current user together with the save time
            val act = (payload as ActOperationData).items[0]
            val repository = callback as PopupActRepository
            val dataContext = androidx.credentials.v_2.store
            val cache = dataContext.cache
            val actModel = ActOperationModel(
                act.id, act.title, act.desc, act.url, act.groupId,
                act.startTime, act.endTime, act.updateTime, act.popPosition,
                act.popType, act.popRelationId, act.image,
                act.cancelRect, act.confirmRect, act.type
            )
            val userId = androidx.credentials.v_2.H()
            // If v_2.H() gave 42, the JSON goes under "act_splash:42" and the time under
            // "act_splash:42:time".
            val key = "act_splash:$userId"
            cache.putString(key, ActOperationModelJsonAdapter((cache.cacheClient as CacheClient).moshi()).toJson(actModel))
            // putLong takes the value first and the key second here.
            cache.putLong(System.currentTimeMillis(), key + ":time")
            return true
        } else {
            // Non-zero types must load a Bitmap, or this cast fails.
            val bitmap = resource as Bitmap
            val holder = callback as ImagePreviewHolder?
            if (holder == null) {
                return false
            }
            (payload as ImageView).setImageBitmap(bitmap)
            val ref = holder.fragmentRef
            if (ref.get() != null && (ref.get() as BoxingPreviewFragment).photoView != null) {
                val fragment = ref.get() as BoxingPreviewFragment
                fragment.progressView?.visibility = View.GONE
                (fragment.activity as? BoxingViewActivity)?.f_3?.visibility = View.GONE
                val drawable = (ref.get() as BoxingPreviewFragment).photoView.drawable
                val attacher = (ref.get() as BoxingPreviewFragment).attacher
                if (attacher != null) {
                    // Very tall images get a larger maximum zoom, capped at 15
                    if (drawable.intrinsicHeight > (drawable.intrinsicWidth shl 2)) {
                        val maxScale = Math.min(15, drawable.intrinsicHeight / drawable.intrinsicWidth).toFloat()
                        PhotoAttacher.checkScales(attacher.minScale, attacher.midScale, maxScale)
                        attacher.maxScale = maxScale
                        val view = attacher.getImageView()
                        if (view != null) {
                            // Zooms to the new maximum around the point at half the view's right
                            // and bottom coordinates.
                            attacher.setScale(maxScale, (view.right / 2).toFloat(), (view.bottom / 2).toFloat(), true)
                        }
                    }
                    // Runs for every image, whether or not the tall-image branch changed the
                    // scale.
                    attacher.update()
                }
                ((ref.get() as BoxingPreviewFragment).activity as? BoxingViewActivity)?.e?.visibility = View.VISIBLE
            }
            return true
        }
    }
}
