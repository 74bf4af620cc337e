/*
 * Shows a full-screen, transparent, undimmed consent dialog with agree and decline buttons that
 * the user must tap to leave it. Setup runs in the constructor in a fixed order, and each button
 * reports to its listener and then closes the dialog.
 */
package com.qualetra.app.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.qualetra.app.R;
import com.qualetra.app.utils.DebugLog;

public class PushAgreeDialog extends Dialog {

	private DialogInterface.OnClickListener okListener;
	private DialogInterface.OnClickListener noListener;

	private TextView okButton = null;
	private TextView noButton = null;

	/**
	 * Window features must be requested before setContentView, and views can only be found after
	 * it, so this order must be kept.
	 */
	public PushAgreeDialog(Context context) {
		super(context);
		setupWindow();
		setLayout(context);
		setupWindowSize();
		// Together with setCanceledOnTouchOutside(false), neither back nor an outside tap closes
		// the dialog.
		setCancelable(false);
		findViews();
		bindClickListeners();
	}

	private void bindClickListeners() {
		okButton.setOnClickListener(new View.OnClickListener() { // 동의
			public void onClick(View view) {
				DebugLog.debug("", "++ onClick() ok");
				// Reports which=0 with a null dialog argument; setOkListener must have been called
				// before the tap.
				okListener.onClick(null, 0);
				dismiss();
			}
		});

		noButton.setOnClickListener(new View.OnClickListener() { // 미동의
			public void onClick(View view) {
				DebugLog.debug("", "++ onClick() no");
				// Decline reports which=1; setNoListener must have been called before the tap.
				noListener.onClick(null, 1);
				dismiss();
			}
		});
	}

	private void findViews() {
		okButton = (TextView) findViewById(R.id.push_tv_ok);
		noButton = (TextView) findViewById(R.id.push_tv_no);
	}

	private void setLayout(Context context) {
		setContentView(R.layout.layout_alert_push_agree);
	}

	/**
	 * Copies the current window attributes and widens them to fill the screen in both directions.
	 */
	private void setupWindowSize() {
		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
		Window window = getWindow();
		wmlp.copyFrom(window.getAttributes());

		wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wmlp.height = ViewGroup.LayoutParams.MATCH_PARENT;

		window.setAttributes(wmlp);
	}

	private void setupWindow() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCanceledOnTouchOutside(false);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	public void setNoListener(DialogInterface.OnClickListener noListener) {
		this.noListener = noListener;
	}

	public void setOkListener(DialogInterface.OnClickListener okListener) {
		this.okListener = okListener;
	}
}
