package app.reporting2

import app.reportmodel.ValidReport
import com.facebook.appevents.g
import com.facebook.d0_2
import com.facebook.w_2
import fensatix.FensaTix
import org.json.JSONException

/**
 * Kind 0 runs only while FensaTix.isShielded is false for ReportLogTag; other kinds skip that
 * check.
 */
class ValidReportCallback(val validReports: List<ValidReport>, val kind: Int) : w_2 {

    override fun a(response: d0_2) {
        when (kind) {
            0 -> {
                if (!FensaTix.isShielded(ReportLogTag::class.java)) {
                    try {
                        // A missing "success" key makes getBoolean throw JSONException, which is
                        // swallowed, so no names reach g.d.
                        if (response.c === null && response.d?.getBoolean("success") == true) {
                            for (reportLog in validReports) {
                                g.d(reportLog.name)
                            }
                        }
                    } catch (e: JSONException) {
                    } catch (throwable: Throwable) {
                        // Failures other than JSON errors go to FensaTix here; the kind-other
                        // branch lets them propagate.
                        FensaTix.shield(ReportLogTag::class.java, throwable)
                    }
                }
            }
            else -> {
                try {
                    if (response.c === null && response.d?.getBoolean("success") == true) {
                        for (reportLog in validReports) {
                            g.d(reportLog.name)
                        }
                    }
                } catch (e: JSONException) {
                }
            }
        }
    }
}
