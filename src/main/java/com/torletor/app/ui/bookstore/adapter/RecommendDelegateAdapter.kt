/*
 * Extends vlayout's DelegateAdapter over a VirtualLayoutManager, adding a pageSize value that
 * defaults to 20 and a way to get the TypeAdapter at a position.
 */
package com.torletor.app.ui.bookstore.adapter

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import kotlin.TypeCastException

class RecommendDelegateAdapter(manager:VirtualLayoutManager):DelegateAdapter(manager, true) {
    var pageSize: Int = 20

    /**
     * Takes the second element of the pair that e gives for the position. A null pair or a null
     * second element throws through !!, and an adapter that is not a TypeAdapter throws
     * TypeCastException.
     */
    fun getTypeAdapter(position:Int):TypeAdapter{
        return e(position)!!.second!! as? TypeAdapter ?: throw TypeCastException()
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
    }



}
