/*
 * Flips the list sort order, turning the arrow 180 degrees, swapping its label and reversing the
 * adapter data in place.
 */
package group.deny.app.reader

import util.StringUtils
import com.mirotro.academy.R

fun toggleSortOrder(activity: ReaderActivity) {
    // Pivot at the centre so the arrow turns in place.
    activity.mImgSortView.apply {
        pivotX = (width / 2).toFloat()
        pivotY = (height / 2).toFloat()
    }
    // Rotation alternates between exactly 0 and 180, with 180 marking the current state.
    if (activity.mImgSortView.rotation == 180f) {
        activity.mTvSortView.text = StringUtils.w(activity.getString(R.string.reverse))
        activity.mImgSortView.rotation = 0f
    } else {
        activity.mTvSortView.text = StringUtils.w(activity.getString(R.string.positive))
        activity.mImgSortView.rotation = 180f
    }
    activity.mAdapter.apply {
        // The reversal changes the list itself, so a full refresh follows.
        data.reverse()
        notifyDataSetChanged()
    }
}
