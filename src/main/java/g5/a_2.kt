package g5

import android.os.Bundle

/** Receives the parameters of a logged analytics event. */
interface a_2 {
    fun h(bundle: Bundle?)
}
