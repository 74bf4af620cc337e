/*
 * Caches the running app's package data (PackageManager, PackageInfo, ApplicationInfo, version
 * name and manifest meta-data) in one shared instance created on first use. The constructor
 * queries PackageManager once with GET_META_DATA, and the getters return those stored values;
 * three of them can be replaced later through the setters. isPackageInstalled is separate: it
 * looks up any package by name through the Context it is given.
 */
package com.qualetra.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppInfoManager {
    /**
     * Built on the first sharedManager call and reused afterwards, so the Context passed to later
     * calls is ignored.
     */
    private static volatile AppInfoManager instance;

    private Context context;
    private PackageManager packageManager;
    private PackageInfo packageInfo;
    private ApplicationInfo applicationInfo;
    private Bundle metaData;
    private String versionName;

    private AppInfoManager(Context context) {
        this.context = context;

        packageManager = this.context.getPackageManager();

        try {
            // If this lookup throws NameNotFoundException, the trace is printed and every field
            // assigned inside the try stays null, so callers of the getters must handle null.
            packageInfo = packageManager.getPackageInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
            applicationInfo = packageInfo.applicationInfo;
            versionName = packageInfo.versionName;

            // The local variable shadows the field, so the applicationInfo field keeps the value
            // taken from packageInfo; only metaData comes from this second lookup.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = applicationInfo.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static AppInfoManager sharedManager(Context context) {
        if (instance == null) {
            instance = new AppInfoManager(context);
        }
        return instance;
    }


    public ApplicationInfo getApplicationInfo2() {
        return applicationInfo;
    }
    public String getVersionName() {
        return versionName;
    }
    public Bundle getMetaData() {
        return metaData ;
    }
    public PackageInfo getPackageInfo() {
        return packageInfo;
    }
    public PackageManager getPackageManager() {
        return packageManager;
    }

    /**
     * 패키지 인스톨 여부를 검사한다.
     */
    public boolean isPackageInstalled (Context context, String packageName){
        try {
            PackageManager pm = context.getPackageManager();
            // Flag 0 asks for no extra data; an unknown package throws NameNotFoundException,
            // which is turned into false below.
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);

            return info.packageName.equals(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }



    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }
    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }
    public void setPackageManager(PackageManager packageManager) {
        this.packageManager = packageManager;
    }
}
