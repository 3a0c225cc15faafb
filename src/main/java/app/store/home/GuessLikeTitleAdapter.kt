/*
 * Adds a single fixed section header whose text comes from the store_guess_you_like string
 * resource. It reuses the title row layout and TitleViewHolder and hides every part except the
 * title. It attaches no click listener, so tapping the header does nothing.
 */
package app.store.home

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.text.nullToEmpty
import app.util3.dpToPxFloat
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.mirotro.academy.R

class GuessLikeTitleAdapter : StoreItemAdapter() {
    /**
     * Always false, since the header holds no paging state.
     */
    override fun hasMore(): Boolean = false

    override fun getItemViewType(position: Int): Int = 20

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        if(holder is TitleViewHolder) {
            holder.titleView.apply { text = context.getString(R.string.store_guess_you_like).nullToEmpty() }
            // The shared title layout also holds more, subtitle and icon views. Hiding them on
            // every bind leaves only the title visible.
            holder.moreView.visibility = View.GONE
            holder.subtitleView.visibility = View.GONE
            holder.moreIconView.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        with(
            TitleViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_home_recommend_title, parent, false)!!
            )
        ) {
            return this
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return GridLayoutHelper(3).apply {
            val topMargin = 10f.dpToPxFloat().toInt()
            setAutoExpand(false)
            setSpanSizeLookup(AllSpan3Lookup())
            setMarginTop(topMargin)
            // This is integer division. If the top margin comes to 30 pixels, the bottom margin is
            // 3; a top margin below 8 pixels gives a bottom margin of 0.
            setMarginBottom(topMargin / 8)
            setBgColor(Color.WHITE)
        }
    }

}
