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
import androidx.appcompat.widget.x1_2
import androidx.core.view.y1_2
import androidx.core.view.y_2
import cache.TimedCache
import app.codec.TaggedHolder
import com.bilibili.boxing.model.entity.AlbumEntity
import com.bumptech.glide.load.DataSource
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.android.gms.identitycredentials.GetCredentialRequest
import com.google.android.gms.internal.ads.wf0
import com.torletor.app.ui.welfare.WelfareRefreshListener
import credential.CredentialCallback
import credential.CredentialClient
import credential.CredentialServiceProxy
import functions.TripleFunction
import group.deny.app.reader.ReaderActivity
import group.deny.reader.config.ThemeConfig
import inject.InstanceProvider
import java.lang.reflect.Type
import java.util.LinkedHashSet
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap
import loading.LoadTimingListener
import loading.RequestTask
import mapping.ItemResultMapper
import menus.CascadingPopup
import menus.MenuItemModel
import menus.MenuModel
import menus.MenuPanel
import nativead.NativeMediaAd
import okhttp3.d0_2
import pager.PageSelectListener
import picker.AlbumPickerFragment
import res.Strings
import retrofit2.HttpException
import retrofit2.k0_2
import retrofit2.p_2
import retrofit2.u_2
import sheet.InsetsCallback
import sheet.SheetDialog
import app.util2.ConstantSupplier
import tasks.CompletionSource
import tasks.SuccessListener
import transition.DefaultTransition
import transition.ImageTransition
import transition.NoAnimationTransition
import transition.TransitionProvider
import transport.PrioritizedEventTransportFactory

/**
 * Each override casts value to the type its interface needs, so a wrapper must only be used
 * through the interface matching what value holds; any other use throws ClassCastException.
 */
