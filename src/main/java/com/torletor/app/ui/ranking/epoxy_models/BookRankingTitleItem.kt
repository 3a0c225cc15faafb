/*
 * Epoxy header row with a left title and an optional right section, whose label and icon appear
 * only when rightTitle is non-blank. bind runs after the props are set. It clears the icon's
 * selected state and wires the right section's click to select the icon and pass the view to the
 * listener. onRowClick does the same two steps and also reports the click to Sensors Data
 * tracking.
 */
package com.torletor.app.ui.ranking.epoxy_models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.model.RankingTitle
import app.ui.binding.RankingSelectBinding
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.mirotro.academy.R

@ModelView
class BookRankingTitleItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @set:ModelProp
    lateinit var rankingTitle: RankingTitle
    @set:ModelProp
    var listener: ((View) -> Unit)? = null

    /**
     * Inflated on its first use in bind and attached exactly once.
     */
    private val binding: RankingSelectBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_book_ranking_title, this,false)
        addView(view)
        RankingSelectBinding.bind(view)
    }

    @AfterPropsSet
    fun bind(){
        binding.rankingSelectTitle.setText(rankingTitle.leftTitle)
        // The container and the icon use the same blank check, so a null or whitespace title hides
        // both.
        binding.rankingRightLl.visibility = if(rankingTitle.rightTitle.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.rankingRightSelect.setText(rankingTitle.rightTitle)
        binding.rankingRightSelectIc.visibility =  if(rankingTitle.rightTitle.isNullOrBlank()) View.GONE else View.VISIBLE
        // Cleared on every bind so that a recycled row does not keep an earlier selection.
        binding.rankingRightSelectIc.isSelected = false
        binding.rankingRightLl.setOnClickListener {
            binding.rankingRightSelectIc.isSelected = true
            listener?.invoke(it)
        }
    }

    companion object {
        /** The right section's click: marks its icon selected, hands the view to the listener, tracks it. */
        @JvmStatic
        fun onRowClick(item: BookRankingTitleItem, view: View) {
            item.binding.rankingRightSelectIc.isSelected = true
            item.listener?.invoke(view)
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
