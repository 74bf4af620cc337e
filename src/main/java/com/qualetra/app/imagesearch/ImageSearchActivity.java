/*
 * Runs a camera screen for image search: the user can take a photo, pick one from a gallery, or
 * arrive with an image shared in through EXTRA_STREAM, and each image is decoded, its orientation
 * corrected, and the result handed to CameraPreview.processImageSearchBitmap2. onCreate checks the
 * camera and image permissions; when they are granted, startCamera2 inflates the layout, binds the
 * buttons, starts the back camera and processes any shared image. When they are missing, a
 * permission request is made and onRequestPermissionsResult calls checkPermissionsAndStart again.
 * Gallery picks come back through galleryLauncher, and onResume starts an autofocus loop that
 * repeats every 500 ms.
 */
package com.qualetra.app.imagesearch;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.qualetra.app.BaseActivity;
import com.qualetra.app.R;
import com.qualetra.app.imagesearch.gallery.ImageGalleryActivity;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.utils.PermissionUtils;
import com.qualetra.app.utils.CommonUtils;

import java.io.IOException;
import java.io.InputStream;

public class ImageSearchActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    private static final String TAG = "ImageSearchActivity";

    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the request made in
     * checkPermissionsAndStart.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 100;

    /**
     * Passed to initCamera2, so the preview always uses the back camera.
     */
    private static final int CAMERA_FACING = Camera.CameraInfo.CAMERA_FACING_BACK;

    /**
     * Resolved file path of the last shared or picked image. onActivityResult reuses the previous
     * value as a Uri when a result carries no data Uri.
     */
    private String imagePath;

    private CameraPreview cameraPreview;
    private ImageButton closeButton;
    private ImageButton galleryButton;
    private ImageButton cameraButton;

    /**
     * Gates the autofocus loop; it is set in checkPermissionsAndStart and again in
     * onRequestPermissionsResult.
     */
    boolean hasPermission = false;

    /**
     * onActivityResult only acts on REQUEST_GALLERY and on request code 0.
     */
    public static final int REQUEST_GALLERY = 1002;
    public static final int REQUEST_GALLERY_NATIVE = 1003;

    /**
     * Time of the previous shutter tap, in epoch milliseconds; 0 lets the first tap through.
     */
    private long lastClickTime = 0;

    private ActivityResultLauncher<Intent> galleryLauncher;

    /**
     * Returns true when at least 1500 ms have passed since the previous call, but updates the
     * timestamp on every call, rejected ones included. Example: with taps at t, t+1000 and t+2600,
     * the second is rejected (1000 < 1500) and the third passes (1600 ≥ 1500), so steady tapping
     * under 1500 ms apart never gets through.
     */
    private boolean isClickIntervalElapsed() {
        final long currentTimeMillis = System.currentTimeMillis();
        final boolean canProceed = currentTimeMillis - lastClickTime >= 1500;
        lastClickTime = currentTimeMillis;
        return canProceed;
    }

    /**
     * Needs bindViews to have run first, since the button fields are null until then.
     */
    private void bindButtonListeners() {
        // 카메라 닫기 버튼
        closeButton.setOnClickListener(view -> {
            DebugLog.d("QUALETRA", "++ onClick() search_ib_close");
            ImageSearchActivity.this.onBackPressed();
        });

        // 갤러리 버튼
        galleryButton.setOnClickListener(view -> {
            DebugLog.d("QUALETRA", "++ onClick() search_ib_gallery");
            startImagePicker();
        });

        // 카메라 촬영 버튼
        cameraButton.setOnClickListener(view -> {
            DebugLog.d("QUALETRA", "++ ############ onClick()");
            // Debounces the shutter so repeated taps don't start overlapping captures.
            if (isClickIntervalElapsed()) {
                cameraPreview.takePicture();
            }
        });
    }

    /**
     * Called only from startCamera2, so the layout isn't inflated until the permissions are
     * granted.
     */
    private void bindViews() {
        // 뷰 컴포넌트들 초기화
        setContentView(R.layout.activity_image_search);
        cameraPreview = findViewById(R.id.camera_preview_main);
        closeButton = findViewById(R.id.search_ib_close);
        galleryButton = findViewById(R.id.search_ib_gallery);
        cameraButton = findViewById(R.id.search_ib_camera);
    }

    /**
     * When a permission is missing, it requests all of them and returns. The asynchronous answer
     * arrives in onRequestPermissionsResult, which calls this method again once everything is
     * granted, and that call reaches startCamera2.
     */
    private void checkPermissionsAndStart() {
        DebugLog.d("QUALETRA", "++ initialize()");

        String[] permList = PermissionUtils.getReadImageCameraPermissionArray();

        // 권한 확인
        hasPermission = PermissionUtils.hasPermissions(this, permList);
        DebugLog.d("QUALETRA", ">> hasPermission = " + hasPermission);

        if (!hasPermission) {
            // 권한요청 카메라 && 스토리지 권한 --시작--------
            ActivityCompat.requestPermissions(this, permList, PERMISSIONS_REQUEST_CODE);
            return;
        }

        // 권한이 있으면 변수 hasPermission을 true로 세팅하고 /대부분 그안에서 startCamera();--최초시작--- , 권한없다면 권한 요청
        if (hasPermission) {
            startCamera2();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(this, permList)) {
                DebugLog.d("QUALETRA", ">> permission requeired !!!!!!! #########");
            } else {
                ActivityCompat.requestPermissions(this, permList, PERMISSIONS_REQUEST_CODE);
            }
        }
    }

    /**
     * The callback ignores cancelled results. A missing Intent or Uri is thrown into the catch,
     * which logs the error and shows the upload-error alert, the same as a decode or IO failure.
     * This runs from onCreate, because the activity result API only accepts registrations made
     * before the activity is started.
     */
    private void registerActivityResult() {
        DebugLog.i("GalPerm", "++ registerActivityResult()");
        galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            DebugLog.i("GalPerm", ">> pickImagesLauncher result");
            try {
                if (result.getResultCode() == RESULT_OK) {

                    if(result.getData() == null) throw new Exception("Intent Data Null!");
                    if(result.getData().getData() == null) throw new Exception("Uri Null!");

                    Uri imageUri = result.getData().getData();
                    DebugLog.d("GalPerm", ">> imageUri = " + imageUri);
                    // The real path is needed only by modifyOrientation; the pixels themselves are
                    // read through the content resolver.
                    final String imageRealPath = CommonUtils.getPath(ImageSearchActivity.this, imageUri);
                    DebugLog.d("GalPerm", ">> imageRealPath = " + imageRealPath);

                    InputStream inputStream = null;

                    inputStream = getContentResolver().openInputStream(imageUri);
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                    bitmap = CommonUtils.modifyOrientation(bitmap, imageRealPath);

                    // The stream is closed only on this success path; if decoding or rotation
                    // throws, it stays open.
                    if(inputStream != null) inputStream.close();

                    // The rotated bitmap goes to the same search entry point that startCamera2
                    // uses for shared images.
                    cameraPreview.processImageSearchBitmap2(bitmap);
                }
            } catch (Exception e) {
                DebugLog.e("GalPerm", "exception : " + e.getMessage());
                showAlert(getString(R.string.image_upload_error));
            }
        });
    }

    private void startImagePicker() {
        DebugLog.i("GalPerm", "++ openFileUploadFromGallery()");
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            DebugLog.i("GalPerm", ">> android 13 이상");
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        } else {
            DebugLog.i("GalPerm", ">> android 12 이하");
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
        }
        galleryLauncher.launch(intent);
    }

    /**
     * Launches the in-app gallery through the same launcher, so its result must carry the image
     * Uri in getData() like the system pickers do.
     */
    private void openNativeGallery2() {
        DebugLog.i("GalPerm", "++ openNativeGallery()");
        Intent intent = new Intent(ImageSearchActivity.this, ImageGalleryActivity.class);
        galleryLauncher.launch(intent);
    }

    /**
     * When the camera exists and permission is held, it starts autofocus, and the callback
     * schedules the next run, giving a continuous focus loop. Otherwise it retries every 500 ms
     * through cameraButton, but only when the views are bound; with cameraButton null no retry is
     * scheduled, and the loop waits for a later onResume.
     */
    private void requestAutoFocus2() {
        DebugLog.d("QUALETRA", ">> requestAutoFocus()");
        if (cameraPreview != null && (cameraPreview.getCamera() != null) && hasPermission) {
            DebugLog.d("QUALETRA", ">> mCameraPreview.getCamera().autoFocus(autoFocusCallback)");
            try {
                // Exceptions are printed and no further run is scheduled, so an autofocus failure
                // ends the loop.
                cameraPreview.getCamera().autoFocus(autoFocusCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            DebugLog.d("QUALETRA", ">> } else { requestAutoFocus() ");

            if (cameraButton != null) {
                cameraButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DebugLog.d("QUALETRA", ">> public void run() {");
                        requestAutoFocus2();
                    }
                }, 500);
            }
        }
    }

    /**
     * The success flag is ignored. After 500 ms focus is requested again, but only while the
     * preview is running, so stopping the preview ends the loop.
     */
    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            DebugLog.d("QUALETRA", ">> onAutoFocus");
            cameraButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DebugLog.d("QUALETRA", ">> onAutoFocus run");
                    if (cameraPreview.isPreviewing() == true) {
                        requestAutoFocus2();
                    }
                }
            }, 500);
        }
    };

    /**
     * The order matters: views must be bound before the listeners and before initCamera2 can use
     * cameraPreview. A shared image is processed only when its Uri resolves to a non-empty file
     * path; otherwise nothing is done with it.
     */
    private void startCamera2() {
        DebugLog.d("QUALETRA", "++ startCamera()");

        bindViews();
        bindButtonListeners();

        // 카메라지정 후 영상 및 화면에 수평 일치 시작
        cameraPreview.initCamera2(this, this, CAMERA_FACING);

        // 공유하기 등을 통해 들어온 경우
        Intent startIntent = getIntent();
        // Set when the activity is opened from a share action.
        Uri mImageUri = startIntent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (mImageUri == null || TextUtils.isEmpty(mImageUri.toString())) {
            return;
        }
        DebugLog.d("QUALETRA", ">> mImageUri = " + mImageUri);
        imagePath = CommonUtils.getPath(ImageSearchActivity.this, mImageUri);
        DebugLog.d("QUALETRA", ">> mImgPath 1= " + imagePath);

        if (TextUtils.isEmpty(imagePath)) {
            // 카메라촬영인경우? 파일명을 가져올수 없을경우
        } else {
            // 파일명 가져올수 있는경우
            DebugLog.d("QUALETRA", ">> (mImgPath == null || mImgPath == \"\")");
            InputStream inputStream = null;
            try {
                inputStream = getContentResolver().openInputStream(mImageUri);
                Bitmap mImgSchBitmap = BitmapFactory.decodeStream(inputStream);

                mImgSchBitmap = CommonUtils.modifyOrientation(mImgSchBitmap, imagePath);
                cameraPreview.processImageSearchBitmap2(mImgSchBitmap);

                // 넘어온 데이터에서 아래 extra를 null 처리.
                startIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, null);

            } catch (Exception e) {
                // Failures are only printed; unlike the gallery paths, no alert is shown for a
                // shared image.
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        DebugLog.d(">> ############### extra_stream uri = " + mImageUri);
    }

    /**
     * Handles request codes used with startActivityForResult. For code 0, a successful result is
     * forwarded unchanged to this activity's caller and the activity finishes. For
     * REQUEST_GALLERY, the image is decoded and searched like the launcher path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        DebugLog.d("QUALETRA", "++ onActivityResult : (int requestCode, int resultCode, Intent data) ******************\n / " + requestCode + " / " + resultCode + " / "
                + data + " / " + (data == null ? "null" : (data.getExtras() + " / " + data.getData())));

        if (requestCode == 0000) {
            DebugLog.d("QUALETRA", ">> if (requestCode == 0000) {");
            if (resultCode == RESULT_OK) { // 갤러리, native gallery
                setResult(RESULT_OK, data);
                finish();
            }
        } else if (requestCode == REQUEST_GALLERY) {
            DebugLog.d("QUALETRA", ">> if (requestCode == REQUEST_GALLERY) {");
            if (resultCode == RESULT_OK) { // 갤러리, native gallery
                if (requestCode == REQUEST_GALLERY || requestCode == REQUEST_GALLERY_NATIVE) {
                    InputStream inputStream = null;
                    try {
                        if (data != null) {
                            final Uri imageUri = data.getData();
                            DebugLog.d("QUALETRA", ">> mImageUri = " + imageUri);
                            if (imageUri != null) {
                                imagePath = CommonUtils.getPath(ImageSearchActivity.this, imageUri);
                                DebugLog.d("QUALETRA", ">> mImgPath 1= " + imagePath);
                            } else {
                                // With no data Uri, the previous imagePath string is parsed as a
                                // Uri and resolved again.
                                final Uri nativeImageUri = Uri.parse(imagePath);
                                imagePath = CommonUtils.getPath(ImageSearchActivity.this, nativeImageUri);
                                DebugLog.d("QUALETRA", ">> mImgPath 2= " + imagePath);
                            }

                            if (TextUtils.isEmpty(imagePath)) {
                                // 카메라촬영인경우? 파일명을 가져올수 없을경우
                            } else {
                                // 파일명 가져올수 있는경우
                                DebugLog.d("QUALETRA", ">> (mImgPath == null || mImgPath == \"\")");
                                inputStream = getContentResolver().openInputStream(data.getData());
                                Bitmap mImgSchBitmap = BitmapFactory.decodeStream(inputStream);
                                mImgSchBitmap = CommonUtils.modifyOrientation(mImgSchBitmap, imagePath);
                                cameraPreview.processImageSearchBitmap2(mImgSchBitmap);
                                // Decoding failures skip this close and land in the catch, which
                                // shows the upload-error alert.
                                inputStream.close();
                            }
                            DebugLog.d("QUALETRA", ">> mImgPath 3= " + imagePath);
                        } else {
                            showAlert(getString(R.string.image_upload_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showAlert(getString(R.string.image_upload_error));
                    }
                }
            }
        }
    }

    /**
     * Keeps the screen on while the camera preview is showing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 모든 권한 체크
        checkPermissionsAndStart();
        registerActivityResult();
    }

    /**
     * It re-reads the real permission state instead of trusting grantResults. While something is
     * still missing: if a rationale can be shown, or verifyPermissions reports the results as
     * granted, the activity just finishes. Otherwise, as after a permanent denial, it shows an
     * alert pointing to the settings, and its button also finishes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        DebugLog.d("++ onRequestPermissionsResult() requestCode = " + requestCode);

        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            String[] permList = PermissionUtils.getReadImageCameraPermissionArray();

            // 권한 확인
            hasPermission = PermissionUtils.hasPermissions(this, permList);
            DebugLog.d("++ onRequestPermissionsResult() hasPermission = " + hasPermission);

            if (!hasPermission) {
                if (PermissionUtils.shouldShowRequestPermissionRationale(this, permList) ||
                        PermissionUtils.verifyPermissions(grantResults)) {
                    finish();
                } else {
                    String message = getResources().getString(R.string.alert_permission_camera_storage);
                    PermissionUtils.showPermissionSettingAlert(this, getString(R.string.alert_title), message,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                }
            } else {
                // 최초인 경우 시작함
                checkPermissionsAndStart();
            }
        }
    }

    /**
     * Restarts the autofocus loop on every resume; before the views are bound, this call does
     * nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestAutoFocus2();
    }
}
