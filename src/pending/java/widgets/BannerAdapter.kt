package widgets

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.widget.ActionListener
import app.ui.widget.ListItem
import com.bumptech.glide.Glide

/**
 * The banner's pages (elritix BannerView): one image per item, looping, so position n shows
 * items[n % size]. A click passes the raw position and the item's wrapped object.
 */
class BannerAdapter : RecyclerView.Adapter<BannerAdapter.Holder>() {
    var startPosition = -1
    var endPosition = -1
    var items: ArrayList<ListItem> = ArrayList()
    var itemClickListener: ActionListener? = null
    var placeholderRes = 0
    var errorRes = 0

    class Holder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun getItemCount() = if (items.isEmpty()) 0 else Int.MAX_VALUE

    override fun getItemId(position: Int) = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return Holder(imageView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position % items.size]
        Glide.with(holder.imageView).load(item.text).placeholder(placeholderRes).error(errorRes).into(holder.imageView)
        holder.imageView.setOnClickListener { itemClickListener?.onItemClick(position, item.getItem()) }
    }
}
