package com.qualetra.app.imagesearch.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.BaseActivity;
import com.qualetra.app.R;
import com.qualetra.app.imagesearch.gallery.viewholder.GalleryItem;
import com.qualetra.app.utils.DebugLog;
import com.qualetra.app.utils.MediaStorageUtils;

import java.util.ArrayList;

import com.qualetra.app.imagesearch.gallery.model.FolderInfo;
import com.qualetra.app.imagesearch.gallery.model.ImageInfo;

/**
 * 기능 : 갤러리
 *
 */
public class ImageGalleryActivity extends BaseActivity {

    /**
     * Sentinel folder path for the "all images" entry; loadPhotos matches it case-insensitively
     * and loads every image instead of querying a single folder.
     */
    private static final String CONST_GALLERY_ALL_FOLDER_LIST = "allfolderlist";

    protected RecyclerView thumbnailList = null;
    private ImageView closeButton = null;

    private PopupWindow folderPopup = null;
    private LinearLayout folderLayout = null;

    private RelativeLayout titleLayout = null;
    private TextView folderNameView = null;

    /**
     * The same list instance is given to the adapter in initView3 and is cleared and refilled by
     * loadPhotos rather than replaced, so notifyDataSetChanged is enough to refresh the grid.
     */
    protected ArrayList<GalleryItem>		photoItems;				// 선택된 폴더의 이미지 리스트

    protected RecyclerView.Adapter photoAdapter = null;
    /**
     * After loadFolders, index 0 always holds the synthetic all-images entry, followed by the
     * folders from MediaStorageUtils.
     */
    protected ArrayList<FolderInfo>		folderList;

    private RecyclerView folderRecyclerView = null;
    private View folderView = null;
    private ImageView folderArrowView = null;

    protected String 		currentFolderPath = "";

    /**
     * Layout id used by onCreate; subclasses can override it to supply another layout.
     */
    protected int getLayoutResId() {
        return R.layout.activity_image_gallery;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

        // Views must be found before initView3 and the event setup run, because those methods
        // dereference these fields.
        thumbnailList = (RecyclerView) findViewById(R.id.gallery_rv_thumbnail);
        titleLayout = (RelativeLayout) findViewById(R.id.gallery_rl_title);
        closeButton = (ImageView) findViewById(R.id.gallery_iv_close);
        folderNameView = (TextView) findViewById(R.id.gallery_tv_foldername);
        folderArrowView = (ImageView) findViewById(R.id.gallery_iv_folder_arrow);

        // initView3 also fills folderList, which the folder popup reads later when it is opened.
        initView3(thumbnailList);
        initEvent2();

        initFolderButton();
    }

    private void initFolderButton() {

        LinearLayout layTitle = findViewById(R.id.gallery_ll_folder);
        layTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The folder area toggles the popup: a second tap while it is showing closes it
                // through onBackPressed, which also resets the arrow icon.
                if (folderPopup != null && folderPopup.isShowing()) {
                    onBackPressed();
                } else {
                    // A new content view and popup are built on each opening, so the list always
                    // reflects the current folderList.
                    folderView = getLayoutInflater().inflate(R.layout.layout_gallery_folder, null);
                    initGalleryFolder2();
                    folderPopup = new PopupWindow(ImageGalleryActivity.this);

                    folderPopup.setOutsideTouchable(true); // touch outside dismission
                    folderPopup.setFocusable(true);
                    folderPopup.setTouchable(true);
                    folderPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                    folderView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

                    folderPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.trans_background));
                    folderPopup.setWidth(LinearLayout.LayoutParams.FILL_PARENT);