class ObjectWrapper : wf0,
    InstanceProvider,
    MediaViewListener,
    ItemResultMapper,
    x1_2,
    SuccessListener,
    retrofit2.f,
    retrofit2.g,
    retrofit2.k_2,
    TransitionProvider,
    LoadTimingListener,
    y_2,
    OnAlbumClickListener,
    PageSelectListener,
    ThemeConfig {

    @JvmField
    var value: Any? = null

    constructor(value: Any?) {
        this.value = value
    }

    // Creates the backing store selected by kind.
    constructor(kind: Int) {
        // Kinds 17 and 23 pick an insertion-ordered set or a concurrent map; every other kind
        // falls back to TimedCache(2, 500L).
        value = when (kind) {
            17 -> LinkedHashSet<Any?>()
            23 -> ConcurrentHashMap<Any, Any>()
            else -> TimedCache(2, 500L)
        }
    }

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
            // The heading argument is always false; only position, spans and selection vary.
            return ObjectWrapper(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected)
            )
        }
    }

    override fun a(x: Any?): Any {
        // Optional.ofNullable turns a null result from the delegate into Optional.empty instead of
        // null.
        val ret = Optional.ofNullable((value as retrofit2.k_2).a(x as d0_2))
        return ret
    }

    override fun accept(client: Any?, completionSource: Any?) {
        val credentialClient = client as CredentialClient
        val source = completionSource as CompletionSource
        val request = value as GetCredentialRequest
        val callback = CredentialCallback(source)
        val service = credentialClient.getService() as CredentialServiceProxy
        // The write order (token, callback binder, int 1, then the request) must match the order
        // the remote side reads.
        val data = Parcel.obtain()
        data.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService")
        data.writeStrongBinder(callback)
        data.writeInt(1)
        request.writeToParcel(data, 0)
        val reply = Parcel.obtain()
        try {
            // Flags 0 makes a blocking call; readException rethrows any exception reported in the
            // reply, and finally recycles both parcels even when either call throws.
            service.remote.transact(1, data, reply, 0)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override fun apply(input: Any?): Any? {
        val values = input as Array<*>
        // Exactly three arguments are required; any other size throws before the function runs.
        if (values.size != 3) {
            throw IllegalArgumentException("Array of size 3 expected but got " + values.size)
        }
        val function = (value as WelfareRefreshListener).block as TripleFunction
        return function.invoke(values[0], values[1], values[2])
    }

    override fun b(): Type {
        return value as Type
    }

    override fun c(menu: MenuModel, item: MenuItemModel) {
        (value as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    override fun createDrawable(context: Context, forceNew: Boolean): Drawable {
        // forceNew returns a fresh drawable and leaves the cached one untouched; otherwise the
        // first call stores one in value and later calls return that same instance.
        if (forceNew) {
            return ColorDrawable(Color.parseColor("#ceebce"))
        }
        if ((value as ColorDrawable?) == null) {
            value = ColorDrawable(Color.parseColor("#ceebce"))
        }
        return (value as ColorDrawable?)!!
    }

    /**
     * Elapsed time is now minus startTime, e.g. start 1000 and now 1250 gives 250 ms, so startTime
     * must come from currentTimeMillis too.
     */
    override fun onLoadSuccess(index: Int, startTime: Long) {
        (value as RequestTask).tracker.trackSuccess(index, System.currentTimeMillis() - startTime)
    }

    override fun build(
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): ImageTransition {
        // Memory-cache hits get no animation; every other source shares one DefaultTransition
        // created on first use and kept in value.
        val ret: ImageTransition = if (dataSource == DataSource.MEMORY_CACHE) {
            NoAnimationTransition.instance
        } else {
            if ((value as DefaultTransition?) == null) {
                value = DefaultTransition()
            }
            value as DefaultTransition
        }
        return ret
    }

    override fun g(call: retrofit2.d_2, t: Throwable) {
        val ret = value as kotlinx.coroutines.h_2<Any?>
        ret.resumeWith(Result.failure(t))
    }

    override fun get(): Any {
        val context = (value as ConstantSupplier).value as Context
        val ret = PrioritizedEventTransportFactory(
            context,
            "com.google.android.datatransport.events",
            PrioritizedEventTransportFactory.schemaVersion)
        return ret
    }

    // Posts a delayed action for the panel that follows the hovered menu.
    override fun h(menu: MenuModel, item: MenuItemModel) {
        val popup = value as CascadingPopup
        val handler = popup.handler
        // A null token clears every pending callback, so an earlier deferred action never fires
        // after a newer hover.
        handler.removeCallbacksAndMessages(null)
        val panels = popup.panels
        val size = panels.size
        var index = 0
        // Linear search for the panel showing menu; if none matches nothing is posted.
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (panels[index] as MenuPanel).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // The target is the panel after the match, or null when menu is in the last panel.
        index++
        val nextPanel = if (index < panels.size) panels[index] as MenuPanel else null
        val action = DeferredAction(this, nextPanel, item, menu, 14, false)
        // Tagged with menu as token so c() can cancel it with removeCallbacksAndMessages(menu)
        // before the 200 ms pass.
        val uptime = SystemClock.uptimeMillis() + 200L
        popup.handler.postAtTime(action, menu, uptime)
    }

    override fun onPageSelected(position: Int) {
        val holder = value as ReaderActivity
        // Skips setCurrentItem when the pager already shows position, so the change is not applied
        // twice.
        if (holder.mViewPager.currentItem != position) {
            holder.mViewPager.setCurrentItem(position)
        }
    }

    override fun onLoadFailure(startTime: Long, message: String?, index: Int) {
        (value as RequestTask).tracker.trackFailure(index, System.currentTimeMillis() - startTime, null, null, message)
    }

    override fun k(call: retrofit2.d_2, response: k0_2) {
        val ret = value as kotlinx.coroutines.h_2<Any?>
        if (response.a.b()) {
            val body = response.b
            // A null body is reported as a failure rather than resumed as null; the !! throws if
            // the request carries no p_2 tag.
            if (body == null) {
                val request = call.O0()
                val invocation = p_2::class.java.cast((request.tags as Map<*, *>)[p_2::class.java])!!
                val error = KotlinNullPointerException(
                    "Response from " + invocation.a.name + "." + invocation.c.name
                            + " was null but response body type was declared as non-null"
                )
                ret.resumeWith(Result.failure(error))
            } else {
                ret.resumeWith(Result.success(body))
            }
        } else {
            // Any response that fails response.a.b() resumes with HttpException, whatever its
            // body.
            ret.resumeWith(Result.failure(HttpException(response)))
        }
    }

    override fun l(view: View, insets: y1_2): y1_2 {
        val dialog = value as SheetDialog
        val previous = dialog.insetsCallback
        if (previous != null) {
            // The old callback is removed first and the contains check blocks duplicates, so at
            // most one insets callback stays registered.
            dialog.behavior.W.remove(previous)
        }
        val created = InsetsCallback(dialog.sheetView, insets)
        dialog.insetsCallback = created
        created.applyToWindow(dialog.window)
        val behavior = dialog.behavior
        val callback = dialog.insetsCallback
        val callbacks = behavior.W
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }

        return insets
    }

    override fun onComplete(view: MediaView?) {
        val ad = value as NativeMediaAd
        val listener = ad.videoListener
        listener?.onVideoComplete()
    }

    override fun onVolumeChange(view: MediaView?, volume: Float) {
    }

    /**
     * value here is another ObjectWrapper wrapping a CompletionSource; result is ignored.
     */
    override fun onSuccess(result: Any?) {
        ((value as ObjectWrapper).value as CompletionSource).task.complete()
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
        val view = value as AlbumPickerFragment
        val adapter = view.albumAdapter

        // Picking the current album skips reloading, but the popup is dismissed in every case,
        // including a null adapter.
        if (adapter != null) {
            if (adapter.currentAlbumPos != pos) {
                val data: List<AlbumEntity> = adapter.albums
                adapter.currentAlbumPos = pos
                val album: AlbumEntity = data[pos]
                val albumId: String = album.c
                view.presenter.loadMedias(0, albumId)
                // Falls back to the default album name when album.d is null.
                view.titleView.text = album.d ?: view.getString(Strings.boxing_default_album_name)

                // Clearing b on every entry before setting it on album leaves only the chosen
                // entry marked.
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

    override fun p(emitter: u_2): Any {
        val result = retrofit2.h_2(emitter)

        emitter.b(TaggedHolder(result, 18))
        return result
    }

    /**
     * Fixed theme: constant colors and isNightMode always false.
     */
    override val backgroundColor: Int
        get() = Color.parseColor("#333333")
    override val isNightMode: Boolean
        get() = false
    override val name: String
        get() = "theme.4"
    override val secondaryColor: Int
        get() = Color.parseColor("#a1a1a1")
}
