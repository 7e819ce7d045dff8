/*
 * Builds ProcessInfo records for this app's processes from the ActivityManager's running-process
 * list. getProcessInfos keeps entries whose uid equals the app's uid and flags as default the one
 * whose name matches the application's processName. findCurrentProcess searches that list for the
 * current pid. If the pid is not found, it falls back to createProcessInfo, taking the name from
 * whichever platform API the SDK level offers.
 */
package app.crashlytics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import report.ProcessInfo

/**
 * Returns data about the processes running in the given context.
 */
object ProcessInfoUtils {
    /**
     * Records built here always have isDefaultProcess false, and importance is 0 unless a value is
     * passed.
     */
    fun createProcessInfo(
        processName: String,
        pid: Int,
        importance: Int = 0
    ): ProcessInfo {
        return ProcessInfo.builder()
            .processName(processName)
            .pid(pid)
            .importance(importance)
            .isDefaultProcess(false)
            .build()

    }

    /**
     * Returns all processes that match this app's uid.
     */
    fun getProcessInfos(context: Context): ArrayList<ProcessInfo> {
        val uid = context.applicationInfo.uid
        val packageName = context.applicationInfo.processName
        // A missing service or a null runningAppProcesses both lead to an empty result list rather
        // than an error.
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        val crashlyticsProcessInfos = (activityManager?.runningAppProcesses ?: emptyList())
            .toMutableList()
            .filter { it.uid == uid }
            .map { it.toCrashlyticsProcessInfo(packageName) }
            .toCollection(ArrayList())

        return crashlyticsProcessInfos
    }

    /**
     * Finds the current running process from a list of processes.
     */
    fun findCurrentProcess(context: Context): ProcessInfo {
        val myPid = Process.myPid()
        val processInfos = getProcessInfos(context)
        // The fallback covers a current pid that is absent from the filtered list, e.g. when no
        // process list was available.
        return processInfos.find { it.pid == myPid }
            ?: createProcessInfo(
                processName = when {
                    // Process.myProcessName is used from API 33 (TIRAMISU); below that
                    // Application.getProcessName is used, with an empty string if it returns null.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
                    else -> Application.getProcessName() ?: ""
                },
                pid = myPid,
            )
    }

    /**
     * A process counts as default only when its name equals defaultProcessName, which
     * getProcessInfos sets to the application's processName.
     */
    private fun ActivityManager.RunningAppProcessInfo.toCrashlyticsProcessInfo(defaultProcessName: String?): ProcessInfo =
        ProcessInfo.builder()
            .processName(processName)
            .pid(pid)
            .importance(importance)
            .isDefaultProcess(processName == defaultProcessName)
            .build()
}
