/*
 * Shows menu entries, each held as a Bundle, in a RecyclerView, and hands the tapped Bundle to
 * onClick through the view holder.
 */
package com.evbetor.app.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirotro.academy.R

class MenuAdapter(val onClick: (Bundle) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers fill this list directly, and the adapter sends no change notice, so a notify call
     * has to follow an edit.
     */
    val items = ArrayList<Bundle>()
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MenuItemViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.external_web_menu_item, parent, false)
        return MenuItemViewHolder(v, onClick)
    }
}
