/*
 * Runs one of many small, unrelated jobs picked by the integer kind, with up to three untyped
 * slots holding that job's inputs. A constructor sets kind and the slots, and run() casts the
 * slots back to the types its case expects, so the slot order a constructor uses must match the
 * case that reads it. The jobs include forwarding a cloud message id, billing and ad callbacks,
 * measurement event and app instance id handling, an HTTP fetch, constraint receiver toggling,
 * posting a callable's result to a Handler, a delayed report send and an app bar fling step. The
 * HTTP case reports back through dispatchResult, and the fling step reposts itself each animation
 * frame until its scroller stops.
 */
package app.task;

import android.animation.ValueAnimator;
import android.app.Service;
import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.h1_2;
import androidx.core.view.m1_2;
import androidx.fragment.app.x1_2;
import androidx.work.impl.background.systemalarm.ConstraintProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;
import androidx.work.t_2;

import com.android.billingclient.api.a0_2;
import com.android.billingclient.api.f0_2;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.internal.ads.ig_2;
import com.google.android.gms.internal.ads.xp;
import com.google.android.gms.internal.measurement.i2_2;
import com.google.android.gms.internal.measurement.r0_2;
import com.google.android.gms.internal.measurement.v_2;
import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.measurement.internal.b1_2;
import com.google.android.gms.measurement.internal.d0_2;
import com.google.android.gms.measurement.internal.e1_2;
import com.google.android.gms.measurement.internal.h2_2;
import com.google.android.gms.measurement.internal.i1_2;
import com.google.android.gms.measurement.internal.i3_2;
import com.google.android.gms.measurement.internal.k0_2;
import com.google.android.gms.measurement.internal.m2_2;
import com.google.android.gms.measurement.internal.n0_2;
import com.google.android.gms.measurement.internal.p2_2;
import com.google.android.gms.measurement.internal.q1_2;
import com.google.android.gms.measurement.internal.v0_2;
import com.google.android.gms.measurement.internal.x0_2;
import com.google.android.gms.measurement.internal.y2_2;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzje;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.measurement.internal.zzon;
import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.internal.disposables.SequentialDisposable;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.admodel.AdRequestData;
import app.ads.AdLoaderHolder;
import app.behavior.HeaderScrollBehavior;
import app.billing.BillingQuery;
import app.check.Checks;
import app.codec.EventSnapshot;
import app.codec.TaggedHolder;
import app.concurrent.ResultCallable;
import app.concurrent.ResultConsumer;
import fensatix.FensaTix;
import app.registry.ServiceRegistry;
import androidx.work.impl.model.CallbackDispatcher;
import app.request.RequestBuilder;
import app.result.TaskResults;
import app.signals.QueryLoader;
import app.util.BookTagViewModel;
import app.util.CompletionSignal;

