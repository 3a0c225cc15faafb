/*
 * On a finished resource, it passes the read_has_joined_shelf string to i_2.u and sets
 * skipExitDialog to true. On an ErrorInfo, it builds a message with l_2.m from the error's message
 * and code. Any other state is ignored.
 */
package group.deny.app.reader

import androidx.credentials.v_2
import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import com.evbetor.app.domain.ComponentResource
import sc.ErrorInfo
import com.evbetor.app.domain.GenreLoadingFinished
import com.mirotro.academy.R

class ErrorMessageHandler(private val activity: ReaderActivity) : (ComponentResource<*>) -> Unit {

    override fun invoke(event: ComponentResource<*>) {
        when (event.first) {
            is GenreLoadingFinished -> {
                i_2.u(activity, activity.getString(R.string.read_has_joined_shelf))
                activity.skipExitDialog = true
            }

            is ErrorInfo -> {
                val info = event.first as ErrorInfo
                val code = info.code
                val message = l_2.m(
                    activity,
                    info.message,
                    code
                )
                // Only code -3 shows the built message through i_2.u; every other error code calls
                // v_2.e with the book id instead.
                if (info.code == -3) {
                    i_2.u(activity, message)
                } else {
                    v_2.e(activity.bookId)
                }
            }
        }
    }
}
