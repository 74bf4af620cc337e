/*
 * Runs image detection on one photo and opens the matching search page in the WebView. onCreate
 * reads the photo URI and its saved bitmap size from the launching intent, and finishes at once if
 * no usable URI is found. It then shows a loading animation. onResume uploads the file only while
 * detectImage is still null, and shows the photo dimmed behind the loader. A reply with result
 * code "0000" and at least one region becomes both a JSON result for the caller and a page URL;
 * every other outcome hides the loader or shows a dialog that closes the screen.
 */
package com.qualetra.app.imagesearch;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.qualetra.app.AppConfig;
import com.qualetra.app.R;
import com.qualetra.app.activity.DetailActivity;
import com.qualetra.app.model.imagesearch.DetectImage;
import com.qualetra.app.model.imagesearch.DetectRect;
import com.qualetra.app.model.imagesearch.ImageSearchRequest;
import com.qualetra.app.model.imagesearch.Result;
import com.qualetra.app.utils.ApiClient;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.utils.DebugLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

public class ImageSearchDetectActivity extends DetailActivity {


    /**
     * Pixel size of the photo as saved by the launching screen, read from the
     * "savedBitmapWidth"/"savedBitmapHeight" extras; region coordinates from the server are in
     * this space, so drawRects needs bitmapWidth above zero to get a finite ratio.
     */
    private int bitmapWidth = 0;
    private int bitmapHeight = 0;

    public WebView webView;

    /**
     * Parsed detection reply; once set, onResume returns early, so the upload runs only once for
     * each activity instance.
     */
    private DetectImage detectImage;
    private ArrayList<DetectRect> detectRects;

    private RelativeLayout topLayout;
    private RelativeLayout bottomLayout;

    private ImageView detectImageView;
    private RelativeLayout containerLayout;

    private ImageButton closeButton;

    private ImageView loadingImageView;
    private ImageView loadingBackView;
    private TextView loadingTextView;
    private Drawable loadingBackground = null;

    /**
     * Photo to detect; null after readIntentExtras means there is nothing acceptable to process,
     * and onCreate finishes.
     */
    private Uri outputUri = null;
    /**
     * True only when the URI came from MediaStore.EXTRA_OUTPUT, so a shared photo (EXTRA_STREAM)
     * is never deleted.
     */
    private boolean deleteAfterDetect = false;

