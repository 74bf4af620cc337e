/*
 * Binds the activity_edit_image layout to typed references so callers can reach each child view
 * without doing their own lookups. Callers either inflate the layout through one of the inflate
 * methods, which pass the new root on to bind, or call bind directly on a root that is already
 * inflated. bind looks up every required child by resource ID in a fixed order. It stops at the
 * first one that is missing and throws a NullPointerException naming that ID; otherwise it hands
 * every view to the private constructor. The resulting object only stores those references in
 * final fields and adds no behavior beyond returning the root.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.qualetra.app.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * Holds one final field for each bound view, and none of them is null once the object exists. The
 * constructor is private, so instances come only from bind, directly or through inflate.
 */
public final class EditImageBinding implements ViewBinding {
  /**
   * The outermost view of the layout. The same object is also exposed as rootLayout, because bind
   * casts the root rather than searching for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.bt_cancel, the first ID bind checks. If the layout is missing several views,
   * this one is reported first when it is among them.
   */
  @NonNull
  public final Button cancelButton;

  /**
   * Bound from R.id.color_iv_undo, which is a different view from undoImage, bound from
   * R.id.imgUndo.
   */
  @NonNull
  public final ImageView colorUndoImage;

  @NonNull
  public final LinearLayout colorBlackLayout;

  @NonNull
  public final LinearLayout colorBlueLayout;

  @NonNull
  public final LinearLayout colorGreenLayout;

  @NonNull
  public final LinearLayout colorPurpleLayout;

  @NonNull
  public final LinearLayout colorRedLayout;

  @NonNull
  public final LinearLayout colorWhiteLayout;

  @NonNull
  public final LinearLayout colorYellowLayout;

  @NonNull
  public final ImageButton cropApplyButton;

  @NonNull
  public final ImageButton cropCancelButton;

  /**
   * The cropper widget from the canhub library, bound from R.id.cropImageView. The view under that
   * ID must be this class or a subclass, or the typed lookup in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final CropImageView cropImageView;

  /**
   * Bound from R.id.crop_ll_11. The digits in this name and in crop34Layout and crop43Layout
   * follow their IDs as they stand.
   */
  @NonNull
  public final LinearLayout crop11Layout;

  @NonNull
  public final LinearLayout crop34Layout;

  @NonNull
  public final LinearLayout crop43Layout;

  @NonNull
  public final LinearLayout cropFreeLayout;

  @NonNull
  public final LinearLayout cropRotateLayout;

  @NonNull
  public final LinearLayout editorCropLayout;

  @NonNull
  public final LinearLayout editorPenLayout;

  @NonNull
  public final LinearLayout editorStickerLayout;

  @NonNull
  public final LinearLayout editorTextLayout;

  @NonNull
  public final Guideline guideline;

  /**
   * imageView10 through imageView12 come before imageView7 and imageView9 here, in bind and in the
   * constructor, following the textual order of their IDs.
   */
  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView cameraImage;

  @NonNull
  public final ImageView galleryImage;

  @NonNull
  public final ImageView redoImage;

  /**
   * Bound from R.id.imgSave but typed as TextView, so the view under that ID must be a TextView
   * even though its ID is named like the ImageView IDs beside it.
   */
  @NonNull
  public final TextView saveText;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ImageView undoImage;

  @NonNull
  public final ImageView cropIcon;

  @NonNull
  public final ImageView penIcon;

  @NonNull
  public final ImageView stickerIcon;

  @NonNull
  public final ImageView textIcon;

  /**
   * Bound from R.id.ll_ColorPicker; the capital letters in that ID must match exactly for the
   * lookup to succeed.
   */
  @NonNull
  public final LinearLayout colorPickerLayout;

  @NonNull
  public final LinearLayout editorToolsLayout;

  /**
   * Bound from R.id.llGnb and typed as RelativeLayout, as cropToolsLayout is; the field name keeps
   * the ID's wording as it stands.
   */
  @NonNull
  public final RelativeLayout gnbLayout;

  /**
   * The editor view from the photoeditor library, bound from R.id.photoEditorView under the same
   * class rule as cropImageView.
   */
  @NonNull
  public final PhotoEditorView photoEditorView;

