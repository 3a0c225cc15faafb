package com.mirotro.academy;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.evbetor.app.AppRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): runs the app in its host, Robolectric, from the manifest's
 * MAIN/LAUNCHER activity (or from a deep link given as -Duri=...), against the REST server
 * stand-in of stubs/server on loopback; lets the start settle past the splash, then prints the
 * activity shown, its visible texts and those of the dialogs it shows (on a first start, the language
 * choice). Not a test: surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(AppRunner.class)
@Config(application = com.evbetor.app.AppTest.App.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        run(RuntimeEnvironment.getApplication());
    }

    private void run(Application app) throws Exception {
        String uri = System.getProperty("uri", "");
        Intent intent = uri.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            System.out.println("START: the manifest names no activity for " + intent
                    + " yet");
            return;
        }
        intent.setClassName(app, found.get(0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        // the splash enters the app after 2 s
        com.evbetor.app.AppTest.settle(java.time.Duration.ofSeconds(3));
        System.out.println("START: activity shown: " + activity.getClass().getName());
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("START: visible texts:" + texts);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            StringBuilder words = new StringBuilder();
            collect(dialog.getWindow().getDecorView(), words);
            System.out.println("START: dialog shown, its texts:" + words);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
