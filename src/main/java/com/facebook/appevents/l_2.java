package com.facebook.appevents;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.elritix.domain.exception.ResolvedErrorException;
import com.mirotro.academy.R;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The app's error-message, database-query, digest and file helpers (merged into this package by
 * the shrinker; not the Facebook SDK).
 */
public final class l_2 {
  private l_2() {
  }

  /**
   * The message to show for an error: the server's own message when it has one, otherwise the
   * network or the general error text for its code.
   */
  public static String m(Context context, String message, int code) {
    if (!TextUtils.isEmpty(message)) {
      return message;
    }
    if (code == ResolvedErrorException.ERROR_NETWORK) {
      return context.getString(R.string.error_hint_text_network);
    }
    return context.getString(R.string.error_hint_text_common);
  }

  /**
   * Runs query on db. Both are taken as Object so the app's database and query classes pass as
   * they are; at run time they are a RoomDatabase and a SupportSQLiteQuery.
   */
  public static Cursor s(Object db, Object query, boolean maybeCopy) {
    return DBUtil.query((RoomDatabase) db, (SupportSQLiteQuery) query, maybeCopy, null);
  }

  /** The lower-case hex MD5 digest of text. */
  public static String p(String text) {
    try {
      byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
      return String.format("%032x", new BigInteger(1, digest));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Makes sure file exists, creating its parent directories; false if it can't be made. */
  public static boolean d(File file) {
    if (file.exists()) {
      return file.isFile();
    }
    File parent = file.getParentFile();
    if (parent != null && !parent.exists() && !parent.mkdirs()) {
      return false;
    }
    try {
      return file.createNewFile();
    } catch (java.io.IOException e) {
      return false;
    }
  }

  /** Deletes file, or the directory with everything in it; true when it is gone. */
  public static boolean e(File file) {
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        if (!e(child)) {
          return false;
        }
      }
    }
    return file.delete() || !file.exists();
  }
}