import com.evbetor.app.DeepLinkHandler;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Chooses the branch in run(); any value without its own case, such as 22, falls through to
     * the fling step in the default branch.
     */
    public final int kind;
    /**
     * The three slots mean something different for each kind; a value of the wrong type makes the
     * cast in run() throw ClassCastException.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Leaves all three slots null, so the caller must assign the public slots the chosen case
     * reads before run() is called.
     */
    public MultiTaskRunnable(int kind) {
        this.kind = kind;
    }

    /**
     * Stores the slots in the order given, unlike the typed constructors below, which place their
     * arguments to match the case they serve.
     */
    public MultiTaskRunnable(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Case 13 reads the URL from first and the owning h2_2 from third; name is only passed to
     * Checks.validate and is not kept.
     */
    public MultiTaskRunnable(h2_2 service, String name, URL url, v0_2 callback) {
        this.kind = 13;
        this.third = service;
        Checks.validate(name);
        this.first = url;
        this.second = callback;
    }

    /**
     * The context goes in first and the intent in second, the reverse of the parameter order,
     * because case 18 reads them that way; the pending result sits in third.
     */
    public MultiTaskRunnable(Intent intent, Context context, BroadcastReceiver.PendingResult pendingResult) {
        this.kind = 18;
        this.second = intent;
        this.first = context;
        this.third = pendingResult;
    }

    /**
     * The owner goes into third and the target into first, so a case that calls a method on third
     * with first as its argument gets them the right way round.
     */
    public MultiTaskRunnable(Object owner, Object target, Object argument, int kind, boolean flag) {
        this.kind = kind;
        this.first = target;
        this.second = argument;
        this.third = owner;
    }

    /**
     * View, value and animator land in first, second and third, as case 1 reads them.
     */
    public MultiTaskRunnable(View view, m1_2 callback, androidx.work.impl.model.e_2 value, ValueAnimator animator) {
        this.kind = 1;
        this.first = view;
        this.second = value;
        this.third = animator;
    }

    // Hands the outcome of the request in case 13 to the scheduler.
    public void dispatchResult(int status, IOException error, byte[] body, Map headers) {
        b1_2 scheduler = ((h2_2) this.third).t();
        // Called once on each exit from case 13: error is set only when an IOException ended the
        // fetch, body only on success, and status stays 0 when the failure came before
        // getResponseCode returned.
        x1_2 result = new x1_2();
        result.c = this;
        result.b = status;
        result.d = error;
        result.e = body;
        result.f = headers;
        scheduler.H(result);
    }

    @Override
    public final void run() {
        // Each case returns on its own; only the fling step in default reposts this object to run
        // again.
        switch (kind) {
            case 0: {
                final CloudMessage c = (CloudMessage) second;
                Intent intent = c.a;
                String stringExtra = intent.getStringExtra("google.message_id");
                // The "google.message_id" extra wins, with "message_id" as the fallback when it is
                // absent.
                String str = stringExtra == null ? intent.getStringExtra("message_id") : stringExtra;
                BookTagViewModel task;
                // With no usable id, no request is sent and an already completed task with a null
                // result stands in, so the listener below is attached in both branches.
                if (TextUtils.isEmpty(str)) {
                    task = TaskResults.completed(null);
                } else {
                    Bundle bundle = new Bundle();
                    Intent intent2 = c.a;
                    String stringExtra2 = intent2.getStringExtra("google.message_id");
                    bundle.putString("google.message_id", stringExtra2 == null ? intent2.getStringExtra("message_id") : stringExtra2);
                    Intent intent3 = c.a;
                    Integer n;
                    // hasExtra is checked first so a missing product id stays out of the bundle
                    // instead of being sent as 0.
                    if (intent3.hasExtra("google.product_id")) {
                        n = intent3.getIntExtra("google.product_id", 0);
                    } else {
                        n = null;
                    }
                    if (n != null) {
                        bundle.putInt("google.product_id", n.intValue());
                    }
                    bundle.putBoolean("supports_message_handled", true);
                    PageCursor cursor = PageCursor.getInstance((Context) first);
                    int requestId;
                    // The id is taken under the cursor's lock so concurrent senders get distinct
                    // ids; the post-increment hands out the counter's current value, for example
                    // 5, and leaves 6 for the next caller.
                    synchronized (cursor) {
                        requestId = cursor.nextId++;
                    }
                    task = cursor.send(new MessageRequest(requestId, 2, bundle, 0));
                }
                DiscountUserViewModel discountUserViewModel = DiscountUserViewModel.INSTANCE;
                // The latch from third, wrapped with tag 1, is attached to whichever task the
                // branch above produced.
                task.addListener(discountUserViewModel, new TaggedHolder((CountDownLatch) third, 1));
                return;
            }
            case 1: {
                final androidx.work.impl.model.e_2 c1 = (androidx.work.impl.model.e_2) second;
                final View view = (View) first;
                // The h1_2 call on the view runs before the animator starts, so the animation
                // begins after that call returns.
                h1_2.h(view, c1);
                final ValueAnimator valueAnimator = (ValueAnimator) third;
                valueAnimator.start();
                return;
            }
            case 2: {
                final com.android.billingclient.api.a_2 billingClient = (com.android.billingclient.api.a_2) first;
                // The same f0_2.k value goes both to the client's w call with codes 24 and 4 and
                // to the listener in second, together with the b field read from third.
                final com.android.billingclient.api.e_2 result = f0_2.k;
                billingClient.w(24, 4, result);
                final String value = ((com.android.billingclient.api.f) third).b;
                ((com.android.billingclient.api.g) second).h(result, value);
                return;
            }
            case 3: {
                // Cases 3 to 5 each forward their two inputs to one a0_2 method on whatever thread
                // runs this object.
                final TaggedHolder taggedHolder = (TaggedHolder) second;
                final com.android.billingclient.api.m_2 params = (com.android.billingclient.api.m_2) third;
                ((a0_2) first).A(taggedHolder, params);
                return;
            }
            case 4: {
                final com.android.billingclient.api.f params = (com.android.billingclient.api.f) second;
                final Object listener = third;
                ((a0_2) first).z(params, (com.android.billingclient.api.g) listener);
                return;
            }
            case 5: {
                final BillingQuery query = (BillingQuery) second;
                final com.android.billingclient.api.o_2 listener = (com.android.billingclient.api.o_2) third;
                ((a0_2) first).B(query, listener);
                return;
            }
            case 6:
                // When isBlocked reports true nothing runs; otherwise any Throwable from the app
                // link call goes to handleThrowable and does not reach the running thread.
                if (!FensaTix.isBlocked(this)) {
                    try {
                        com.facebook.applinks.b_2.a((Context) first, (String) second, (DeepLinkHandler) third);
                    } catch (Throwable th) {
                        FensaTix.handleThrowable(this, th);
                    }
                }
                return;
            case 7: {
                // A null listener on the holder means the call is skipped without error.
                ig_2 listener = (xp) ((AdLoaderHolder) first).listener;
                if (listener != null) {
                    listener.i((String) second, (HashMap) third);
                }
                return;
            }
            case 8: {
                final com.google.android.gms.ads.nonagon.signalgeneration.a_2 signals = (com.google.android.gms.ads.nonagon.signalgeneration.a_2) first;
                signals.getClass();
                CookieManager cookieManager = ServiceRegistry.instance.webHelper.getCookieManager();
                boolean accepted = false;
                // Without a cookie manager the flag stays false, so "accept_3p_cookie" is always
                // written, as false in that case.
                if (cookieManager != null) {
                    accepted = cookieManager.acceptThirdPartyCookies(signals.b);
                }
                Bundle data = (Bundle) second;
                // This writes into the caller's bundle from second, which is then attached as
                // extras to the built request.
                data.putBoolean("accept_3p_cookie", accepted);
                AdFormat format = AdFormat.BANNER;
                RequestBuilder builder = new RequestBuilder(25);
                builder.addExtras(data);
                AdRequestData request = new AdRequestData(builder);
                // Signals are generated for the banner format, and the result goes to the c_2 held
                // in third.
                QueryLoader.generate(signals.a, format, request, (androidx.work.impl.model.c_2) third);
                return;
            }
            case 9: {
                i1_2 handler = (i1_2) third;
                // d0 on the handler's a field runs before the choice below, as it does in cases 11
                // and 12.
                handler.a.d0();
                zzae conditional = (zzae) first;
                // A null from zza() on the conditional's c field selects n, otherwise J, each with
                // the zzo from second.
                if (conditional.c.zza() == null) {
                    handler.a.n(conditional, (zzo) second);
                } else {
                    handler.a.J(conditional, (zzo) second);
                }
                return;
            }
            case 10: {
                // Filters referrer campaign events, then runs the event through the app's EES config when one is loaded.
                i1_2 handler = (i1_2) third;
                handler.getClass();
                zzbf event = (zzbf) first;
                // Example: a "_cmp" event whose "_cis" parameter is "referrer API" is logged as
                // filtered and replaced by a "_cmpx" event with the same parameters and other
                // fields; other events and other "_cis" values pass unchanged.
                boolean isCampaign = "_cmp".equals(event.a);
                i3_2 scion = handler.a;
                if (isCampaign) {
                    final zzbe params = event.b;
                    if (params != null) {
                        final BaseBundle values = params.a;
                        if (values.size() != 0) {
                            final String string = values.getString("_cis");
                            if ("referrer broadcast".equals(string) || "referrer API".equals(string)) {
                                scion.r().m.c(event.toString(), "Event has been filtered ");
                                event = new zzbf("_cmpx", event.b, event.c, event.d);
                            }
                        }
                    }
                }
                final String eventName = event.a;
                final x0_2 store = scion.a;
                final n0_2 utils = scion.g;
                i3_2.u(store);
                final zzo appInfo = (zzo) second;
                final String appId = appInfo.a;
                // Every path that returns normally passes the event to d3 at least once, either as
                // given or as edited below; only the EES branch can change or add events.
                if (!TextUtils.isEmpty(appId)) {
                    final i2_2 config = (i2_2) store.i.get(appId);
                    // A config counts only when it exists for this appId and its o() is non-zero;
                    // otherwise the event goes straight to d3 at the end.
                    if (config != null && config.o() != 0) {
                        final String configAppId = appInfo.a;
                        scion.r().o.c(configAppId, "EES config found for");
                        final x0_2 loadedStore = scion.a;
                        i3_2.u(loadedStore);
                        v_2 engine = null;
                        if (!TextUtils.isEmpty(configAppId)) {
                            engine = (v_2) loadedStore.k.get(configAppId);
                        }
                        // With a config but no engine loaded in the k map, the event is passed on
                        // unchanged.
                        if (engine == null) {
                            scion.r().o.c(configAppId, "EES not loaded for");
                            handler.d3(event, appInfo);
                            return;
                        }
                        boolean applied = false;
                        try {
                            i3_2.u(utils);
                            final HashMap map = n0_2.S(event.b.X(), true);
                            // The name is looked up through q1_2.c with two tables; when no
                            // mapping comes back the event's own name is used.
                            final String mappedName = q1_2.c(eventName, q1_2.c, q1_2.a);
                            String name;
                            if (mappedName == null) {
                                name = eventName;
                            } else {
                                name = mappedName;
                            }
                            applied = engine.b(new com.google.android.gms.internal.measurement.c_2(name, event.d, map));
                        } catch (zzc ex) {
                            scion.r().g.e("EES error. appId, eventName", appInfo.b, eventName);
                        }
                        if (!applied) {
                            scion.r().o.c(eventName, "EES was not applied to event");
                            handler.d3(event, appInfo);
                            return;
                        }
                        final EventSnapshot snapshot = engine.c;
                        // Comparing the engine's current copy with its original decides whether
                        // the edited form or the original event is sent on.
                        final boolean equals = ((com.google.android.gms.internal.measurement.c_2) snapshot.current)
                                .equals((com.google.android.gms.internal.measurement.c_2) snapshot.original);
                        if (!equals) {
                            scion.r().o.c(eventName, "EES edited event");
                            i3_2.u(utils);
                            handler.d3(n0_2.N((com.google.android.gms.internal.measurement.c_2) snapshot.current), appInfo);
                        } else {
                            handler.d3(event, appInfo);
                        }
                        // engine.c and snapshot are the same object, so this checks the list the
                        // loop walks; each created event is converted by n0_2.N and sent to d3
                        // after the main event.
                        if (!((ArrayList) engine.c.created).isEmpty()) {
                            for (com.google.android.gms.internal.measurement.c_2 created : (ArrayList<com.google.android.gms.internal.measurement.c_2>) snapshot.created) {
                                scion.r().o.c(created.a, "EES logging created event");
                                i3_2.u(utils);
                                handler.d3(n0_2.N(created), appInfo);
                            }
                        }
                        return;
                    }
                }
                handler.d3(event, appInfo);
                return;
            }
            case 11: {
                i1_2 handler = (i1_2) third;
                handler.a.d0();
                handler.a.p((zzbf) first, (String) second);
                return;
            }
            case 12: {
                i1_2 handler = (i1_2) third;
                handler.a.d0();
                final zzon property = (zzon) first;
                // A null from zza() selects y with the property's b field, otherwise v with the
                // whole property.
                if (property.zza() == null) {
                    handler.a.y(property.b, (zzo) second);
                } else {
                    handler.a.v(property, (zzo) second);
                }
                return;
            }
            case 13: {
                final h2_2 service = (h2_2) third;
                // The scheduler comes from the h2_2 in third; K runs on it before the connection
                // opens.
                final b1_2 scheduler = ((e1_2) service.b).j;
                e1_2.e(scheduler);
                scheduler.K();
                int responseCode = 0;
                Map<String, List<String>> headers = null;
                HttpURLConnection httpURLConnection = null;
                byte[] body;
                try {
                    URL url = (URL) first;
                    synchronized (com.google.android.gms.internal.measurement.m0_2.class) {
                    }
                    URLConnection connection = url.openConnection();
                    // A URL whose connection is not HTTP raises IOException here, which the catch
                    // reports like any network failure.
                    if (!(connection instanceof HttpURLConnection)) {
                        throw new IOException("Failed to obtain HTTP connection");
                    }
                    HttpURLConnection opened = (HttpURLConnection) connection;
                    opened.setDefaultUseCaches(false);
                    // Connect waits up to 60000 ms and read up to 61000 ms; redirects are not
                    // followed, so a 3xx status and its headers are reported as they come.
                    opened.setConnectTimeout(60000);
                    opened.setReadTimeout(61000);
                    opened.setInstanceFollowRedirects(false);
                    opened.setDoInput(true);
                    httpURLConnection = opened;
                    responseCode = httpURLConnection.getResponseCode();
                    headers = httpURLConnection.getHeaderFields();
                    body = h2_2.C(httpURLConnection);
                } catch (IOException ex) {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    dispatchResult(responseCode, ex, null, headers);
                    return;
                } catch (Throwable th) {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    dispatchResult(responseCode, null, null, headers);
                    throw th;
                }
                // httpURLConnection was assigned before getResponseCode, so it is non-null on this
                // success path.
                httpURLConnection.disconnect();
                dispatchResult(responseCode, null, body, headers);
                return;
            }
            case 14: {
                final AtomicReference atomicReference = (AtomicReference) first;
                // Callers wait on this same reference, and the finally notify wakes one waiter on
                // every exit, including the early return with no service and a RemoteException.
                synchronized (atomicReference) {
                    try {
                        // With analytics storage consent granted the id is fetched through the
                        // service; without it, null is stored in the reference and passed to both
                        // stores.
                        if (((m2_2) third).w().I().i(zzje.zza.ANALYTICS_STORAGE)) {
                            final m2_2 client = (m2_2) third;
                            final d0_2 service = client.e;
                            if (service == null) {
                                client.r().g.d("Failed to get app instance id");
                                return;
                            }
                            ((AtomicReference) first).set(service.b1((zzo) second));
                            final String appInstanceId = (String) ((AtomicReference) first).get();
                            // Only a non-null id is passed to z().b0 and w().i.m; Q() runs after
                            // any successful service call.
                            if (appInstanceId != null) {
                                ((m2_2) third).z().b0(appInstanceId);
                                ((m2_2) third).w().i.m(appInstanceId);
                            }
                            ((m2_2) third).Q();
                        } else {
                            ((m2_2) third).r().l.d("Analytics storage consent denied; will not get app instance id");
                            ((m2_2) third).z().b0(null);
                            ((m2_2) third).w().i.m(null);
                            ((AtomicReference) first).set(null);
                        }
                    } catch (RemoteException ex) {
                        ((m2_2) third).r().g.c(ex, "Failed to get app instance id");
                    } finally {
                        ((AtomicReference) first).notify();
                    }
                }
                return;
            }
            case 15: {
                final zzo appInfo = (zzo) first;
                final r0_2 callback = (r0_2) second;
                final m2_2 client = (m2_2) third;
                // Stays null when consent is denied, no service is bound or the call throws, and
                // the finally hands that null to the callback, so the callback is invoked on every
                // exit.
                String appInstanceId = null;
                try {
                    if (!client.w().I().i(zzje.zza.ANALYTICS_STORAGE)) {
                        client.r().l.d("Analytics storage consent denied; will not get app instance id");
                        client.z().b0(null);
                        client.w().i.m(null);
                    } else {
                        final d0_2 service = client.e;
                        if (service == null) {
                            client.r().g.d("Failed to get app instance id");
                        } else {
                            appInstanceId = service.b1(appInfo);
                            if (appInstanceId != null) {
                                client.z().b0(appInstanceId);
                                client.w().i.m(appInstanceId);
                            }
                            client.Q();
                        }
                    }
                } catch (RemoteException ex) {
                    client.r().g.c(ex, "Failed to get app instance id");
                } finally {
                    client.x().b0(appInstanceId, callback);
                }
                return;
            }
            case 16: {
                final zzo appInfo = (zzo) first;
                final m2_2 client = (m2_2) third;
                final d0_2 service = client.e;
                // With no service the parameters are dropped after logging; a RemoteException is
                // logged the same way and not rethrown.
                if (service == null) {
                    client.r().g.d("Failed to send default event parameters to service");
                    return;
                }
                try {
                    service.J_2((Bundle) second, appInfo);
                    return;
                } catch (RemoteException ex) {
                    client.r().g.c(ex, "Failed to send default event parameters to service");
                    return;
                }
            }
            case 17: {
                // The message is logged through the k0_2 in second before b is called with the
                // JobParameters from third on the y2_2 held in the job service's b field.
                final com.google.android.gms.measurement.internal.d_2 jobService = (com.google.android.gms.measurement.internal.d_2) first;
                ((k0_2) second).o.d("AppMeasurementJobService processed last upload request.");
                ((y2_2) ((Service) jobService.b)).b((JobParameters) third);
                return;
            }
            case 18: {
                // Enables or disables each constraint proxy receiver as the intent extras ask.
                final BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) third;
                final Context context = (Context) first;
                final Intent intent = (Intent) second;
                try {
                    // A missing extra reads as false, so that proxy receiver is disabled.
                    boolean boolExtra = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean boolExtra2 = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean boolExtra3 = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean boolExtra4 = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    t_2 workLogger = t_2.a();
                    int receiverValue = ConstraintProxyUpdateReceiver.a;
                    workLogger.getClass();
                    androidx.work.impl.utils.l_2.a(context, ConstraintProxy.BatteryNotLowProxy.class, boolExtra);
                    androidx.work.impl.utils.l_2.a(context, ConstraintProxy.BatteryChargingProxy.class, boolExtra2);
                    androidx.work.impl.utils.l_2.a(context, ConstraintProxy.StorageNotLowProxy.class, boolExtra3);
                    androidx.work.impl.utils.l_2.a(context, ConstraintProxy.NetworkStateProxy.class, boolExtra4);
                } finally {
                    // finish runs in the finally so the broadcast is always completed, even if one
                    // of the enable calls throws; the PendingResult must come from goAsync in the
                    // receiver.
                    pendingResult.finish();
                }
                return;
            }
            case 19: {
                Object result = null;
                try {
                    result = ((ResultCallable) first).call();
                } catch (Exception ex) {
                    // A failed call posts a null result.
                }
                // The result goes to the consumer in second by posting to the Handler in third, so
                // the consumer runs on that handler's thread.
                final p2_2 p3 = new p2_2((ResultConsumer) second, 17, result, false);
                ((Handler) third).post(p3);
                return;
            }
            case 20: {
                // Sends the report, then waits out the backoff delay.
                final com.google.firebase.crashlytics.internal.common.a_2 report = (com.google.firebase.crashlytics.internal.common.a_2) first;
                final CallbackDispatcher dispatcher = (CallbackDispatcher) third;
                dispatcher.send(report, (CompletionSignal) second);
                ((AtomicInteger) dispatcher.state.attempts).set(0);
                // Example: 2 per minute gives an interval of 30000 ms; with base 2 and exponent 3
                // the delay is 8 × 30000 = 240000 ms, and any delay is capped at 3600000 ms.
                final double interval = 60000.0 / dispatcher.ratePerMinute;
                final double exponent = dispatcher.retryExponent();
                final double min = Math.min(3600000.0, Math.pow(dispatcher.base, exponent) * interval);
                final String format = String.format(Locale.US, "%.2f", min / 1000.0);
                String identifier = report.b;
                try {
                    // The sleep blocks the thread running this object; an interrupt ends the wait
                    // early, and the interrupted status is not restored.
                    Thread.sleep((long) min);
                } catch (InterruptedException ex) {
                }
                return;
            }
            case 21:
                ((SequentialDisposable) first).replace(((io.reactivex.internal.schedulers.g) third).a((Runnable) second));
                return;
            default: {
                // Fling step: a null view or a behavior with no scroller ends quietly with no
                // repost.
                final View view2 = (View) second;
                if (view2 != null) {
                    final HeaderScrollBehavior behavior = (HeaderScrollBehavior) third;
                    final OverScroller scroller = behavior.scroller;
                    if (scroller != null) {
                        boolean computeScrollOffset = scroller.computeScrollOffset();
                        CoordinatorLayout parent = (CoordinatorLayout) first;
                        // While the scroller is still moving, the offset follows its current Y and
                        // this object is posted for the next animation frame; once it stops, the
                        // behavior's M runs on the app bar.
                        if (computeScrollOffset) {
                            behavior.setOffset(parent, view2, behavior.scroller.getCurrY());
                            view2.postOnAnimation(this);
                        } else {
                            AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) behavior;
                            AppBarLayout layout = (AppBarLayout) view2;
                            baseBehavior.M(parent, layout);
                            // When the layout's l flag is set, f is called on it with the value g
                            // gives for the child view that J finds in the parent.
                            if (layout.l) {
                                layout.f(layout.g(AppBarLayout.BaseBehavior.J(parent)));
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
