/*
 * Keeps at most one result message dialog on screen through a lazily created shared instance.
 * Showing a new message first closes the old one; with auto-close a reused handler and runnable
 * close it after 1.5 seconds, and dismiss cancels that pending close before closing the dialog.
 */
package com.qualetra.app.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.qualetra.app.R;
import com.qualetra.app.utils.CommonUtils;
import com.qualetra.app.utils.DebugLog;

public class ResultDialogManager {

	ResultDialogManager () {

	}
	
	private static ResultDialogManager instance = null;
	private Dialog dialog = null;
	private Handler handler;
	private Runnable dismissRunnable;

	private boolean isDialogShowing() {
		
		if(dialog!=null)
			return dialog.isShowing();
		else
			return false;
	}
	
	/**
	 * Double-checked creation: the second null test inside the class lock stops a second thread
	 * from building another instance.
	 */
	public static ResultDialogManager getInstance() {
		if (instance == null) {
			synchronized (ResultDialogManager.class) {
				if (instance == null) {
					instance = new ResultDialogManager();
				}
			}
		}
		
		return instance;
	}
	
	/**
	 * Cancels any pending auto-close first, then returns true only if a dialog was showing and has
	 * now been closed.
	 */
	public boolean dismiss() {
		try {
			if (handler != null && dismissRunnable != null) {
				handler.removeCallbacks(dismissRunnable);
			}
		} catch (Exception e) { DebugLog.debug("Handle Check - Runnable"); }

		if (isDialogShowing()) {
			dialog.dismiss();
			dialog = null;
			return true;
		} else {
			return false;
		}
	}

	public void show(final Context context, final String msg, boolean autoClose) {

		if (dialog != null) dismiss();

       	dialog = new Dialog(context, R.style.TransparentDialog);
       	dialog.setContentView(R.layout.dialog_result);
        
        TextView txtResultLabel = (TextView) dialog.findViewById(R.id.txtResultLabel);
        txtResultLabel.setText(CommonUtils.toHtml(msg));

		View viewDialogClose = dialog.findViewById(R.id.viewDialogClose);
			viewDialogClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

        // Back press or other cancel clears the reference so the next show starts fresh.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
        	@Override
        	public void onCancel (DialogInterface dialog) {
        		ResultDialogManager.this.dialog = null;
        	}
        });
        
        dialog.setCancelable(true);
        dialog.show();

        if (autoClose) {
			if (handler == null) {
				// The no-argument Handler binds to the calling thread's Looper, so show must run
				// on a thread that has one, such as the main thread.
				handler = new Handler();
			}

			// The runnable is created once and reused, so removeCallbacks in dismiss finds the
			// same object that was posted.
			if (dismissRunnable == null) {
				dismissRunnable = new Runnable() {
					@Override
					public void run() {
						dismiss();
					}
				};
			}

			// Closes the dialog 1500 ms later; the close button is hidden in this mode.
			handler.postDelayed(dismissRunnable, 1500);

			viewDialogClose.setVisibility(View.GONE);
		} else {
			viewDialogClose.setVisibility(View.VISIBLE);
		}
	}
}
