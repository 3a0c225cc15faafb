/*
 * Holds the icon and name views of a navigation entry. Both are looked up by id once, when the
 * holder is built.
 */
package app.store.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mirotro.academy.R

class NavigationHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.store_item_navigation_icon)
    val name: TextView = view.findViewById(R.id.store_item_navigation_name)
}
