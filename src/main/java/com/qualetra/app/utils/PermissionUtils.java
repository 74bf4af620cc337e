/*
 * Picks runtime permission sets by Android version, checks whether they are granted, and shows
 * dialogs that explain them or send the user to the app's system settings page. Before API 33
 * (TIRAMISU) the getters return arrays built on WRITE_EXTERNAL_STORAGE; from 33 on they return a
 * camera-only or an empty array. hasPermissions checks the current grants.
 * shouldShowRequestPermissionRationale asks the activity about the first permission only.
 * verifyPermissions reads a grantResults array.
 */
package com.qualetra.app.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.qualetra.app.R;

public class PermissionUtils {
    // Read Permission
    public static final String[] READ_IMAGE_PERMISSIONS;
    public static final String[] DEPRECATED_READ_PERMISSIONS;
    public static final String[] READ_IMAGE_CAMERA_PERMISSIONS;
    public static final String[] DEPRECATED_READ_CAMERA_PERMISSIONS;

    static {
        // From API 33 the image set is empty. hasPermissions returns true for it, because its loop
        // never runs.
        READ_IMAGE_PERMISSIONS = new String[0];
        DEPRECATED_READ_PERMISSIONS = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE };

        READ_IMAGE_CAMERA_PERMISSIONS = new String[] { Manifest.permission.CAMERA };
        // The pre-33 sets rely on WRITE_EXTERNAL_STORAGE, and the camera variants add CAMERA.
        DEPRECATED_READ_CAMERA_PERMISSIONS = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA };
    }

    public static String[] getReadImageCameraPermissionArray() {
        DebugLog.info("GalPerm", "++ getReadImageCameraPermissionArray()");

        // For example, on API 33 or later this returns {CAMERA}, and on API 32 it returns
        // {WRITE_EXTERNAL_STORAGE, CAMERA}.
        String[] permissionArray = DEPRECATED_READ_CAMERA_PERMISSIONS;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionArray = PermissionUtils.READ_IMAGE_CAMERA_PERMISSIONS;
        }

        return permissionArray;
    }

    public static String[] getReadImagePermissionArray() {
        DebugLog.info("GalPerm", "++ getReadImagePermissionArray()");

        // On API 33 or later the result is the empty array, and on earlier versions it is
        // {WRITE_EXTERNAL_STORAGE}.
        String[] permissionArray = DEPRECATED_READ_PERMISSIONS;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionArray = PermissionUtils.READ_IMAGE_PERMISSIONS;
        }

        return permissionArray;
    }

    @SuppressLint("NewApi")
    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context or a null array counts as granted, and an empty array also returns true.
        // The loop stops at the first permission that is not granted.
        if (context == null || permissions == null)
            return true;

        for (String permission : permissions) {
            int ret = ContextCompat.checkSelfPermission(context, permission);
            if (ret != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    @SuppressLint("NewApi")
    public static boolean shouldShowRequestPermissionRationale(Context context, String[] permissions) {
        // Only the first permission is examined, so for {WRITE_EXTERNAL_STORAGE, CAMERA} the
        // answer depends on storage alone. A non-Activity or finishing context returns false.
        if (permissions == null || permissions.length < 1)
            return false;
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing() == true) {
                return false;
            }
            if (permissions.length > 0) {
                String permission = permissions[0];
                DebugLog.debug("SSF", "((Activity) context).shouldShowRequestPermissionRationale(permission) = " + ((Activity) context).shouldShowRequestPermissionRationale(permission));
                return ((Activity) context).shouldShowRequestPermissionRationale(permission);
            }

            return false;
        }

        return false;
    }

    public static void showPermissionNoti(Context context, String title, String btnTxt, DialogInterface.OnClickListener buttonClickListener) {
        // The dialog cannot be cancelled and has a single button, so the caller's listener is the
        // only response path; a null listener just dismisses it.
        String notiMsg = context.getResources().getString(R.string.alert_permission_noti);

        new AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(notiMsg)
            .setPositiveButton(btnTxt, buttonClickListener)
            .setCancelable(false)
            .show();
    }


    /**
     * Permission을 Settings 화면으로 넘어가서 설정하도록 하는 alert
     * @param context
     * @param title
     * @param message
     */
    public static void showPermissionSettingAlert(final Context context, String title, String message) {
        // Cancel only dismisses the dialog. Settings opens this app's details page through a
        // package: URI built from the context's package name.
        String setting = context.getResources().getString(R.string.setting);
        String cancel = context.getResources().getString(R.string.cancel);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton(cancel, null);
        alertDialogBuilder.setPositiveButton(setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                settingsIntent.setData(Uri.parse("package:" + context.getPackageName()));
                settingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
                context.startActivity(settingsIntent);
            }
        });

        alertDialogBuilder.show();
    }

    /**
    *
    * 범용적으로 사용할 수 있는 verify permission
    * @param grantResults
    * @return
    */
    public static boolean verifyPermissions(int[] grantResults) {
       // A null or empty grantResults counts as denied. For example, {GRANTED, DENIED} returns
       // false at the second entry, and {GRANTED} returns true.
       if (grantResults == null || grantResults.length < 1) {
           return false;
       }

       for (int result : grantResults) {
           if (result == PackageManager.PERMISSION_GRANTED)
               continue;
           else
               return false;
       }

       return true;
    }


    /**
     * Permission을 Settings 화면으로 넘어가서 설정하도록 하는 alert
     * (취소 버튼 응답처리 포함)
     * @param context
     * @param title
     * @param message
     * @param buttonClickListener
     */
    public static void showPermissionSettingAlert(final Context context, String title, String message, DialogInterface.OnClickListener buttonClickListener) {
        // Differs from the three-argument version only in giving Cancel the caller's listener; the
        // Settings button does not call that listener.
        String setting = context.getResources().getString(R.string.setting);
        String cancel = context.getResources().getString(R.string.cancel);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton(cancel, buttonClickListener);
        alertDialogBuilder.setPositiveButton(setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                settingsIntent.setData(Uri.parse("package:" + context.getPackageName()));
                settingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
                context.startActivity(settingsIntent);
            }
        });

        alertDialogBuilder.show();
    }
}
