/*
 * Runs a camera scan loop that feeds preview frames to a ZXing MultiFormatReader and returns the
 * first accepted code to the caller as an activity result. startAutoFocus drives the loop. It
 * waits in 1500 ms steps until the preview runs, triggers autofocus and installs the frame
 * callback once, and the autofocus callback schedules the next round. decodeFrame rotates portrait
 * frames, decodes them, and on success removes the callback and calls returnScanResult. onPause
 * and onResume stop and restart the loop.
 */
package com.qualetra.app.barcode;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.qualetra.app.BaseActivity;
import com.qualetra.app.R;
import com.qualetra.app.utils.DebugLog;

/**
 * Scans barcodes and QR codes from the camera preview frames and returns the result to the caller.
 */
public class SearchBarcodeActivity extends BaseActivity {

	/**
	 * Scan modes are read from EXTRA_SCAN_MODE; applyModeUi uses SEARCH when the extra is missing,
	 * and the mode is echoed back in the result.
	 */
	public static final int SEARCH = 0;
	public static final int STORE_BARCODE = 1;
	public static final int STORE_QRCODE = 2;
	public static final int INSTORE_SEARCH = 3;

	public static final String EXTRA_SCAN_RESULT = "SCAN_RESULT";
	public static final String EXTRA_SCAN_RESULT_FORMAT = "SCAN_RESULT_FORMAT";
	public static final String EXTRA_SCAN_RESULT_USER_INPUT_CODE = "user_input_code";

	public static final String EXTRA_SCAN_MODE = "mode";
	public static final String EXTRA_SCAN_STORE_TITLE = "storeTitle";
	public static final String EXTRA_SCAN_SHOPID = "shopId";
	public static final String EXTRA_SCAN_BRNDID = "brndId";

	private String shopId2, brndId;
	private int mode = INSTORE_SEARCH;

	TextView titleView;
	TextView descriptTopView;
	TextView descriptMessageView;

	ImageButton closeButton;
	ImageButton backButton;
	Button cancelButton;

	protected PowerManager.WakeLock wakeLock;
	protected Reader reader;
	protected int focusStatus = 0;
	protected boolean scanStopped = false;

	protected DisplayMetrics displayMetrics;

	protected int focusAttempts = 0;


