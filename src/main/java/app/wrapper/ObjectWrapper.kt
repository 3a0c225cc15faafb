/*
 * Adapts one held object to many unrelated callback, factory and converter interfaces. Each
 * override casts the shared value field to the type its role expects, such as a popup, a
 * continuation, a dialog or a request. So an instance works only for the interfaces that match
 * what it holds. Constructors decide that object, and createDrawable and build can later replace a
 * null value with a cached object of their own. Calls need no order beyond value holding the right
 * type first.
 */
package app.wrapper

import action.DeferredAction
import albumlist.OnAlbumClickListener
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.SystemClock
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import cache.TimedCache
import app.codec.TaggedHolder
import com.bilibili.boxing.model.entity.AlbumEntity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition
import com.bumptech.glide.request.transition.NoTransition
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.android.gms.identitycredentials.GetCredentialRequest
import com.google.android.gms.internal.ads.wf0
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory
import group.deny.app.reader.ReaderActivity
import group.deny.reader.config.ThemeConfig
import inject.Factory
import java.lang.reflect.Type
import java.util.LinkedHashSet
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap
import loading.LoadTimingListener
import loading.RequestTask
import functions.ItemResultMapper
import android.view.MenuItem
import menus.CascadingPopup
import menus.MenuPanel
import nativead.NativeMediaAd
import okhttp3.ResponseBody
import pager.PageSelectListener
import com.bilibili.boxing_impl.ui.BoxingViewFragment
import com.mirotro.academy.R
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import sheet.InsetsCallback
import sheet.SheetDialog
import app.util2.ConstantSupplier

