/*
 * Handles two fragment events: a picked image Uri and a tap on a feedback-type option. Picked
 * images go before the last adapter position while the list is short. When the list already holds
 * four items, the last position is removed and the image appended. So with the add entry last,
 * three images plus the add entry become four images and no add entry. Type taps set feedType and
 * restyle every option view.
 */
package com.evbetor.app.ui.setting.feedback.submit

import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import com.mirotro.academy.R
import elritix.io.component.widget.GridFlowLayout
import app.ui.widget.ItemClickListener

class SubmitFeedBackCallback(val fragment: SubmitFeedBackFragment) : ActivityResultCallback<Uri?>, ItemClickListener {

    /**
     * A null Uri leaves the list and the image count unchanged.
     */
    override fun onActivityResult(obj: Uri?) {
        obj?.let {
            // Example: one image plus the add entry is 2 items, so the new image is inserted at
            // index 1, just before the add entry.
            if (fragment.getImgAdapter().data.contains(fragment.getImgAdapter().addItemEntity)) {
                if (fragment.getImgAdapter().itemCount >= 4) {
                    fragment.getImgAdapter().remove(fragment.getImgAdapter().itemCount - 1)
                    fragment.getImgAdapter().addData(ImageItem(it))
                } else {
                    fragment.getImgAdapter()
                        .addData(fragment.getImgAdapter().itemCount - 1, ImageItem(it))
                }
            } else {
                fragment.getImgAdapter()
                    .addData(fragment.getImgAdapter().itemCount - 1, ImageItem(it))
            }
            // Runs after every insert so the fragment's image count reflects the new list.
            fragment.updateImageCount()
        }
    }


    /**
     * feedType is the 1-based option index, so tapping index 2 sets feedType 3.
     */
    override fun onItemClick(view: View, childView: View, index: Int) {
        fragment.feedType = index + 1
        var i = 0
        // The loop runs once per entry in use_feed_items. It takes child i of the GridFlowLayout,
        // so the layout needs at least that many TextView children.
        fragment.resources.getStringArray(R.array.use_feed_items).forEach {
            if (i == index) {
                (childView as TextView).run {
                    // The tapped option gets the selected background and the accent text color.
                    setBackgroundResource(R.drawable.bg_feed_back_item_type)
                    (childView as TextView).setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.colorAccent
                        )
                    )
                }
            } else {
                ((view as GridFlowLayout).getChildAt(i) as TextView).run {
                    // Every other option is reset to the unselected background and black text.
                    setBackgroundResource(R.drawable.bg_feed_back_item_type_other)
                    setTextColor(Color.parseColor("#000000"))
                }
            }
            i++
        }
    }
}
