package com.evbetor.app.ad

import android.database.Cursor
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.qiyukf.nimlib.g.f
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.r_2
import com.tencent.mm.opensdk.utils.Log
import com.elritix.data.transform.ExceptionResolver
import errors.ErrorMapper
import io.reactivex.internal.operators.observable.i_2
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.q_2
import merge.Mergeable
import org.json.JSONException
import org.json.JSONObject
import rx.AsyncCall
import text.StringUtils

object AdUtils {
    @JvmStatic
    fun logException(e: Exception, builder: StringBuilder, tag: String?) {
        // A null message is appended as the text "null"; the caller's builder keeps the appended
        // text.
        builder.append(e.message)
        Log.e(tag, builder.toString())
    }

    @JvmStatic
    fun logDebug(tag: String?) {
        f.a().f().a(tag)
    }

    @JvmStatic
    fun setPrimaryTextColor(title: TextView) =
        title.setTextColor(Color.parseColor(com.qiyukf.unicorn.m.a_2.a().c().p().f()))

    @JvmStatic
    fun setSecondaryTextColor(time: TextView) =
        time.setTextColor(Color.parseColor(com.qiyukf.unicorn.m.a_2.a().c().p().b()))

    @JvmStatic
    fun getThemeColor(): Int =
        Color.parseColor(com.qiyukf.unicorn.m.a_2.a().c().p().b())

    /**
     * A null name counts as "null", length 4. For example, w=3 and name=null gives 7, and
     * name="abc" gives 6.
     */
    @JvmStatic
    fun addStringLength(w: Int, name: String?): Int = name.toString().length + w

    /**
     * Throws NullPointerException when width is null. The string arguments are not read.
     */
    @JvmStatic
    fun requireIntValue(width: Int?, w: String, empty: String?, h: String, left: String?): Int = width!!

    @JvmStatic
    fun getErrorCode(it: Throwable, w1: String?, initSubject: Throwable?): Int =
        ErrorMapper.map(initSubject).code

    @JvmStatic
    fun queryCursor(selection: String?): Cursor = f.a().e().b(selection)

    @JvmStatic
    fun createPlaceholderOptions(placeholder: Int) =
        com.bumptech.glide.request.f().m(placeholder)

    @JvmStatic
    fun createPermissionRequestEntry(scenes: Int, perms: List<String>?): RequestPermissionEventEntry =
        RequestPermissionEventEntry().apply {
            scenesType = scenes
            permissionList = perms
        }

    @JvmStatic
    fun chainCall(disposables: Mergeable, w: Mergeable, w1: Mergeable): Mergeable =
        disposables.copy().merge(w).merge(w1)

    @JvmStatic
    fun createSubjectObservable(map: io.reactivex.subjects.c_2, initSubject: io.reactivex.subjects.c_2) =
        i_2(initSubject, 1)

    @JvmStatic
    fun createSubjectObservableChecked(map: io.reactivex.subjects.c_2, initSubject: io.reactivex.subjects.c_2, value: String?) =
        i_2(initSubject, 1)

    @JvmStatic
    fun createSubject(id: String?) =
        io.reactivex.subjects.c_2()

    @JvmStatic
    fun invokeFunction(line: Function1<Any?, Any?>, id: String?, value: Any, param: String?, result: Any?): Any? =
        line.invoke(result)

    @JvmStatic
    fun concatStrings(result: String, endTag: String?, w: String?, w1: String?, w2: String?): String =
        result + endTag + w + w1 + w2

    @JvmStatic
    fun getErrorDesc(msg: String?, it: Throwable?): String =
        ErrorMapper.map(it).desc

    @JvmStatic
    fun formatMessage(c: Array<Any?>, currentIndex: Int, size: String, msg: String?) =
        StringUtils.convert(String.format(size, *c.copyOf(currentIndex)))

    @JvmStatic
    fun createPropertyReference(owner: Class<*>, name: String?, signature: String?, flags: Int, factory: q_2): PropertyReference1Impl =
        PropertyReference1Impl(owner, name, signature, flags)

    @JvmStatic
    fun createPropertyReferenceWithOwner(factory: q_2, owner: Class<*>, name: String?, signature: String?, flags: Int): PropertyReference1Impl =
        PropertyReference1Impl(owner, name, signature, flags)

    @JvmStatic
    fun transformSingle(o: io.reactivex.internal.operators.single.f) =
        ExceptionResolver().apply(o)

    @JvmStatic
    fun transformWithTransformer(o: AsyncCall, w0: AsyncCall) =
        ExceptionResolver().apply(w0)

    @JvmStatic
    @Throws(JSONException::class)
    fun createJsonObject(key: String?, value: String?): JSONObject =
        JSONObject().put(key, value)

    @JvmStatic
    fun createEmptyJsonObject(w0: String, w: String?, empty: String, h: String?) =
        JSONObject()

    @JvmStatic
    fun writeIntValue(value: Int, adapter: JsonAdapter<Int>, writer: r_2) {
        adapter.e(writer, value)
        writer.c()
    }

    @JvmStatic
    fun writeLongField(value: Long, adapter: JsonAdapter<Long>, writer: r_2, name: String?) {
        adapter.e(writer, value)
        writer.d(name)
    }

    @JvmStatic
    fun setBackgroundPrimaryColor(rootView: View) {
        rootView.setBackgroundColor(Color.parseColor(com.qiyukf.unicorn.m.a_2.a().c().p().a()))
    }

    @JvmStatic
    fun setConvertedText(tvTitle: TextView) {
        // Converts in place, so calling it twice converts the text twice.
        tvTitle.text = StringUtils.convert(tvTitle.text.toString())
    }

    @JvmStatic
    fun copyConvertedText(tvTitle: TextView, titleTv: TextView) {
        titleTv.text = StringUtils.convert(tvTitle.text.toString())
    }
}
