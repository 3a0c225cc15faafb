/*
 * Static pass-throughs. One registers a broadcast receiver with the exported flag, which lets it
 * receive broadcasts from other apps; the other sets a file's last-modified time and propagates
 * any IOException.
 */
package util;

import android.content.Context;
import android.content.IntentFilter;

import android.content.BroadcastReceiver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

public abstract class ReceiverUtils {
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void setLastModified(Path path, FileTime fileTime) throws IOException {
        Files.setLastModifiedTime(path, fileTime);
    }
}
