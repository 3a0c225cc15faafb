/*
 * Binds each activity center row: the ActCenterItem's image, title, description, date range and
 * state label, styled by status. Status 1 counts as ongoing and gets the full-colour image, the
 * active badge background and dark text. Every other status gets the image passed through
 * ImageFilterTransformation, the ended badge and grey text. Rows hold Any, so each item must be an
 * ActCenterItem or the cast at the top of convert throws.
 */
package com.torletor.app.ui.actioncenter

import android.graphics.Color
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R
import image.ImageOptions
import app.model.ActCenterItem
import text.DateRangeFormatter
import util.StringUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ActCenterAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.cqsc_item_act_center) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as ActCenterItem

        val currentImg = holder.getView<AppCompatImageView>(R.id.act_img)


        val isStart = item.status == 1

        // Both loads show the placeholder colour while loading and on error; only the else branch
        // adds the transform.
        if (isStart) {
            Glide.with(holder.itemView.context)
                .load(item.image)
                .error(R.color.placeholder_color)
                .placeholder(R.color.placeholder_color)
                .transition(
                    ImageOptions.defaultTransition()
                )
                .into(currentImg)
        } else {
            Glide.with(holder.itemView.context)
                .load(item.image)
                .error(R.color.placeholder_color)
                .placeholder(R.color.placeholder_color)
                .transition(
                    ImageOptions.defaultTransition()
                )
                .transform(ImageFilterTransformation())
                .into(currentImg)
        }


        // startTime and endTime are in seconds and become milliseconds for Date, so 90 turns into
        // 90000. Both are formatted as yyyy.MM.dd in the device locale and time zone, then joined
        // with "-" through DateRangeFormatter using the act_center_page_time string.
        holder.setText(R.id.act_title, item.title)
            .setText(R.id.act_desc, item.desc)
            .setText(
                R.id.act_time,
                DateRangeFormatter.format(
                    StringUtils.toDisplayText(mContext.getString(R.string.act_center_page_time)),
                    SimpleDateFormat(
                        "yyyy.MM.dd",
                        Locale.getDefault()
                    ).format(Date(item.startTime * 1000L)),
                    "-",
                    SimpleDateFormat(
                        "yyyy.MM.dd",
                        Locale.getDefault()
                    ).format(Date(item.endTime * 1000L))
                )
            )
            .setText(
                R.id.act_progress, StringUtils.toDisplayText(
                    mContext.getString(
                        if (isStart) {
                            R.string.act_center_state_underway
                        } else {
                            // Status 0 shows the start label; any status other than 0 or 1 shows
                            // the end label.
                            if (item.status == 0) {
                                R.string.act_center_state_start
                            } else {
                                R.string.act_center_state_end
                            }
                        }
                    )
                )
            )
            .setBackgroundRes(
                R.id.act_progress_group,
                if (isStart) {
                    R.drawable.bg_act_list_state
                } else {
                    R.drawable.bg_act_list_state_end
                }
            )
            .setTextColor(
                R.id.act_title,
                if (isStart) {
                    Color.parseColor("#000000")
                } else {
                    Color.parseColor("#999999")
                }
            )
            .setTextColor(
                R.id.act_desc,
                if (isStart) {
                    Color.parseColor("#333333")
                } else {
                    Color.parseColor("#999999")
                }
            )
            .setTextColor(
                R.id.act_time,
                if (isStart) {
                    Color.parseColor("#333333")
                } else {
                    Color.parseColor("#999999")
                }
            )
            // Both calls target the same view, so the second decides: the fire icon is visible
            // only when the row is ongoing and hot is 1, and gone otherwise.
            holder.setGone(R.id.act_progress_fire, item.hot == 1)
            .setGone(R.id.act_progress_fire, isStart && item.hot == 1)
    }
}
