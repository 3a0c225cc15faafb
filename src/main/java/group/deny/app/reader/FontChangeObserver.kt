/*
 * Reacts to a FontReaderEvent by switching the reader between simplified and traditional Chinese.
 * A HeaderValues.f of "zh-cn" selects Locale.CHINA and any other value selects Locale.TAIWAN, each
 * with matching previous and next chapter labels. The chosen locale is then applied and the
 * controller views are refreshed.
 */
package group.deny.app.reader

import androidx.lifecycle.Observer
import androidx.room.LanguageHelper
import com.google.android.play.core.appupdate.HeaderValues
import com.evbetor.app.event.FontReaderEvent
import java.util.Locale

class FontChangeObserver(
    val activity: ReaderActivity
) : Observer<FontReaderEvent> {

    override fun onChanged(e: FontReaderEvent) {
        with(activity) {
            if (HeaderValues.f == "zh-cn") {
                locale = Locale.CHINA
                mControllerPrevious.text = "上一章"
                mControllerNext.text = "下一章"
            } else {
                locale = Locale.TAIWAN
                mControllerPrevious.text = "上壹章"
                mControllerNext.text = "下壹章"
            }
            LanguageHelper.e(locale!!, activity)
            localeManager.d(activity)
            refreshControllerViews()
        }
    }
}