	protected CameraPreview cameraPreview;
	/**
	 * Tracks whether previewCallback is on the camera, so startAutoFocus installs it only once and
	 * onPause knows to remove it.
	 */
	boolean previewCallbackSet = false;
	/**
	 * Whether focus succeeded or not, schedules the next focus round 1500 ms later, unless
	 * scanning is stopped and as long as the preview still runs.
	 */
	Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
		public void onAutoFocus(boolean success, Camera camera) {
			focusStatus = 1;
			if (!scanStopped) {
				cameraPreview.postDelayed(new Runnable() {
					public void run() {
						if (cameraPreview.isPreviewing()) startAutoFocus();
					}
				}, 1500);
			}
		}
	};

	Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
		// Frames come in the sensor's landscape layout, so the resolution passed is in camera
		// width-by-height order whatever the screen orientation.
		public void onPreviewFrame(byte[] data, Camera camera) {
			Point cameraResolution = cameraPreview.getCameraResolution();
			decodeFrame(data, cameraResolution.x, cameraResolution.y);
		}
	};

	private void decodeFrame(byte[] data, int width, int height) {

		DebugLog.info("decode", "decode data.length?" + data.length + " , width?" + width + ", height?" + height);
		// LuminanceSource depends on the orientation since
		// the camera provides data only in landscape mode.
		focusStatus = 0;
		LuminanceSource source;
		if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
			source = new YuvCropLuminanceSource(data, width, height, 0, 0, width, height);
		} else {

			// Rotates the luminance plane 90 degrees clockwise: source pixel (x, y) lands in row
			// x, column height-1-y. With width 4 and height 2, pixel (0,0) moves to index 1. Only
			// the first width*height bytes are written, and the rest of the array stays zero.
			byte[] rotatedData = new byte[data.length];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++)
					rotatedData[x * height + height - y - 1] = data[x + y * width];
			}
			int tmp = width; // the rotated frame has width and height swapped
			width = height;
			height = tmp;
			source = new YuvCropLuminanceSource(rotatedData, width, height, 0, 0, width, height);
		}

		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
		try {
			Result r = reader.decode(bitmap);
			if (r != null) {
				// Frame delivery stops as soon as anything decodes. If the result is then
				// rejected, previewCallbackSet being false lets the next focus round reinstall the
				// callback.
				cameraPreview.getCamera().setPreviewCallback(null);
				previewCallbackSet = false;

				String contents = r.getText();
				BarcodeFormat fmt = r.getBarcodeFormat();

				DebugLog.info("result", "captured code format?" + fmt.name() + " contents?" + contents);

				// Only these 1D formats and QR codes produce a result; any other decoded format is
				// dropped and scanning resumes.
				if (fmt.equals(BarcodeFormat.UPC_A) || fmt.equals(BarcodeFormat.UPC_E) || fmt.equals(BarcodeFormat.EAN_8) ||
						fmt.equals(BarcodeFormat.EAN_13) ||
						fmt.equals(BarcodeFormat.CODE_39) ||
						fmt.equals(BarcodeFormat.CODE_93) ||
						fmt.equals(BarcodeFormat.CODE_128) ||
						fmt.equals(BarcodeFormat.QR_CODE)) {
					// In this mode a code is accepted only if it starts with instore, in any
					// letter case. The 7-character prefix is cut off and the rest becomes
					// stampBrndId; for example, INSTORE42 gives
					// ?stampBrndId=42&shopId=...&brndId=.... Any other code is ignored and
					// scanning resumes.
					if (mode == STORE_QRCODE) {

						try {
							if (mode == STORE_QRCODE) {
								if (contents.toLowerCase().startsWith("instore")) {
									String _result = contents.substring(7);
									String codeString = "?stampBrndId=" + _result + "&shopId=" + shopId2 + "&brndId=" + brndId;
									returnScanResult(codeString, fmt.name());

									return;
								}
							}
						} catch (Exception ex) {
							// fall through and keep scanning
						}

						previewCallbackSet = false; // the next focus cycle hands frames in again
						reader.reset();
						return;

					}
					returnScanResult(contents, fmt.name());
				}

			}
		} catch (ReaderException e) {
			// continue
		} finally {
			// Runs on every exit path, including the early returns and the ReaderException thrown
			// when no code is found, so each frame starts from a fresh reader state.
			reader.reset();
		}
	}

	private void applyModeUi() {

		// The intent's mode replaces the field's INSTORE_SEARCH default. A non-empty storeTitle
		// sets the title, but SEARCH and INSTORE_SEARCH then overwrite it with the generic capture
		// title.
		mode = getIntent().getIntExtra(EXTRA_SCAN_MODE, SEARCH);
		shopId2 = getIntent().getStringExtra(EXTRA_SCAN_SHOPID);
		brndId = getIntent().getStringExtra(EXTRA_SCAN_BRNDID);
		String storeTitle = getIntent().getStringExtra(EXTRA_SCAN_STORE_TITLE);

		if (storeTitle != null && !storeTitle.equals("")) {
			titleView.setText(storeTitle);
		}


		switch (mode) {
			case SEARCH:

				backButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);
				descriptTopView.setVisibility(View.GONE);
				titleView.setText(getString(R.string.search_capture_title));
				descriptMessageView.setText(getString(R.string.search_capture_descript));
				break;

			case STORE_BARCODE:
				backButton.setVisibility(View.VISIBLE);
				cancelButton.setVisibility(View.VISIBLE);
				descriptTopView.setVisibility(View.VISIBLE);
				descriptTopView.setText(getString(R.string.search_capture_store_barcode_title));
				descriptMessageView.setText(getString(R.string.search_capture_store_barcode_descript));
				break;

			case STORE_QRCODE:

				backButton.setVisibility(View.VISIBLE);
				cancelButton.setVisibility(View.VISIBLE);
				descriptTopView.setVisibility(View.VISIBLE);
				descriptTopView.setText(getString(R.string.search_capture_store_qr_title));
				descriptMessageView.setText(getString(R.string.search_capture_store_qr_descript1) + storeTitle + getString(R.string.search_capture_store_qr_descript2));
				break;

			case INSTORE_SEARCH:
				backButton.setVisibility((View.GONE));
				cancelButton.setVisibility(View.GONE);
				descriptTopView.setVisibility(View.GONE);
				titleView.setText(getString(R.string.search_capture_title));
				descriptMessageView.setText(getString(R.string.search_capture_descript));
				break;
		}
	}

	/**
	 * Falls back to the generic failure text when the bundle has no message. Closing the dialog
	 * clears the flags and counter and restarts the focus loop with the callback re-armed.
	 */
	protected void showScanFailedDialog(final Bundle data) {
		String errorMessage = data.getString("message");
		if (errorMessage == null || errorMessage.isEmpty()) {
			errorMessage = getString(R.string.search_capture_failed_message);
		}

		showAlertDialog(getString(R.string.search_capture_failed_title), errorMessage, getString(R.string.close), true,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						scanStopped = false;
						focusAttempts = 0;
						previewCallbackSet = false;
						dialog.dismiss();
						startAutoFocus();
					}
				});
	}


	protected void returnScanResult(String contents, String format) {
		DebugLog.info("dispatchScanResult", "Barcode dispatchScanResult " + contents);
		if (contents.isEmpty()) {
			contents = "";
		}

		// The caller receives the mode, the decoded text and the ZXing format name under the
		// EXTRA_SCAN_* keys, with RESULT_OK.
		Intent returnIntent = new Intent();
		returnIntent.putExtra(EXTRA_SCAN_MODE, mode);
		returnIntent.putExtra(EXTRA_SCAN_RESULT, contents);
		returnIntent.putExtra(EXTRA_SCAN_RESULT_FORMAT, format);
		setResult(RESULT_OK, returnIntent);
		finish();
	}

	protected void startAutoFocus() {
		if (scanStopped) {
			return;
		}


		// Retries every 1500 ms until CameraPreview reports a running preview, because the camera
		// is opened and started only by its surface callbacks.
		if (cameraPreview == null || !cameraPreview.isPreviewing()) {
			cameraPreview.postDelayed(new Runnable() {
				public void run() {
					startAutoFocus();
				}
			}, 1500);
		} else {
			cameraPreview.getCamera().autoFocus(autoFocusCallback);
			if (!previewCallbackSet) {
				cameraPreview.getCamera().setPreviewCallback(previewCallback);
				previewCallbackSet = true;
			}
		}
	}

	/**
	 * True acquires a screen-bright wake lock, creating it on first use and skipping acquire when
	 * it is already held; false releases it.
	 */
	protected void updateWakeLock(boolean pause) {
		if (pause) {
			if (wakeLock == null) {
				wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "ViewerActivity");
			}
			if (!wakeLock.isHeld()) {
				wakeLock.acquire();
			}
		} else if (wakeLock != null) {
			wakeLock.release();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_barcode);
		reader = new MultiFormatReader();

		displayMetrics = new DisplayMetrics();
		((WindowManager) this.getSystemService(Activity.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);

		// The preview gets the full display size so that CameraPreview can pick the supported size
		// closest to the screen.
		cameraPreview = new CameraPreview(this, 180, displayMetrics.widthPixels, displayMetrics.heightPixels);
		((ViewGroup) findViewById(R.id.container)).addView(cameraPreview);
		updateWakeLock(true);

		startAutoFocus();

		titleView = findViewById(R.id.barcode_title);
		descriptTopView = findViewById(R.id.barcode_descript_top);
		descriptMessageView = findViewById(R.id.barcode_descript_message);

		cancelButton = findViewById(R.id.btn_barcode_cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel, close and back all finish with RESULT_CANCELED and no data.
				setResult(RESULT_CANCELED);
				finish();
			}
		});

		closeButton = findViewById(R.id.barcode_close);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});

		backButton = findViewById(R.id.barcode_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});

		// Must run after the views are found, since it sets their text and visibility.
		applyModeUi();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					// Back finishes without setResult, so the caller sees the activity default,
					// RESULT_CANCELED.
					finish();
					break;

			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {

		DebugLog.info("onPause", "search barcode onPause");


		updateWakeLock(false);

		focusAttempts = 0;

		if (cameraPreview != null) {
			// Autofocus is cancelled and the frame callback removed, so neither one runs against a
			// camera that is about to be released.
			if (cameraPreview.getCamera() != null) cameraPreview.getCamera().cancelAutoFocus();
		}

		if (previewCallbackSet) {
			cameraPreview.getCamera().setPreviewCallback(null);
			previewCallbackSet = false;
		}

		if (cameraPreview != null) {
			// Hiding the SurfaceView destroys its surface, which makes CameraPreview release the
			// camera; showing it in onResume recreates the surface and reopens the camera.
			cameraPreview.setVisibility(View.GONE);
		}
		super.onPause();
	}


	@Override
	protected void onResume() {
		DebugLog.info("onResume", "search barcode RESUME");

		updateWakeLock(true);
		// reset the scan state
		scanStopped = false;
		focusAttempts = 0;
		// The flags are reset before startAutoFocus, so the new round reinstalls the frame
		// callback once the recreated preview is running.
		previewCallbackSet = false;

		startAutoFocus();

		if (cameraPreview != null) {
			cameraPreview.setVisibility(View.VISIBLE);
		}

		super.onResume();
	}

}
