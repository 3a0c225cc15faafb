/*
 * Builds ProcessInfoValue records for the running app's processes. getAppProcesses lists the
 * processes sharing the app's uid, and getCurrentProcess picks the one with this pid, falling back
 * to a freshly built record when none matches. Each record fills processName, pid, importance and
 * defaultProcess, ORing bits 1, 2 and 4 into setFlags along the way.
 */
package app.dispatch2

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

import app.report.ProcessInfo
import app.report.ProcessInfoBuilder
import app.report.ProcessInfoValue

import java.util.ArrayList


object ProcessInfoHelper {

    /**
     * Fallback record: importance defaults to 0 and defaultProcess is always false, while bits 1,
     * 2 and 4 all end up set in setFlags.
     */
    fun createProcessInfo(
        name: String,
        pid: Int,
        importance: Int = 0,
    ): ProcessInfoValue {
        return ProcessInfoBuilder().apply {
            this.processName = name
            this.pid = pid
            this.setFlags = (this.setFlags.toInt() or 1).toByte()
            this.importance = importance
            this.defaultProcess = false
            this.setFlags = (this.setFlags.toInt() or 2 or 4).toByte()
        }.build()
    }


    fun getAppProcesses(context: Context): ArrayList<ProcessInfoValue> {
        val androidUid = context.applicationInfo.uid
        // A process counts as the default process only when its name equals
        // applicationInfo.processName.
        val packageName = context.applicationInfo.processName

        val activityManager: ActivityManager? = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager or a null process list yields an empty result.
        val runningAppProcesses = (activityManager?.runningAppProcesses ?: emptyList()).toList()
        val sameUidProcesses = runningAppProcesses.filter { it.uid == androidUid }

        return ArrayList(sameUidProcesses.map { process ->
            ProcessInfoBuilder()
                .apply {
                    // A single process with a null name aborts the whole list with
                    // NullPointerException.
                    val name = process.processName ?: throw NullPointerException("Null processName")
                    this.processName = name
                    this.pid = process.pid
                    this.setFlags = (this.setFlags.toInt() or 1).toByte()
                    this.importance = process.importance
                    this.setFlags = (this.setFlags.toInt() or 2).toByte()
                    this.defaultProcess = name == packageName
                    this.setFlags = (this.setFlags.toInt() or 4).toByte()
                }.build()
        })
    }

    fun getCurrentProcess(context: Context): ProcessInfo {
        val pid = Process.myPid()
        val processInfo = getAppProcesses(context).firstOrNull { it.pid == pid }
        // When this pid is not in the list, the record is rebuilt from the platform's own process
        // name.
        return processInfo ?: createProcessInfo(
            name = fetchProcessName(),
            pid = pid,
        )
    }

    private fun fetchProcessName(): String {
        return when {
            // Below API 28 the name is empty, and a null from getProcessName also becomes empty.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
            else -> ""
        }
    }
}
