/*
 * A nested-scroll host wrapping a RecyclerView that lays out store navigation entries in a
 * four-column grid, each with a title and a Glide-loaded icon. The list is created and padded in
 * init. bindNavigation, which needs storeNavigation assigned first, installs the grid, the touch
 * listener and the data.
 */
package com.torletor.app.ui.bookstore.pages.epoxy_models

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R
import image.ImageOptions
import app.model.StoreNavigation
import app.util3.AppUtils
import elritix.io.component.widget.NestedScrollableHost

class NavigatorItem(
    context: Context,
    attrs: AttributeSet?
) : NestedScrollableHost(context, attrs) {

    private val recyclerView: RecyclerView = RecyclerView(context, attrs)
    private val adapter = Adapter(R.layout.cqsc_store_type_navigation)

    lateinit var storeNavigation: List<StoreNavigation>
    var listener: ((StoreNavigation) -> Unit)? = null

    private val itemTouchListener by lazy {
        NavigatorClickListener(this)
    }

    init {
        addView(recyclerView)
        recyclerView.adapter = adapter
        // With no item animator, replacing the data shows no change animations.
        recyclerView.itemAnimator = null
        recyclerView.clipToPadding = true

        // 13dp horizontal padding is converted to pixels and truncated to an Int; with
        // clipToPadding true, items are not drawn inside this inset.
        recyclerView.setPadding(AppUtils.dpToPxFloat(13f).toInt(), 0, AppUtils.dpToPxFloat(13f).toInt(), 0)
    }

    fun detachTouchListener() {
        recyclerView.removeOnItemTouchListener(itemTouchListener)
    }

    fun bindNavigation() {
        with(recyclerView) {
            // Removing first means a repeated bind leaves one touch listener; each call also sets
            // a fresh GridLayoutManager.
            removeOnItemTouchListener(itemTouchListener)
            addOnItemTouchListener(itemTouchListener)

            layoutManager = GridLayoutManager(this@NavigatorItem.context, 4)
        }
        adapter.setNewData(storeNavigation)
    }

    class Adapter(layoutResId: Int) : BaseQuickAdapter<StoreNavigation, BaseViewHolder>(layoutResId) {

        override fun convert(helper: BaseViewHolder, navigation: StoreNavigation) {
            helper.setText(R.id.store_item_navigation_name, navigation.title)
            Glide.with(mContext).load(navigation.icon).transition(ImageOptions.defaultOptions()).into(helper.getView(R.id.store_item_navigation_icon) as ImageView)

        }
    }
}
