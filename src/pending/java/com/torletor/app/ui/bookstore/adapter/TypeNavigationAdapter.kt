/*
 * Shows a horizontal set of navigation entries from a fixed list, each inflated from
 * cqsc_store_item_navigation with a title and a round icon. A tap reports code 3, unlike the book
 * adapters' code 1, together with the holder's current adapter position. hasMore is always false,
 * and every item reports view type 8.
 */
package com.torletor.app.ui.bookstore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bookstore.data.model.NavigationItem
import com.widget.store.list.event.listener.OnItemClickListener
import com.mirotro.academy.R
import i.c.a.a.a
import i.c.a.a.k.g

class TypeNavigationAdapter(
    val navigations: List<NavigationItem>,
    val listener: OnItemClickListener
) : TypeAdapter() {

    override fun getItemCount(): Int {
        return navigations.size
    }

    override fun getNavigationItem(position: Int): NavigationItem {
        return navigations[position]
    }

    override fun getItemViewType(position: Int): Int {
        return 8
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return NavigationHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.cqsc_store_item_navigation, viewGroup, false)
        ).also { holder ->
            holder.itemView.setOnClickListener {
                // Code 3 is how the listener can tell a navigation tap from a book tap; the
                // position is read when the tap happens.
                listener.onItemClick(3, holder.adapterPosition)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Any other holder class is left unbound.
        if (viewHolder is NavigationHolder) {
            navigations[position].let {
                viewHolder.name.text = it.title.ellip()
                it.toString()
                // The icon url is passed to t as it is, with no empty-string fallback, and both
                // placeholder calls use the circle drawable.
                val iconRequest = glideWith(viewHolder.icon).t(it.iconUrl).h0(R.drawable.bg_circle_placeholder)
                    .d0(R.drawable.bg_circle_placeholder)
                iconRequest.i0(i.g.a.m.k.e.c.d())
                iconRequest.U(viewHolder.icon)
            }
        }
    }

    class TypeNavigationSpanSizeLookup : g.b() {
        /**
         * Every position returns 1.
         */
        override fun c(position: Int): Int {
            return 1
        }
    }

    override fun createLayoutHelper(): a {
        // The list size is passed to g, so the value follows the number of entries and is 0 for an
        // empty list.
        return g(navigations.size).apply {
            t = true
            y(TypeNavigationSpanSizeLookup())
            m = -1
        }
    }

    override fun hasMore(): Boolean {
        return false
    }
}
