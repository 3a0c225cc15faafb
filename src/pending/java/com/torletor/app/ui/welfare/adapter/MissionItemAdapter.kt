/*
 * Renders one row per Mission in items for a vlayout DelegateAdapter. Each row switches among a
 * received badge, a progress bar with hint text, a complete button or a claim button, according to
 * the mission's status. The caller fills items and sets clickListener, and a tap on the button
 * view reports the holder's adapter position, which the caller maps back to a mission. Each status
 * branch sets visibility, background and text for the views it uses, because holders are recycled
 * and would otherwise keep another mission's state.
 */
package com.torletor.app.ui.welfare.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.domain.model.entity.Mission
import com.alibaba.android.vlayout.DelegateAdapter
import com.mirotro.academy.R
import i.c.a.a.a
import i.c.a.a.k.i_2
import i.m.a.c.e.m.v.AppHelpers

/**
 * @description 福利任务item
 */
class MissionItemAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemCount and onBindViewHolder read this list directly, so after changing it the caller
     * must notify the adapter, since nothing here does.
     */
    val items = ArrayList<Mission>()

    var clickListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mission_daily, parent, false)

        val holder = Holder(view)

        // The listener is attached once per holder and reads adapterPosition at click time, so it
        // stays correct after the holder is rebound to another mission. The position can be
        // RecyclerView.NO_POSITION (-1) while the item is being removed.
        holder.buttonView.setOnClickListener {
            clickListener?.invoke(holder.adapterPosition)
        }

        return holder
    }

    override fun d(): a {
        return i_2()
    }

    override fun getItemViewType(position: Int): Int {
        return 3
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as Holder
        val ctx = holder.itemView.context

        val itemData = items[position]

        holder.nameView.text = itemData.name
        holder.descView.text = itemData.desc

        // Reset first because the already_received branch disables the button, and a recycled
        // holder would otherwise keep that state.
        holder.buttonView.isEnabled = true

        if (itemData.status == "already_received") { //已领取
            holder.buttonView.isEnabled = false
            holder.progressBar.visibility = View.GONE
            holder.progressHintView.visibility = View.GONE

            holder.buttonView.visibility = View.VISIBLE
            holder.buttonView.setBackgroundResource(R.drawable.button_mission_daily_finish)
            holder.buttonImageView.visibility = View.VISIBLE
            holder.buttonTextView.text = AppHelpers.K2(ctx.getString(R.string.benefits_received))
            holder.buttonTextView.setTextColor(Color.parseColor("#FFFFFF"))
        } else if (itemData.status == "hang_in_the_air") { //未完成
            // With a positive target the row shows progress instead of a button. For example,
            // progress 3, target 5 and unit pages give a bar at 3 of 5 and the hint "3/5 pages". A
            // target of zero or less falls through to the complete button, labelled with the
            // mission's own buttonText.
            if (itemData.target > 0) {
                holder.progressBar.visibility = View.VISIBLE
                holder.progressHintView.visibility = View.VISIBLE

                holder.progressBar.max = itemData.target.toInt()
                holder.progressBar.setProgress(itemData.progress.toInt())

                holder.buttonView.visibility = View.GONE

                holder.progressHintView.text = AppHelpers.K2("${itemData.progress}/${itemData.target} ${itemData.unit}")
            } else {
                holder.progressBar.visibility = View.GONE
                holder.progressHintView.visibility = View.GONE

                holder.buttonView.visibility = View.VISIBLE
                holder.buttonView.setBackgroundResource(R.drawable.button_mission_daily_complete)
                holder.buttonTextView.visibility = View.VISIBLE
                holder.buttonImageView.visibility = View.GONE
                holder.buttonTextView.text = itemData.buttonText
                holder.buttonTextView.setTextColor(Color.parseColor("#FF6761"))
            }
        } else if (itemData.status == "receive") { //可领取
            holder.progressBar.visibility = View.GONE
            holder.progressHintView.visibility = View.GONE

            holder.buttonView.visibility = View.VISIBLE
            holder.buttonView.setBackgroundResource(R.drawable.button_mission_daily_claim)
            holder.buttonTextView.visibility = View.VISIBLE
            holder.buttonTextView.text = AppHelpers.K2(ctx.getString(R.string.mission_daily_complete))
            holder.buttonImageView.visibility = View.GONE
            holder.buttonTextView.setTextColor(Color.parseColor("#FFFFFF"))
        }

        // This runs for every status, so divider visibility depends only on type. A status outside
        // the three handled ones changes nothing but name, description, enabled flag and divider,
        // leaving the button and progress views as a previous bind set them.
        if (itemData.type == "share") {
            holder.lineView.visibility = View.GONE
        } else {
            holder.lineView.visibility = View.VISIBLE
        }
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.mission_daily_name)
        val descView: TextView = itemView.findViewById(R.id.mission_daily_desc)
        val buttonView: View = itemView.findViewById(R.id.mission_daily_button)
        val buttonImageView: View = itemView.findViewById(R.id.mission_daily_button_image)
        val buttonTextView: TextView = itemView.findViewById(R.id.mission_daily_button_text)
        val progressBar: ProgressBar = itemView.findViewById(R.id.mission_daily_progress)
        val progressHintView: TextView = itemView.findViewById(R.id.mission_daily_progress_hint)
        val lineView: View = itemView.findViewById(R.id.line)
    }
}
