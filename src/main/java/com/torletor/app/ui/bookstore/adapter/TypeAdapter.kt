/*
 * Base class for every store section adapter placed in the delegate list. Subclasses must answer
 * hasMore and may override the title, span count and item accessors.
 */
package com.torletor.app.ui.bookstore.adapter

import androidx.recyclerview.widget.RecyclerView
import app.model.Book
import app.model.StoreNavigation as NavigationItem
import com.alibaba.android.vlayout.DelegateAdapter

abstract class TypeAdapter:DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    abstract fun hasMore():Boolean

    open fun getTitle():String{
        return ""
    }

    open fun getSpanCount():Int{
        return 0
    }

    /**
     * By default item lookups fail with UnsupportedOperationException, so callers should ask only
     * adapters that override them.
     */
    open fun getBookItem(position: Int): Book{
        throw UnsupportedOperationException("getBookItem")
    }

    open fun getNavigationItem(position: Int):NavigationItem{
        throw UnsupportedOperationException("getNavigationItem")
    }
}
