@file:JvmName("Clicks")

package rxview

import android.view.View
import com.jakewharton.rxbinding3.view.clicks as viewClicks
import io.reactivex.Observable

/** The clicks of this view (RxBinding's View.clicks under the name the code imports). */
fun View.clicks(): Observable<Unit> = viewClicks()
