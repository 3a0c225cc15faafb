/*
 * Binds Message items into yl_item_message rows and routes taps on links found in the message
 * text. Each bind builds a LinkHelper over the content with this adapter as its listener, so
 * onLinkClick picks the target. Links with the h5 and h5cdn hosts open in ActWebActivity with the
 * host prefix swapped for a configured base URL. Other http links go to any browsable handler, and
 * ylsyapp links go to an in-app navigation action.
 */
package com.evbetor.app.ui.message

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.core.data.model.Message
import com.evbetor.app.common.config.Constant
import com.evbetor.app.text.LinkHelper
import com.evbetor.app.ui.common.ActWebActivity
import com.mirotro.academy.R

import j2.b.f.a.r.c.x1_2

class MessageListAdapter(private val context: Context) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.yl_item_message), LinkHelper.OnLinkClickListener {


  override fun onLinkClick(url: String) {
    val uri = Uri.parse(url)
    if (url.startsWith("http")) {
      if (uri.host == "h5") {
        ActWebActivity.start(context, url.replace("https://h5/", Constant.H5_BASE_URL, true))
      } else if (uri.host == "h5cdn") {
        ActWebActivity.start(context, url.replace("https://h5cdn/", Constant.H5_BASE_URL_CDN, true))
      } else {
        // startActivity throws when no app can handle the intent; the error is only printed and
        // the tap does nothing.
        try {
          val intent = Intent(Intent.ACTION_VIEW)
          intent.addCategory(Intent.CATEGORY_BROWSABLE)
          intent.addCategory(Intent.CATEGORY_DEFAULT)
          intent.data = Uri.parse(url)
          context.startActivity(intent)
        } catch (e: Exception) {
          e.printStackTrace()
        }

      }
    } else if (uri.scheme == "ylsyapp") {
      try {
        val intent1 = Intent("elritix.intent.action.NAVIGATION")
        intent1.addCategory(Intent.CATEGORY_DEFAULT)
        intent1.data = uri
        // Restricts the navigation intent to activities of this app's own package.
        intent1.setPackage(context.packageName)
        context.startActivity(intent1)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  override fun convert(holder: BaseViewHolder, item: Any) {
    // Items are held as Any, so a non-Message item throws ClassCastException here.
    val item1 = item as Message

    val linkHelper = LinkHelper(item1.content)
    linkHelper.listener = this
    linkHelper.parse()

    holder.getView<TextView>(R.id.item_message_desc).apply {
      // LinkMovementMethod lets the clickable spans in the built text receive taps.
      movementMethod = LinkMovementMethod.getInstance()
      text = linkHelper.build(this@MessageListAdapter.context)
    }
    // The time is multiplied by 1000 before formatting, and setGone gets true for the hint only
    // when readStatus is exactly "unread".
    holder.setText(R.id.item_message_title, item1.title)
      .setText(R.id.item_message_time_stamp, x1_2.r0(item1.time * 1000L))
      .setGone(R.id.item_message_hint, item1.readStatus == "unread")
  }
}
