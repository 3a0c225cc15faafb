/*
 * Holds typed references to the views of the account centre screen, so other code can reach them
 * without repeated lookups. The static bind takes an already inflated root view and asks c_2.f for
 * each required child ID in a fixed order. It stops at the first null result with a
 * NullPointerException naming that ID. Only when every lookup succeeds does it call the
 * constructor, which stores the views in public final fields. The root is kept as rootView and
 * returned by b(), and a set of getters hands out the same field objects under other names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import a2.ViewBinding;
import de.hdodenhof.circleimageview.CircleImageView;

public final class AccountCenterBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; bind sets it by casting the view it was given, and b() returns
   * it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bookHistoryLayout;

  @NonNull
  public final TextView bookHistoryText;

  @NonNull
  public final AppCompatTextView coinText;

  @NonNull
  public final LinearLayout costGroup;

  @NonNull
  public final ConstraintLayout couponLogLayout;

  @NonNull
  public final TextView couponLogText;

  @NonNull
  public final TextView couponRedPoint;

  @NonNull
  public final ConstraintLayout discountCardLayout;

  @NonNull
  public final TextView discountCardButton;

  @NonNull
  public final TextView discountCardTitle;

  @NonNull
  public final TextView discountLabel;

  /**
   * Filled from account_center_header_avatar; getUserAvatar returns this same reference.
   */
  @NonNull
  public final CircleImageView headerAvatar;

  @NonNull
  public final AppCompatTextView headerId;

  @NonNull
  public final AppCompatTextView headerNick;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final ConstraintLayout messageGroup;

  @NonNull
  public final TextView messageHintDot;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ConstraintLayout payLayout;

  @NonNull
  public final TextView payHint;

  @NonNull
  public final TextView payRedPoint;

  @NonNull
  public final TextView payText;

  @NonNull
  public final AppCompatTextView premiumText;

  @NonNull
  public final LinearLayout premiumOut;

  /**
   * bind passes the same root object here as for rootView, so this field and rootView refer to one
   * view.
   */
  @NonNull
  public final ConstraintLayout userInfoGroup;

  @NonNull
  public final TextView vipLabel;

  @NonNull
  public final ImageView imgCopy;

  /**
   * Filled from the view with ID img_view; getDiscountArrow returns this same reference.
   */
  @NonNull
  public final AppCompatImageView imgView;

  @NonNull
  public final LinearLayoutCompat llVip;

  /**
   * Exposed again through getUserBookCount, just as tvB2 is through getOrderCount.
   */
  @NonNull
  public final AppCompatTextView tvB1;

  @NonNull
  public final ImageView tvB1Img;

  @NonNull
  public final AppCompatTextView tvB2;

  @NonNull
  public final ImageView tvB2Img;

  public AccountCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bookHistoryLayout, @NonNull TextView bookHistoryText,
      @NonNull AppCompatTextView coinText, @NonNull LinearLayout costGroup,
      @NonNull ConstraintLayout couponLogLayout, @NonNull TextView couponLogText,
      @NonNull TextView couponRedPoint, @NonNull ConstraintLayout discountCardLayout,
      @NonNull TextView discountCardButton, @NonNull TextView discountCardTitle,
      @NonNull TextView discountLabel, @NonNull CircleImageView headerAvatar,
      @NonNull AppCompatTextView headerId, @NonNull AppCompatTextView headerNick,
      @NonNull LinearLayout headerView, @NonNull ConstraintLayout messageGroup,
      @NonNull TextView messageHintDot, @NonNull TextView messageText,
      @NonNull ConstraintLayout payLayout, @NonNull TextView payHint,
      @NonNull TextView payRedPoint, @NonNull TextView payText, @NonNull AppCompatTextView premiumText,
      @NonNull LinearLayout premiumOut, @NonNull ConstraintLayout userInfoGroup,
      @NonNull TextView vipLabel, @NonNull ImageView imgCopy,
      @NonNull AppCompatImageView imgView, @NonNull LinearLayoutCompat llVip,
      @NonNull AppCompatTextView tvB1, @NonNull ImageView tvB1Img,
      @NonNull AppCompatTextView tvB2, @NonNull ImageView tvB2Img) {
    this.rootView = rootView;
    this.bookHistoryLayout = bookHistoryLayout;
    this.bookHistoryText = bookHistoryText;
    this.coinText = coinText;
    this.costGroup = costGroup;
    this.couponLogLayout = couponLogLayout;
    this.couponLogText = couponLogText;
    this.couponRedPoint = couponRedPoint;
    this.discountCardLayout = discountCardLayout;
    this.discountCardButton = discountCardButton;
    this.discountCardTitle = discountCardTitle;
    this.discountLabel = discountLabel;
    this.headerAvatar = headerAvatar;
    this.headerId = headerId;
    this.headerNick = headerNick;
    this.headerView = headerView;
    this.messageGroup = messageGroup;
    this.messageHintDot = messageHintDot;
    this.messageText = messageText;
    this.payLayout = payLayout;
    this.payHint = payHint;
    this.payRedPoint = payRedPoint;
    this.payText = payText;
    this.premiumText = premiumText;
    this.premiumOut = premiumOut;
    this.userInfoGroup = userInfoGroup;
    this.vipLabel = vipLabel;
    this.imgCopy = imgCopy;
    this.imgView = imgView;
    this.llVip = llVip;
    this.tvB1 = tvB1;
    this.tvB1Img = tvB1Img;
    this.tvB2 = tvB2;
    this.tvB2Img = tvB2Img;
  }

  /**
   * Returns the stored root, which is the same view that bind received.
   */
  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  /**
   * Looks up each required child by ID under the given view and stops at the first one that is
   * absent. Throws NullPointerException naming that ID. Throws ClassCastException if the root or a
   * child is not of the expected type.
   */
  // The views under the names the account centre helpers use.
  @NonNull
  public AppCompatTextView getUserName() {
    return headerNick;
  }

  /**
   * Each getter returns the field object itself, so text or visibility set through a getter shows
   * on the same view that the public field points to.
   */
  @NonNull
  public AppCompatTextView getUserId() {
    return headerId;
  }

  @NonNull
  public CircleImageView getUserAvatar() {
    return headerAvatar;
  }

  /**
   * The level text is the view found under account_center_vip_label.
   */
  @NonNull
  public TextView getUserLevel() {
    return vipLabel;
  }

  @NonNull
  public LinearLayoutCompat getUserLevelLayout() {
    return llVip;
  }

  @NonNull
  public LinearLayout getUserStatsLayout() {
    return costGroup;
  }

  @NonNull
  public AppCompatTextView getUserBookCount() {
    return tvB1;
  }

  @NonNull
  public AppCompatTextView getOrderCount() {
    return tvB2;
  }

  @NonNull
  public AppCompatTextView getPremiumOrderLabel() {
    return premiumText;
  }

  @NonNull
  public LinearLayout getPremiumOrderDivider() {
    return premiumOut;
  }

  @NonNull
  public AppCompatTextView getCoinUserText() {
    return coinText;
  }

  @NonNull
  public TextView getDiscountTitle() {
    return discountCardTitle;
  }

  /**
   * The status text is the view bound from account_center_discount_card_button.
   */
  @NonNull
  public TextView getDiscountStatus() {
    return discountCardButton;
  }

  @NonNull
  public ConstraintLayout getDiscountEntry() {
    return discountCardLayout;
  }

  @NonNull
  public TextView getDiscountActiveIcon() {
    return discountLabel;
  }

  /**
   * Returns imgView, which bind fills from the img_view ID.
   */
  @NonNull
  public AppCompatImageView getDiscountArrow() {
    return imgView;
  }

  /**
   * The unread badge is the view from account_center_message_hint_dot; the next getter returns the
   * coupon red point view instead.
   */
  @NonNull
  public TextView getUnreadCount() {
    return messageHintDot;
  }

  @NonNull
  public TextView getMineUnreadCount() {
    return couponRedPoint;
  }

  /**
   * The entry and its hint are the views bound from account_center_pay and
   * account_center_pay_hint.
   */
  @NonNull
  public ConstraintLayout getMultipartyEntry() {
    return payLayout;
  }

  @NonNull
  public TextView getMultipartyHint() {
    return payHint;
  }

  /**
   * Nothing is stored until the last step, because the constructor is called only on the return
   * path, so a failure at any ID leaves no partly built binding. A view of the wrong type fails at
   * its own cast, before any later ID is checked.
   */
  @NonNull
  public static AccountCenterBinding bind(@NonNull View view) {
    // Declared outside the labelled block so that the throw after it can still read which ID was
    // being looked up when the block was left.
    int id;
    // Each break missingId leaves this block and skips the return, landing on the throw. The block
    // can only end by a break or by the return, so reaching the throw always means a lookup came
    // back null.
    missingId: {
      id = R.id.account_center_book_history;
      // A null result passes the cast without error, so the null check that follows is what tells
      // a missing view from a found one.
      ConstraintLayout bookHistoryLayout = (ConstraintLayout) c_2.f(id, view);
      if (bookHistoryLayout == null) {
        break missingId;
      }

      id = R.id.account_center_book_history_text;
      TextView bookHistoryText = (TextView) c_2.f(id, view);
      if (bookHistoryText == null) {
        break missingId;
      }

      id = R.id.account_center_coin;
      AppCompatTextView coinText = (AppCompatTextView) c_2.f(id, view);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.account_center_cost_group;
      LinearLayout costGroup = (LinearLayout) c_2.f(id, view);
      if (costGroup == null) {
        break missingId;
      }

      id = R.id.account_center_coupon_log;
      ConstraintLayout couponLogLayout = (ConstraintLayout) c_2.f(id, view);
      if (couponLogLayout == null) {
        break missingId;
      }

      id = R.id.account_center_coupon_log_text;
      TextView couponLogText = (TextView) c_2.f(id, view);
      if (couponLogText == null) {
        break missingId;
      }

      id = R.id.account_center_coupon_red_point;
      TextView couponRedPoint = (TextView) c_2.f(id, view);
      if (couponRedPoint == null) {
        break missingId;
      }

      id = R.id.account_center_discount_card;
      ConstraintLayout discountCardLayout = (ConstraintLayout) c_2.f(id, view);
      if (discountCardLayout == null) {
        break missingId;
      }

      id = R.id.account_center_discount_card_button;
      TextView discountCardButton = (TextView) c_2.f(id, view);
      if (discountCardButton == null) {
        break missingId;
      }

      id = R.id.account_center_discount_card_title;
      TextView discountCardTitle = (TextView) c_2.f(id, view);
      if (discountCardTitle == null) {
        break missingId;
      }

      id = R.id.account_center_discount_label;
      TextView discountLabel = (TextView) c_2.f(id, view);
      if (discountLabel == null) {
        break missingId;
      }

      id = R.id.account_center_header_avatar;
      CircleImageView headerAvatar = (CircleImageView) c_2.f(id, view);
      if (headerAvatar == null) {
        break missingId;
      }

      id = R.id.account_center_header_id;
      AppCompatTextView headerId = (AppCompatTextView) c_2.f(id, view);
      if (headerId == null) {
        break missingId;
      }

      id = R.id.account_center_header_nick;
      AppCompatTextView headerNick = (AppCompatTextView) c_2.f(id, view);
      if (headerNick == null) {
        break missingId;
      }

      id = R.id.account_center_header_view;
      LinearLayout headerView = (LinearLayout) c_2.f(id, view);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.account_center_message_group;
      ConstraintLayout messageGroup = (ConstraintLayout) c_2.f(id, view);
      if (messageGroup == null) {
        break missingId;
      }

      id = R.id.account_center_message_hint_dot;
      TextView messageHintDot = (TextView) c_2.f(id, view);
      if (messageHintDot == null) {
        break missingId;
      }

      id = R.id.account_center_message_text;
      TextView messageText = (TextView) c_2.f(id, view);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.account_center_pay;
      ConstraintLayout payLayout = (ConstraintLayout) c_2.f(id, view);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.account_center_pay_hint;
      TextView payHint = (TextView) c_2.f(id, view);
      if (payHint == null) {
        break missingId;
      }

      id = R.id.account_center_pay_red_point;
      TextView payRedPoint = (TextView) c_2.f(id, view);
      if (payRedPoint == null) {
        break missingId;
      }

      id = R.id.account_center_pay_text;
      TextView payText = (TextView) c_2.f(id, view);
      if (payText == null) {
        break missingId;
      }

      id = R.id.account_center_premium;
      AppCompatTextView premiumText = (AppCompatTextView) c_2.f(id, view);
      if (premiumText == null) {
        break missingId;
      }

      id = R.id.account_center_premium_out;
      LinearLayout premiumOut = (LinearLayout) c_2.f(id, view);
      if (premiumOut == null) {
        break missingId;
      }

      // The root itself is cast here, only after every lookup above has passed. A missing earlier
      // child is therefore reported as a NullPointerException before a root that is not a
      // ConstraintLayout could fail with ClassCastException.
      ConstraintLayout accountCenterUp = (ConstraintLayout) view;

      id = R.id.account_center_vip_label;
      TextView vipLabel = (TextView) c_2.f(id, view);
      if (vipLabel == null) {
        break missingId;
      }

      // From here on, act_center_my, cv_collect, img_coupon, img_msg, img_reaad_log, ll_copy,
      // ll_login, ll_next, ll_unlogin, ll_user_info, tv_card, tv_name, tv_name_id and
      // view_mid_head must be present and of the cast type. None of them is passed to the
      // constructor, yet any one that is absent still makes bind throw.
      id = R.id.act_center_my;
      ConstraintLayout llCenterMy = (ConstraintLayout) c_2.f(id, view);
      if (llCenterMy == null) {
        break missingId;
      }

      id = R.id.cv_collect;
      LinearLayout cvCollect = (LinearLayout) c_2.f(id, view);
      if (cvCollect == null) {
        break missingId;
      }

      id = R.id.img_copy;
      ImageView imgCopy = (ImageView) c_2.f(id, view);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.img_coupon;
      ImageView imgCoupon = (ImageView) c_2.f(id, view);
      if (imgCoupon == null) {
        break missingId;
      }

      id = R.id.img_msg;
      ImageView imgMsg = (ImageView) c_2.f(id, view);
      if (imgMsg == null) {
        break missingId;
      }

      id = R.id.img_reaad_log;
      ImageView imgReadLog = (ImageView) c_2.f(id, view);
      if (imgReadLog == null) {
        break missingId;
      }

      // The view under img_view becomes the imgView field.
      id = R.id.img_view;
      AppCompatImageView ivUserAvatar = (AppCompatImageView) c_2.f(id, view);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_copy;
      LinearLayout llCopy = (LinearLayout) c_2.f(id, view);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = (LinearLayout) c_2.f(id, view);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.ll_next;
      LinearLayoutCompat llNext = (LinearLayoutCompat) c_2.f(id, view);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.ll_unlogin;
      LinearLayout llUnLogin = (LinearLayout) c_2.f(id, view);
      if (llUnLogin == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      ConstraintLayout llUserInfo = (ConstraintLayout) c_2.f(id, view);
      if (llUserInfo == null) {
        break missingId;
      }

      // The view under ll_vip becomes llVip, which getUserLevelLayout returns.
      id = R.id.ll_vip;
      LinearLayoutCompat llVip = (LinearLayoutCompat) c_2.f(id, view);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.tv_b1;
      AppCompatTextView tvB1 = (AppCompatTextView) c_2.f(id, view);
      if (tvB1 == null) {
        break missingId;
      }

      id = R.id.tv_b1_img;
      ImageView tvB1Img = (ImageView) c_2.f(id, view);
      if (tvB1Img == null) {
        break missingId;
      }

      id = R.id.tv_b2;
      AppCompatTextView tvB2 = (AppCompatTextView) c_2.f(id, view);
      if (tvB2 == null) {
        break missingId;
      }

      id = R.id.tv_b2_img;
      ImageView tvB2Img = (ImageView) c_2.f(id, view);
      if (tvB2Img == null) {
        break missingId;
      }

      id = R.id.tv_card;
      CardView tvCard = (CardView) c_2.f(id, view);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) c_2.f(id, view);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_id;
      AppCompatTextView tvNameId = (AppCompatTextView) c_2.f(id, view);
      if (tvNameId == null) {
        break missingId;
      }

      // This is the last required ID; once it is found, every check above has passed and the
      // binding can be built.
      id = R.id.view_mid_head;
      LinearLayoutCompat viewMidHead = (LinearLayoutCompat) c_2.f(id, view);
      if (viewMidHead == null) {
        break missingId;
      }

      // accountCenterUp is passed twice, as rootView and as userInfoGroup. Arguments are matched
      // by position, so swapping two arguments of the same type still compiles but binds the wrong
      // view.
      return new AccountCenterBinding(accountCenterUp, bookHistoryLayout, bookHistoryText, coinText, costGroup, couponLogLayout, couponLogText, couponRedPoint, discountCardLayout, discountCardButton, discountCardTitle, discountLabel, headerAvatar, headerId, headerNick, headerView, messageGroup, messageHintDot, messageText, payLayout, payHint, payRedPoint, payText, premiumText, premiumOut, accountCenterUp, vipLabel, imgCopy, ivUserAvatar, llVip, tvB1, tvB1Img, tvB2, tvB2Img);
    }
    // id still holds the constant of the lookup that failed, and getResourceName turns it into the
    // resource's full name. For example, a missing tv_b2 gives a message ending in id/tv_b2.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
