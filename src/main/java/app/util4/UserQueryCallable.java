/*
 * Turns the rows of a statement, run against a HmacParamsBuilder's database, into User objects or
 * integers. Both User branches look up the same twenty columns by name and read each row with
 * getInt or getString. For token and lastLoginTime they check isNull first, so a stored NULL
 * reaches User as null; the other columns are read directly. Each branch opens its own cursor
 * through l_2.s and closes it in a finally block, even when a read throws.
 */
package app.util4;

import android.database.Cursor;

import com.elritix.data.database.AppDatabase_Impl;

import app.model2.User;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * One callable serves three queries chosen by kind: 0 maps every row to a User, 1 maps only the
 * first row, and any other value reads integers. call() leaves the statement alone; it is passed
 * to release() only from finalize().
 */
public final class UserQueryCallable implements Callable {
    /**
     * 0 selects the full User list and 1 the single User; 2, -1 or any other value selects the
     * integer list.
     */
    public final int kind;
    /**
     * Only its database field is used, passed to l_2.s in every branch.
     */
    public final HmacParamsBuilder owner;
    /**
     * The same statement object is handed to l_2.s in each branch and on every call.
     */
    public final androidx.room.RoomSQLiteQuery statement;

    /**
     * Stores its arguments as given. kind is not checked, so an out-of-range value simply takes
     * the integer branch.
     */
    public UserQueryCallable(HmacParamsBuilder owner, androidx.room.RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.statement = statement;
    }

