package com.evbetor.app.ui.splash

import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Watches the splash operation image: when it fails to load, the plain splash is shown again in
 * place of the empty ad viewport. Glide goes on handling both outcomes (false is returned).
 */
class SplashImageRequestListener(val activity: SplashActivity) : RequestListener<Any> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>, isFirstResource: Boolean): Boolean {
        activity.mBinding.splashAdViewport.visibility = View.GONE
        activity.mBinding.splashNormalViewport.visibility = View.VISIBLE
        return false
    }

    override fun onResourceReady(
        resource: Any,
        model: Any,
        target: Target<Any>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean = false
}