class ObjectWrapper : wf0,
    c7.RemoteCall<Any?, Any?>,
    Factory,
    MediaViewListener,
    ItemResultMapper<Any?, Any?>,
    MenuItemHoverListener,
    OnSuccessListener<Any?>,
    retrofit2.Callback<Any?>,
    retrofit2.CallAdapter<Any?, Any>,
    retrofit2.Converter<ResponseBody, Any?>,
    TransitionFactory<Drawable>,
    LoadTimingListener,
    OnApplyWindowInsetsListener,
    OnAlbumClickListener,
    PageSelectListener,
    ThemeConfig {

    /**
     * Shared by every role. Most overrides cast it without a null check, so a mismatched or null
     * value fails at the cast.
     */
    @JvmField
    var value: Any? = null

    constructor(value: Any?) {
        this.value = value
    }

    // Creates the backing store selected by kind.
    constructor(kind: Int) {
        // For example, kind 17 gives an insertion-ordered set, 23 a concurrent map, and any other
        // kind, such as 5, falls through to TimedCache(2, 500L).
        value = when (kind) {
            17 -> LinkedHashSet<Any?>()
            23 -> ConcurrentHashMap<Any, Any>()
            else -> TimedCache(2, 500L)
        }
    }

    /**
     * Leaves value null, which is the state createDrawable and build fill lazily.
     */
    constructor()

    companion object {
        @JvmStatic
        fun obtainCollectionItemInfo(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            selected: Boolean
        ): ObjectWrapper {
            // The heading flag is fixed to false, and only the selected state is taken from the
            // caller.
            return ObjectWrapper(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected)
            )
        }
    }

    override fun convert(x: ResponseBody): Any {
        // Wrapping the delegate's result means a null conversion yields an empty Optional instead
        // of null.
        return Optional.ofNullable((value as retrofit2.Converter<ResponseBody, Any?>).convert(x))
    }

    override fun accept(client: Any?, completionSource: Any?) {
        val credentialClient = client as e7.e_2
        val source = completionSource as TaskCompletionSource<*>
        val request = value as GetCredentialRequest
        val callback = a8.e_2(source)
        val service = credentialClient.t() as a8.a_2
        // The parcel is written in this order: interface token, callback binder, then 1 to mark
        // that a non-null parcelable follows, then the request itself.
        val data = Parcel.obtain()
        data.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService")
        data.writeStrongBinder(callback)
        data.writeInt(1)
        request.writeToParcel(data, 0)
        val reply = Parcel.obtain()
        try {
            // The transaction is synchronous (flags 0), and readException rethrows any exception
            // the remote side reported. The finally block recycles both parcels even when transact
            // throws.
            service.a.transact(1, data, reply, 0)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override fun apply(input: Any?): Any? {
        val values = input as Array<*>
        // Size is checked before indexing, so a two-element array throws here rather than failing
        // with an index error.
        if (values.size != 3) {
            throw IllegalArgumentException("Array of size 3 expected but got " + values.size)
        }
        val function = value as io.reactivex.functions.Function3<Any?, Any?, Any?, Any?>
        // A null element throws at the !! before the function runs.
        return function.apply(values[0]!!, values[1]!!, values[2]!!)
    }

    override fun responseType(): Type {
        return value as Type
    }

    /**
     * Removes only messages posted with this menu as token, which is how onItemHoverEnter posts
     * its delayed action.
     */
    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) {
        (value as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    /**
     * With forceNew, a fresh drawable is returned and not cached. Otherwise the first call stores
     * one in value and later calls return that same instance.
     */
    override fun createDrawable(context: Context, forceNew: Boolean): Drawable {
        if (forceNew) {
            return ColorDrawable(Color.parseColor("#ceebce"))
        }
        if ((value as ColorDrawable?) == null) {
            value = ColorDrawable(Color.parseColor("#ceebce"))
        }
        return (value as ColorDrawable?)!!
    }

    /**
     * The elapsed time is wall-clock milliseconds since startTime.
     */
    override fun onLoadSuccess(index: Int, startTime: Long) {
        (value as RequestTask).tracker.trackSuccess(index, System.currentTimeMillis() - startTime)
    }

    override fun build(
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Transition<Drawable> {
        // Memory-cache hits appear without animation. Every other source shares one 300 ms
        // cross-fade transition, created on first use and kept in value.
        val ret: Transition<Drawable> = if (dataSource == DataSource.MEMORY_CACHE) {
            NoTransition.get()
        } else {
            if ((value as DrawableCrossFadeTransition?) == null) {
                value = DrawableCrossFadeTransition(300, false)
            }
            value as DrawableCrossFadeTransition
        }
        return ret
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        // Resumes the suspended caller by throwing t from its suspension point.
        val ret = value as kotlinx.coroutines.CancellableContinuation<Any?>
        ret.resumeWith(Result.failure(t))
    }

    override fun get(): Any {
        // Here value holds a supplier, and that supplier's own value is the Context.
        val context = (value as ConstantSupplier).value as Context
        // 5 is transport-runtime's SchemaManager.SCHEMA_VERSION.
        val ret: Any = SchemaManager_Factory.newInstance(
            context,
            "com.google.android.datatransport.events",
            5)
        return ret
    }

    // Posts a delayed action for the panel that follows the hovered menu.
    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) {
        val popup = value as CascadingPopup
        val handler = popup.handler
        // Clearing with a null token drops pending actions for every menu, so only the latest
        // hover can fire.
        handler.removeCallbacksAndMessages(null)
        val panels = popup.panels
        val size = panels.size
        // A linear search by identity for the panel that owns the hovered menu; an unknown menu
        // ends at -1 and returns.
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === panels[index].menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // With two panels and the menu at index 1, index becomes 2 and nextPanel is null, so the
        // action still runs without a following panel.
        index++
        val nextPanel = if (index < panels.size) panels[index] else null
        val action = DeferredAction(this, nextPanel, item, menu, 14, false)
        // The action fires 200 ms of uptime from now. Posting it with the menu as token lets
        // onItemHoverExit cancel it.
        val uptime = SystemClock.uptimeMillis() + 200L
        popup.handler.postAtTime(action, menu, uptime)
    }

    override fun onPageSelected(position: Int) {
        val holder = value as ReaderActivity
        // Skips the call when the pager is already on that position.
        if (holder.mViewPager.currentItem != position) {
            holder.mViewPager.setCurrentItem(position)
        }
    }

    /**
     * The two middle tracker arguments are always passed as null.
     */
    override fun onLoadFailure(startTime: Long, message: String?, index: Int) {
        (value as RequestTask).tracker.trackFailure(index, System.currentTimeMillis() - startTime, null, null, message)
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val ret = value as kotlinx.coroutines.CancellableContinuation<Any?>
        // There are three outcomes. A 2xx response with a body resumes with it. A 2xx response
        // with a null body fails with an error naming the service method. Any other status fails
        // with HttpException.
        if (response.isSuccessful) {
            val body = response.body()
            if (body == null) {
                val request = call.request()
                // Assumes the request carries an Invocation tag; without one, the !! throws.
                val invocation = request.tag(Invocation::class.java)!!
                val error = KotlinNullPointerException(
                    "Response from " + invocation.method().declaringClass.name + "." + invocation.method().name
                            + " was null but response body type was declared as non-null"
                )
                ret.resumeWith(Result.failure(error))
            } else {
                ret.resumeWith(Result.success(body))
            }
        } else {
            ret.resumeWith(Result.failure(HttpException(response)))
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val dialog = value as SheetDialog
        // The previous callback is detached before its replacement is built, so the behavior never
        // keeps a callback tied to outdated insets.
        val previous = dialog.insetsCallback
        if (previous != null) {
            dialog.behavior.removeBottomSheetCallback(previous)
        }
        val created = InsetsCallback(dialog.sheetView, insets)
        dialog.insetsCallback = created
        created.applyToWindow(dialog.window)
        val behavior = dialog.behavior
        val callback = dialog.insetsCallback
        // addBottomSheetCallback skips a callback already registered.
        behavior.addBottomSheetCallback(callback!!)

        // Insets are returned unconsumed, so other listeners still receive them.
        return insets
    }

    override fun onComplete(view: MediaView?) {
        // Only completion is forwarded, and only when a listener is set. The other MediaView
        // events below are ignored.
        val ad = value as NativeMediaAd
        val listener = ad.videoListener
        listener?.onVideoComplete()
    }

    override fun onVolumeChange(view: MediaView?, volume: Float) {
    }

    /**
     * Here value is another wrapper whose value is the completion source. The result argument is
     * dropped and the source is completed with null.
     */
    override fun onSuccess(result: Any?) {
        ((value as ObjectWrapper).value as TaskCompletionSource<Any?>).setResult(null)
    }

    override fun onEnterFullscreen(view: MediaView?) {
    }

    override fun onExitFullscreen(view: MediaView?) {
    }

    override fun onFullscreenBackground(view: MediaView?) {
    }

    override fun onFullscreenForeground(view: MediaView?) {
    }

    override fun onPause(view: MediaView?) {
    }

    override fun onPlay(view: MediaView?) {
    }

    override fun onClick(pos: Int) {
        // Selection changes only when an adapter exists and pos differs. The popup is dismissed in
        // every case, including a click on the current album.
        val view = value as BoxingViewFragment
        val adapter = view.albumAdapter

        if (adapter != null) {
            if (adapter.currentAlbumPos != pos) {
                val data: List<AlbumEntity> = adapter.albums
                adapter.currentAlbumPos = pos
                val album: AlbumEntity = data[pos]
                val albumId: String = album.c
                view.presenter.loadMedias(0, albumId)
                // The title falls back to the default album name string when the entry's d is
                // null.
                view.titleView.text = album.d ?: view.getString(R.string.boxing_default_album_name)

                // Clears b on every entry, then sets it on the clicked one, so exactly one entry
                // is marked.
                for (albumEntity in data) {
                    albumEntity.b = false
                }
                album.b = true
                adapter.notifyDataSetChanged()
            }
        }

        val popup = view.albumPopup
        if (popup != null && popup.isShowing) {
            view.albumPopup.dismiss()
        }
    }

    override fun adapt(emitter: Call<Any?>): Any {
        // The call is enqueued immediately, so the request starts as soon as the adapter runs. The
        // returned wrapper also feeds the enqueued callback.
        val result = retrofit2.h_2<Any?>(emitter)

        emitter.enqueue(TaggedHolder(result, 18))
        return result
    }

    /**
     * Every theme value is a fixed constant, and night mode is never enabled.
     */
    override fun getBackgroundColor(): Int =
        Color.parseColor("#333333")
    override fun isNightMode(): Boolean =
        false
    override fun getName(): String =
        "theme.4"
    override fun getTextSize(): Int =
        Color.parseColor("#a1a1a1")
}
