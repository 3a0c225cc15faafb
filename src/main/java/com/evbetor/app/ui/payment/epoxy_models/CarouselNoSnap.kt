/*
 * Epoxy Carousel that scrolls freely, because its snap helper factory returns null. Only the
 * three-argument view constructor is offered, so callers must pass attrs and defStyleAttr.
 */
package com.evbetor.app.ui.payment.epoxy_models

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel

class CarouselNoSnap constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : Carousel(context, attrs, defStyleAttr) {
    // No snap helper, so the carousel scrolls freely
    public override fun getSnapHelperFactory(): Nothing? {
        return null
    }

    var itemDecoration: RecyclerView.ItemDecoration? = null
}
