package paths

import android.os.Environment
import java.io.File

/** The app's folders on shared storage. */
object AppPaths {
    /** The shared storage root the app's own folders ("hai/...") sit under. */
    @JvmStatic
    val root: File
        get() = Environment.getExternalStorageDirectory()
}
