package install

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/**
 * The install id (a random UUID kept in the "install_id" preferences once created), the build's
 * channel and version, and the install's attribution channel and media source.
 */
object InstallIdStore {
    const val CHANNEL = "google"
    const val VERSION_NAME = "1.0.0"

    @JvmField
    val buildId: String = "1"

    private var installId = ""

    /** Reads the install id, creating and storing it on the first call. */
    @JvmStatic
    fun init(context: Context) {
        val preferences = context.getSharedPreferences("install_id", Context.MODE_PRIVATE)
        installId = preferences.getString("install_id", null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString("install_id", it).apply()
        }
    }

    @JvmStatic
    fun initialize(context: Context) = init(context)

    /** "" until [init] ran. */
    @JvmStatic
    fun getInstallId(): String = installId

    /** Records the channel code and media source an attributed install came from. */
    @JvmStatic
    fun save(context: Context, channelCode: String, mediaSource: String) {
        context.getSharedPreferences("install_id", Context.MODE_PRIVATE).edit()
            .putString("channel_code", channelCode)
            .putString("media_source", mediaSource)
            .apply()
    }

    /** A task already completed with [value]. */
    @JvmStatic
    fun <T> resultOf(value: T?): Task<T?> = Tasks.forResult(value)
}