    /**
     * Returns an ArrayList of User, a single User or null, or an ArrayList of Integer, depending
     * on kind; callers must cast the Object accordingly.
     */
    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                {
                    // All users
                    Cursor cursor = com.facebook.appevents.l_2.s(owner.database, statement, false);
                    ArrayList list;
                    try {
                        // All twenty column positions are looked up once, before the loop, so each
                        // row is read by index and the statement's column order does not matter.
                        int uidIndex = com.facebook.appevents.i_2.i(cursor, "uid");
                        int nickIndex = com.facebook.appevents.i_2.i(cursor, "nick");
                        int avatarIndex = com.facebook.appevents.i_2.i(cursor, "avatar");
                        int mobileIndex = com.facebook.appevents.i_2.i(cursor, "mobile");
                        int emailIndex = com.facebook.appevents.i_2.i(cursor, "email");
                        int emailVerifyIndex = com.facebook.appevents.i_2.i(cursor, "email_verify");
                        int regTimeIndex = com.facebook.appevents.i_2.i(cursor, "regTime");
                        int vipLevelIndex = com.facebook.appevents.i_2.i(cursor, "vipLevel");
                        int vipTimeIndex = com.facebook.appevents.i_2.i(cursor, "vipTime");
                        int vipExpiredTimeIndex = com.facebook.appevents.i_2.i(cursor, "vipExpiredTime");
                        int coinIndex = com.facebook.appevents.i_2.i(cursor, "coin");
                        int premiumIndex = com.facebook.appevents.i_2.i(cursor, "premium");
                        int dedicatedPremiumIndex = com.facebook.appevents.i_2.i(cursor, "dedicated_premium");
                        int checkedInIndex = com.facebook.appevents.i_2.i(cursor, "checkedIn");
                        int vipStateIndex = com.facebook.appevents.i_2.i(cursor, "vipState");
                        int lastLoginTypeIndex = com.facebook.appevents.i_2.i(cursor, "lastLoginType");
                        int tokenIndex = com.facebook.appevents.i_2.i(cursor, "token");
                        int lastLoginTimeIndex = com.facebook.appevents.i_2.i(cursor, "lastLoginTime");
                        int followAuthorNumberIndex = com.facebook.appevents.i_2.i(cursor, "followAuthorNumber");
                        int userIdentityIndex = com.facebook.appevents.i_2.i(cursor, "user_identity");
                        // Sized to the row count, so an empty result gives an empty list rather
                        // than null.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int uid = cursor.getInt(uidIndex);
                            String nick = cursor.getString(nickIndex);
                            String avatar = cursor.getString(avatarIndex);
                            String mobile = cursor.getString(mobileIndex);
                            String email = cursor.getString(emailIndex);
                            int emailVerify = cursor.getInt(emailVerifyIndex);
                            // regTime, vipTime and vipExpiredTime are all read with getInt into
                            // 32-bit ints.
                            int regTime = cursor.getInt(regTimeIndex);
                            int vipLevel = cursor.getInt(vipLevelIndex);
                            int vipTime = cursor.getInt(vipTimeIndex);
                            int vipExpiredTime = cursor.getInt(vipExpiredTimeIndex);
                            int coin = cursor.getInt(coinIndex);
                            int premium = cursor.getInt(premiumIndex);
                            int dedicatedPremium = cursor.getInt(dedicatedPremiumIndex);
                            // Any non-zero value reads as true and 0 reads as false; the same
                            // holds for vipState.
                            boolean checkedIn = cursor.getInt(checkedInIndex) != 0;
                            boolean vipState = cursor.getInt(vipStateIndex) != 0;
                            int lastLoginType = cursor.getInt(lastLoginTypeIndex);
                            String token;
                            // isNull is checked first so that a NULL token is passed to User as
                            // null.
                            if (cursor.isNull(tokenIndex)) {
                                token = null;
                            } else {
                                token = cursor.getString(tokenIndex);
                            }
                            // A boxed Integer rather than an int, so a NULL lastLoginTime stays
                            // null instead of becoming 0. Example: a row with lastLoginTime NULL
                            // gives a User whose lastLoginTime is null, while a stored 0 gives 0.
                            Integer lastLoginTime;
                            if (cursor.isNull(lastLoginTimeIndex)) {
                                lastLoginTime = null;
                            } else {
                                lastLoginTime = cursor.getInt(lastLoginTimeIndex);
                            }
                            int followAuthorNumber = cursor.getInt(followAuthorNumberIndex);
                            int userIdentity = cursor.getInt(userIdentityIndex);
                            // Arguments follow the User constructor's order. Adding a column means
                            // a new index lookup, read and argument here, and the same three in
                            // the kind 1 branch.
                            list.add(new User(uid, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime,
                                    vipExpiredTime, coin, premium, dedicatedPremium, checkedIn, vipState, lastLoginType,
                                    token, lastLoginTime, followAuthorNumber, userIdentity));
                        }
                    } finally {
                        // Closed in finally, so a failing read or constructor does not leave the
                        // cursor open.
                        cursor.close();
                    }
                    // An ArrayList of User, in cursor order.
                    return list;
                }
            case 1:
                {
                    // First user, or null
                    Cursor cursor = com.facebook.appevents.l_2.s(owner.database, statement, false);
                    Object result;
                    try {
                        // Uses the same twenty columns as kind 0; the two lists of lookups must
                        // stay in step.
                        int uidIndex = com.facebook.appevents.i_2.i(cursor, "uid");
                        int nickIndex = com.facebook.appevents.i_2.i(cursor, "nick");
                        int avatarIndex = com.facebook.appevents.i_2.i(cursor, "avatar");
                        int mobileIndex = com.facebook.appevents.i_2.i(cursor, "mobile");
                        int emailIndex = com.facebook.appevents.i_2.i(cursor, "email");
                        int emailVerifyIndex = com.facebook.appevents.i_2.i(cursor, "email_verify");
                        int regTimeIndex = com.facebook.appevents.i_2.i(cursor, "regTime");
                        int vipLevelIndex = com.facebook.appevents.i_2.i(cursor, "vipLevel");
                        int vipTimeIndex = com.facebook.appevents.i_2.i(cursor, "vipTime");
                        int vipExpiredTimeIndex = com.facebook.appevents.i_2.i(cursor, "vipExpiredTime");
                        int coinIndex = com.facebook.appevents.i_2.i(cursor, "coin");
                        int premiumIndex = com.facebook.appevents.i_2.i(cursor, "premium");
                        int dedicatedPremiumIndex = com.facebook.appevents.i_2.i(cursor, "dedicated_premium");
                        int checkedInIndex = com.facebook.appevents.i_2.i(cursor, "checkedIn");
                        int vipStateIndex = com.facebook.appevents.i_2.i(cursor, "vipState");
                        int lastLoginTypeIndex = com.facebook.appevents.i_2.i(cursor, "lastLoginType");
                        int tokenIndex = com.facebook.appevents.i_2.i(cursor, "token");
                        int lastLoginTimeIndex = com.facebook.appevents.i_2.i(cursor, "lastLoginTime");
                        int followAuthorNumberIndex = com.facebook.appevents.i_2.i(cursor, "followAuthorNumber");
                        int userIdentityIndex = com.facebook.appevents.i_2.i(cursor, "user_identity");
                        // False for an empty result, which leaves result as null; when true, only
                        // the first row is read and any others are ignored.
                        boolean moveToFirst = cursor.moveToFirst();
                        // Starts as null and is overwritten only when the column is not NULL,
                        // which has the same effect as kind 0's if and else.
                        Integer lastLoginTime = null;
                        result = null;
                        if (moveToFirst) {
                            int uid = cursor.getInt(uidIndex);
                            String nick = cursor.getString(nickIndex);
                            String avatar = cursor.getString(avatarIndex);
                            String mobile = cursor.getString(mobileIndex);
                            String email = cursor.getString(emailIndex);
                            int emailVerify = cursor.getInt(emailVerifyIndex);
                            int regTime = cursor.getInt(regTimeIndex);
                            int vipLevel = cursor.getInt(vipLevelIndex);
                            int vipTime = cursor.getInt(vipTimeIndex);
                            int vipExpiredTime = cursor.getInt(vipExpiredTimeIndex);
                            int coin = cursor.getInt(coinIndex);
                            int premium = cursor.getInt(premiumIndex);
                            int dedicatedPremium = cursor.getInt(dedicatedPremiumIndex);
                            // Follows the same rule as kind 0: any non-zero stored value gives
                            // true.
                            boolean checkedIn;
                            if (cursor.getInt(checkedInIndex) != 0) {
                                checkedIn = true;
                            } else {
                                checkedIn = false;
                            }
                            boolean vipState;
                            if (cursor.getInt(vipStateIndex) != 0) {
                                vipState = true;
                            } else {
                                vipState = false;
                            }
                            int lastLoginType = cursor.getInt(lastLoginTypeIndex);
                            String token;
                            if (cursor.isNull(tokenIndex)) {
                                token = null;
                            } else {
                                token = cursor.getString(tokenIndex);
                            }
                            if (!cursor.isNull(lastLoginTimeIndex)) {
                                lastLoginTime = cursor.getInt(lastLoginTimeIndex);
                            }
                            int followAuthorNumber = cursor.getInt(followAuthorNumberIndex);
                            int userIdentity = cursor.getInt(userIdentityIndex);
                            // Built with the same argument order as kind 0, so both branches give
                            // equal Users for equal rows.
                            result = new User(uid, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime,
                                    vipExpiredTime, coin, premium, dedicatedPremium, checkedIn, vipState, lastLoginType,
                                    token, lastLoginTime, followAuthorNumber, userIdentity);
                        }
                    } finally {
                        // The finally block closes the cursor whether or not a row was found.
                        cursor.close();
                    }
                    return result;
                }
            default:
                {
                    // Integers from the first column
                    Cursor cursor = com.facebook.appevents.l_2.s(owner.database, statement, false);
                    ArrayList list;
                    try {
                        // Sized to the row count; no rows gives an empty list.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // Only column 0 is read, by position, so the first selected column
                            // fills the list whatever its name; Integer.valueOf boxes each value.
                            list.add(Integer.valueOf(cursor.getInt(0)));
                        }
                    } finally {
                        cursor.close();
                    }
                    return list;
                }
        }
    }

    /**
     * Every kind releases the statement the same way, and this is the only place it is passed to
     * release().
     */
    @Override
    public final void finalize() {
        switch (kind) {
            case 0:
                statement.release();
                return;
            case 1:
                statement.release();
                return;
            default:
                statement.release();
                return;
        }
    }
}
