/*
 * Decides whether the device looks rooted or hooked by OR-ing several independent probes: known su
 * file paths, shell lookups of su, running process names, an installed package, package metadata,
 * the current call stack, a gid lookup and the build tags. isDeviceRooted is the only public entry
 * point. The process-based and package-lookup probes catch their exceptions and report false, so
 * those failures count as nothing found.
 */
package com.zaldaVia.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

object RootUtils {

    fun isDeviceRooted(context: Context): Boolean {
        // The OR short-circuits at the first true result, so this order decides which probes
        // actually run; the file-path check runs first and the build-tag check runs last.
        return checkRootMethod2() || checkRootMethod1()
                || checkRootMethod3() || checkRunningProcesses(context)
                || isXposedInstallerAvailable(context) || isXposedActive()
                || isXposedPackageInstalled(context) || isGidZero() || isReleaseKeyPresent()
    }

    // RootUtils specific methods start from here
    private fun checkRootMethod1(): Boolean {
        var process: Process? = null
        try {
            // Only the first output line matters: any line printed by which means su was found.
            // The child process is destroyed in finally whether or not reading succeeded.
            process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            val inpStream = BufferedReader(InputStreamReader(process.inputStream))
            return (inpStream.readLine() != null)
        } catch (t: Throwable) {
            return false
        } finally {
            process?.destroy()
        }
    }

    private fun checkRootMethod2(): Boolean {
        val paths = arrayOf(
            "/system/app/Superuser.apk", "/sbin/su",
            "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su",
            "/su/bin/su", "/system/xbin/daemonsu", "/system/bin/daemonsu",
            "/sbin/daemonsu", "/system/bin/.ext/.su", "/system/usr/we-need-root/su"
        )
        for (path in paths) {
            if (File(path).exists()) return true
        }
        return false
    }

    private fun checkRootMethod3(): Boolean {
        var proc: Process? = null
        try {
            // Runs the same lookup as a single command string, resolved through the PATH. An empty
            // or missing first line counts as not found, and exceptions fall through to false.
            proc = Runtime.getRuntime().exec("which su")
            val input = BufferedReader(InputStreamReader(proc.inputStream))
            if (input.readLine()?.isNotEmpty() == true) return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            proc?.destroy()
        }
        return false
    }
    // RootUtils specific methods end here

    private fun checkRunningProcesses(ctx: Context): Boolean {
        val actvityManager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val procList: List<ActivityManager.RunningAppProcessInfo> =
            actvityManager.getRunningAppProcesses() ?: return false
        for (targetProcess in procList) {
            if (targetProcess.processName.contains("fridaserver")) {
                return true
            }
        }
        return false
    }

    private fun isXposedInstallerAvailable(context: Context): Boolean {
        try {
            // A missing package throws NameNotFoundException and falls through to false. An
            // installed but disabled package also yields false.
            return context.packageManager
                .getApplicationInfo("de.robv.android.xposed.installer", 0)
                .enabled
        } catch (e: PackageManager.NameNotFoundException) {
            // Ignore exception
        }

        return false
    }

    // Looks for the Xposed bridge in the current call stack
    private fun isXposedActive(): Boolean {
        // A new Throwable captures the current thread's call stack. If the named bridge class
        // appears in any frame, this call is being routed through it.
        val stackTraces = Throwable().stackTrace
        for (element in stackTraces) {
            if (element.className?.contains("de.robv.android.xposed.XposedBridge") == true) {
                return true
            }
        }
        return false
    }

    private fun isXposedPackageInstalled(context: Context): Boolean {
        // Loads metadata for every installed package. Any package whose metadata declares the key
        // checked below makes this probe true, and packages without metadata are skipped.
        val packages = context.packageManager.getInstalledPackages(PackageManager.GET_META_DATA)
        for (packageInfo in packages) {
            if (packageInfo.applicationInfo.metaData != null) {
                if (packageInfo.applicationInfo.metaData.containsKey("xposedmodule")) {
                    return true
                }
            }
        }
        return false
    }

    private fun isGidZero(): Boolean {
        // Reports true whenever the gid lookup for the name "0" returns anything other than 0.
        return (android.os.Process.getGidForName("0") != 0)
    }

    private fun isReleaseKeyPresent(): Boolean {
        val buildTags = Build.TAGS
        // True whenever the build tags lack the release-keys marker. For example, a build tagged
        // "test-keys" makes this probe report true.
        return !buildTags.contains("release-keys")
    }
}
