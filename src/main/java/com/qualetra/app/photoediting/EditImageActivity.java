/*
 * Lets the user edit one image and returns the saved file's path. onCreate builds the PhotoEditor
 * on the editor view and wires listeners. It loads the bitmap from the EXTRA_OUTPUT uri and
 * finishes with RESULT_CANCELED if that fails. One horizontal recycler swaps between the tool list
 * and the filter list. Three flags record which panel is open: filter list, crop or pen. Cropping
 * first flattens every edit into the source bitmap. Saving applies any open crop and turns the pen
 * off, then writes a file through PhotoEditor and finishes with its path.
 */
package com.qualetra.app.photoediting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualetra.app.databinding.AddTextDialogBinding;
import com.qualetra.app.databinding.EditImageBinding;
import com.qualetra.app.photoediting.base.BaseActivity;
import com.qualetra.app.photoediting.filters.FilterListener;
import com.qualetra.app.photoediting.filters.FilterViewAdapter;
import com.qualetra.app.photoediting.tools.ToolType;
import com.qualetra.app.photoediting.tools.ToolsAdapter;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.utils.DebugLog;

import java.io.File;
import java.io.InputStream;

import ja.burhanrashid52.photoeditor.OnSaveBitmap;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoFilter;
import ja.burhanrashid52.photoeditor.SaveSettings;

/**
 * 업로드 이미지 편집 화면 (activity_edit_image).
 * <p>
 * 시작 Intent 의 MediaStore.EXTRA_OUTPUT ("output") 으로 편집할 이미지 uri 를 받는다.
 * (경로만 있는 uri, file:// 또는 content://)
 * 도구 목록(ToolsAdapter)에서 필터 / 자르기 / 텍스트 / 지우개를 고르고, 하단 메뉴에서 펜 / 자르기 / 텍스트를 쓴다.
 * 저장하면 편집한 이미지를 파일로 만들고, 그 경로를 결과 Intent 의 data 로 RESULT_OK 와 함께 돌려준다.
 * (PreviewSelectActivity / BaseWebviewActivity 가 data.getData() 로 읽는다. 경로 앞의 "file://" 는 받는 쪽에서 붙인다.)
 */
public class EditImageActivity extends BaseActivity implements ToolsAdapter.ToolSelectListener, FilterListener {

    private static final String TAG = "EditImageActivity";

    private EditImageBinding binding;
    private PhotoEditor photoEditor;

    private ToolsAdapter toolsAdapter;
    private FilterViewAdapter filterAdapter;

    /**
     * Each flag is changed only by showFilter, showCrop or showPen, so onBackPressed and saveImage
     * can tell which panel is open.
     */
    private boolean isFilterVisible = false;
    private boolean isCropVisible = false;
    private boolean isPenVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = EditImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Pinch-scalable text lets added text be resized with two fingers.
        photoEditor = new PhotoEditor.Builder(this, binding.photoEditorView)
                .setPinchTextScalable(true)
                .build();

        toolsAdapter = new ToolsAdapter(this);
        filterAdapter = new FilterViewAdapter(this);
        binding.filterRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Starts with the tool list; showFilter swaps this adapter for the filter list and back.
        binding.filterRecyclerView.setAdapter(toolsAdapter);

        initListeners();

        Bitmap source = loadSourceBitmap();
        if (source == null) {
            DebugLog.e(TAG, "source image is null");
            // Without a source there is nothing to edit, so the caller gets RESULT_CANCELED.
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        binding.photoEditorView.getSource().setImageBitmap(source);
        // Thumbnail 120 px wide with its height kept in proportion: a 1080x1920 source gives 1920
        // * 120 / 1080 = 213 by integer division. The Math.max guards keep a zero width from
        // dividing by zero and a tiny height from giving a zero-height bitmap.
        filterAdapter.setThumbnail(Bitmap.createScaledBitmap(source, 120, Math.max(1, source.getHeight() * 120 / Math.max(1, source.getWidth())), true));

        // Only the editor and tool list show at first; crop view, crop tools and pen colors stay
        // hidden.
        binding.cropImageView.setVisibility(View.GONE);
        binding.cropToolsLayout.setVisibility(View.GONE);
        binding.colorPickerLayout.setVisibility(View.GONE);
    }

