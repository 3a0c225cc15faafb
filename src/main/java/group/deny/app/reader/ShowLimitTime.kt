/*
 * Shows or hides the reader's countdown view depending on the prompt type. When it is shown, the
 * view is placed under the header and given its time and format. A click handler is bound to the
 * prompt data.
 */
package group.deny.app.reader

import android.view.View
import android.widget.FrameLayout
import app.model.PromptData
import com.evbetor.app.util.AppUtils

fun showLimitTime(activity: ReaderActivity, data: PromptData) {
    if (data.promptType != 0) {
        activity.mLimitTime.apply {
            val lp = layoutParams as FrameLayout.LayoutParams
            // The header offset minus AppUtils.e(4f) is truncated to whole pixels.
            lp.topMargin = activity.mLayout.config.run {
                (headerMarginTop + marginTop - AppUtils.e(4f)).toInt()
            }
            layoutParams = lp
            elapseTime = data.promptTime
            // The pattern fills four integers: the first with at least one digit, the rest
            // zero-padded to two.
            timePattern = "%1\$01d天 %2\$02d:%3\$02d:%4\$02d"
            // Ticking starts only with a nonzero time.
            if (elapseTime != 0L) {
                post(tickRunnable)
            }
            visibility = View.VISIBLE
            setOnClickListener(ReaderClickHandler(activity, data))
        }
    } else {
        // promptType 0 hides the view.
        activity.mLimitTime.visibility = View.GONE
    }
}
