/*
 * Prepares the Robolectric application so the app's start behaves as on a device, then hands over
 * to MainApplication.onCreate. The overridden onCreate works in a fixed order: it installs fake
 * packages and unbindable services, sets the process name and device id, registers a bound
 * service, creates the manifest's content providers and forces Retrofit's platform choice, and
 * only then calls super. Everything it touches is global to the test's Robolectric environment, so
 * each step has to precede the app code that reads it.
 */
package com.qualetra.app

import android.content.ContentProvider
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication

/**
 * The app under Robolectric, as the OS starts it: the OS creates the manifest's content providers
 * (FirebaseInitProvider, the live SDK's start-up provider) before Application.onCreate, which
 * Robolectric leaves out. This plays that part, then runs the app's own MainApplication.onCreate.
 * The emulated device also has Google Play services and the Play Store installed, as the app's start
 * check expects.
 * Retrofit answers on the main thread as on the device: its Android platform is chosen by the VM
 * name, which is set to the device's only while retrofit2.Platform initialises.
 * Set as the tests' application in robolectric.properties.
 */
class HostApplication : MainApplication() {

    /**
     * Every step below runs before super.onCreate, because the app's own start reads the packages,
     * providers, services and Retrofit platform these steps prepare.
     */
    override fun onCreate() {
        // Play services and the Play Store as a device has them: signed with Google's certificate
        // (the first one the Play services library itself knows)
        val cert = (Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza")
            .apply { isAccessible = true }.get(null) as Array<*>)[0]!!
        // The certificate object read above is turned into raw bytes through a method of the Play
        // services library, reached reflectively with setAccessible; those bytes sign both fake
        // packages.
        val certBytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf")
            .apply { isAccessible = true }.invoke(cert) as ByteArray
        // Both packages get the largest possible versionCode, so any minimum-version check made at
        // start is met.
        for (name in listOf("com.google.android.gms", "com.android.vending")) shadowOf(packageManager).installPackage(PackageInfo().apply {
            packageName = name
            @Suppress("DEPRECATION")
            versionCode = Int.MAX_VALUE
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(certBytes))
            // Each package carries an enabled ApplicationInfo with the same package name.
            applicationInfo = ApplicationInfo().also { it.packageName = packageName; it.enabled = true }
        })
        // its advertising-id service does not answer here; the process is named after the package
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        // nor does its FCM register service: a token request fails at once instead of holding FirebaseMessaging's init thread
        shadowOf(this).declareActionUnbindable("com.google.android.c2dm.intent.REGISTER")
        // The recorded process name equals the package name, as for an app's default process.
        ShadowApplication.setProcessName(packageName)
        applicationInfo.processName = packageName // as the OS fills it in (WorkManager runs work only in this default process)
        // the device's own id, which Robolectric leaves empty
        android.provider.Settings.Secure.putString(contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5e1d0b5a9c3f2e71")
        // the runtime's handler of a thread's uncaught exception (Crashlytics hands on to it): it reports the crash
        if (Thread.getDefaultUncaughtExceptionHandler() == null)
            // Installed only when no default handler is set, so an existing one is never replaced;
            // the printed trace keeps background crashes visible in the test output.
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("uncaught in $t"); e.printStackTrace() }
        // the manifest's bound service (Firebase sessions, bound as Firebase starts) runs and answers its binder to the app's bindService
        val sessions = Robolectric.buildService(com.google.firebase.sessions.SessionLifecycleService::class.java).create().get()
        // Registers the running service's binder for its component, so a bindService from the app
        // to that component connects to this instance.
        shadowOf(this).setComponentNameAndServiceForBindService(android.content.ComponentName(this, sessions.javaClass), sessions.onBind(android.content.Intent()))
        // Providers come from the manifest of the app under test; orEmpty covers a manifest that
        // declares none.
        val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        // Higher initOrder values are created first, and sortedByDescending is stable, so
        // providers with equal order keep manifest order; for example, an initOrder of 100 is
        // created before one of 0.
        providers.sortedByDescending { it.initOrder }.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        // The VM name is swapped only around loading retrofit2.Platform; a class's static
        // initialisation runs once, so the choice made under the Dalvik name stays for the whole
        // process, and finally restores the real name even if loading fails.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try { Class.forName("retrofit2.Platform") } finally { System.setProperty("java.vm.name", vm) }
        // The app's own start runs last, against the environment prepared above.
        super.onCreate()
    }
}