    private void initListeners() {
        binding.cancelButton.setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
        binding.saveText.setOnClickListener(v -> saveImage());
        binding.undoImage.setOnClickListener(v -> photoEditor.undo());
        binding.redoImage.setOnClickListener(v -> photoEditor.redo());

        // 하단 메뉴
        binding.editorCropLayout.setOnClickListener(v -> onToolSelected(ToolType.CROP));
        // Shares onToolSelected with the tool list, so both routes open the same panel or dialog.
        binding.editorTextLayout.setOnClickListener(v -> onToolSelected(ToolType.TEXT));
        // Toggles: a tap while the pen is on turns it off and hides the colors.
        binding.editorPenLayout.setOnClickListener(v -> showPen(!isPenVisible));

        // 펜 색상
        binding.colorBlackLayout.setOnClickListener(v -> photoEditor.setBrushColor(Color.BLACK));
        binding.colorWhiteLayout.setOnClickListener(v -> photoEditor.setBrushColor(Color.WHITE));
        binding.colorRedLayout.setOnClickListener(v -> photoEditor.setBrushColor(Color.RED));
        binding.colorYellowLayout.setOnClickListener(v -> photoEditor.setBrushColor(Color.YELLOW));
        binding.colorGreenLayout.setOnClickListener(v -> photoEditor.setBrushColor(Color.GREEN));
        binding.colorBlueLayout.setOnClickListener(v -> photoEditor.setBrushColor(Color.BLUE));
        binding.colorPurpleLayout.setOnClickListener(v -> photoEditor.setBrushColor(Color.MAGENTA));
        binding.colorUndoImage.setOnClickListener(v -> photoEditor.undo());

        // 자르기 도구
        binding.cropFreeLayout.setOnClickListener(v -> binding.cropImageView.clearAspectRatio());
        // The ratio buttons only reshape the crop frame; nothing is cut until applyCrop.
        binding.crop11Layout.setOnClickListener(v -> binding.cropImageView.setAspectRatio(1, 1));
        binding.crop34Layout.setOnClickListener(v -> binding.cropImageView.setAspectRatio(3, 4));
        binding.crop43Layout.setOnClickListener(v -> binding.cropImageView.setAspectRatio(4, 3));
        binding.cropRotateLayout.setOnClickListener(v -> binding.cropImageView.rotateImage(90));
        // Apply replaces the source, while cancel only hides the crop panel.
        binding.cropApplyButton.setOnClickListener(v -> applyCrop());
        binding.cropCancelButton.setOnClickListener(v -> showCrop(false));
    }

    /**
     * EXTRA_OUTPUT 의 uri 로 원본 이미지를 읽는다. scheme 이 없으면 파일 경로로 본다.
     */
    private Bitmap loadSourceBitmap() {
        Uri uri = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // An absent or empty uri counts as no source, so onCreate cancels.
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            return null;
        }
        DebugLog.d(TAG, ">> source uri = " + uri);
        Uri readUri = (uri.getScheme() == null) ? Uri.fromFile(new File(uri.getPath())) : uri;

