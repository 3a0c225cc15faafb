package callback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.torletor.app.ui.bookstores.HomeFragment

/**
 * The store home's receiver of the sign-in broadcast: after a sign-in the home screen asks again
 * for the activities the signed-in user is offered.
 */
class LoginListener(private val fragment: HomeFragment, private val variant: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        fragment.requestActivities()
    }
}
