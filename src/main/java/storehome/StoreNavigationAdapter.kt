/*
 * Adapts a list of store navigation entries to a vlayout section. The grid's column count follows
 * the list size, each holder gets its click handler when it is created, and binding sets the title
 * and has Glide load the icon, with a circle placeholder shown while it loads and on failure.
 */
package storehome

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.StoreNavigation
import app.store.home.NavigationHolder
import app.store.home.PositionListener
import app.store.home.StoreItemAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.bumptech.glide.Glide
import com.mirotro.academy.R

/**
 * The store home's row of navigation entries (icon and title), one column each. A tap passes 3
 * and the entry's list position to the listener, the code the store pages read as navigation.
 */
class StoreNavigationAdapter(
    private val navigations: List<StoreNavigation>,
    private val listener: PositionListener
) : StoreItemAdapter() {

    override fun hasMore(): Boolean = false

    override fun getNavigationItem(position: Int): StoreNavigation = navigations[position]

    override fun getItemCount(): Int = navigations.size

    /**
     * Every position reports view type 8, so all entries share one holder kind.
     */
    override fun getItemViewType(position: Int): Int = 8

    /**
     * The listener reads adapterPosition at tap time, so a reused holder reports the entry it
     * currently shows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        NavigationHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cqsc_store_item_navigation, parent, false)
        ).also { holder ->
            holder.itemView.setOnClickListener { listener.onRangeChanged(3, holder.adapterPosition) }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NavigationHolder) {
            val navigation = navigations[position]
            holder.name.text = navigation.title
            Glide.with(holder.icon)
                .load(navigation.icon)
                .placeholder(R.drawable.bg_circle_placeholder)
                .error(R.drawable.bg_circle_placeholder)
                .into(holder.icon)
        }
    }

    /**
     * maxOf keeps at least one column: an empty list gives a one-column grid, not zero.
     */
    override fun onCreateLayoutHelper(): LayoutHelper = GridLayoutHelper(maxOf(navigations.size, 1))
}
