package app.database

import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import com.google.android.gms.internal.ads.of0

/** Creates the open helper for a database configuration. */
interface OpenHelperFactory {
    fun createOpenHelper(configuration: of0): OpenHelper
}
