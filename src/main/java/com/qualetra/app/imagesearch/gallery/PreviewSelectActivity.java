/*
 * Shows the images picked in the gallery as a swipeable pager and lets the user open the current
 * one in EditImageActivity. It then returns the possibly edited list. onCreate reads the uri
 * string list from the MediaStore.EXTRA_OUTPUT extra, builds the pager and binds the buttons. An
 * edit result replaces the uri at the current page. Save returns the whole list with RESULT_OK
 * under the same key, while cancel just finishes.
 */
package com.qualetra.app.imagesearch.gallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.qualetra.app.AppConstants;
import com.qualetra.app.BaseActivity;
import com.qualetra.app.R;
import com.qualetra.app.photoediting.EditImageActivity;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.utils.DebugLog;

import java.util.ArrayList;

public class PreviewSelectActivity extends BaseActivity {
    ViewPager2 viewPager;
    PreviewPagerAdapter pagerAdapter;
    ArrayList<String> selectedUris;
    private Button cancelButton;
    private TextView saveView;
    LinearLayout bottomEditLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_select);
        // The list must be read before initView hands it to PreviewPagerAdapter, and bindListeners
        // needs the views that initView finds; a missing extra is only logged.
        selectedUris = getIntent().getStringArrayListExtra(MediaStore.EXTRA_OUTPUT);
        initView();
        bindListeners();
        if (selectedUris == null) {
            DebugLog.d(">> ######################### arraylist null");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == AppConstants.REQUEST_EDIT_IMAGE) {
            // On a successful edit, the uri on the visible page is swapped in place (removed, then
            // inserted at the same index), so the order is kept and only that page rebinds; the
            // new uri comes from the result intent's data.
            if (resultCode == Activity.RESULT_OK) {
                Uri myUri = intent.getData();

                int currentIndex = viewPager.getCurrentItem();
                selectedUris.remove(currentIndex);
                selectedUris.add(currentIndex, myUri.toString());
                pagerAdapter.notifyItemChanged(currentIndex);
            }
        }
    }

    /**
     * Takes dp values for the left and right padding and the gap between pages, each converted to
     * pixels for this display.
     */
    private void setPreviewPadding(int paramInt1, int paramInt2, int paramInt3) {
        paramInt1 = CommonUtils.pixelFromDip(paramInt1, this.activityContext);
        paramInt2 = CommonUtils.pixelFromDip(paramInt2, this.activityContext);
        this.viewPager.setPadding(paramInt1, 0, paramInt2, 0);
        paramInt1 = CommonUtils.pixelFromDip(paramInt3, this.activityContext);
        MarginPageTransformer marginPageTransformer = new MarginPageTransformer(paramInt1);
        this.viewPager.setPageTransformer(marginPageTransformer);
    }

    private void initView() {
        this.bottomEditLayout = findViewById(R.id.preview_ll_bottom_edit);
        this.viewPager = findViewById(R.id.preview_vp_gallery);
        this.pagerAdapter = new PreviewPagerAdapter(this.selectedUris);
        this.cancelButton = findViewById(R.id.bt_cancel);
        this.saveView = findViewById(R.id.imgSave);
        this.viewPager.setAdapter(this.pagerAdapter);
        // Keeps up to 3 pages built on each side of the current one.
        this.viewPager.setOffscreenPageLimit(3);
        int screenWidth = CommonUtils.pixelToDip(CommonUtils.getScreenWidth(activityContext), activityContext);
        DebugLog.d(">> screenWidthDp = " + screenWidth);
        // Padding is 50 dp plus half of any width beyond 360 dp. Example: a 411 dp screen gives
        // (411-360)/2 = 25, so 75 dp per side, while 360 dp or narrower gets 50.
        int padding = 0;
        if (screenWidth > 360) {
            padding = (screenWidth - 360) / 2;
        }
        padding = padding + 50;
        setPreviewPadding(padding, padding, 20);
    }

    private void bindListeners() {
        this.saveView.setOnClickListener(view -> onSaveClick(view));
        this.cancelButton.setOnClickListener(view -> onCancelClick(view));
        this.bottomEditLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                DebugLog.d("++ onClick()");
                // Edits whichever page is showing; with a null list the uri stays empty.
                String uri = "";
                if (selectedUris != null) {
                    uri = selectedUris.get(viewPager.getCurrentItem());
                }
                DebugLog.d(">> preview_vp_gallery.getCurrentItem() = " + viewPager.getCurrentItem());
                DebugLog.d(">> uri = " + uri);
                Intent intent = new Intent(PreviewSelectActivity.this, EditImageActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(uri));
                intent.putExtras(bundle);
                startActivityForResult(intent, AppConstants.REQUEST_EDIT_IMAGE);
            }
        });
    }

    private void onSaveClick(View view) {
        DebugLog.d("++ onClick()");
        Intent intent = new Intent();
        // Sends back the list, including uris replaced by edits, under the key it arrived with.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, selectedUris);
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void onCancelClick(View paramView) {
        DebugLog.d("++ onClick() bt_cancel");
        finish();
    }

}
