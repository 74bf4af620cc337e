/*
 * Crops the local image file passed in the launching intent's MediaStore.EXTRA_OUTPUT extra and
 * writes the result back over that same file. The image is shown in a CropView; the crop button
 * asks it for the selected region, writes it as JPEG to a sibling ".tmp" file and renames that
 * onto the original. Only when both the write and the rename succeed does the activity return
 * RESULT_OK with a file URI. Back and close also return RESULT_OK, but with no data.
 */
package com.qualetra.app.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.qualetra.app.BaseActivity;
import com.qualetra.app.R;
import com.qualetra.app.utils.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CropActivity extends BaseActivity {

	Button cropButton;
	Button closeButton;
	CropView cropView;
	BitmapDrawable imageDrawable;
	private File outputFile;

	/**
	 * Returns RESULT_OK with no intent, so the caller gets no data URI, the same as with the close
	 * button.
	 */
	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop);
		cropView = (CropView) findViewById(R.id.crop);
		// Needs the extras and the EXTRA_OUTPUT Uri to be present. Only the Uri's path is used, so
		// it must name a file on the device.
		Uri imageURI = (Uri) getIntent().getExtras().getParcelable(MediaStore.EXTRA_OUTPUT);
		imageDrawable = (BitmapDrawable) Drawable.createFromPath(imageURI.getPath());
		final String path = imageURI.getPath();

		DebugLog.info("CropActivity", path);
		cropView.setImageDrawable(imageDrawable);
		cropButton = (Button) findViewById(R.id.btnCrop);
		cropButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Environment.getExternalStorageDirectory();
				// The output is the source file itself, so a successful crop replaces the original
				// image.
				outputFile = new File(path);
				// The temp file sits next to the original, so the rename stays within one
				// directory.
				File tempFile = new File(path + ".tmp");
				OutputStream fileOutputStream = null;
				try {
					Bitmap cropped = cropView.getCroppedBitmap();
					outputFile.createNewFile();
					fileOutputStream = new FileOutputStream(tempFile);
					// Quality 100 JPEG. compress reports failure through its return value, not
					// through an exception.
					boolean written = cropped.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
					fileOutputStream.close();
					// Either failure goes through the catch below. Because the rename has not
					// happened, the original file keeps its old contents.
					if (!written || !tempFile.renameTo(outputFile)) {
						throw new IOException("Could not write " + path);
					}


					Intent intent = new Intent();
					intent.setData(Uri.parse("file://" + outputFile.getPath()));
					setResult(RESULT_OK, intent);
					finish();

				} catch (Exception e) {
					e.printStackTrace();
					// Removes the partial temp file and leaves the activity open so the user can
					// try again.
					tempFile.delete();
					Toast.makeText(CropActivity.this, "Could not save the cropped image", Toast.LENGTH_SHORT).show();
				} finally {
					// Closes the stream on paths where an exception skipped the close before the
					// rename.
					try {
						if (fileOutputStream != null) {
							fileOutputStream.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});
		closeButton = (Button) findViewById(R.id.btnCropClose);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
