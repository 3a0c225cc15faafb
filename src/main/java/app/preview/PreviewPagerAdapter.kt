/*
 * Supplies preview pages to a ViewPager. For the string kind each item is a URL shown by
 * PreviewFragment; for any other kind each item is an ImageMedia shown by RawImageFragment. Each
 * page fragment gets its item through its arguments bundle, and the page count comes from items.
 */
package app.preview

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.bilibili.boxing.model.entity.impl.ImageMedia
import photo.RawImageFragment

class PreviewPagerAdapter : FragmentStatePagerAdapter {
    @JvmField
    val kind: Int

    /**
     * Untyped list whose entries are cast by kind in getItem, so an element of the wrong type
     * throws ClassCastException.
     */
    @JvmField
    var items: ArrayList<*>? = null

    companion object {
        private const val TYPE_STRING = 0
        private const val TYPE_IMAGE = 1
    }

    constructor(fm: FragmentManager, behavior: Int, type: Int) : super(fm, behavior) {
        kind = type
    }

    /**
     * Builds a URL-list adapter in which only the visible page fragment reaches the RESUMED state.
     */
    constructor(fm: FragmentManager, url: ArrayList<*>) : this(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, TYPE_STRING) {
        this.items = url
    }

    override fun getItem(position: Int): Fragment {
        when (kind) {
            TYPE_STRING -> return PreviewFragment().apply {
                val url = items!![position] as String
                arguments = Bundle().apply {
                    putString(PreviewFragment.KEY_URL, url)
                }
            }
            // Any kind value other than TYPE_STRING takes this image path, just like the else
            // branch.
            TYPE_IMAGE -> return RawImageFragment().apply {
                val image = items!![position] as ImageMedia
                arguments = Bundle().apply {
                    putParcelable("com.bilibili.boxing_impl.ui.BoxingRawImageFragment.image", image)
                }
            }
            else -> return RawImageFragment().apply {
                val image = items!![position] as ImageMedia
                arguments = Bundle().apply {
                    putParcelable("com.bilibili.boxing_impl.ui.BoxingRawImageFragment.image", image)
                }
            }
        }
    }

    override fun getCount(): Int {
        return when (kind) {
            // The string kind needs items to be set, while the other kinds count a null list as
            // zero pages.
            TYPE_STRING -> items!!.size
            TYPE_IMAGE -> items?.size ?: 0
            else -> items?.size ?: 0
        }
    }
}
