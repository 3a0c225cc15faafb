// Stands for XFrame (com.github.youth5201314:XFrame, not served): XToast, short messages shown
// as toasts. a = info, b = success, c = error (the shrunk names the app calls), each with an
// optional Toast duration. The context is the running Application.
package com.youth.xframe.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class XToast {
    private XToast() {
    }

    public static void a(String message) {
        a(message, Toast.LENGTH_SHORT);
    }

    public static void a(String message, int duration) {
        show(message, duration);
    }

    public static void b(String message) {
        b(message, Toast.LENGTH_SHORT);
    }

    public static void b(String message, int duration) {
        show(message, duration);
    }

    public static void c(String message) {
        c(message, Toast.LENGTH_LONG);
    }

    public static void c(String message, int duration) {
        show(message, duration);
    }

    private static void show(final String message, final int duration) {
        final Context context = application();
        if (context == null || message == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, duration).show());
        }
    }

    @SuppressLint("PrivateApi")
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
