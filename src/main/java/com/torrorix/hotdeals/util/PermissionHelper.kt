package com.torrorix.hotdeals.util

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat

/**
 * Helper class to handle Permissions checking
 */
object PermissionHelper {

    /**
     * Runtime permissions exist from API 23; below that, permissions are granted at install.
     */
    private fun isRuntimePermissionSupported() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /**
     * A null activity always counts as not granted.
     */
    fun hasPermission(activity: Activity?, permission: String) =
        if (activity == null) {
            false
        } else {
            /**
             * if runtime permission is not supported return true, because
             * permissions are granted at install time
             */
            if (!isRuntimePermissionSupported()) true else
                activity.checkSelfPermission(permission) ==
                    PackageManager.PERMISSION_GRANTED
        }

    fun shouldShowRationale(activity: Activity?, permission: String): Boolean {
        if (activity != null) {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        }
        return false
    }

    /**
     * An empty array counts as not granted, which is what a cancelled permission request returns.
     */
    fun allGranted(grantResults: IntArray): Boolean {
        if (grantResults.isEmpty()) return false
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false
        }
        return true
    }
}
