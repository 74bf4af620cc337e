/*
 * SurfaceView running the legacy Camera preview for image search and turning a shot into input for
 * the detect screen. initCamera2 records the activity and facing and opens the camera. The holder
 * callbacks then start the preview on surfaceChanged and release the camera on surfaceDestroyed.
 * surfaceCreated reopens it once an activity is known. takePicture rotates the JPEG by
 * displayOrientation and hands it to processImageSearchBitmap2, which also accepts bitmaps from
 * elsewhere, saves a file and starts ImageSearchDetectActivity for a result.
 */
package com.qualetra.app.imagesearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.utils.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 이미지 검색 카메라 미리보기 (activity_image_search 의 camera_preview_main).
 * 촬영 또는 갤러리에서 받은 이미지를 파일로 저장하고 ImageSearchDetectActivity 로 넘긴다.
 * (barcode.CameraPreview 와 같은 방식의 SurfaceView 이지만, 레이아웃에서 생성되고 촬영 / 검출 화면 연결을 맡는다.)
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

	private static final String TAG = "CameraPreview";

	/**
	 * ImageSearchActivity.onActivityResult 가 받는 요청 코드 (0000)
	 */
	private static final int REQUEST_IMAGE_DETECT = 0000;

	protected Camera camera;
	protected SurfaceHolder surfaceHolder;
	/**
	 * Set only by startPreview, cleared by takePicture and surfaceDestroyed; takePicture refuses
	 * to shoot while it is false, which also ignores a second tap before the picture arrives.
	 */
	protected boolean previewing = false;

	private Activity activity;
	/**
	 * Index of the opened camera, or -1 when no camera has the wanted facing and the default was
	 * opened.
	 */
	private int cameraId = -1;
	private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
	/**
	 * Angle passed to setDisplayOrientation and reused to rotate captured pictures; always 0, 90,
	 * 180 or 270.
	 */
	private int displayOrientation = 0;

	public CameraPreview(Context context) {
		this(context, null);
	}

	public CameraPreview(Context context, AttributeSet attrs) {
		super(context, attrs);

		surfaceHolder = this.getHolder();
		// The callbacks can fire before initCamera2; surfaceCreated then skips opening because
		// activity is still null, and startPreview returns on a null camera.
		surfaceHolder.addCallback(this);
	}

	public boolean isPreviewing() {
		return previewing;
	}

	public Camera getCamera() {
		return camera;
	}

	/**
	 * 카메라를 지정하고 영상과 화면의 수평을 맞춘다. 미리보기는 surface 가 준비되면 시작된다.
	 */
	public void initCamera2(Context context, Activity activity, int cameraFacing) {
		DebugLog.d(TAG, "++ initCamera() cameraFacing = " + cameraFacing);
		this.activity = activity;
		this.cameraFacing = cameraFacing;

		// openCamera does nothing while a camera is already held.
		openCamera();

		// surface 가 이미 만들어져 있으면 바로 미리보기 시작
		if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
			startPreview(surfaceHolder);
		}
	}

	private void openCamera() {
		if (camera != null) {
			return;
		}
		cameraId = -1;
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			// Takes the first camera with the wanted facing; cameraId stays -1 if none matches.
			if (info.facing == cameraFacing) {
				cameraId = i;
				break;
			}
		}

		// Camera.open() without an index opens the first back camera and returns null when there
		// is none, which the later null check covers; a RuntimeException, such as the camera being
		// in use, leaves camera null so the other methods return early.
		try {
			// 지정한 방향의 카메라가 없으면 기본(후면) 카메라
			camera = (cameraId >= 0) ? Camera.open(cameraId) : Camera.open();
		} catch (RuntimeException e) {
			DebugLog.e(TAG, "camera open error : " + e.getMessage());
			camera = null;
			return;
		}

		// Computed after opening so one angle drives both the preview and the rotation of taken
		// pictures.
		displayOrientation = getCameraRotation();
		if (camera != null) {
			camera.setDisplayOrientation(displayOrientation);
		}
	}

	/**
	 * 카메라 센서 방향과 화면 회전으로 미리보기 / 촬영 이미지의 회전 각도를 구한다.
	 */
	private int getCameraRotation() {
		int degrees = 0;
		if (activity != null) {
			switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
				case Surface.ROTATION_90: degrees = 90; break;
				case Surface.ROTATION_180: degrees = 180; break;
				case Surface.ROTATION_270: degrees = 270; break;
				default: degrees = 0; break;
			}
		}

		// Example: no camera info and display rotation 90 give (90 - 90 + 360) % 360 = 0; rotation
		// 0 gives 90.
		if (cameraId < 0) {
			// 카메라 정보가 없으면 세로 화면 기준의 후면 카메라로 본다.
			return (90 - degrees + 360) % 360;
		}

		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// The front preview is mirrored, so the angle is added and then negated: sensor 270
			// with display 0 gives (360 - 270) % 360 = 90.
			int result = (info.orientation + degrees) % 360;
			return (360 - result) % 360;
		}
		// Back camera: sensor 90 with display 90 gives 0; adding 360 keeps the result
		// non-negative.
		return (info.orientation - degrees + 360) % 360;
	}

	private void startPreview(SurfaceHolder holder) {
		if (camera == null) {
			return;
		}
		if (previewing) {
			camera.stopPreview();
			previewing = false;
		}

		Camera.Parameters parameters = camera.getParameters();

		// 화면 크기에 가장 가까운 미리보기 크기 선택 (세로 화면이면 가로 / 세로를 바꿔 비교)
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		// A 90 or 270 angle means the sensor image is turned relative to the view, so the view
		// height is compared with the size width.
		boolean isPortrait = (displayOrientation % 180) != 0;
		Camera.Size bestFitSize = null;
		double delta = Double.MAX_VALUE;
		if (parameters.getSupportedPreviewSizes() != null) {
			for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
				double d;
				// Squared distance between view and preview size; a 1080x1920 portrait view
				// against a 1920x1080 size scores 0 and wins. The strict less-than below keeps the
				// first of equally close sizes.
				if (isPortrait)
					d = Math.pow((double) viewHeight - size.width, 2) + Math.pow((double) viewWidth - size.height, 2);
				else
					d = Math.pow((double) viewWidth - size.width, 2) + Math.pow((double) viewHeight - size.height, 2);

				if (d < delta) {
					delta = d;
					bestFitSize = size;
				}
			}
		}
		if (bestFitSize != null) {
			parameters.setPreviewSize(bestFitSize.width, bestFitSize.height);
		}
		if (parameters.getSupportedFocusModes() != null
				&& parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
		}
		camera.setParameters(parameters);

		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		camera.startPreview();

		previewing = true;
	}

	/**
	 * 사진을 촬영하여 검출 화면으로 넘긴다. 미리보기 중이 아니면 무시한다.
	 */
	public void takePicture() {
		DebugLog.d(TAG, "++ takePicture()");
		if (camera == null || !previewing) {
			return;
		}
		// Cleared before shooting because taking a picture stops the preview; it stays false until
		// surfaceChanged or initCamera2 starts it again.
		previewing = false;

		camera.takePicture(null, null, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
				DebugLog.d(TAG, "++ onPictureTaken()");
				if (data == null) {
					return;
				}
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				if (bitmap == null) {
					return;
				}

				// 촬영 이미지를 화면 방향으로 회전
				if (displayOrientation != 0) {
					Matrix matrix = new Matrix();
					matrix.postRotate(displayOrientation);
					// Same angle as the preview, so the saved image matches what was shown; 90
					// turns a 1920x1080 shot into 1080x1920.
					Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
					if (rotated != bitmap) {
						bitmap.recycle();
					}
					bitmap = rotated;
				}

				processImageSearchBitmap2(bitmap);
			}
		});
	}

	/**
	 * 이미지를 파일로 저장하고 ImageSearchDetectActivity 를 연다.
	 * 검출 화면은 EXTRA_OUTPUT 의 uri 와 savedBitmapWidth / savedBitmapHeight 를 읽는다.
	 */
	public void processImageSearchBitmap2(Bitmap bitmap) {
		DebugLog.d(TAG, "++ processImageSearchBitmap()");
		if (bitmap == null) {
			return;
		}

		// Falls back to the view's context, which must then be an Activity or the cast throws
		// ClassCastException.
		Activity host = (activity != null) ? activity : (Activity) getContext();

		File imageFile = CommonUtils.createExternalFilesDirImageFile(host);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(imageFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} catch (IOException e) {
			DebugLog.e(TAG, "image save error : " + e.getMessage());
			return;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		Intent intent = new Intent(host, ImageSearchDetectActivity.class);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
		// The sizes sent are those of the bitmap in memory, after any rotation.
		intent.putExtra("savedBitmapWidth", bitmap.getWidth());
		intent.putExtra("savedBitmapHeight", bitmap.getHeight());

		// The result comes back to host's onActivityResult with REQUEST_IMAGE_DETECT.
		host.startActivityForResult(intent, REQUEST_IMAGE_DETECT);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// 다른 화면에서 돌아온 경우 카메라를 다시 연다.
		if (activity != null) {
			openCamera();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		startPreview(holder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera == null) {
			return;
		}
		camera.cancelAutoFocus();
		camera.stopPreview();
		camera.setPreviewCallback(null);
		camera.release();
		camera = null;
		previewing = false;
	}
}
