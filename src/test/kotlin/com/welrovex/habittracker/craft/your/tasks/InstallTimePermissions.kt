package com.welrovex.habittracker.craft.your.tasks

import android.Manifest
import android.content.pm.PackageManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl

/**
 * Android grants the normal permissions an app's manifest asks for when the app is installed;
 * Robolectric grants none. This shadow (named in robolectric.properties) answers for those three,
 * so HabitApp starts as it does on a device (RevenueCat's configure checks INTERNET).
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
class InstallTimePermissions : ShadowContextImpl() {
    @Implementation
    override fun checkCallingOrSelfPermission(permission: String): Int =
        if (permission in setOf(Manifest.permission.INTERNET, Manifest.permission.VIBRATE, Manifest.permission.RECEIVE_BOOT_COMPLETED))
            PackageManager.PERMISSION_GRANTED
        else super.checkCallingOrSelfPermission(permission)
}
