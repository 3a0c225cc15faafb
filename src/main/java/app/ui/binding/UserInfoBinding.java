/*
 * Collects typed references to the user info screen's views under a LinearLayout root. bind walks
 * a fixed sequence of child ids, nesting one null check per lookup, and constructs the holder only
 * when all of them resolve. The first missing id is turned into its resource name and thrown as a
 * NullPointerException. The found views that the constructor accepts become public final fields
 * beside the root, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.AppGlobals;
import com.mirotro.academy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserInfoBinding implements viewbinding.ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * The six base_info views are looked up ahead of every other view. A layout missing one of
     * them reports that id even if later views are missing too.
     */
    @NonNull
    public final TextView baseInfo;

    @NonNull
    public final TextView baseInfoHeader;

    @NonNull
    public final TextView baseInfoId;

    @NonNull
    public final TextView baseInfoNick;

    @NonNull
    public final TextView baseInfoSecureAccount;

    @NonNull
    public final TextView baseInfoVip;

    /**
     * Declared with the AppCompat type, matching the type bind requests for cur_login_image; a
     * change to a view's class has to be made in both places.
     */
    @NonNull
    public final AppCompatImageView curLoginImage;

    /**
     * A RelativeLayout container; bind checks it before the avatar views.
     */
    @NonNull
    public final RelativeLayout userIdGroup;

    /**
     * Image view from the CircleImageView library, looked up at user_info_avatar.
     */
    @NonNull
    public final CircleImageView userInfoAvatar;

    /**
     * FrameLayout around the avatar; bind looks it up after the avatar and its arrow image.
     */
    @NonNull
    public final FrameLayout userInfoAvatarGroup;

    @NonNull
    public final TextView userInfoChangeUser;

    @NonNull
    public final TextView userInfoEmail;

    @NonNull
    public final TextView userInfoEmailState;

    @NonNull
    public final TextView userInfoExpireTime;

    /**
     * ConstraintLayout found only after the mobile text and arrow lookups succeed.
     */
    @NonNull
    public final ConstraintLayout userInfoMobileGroup;

    @NonNull
    public final TextView userInfoNickName;

    /**
     * ConstraintLayout checked before the reset text that follows it in bind.
     */
    @NonNull
    public final ConstraintLayout userInfoResetEmailPassGroup;

    /**
     * Declared as AppCompatTextView, unlike the plain TextView fields, to match bind's lookup
     * type.
     */
    @NonNull
    public final AppCompatTextView userInfoResetPass;

    /**
     * Last id bind looks up; it is reported as missing only when all the others were found.
     */
    @NonNull
    public final TextView userInfoUserId;

    /**
     * Parameters follow the field order. Many are TextView, so the compiler cannot catch two
     * swapped arguments, and the call in bind must keep the same order.
     */
    public UserInfoBinding(@NonNull LinearLayout root, @NonNull TextView baseInfo,
            @NonNull TextView baseInfoHeader, @NonNull TextView baseInfoId,
            @NonNull TextView baseInfoNick, @NonNull TextView baseInfoSecureAccount,
            @NonNull TextView baseInfoVip, @NonNull AppCompatImageView curLoginImage,
            @NonNull RelativeLayout userIdGroup, @NonNull CircleImageView userInfoAvatar,
            @NonNull FrameLayout userInfoAvatarGroup, @NonNull TextView userInfoChangeUser,
            @NonNull TextView userInfoEmail, @NonNull TextView userInfoEmailState,
            @NonNull TextView userInfoExpireTime,
            @NonNull ConstraintLayout userInfoMobileGroup, @NonNull TextView userInfoNickName,
            @NonNull ConstraintLayout userInfoResetEmailPassGroup,
            @NonNull AppCompatTextView userInfoResetPass, @NonNull TextView userInfoUserId) {
        // Stores references only; no view state is read or changed here.
        this.root = root;
        this.baseInfo = baseInfo;
        this.baseInfoHeader = baseInfoHeader;
        this.baseInfoId = baseInfoId;
        this.baseInfoNick = baseInfoNick;
        this.baseInfoSecureAccount = baseInfoSecureAccount;
        this.baseInfoVip = baseInfoVip;
        this.curLoginImage = curLoginImage;
        this.userIdGroup = userIdGroup;
        this.userInfoAvatar = userInfoAvatar;
        this.userInfoAvatarGroup = userInfoAvatarGroup;
        this.userInfoChangeUser = userInfoChangeUser;
        this.userInfoEmail = userInfoEmail;
        this.userInfoEmailState = userInfoEmailState;
        this.userInfoExpireTime = userInfoExpireTime;
        this.userInfoMobileGroup = userInfoMobileGroup;
        this.userInfoNickName = userInfoNickName;
        this.userInfoResetEmailPassGroup = userInfoResetEmailPassGroup;
        this.userInfoResetPass = userInfoResetPass;
        this.userInfoUserId = userInfoUserId;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Returns a holder when every required id resolves under view. Otherwise it throws a
     * NullPointerException whose message names the first missing id.
     */
    @NonNull
    public static UserInfoBinding bind(@NonNull View view) {
        // id follows the lookup in progress, and each failed null check falls through the
        // remaining closing braces to the throw with id still set. Example: if base_info through
        // user_info_email resolve but user_info_email_state does not, the message names
        // user_info_email_state and the later lookups never run.
        int id;
        id = R.id.base_info;
        TextView baseInfo = AppGlobals.findChildViewById(R.id.base_info, view);
        if (baseInfo != null) {
            // Each step below repeats the same pattern: assign id, look up the view, and nest the
            // next step inside the non-null branch.
            id = R.id.base_info_header;
            TextView baseInfoHeader = AppGlobals.findChildViewById(R.id.base_info_header, view);
            if (baseInfoHeader != null) {
                id = R.id.base_info_id;
                TextView baseInfoId = AppGlobals.findChildViewById(R.id.base_info_id, view);
                if (baseInfoId != null) {
                    id = R.id.base_info_nick;
                    TextView baseInfoNick = AppGlobals.findChildViewById(R.id.base_info_nick, view);
                    if (baseInfoNick != null) {
                        id = R.id.base_info_secure_account;
                        TextView baseInfoSecureAccount = AppGlobals.findChildViewById(R.id.base_info_secure_account, view);
                        if (baseInfoSecureAccount != null) {
                            id = R.id.base_info_vip;
                            TextView baseInfoVip = AppGlobals.findChildViewById(R.id.base_info_vip, view);
                            if (baseInfoVip != null) {
                                id = R.id.cur_login_image;
                                AppCompatImageView curLoginImage = AppGlobals.findChildViewById(R.id.cur_login_image, view);
                                if (curLoginImage != null) {
                                    id = R.id.user_id_group;
                                    RelativeLayout userIdGroup = AppGlobals.findChildViewById(R.id.user_id_group, view);
                                    if (userIdGroup != null) {
                                        id = R.id.user_info_avatar;
                                        CircleImageView userInfoAvatar = AppGlobals.findChildViewById(R.id.user_info_avatar, view);
                                        if (userInfoAvatar != null) {
                                            id = R.id.user_info_avatar_arrow;
                                            // Required like the others: if user_info_avatar_arrow
                                            // is absent, bind throws with this id.
                                            ImageView userInfoAvatarArrow = AppGlobals.findChildViewById(R.id.user_info_avatar_arrow, view);
                                            if (userInfoAvatarArrow != null) {
                                                id = R.id.user_info_avatar_group;
                                                FrameLayout userInfoAvatarGroup = AppGlobals.findChildViewById(R.id.user_info_avatar_group, view);
                                                if (userInfoAvatarGroup != null) {
                                                    id = R.id.user_info_change_user;
                                                    TextView userInfoChangeUser = AppGlobals.findChildViewById(R.id.user_info_change_user, view);
                                                    if (userInfoChangeUser != null) {
                                                        id = R.id.user_info_email;
                                                        TextView userInfoEmail = AppGlobals.findChildViewById(R.id.user_info_email, view);
                                                        if (userInfoEmail != null) {
                                                            id = R.id.user_info_email_state;
                                                            TextView userInfoEmailState = AppGlobals.findChildViewById(R.id.user_info_email_state, view);
                                                            if (userInfoEmailState != null) {
                                                                id = R.id.user_info_expire_time;
                                                                TextView userInfoExpireTime = AppGlobals.findChildViewById(R.id.user_info_expire_time, view);
                                                                if (userInfoExpireTime != null) {
                                                                    id = R.id.user_info_mobile;
                                                                    // The mobile text and its arrow must both be found
                                                                    // before the mobile group is looked up.
                                                                    TextView userInfoMobile = AppGlobals.findChildViewById(R.id.user_info_mobile, view);
                                                                    if (userInfoMobile != null) {
                                                                        id = R.id.user_info_mobile_arrow;
                                                                        ImageView userInfoMobileArrow = AppGlobals.findChildViewById(R.id.user_info_mobile_arrow, view);
                                                                        if (userInfoMobileArrow != null) {
                                                                            id = R.id.user_info_mobile_group;
                                                                            ConstraintLayout userInfoMobileGroup = AppGlobals.findChildViewById(R.id.user_info_mobile_group, view);
                                                                            if (userInfoMobileGroup != null) {
                                                                                id = R.id.user_info_nick_name;
                                                                                TextView userInfoNickName = AppGlobals.findChildViewById(R.id.user_info_nick_name, view);
                                                                                if (userInfoNickName != null) {
                                                                                    id = R.id.user_info_reset_email_pass_group;
                                                                                    ConstraintLayout userInfoResetEmailPassGroup = AppGlobals.findChildViewById(R.id.user_info_reset_email_pass_group, view);
                                                                                    if (userInfoResetEmailPassGroup != null) {
                                                                                        id = R.id.user_info_reset_pass;
                                                                                        AppCompatTextView userInfoResetPass = AppGlobals.findChildViewById(R.id.user_info_reset_pass, view);
                                                                                        if (userInfoResetPass != null) {
                                                                                            id = R.id.user_info_user_id;
                                                                                            TextView userInfoUserId = AppGlobals.findChildViewById(R.id.user_info_user_id, view);
                                                                                            if (userInfoUserId != null) {
                                                                                                // Reached only after every lookup succeeds. Casting
                                                                                                // the root to LinearLayout throws ClassCastException
                                                                                                // if the layout's top view has another type.
                                                                                                return new UserInfoBinding((LinearLayout) view, baseInfo,
                                                                                                        baseInfoHeader, baseInfoId, baseInfoNick,
                                                                                                        baseInfoSecureAccount, baseInfoVip,
                                                                                                        curLoginImage, userIdGroup, userInfoAvatar,
                                                                                                        userInfoAvatarGroup, userInfoChangeUser,
                                                                                                        userInfoEmail, userInfoEmailState,
                                                                                                        userInfoExpireTime, userInfoMobileGroup,
                                                                                                        userInfoNickName,
                                                                                                        userInfoResetEmailPassGroup,
                                                                                                        userInfoResetPass, userInfoUserId);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the recorded id to its resource name. getResourceName throws
        // Resources.NotFoundException instead if the id is unknown to view's resources.
        String missingId = view.getResources().getResourceName(id);
        // Missing views surface as NullPointerException with this prefix plus the resource name,
        // so callers handling the failure must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
