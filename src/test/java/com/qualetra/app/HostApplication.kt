package com.qualetra.app

import android.content.ContentProvider
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app under Robolectric, as the OS starts it: the OS creates the manifest's content providers
 * (FirebaseInitProvider, the live SDK's start-up provider) before Application.onCreate, which
 * Robolectric leaves out. This plays that part, then runs the app's own MainApplication.onCreate.
 * The emulated device also has Google Play services installed, as the app's start check expects.
 * Retrofit answers on the main thread as on the device: its Android platform is chosen by the VM
 * name, which is set to the device's only while retrofit2.Platform initialises.
 * Set as the tests' application in robolectric.properties.
 */
class HostApplication : MainApplication() {

    override fun onCreate() {
        shadowOf(packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.gms"
            @Suppress("DEPRECATION")
            versionCode = Int.MAX_VALUE
            applicationInfo = ApplicationInfo().also { it.packageName = packageName; it.enabled = true }
        })
        val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        providers.sortedByDescending { it.initOrder }.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try { Class.forName("retrofit2.Platform") } finally { System.setProperty("java.vm.name", vm) }
        super.onCreate()
    }
}
