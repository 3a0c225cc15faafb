/*
 * Supplies exactly one footer row to a vlayout DelegateAdapter. onCreateViewHolder inflates
 * item_mission_footer_title and caches its task_title view in Holder. onBindViewHolder then writes
 * the title property, passed through AppHelpers.K2, into that view. Assign title before the row
 * binds, because a later change appears only after the row is rebound.
 */
package com.torletor.app.ui.welfare.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.mirotro.academy.R
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import i.m.a.c.e.m.v.AppHelpers

/**
 * @description 任务footer适配器
 */
class MissionFooterAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    var title = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mission_footer_title, parent, false)
        return Holder(view)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        SingleLayoutHelper()
        return SingleLayoutHelper()
    }

    /**
     * Fixed type 4 for the single row, kept apart from the 2, 3 and 6 returned by the other
     * welfare adapters here.
     */
    override fun getItemViewType(position: Int): Int {
        return 4
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as Holder
        holder.titleView.setText(AppHelpers.K2(title))
    }

    override fun getItemCount(): Int {
        return 1
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.task_title)
    }
}
