/*
 * Acts both as an Rx mapper that turns a Throwable into a fallback value and, through transform,
 * as a converter of messaging SDK values, with kind selecting the case. apply casts its input to
 * Throwable: kinds 6 and 11 return an empty list, 13 returns a Message2 from ErrorMapper's code
 * and desc, and any other kind returns a BookExtensionPair with the error first and null data.
 * transform casts its input to the type its case expects and hands it to the matching conversion;
 * unmatched kinds fall back to toString.
 */
package com.evbetor.app.ui.comment

import com.evbetor.app.ad.AdUtils
import com.qiyukf.nimlib.rulefile.h_2
import com.qiyukf.nimlib.rulefile.i_2
import com.qiyukf.nimlib.rulefile.k_2
import com.qiyukf.nimlib.d.c.g.l_2
import com.qiyukf.nimlib.d.c.g.m_2
import com.qiyukf.nimlib.p.d_2
import com.qiyukf.nimlib.push.packet.b.c_2
import com.qiyukf.nimlib.r.d_2.a_2
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum
import com.qiyukf.nimlib.sdk.msg.model.MsgDeleteSelfOption
import com.qiyukf.nimlib.sdk.msg.model.RecentContact
import com.qiyukf.nimlib.sdk.msg.model.SessionMsgDeleteOption
import com.qiyukf.nimlib.session.q_2
import com.qiyukf.nimlib.session.w_2
import errors.ErrorMapper
import io.reactivex.functions.Function
import app.model.Message2
import result.BookExtensionPair
import sc.ErrorInfo

/** Maps errors to fallback results and converts SDK values; [kind] tells the call sites apart. */
class ResultMapper(val kind: Int) : Function<Any, Any>,
    a_2 {
    override fun apply(t: Any): Any {
        // A non-Throwable input throws here for every kind, even 6 and 11, which never use it.
        val e = t as Throwable
        // For example kind 0 turns an error into BookExtensionPair(ErrorInfo(code, desc), null),
        // the reverse of the (null, data) pair a successful comment page carries.
        return when (kind) {
            6 -> emptyList<Any>()

            11 -> emptyList<Any>()
            // ErrorMapper.map runs twice on the same error, once for each field.
            13 -> Message2(ErrorMapper.map(e).code, ErrorMapper.map(e).desc)
            else -> BookExtensionPair(
                ErrorInfo(AdUtils.getErrorCode(e, "it", e), AdUtils.getErrorDesc("desc", e)),
                null
            )
        }
    }

    /**
     * A value of the wrong type throws ClassCastException; kind 26 casts to a non-null type, so a
     * null input throws there as well.
     */
    override fun transform(upstream: Any?): Any? {
        return when (kind) {
            16 -> MsgDeleteSelfOption(upstream as c_2?)
            17 -> SessionMsgDeleteOption.fromProperty(upstream as c_2?)
            18 -> h_2.b(upstream as c_2?)
            19 -> i_2.b(upstream as c_2?)
            20 -> w_2.a(upstream as c_2?)
            21 -> k_2.c(upstream as c_2?)
            22 -> d_2.a(upstream as c_2?)
            23 -> l_2.g(upstream as MsgTypeEnum?)
            24 -> m_2.g(upstream as MsgTypeEnum?)
            25 -> com.qiyukf.nimlib.d.e.f.c(upstream as RecentContact?)
            26 -> (upstream as MsgTypeEnum).getValue()
            27 -> com.qiyukf.nimlib.j.b_2.d(upstream as q_2?)
            // A null Long gives the string "null", and so does a null input in the else branch.
            28 -> (upstream as Long?).toString()
            else -> upstream.toString()
        }
    }
}
