/*
 * Reads image records from the device media store into lists of image entries or per-folder
 * summaries, and picks directories for cached files. Each image method runs one content-resolver
 * query and walks the cursor from the first row to the last. It returns an empty list when the
 * query yields no rows, and keeps whatever rows it already read if anything throws. The directory
 * methods try external storage first, then internal locations, and two private helpers build a
 * per-package path, create it and put a ".nomedia" marker file in any directory they newly make.
 * No state is kept between calls.
 */
package com.qualetra.app.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class MediaStorageUtils {

    private MediaStorageUtils() {
    }

    /**
     * 외부 미디어 영역의 모든 이미지 정보를 가져온다
     */
    public static ArrayList<com.qualetra.app.imagesearch.gallery.model.ImageInfo> getAllImages(Context context) {
        DebugLog.info("GalPerm", "++ getAllImages");

        ArrayList<com.qualetra.app.imagesearch.gallery.model.ImageInfo> result = new ArrayList<com.qualetra.app.imagesearch.gallery.model.ImageInfo>();

        try {
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            String[] projection = { MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.SIZE };

            // Despite its name this is the sort order, passed as the last query argument, so rows
            // come back with the highest _id first.
            String queryCondition = "_id DESC";

            Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, queryCondition);

            // The do-while below reads the current row before it advances, so an empty cursor has
            // to be turned away here or the first getString would fail.
            if (cursor == null || cursor.getCount() == 0) {
                DebugLog.error("GalPerm", "Cursor is Null or size 0");
                return result;
            }

            int columnIndex;
            cursor.moveToFirst();
            do {
                com.qualetra.app.imagesearch.gallery.model.ImageInfo item = new com.qualetra.app.imagesearch.gallery.model.ImageInfo();
                columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
                item.setDisplayName(cursor.getString(columnIndex));
                columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                item.setPath(cursor.getString(columnIndex));
                columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE);
                // SIZE is read with getString, so the entry holds the size as text rather than as
                // a number.
                item.setSize(cursor.getString(columnIndex));
                result.add(item);
            } while (cursor.moveToNext());

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 외부 미디어 영역에 지정 폴더 하위의 이미지 정보를 가져온다
     */
    public static ArrayList<com.qualetra.app.imagesearch.gallery.model.ImageInfo> getAllImagesByFolder(Context context, String path) {
        DebugLog.info("GalPerm", "++ getAllImagesByFolder");

        ArrayList<com.qualetra.app.imagesearch.gallery.model.ImageInfo> result = new ArrayList<com.qualetra.app.imagesearch.gallery.model.ImageInfo>();

        try {
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            String[] projection = { MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.SIZE };

            String queryCondition = "_id DESC";

            // The LIKE pattern wraps the path in wildcards, so it matches anywhere in DATA, not
            // only as a prefix: "Camera" matches both "/sdcard/DCIM/Camera/a.jpg" and
            // "/sdcard/MyCameraRoll/b.jpg". Any % or _ inside path also acts as a wildcard.
            Cursor cursor = context.getContentResolver().query(contentUri, projection, MediaStore.Images.Media.DATA + " like ? ",
                    new String[] { "%" + path + "%" }, queryCondition);

            if (cursor == null || cursor.getCount() == 0) {
                DebugLog.error("GalPerm", "Cursor is Null or size 0");
                return result;
            }

            int columnIndex;
            cursor.moveToFirst();
            do {
                com.qualetra.app.imagesearch.gallery.model.ImageInfo item = new com.qualetra.app.imagesearch.gallery.model.ImageInfo();
                columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
                item.setDisplayName(cursor.getString(columnIndex));
                columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                item.setPath(cursor.getString(columnIndex));
                columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE);
                item.setSize(cursor.getString(columnIndex));
                result.add(item);
            } while (cursor.moveToNext());

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Prefers external storage by default.
     */
    public static File getCacheDirectory(Context context) {
        return getCacheDirectory(context, true);
    }

    /**
     * Free space in bytes is available blocks times block size. For example, 1,000 blocks of 4,096
     * bytes gives 4,096,000. Both values are widened to long before the multiply, and any failure
     * yields 0.
     */
    public static long getExternalStorageSize() {
        try {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getAbsolutePath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;

        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Tries, in order, the package folder on external storage, the package folder under the data
     * directory, and finally dirPath under the internal cache directory. The first two are created
     * by their helpers.
     */
    public static File getDirectory(Context context, String dirPath) {

        final boolean cardPresent = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        File appCacheDir = null;
        if (cardPresent) {
            appCacheDir = getExternalCacheDir(context, dirPath);
        }

        if (appCacheDir == null) {
            appCacheDir = getDataDirectory(context, dirPath);
        }

        // The internal-cache fallback is only named here, not created. It is also used when a
        // directory exists neither already nor after mkdirs.
        if (appCacheDir == null || (!appCacheDir.exists() && !appCacheDir.mkdirs())) {
            String cacheDirPath = context.getCacheDir().toString() + "/" + dirPath;
            File cacheDir = new File(cacheDirPath);
            appCacheDir = cacheDir;
        }

        return appCacheDir;
    }

    private static File getExternalCacheDir(Context context) {
        return getExternalCacheDir(context, null);
    }

    /**
     * A null name becomes "cache/image". The result is <external
     * root>/Android/data/<package>/<name>, and null is returned when it can't be created, so
     * callers fall back.
     */
    private static File getExternalCacheDir(Context context, String cacheDirName) {

        if (cacheDirName == null) {
            cacheDirName = "cache/image";
        }

        ContextCompat.getExternalCacheDirs(context);
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), cacheDirName);

        // The ".nomedia" marker is written only when this call creates the directory. If writing
        // it fails, that is logged and the directory is still returned.
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                DebugLog.debug("StoreApp", "Unable to create external cache directory");
                return null;
            }
            try {
                new File(appCacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                DebugLog.debug("StoreApp", "Can't create \".nomedia\" file in application external cache directory");
            }
        }
        return appCacheDir;
    }

    /**
     * Builds <data dir>/data/<package>/<name>; with the data directory at /data and name "thumbs",
     * that is "/data/data/<package>/thumbs". Null on any failure lets getDirectory move on to its
     * last fallback.
     */
    private static File getDataDirectory(Context context, String cacheDirName) {
        try {
            File data = Environment.getDataDirectory();
            if (data == null) {
                data = new File("/data");
            }

            File appCacheDir = new File(data + "/data/" + context.getPackageName(), cacheDirName);
            if (!appCacheDir.exists()) {
                if (!appCacheDir.mkdirs()) {
                    return null;
                }
                try {
                    // A failure to create the marker is ignored here, and the directory is still
                    // returned.
                    new File(appCacheDir, ".nomedia").createNewFile();
                } catch (IOException e) {
                }
            }

            return appCacheDir;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns application cache directory. Cache directory will be created on SD card
     * <i>("/Android/data/[app_package_name]/cache/image")</i> (if card is mounted) or
     * on device's file system depending incoming parameters.
     *
     * @param context        Application context
     * @param preferExternal Whether prefer external location for cache
     * @return Cache {@link File directory}.
     */
    public static File getCacheDirectory(Context context, boolean preferExternal) {
        File appCacheDir = null;
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // The one-argument helper uses the default "cache/image" subfolder.
            appCacheDir = getExternalCacheDir(context);
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            DebugLog.debug("StoreApp", "Can't define system cache directory! '%s' will be used." + cacheDirPath);
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    /**
     * Returns "<i>external_storage_path</i>/<b>cacheDir</b>" if the card is mounted and the directory exists
     * or can be created, else the default application cache directory from
     * {@link Context#getCacheDir() Context.getCacheDir()}.
     *
     * @param context  Application context
     * @param cacheDir Cache directory path relative to the root of external storage
     * @return Cache {@link File directory}
     */
    public static File getOwnCacheDirectory(Context context, String cacheDir) {
        File appCacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            appCacheDir = new File(Environment.getExternalStorageDirectory(), cacheDir);
        }
        if (appCacheDir == null || (!appCacheDir.exists() && !appCacheDir.mkdirs())) {
            appCacheDir = context.getCacheDir();
        }
        return appCacheDir;
    }

    /**
     * Returns the "uil-images" subdirectory of the application cache directory.
     * If it can't be created, the application cache directory itself is returned.
     *
     * @param context Application context
     * @return Cache directory
     */
    public static File getIndividualCacheDirectory(Context context) {
        File cacheDir = getCacheDirectory(context);
        File individualCacheDir = new File(cacheDir, INDIVIDUAL_DIR_NAME);
        if (!individualCacheDir.exists()) {
            // mkdir creates only the last level, so it depends on cacheDir already existing.
            if (!individualCacheDir.mkdir()) {
                individualCacheDir = cacheDir;
            }
        }
        return individualCacheDir;
    }

    /**
     * Name of the subfolder that getIndividualCacheDirectory tries to create.
     */
    private static final String INDIVIDUAL_DIR_NAME = "uil-images";

    /**
     * Groups all images by folder and returns one entry per folder, with its path, display name,
     * image count and one image path taken from it.
     */
    public static ArrayList<com.qualetra.app.imagesearch.gallery.model.FolderInfo> getPicturePaths(Context context) {
        DebugLog.info("GalPerm", "++ getPicturePaths");

        ArrayList<com.qualetra.app.imagesearch.gallery.model.FolderInfo> folderList = new ArrayList<com.qualetra.app.imagesearch.gallery.model.FolderInfo>();
        ArrayList<String> folderPathList = new ArrayList<String>();
        try {
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            String[] projection = { MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.BUCKET_ID };

            // No sort order is given, so which image ends up as a folder's image path depends on
            // the provider's default row order: it is the last row seen for that folder.
            Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null);

            if (cursor == null || cursor.getCount() == 0) {
                DebugLog.error("GalPerm", "Cursor is Null or size 0");
                return folderList;
            }

            int columnIndex;
            cursor.moveToFirst();
            do {
                com.qualetra.app.imagesearch.gallery.model.FolderInfo item = new com.qualetra.app.imagesearch.gallery.model.FolderInfo();

                columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
                String folderName = cursor.getString(columnIndex);

                columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                String imagePath = cursor.getString(columnIndex);

                // The folder path is cut from the file path up to the last "<bucket name>/". For
                // "/storage/emulated/0/DCIM/Camera/a.jpg" with bucket "Camera", this gives
                // "/storage/emulated/0/DCIM/Camera/". Rows with a null name or path, or no match,
                // are skipped.
                int folderIndex = (folderName == null || imagePath == null) ? -1 : imagePath.lastIndexOf(folderName + "/");
                if (folderIndex < 0) {
                    // In a do-while, continue jumps to the moveToNext condition, so the cursor
                    // still advances and the loop ends normally.
                    continue;
                }
                String folderPath = imagePath.substring(0, folderIndex) + folderName + "/";

                // folderPathList mirrors the folder paths already in folderList, so a new folder
                // can be spotted with one contains check.
                if (!folderPathList.contains(folderPath)) {
                    folderPathList.add(folderPath);
                    item.setFolderPath(folderPath);
                    item.setName(folderName);
                    item.setImagePath(imagePath);
                    // Counts the image that created the entry.
                    item.incrementCount();
                    folderList.add(item);
                } else {
                    // Paths are unique in folderList, so exactly one entry matches. It takes this
                    // row's image path and one more count.
                    for (int i = 0; i < folderList.size(); i++) {
                        if (folderList.get(i).getFolderPath().equals(folderPath)) {
                            folderList.get(i).setImagePath(imagePath);
                            folderList.get(i).incrementCount();
                        }
                    }
                }
            } while (cursor.moveToNext());
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Logs each folder's name, path and image count for debugging.
        for (int i = 0; i < folderList.size(); i++) {
            DebugLog.debug("picture folders", folderList.get(i).getName() + " and path = " + folderList.get(i).getFolderPath() + " "
                    + folderList.get(i).getCount());
        }

        return folderList;
    }
}
