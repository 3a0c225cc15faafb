/*
 * Shows a banner image for an ActOperation and reports taps and visibility changes through two
 * optional callbacks. The first access to binding inflates the header layout and adds it as a
 * child, so whichever method touches binding first builds the view tree. loadCover reads act and
 * loads its image with Glide into the banner view. It uses the same placeholder for loading and
 * error states, plus a filter transformation. It then wires clicks on the banner to listener.
 */
package com.evbetor.app.ui.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.PaymentBannerBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mirotro.academy.R
import com.torletor.app.ui.actioncenter.ImageFilterTransformation
import image.ImageOptions
import java.util.Objects
import app.model.ActOperation

class PaymentBanner constructor(context: Context) : FrameLayout(context, null, 0) {
    private val binding by lazy {
        PaymentBannerBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_google_play_header_new, this, false).also { addView(it) })
    }

    /**
     * Must be assigned before loadCover runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var act: ActOperation

    var listener: ((ActOperation) -> Unit)? = null
    var visibleChangeListener: ((Boolean) -> Unit)? = null

    fun loadCover() {
        Glide.with(binding.banner)
                .load(act.image)
                .apply(RequestOptions()
                        .placeholder(R.drawable.place_holder_cover_horizantal)
                        .error(R.drawable.place_holder_cover_horizantal)
                        .transform(ImageFilterTransformation(6)))
                .transition(ImageOptions.defaultTransition())
                .into(binding.banner)
        // The click handler reads act and listener when tapped, not when wired, so later
        // assignments take effect without calling loadCover again. A null listener makes taps do
        // nothing.
        binding.banner.setOnClickListener { listener?.invoke(act) }
    }

    fun inspectContainer() {
        val container = binding.rootView
        System.identityHashCode(this)
        Objects.toString(container)
    }

    // States 5 and 6 report the visibility change to visibleChangeListener
    fun dispatchEvent(what: Int) {
        // Values outside 0 to 6 fall through with no effect, and a null visibleChangeListener
        // silences states 5 and 6 as well.
        when (what) {
            0 -> {
                Objects.toString(rootView)
            }
            1 -> {
                Objects.toString(binding.rootView)
            }
            2 -> {
                Objects.toString(binding.rootView)
            }
            3 -> {
                Objects.toString(binding.rootView)
            }
            4 -> {
                Objects.toString(binding.rootView)
            }
            5 -> {
                Objects.toString(binding.rootView)
                visibleChangeListener?.invoke(true)
            }
            6 -> {
                Objects.toString(binding.rootView)
                visibleChangeListener?.invoke(false)
            }
        }
    }
}
