/*
 * Lets the user pick one or more photos from the device gallery, or take a new one with the
 * camera, shows the latest pick in a large preview, and passes the choice on. initView3 checks
 * read access, loads folders and photos through the inherited gallery helpers, and wires a
 * MixedGalleryAdapter. The adapter's tap callback feeds onPhotoSelected, and its clear callback
 * starts the camera permission flow. The state is shared across methods: selectedUri is the photo
 * being previewed, and selectedUris is the ordered pick list used when uploadCount is above 1.
 * Confirm opens PreviewSelectActivity for several images or EditImageActivity for one, and
 * onActivityResult relays their result to this activity's caller and finishes. A camera result is
 * first written into MediaStore and added to the picks.
 */
package com.qualetra.app.imagesearch.gallery;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.qualetra.app.AppConstants;
import com.qualetra.app.R;
import com.qualetra.app.photoediting.EditImageActivity;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.utils.PermissionUtils;
import com.qualetra.app.imagesearch.gallery.viewholder.GalleryItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PreviewImageGalleryActivity extends ImageGalleryActivity {
    private TextView closeView;
    private LinearLayout confirmLayout;
    private ImageView previewImageView;
    private TextView selectedCountView;
    // 퍼미션
    private boolean hasPermission = false;
    /**
     * The two request codes tell onRequestPermissionsResult which prompt answered.
     */
    private final static int PERMISSIONS_REQUEST_CODE = 100; //카메라 퍼미션
    private final static int PERMISSIONS_REQUEST_GALLERY_CODE = 200; //갤러리 퍼미션
    /**
     * Uri string of the previewed photo, which single-image confirm also sends to the editor; an
     * empty value makes confirm do nothing.
     */
    private String selectedUri = "";
    /**
     * Set by launchCamera and read back in onActivityResult to find the captured shot, so it must
     * stay set between the two calls.
     */
    private File tempFile;
    /**
     * Order matters: the photo at position i shows selection number i+1, and a removal renumbers
     * everything after it.
     */
    private ArrayList<String> selectedUris = new ArrayList<String>();

    /**
     * Taken from the launching intent's key_image_upload_count extra with default 1; 1 means
     * single-select, and anything above it switches to ordered multi-select.
     */
    private int uploadCount = 1;//최대 업로드 가능 카운트

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_previewgallery;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Re-checks the permissions itself rather than reading grantResults alone. A camera grant
        // launches the camera. A gallery grant rebuilds the grid from thumbnailList.
        DebugLog.d("++ onRequestPermissionsResult() requestCode = " + requestCode);
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            String[] deniedPermissions = PermissionUtils.getReadImageCameraPermissionArray();

            hasPermission = PermissionUtils.hasPermissions(this, deniedPermissions);
            DebugLog.d("++ onRequestPermissionsResult() hasPermission = " + hasPermission);
            // When access is still denied and no rationale would be shown (the user chose not to
            // be asked again), a settings alert appears and its button finishes the activity. If a
            // rationale could still be shown, nothing is done and the gallery stays open.
            if (!hasPermission) {
                // 매니패스트에 설정한 permission 요청 결과 메시지
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, deniedPermissions) && !PermissionUtils.verifyPermissions(grantResults)) {
                    String strMessage = getResources().getString(R.string.alert_permission_camera_storage);
                    PermissionUtils.showPermissionSettingAlert(this, getString(R.string.alert_title), strMessage, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            finish();
                        }
                    });
                }
            } else {

                //카메라 열기
                launchCamera();
            }
        } else if (requestCode == PERMISSIONS_REQUEST_GALLERY_CODE) {
            String[] deniedPermissions = PermissionUtils.getReadImagePermissionArray();

            hasPermission = PermissionUtils.hasPermissions(this, deniedPermissions);
            DebugLog.d("++ onRequestPermissionsResult() hasPermission = " + hasPermission);
            // Whichever way the rationale check goes, a read denial ends in the same storage
            // alert, whose button finishes the activity.
            if (!hasPermission) {
                // 매니패스트에 설정한 permission 요청 결과 메시지
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, deniedPermissions) && !PermissionUtils.verifyPermissions(grantResults)) {
                    String strMessage = getResources().getString(R.string.alert_permission_storage);
                    PermissionUtils.showPermissionSettingAlert(this, getString(R.string.alert_title), strMessage, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            finish();
                        }
                    });
                } else {
                    DebugLog.d(">> permission else");
                    String strMessage = getResources().getString(R.string.alert_permission_storage);
                    PermissionUtils.showPermissionSettingAlert(this, getString(R.string.alert_title), strMessage, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            finish();
                        }
                    });
                }
            } else {
                DebugLog.d(">> ############################## else");
                // initView3 builds a MixedGalleryAdapter only when photoAdapter is null, so
                // clearing it forces a fresh adapter over the now readable photos; its own closing
                // initGalleryPermission call does nothing, because access is granted.
                this.photoAdapter = null;
                initView3(this.thumbnailList);
                RecyclerView.Adapter adapter = this.photoAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void initView3(RecyclerView rv3) {
        DebugLog.d("++ initView() ");
        // Read on every setup run; uploadCount feeds the adapter's setColumns and chooses the
        // single or multi branch in onPhotoSelected.
        uploadCount = getIntent().getIntExtra("key_image_upload_count", 1);
        confirmLayout = findViewById(R.id.gallery_ll_confirm);
        closeView = findViewById(R.id.gallery_tv_close);
        previewImageView = findViewById(R.id.gallery_view);
        selectedCountView = findViewById(R.id.gallery_tv_selected_count);
        // A new empty list is made before the adapter is built, so the adapter receives the same
        // list that loadPhotos fills below.
        this.photoItems = new ArrayList<GalleryItem>();
        hasPermission = PermissionUtils.hasPermissions(this, PermissionUtils.getReadImagePermissionArray());

        DebugLog.d(">> initView hasPermission = " + hasPermission);
        // Without read access the grid is left unbuilt and the permission prompt starts; a grant
        // returns through onRequestPermissionsResult, which calls initView3 again.
        if (!hasPermission) {
            DebugLog.d("-- ########## return initView() hasPermission = " + hasPermission);
            // permission 취득, 퍼미션 관련 메시지 show
            initGalleryPermission();

            return;
        } else {
            loadFolders();
            // The first entry of folderList is the folder shown at start, and onActivityResult
            // later reloads it through currentFolderPath.
            this.currentFolderPath = this.folderList.get(0).getFolderPath();
            if (this.photoAdapter == null) {
                this.photoAdapter = new MixedGalleryAdapter(this, this.photoItems, false);
                ((MixedGalleryAdapter) this.photoAdapter).setPaths(selectedUris);
                ((MixedGalleryAdapter) this.photoAdapter).setColumns(uploadCount);
            }
            loadPhotos(this.currentFolderPath);
            rv3.setHasFixedSize(true);
            rv3.setAdapter(this.photoAdapter);
            // The grid is fixed at 3 columns; spacing comes from photos_list_spacing, with the
            // column count from the photo_list_preview_columns resource.
            rv3.setLayoutManager(new GridLayoutManager(this, 3));
            rv3.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.photos_list_spacing), getResources().getInteger(R.integer.photo_list_preview_columns)));
            // The first preview uses the item at index 1, not 0; with fewer than two items the uri
            // stays empty.
            String uri = "";
            if (this.photoItems.size() > 1 && this.photoItems.get(1) != null) {
                uri = (String) this.photoItems.get(1).getData();
            }
            CommonUtils.loadImage(PreviewImageGalleryActivity.this, uri, previewImageView, null);

            ((MixedGalleryAdapter) this.photoAdapter).setListener(new MixedGalleryAdapter.ImageListener() {
                @Override
                public void onImageSelected(String uri) {
                    DebugLog.d("++ onPhotoSelectListener() uri = " + uri);
                    onPhotoSelected(uri);
                }

                @Override
                public void onClear() {
                    // This hook starts the camera flow; initCameraPermission launches the camera
                    // at once when access is already granted.
                    DebugLog.d("++ onCameraSelectListener()");
                    //카메라 퍼미션 호출
                    initCameraPermission();
                }
            });
            // Resets to the top; the gallery permission call that follows has no effect here,
            // because this branch only runs with read access granted.
            rv3.scrollToPosition(0);

            // 갤러리 접근 퍼미션 요청
            initGalleryPermission();
        }
    }

    @Override
    protected void initEvent2() {
        DebugLog.d("++ initEvent() ");
        // confirmLayout and closeView are looked up in initView3, so it must run before this or
        // these listeners hit null views.
        this.confirmLayout.setOnClickListener(view -> onConfirmClick(view));
        this.closeView.setOnClickListener(view -> onCloseClick(view));
    }

    // 카메라 접근 퍼미션 요청
    private void initCameraPermission() {
        DebugLog.d("QUALETRA", "++ initPermission()");

        // Read and camera access are requested together; both branches below issue the same
        // request, so the rationale check only changes what gets logged.
        String[] deniedPermissions = PermissionUtils.getReadImageCameraPermissionArray();

        if (PermissionUtils.hasPermissions(this, deniedPermissions)) {
            //카메라를 실행
            launchCamera();
        } else {
            // 사용자가 임의로 퍼미션을 거부 했을 경우, 왜 필요한지 설명이 필요함.
            if (PermissionUtils.shouldShowRequestPermissionRationale(this, deniedPermissions)) {
                DebugLog.d("QUALETRA", ">> permission requeired !!!!!!! #########");
                ActivityCompat.requestPermissions(this, deniedPermissions, PERMISSIONS_REQUEST_CODE);
            } else {
                // 안드로이드 시스템으로 퍼미션 요청(requestPermissions)
                ActivityCompat.requestPermissions(this, deniedPermissions, PERMISSIONS_REQUEST_CODE);
            }
        }
    }

    // 갤러리 접근 퍼미션 요청
    private void initGalleryPermission() {
        DebugLog.d("QUALETRA", "++ initPermissionGallery()");
        // With access missing and no rationale due, the system dialog is requested. When a
        // rationale is due, the settings alert is shown instead and its button closes the
        // activity. With access already granted, nothing happens.
        String[] deniedPermissions = PermissionUtils.getReadImagePermissionArray();
        if (!PermissionUtils.hasPermissions(this, deniedPermissions)) {
            if (!PermissionUtils.shouldShowRequestPermissionRationale(this, deniedPermissions)) {
                DebugLog.d(">> !PermissionUtils.shouldShowRequestPermissionRationale");
                DebugLog.d(">> requestPermissions");
                ActivityCompat.requestPermissions(this, deniedPermissions, PERMISSIONS_REQUEST_GALLERY_CODE);
            } else {
                DebugLog.d(">> else  ???");
                String strMessage = getResources().getString(R.string.alert_permission_storage);
                PermissionUtils.showPermissionSettingAlert(this, getString(R.string.alert_title), strMessage, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        finish();
                    }
                });
            }
        }
    }

    //업로드 확인
    private void onConfirmClick(View view) {
        DebugLog.d("++ gallery_tv_confirm() mSelectedUri = " + selectedUri);
        // Multi mode with two or more picks goes to PreviewSelectActivity with the uri list.
        // Otherwise only selectedUri goes to the editor, so multi mode with one pick edits that
        // pick, and zero picks leave selectedUri empty and the click is ignored.
        if (uploadCount > 1 && selectedUris.size() > 1) {
            Intent intent = new Intent(this, PreviewSelectActivity.class);
            Bundle bundle = new Bundle();
            // PreviewSelectActivity reads this list back with getStringArrayListExtra under the
            // same key.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, selectedUris);
            intent.putExtras(bundle);
            startActivityForResult(intent, AppConstants.REQUEST_PREVIEW_SELECT_IMAGE);
        } else {
            if (!TextUtils.isEmpty(selectedUri)) {
                Intent intent = new Intent(this, EditImageActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(selectedUri));
                intent.putExtras(bundle);
                startActivityForResult(intent, AppConstants.REQUEST_EDIT_IMAGE);
            }
        }
    }

    private void onCloseClick(View paramView) {
        DebugLog.d("++ gallery_tv_close");
        onBackPressed();
    }

    /**
     * Case-insensitive linear search that returns the position in selection order, or -1 when the
     * uri is absent or the list is empty. It is used both to toggle a tap and to test afterward
     * whether the tap left the uri selected.
     */
    private int indexOfSelected(String uri) {
        if (this.selectedUris != null && this.selectedUris.size() > 0) {
            for (int i = 0; i < this.selectedUris.size(); i++) {
                if (this.selectedUris.get(i).equalsIgnoreCase(uri))
                    return i;
            }
            return -1;
        }
        return -1;
    }

    private void onPhotoSelected(String paramString) {
        // Multi mode toggles the tapped uri: an unknown uri is appended, and a known one is
        // removed and the rest are renumbered from 1. Example: with picks A, B, C, tapping B
        // leaves A at 1 and moves C from 3 to 2. The adapter then receives the updated list.
        if (this.uploadCount > 1) {
            int index = indexOfSelected(paramString);
            if (index < 0) {
                this.selectedUris.add(paramString);
            } else {
                this.selectedUris.remove(index);
                for (int i = 0; i < this.selectedUris.size(); i++) {
                    String path = this.selectedUris.get(i);
                    for (int j = 0; j < this.photoItems.size(); j++) {
                        if (path.equalsIgnoreCase((String) this.photoItems.get(j).getData())) {
                            this.photoItems.get(j).setSelectedIndex(i + 1);
                            this.photoAdapter.notifyItemChanged(j);
                            DebugLog.d(">> ########### notifyItemChanged j = " + j);
                        }
                    }
                }
            }
            ((MixedGalleryAdapter) this.photoAdapter).setPaths(selectedUris);
        } else if (this.uploadCount == 1) {
            // Single mode clears the number on the previous pick, which selectedUri still holds at
            // this point, before it is replaced below; an uploadCount below 1 skips both branches.
            for (int i = 0; i < this.photoItems.size(); i++) {
                if (this.selectedUri.equalsIgnoreCase((String) this.photoItems.get(i).getData())) {
                    this.photoItems.get(i).setSelectedIndex(0);
                    this.photoAdapter.notifyItemChanged(i);
                    DebugLog.d(">> ########### notifyItemChanged i = " + i);
                }
            }
        }

        // When the tap deselected a photo, the last photo still selected is kept instead.
        if (this.uploadCount > 1 && indexOfSelected(paramString) < 0) {
            this.selectedUri = this.selectedUris.isEmpty() ? "" : this.selectedUris.get(this.selectedUris.size() - 1);
        } else {
            this.selectedUri = paramString;
        }
        // 선택된 이미지 preview
        updateSelectedCount2();
        // The preview follows selectedUri, so deselecting the last pick in multi mode loads an
        // empty uri.
        CommonUtils.loadImage(PreviewImageGalleryActivity.this, this.selectedUri, (ImageView) findViewById(R.id.gallery_view), null);
    }

    private void launchCamera() {
        // tempFile must exist before the capture starts, because onActivityResult reads it. From
        // API 24 the file is shared through the app's FileProvider authority (package name plus
        // .fileprovider), since file uris can't be handed to other apps there; older versions pass
        // a plain file uri.
        tempFile = CommonUtils.createExternalFilesDirImageFile(this);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            DebugLog.d("openFileUpload", "package : " + this.getPackageName());
            String pkgName = this.getPackageName();
            Uri uploadUri = FileProvider.getUriForFile(this, pkgName + ".fileprovider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uploadUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }

        intent.putExtra("return-data", true);
        // Image capture intent를 실행합니다. (요청코드 1001)
        startActivityForResult(intent, AppConstants.REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor result is passed straight back to the caller with its resultCode, and
        // data may be null.
        if (requestCode == AppConstants.REQUEST_EDIT_IMAGE) {
            this.setResult(resultCode, data);
            finish();
        } else if (requestCode == AppConstants.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            DebugLog.d(">> requestCode == CommonConst.REQUEST_CAMERA, resultCode = " + resultCode);
            DebugLog.d("onActivityResult", "mTempFile : " + tempFile);
            // A lost tempFile is reported to Crashlytics and the result is dropped.
            if (tempFile == null) {
                DebugLog.d("-- return mTempFile is null");
                FirebaseCrashlytics.getInstance().recordException(
                        new Throwable("REQUEST_CAMERA mTempFile is null, return")
                );
                return;
            }
            Uri uri = Uri.fromFile(tempFile);
            DebugLog.d("REQUEST_CAMERA", "selectedImageUri : " + uri);
            // The shot is copied into MediaStore, then the current folder is reloaded so it
            // appears in photoItems; the item at index 1 after the reload is taken as the new shot
            // and appended to the picks.
            saveCameraImageFile2(uri);
            DebugLog.d("++ mStrPath = " + this.currentFolderPath);
            loadPhotos(this.currentFolderPath);
            photoAdapter.notifyDataSetChanged();

            String uriStr = (String) this.photoItems.get(1).getData();
            this.selectedUris.add(uriStr);

            //촬영한 이미지 선택되어진 이미지로 날아가게
            for (int i = 0; i < this.selectedUris.size(); i++) {
                // Same renumbering as in onPhotoSelected; the appended shot gets the highest
                // number, e.g. 3 when two photos were already picked.
                String path = this.selectedUris.get(i);
                for (int j = 0; j < this.photoItems.size(); j++) {
                    if (path.equalsIgnoreCase((String) this.photoItems.get(j).getData())) {
                        this.photoItems.get(j).setSelectedIndex(i + 1);
                        this.photoAdapter.notifyItemChanged(j);
                        DebugLog.d(">> ########### notifyItemChanged j = " + j);
                    }
                }
            }
            ((MixedGalleryAdapter) this.photoAdapter).setPaths(selectedUris);
            photoAdapter.notifyDataSetChanged();
            updateSelectedCount2();
            this.selectedUri = uriStr;
            CommonUtils.loadImage(PreviewImageGalleryActivity.this, this.selectedUri, (ImageView) findViewById(R.id.gallery_view), null);
        } else if (requestCode == AppConstants.REQUEST_PREVIEW_SELECT_IMAGE) {
            setResult(resultCode, data);
            finish();
        }
    }


    /**
     * The count badge shows only while something is picked, but its text is set either way, e.g.
     * "2" after two picks and "0" while hidden.
     */
    private void updateSelectedCount2() {
        DebugLog.d("++ updateSelectedCount()");
        if (this.selectedUris != null) {
            if (this.selectedUris.size() > 0) {
                this.selectedCountView.setVisibility(View.VISIBLE);
            } else {
                this.selectedCountView.setVisibility(View.GONE);
            }
            this.selectedCountView.setText(selectedUris.size() + "");
        }
    }

    /**
     * Asks the media scanner to index the given path, with no mime types and no completion
     * callback.
     */
    private void addPicToGallery(String path) {
        DebugLog.d("++ galleryAddPic : " + path);
        //갤러리 스캔 실시
        File file = new File(path);
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, null);
    }

    /**
     * Creates a MediaStore image row and decodes the captured file downsampled toward screen size.
     * It then rotates the image by its EXIF orientation and writes it as JPEG at quality 100 into
     * the row's descriptor. On Q and later the row starts with IS_PENDING 1, so it stays hidden
     * from other apps until it is fully written. Failures in the outer try are only logged.
     */
    @SuppressWarnings("deprecation")
    private void saveCameraImageFile2(Uri uri) {
        DebugLog.d("++ saveCameraImageFile() uri = " + uri);
        BitmapFactory.Options factoryOptions;
        Bitmap rotatedBitmap;
        ContentValues values = new ContentValues();
        // The display name includes the current time in milliseconds, so back-to-back captures get
        // distinct names.
        String fileName = "photo_" + System.currentTimeMillis() + ".png";
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
        }

        ContentResolver contentResolver = getContentResolver();
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Uri insertImageUri = contentResolver.insert(collection, values);


        try {
            // Opens the new row for writing; a null descriptor skips the whole copy and only logs.
            ParcelFileDescriptor pfd = contentResolver.openFileDescriptor(insertImageUri, "w", null);
            if (pfd != null) {
                WindowManager windowManager = getWindowManager();
                @SuppressWarnings("deprecation")
                Display display = windowManager.getDefaultDisplay();

                int deviceWidth = display.getWidth();
                int deviceHeight = display.getHeight();
                factoryOptions = new BitmapFactory.Options();
                factoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

                // bitmap factory
                factoryOptions.inJustDecodeBounds = true;
                // The first pass with inJustDecodeBounds fills outWidth and outHeight without
                // allocating pixels.
                BitmapFactory.decodeFile(uri.getPath(), factoryOptions);

                // image size calculate
                float imageScaleWidth = factoryOptions.outWidth / deviceWidth;
                // Each ratio is integer division of image size by display size. Example: a
                // 4000x3000 shot on a 1080x2340 display gives 3 and 1. The larger ratio, 3, falls
                // into the 2 bucket, so inSampleSize is 2 and the decode is 2000x1500. Ratios of 8
                // or more cap at 8.
                float imageScaleHeight = factoryOptions.outHeight / deviceHeight;

                // bitmap resize scale
                if (imageScaleWidth > imageScaleHeight) {
                    if (imageScaleWidth >= 8.0F) {
                        factoryOptions.inSampleSize = 8;
                    } else if (imageScaleWidth >= 4.0F) {
                        factoryOptions.inSampleSize = 4;
                    } else if (imageScaleWidth >= 2.0F) {
                        factoryOptions.inSampleSize = 2;
                    } else {
                        factoryOptions.inSampleSize = 1;
                    }
                } else {
                    if (imageScaleHeight >= 8.0F) {
                        factoryOptions.inSampleSize = 8;
                    } else if (imageScaleHeight >= 4.0F) {
                        factoryOptions.inSampleSize = 4;
                    } else if (imageScaleHeight >= 2.0F) {
                        factoryOptions.inSampleSize = 2;
                    } else {
                        factoryOptions.inSampleSize = 1;
                    }
                }
                // The second pass decodes the real pixels at the chosen sample size.
                factoryOptions.inJustDecodeBounds = false;

                // make bitmap
                Bitmap bitMap = BitmapFactory.decodeFile(uri.getPath(), factoryOptions);

                //Rotate된 bitmap 생성
                ExifInterface exifInterface = null;
                // BitmapFactory ignores EXIF orientation, so the tag is read from the original
                // file and rotateBitmap turns the pixels upright.
                try {
                    exifInterface = new ExifInterface(uri.getPath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                rotatedBitmap = CommonUtils.rotateBitmap(bitMap, orientation);

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(pfd.getFileDescriptor());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                try {
                    fos.close();

                    // The pending flag is cleared only after the stream closes, so the image
                    // becomes visible only once its bytes are written.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        values.clear();
                        values.put(MediaStore.Images.Media.IS_PENDING, 0);
                        contentResolver.update(insertImageUri, values, null, null);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                addPicToGallery(fileName);
            } else {
                DebugLog.d(">> null");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            DebugLog.d("Woongs", "FileNotFoundException  : " + e.getLocalizedMessage());
        } catch (Exception e) {
            DebugLog.d("Woongs", "FileOutputStream = : " + e.getMessage());
        }

    }
}
