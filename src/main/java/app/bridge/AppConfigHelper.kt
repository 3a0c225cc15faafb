/*
 * Gathers unrelated callbacks in one open class: allocating and recycling bitmaps, turning work
 * records into a WorkInfo, binding an Epoxy model to its holder, returning two fixed token names,
 * and reading a measurement setting chosen by the integer type fixed at construction. In the shown
 * code only zza reads type, so the other overrides behave the same for every instance. Two members
 * create process-wide objects on first use under a lock on the class itself, so every instance
 * shares them. The companion object builds error classifications from fixed codes or from JSON,
 * starts an ad overlay and tests for the main thread.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.core.view.b0_2
import androidx.work.impl.model.WorkSpec
import app.ads.AdServices
import app.ads.overlay.OverlayLauncher
import app.ads.util.AdUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.arch.core.util.Function
import app.util4.DispatchAdapter
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.d0_2
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.n0_2
import com.bumptech.glide.load.engine.bitmap_recycle.b_2
import com.facebook.f
import com.facebook.internal.FacebookRequestErrorClassification
import com.facebook.j_2
import com.facebook.s_2
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.gms.internal.measurement.b7_2
import com.google.android.gms.internal.measurement.d7
import com.google.android.gms.internal.measurement.f8_2
import com.google.android.gms.internal.measurement.h7
import com.google.android.gms.internal.measurement.h8_2
import com.google.android.gms.internal.measurement.j7
import com.google.android.gms.internal.measurement.l6_2
import com.google.android.gms.internal.measurement.m6_2
import com.google.android.gms.internal.measurement.q6_2
import com.google.android.gms.internal.measurement.r8_2
import com.google.android.gms.internal.measurement.s6
import com.google.android.gms.internal.measurement.t8_2
import com.google.android.gms.internal.measurement.x8_2
import com.google.android.gms.internal.measurement.z8_2
import com.google.android.gms.measurement.internal.a0_2
import java.util.Collections
import org.json.JSONObject

open class AppConfigHelper : Function<Any?, Any?>, d0_2, b_2, f, a0_2 {

    @JvmField
    val type: Int

    constructor(type: Int) {
        this.type = type
    }

    /**
     * Always sets type to 2, so zza on such an instance takes its else branch; API level R decides
     * which of the two helpers is constructed around the view.
     */
    constructor(view: View) : this(2) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val imeCompat = b0_2(view, 3)
            imeCompat.c = view
        } else {
            DispatchAdapter(view, 3)
        }
    }

    /**
     * Allocates a fresh bitmap on every call and reuses nothing; d does the same.
     */
    override fun a(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Only the first record is converted and the rest are ignored; null or an empty list yields
     * null. The element type in the cast is unchecked, so a non-list argument throws
     * ClassCastException here, while a list of the wrong element type fails only when its first
     * element is read.
     */
    override fun apply(any: Any?): Any? {
        val collection = any as List<WorkSpec.WorkInfoPojo>?
        if (collection != null && collection.size > 0) {
            return collection[0].toWorkInfo()
        }
        return null
    }

    /**
     * Frees the pixel memory at once, so the bitmap must not be drawn or read afterwards.
     */
    override fun b(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun c(): String {
        return "ig_refresh_token"
    }

    override fun d(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun e(level: Int) {

    }

    override fun f(): String {
        return "refresh_access_token"
    }

    override fun g() {
    }

    /**
     * Calls n0_2.C with the holder and model first, then binds with no previously bound model and
     * an empty payload list at the given position.
     */
    override fun h(model: EpoxyModel<*>, holder: EpoxyViewHolder, position: Int) {
        n0_2.C(holder, model)
        holder.bind(model, null, Collections.emptyList<Any>(), position)
    }

    /**
     * Created once and kept in FacebookRequestErrorClassification.e. The lock on the class object,
     * not on this instance, is what stops two instances from each building one. The !! holds
     * because the field was filled under the same lock just before.
     */
    val errorClassification: FacebookRequestErrorClassification
        @Synchronized
        get() {
            return synchronized(AppConfigHelper::class.java) {
                if (FacebookRequestErrorClassification.e == null) {
                    FacebookRequestErrorClassification.e = createErrorClassification()
                }
                FacebookRequestErrorClassification.e!!
            }
        }

    /**
     * Follows the same pattern as errorClassification: the first call stores in j_2.g a j_2 built
     * from the LocalBroadcastManager of s_2.a(), and later calls from any instance return that
     * stored object.
     */
    @Synchronized
    fun getInstance(): j_2 {
        return synchronized(AppConfigHelper::class.java) {
            if (j_2.g == null) {
                val broadcastManager = LocalBroadcastManager.getInstance(s_2.a())
                j_2.g = j_2(broadcastManager, com.facebook.b_2(1))
            }
            j_2.g!!
        }
    }

    companion object {

        @JvmStatic
        fun createErrorClassification(): FacebookRequestErrorClassification {
            val transientErrors: Map<Int, HashSet<Int>?> = hashMapOf(
                 2 to null,
                 4 to null,
                 9 to null,
                 17 to null,
                 341 to null
            )

            val otherErrors: Map<Int, HashSet<Int>?> = hashMapOf(
                102 to null,
                190 to null,
                412 to null
            )

            return FacebookRequestErrorClassification(null, transientErrors, otherErrors, null, null, null)
        }

        @JvmStatic
        fun parseErrorCodes(json: JSONObject): HashMap<Int, kotlin.collections.HashSet<Int>?>? {
            val items = json.optJSONArray("items")
            if (items == null || items.length() == 0) {
                return null
            }
            val hashMap = HashMap<Int, kotlin.collections.HashSet<Int>?>()
            var i = 0
            while (i < items.length()) {
                (items.optJSONObject(i))?.let {
                    val code = it.optInt("code")
                    if (code != 0) {
                        val subcodes = it.optJSONArray("subcodes")
                        var hashSet: kotlin.collections.HashSet<Int>? = null
                        // Absent or empty subcodes leave the set null, while an array of only
                        // zeros gives an empty, non-null set.
                        if (subcodes != null && subcodes.length() > 0) {
                            hashSet = kotlin.collections.HashSet<Int>()
                            var i2 = 0
                            while (i2 < subcodes.length()) {
                                val optInt = subcodes.optInt(i2)
                                if (optInt != 0) {
                                    hashSet.add(optInt)
                                }
                                i2++
                            }
                        }
                        hashMap[code] = hashSet
                    }
                }
                i++
            }
            return hashMap
        }

        @JvmStatic
        fun launchAdOverlay(context: Context, adOverlayInfoParcel: AdOverlayInfoParcel, launchClient: Boolean) {
            if (
                adOverlayInfoParcel.k == 4 &&
                adOverlayInfoParcel.c == null
            ) {
                adOverlayInfoParcel.b?.onAdClicked()
                adOverlayInfoParcel.u?.G()
                val adActivity: Activity? = adOverlayInfoParcel.d.p()
                val adLauncherIntentInfo = adOverlayInfoParcel.a
                // The activity from d.p() is used only when a is present, its j flag is set and
                // that activity is non-null; otherwise the caller's context is used.
                val launchContext: Context =
                    if (
                        adLauncherIntentInfo != null &&
                        adLauncherIntentInfo.j &&
                        adActivity != null
                    ) adActivity else context
                AdServices.instance.overlayLauncher
                OverlayLauncher.launch(launchContext, adLauncherIntentInfo, adOverlayInfoParcel.i, adLauncherIntentInfo?.i)
                return
            }
            val launchIntent = Intent()
            // This overload takes the package from the context, so the class name is resolved in
            // the caller's own package.
            launchIntent.setClassName(context, "com.google.android.gms.ads.AdActivity")
            launchIntent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.m.d)
            launchIntent.putExtra("shouldCallOnOverlayOpened", launchClient)
            val adLauncherIntentInfoParcel = Bundle(1)
            adLauncherIntentInfoParcel.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel)
            launchIntent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adLauncherIntentInfoParcel)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            if (context !is Activity) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            AdServices.instance.adUtils
            AdUtils.startActivity(context, launchIntent)
        }

        @JvmStatic
        val isMainThread: Boolean
            get() = Looper.myLooper() == Looper.getMainLooper()
    }

    // Reads the measurement flag selected by the type.
    override fun zza(): Any? {
        // Every branch first calls get() on a holder and keeps only its !! check, so a null there
        // throws NullPointerException before the setting is read. Types 17 to 22 yield Boolean, 23
        // and 28 yield Int, 24 yields a nullable String and 25 to 27 yield Long. Any other type,
        // including the 2 set by the View constructor, falls through to the Long in the else
        // branch.
        return when (type) {
            17 -> {
                x8_2.b.get()!!
                z8_2.j.a() as Boolean
            }
            18 -> {
                x8_2.b.get()!!
                z8_2.g.a() as Boolean
            }
            19 -> {
                h7.b.get()!!
                j7.b.a() as Boolean
            }
            20 -> {
                f8_2.b.get()!!
                h8_2.a.a() as Boolean
            }
            21 -> {
                b7_2.b.get()!!
                d7.b.a() as Boolean
            }
            22 -> {
                l6_2.b.get()!!
                m6_2.a.a() as Boolean
            }
            // toInt keeps only the low 32 bits, so a stored Long beyond the Int range changes
            // value; type 28 does the same.
            23 -> {
                q6_2.b.get()!!
                (s6.S.a() as Long).toInt()
            }
            24 -> {
                q6_2.b.get()!!
                // The cast is to String?, so a null setting is returned as null instead of
                // throwing.
                s6.c0.a() as String?
            }
            25 -> {
                q6_2.b.get()!!
                s6.B.a() as Long
            }
            26 -> {
                q6_2.b.get()!!
                s6.w.a() as Long
            }
            27 -> {
                q6_2.b.get()!!
                s6.y.a() as Long
            }
            28 -> {
                q6_2.b.get()!!
                (s6.m.a() as Long).toInt()
            }
            else -> {
                r8_2.b.get()!!
                t8_2.b.a() as Long
            }
        }
    }
}
