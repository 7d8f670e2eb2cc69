/*
 * Finds the current process name, so callers can tell whether code runs in the app's main process,
 * which has the same name as the package. The name is taken from the first of three sources that
 * yields it: Application.getProcessName on API 28 and above, a reflective call to
 * ActivityThread.currentProcessName, or the running-process entry whose pid matches this process.
 * If none yields a name, an empty string is returned.
 */
package com.dalrera.android.services.common.helper

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import org.slf4j.LoggerFactory
import java.lang.reflect.Method

object ProcessHelper {

    private val logger = LoggerFactory.getLogger(ProcessHelper::class.java)

    @SuppressLint("PrivateApi, DiscouragedPrivateApi")
    private fun currentProcessName(context: Context): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }

        // The reflected method is static, hence invoke(null). Any throwable or a non-String result
        // falls through to the pid lookup.
        try {
            val rClass: Class<*> = Class.forName(
                "android.app.ActivityThread",
                false,
                ProcessHelper::class.java.classLoader
            )
            val method: Method = rClass.getDeclaredMethod(
                "currentProcessName"
            )
            method.isAccessible = true

            val name = method.invoke(null)
            if (name is String) {
                return name
            }

        } catch (t: Throwable) {
            // Falls back to the running processes lookup below
        }

        val pid = android.os.Process.myPid()
        val am: ActivityManager? =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?

        val procName = am?.runningAppProcesses?.takeUnless { el -> el.isEmpty() }?.find { proc ->
            proc.pid == pid
        }?.processName

        if (procName != null) {
            return procName
        }

        return ""
    }

    /**
     * Check if the context is the application main process
     */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        val packageName = currentProcessName(context)
        val applicationName = context.packageName
        // For example, package "com.x" in process "com.x:sync" gives false, because the
        // process-name suffix makes the strings differ.
        return applicationName == packageName
    }
}
