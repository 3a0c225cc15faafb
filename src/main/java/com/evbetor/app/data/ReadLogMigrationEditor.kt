/*
 * Stateless singleton function that sets "should_read_log_migration" to false in a given editor;
 * the caller must commit or apply it.
 */
package com.evbetor.app.data

import android.content.SharedPreferences

private object ReadLogMigrationEditor : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putBoolean("should_read_log_migration", false)
    }
}
