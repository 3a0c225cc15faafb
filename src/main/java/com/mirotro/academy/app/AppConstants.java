package com.mirotro.academy.app;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Preference keys, values and broadcast actions the older screens share, plus the app facts
 * (channel, version) that init fills in at start.
 */
public final class AppConstants {
    private AppConstants() {
    }

    /** The chosen language, stored as LANGUAGE_TRADITIONAL or LANGUAGE_SIMPLIFIED. */
    public static final String LANGUAGE = "language";
    public static final String KEY_LANGUAGE = LANGUAGE;
    public static final String LANGUAGE_KEY = LANGUAGE;
    public static final String languageKey = LANGUAGE;
    public static final String KEY_TEXT_MODE = LANGUAGE;
    public static final String LANGUAGE_TRADITIONAL = "zh-TW";
    public static final String LANGUAGE_SIMPLIFIED = "zh-CN";
    /** The language whose text is shown converted from the stored text. */
    public static final String primaryLanguage = LANGUAGE_TRADITIONAL;
    public static final String TEXT_MODE_CONVERTED = LANGUAGE_TRADITIONAL;

    public static final String KEY_GENDER = "gender";
    public static final int GENDER_BOY = 1;
    public static final int GENDER_GIRL = 2;
    public static final String SECTION_ID = "section_id";
    public static final String HOT_SEARCH_TYPE = "hot_search_type";

    public static final String KEY_READ_TIMES = "read_times";
    public static final String KEY_READ_TIMES_SYNCED = "read_times_synced";
    public static final String KEY_READ_DURATION = "read_duration";
    public static final String KEY_WELFARE_SHOW = "show_welfare";
    public static final String KEY_SHOW_WELFARE = KEY_WELFARE_SHOW;
    public static final String AUTO_BUY_DISABLED_IDS = "auto_cancel_ids";
    public static final String fcmTokenKey = "fcm_token";
    public static final String fcmTokenSentKey = "fcm_token_sent";
    public static final String KEY_USER_FLAG = "user_flag";
    public static final String KEY_USER_COUNT = "user_count";
    public static final String KEY_BOOK_LIST = "book_list";

    /** Sent when a sign-in completes; screens showing account state listen for it. */
    public static final String ACTION_LOGIN_SUCCESS = "com.mirotro.academy.action.LOGIN_SUCCESS";
    public static final String ACTION_LOGIN = ACTION_LOGIN_SUCCESS;

    /** The host of in-app navigation links (ylsyapp://navigator/...). */
    public static final String navigationHost = "navigator";
    /** An unread count that shows a plain dot instead of a number. */
    public static final int UNREAD_SHOW_DOT = -1;

    public static int feedbackUnreadNum;
    public static String webExtra = "";
    public static String channel = "official";
    public static String versionName = "";

    public static void init(Context context) {
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
    }
}
