/*
 * Renders the header row of a recommendation section: the name as title, an optional subtitle and
 * a more link. The section shows zero or one header, depending on whether the name is blank. Only
 * the more link gets a click listener, not the whole row. The recommend object is read at bind
 * time, so the row shows its fields as they are when it binds.
 */
package app.store.home

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.StoreRecommend
import app.text.nullToEmpty
import app.util3.dpToPxFloat
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.evbetor.app.ui.bookdetail.epoxy_models.BookDetailClickListener
import com.mirotro.academy.R

class RecommendTitleAdapter(
    private val recommend: StoreRecommend,
    val listener: PositionListener,
    private val showTopMargin: Boolean = false
) : StoreItemAdapter() {
    override fun hasMore(): Boolean = recommend.limitTime > 0

    /**
     * Returns the recommendation's action string, not its name.
     */
    override fun getHeaderTitle(): String {
        return recommend.action
    }

    override fun getItemViewType(position: Int): Int = 5

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        if(holder is TitleViewHolder) {
            // Set on every bind so the more link shows whatever state the holder was in before.
            holder.moreView.visibility = View.VISIBLE
            recommend.run {
                // This uses isEmpty, unlike the isBlank in getItemCount, so a subtitle of only
                // whitespace stays visible.
                holder.subtitleView.visibility = if(subtitle.isEmpty()) View.GONE else View.VISIBLE
                holder.titleView.apply { text = name.nullToEmpty() }
                holder.subtitleView.apply { text = subtitle.nullToEmpty() }
                if(limitTime > 0) {
                    holder.moreView.apply { text = context.getString(R.string.tv_book_more).nullToEmpty() }
                } else {
                    holder.moreView.apply { text = context.getString(R.string.tv_book_more).nullToEmpty() }
                }
            }
        }
    }

    /**
     * A blank or whitespace-only name hides the whole header and leaves this section with no rows.
     */
    override fun getItemCount(): Int = if(recommend.name.isBlank()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        with(
            TitleViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_home_recommend_title, parent, false)!!
            )
        ) {
            // The listener is attached to moreView only, so taps elsewhere on the row do nothing.
            moreView.setOnClickListener(
                BookDetailClickListener(
                    this@RecommendTitleAdapter,
                    11,
                    this
                )
            )
            return this
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return GridLayoutHelper(3).apply {
            val topMargin = 10f.dpToPxFloat().toInt()
            setAutoExpand(false)
            setSpanSizeLookup(FullSpan3Lookup())
            // When showTopMargin is true, the margin is 0; when it is false, the margin is the 10f
            // value truncated to pixels.
            setMarginTop(if(showTopMargin) 0 else topMargin)
            setBgColor(Color.WHITE)
        }
    }

}
