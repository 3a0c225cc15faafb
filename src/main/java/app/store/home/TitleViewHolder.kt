/*
 * Looks up the four views of the shared title row layout once per holder, so binds can skip the
 * lookups.
 */
package app.store.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirotro.academy.R

/**
 * Each !! throws at construction if the inflated layout lacks that id.
 */
class TitleViewHolder(view:View):RecyclerView.ViewHolder(view){
    val titleView = view.findViewById<TextView>(R.id.tv_book_name)!!
    val subtitleView = view.findViewById<TextView>(R.id.tv_book_subheading_name)!!
    val moreView = view.findViewById<TextView>(R.id.store_item_title_more)!!
    val moreIconView = view.findViewById<ImageView>(R.id.store_item_title_more_img)!!
}