    /**
     * Places one selectable button over the centre of each region, mapping bitmap coordinates to
     * view pixels with a single width-based ratio.
     */
    private void drawRects(ArrayList<DetectRect> alRoi) {
        DebugLog.debug("STOREAPP", "++ drawRect() alRoi.size() = " + alRoi.size());

        for (int i = 0; i < alRoi.size(); i++) {
            final DetectRect roi = alRoi.get(i);
            ImageButton imageButton = new ImageButton(this);
            imageButton.setBackgroundResource(R.drawable.trans_background);
            imageButton.setImageResource(R.drawable.selector_btn_image_search_roi);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            int imageWidth = detectImageView.getWidth();
            int imageHeight = detectImageView.getHeight();
            // Example: view width 1080 and bitmapWidth 2160 give ratio 0.5; the same ratio is
            // applied vertically.
            float ratio = (float) imageWidth / (float) bitmapWidth;

            int tempRectWidth = (int) (ratio * roi.getWidth());

            DebugLog.debug("STOREAPP", ">> imageWidth = " + imageWidth);
            DebugLog.debug("STOREAPP", ">> savedBitmapWidth = " + bitmapWidth);
            DebugLog.debug("STOREAPP", ">> ratio = " + ratio);
            DebugLog.debug("STOREAPP", ">> tempRectWidth = " + tempRectWidth);

            // The bitmap is scaled to the view width and centered vertically
            int tempBitmapHeight = (int) (ratio * bitmapHeight);
            // Example: view height 1200 and bitmapHeight 1600 scale to 800, leaving topMargin
            // (1200 - 800) / 2 = 200.
            int topMargin = (imageHeight - tempBitmapHeight) / 2;

            // Region centre: with ratio 0.5, x 400 and width 200 give 200 + 50 = 250; y 300 and
            // height 100 give 150 + 25 + 200 = 375 for yPos.
            int xPos = (int) ((ratio * roi.getX()) + ((ratio * roi.getWidth()) / 2));
            int yPos = (int) ((ratio * roi.getY()) + ((ratio * roi.getHeight()) / 2)) + topMargin;

            int btnSizePx = CommonUtils.pixelFromDip(28.0f, this);

            // The left and top margins are the centre minus the 28dp size, so the button is offset
            // up and left by that amount.
            int btnMarginTop = yPos - btnSizePx;
            int btnMarginLeft = xPos - btnSizePx;
            layoutParams.setMargins(btnMarginLeft, btnMarginTop, 0, 0);

            // The button id is the region's index in alRoi, which the click log reports.
            imageButton.setId(i);

            // The button is inserted at index 0 and then brought to the front, so it ends up drawn
            // above the other children.
            containerLayout.addView(imageButton, 0, layoutParams);
            imageButton.bringToFront();

            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DebugLog.debug("STOREAPP", "++ onClick() id = " + v.getId());
                    // Deselecting every ImageButton in the container first keeps at most one
                    // region selected at a time.
                    clearSelection();
                    v.setSelected(true);
                }

                private void clearSelection() {
                    if (containerLayout != null && containerLayout.getChildCount() > 0) {
                        for (int i = 0; i < containerLayout.getChildCount(); i++) {
                            View childView = containerLayout.getChildAt(i);
                            if (childView instanceof ImageButton) {
                                childView.setSelected(false);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Chooses the photo source: a capture target (EXTRA_OUTPUT) is taken first; otherwise a shared
     * stream (EXTRA_STREAM) is used, unless it points inside this app's data directory.
     */
    private void readIntentExtras() {
        // getExtras() is dereferenced directly, so the launching intent is expected to carry an
        // extras bundle.
        this.outputUri = getIntent().getExtras().getParcelable(MediaStore.EXTRA_OUTPUT);
        deleteAfterDetect = outputUri != null;

        bitmapWidth = getIntent().getIntExtra("savedBitmapWidth", 0);
        bitmapHeight = getIntent().getIntExtra("savedBitmapHeight", 0);

        DebugLog.debug(">> ############### savedBitmapWidth = " + bitmapWidth);
        DebugLog.debug(">> ############### savedBitmapHeight = " + bitmapHeight);

        if (outputUri == null) {
            Intent mIntent = getIntent();

            this.outputUri = mIntent.getParcelableExtra(Intent.EXTRA_STREAM);

            bitmapWidth = mIntent.getIntExtra("savedBitmapWidth", 0);
            bitmapHeight = mIntent.getIntExtra("savedBitmapHeight", 0);

            DebugLog.debug(">> ############### extra_stream uri = " + outputUri);

            // A shared path inside the app's own data directory is rejected by clearing the URI,
            // which makes onCreate finish.
            if (outputUri != null && isInAppDataDir(CommonUtils.getPath(this, outputUri))) {
                this.outputUri = null;
            }
        }
    }

    /**
     * Compares canonical paths, so symlinks and ".." segments are resolved before the prefix test;
     * null gives false.
     */
    private boolean isInAppDataDir(String path) {
        if (path == null) {
            return false;
        }
        try {
            // The appended separator keeps a sibling directory whose name merely starts with the
            // data directory name from matching.
            String base = new File(getApplicationInfo().dataDir).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // If either path cannot be resolved, it is treated as inside the data directory, so
            // the URI is rejected.
            return true;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_image_search_detect;
    }

    @Override
    protected void initView2() {

        webView = (WebView) findViewById(R.id.webview);

        topLayout = (RelativeLayout) findViewById(R.id.search_rl_top);
        bottomLayout = (RelativeLayout) findViewById(R.id.search_rl_bottom);

        detectImageView = (ImageView) findViewById(R.id.search_iv_detect);
        containerLayout = (RelativeLayout) findViewById(R.id.search_rl_container);

        closeButton = (ImageButton) findViewById(R.id.search_ib_close);

        loadingImageView = (ImageView) findViewById(R.id.search_iv_loading);
        loadingBackView = (ImageView) findViewById(R.id.search_iv_loading_back);
        loadingTextView = (TextView) findViewById(R.id.search_tv_loading_text);

        onDetectedJsonIntent();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.debug("++ onClick() search_bt_confirm");
                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The shared ImageLoader is resumed before this screen displays its photo through it.
        ImageLoader.getInstance().resume();

        readIntentExtras();
        // Views are never bound when there is no URI, so finish() must return before initView2
        // runs.
        if (outputUri == null) {
            finish();
            return;
        }
        initView2();
        setUpWebView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    /**
     * Starts detection and shows the photo on the first resume only; the early return relies on
     * detectImage being set by the success callback.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (detectImage != null) {
            return;
        }
        // Both caches are cleared so a photo at a reused path is not served stale.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();

        if (CommonUtils.getPath(this, outputUri) == null) {
            finish();
            return;
        }
        // The upload starts before the preview is displayed; the two run independently.
        requestDetection();

        DebugLog.debug("STOREAPP", ">> uri = " + outputUri.toString());
        String realPath = CommonUtils.getPath(this, outputUri);
        DebugLog.debug("STOREAPP", ">> uri realPath = " + realPath.toString());

        // The preview is neither cached on disk nor in memory and is subsampled by powers of two
        // to limit memory use.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();

        detectImageView.setAdjustViewBounds(true);
        detectImageView.setAlpha(0.7f);

        ImageLoader.getInstance().displayImage("file://" + realPath, detectImageView, options,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        DebugLog.debug("STOREAPP", ">> onLoadingStarted = s " + s);
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        DebugLog.debug("STOREAPP", ">> onLoadingFailed = failReason " + failReason.toString());
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                        DebugLog.debug("STOREAPP", ">> onLoadingComplete = s " + s);

                        ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);

                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        DebugLog.debug("STOREAPP", ">> onLoadingCancelled = s " + s);
                    }
                });
    }

    @Override
    protected void onDetectedJsonIntent() {

        loadingImageView.setBackgroundResource(R.drawable.ssf_loading);
        loadingBackground = loadingImageView.getBackground();

        if (loadingBackground != null) {
            if (loadingBackground instanceof Animatable) {
                ((Animatable) loadingBackground).start();
            }
        }

        loadingImageView.setVisibility(View.VISIBLE);
        loadingBackView.setVisibility(View.VISIBLE);
        loadingTextView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPageReady() {
        if (loadingBackground != null) {
            if (loadingBackground instanceof Animatable) {
                ((Animatable) loadingBackground).stop();
            }
            loadingImageView.setBackgroundResource(R.drawable.trans_background);
        }

        detectImageView.setVisibility(View.GONE);
        containerLayout.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        topLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);

        loadingImageView.setVisibility(View.GONE);
        loadingBackView.setVisibility(View.GONE);
        loadingTextView.setVisibility(View.GONE);
    }

    /**
     * Uploads the photo and routes the reply: result code "0000" with a non-null result and a
     * region count above zero opens the search page; any other parsed reply shows the failure
     * dialog.
     */
    private void requestDetection() {
        final String imagePath = CommonUtils.getPath(this, this.outputUri);
        CommonUtils.requestImageDetecting(this, new File(imagePath), new ApiClient.ImageDetectCallback() {
            @Override
            public void onSuccess(Context context, int httpStatusCode, String response) {

                DebugLog.debug("STOREAPP", "++ onSuccess : " + response);

                Gson gson = new Gson();
                // If Gson returns null, no branch below runs and no dialog is shown.
                detectImage = gson.fromJson(response, DetectImage.class);

                if (detectImage != null) {
                    DebugLog.debug("STOREAPP", ">> if(detectImage != null ) {");
                    if (detectImage.getResultCd().equalsIgnoreCase("0000")) {

                        DebugLog.debug("STOREAPP", ">> DetectImage.DETECT_IMAGE_CODE_SUCCESS");
                        if (detectImage.getResult() != null) {
                            Result result = detectImage.getResult();


                            if (result.getNumofroi() > 0) {
                                detectRects = result.getRoi();
                                openSearchResult();
                                DebugLog.debug("STOREAPP", "####################### end network ");
                            } else {
                                showFailDialog();
                            }

                        } else {
                            showFailDialog();
                        }
                    } else {
                        showFailDialog();
                    }
                }

                // Deletion happens after any onSuccess reply, whatever its result code, and never
                // in onError.
                if (deleteAfterDetect) {
                    deleteImageFile(imagePath);
                }
            }

            @Override
            public void onSuccessJson(Context context, int httpStatusCode, JSONObject responseJson) {
                DebugLog.debug("STOREAPP", "++ onSuccessJson : " + responseJson);
            }

            @Override
            public void onError(Context context, int httpStatusCode, String response) {
                DebugLog.debug("STOREAPP", "++ onError : " + response);
                // The loader is hidden before the dialog so the dialog is not covered by the
                // overlay.
                onPageReady();
                showFailDialog();
            }

            private void showFailDialog() {
                String message = getString(R.string.image_search_detect_fail);
                String confirm = getString(R.string.confirm);

                // The dialog is skipped when the activity is already finishing, which avoids
                // showing a window for a closing screen.
                if (!isFinishing()) {
                    showAlertDialog(getString(R.string.alert_title), message, confirm, false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                }
            }
        });
    }

    private void loadWebUrl(String url) {
        // The WebView is looked up again here, so this call does not depend on initView2 having
        // set the field.
        webView = ((WebView) findViewById(R.id.webview));
        webView.loadUrl(toHostUrl(url));
    }

    /**
     * Builds the caller's result and the page URL from the reply; only the first region goes into
     * the JSON request, while the URL lists every region.
     */
    private void openSearchResult() {
        DetectRect temp = detectRects.get(0);
        try {
            Gson gson = new Gson();

            ImageSearchRequest request = new ImageSearchRequest();
            request.setImgId(detectImage.getImgId());
            request.setRoi(temp);
            request.setNeck(detectImage.getResult().getNeck());
            request.setTop(detectImage.getResult().getTop());
            request.setBottom(detectImage.getResult().getBottom());

            String jsonString = gson.toJson(request);

            DebugLog.debug(">> ############# \n\n " + jsonString);
            // the caller hands the detected JSON to the page (imageSearchForApp) when this screen closes
            setResult(RESULT_OK, new Intent().putExtra("DETECTED_JSON", jsonString));

            String pageUrl = AppConfig.getHostHttpsUrl() + "/public/search/imgsearch/view";

            // Example: regions (10,20,30,40, class 1) and (5,6,7,8, class 2) produce
            // "&roi=10_20_30_40_1|5_6_7_8_2", with "|" separating regions and "_" separating
            // fields.
            pageUrl += "?imgId=" + detectImage.getImgId();
            if (detectRects.size() > 0) {
                for (int i = 0; i < detectRects.size(); i++) {
                    if (i == 0) pageUrl += "&roi=";
                    else pageUrl += "|";
                    pageUrl += detectRects.get(i).getX() + "_";
                    pageUrl += detectRects.get(i).getY() + "_";
                    pageUrl += detectRects.get(i).getWidth() + "_";
                    pageUrl += detectRects.get(i).getHeight() + "_";
                    pageUrl += detectRects.get(i).getClassIdx();
                }
            }

            // The neck, top and bottom boxes follow as x_y_width_height, with no class index.
            pageUrl += "&neck=" + detectImage.getResult().getNeck().getX();
            pageUrl += "_" + detectImage.getResult().getNeck().getY();
            pageUrl += "_" + detectImage.getResult().getNeck().getWidth();
            pageUrl += "_" + detectImage.getResult().getNeck().getHeight();

            pageUrl += "&top=" + detectImage.getResult().getTop().getX();
            pageUrl += "_" + detectImage.getResult().getTop().getY();
            pageUrl += "_" + detectImage.getResult().getTop().getWidth();
            pageUrl += "_" + detectImage.getResult().getTop().getHeight();

            pageUrl += "&bottom=" + detectImage.getResult().getBottom().getX();
            pageUrl += "_" + detectImage.getResult().getBottom().getY();
            pageUrl += "_" + detectImage.getResult().getBottom().getWidth();
            pageUrl += "_" + detectImage.getResult().getBottom().getHeight();

            loadWebUrl(pageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rescans the external storage root so that media listings drop a deleted file.
     */
    public void scanExternalStorage() {
        DebugLog.error("-->", " >= 14");
        MediaScannerConnection.scanFile(this, new String[]{Environment.getExternalStorageDirectory().toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        DebugLog.error("ExternalStorage", "Scanned " + path + ":");
                        DebugLog.error("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    /**
     * Deletes the file only if it exists and rescans only when the deletion succeeds; exceptions
     * are printed rather than passed on.
     */
    public void deleteImageFile(String filePath) {
        try {

            File file = new File(filePath);
            if (file.exists()) {    //파일이 존재하면
                if (file.delete()) {
                    DebugLog.error("-->", "file Deleted :" + filePath);
                    scanExternalStorage();
                } else {
                    DebugLog.error("-->", "file not Deleted :" + filePath);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
