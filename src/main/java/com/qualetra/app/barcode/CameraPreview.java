/*
 * Opens the back-facing camera when its surface appears, then sizes and starts the preview when
 * the surface changes. It releases the camera when the surface goes away. The chosen preview size
 * is kept in previewWidth and previewHeight in screen orientation, while getCameraResolution
 * reports it in the camera's own width-by-height order for frame decoding.
 */
package com.qualetra.app.barcode;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.qualetra.app.utils.DebugLog;

import java.io.IOException;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

	protected Camera camera;
	protected SurfaceHolder surfaceHolder;
	protected boolean previewing = false;

	protected int frameSize;
	protected int screenWidth;
	protected int screenHeight;
	protected int previewWidth;
	protected int previewHeight;

	public boolean isPreviewing() {

		return previewing;
	}

	public Camera getCamera() {
		return camera;
	}

	/**
	 * Swaps the values back in portrait, where surfaceChanged stored the sensor size rotated, so
	 * the point always equals the chosen Camera.Size width and height.
	 */
	public Point getCameraResolution() {
		if (screenWidth > screenHeight)
			return new Point(previewWidth, previewHeight);
		else
			return new Point(previewHeight, previewWidth);
	}

	public CameraPreview(Context context, int frameSize, int screenWidth, int screenHeight) {
		super(context);
		this.frameSize = frameSize;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;

		DebugLog.info("msg", "camera preview width " + screenWidth + " , height " + screenHeight);

		surfaceHolder = this.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (previewing)
			camera.stopPreview();

		Camera.Parameters parameters = camera.getParameters();

		Camera.Size bestFitSize = null;
		Double delta = Double.MAX_VALUE;
		// Picks the supported size nearest the screen by squared distance, comparing the size's
		// width with the longer screen side; for example, a 1080x1920 portrait screen matches a
		// 1920x1080 size with distance 0.
		for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
			Double d = 0.0;
			if (screenWidth > screenHeight)
				d = Math.pow((double) screenWidth - size.width, 2) + Math.pow((double) screenHeight - (double) size.height, 2);
			else
				d = Math.pow((double) screenHeight - (double) size.width, 2) + Math.pow((double) screenWidth - (double) size.height, 2);

			if (d < delta) {
				delta = d;
				bestFitSize = size;
			}
		}

		if (screenWidth > screenHeight) {
			previewWidth = bestFitSize.width;
			previewHeight = bestFitSize.height;
			parameters.setPreviewSize(previewWidth, previewHeight);
		} else {
			previewWidth = bestFitSize.height;
			previewHeight = bestFitSize.width;
			parameters.setPreviewSize(previewHeight, previewWidth);
			// Portrait frames still arrive in landscape, so the preview size is set in sensor
			// order and only the display is rotated 90 degrees.
			camera.setDisplayOrientation(90);
		}

		camera.setParameters(parameters);

		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		camera.startPreview();

		previewing = true;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		camera = Camera.open();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		camera.cancelAutoFocus();
		camera.stopPreview();
		camera.setPreviewCallback(null);
		camera.release();
		previewing = false;
	}
}
