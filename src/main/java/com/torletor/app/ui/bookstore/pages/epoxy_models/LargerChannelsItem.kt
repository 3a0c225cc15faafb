/*
 * Shows a recommend's banners as a horizontal row of larger channel cards inside this frame. The
 * list's layout manager, adapter and spacing are set up when the binding is first read.
 * `recommend` must be assigned before bindChannels, which also registers a touch listener that
 * detachTouchListener removes.
 */
package com.torletor.app.ui.bookstore.pages.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.ItemSpacing
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirotro.academy.R
import databinding.RecommendHomeChannelsLargeBinding
import app.model.StoreRecommend
import app.model.StoreRecommendBanner
import app.ui.widget.SpacingItemDecoration

class LargerChannelsItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * This block runs only once, on first access, so the adapter and the 12-unit spacing
     * decoration are installed a single time.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.recommend_home_channels_large, this, false)
        addView(view)
        RecommendHomeChannelsLargeBinding.bind(view).apply {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)

            recyclerView.adapter = categoryItemAdapterLarger
            val spacing = ItemSpacing()
            spacing.b = 12
            recyclerView.addItemDecoration(SpacingItemDecoration(spacing))
        }
    }

    lateinit var recommend: StoreRecommend
    var listener: ((type: String, title: String) -> Unit)? = null

    private val itemTouchListener by lazy {
        LargerChannelsClickListener(this)
    }

    private val categoryItemAdapterLarger by lazy {
        LargerChannelsAdapter(R.layout.item_home_recommend_channel_larger)
    }

    fun detachTouchListener() {
        binding.recyclerView.removeOnItemTouchListener(itemTouchListener)
    }

    fun bindChannels() {
        // Removing before adding keeps repeated binds from stacking duplicate touch listeners.
        binding.recyclerView.removeOnItemTouchListener(itemTouchListener)
        binding.recyclerView.addOnItemTouchListener(itemTouchListener)

        categoryItemAdapterLarger.setNewData(recommend.banners as List<StoreRecommendBanner>)

    }
}
