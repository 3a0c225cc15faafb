package com.evbetor.app.ui.setting

import androidx.recyclerview.widget.RecyclerView

/** A list adapter over [data], the items its rows show (the settings choosers read them by position). */
abstract class CommonAdapter<T>(val data: List<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = data.size
}
