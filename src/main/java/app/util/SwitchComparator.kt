/*
 * Orders two values by one of many rules picked by kind, with both arguments cast to that rule's
 * type, so a wrong type throws ClassCastException. Several kinds delegate to static comparisons in
 * other classes. The rest sort in one of four ways: report timestamps newest first, files by
 * modification time, name or name prefix, keyed nodes by key, and byte arrays by length and then
 * content.
 */
package app.util

import com.qiyukf.nimlib.rulefile.c_2
import com.qiyukf.nimlib.rulefile.e_2
import com.qiyukf.nimlib.d.d.e.i_2
import com.qiyukf.nimlib.d.d.e.j_2
import com.qiyukf.nimlib.sdk.msg.model.MsgDeleteSelfOption
import com.qiyukf.nimlib.sdk.msg.model.SessionMsgDeleteOption
import com.qiyukf.unicorn.n.q_2
import files.FileNaming
import instrument.ValidReport
import ordering.KeyedNode
import app.reporting2.ReportLogTag
import fensatix.FensaTix
import java.io.File
import java.util.Comparator

class SwitchComparator(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int = when (kind) {
        0 -> {
            val report1 = o1 as LoadingDismissCallback
            val report2 = o2 as LoadingDismissCallback
            // Newest first, since date2.compareTo(date1) puts the later timestamp ahead. A null
            // first timestamp returns -1 before the second is read, and a null second timestamp
            // returns 1, so reports without a date sort ahead of dated ones.
            val date1 = report1.timestamp
            when {
                date1 == null -> -1
                else -> {
                    val date2 = report2.timestamp
                    when {
                        date2 == null -> 1
                        else -> date2.compareTo(date1)
                    }
                }
            }
        }

        // The arguments are swapped, so newer files come first; equal times give 0.
        1 -> (o2 as File).lastModified().compareTo((o1 as File).lastModified())

        2 -> (o1 as KeyedNode).key.compareTo((o2 as KeyedNode).key)

        3 -> c_2.b(o1 as MsgDeleteSelfOption, o2 as MsgDeleteSelfOption)

        4 -> e_2.b(o1 as SessionMsgDeleteOption, o2 as SessionMsgDeleteOption)

        5 -> i_2.i(o1 as com.qiyukf.nimlib.push.packet.b.c_2, o2 as com.qiyukf.nimlib.push.packet.b.c_2)

        6 -> j_2.i(o1 as com.qiyukf.nimlib.push.packet.b.c_2, o2 as com.qiyukf.nimlib.push.packet.b.c_2)

        7 -> q_2.b(o1 as String, o2 as String)

        // Sorts by name in descending order, since o2 is compared against o1.
        8 -> (o2 as File).name.compareTo((o1 as File).name)

        9 -> with(o1 as File) {
            // Sorts by the first FileNaming.prefixLength characters in ascending order; a name
            // shorter than that throws StringIndexOutOfBoundsException.
            name.substring(0, FileNaming.prefixLength)
                .compareTo((o2 as File).name.substring(0, FileNaming.prefixLength))
        }

        10 -> {
            val b1 = o1 as ByteArray
            val b2 = o2 as ByteArray
            when {
                // Any shorter array sorts first whatever its content; for example, sizes 2 and 3
                // give -1. At equal sizes, the first differing bytes are subtracted as signed
                // values. For example, [1, 2] against [1, 5] gives -3, and 0x80 (-128) sorts below
                // 0x01.
                b1.size == b2.size -> {
                    var sign = 0

                    for (i in b1.indices) {
                        val element1 = b1[i]
                        val element2 = b2[i]
                        if (element1 != element2) {
                            sign = element1 - element2
                            break
                        }
                    }

                    sign
                }

                else -> b1.size - b2.size
            }
        }

        11 -> {
            val report1 = o1 as ValidReport?
            val report2 = o2 as ValidReport?
            var sign = 0
            // Newest first; any failure is reported to the crash shield and treated as equal
            if (!FensaTix.isCrashing(ReportLogTag::class.java)) {
                try {
                    val second = report2!!
                    val first = report1!!
                    val date1 = first.timestamp
                    sign = if (date1 == null) {
                        -1
                    } else {
                        val date2 = second.timestamp
                        if (date2 == null) 1 else date2.compareTo(date1)
                    }
                } catch (e: Throwable) {
                    FensaTix.handleThrowable(ReportLogTag::class.java, e)
                }
            }
            sign
        }

        else -> {
            val report1 = o1 as ValidReport
            val report2 = o2 as ValidReport
            // Same rule as kind 0, applied to ValidReport.
            val date1 = report1.timestamp
            when {
                date1 == null -> -1
                else -> {
                    val date2 = report2.timestamp
                    when {
                        date2 == null -> 1
                        else -> date2.compareTo(date1)
                    }
                }
            }
        }
    }
}
