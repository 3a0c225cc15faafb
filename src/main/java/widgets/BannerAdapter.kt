package widgets

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.widget.ActionListener
import app.ui.widget.ListItem
import com.bumptech.glide.Glide

/**
 * BannerView's pages: one image per item (ListItem.text is its address). With two or more items
 * the list loops, so positions run over a very large count and wrap to the items.
 */
class BannerAdapter : RecyclerView.Adapter<BannerAdapter.Holder>() {
    var items: ArrayList<ListItem> = ArrayList()
    var startPosition = -1
    var endPosition = -1
    var itemClickListener: ActionListener? = null
    /** Drawables shown while an image loads and when it fails (0: none). */
    var placeholderRes = 0
    var errorRes = 0

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun getItemCount(): Int = if (items.size > 1) Int.MAX_VALUE else items.size

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = ImageView(parent.context)
        image.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val index = position % items.size
        val item = items[index]
        Glide.with(holder.image).load(item.text).placeholder(placeholderRes).error(errorRes).into(holder.image)
        // The listener gets the item's index among the banners and the wrapped item.
        holder.image.setOnClickListener { itemClickListener?.onItemClick(index, item.getItem()) }
    }
}