                    folderPopup.setContentView(folderView);
                    // Taps outside the popup dismiss it without passing through onBackPressed, so
                    // the arrow icon is reset here as well.
                    folderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            folderArrowView.setImageResource(R.drawable.open);
                        }
                    });

                    // Anchored below the title bar with no offset and gravity 0.
                    folderPopup.showAsDropDown(titleLayout, 0, 0, 0);

                    // The arrow shows the "close" icon while the popup is open; both dismissal
                    // paths switch it back to "open".
                    folderArrowView.setImageResource(R.drawable.close);
                }

            }
        });

    }

    /**
     * Fills the popup's RecyclerView with one folder row per FolderInfo and handles row selection.
     */
    private void initGalleryFolder2() {
        DebugLog.debug( "++ initGalleryFolder() ");

        folderRecyclerView = folderView.findViewById(R.id.gallery_rv_folder);

        ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();
        populateFolderData(items);

        GalleryAdapter adapter = new GalleryAdapter(this, items, 0, false);
        folderRecyclerView.setHasFixedSize(true);
        folderRecyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        folderRecyclerView.setLayoutManager(layoutManager);

        adapter.setListener(new GalleryAdapter.PairListener() {
            @Override
            public void onPairSelected(String title, String strFolderPath) {
                DebugLog.debug("++ onGalleryFolderSelectListener() strName = " + title);
                DebugLog.debug("++ onGalleryFolderSelectListener() strPath = " + strFolderPath);

                String galleryFolderName = title;
                TextView folderNameView = ImageGalleryActivity.this.folderNameView;
                folderNameView.setText(galleryFolderName);

                currentFolderPath = strFolderPath;

                // The popup is showing at this point, so onBackPressed only dismisses it and does
                // not finish the activity; the grid is then reloaded for the chosen path.
                onBackPressed();
                loadPhotos(strFolderPath);
            }
        });

        folderRecyclerView.scrollToPosition(0);
    }

    /**
     * Appends one GalleryFolder item per FolderInfo, in list order; a null or empty folderList
     * adds nothing.
     */
    private void populateFolderData(ArrayList<GalleryItem> items) {
        DebugLog.debug( "++ setRecyclerViewFolderData()");
        if (folderList != null && folderList.size() > 0) {
            for (int i = 0; i < folderList.size(); i++) {
                GalleryItem item = new GalleryItem();
                item.setType(GalleryItem.ItemType.GalleryFolder);
                item.setData(folderList.get(i));
                items.add(item);
            }
        }
    }

    //--------------------------------------------------------------------
    // Init View:
    //--------------------------------------------------------------------

    /**
     * 기능 : 닫기 버튼 이벤트를 설정한다.
     */
    protected void initEvent2() {
        // The close button goes through onBackPressed, so an open popup is closed first instead of
        // leaving the screen.
        DebugLog.debug( "++ initEvent() ");
        // 닫기 버튼
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 기능 : UI를 로드한다.
     *
     * @param rcvPhoto : 이미지 썸네일 리스트 (RecyclerView)
     */
    // Photo
    protected void initView3(RecyclerView rcvPhoto) {
        // photoItems must exist before loadPhotos adds to it, and the adapter must exist before
        // loadPhotos calls notifyDataSetChanged on it; hence the order below.
        DebugLog.debug( "++ initView() ");

        photoItems = new ArrayList<>();
        loadFolders();

        // Index 0 is the all-images entry, so the grid first shows every image.
        String strFolder = folderList.get(0).getFolderPath();
        currentFolderPath = strFolder;

        // An adapter already set, for example by a subclass, is kept; this cast below requires it
        // to be a DetailRecyclerAdapter.
        if (photoAdapter == null) {

            photoAdapter = new DetailRecyclerAdapter(this, photoItems, false);
        }

        loadPhotos(strFolder);
        // Photo
        rcvPhoto.setHasFixedSize(true);
        rcvPhoto.setAdapter(photoAdapter);

        // The spacing decoration takes its column count from this resource, while the grid's span
        // below is given directly as 3.
        int PREVIEW_COLUMNS = getResources().getInteger(R.integer.photo_list_preview_columns);
        int IMAGE_MARGIN_SIZE = getResources().getDimensionPixelSize(R.dimen.photos_list_spacing);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rcvPhoto.setLayoutManager(gridLayoutManager);
        rcvPhoto.addItemDecoration(new GridSpacingDecoration(IMAGE_MARGIN_SIZE, PREVIEW_COLUMNS));

        ((DetailRecyclerAdapter) photoAdapter).setListener(new DetailRecyclerAdapter.ItemListener() {
            @Override
            public void onItemSelected(String uri) {
                DebugLog.debug( "++ onPhotoSelectListener() uri = " + uri);

                String fileUri = null;
                fileUri = "file://" + uri;
                setResult(1003, new Intent(fileUri));

                Intent intent = new Intent();
                intent.setData(Uri.parse(fileUri));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onCancel() {
                onBackPressed();
            }
        });

        rcvPhoto.scrollToPosition(0);
    }

    //--------------------------------------------------------------------
    // Logical Methods
    //--------------------------------------------------------------------

    protected void loadFolders() {
        // 폴더리스트 가져오기
        folderList = MediaStorageUtils.getPicturePaths(this);
        // Synthetic entry for all images; its thumbnail is borrowed from the first real folder
        // when one exists.
        FolderInfo allFolder = new FolderInfo();

        allFolder.setName(getString(R.string.image_search_allfolder));
        allFolder.setFolderPath(CONST_GALLERY_ALL_FOLDER_LIST);
        if (folderList != null && folderList.size() > 0) {
            allFolder.setImagePath(folderList.get(0).getImagePath());
        }

        // Prepended so the all-images entry is first and the list has at least one element
        // afterward.
        folderList.add(0, allFolder);
    }

    /**
     * Rebuilds photoItems: position 0 is a GalleryPhoto item with no data, then one
     * GalleryThumbnail per image path. For example, a folder with two images yields three items.
     */
    protected void loadPhotos(String strFolderPath) {
        if (photoItems != null)
            photoItems.clear();

        GalleryItem emptyItem = new GalleryItem();
        emptyItem.setType(GalleryItem.ItemType.GalleryPhoto);
        photoItems.add(emptyItem);

        ArrayList<ImageInfo> imgList;

        // Case-insensitive match, so "ALLFOLDERLIST" also selects every image.
        if (!strFolderPath.equalsIgnoreCase(CONST_GALLERY_ALL_FOLDER_LIST)) {
            imgList = MediaStorageUtils.getAllImagesByFolder(this, strFolderPath);
        } else {
            imgList = new ArrayList<ImageInfo>();
            addAllImages(imgList);
        }

        if (imgList != null && imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                GalleryItem item = new GalleryItem();
                item.setType(GalleryItem.ItemType.GalleryThumbnail);
                item.setData(imgList.get(i).getPath());
                photoItems.add(item);
            }
        }
        // The whole data set changed, so a full refresh is signalled rather than per-item changes.
        photoAdapter.notifyDataSetChanged();

        // folderRecyclerView stays null until the popup has been opened once, hence the check.
        if (folderRecyclerView != null)
            folderRecyclerView.scrollToPosition(0);
    }

    //-------------------------------------------------------------
    // Callbacks
    //-------------------------------------------------------------

    @Override
    public void onBackPressed() {
        DebugLog.debug("++ onBackPressed() ");
        // An open folder popup takes priority: back closes it and resets the arrow, and only
        // otherwise the default handling runs.
        if (folderPopup != null && folderPopup.isShowing()) {
            DebugLog.debug(">> dismiss()");
            folderPopup.dismiss();
            folderArrowView.setImageResource(R.drawable.open);
        } else {
            super.onBackPressed();
        }
    }

    //Private method

    // 모든 사진 불러오기
    private void addAllImages(ArrayList<ImageInfo> list) {
        // Appends every image reported by MediaStorageUtils to the caller's list.
        list.addAll(MediaStorageUtils.getAllImages(this));
    }

}
