/*
 * A FrameLayout that fills a banner from an ActOperationData: each entry is wrapped in an
 * ActOperationItem, type 1 auto-scrolls with its indicators hidden, and item clicks go to a
 * TopicItemClickListener. mActOperationData must be set before renderBanner runs.
 */
package com.torletor.app.ui.welfare.epoxy

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.model.ActOperationData
import app.ui.binding.MineRecommendBinding
import com.mirotro.academy.R
import com.torletor.app.ui.accountcernter.ActOperationItem
import com.torletor.app.ui.bookstores.fragment.ylstorenavigation.yltopic.TopicItemClickListener

class MissionBannerItem(context: Context) : FrameLayout(context, null, 0) {
    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * The layout is inflated and added as a child only on first access, which here happens in
     * renderBanner.
     */
    private val binding: MineRecommendBinding by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_mission_banner, this, false)
            .also { addView(it) }
            .let(MineRecommendBinding::bind)
    }
    /**
     * Runs on the main thread; its pending callbacks and messages are removed when the view leaves
     * the window.
     */
    @JvmField val handler: Handler = Handler(Looper.getMainLooper())
    lateinit var mActOperationData: ActOperationData

    fun renderBanner(){
        val actOperationItems = mutableListOf<ActOperationItem>()
        for(item in mActOperationData.items){
            val actOperationItem = ActOperationItem(item, 1)
            actOperationItems.add(actOperationItem)
        }
        binding.banner.setData(actOperationItems)
        // Type 1 starts auto-scroll at the banner's own interval and hides the indicator
        // container; other types leave both untouched.
        if(mActOperationData.type==1){
            binding.banner.startAutoScroll(binding.banner.intervalMillis)
            binding.banner.indicatorContainer.visibility= GONE
        }
        binding.banner.setOnItemClickListener(TopicItemClickListener(this,5))
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }
}
