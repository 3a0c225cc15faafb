package com.google.firebase.messaging;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Arrays;
import java.util.MissingFormatArgumentException;

/**
 * Shrunk firebase-messaging NotificationParams: the "gcm.n." / "gcm.notification." fields of a
 * message's data bundle [a].
 */
public class o_2 {
    public final Bundle a;

    public o_2(Bundle data) {
        this.a = new Bundle(data);
    }

    private static String alternate(String key) {
        return key.startsWith("gcm.n.") ? key.replace("gcm.n.", "gcm.notification.") : key;
    }

    /** The value of the key, also looked up under its "gcm.notification." form. */
    public String h(String key) {
        Bundle data = a;
        if (!data.containsKey(key) && key.startsWith("gcm.n.")) {
            String other = alternate(key);
            if (data.containsKey(other)) {
                key = other;
            }
        }
        return data.getString(key);
    }

    /** Whether the value is "1" or "true". */
    public boolean a(String key) {
        String value = h(key);
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    /** The value as an Integer; null when it is missing or not a number. */
    public Integer b(String key) {
        String value = h(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.valueOf(Integer.parseInt(value));
            } catch (NumberFormatException e) {
                Log.w("NotificationParams", "Couldn't parse value of " + key + "(" + value + ") into an int");
            }
        }
        return null;
    }

    private JSONArray json(String key) {
        String value = h(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return new JSONArray(value);
            } catch (JSONException e) {
                Log.w("NotificationParams", "Malformed JSON for key " + key);
            }
        }
        return null;
    }

    /**
     * The localized text of the key: the plain value, else the string resource named by
     * "<key>_loc_key" formatted with the "<key>_loc_args" JSON array.
     */
    public String g(Resources resources, String packageName, String key) {
        String value = h(key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        String locKey = h(key + "_loc_key");
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        int id = resources.getIdentifier(locKey, "string", packageName);
        if (id == 0) {
            return null;
        }
        JSONArray args = json(key + "_loc_args");
        if (args == null) {
            return resources.getString(id);
        }
        Object[] values = new String[args.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = args.optString(i);
        }
        try {
            return resources.getString(id, values);
        } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams", "Missing format argument for " + key + ": " + Arrays.toString(values), e);
            return null;
        }
    }

    /** The vibrate timings of "gcm.n.vibrate_timings"; null when missing or malformed. */
    public long[] i() {
        JSONArray array = json("gcm.n.vibrate_timings");
        if (array == null || array.length() <= 1) {
            return null;
        }
        try {
            long[] timings = new long[array.length()];
            for (int i = 0; i < timings.length; i++) {
                timings[i] = array.optLong(i);
            }
            return timings;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The light settings of "gcm.n.light_settings" as {argb, on ms, off ms}; null when missing or malformed. */
    public int[] d() {
        JSONArray array = json("gcm.n.light_settings");
        if (array == null || array.length() != 3) {
            return null;
        }
        try {
            int[] settings = new int[3];
            settings[0] = android.graphics.Color.parseColor(array.optString(0));
            settings[1] = array.optInt(1);
            settings[2] = array.optInt(2);
            return settings;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The analytics fields ("google.c.a." keys) of the message. */
    public Bundle k() {
        Bundle analytics = new Bundle(a);
        for (String key : a.keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                analytics.remove(key);
            }
        }
        return analytics;
    }

    /** Logs a value that could not be read. */
    public static void l(String key) {
        Log.w("NotificationParams", "Couldn't parse value of " + key);
    }
}