  @NonNull
  public final RelativeLayout cropToolsLayout;

  /**
   * Never looked up by ID. bind assigns the root view itself here, so this is always the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView filterRecyclerView;

  /**
   * text10 through text12 come before text8 and text9 for the same textual ID order as the
   * imageView fields.
   */
  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView text12;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView text9;

  /**
   * Bound from R.id.view4 and typed as plain View, so any view class under that ID satisfies the
   * lookup.
   */
  @NonNull
  public final View separatorView;

  /**
   * Only stores the references and does no checks of its own; it relies on bind having already
   * rejected any missing view. Many parameters share a type, so a swapped argument in the call
   * from bind would still compile and would bind the wrong views.
   */
  private EditImageBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull ImageView colorUndoImage, @NonNull LinearLayout colorBlackLayout,
      @NonNull LinearLayout colorBlueLayout, @NonNull LinearLayout colorGreenLayout,
      @NonNull LinearLayout colorPurpleLayout, @NonNull LinearLayout colorRedLayout,
      @NonNull LinearLayout colorWhiteLayout, @NonNull LinearLayout colorYellowLayout,
      @NonNull ImageButton cropApplyButton, @NonNull ImageButton cropCancelButton,
      @NonNull CropImageView cropImageView, @NonNull LinearLayout crop11Layout,
      @NonNull LinearLayout crop34Layout, @NonNull LinearLayout crop43Layout,
      @NonNull LinearLayout cropFreeLayout, @NonNull LinearLayout cropRotateLayout,
      @NonNull LinearLayout editorCropLayout, @NonNull LinearLayout editorPenLayout,
      @NonNull LinearLayout editorStickerLayout, @NonNull LinearLayout editorTextLayout,
      @NonNull Guideline guideline, @NonNull ImageView imageView10, @NonNull ImageView imageView11,
      @NonNull ImageView imageView12, @NonNull ImageView imageView7, @NonNull ImageView imageView9,
      @NonNull ImageView cameraImage, @NonNull ImageView galleryImage, @NonNull ImageView redoImage,
      @NonNull TextView saveText, @NonNull ImageView shareImage, @NonNull ImageView undoImage,
      @NonNull ImageView cropIcon, @NonNull ImageView penIcon, @NonNull ImageView stickerIcon,
      @NonNull ImageView textIcon, @NonNull LinearLayout colorPickerLayout,
      @NonNull LinearLayout editorToolsLayout, @NonNull RelativeLayout gnbLayout,
      @NonNull PhotoEditorView photoEditorView, @NonNull RelativeLayout cropToolsLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView filterRecyclerView,
      @NonNull TextView text10, @NonNull TextView text11, @NonNull TextView text12,
      @NonNull TextView text8, @NonNull TextView text9, @NonNull View separatorView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.colorUndoImage = colorUndoImage;
    this.colorBlackLayout = colorBlackLayout;
    this.colorBlueLayout = colorBlueLayout;
    this.colorGreenLayout = colorGreenLayout;
    this.colorPurpleLayout = colorPurpleLayout;
    this.colorRedLayout = colorRedLayout;
    this.colorWhiteLayout = colorWhiteLayout;
    this.colorYellowLayout = colorYellowLayout;
    this.cropApplyButton = cropApplyButton;
    this.cropCancelButton = cropCancelButton;
    this.cropImageView = cropImageView;
    this.crop11Layout = crop11Layout;
    this.crop34Layout = crop34Layout;
    this.crop43Layout = crop43Layout;
    this.cropFreeLayout = cropFreeLayout;
    this.cropRotateLayout = cropRotateLayout;
    this.editorCropLayout = editorCropLayout;
    this.editorPenLayout = editorPenLayout;
    this.editorStickerLayout = editorStickerLayout;
    this.editorTextLayout = editorTextLayout;
    this.guideline = guideline;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView7 = imageView7;
    this.imageView9 = imageView9;
    this.cameraImage = cameraImage;
    this.galleryImage = galleryImage;
    this.redoImage = redoImage;
    this.saveText = saveText;
    this.shareImage = shareImage;
    this.undoImage = undoImage;
    this.cropIcon = cropIcon;
    this.penIcon = penIcon;
    this.stickerIcon = stickerIcon;
    this.textIcon = textIcon;
    this.colorPickerLayout = colorPickerLayout;
    this.editorToolsLayout = editorToolsLayout;
    this.gnbLayout = gnbLayout;
    this.photoEditorView = photoEditorView;
    this.cropToolsLayout = cropToolsLayout;
    this.rootLayout = rootLayout;
    this.filterRecyclerView = filterRecyclerView;
    this.text10 = text10;
    this.text11 = text11;
    this.text12 = text12;
    this.text8 = text8;
    this.text9 = text9;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root unchanged. The ConstraintLayout return type narrows the View that
    // the ViewBinding interface declares.
    return rootView;
  }

  @NonNull
  public static EditImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root and not
    // the parent. A non-null parent still supplies the layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_edit_image, parent, false);
    // Attaching is done by hand instead. This requires a non-null parent whenever attachToParent
    // is true, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still throws even when the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, because it is cast to one for rootLayout and for the
   * constructor. If it is not, a ClassCastException is raised, but only once every lookup before
   * that cast has succeeded.
   */
  @NonNull
  public static EditImageBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one breaks out and its ID is reported.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error code after the block, with id still holding the ID that failed. Reaching the return
    // means every view was found.
    missingId: {
      id = R.id.bt_cancel;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // ID. The result is cast to the declared type, so a view of another class under this ID
      // throws a ClassCastException instead of taking the missing-view path.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.color_iv_undo;
      ImageView colorUndoImage = ViewBindings.findChildViewById(rootView, id);
      if (colorUndoImage == null) {
        break missingId;
      }

      id = R.id.color_ll_black;
      LinearLayout colorBlackLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorBlackLayout == null) {
        break missingId;
      }

      id = R.id.color_ll_blue;
      LinearLayout colorBlueLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorBlueLayout == null) {
        break missingId;
      }

      id = R.id.color_ll_green;
      LinearLayout colorGreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorGreenLayout == null) {
        break missingId;
      }

      id = R.id.color_ll_purple;
      LinearLayout colorPurpleLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorPurpleLayout == null) {
        break missingId;
      }

      id = R.id.color_ll_red;
      LinearLayout colorRedLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorRedLayout == null) {
        break missingId;
      }

      id = R.id.color_ll_white;
      LinearLayout colorWhiteLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorWhiteLayout == null) {
        break missingId;
      }

      id = R.id.color_ll_yellow;
      LinearLayout colorYellowLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorYellowLayout == null) {
        break missingId;
      }

      // The two crop buttons are ImageButtons, not plain ImageViews, so the layout must declare
      // them with that class or a subclass.
      id = R.id.crop_apply_btn;
      ImageButton cropApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (cropApplyButton == null) {
        break missingId;
      }

      id = R.id.crop_cancel_btn;
      ImageButton cropCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cropCancelButton == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.crop_ll_11;
      LinearLayout crop11Layout = ViewBindings.findChildViewById(rootView, id);
      if (crop11Layout == null) {
        break missingId;
      }

      id = R.id.crop_ll_34;
      LinearLayout crop34Layout = ViewBindings.findChildViewById(rootView, id);
      if (crop34Layout == null) {
        break missingId;
      }

      id = R.id.crop_ll_43;
      LinearLayout crop43Layout = ViewBindings.findChildViewById(rootView, id);
      if (crop43Layout == null) {
        break missingId;
      }

      id = R.id.crop_ll_free;
      LinearLayout cropFreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (cropFreeLayout == null) {
        break missingId;
      }

      id = R.id.crop_ll_rotate;
      LinearLayout cropRotateLayout = ViewBindings.findChildViewById(rootView, id);
      if (cropRotateLayout == null) {
        break missingId;
      }

      id = R.id.editor_ll_crop;
      LinearLayout editorCropLayout = ViewBindings.findChildViewById(rootView, id);
      if (editorCropLayout == null) {
        break missingId;
      }

      id = R.id.editor_ll_pen;
      LinearLayout editorPenLayout = ViewBindings.findChildViewById(rootView, id);
      if (editorPenLayout == null) {
        break missingId;
      }

      id = R.id.editor_ll_sticker;
      LinearLayout editorStickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (editorStickerLayout == null) {
        break missingId;
      }

      id = R.id.editor_ll_text;
      LinearLayout editorTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editorTextLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.imgCamera;
      ImageView cameraImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraImage == null) {
        break missingId;
      }

      id = R.id.imgGallery;
      ImageView galleryImage = ViewBindings.findChildViewById(rootView, id);
      if (galleryImage == null) {
        break missingId;
      }

      id = R.id.imgRedo;
      ImageView redoImage = ViewBindings.findChildViewById(rootView, id);
      if (redoImage == null) {
        break missingId;
      }

      id = R.id.imgSave;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.imgUndo;
      ImageView undoImage = ViewBindings.findChildViewById(rootView, id);
      if (undoImage == null) {
        break missingId;
      }

      id = R.id.iv_crop;
      ImageView cropIcon = ViewBindings.findChildViewById(rootView, id);
      if (cropIcon == null) {
        break missingId;
      }

      id = R.id.iv_pen;
      ImageView penIcon = ViewBindings.findChildViewById(rootView, id);
      if (penIcon == null) {
        break missingId;
      }

      id = R.id.iv_sticker;
      ImageView stickerIcon = ViewBindings.findChildViewById(rootView, id);
      if (stickerIcon == null) {
        break missingId;
      }

      id = R.id.iv_text;
      ImageView textIcon = ViewBindings.findChildViewById(rootView, id);
      if (textIcon == null) {
        break missingId;
      }

      id = R.id.ll_ColorPicker;
      LinearLayout colorPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerLayout == null) {
        break missingId;
      }

      id = R.id.llEditorTools;
      LinearLayout editorToolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (editorToolsLayout == null) {
        break missingId;
      }

      id = R.id.llGnb;
      RelativeLayout gnbLayout = ViewBindings.findChildViewById(rootView, id);
      if (gnbLayout == null) {
        break missingId;
      }

      id = R.id.photoEditorView;
      PhotoEditorView photoEditorView = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorView == null) {
        break missingId;
      }

      id = R.id.rlCropTools;
      RelativeLayout cropToolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cropToolsLayout == null) {
        break missingId;
      }

      // Taken as is rather than looked up, because the lookups only cover views beneath the root.
      // This cast sits between lookups: a view missing before it is reported ahead of a wrong root
      // type, and a view missing after it is reported only if the cast succeeds.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rvFilterView;
      RecyclerView filterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView text10 = ViewBindings.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView text11 = ViewBindings.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView text12 = ViewBindings.findChildViewById(rootView, id);
      if (text12 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView text8 = ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView text9 = ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      // The last lookup. Reordering these blocks changes which ID is reported when several views
      // are missing, but not whether binding fails.
      id = R.id.view4;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // Passes the views in the constructor's exact parameter order. rootView reaches the object
      // twice, once cast here and once as rootLayout.
      return new EditImageBinding((ConstraintLayout) rootView, cancelButton, colorUndoImage,
          colorBlackLayout, colorBlueLayout, colorGreenLayout, colorPurpleLayout, colorRedLayout,
          colorWhiteLayout, colorYellowLayout, cropApplyButton, cropCancelButton, cropImageView,
          crop11Layout, crop34Layout, crop43Layout, cropFreeLayout, cropRotateLayout,
          editorCropLayout, editorPenLayout, editorStickerLayout, editorTextLayout, guideline,
          imageView10, imageView11, imageView12, imageView7, imageView9, cameraImage, galleryImage,
          redoImage, saveText, shareImage, undoImage, cropIcon, penIcon, stickerIcon, textIcon,
          colorPickerLayout, editorToolsLayout, gnbLayout, photoEditorView, cropToolsLayout,
          rootLayout, filterRecyclerView, text10, text11, text12, text8, text9, separatorView);
    }
    // Turns the numeric ID left in id into its resource name, of the form package:type/entry. For
    // example, if color_ll_blue were missing, the name would end in id/color_ll_blue.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name. Throwing at bind time means the
    // failure shows up immediately, not later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
