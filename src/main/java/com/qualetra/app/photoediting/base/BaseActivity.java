/*
 * A shared base activity for the photo-editing screens. It shows and hides a blocking loading
 * dialog, shows short messages, switches the window to full screen, and asks for runtime
 * permissions. ensurePermission starts a permission request, and the system later calls
 * onRequestPermissionsResult, which hands the outcome to the onPermissionResult hook that
 * subclasses override. The loading dialog is the only state, and showLoading sets it while
 * hideLoading reads it.
 */
package com.qualetra.app.photoediting.base;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;
import com.qualetra.app.R;

public class BaseActivity extends AppCompatActivity {

    /**
     * Each showLoading call builds a new dialog and overwrites this reference, so hideLoading
     * reaches only the latest one; pair every show with a hide before showing again.
     */
    private AppCompatDialog loadingDialog;
    /**
     * Request code for every request made by ensurePermission, whatever the permission;
     * onRequestPermissionsResult reacts only to this code.
     */
    public static final int READ_WRITE_STORAGE = 52;

    protected void showLoading(@NonNull String message) {
        loadingDialog = new AppCompatDialog(this);
        // A transparent window background leaves only the layout's own content visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside taps cannot close the dialog; only hideLoading does.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.layout_loading_ssf);
        ImageView imageView = loadingDialog.findViewById(R.id.loadingImageView);

        // The loading drawable is played as an animated GIF in the layout's image view and kept in
        // Glide's disk cache.
        Glide.with(this)
                .asGif()
                .load(R.drawable.ssf_loading_color)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

        loadingDialog.show();
    }

    protected void showMessage(@NonNull String message) {
        // A Snackbar needs a view to attach to, so a Toast is used when there is no content view
        // yet.
        View rootView = findViewById(android.R.id.content);
        if (rootView != null) {
            Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int permId, @NonNull String[] perms, @NonNull int[] grantedId) {
        if (permId == READ_WRITE_STORAGE && grantedId.length > 0 && perms.length > 0) {
            // Reads only the first entry, which matches ensurePermission asking for one permission
            // at a time. An interrupted request delivers empty arrays and is ignored.
            onPermissionResult(grantedId[0] == PackageManager.PERMISSION_GRANTED, perms[0]);
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * Default does nothing; subclasses override it to get the first permission's grant result.
     */
    public void onPermissionResult(boolean isPermissionGranted, String permission) {

    }

    /**
     * Call this in onCreate before setContentView, because the framework rejects window feature
     * requests once content has been added.
     */
    public void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Returns the current grant state. When the permission is missing, it also starts the request
     * and returns false, and the answer arrives later through onPermissionResult.
     */
    public boolean ensurePermission(String permission) {
        boolean isGranted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;

        if (!isGranted) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, READ_WRITE_STORAGE);
        }

        return isGranted;
    }


}