        InputStream inputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(readUri);
            // Decodes at full size; decodeStream returns null for data it cannot decode, which
            // onCreate treats like a failed read.
            return BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            DebugLog.e(TAG, "source image read error : " + e.getMessage());
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onToolSelected(ToolType toolType) {
        DebugLog.d(TAG, "++ onToolSelected() " + toolType);
        // FILTER, CROP and TEXT open a panel or dialog, while ERASER only switches the brush; any
        // other tool is ignored.
        switch (toolType) {
            case FILTER:
                showFilter(true);
                break;
            case CROP:
                showCrop(true);
                break;
            case TEXT:
                showAddTextDialog();
                break;
            case ERASER:
                photoEditor.brushEraser();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFilterSelected(PhotoFilter photoFilter) {
        DebugLog.d(TAG, "++ onFilterSelected() " + photoFilter);
        // Applied to the editor view; cropping or saving later writes it into the image.
        photoEditor.setFilterEffect(photoFilter);
    }

    /**
     * 도구 목록 자리에 필터 목록을 보이거나 도구 목록으로 되돌린다.
     */
    private void showFilter(boolean isVisible) {
        isFilterVisible = isVisible;
        // Both lists share one recycler, so the tool list and the filter list are never shown
        // together.
        binding.filterRecyclerView.setAdapter(isVisible ? filterAdapter : toolsAdapter);
    }

    private void showPen(boolean isVisible) {
        isPenVisible = isVisible;
        // Brush mode decides whether touches on the editor draw strokes.
        photoEditor.setBrushDrawingMode(isVisible);
        binding.colorPickerLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 자르기 화면: 지금까지 편집한 이미지(필터, 그리기, 텍스트 포함)를 자르기 뷰에 올린다.
     */
    private void showCrop(boolean isVisible) {
        // Hiding brings back the editor, tool list and bottom menu without touching the source, so
        // edits flattened when crop opened stay merged.
        if (!isVisible) {
            isCropVisible = false;
            binding.cropImageView.setVisibility(View.GONE);
            binding.cropToolsLayout.setVisibility(View.GONE);
            binding.photoEditorView.setVisibility(View.VISIBLE);
            binding.filterRecyclerView.setVisibility(View.VISIBLE);
            binding.editorToolsLayout.setVisibility(View.VISIBLE);
            return;
        }

        // Closing the filter list and pen first keeps their flags false while crop is open.
        showFilter(false);
        showPen(false);
        // Asynchronous: the crop panel appears only once the flattened bitmap is ready, and
        // isCropVisible stays false until then.
        photoEditor.saveAsBitmap(new OnSaveBitmap() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                // 편집 내용이 합쳐진 이미지를 원본으로 바꿨으므로 편집 뷰를 초기화한다.
                // (필터는 saveAsBitmap 이 원본에 합치고 필터 뷰를 닫는다. 여기서 다시 켜면 이후 저장이 GL 프레임을 기다린다.)
                binding.photoEditorView.getSource().setImageBitmap(bitmap);
                photoEditor.clearAllViews();

                isCropVisible = true;
                binding.cropImageView.setImageBitmap(bitmap);
                binding.cropImageView.setVisibility(View.VISIBLE);
                binding.cropToolsLayout.setVisibility(View.VISIBLE);
                binding.photoEditorView.setVisibility(View.GONE);
                binding.filterRecyclerView.setVisibility(View.GONE);
                binding.editorToolsLayout.setVisibility(View.GONE);
            }
        });
    }

    private void applyCrop() {
        // Takes the framed area of the flattened image; a null result keeps the source unchanged.
        Bitmap cropped = binding.cropImageView.getCroppedImage();
        if (cropped != null) {
            binding.photoEditorView.getSource().setImageBitmap(cropped);
        }
        // Returns to the editor whether or not a crop was produced.
        showCrop(false);
    }

    /**
     * 텍스트 입력 창 (add_text_dialog). 저장하면 고른 색으로 텍스트를 추가한다.
     */
    private void showAddTextDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final AddTextDialogBinding textBinding = AddTextDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(textBinding.getRoot());

        // A one-element array so the color lambdas can change it; white is used when no color is
        // tapped.
        final int[] textColor = {Color.WHITE};
        textBinding.colorBlackLayout.setOnClickListener(v -> textColor[0] = Color.BLACK);
        textBinding.colorWhiteLayout.setOnClickListener(v -> textColor[0] = Color.WHITE);
        textBinding.colorRedLayout.setOnClickListener(v -> textColor[0] = Color.RED);
        textBinding.colorYellowLayout.setOnClickListener(v -> textColor[0] = Color.YELLOW);
        textBinding.colorGreenLayout.setOnClickListener(v -> textColor[0] = Color.GREEN);
        textBinding.colorBlueLayout.setOnClickListener(v -> textColor[0] = Color.BLUE);
        textBinding.colorPurpleLayout.setOnClickListener(v -> textColor[0] = Color.MAGENTA);

        textBinding.cancelButton.setOnClickListener(v -> dialog.dismiss());
        textBinding.saveText.setOnClickListener(v -> {
            String text = textBinding.addTextEditText.getText().toString();
            // Empty input adds nothing but still closes the dialog.
            if (!TextUtils.isEmpty(text)) {
                photoEditor.addText(text, textColor[0]);
            }
            dialog.dismiss();
        });

        dialog.show();
        if (dialog.getWindow() != null) {
            // Makes the dialog fill the screen instead of wrapping its content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * 편집한 이미지를 파일로 저장하고 결과로 돌려준다.
     */
    private void saveImage() {
        DebugLog.d(TAG, "++ saveImage()");
        // An open crop is applied, not dropped, so the saved image is what the crop frame showed.
        if (isCropVisible) {
            applyCrop();
        }
        // Leaves drawing mode and hides the color panel before the image is written.
        showPen(false);

        // The target file is chosen in the app's external files dir, and PhotoEditor writes into
        // its absolute path.
        File file = CommonUtils.createExternalFilesDirImageFile(this);
        // Stays up until onSuccess or onFailure hides it.
        showLoading("저장 중...");

        // Clearing views empties the editor's added views after saving, and transparency off
        // writes an opaque image.
        SaveSettings saveSettings = new SaveSettings.Builder()
                .setClearViewsEnabled(true)
                .setTransparencyEnabled(false)
                .build();

        photoEditor.saveAsFile(file.getAbsolutePath(), saveSettings, new PhotoEditor.OnSaveListener() {
            @Override
            public void onSuccess(@NonNull String imagePath) {
                DebugLog.d(TAG, ">> saved imagePath = " + imagePath);
                hideLoading();

                Intent intent = new Intent();
                // Uri.parse on a plain path gives a scheme-less uri whose string is the path
                // itself.
                intent.setData(Uri.parse(imagePath));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(@NonNull Exception exception) {
                DebugLog.e(TAG, "save error : " + exception.getMessage());
                hideLoading();
                // The activity stays open after a failed save, so saving can be tried again.
                showMessage("이미지를 저장하지 못했습니다.");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Each press closes one panel, checking crop first, then the filter list, then the pen;
        // only with none open does back cancel the edit.
        if (isCropVisible) {
            showCrop(false);
        } else if (isFilterVisible) {
            showFilter(false);
        } else if (isPenVisible) {
            showPen(false);
        } else {
            setResult(Activity.RESULT_CANCELED);
            super.onBackPressed();
        }
    }
}
