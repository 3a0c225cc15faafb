/*
 * Binds past-login entries to rows. Each item is cast to the user model, its nickname and
 * "ID:<uid>" text are set, the avatar loads through Glide, and a login-type icon comes from a
 * fixed table. The list starts empty and the dialog replaces it wholesale with setNewData.
 */
package com.evbetor.app.ui.authorization

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R
import app.model2.User as UserInfo

class LoginHistoryAdapter(val context: Context) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_login_history, arrayListOf()) {

  // Login-type icons, indexed by the user's login type
  val avatarIcons: Array<Int?> = arrayOfNulls<Int>(8).apply {
    // Slot 0 gets a transparent drawable, so type 0 shows no visible icon.
    this[0] = android.R.drawable.screen_background_light_transparent
    this[1] = R.drawable.ic_user_info_line
    this[2] = R.drawable.ic_user_info_line
    this[3] = R.drawable.ic_user_info_google
    this[4] = R.drawable.ic_user_info_facebook
    this[5] = R.drawable.ic_user_info_email
    this[6] = R.drawable.ic_user_info_email
    this[7] = R.drawable.ic_user_info_email
  }

  /**
   * Every item must be the user model; any other type makes the cast throw.
   */
  override fun convert(helper: BaseViewHolder, item: Any?) {
    (item as UserInfo).let {
      helper.setText(R.id.login_history_name, it.nick)
          .setText(R.id.login_history_id, "ID:${it.uid}")

      val avatarImage = helper.getView<ImageView>(R.id.login_history_avatar)
      val loginTypeIcon = helper.getView<AppCompatImageView>(R.id.login_history_image)

      // The same drawable serves as placeholder while loading and as fallback on failure, so the
      // avatar slot is never left blank.
      Glide.with(context).load(it.avatar).placeholder(R.drawable.img_sign_user).error(R.drawable.img_sign_user).into(avatarImage)
      // The login type is used directly as the index. For example, 3 gives the Google icon. All of
      // 0 to 7 are filled, so the !! holds, while other values fall outside the array.
      loginTypeIcon.setImageResource(avatarIcons[it.lastLoginType]!!)
    }
  }
}
