/*
 * Binds the account page layout rooted in a CoordinatorLayout. The layout holds account-center
 * entries, feedback hint views, activity-center and welfare sections, a recommend banner, two menu
 * RecyclerViews with their cards and dividers, and a nested AccountCenterBinding for the user
 * header. bind walks the ids in one fixed order. Some lookups are stored in fields, one is wrapped
 * in a child binding, and several are only required to exist. The first null result ends the walk
 * with a NullPointerException naming that id. Otherwise one constructor call assembles the
 * instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import a2.ViewBinding;
import elritix.io.component.widget.BannerView;
import elritix.io.component.widget.IconTextView;

public final class MineBinding implements ViewBinding {
  /**
   * The cast root passed to bind. It is distinct from rootViewFrame, which is a RelativeLayout
   * child.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IconTextView accountCenterFacebookPages;

  @NonNull
  public final ConstraintLayout accountCenterFeedback;

  @NonNull
  public final TextView accountCenterFeedbackHint;

  @NonNull
  public final CircleImageView accountCenterFeedbackHintDot;

  @NonNull
  public final IconTextView accountCenterFeedbackIcon;

  @NonNull
  public final IconTextView accountCenterPayLog;

  @NonNull
  public final IconTextView accountCenterPremiumLog;

  @NonNull
  public final IconTextView accountCenterRewardLog;

  @NonNull
  public final IconTextView accountCenterServiceOnline;

  @NonNull
  public final IconTextView accountCenterShare;

  @NonNull
  public final IconTextView accountCenterSubscribeLog;

  /**
   * A nested binding rather than a raw view. It is built by passing the view found under
   * account_center_user to AccountCenterBinding.bind, so its own children are reached through this
   * object.
   */
  @NonNull
  public final AccountCenterBinding accountCenterUser;

  @NonNull
  public final IconTextView accountCenterUserSetting;

  @NonNull
  public final TextView actCenterHint;

  @NonNull
  public final TextView actCenterHintRedPoint;

  @NonNull
  public final ConstraintLayout actCenterView;

  @NonNull
  public final TextView actCenterViewGuid;

  /**
   * Stored as a plain View with no cast, so any view type carrying this id is accepted.
   */
  @NonNull
  public final View lineMenuDown;

  /**
   * Like lineMenuDown, an uncast View, so the layout may use any widget type for it.
   */
  @NonNull
  public final View lineMenuUp;

  @NonNull
  public final BannerView mineRecommendBanner;

  @NonNull
  public final CardView mineRecommendBannerWrap;

  @NonNull
  public final RecyclerView motionMenuDown;

  @NonNull
  public final CardView motionMenuDownCard;

  @NonNull
  public final RecyclerView motionMenuUp;

  @NonNull
  public final CardView motionMenuUpCard;

  /**
   * Filled from the lookup of R.id.mRootViewFrame, whose local variable is named mRootViewFrame.
   */
  @NonNull
  public final RelativeLayout rootViewFrame;

  @NonNull
  public final TextView welfareClickGuid;

  @NonNull
  public final TextView welfareClickGuidRedPoint;

  @NonNull
  public final TextView welfareStatus;

  @NonNull
  public final ConstraintLayout welfareView;

  /**
   * The constructor takes 31 references, many sharing a type: eleven IconTextViews, eight
   * TextViews, four ConstraintLayouts, three CardViews, two RecyclerViews and two plain Views. A
   * swapped argument still compiles, so bind's argument order must match this list exactly.
   * rootViewFrame comes between lineMenuUp and mineRecommendBanner here, not where its field is
   * declared.
   */
  public MineBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IconTextView accountCenterFacebookPages,
      @NonNull ConstraintLayout accountCenterFeedback, @NonNull TextView accountCenterFeedbackHint,
      @NonNull CircleImageView accountCenterFeedbackHintDot,
      @NonNull IconTextView accountCenterFeedbackIcon, @NonNull IconTextView accountCenterPayLog,
      @NonNull IconTextView accountCenterPremiumLog,
      @NonNull IconTextView accountCenterRewardLog,
      @NonNull IconTextView accountCenterServiceOnline, @NonNull IconTextView accountCenterShare,
      @NonNull IconTextView accountCenterSubscribeLog, @NonNull AccountCenterBinding accountCenterUser,
      @NonNull IconTextView accountCenterUserSetting, @NonNull TextView actCenterHint,
      @NonNull TextView actCenterHintRedPoint, @NonNull ConstraintLayout actCenterView,
      @NonNull TextView actCenterViewGuid, @NonNull View lineMenuDown, @NonNull View lineMenuUp,
      @NonNull RelativeLayout rootViewFrame, @NonNull BannerView mineRecommendBanner,
      @NonNull CardView mineRecommendBannerWrap, @NonNull RecyclerView motionMenuDown,
      @NonNull CardView motionMenuDownCard, @NonNull RecyclerView motionMenuUp,
      @NonNull CardView motionMenuUpCard,
      @NonNull TextView welfareClickGuid, @NonNull TextView welfareClickGuidRedPoint,
      @NonNull TextView welfareStatus, @NonNull ConstraintLayout welfareView) {
    this.rootView = rootView;
    this.accountCenterFacebookPages = accountCenterFacebookPages;
    this.accountCenterFeedback = accountCenterFeedback;
    this.accountCenterFeedbackHint = accountCenterFeedbackHint;
    this.accountCenterFeedbackHintDot = accountCenterFeedbackHintDot;
    this.accountCenterFeedbackIcon = accountCenterFeedbackIcon;
    this.accountCenterPayLog = accountCenterPayLog;
    this.accountCenterPremiumLog = accountCenterPremiumLog;
    this.accountCenterRewardLog = accountCenterRewardLog;
    this.accountCenterServiceOnline = accountCenterServiceOnline;
    this.accountCenterShare = accountCenterShare;
    this.accountCenterSubscribeLog = accountCenterSubscribeLog;
    this.accountCenterUser = accountCenterUser;
    this.accountCenterUserSetting = accountCenterUserSetting;
    this.actCenterHint = actCenterHint;
    this.actCenterHintRedPoint = actCenterHintRedPoint;
    this.actCenterView = actCenterView;
    this.actCenterViewGuid = actCenterViewGuid;
    this.lineMenuDown = lineMenuDown;
    this.lineMenuUp = lineMenuUp;
    this.mineRecommendBanner = mineRecommendBanner;
    this.mineRecommendBannerWrap = mineRecommendBannerWrap;
    this.motionMenuDown = motionMenuDown;
    this.motionMenuDownCard = motionMenuDownCard;
    this.motionMenuUp = motionMenuUp;
    this.motionMenuUpCard = motionMenuUpCard;
    this.rootViewFrame = rootViewFrame;
    this.welfareClickGuid = welfareClickGuid;
    this.welfareClickGuidRedPoint = welfareClickGuidRedPoint;
    this.welfareStatus = welfareStatus;
    this.welfareView = welfareView;
  }

  /**
   * Returns the root CoordinatorLayout given to bind.
   */
  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  /**
   * Besides the stored views, bind requires guideline, mNestedScrollView, welfare_and_act_center
   * and yl_view_mine_header to be present. A layout lacking any of them fails even though the
   * binding keeps no field for them.
   */
  @NonNull
  public static MineBinding bind(@NonNull View rootView) {
    int id;
    // The walk follows the id order shown. For example, if both account_center_share and
    // welfare_status are missing, the error names account_center_share, because the walk stops at
    // the first null.
    missingId: {
      id = R.id.account_center_facebook_pages;
      IconTextView accountCenterFacebookPages = (IconTextView) c_2.f(id, rootView);
      if (accountCenterFacebookPages == null) {
        break missingId;
      }

      id = R.id.account_center_feedback;
      ConstraintLayout accountCenterFeedback = (ConstraintLayout) c_2.f(id, rootView);
      if (accountCenterFeedback == null) {
        break missingId;
      }

      id = R.id.account_center_feedback_hint;
      TextView accountCenterFeedbackHint = (TextView) c_2.f(id, rootView);
      if (accountCenterFeedbackHint == null) {
        break missingId;
      }

      id = R.id.account_center_feedback_hint_dot;
      CircleImageView accountCenterFeedbackHintDot = (CircleImageView) c_2.f(id, rootView);
      if (accountCenterFeedbackHintDot == null) {
        break missingId;
      }

      id = R.id.account_center_feedback_icon;
      IconTextView accountCenterFeedbackIcon = (IconTextView) c_2.f(id, rootView);
      if (accountCenterFeedbackIcon == null) {
        break missingId;
      }

      id = R.id.account_center_pay_log;
      IconTextView accountCenterPayLog = (IconTextView) c_2.f(id, rootView);
      if (accountCenterPayLog == null) {
        break missingId;
      }

      id = R.id.account_center_premium_log;
      IconTextView accountCenterPremiumLog = (IconTextView) c_2.f(id, rootView);
      if (accountCenterPremiumLog == null) {
        break missingId;
      }

      id = R.id.account_center_reward_log;
      IconTextView accountCenterRewardLog = (IconTextView) c_2.f(id, rootView);
      if (accountCenterRewardLog == null) {
        break missingId;
      }

      id = R.id.account_center_service_online;
      IconTextView accountCenterServiceOnline = (IconTextView) c_2.f(id, rootView);
      if (accountCenterServiceOnline == null) {
        break missingId;
      }

      id = R.id.account_center_share;
      IconTextView accountCenterShare = (IconTextView) c_2.f(id, rootView);
      if (accountCenterShare == null) {
        break missingId;
      }

      id = R.id.account_center_subscribe_log;
      IconTextView accountCenterSubscribeLog = (IconTextView) c_2.f(id, rootView);
      if (accountCenterSubscribeLog == null) {
        break missingId;
      }

      // This lookup keeps the result as an uncast View, because it is handed to
      // AccountCenterBinding.bind rather than stored directly.
      id = R.id.account_center_user;
      View accountCenterUser = c_2.f(id, rootView);
      if (accountCenterUser == null) {
        break missingId;
      }
      // The child binding is created before account_center_user_setting and the later ids are
      // checked. Whatever AccountCenterBinding.bind does with the subtree happens at this point in
      // the walk.
      AccountCenterBinding binding_accountCenterUser = AccountCenterBinding.bind(accountCenterUser);

      id = R.id.account_center_user_setting;
      IconTextView accountCenterUserSetting = (IconTextView) c_2.f(id, rootView);
      if (accountCenterUserSetting == null) {
        break missingId;
      }

      id = R.id.act_center_hint;
      TextView actCenterHint = (TextView) c_2.f(id, rootView);
      if (actCenterHint == null) {
        break missingId;
      }

      id = R.id.act_center_hint_red_point;
      TextView actCenterHintRedPoint = (TextView) c_2.f(id, rootView);
      if (actCenterHintRedPoint == null) {
        break missingId;
      }

      id = R.id.act_center_view;
      ConstraintLayout actCenterView = (ConstraintLayout) c_2.f(id, rootView);
      if (actCenterView == null) {
        break missingId;
      }

      id = R.id.act_center_view_guid;
      TextView actCenterViewGuid = (TextView) c_2.f(id, rootView);
      if (actCenterViewGuid == null) {
        break missingId;
      }

      // Required to exist, but kept only as a local. Its value is not passed to the constructor.
      id = R.id.guideline;
      Guideline guideline = (Guideline) c_2.f(id, rootView);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.line_menu_down;
      View lineMenuDown = c_2.f(id, rootView);
      if (lineMenuDown == null) {
        break missingId;
      }

      id = R.id.line_menu_up;
      View lineMenuUp = c_2.f(id, rootView);
      if (lineMenuUp == null) {
        break missingId;
      }

      // Checked for presence only. The nested scroll view is not exposed as a field.
      id = R.id.mNestedScrollView;
      NestedScrollView mNestedScrollView = (NestedScrollView) c_2.f(id, rootView);
      if (mNestedScrollView == null) {
        break missingId;
      }

      // Fetched here but stored as rootViewFrame. Its position in the constructor call follows
      // lineMenuUp.
      id = R.id.mRootViewFrame;
      RelativeLayout mRootViewFrame = (RelativeLayout) c_2.f(id, rootView);
      if (mRootViewFrame == null) {
        break missingId;
      }

      id = R.id.mine_recommend_banner;
      BannerView mineRecommendBanner = (BannerView) c_2.f(id, rootView);
      if (mineRecommendBanner == null) {
        break missingId;
      }

      id = R.id.mine_recommend_banner_wrap;
      CardView mineRecommendBannerWrap = (CardView) c_2.f(id, rootView);
      if (mineRecommendBannerWrap == null) {
        break missingId;
      }

      id = R.id.motion_menu_down;
      RecyclerView motionMenuDown = (RecyclerView) c_2.f(id, rootView);
      if (motionMenuDown == null) {
        break missingId;
      }

      id = R.id.motion_menu_down_card;
      CardView motionMenuDownCard = (CardView) c_2.f(id, rootView);
      if (motionMenuDownCard == null) {
        break missingId;
      }

      id = R.id.motion_menu_up;
      RecyclerView motionMenuUp = (RecyclerView) c_2.f(id, rootView);
      if (motionMenuUp == null) {
        break missingId;
      }

      id = R.id.motion_menu_up_card;
      CardView motionMenuUpCard = (CardView) c_2.f(id, rootView);
      if (motionMenuUpCard == null) {
        break missingId;
      }

      // Must be present, yet only its null check matters. welfareView and actCenterView are the
      // stored section layouts.
      id = R.id.welfare_and_act_center;
      ConstraintLayout welfareAndActCenter = (ConstraintLayout) c_2.f(id, rootView);
      if (welfareAndActCenter == null) {
        break missingId;
      }

      id = R.id.welfare_click_guid;
      TextView welfareClickGuid = (TextView) c_2.f(id, rootView);
      if (welfareClickGuid == null) {
        break missingId;
      }

      id = R.id.welfare_click_guid_red_point;
      TextView welfareClickGuidRedPoint = (TextView) c_2.f(id, rootView);
      if (welfareClickGuidRedPoint == null) {
        break missingId;
      }

      id = R.id.welfare_status;
      TextView welfareStatus = (TextView) c_2.f(id, rootView);
      if (welfareStatus == null) {
        break missingId;
      }

      id = R.id.welfare_view;
      ConstraintLayout welfareView = (ConstraintLayout) c_2.f(id, rootView);
      if (welfareView == null) {
        break missingId;
      }

      // The last required id and another presence-only check. Reaching the return means all 29
      // lookups succeeded.
      id = R.id.yl_view_mine_header;
      LinearLayoutCompat ylViewMineHeader = (LinearLayoutCompat) c_2.f(id, rootView);
      if (ylViewMineHeader == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a CoordinatorLayout passes every lookup and
      // then throws ClassCastException.
      return new MineBinding((CoordinatorLayout) rootView, accountCenterFacebookPages,
          accountCenterFeedback, accountCenterFeedbackHint, accountCenterFeedbackHintDot,
          accountCenterFeedbackIcon, accountCenterPayLog, accountCenterPremiumLog,
          accountCenterRewardLog, accountCenterServiceOnline, accountCenterShare,
          accountCenterSubscribeLog, binding_accountCenterUser, accountCenterUserSetting,
          actCenterHint, actCenterHintRedPoint, actCenterView, actCenterViewGuid, lineMenuDown,
          lineMenuUp, mRootViewFrame, mineRecommendBanner, mineRecommendBannerWrap, motionMenuDown,
          motionMenuDownCard, motionMenuUp, motionMenuUpCard, welfareClickGuid,
          welfareClickGuidRedPoint, welfareStatus, welfareView);
    }
    // id is the value last assigned before the break, so exactly one missing id is reported per
    // call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
