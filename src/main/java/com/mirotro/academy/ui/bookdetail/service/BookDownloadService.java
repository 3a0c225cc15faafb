/*
 * Bound Android service that, once created, holds the system NotificationManager and a
 * single-thread executor that onDestroy shuts down; clients that bind receive a LocalBinder, which
 * declares no members of its own.
 */
package com.mirotro.academy.ui.bookdetail.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BookDownloadService extends Service {

    private LocalBinder binder = new LocalBinder();

    private Handler mainHandler;

    private NotificationManager notificationManager = null;
    private ExecutorService executor;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public BookDownloadService() {
        mainHandler = new Handler(Looper.getMainLooper());
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The lookup happens in onCreate because the service's Context is not yet attached while
        // the constructor runs.
        notificationManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown stops the executor from accepting new tasks but lets tasks already queued run
        // to completion.
        executor.shutdown();
    }

    class LocalBinder extends Binder {

    }
}
