/*
 * Shows a full-screen confirmation of the user's push-consent choice with one confirm button. The
 * constructor builds the window in the same order as the consent dialog, and setAgreementText then
 * fills the title, two info lines and today's date for either the agree or the decline case.
 */
package com.qualetra.app.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.qualetra.app.R;
import com.qualetra.app.utils.DebugLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PushConfirmDialog extends Dialog {

	private DialogInterface.OnClickListener okListener;

	private TextView confirmButton = null;

	/**
	 * requestWindowFeature must come before setContentView, and findViews must come after it.
	 */
	public PushConfirmDialog(Context context) {
		super(context);
		setupWindow();
		setLayout();
		setupWindowSize();
		setCancelable(false);
		findViews();
		bindClickListeners();
	}

	private void bindClickListeners() {
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DebugLog.debug("", "++ onClick() ok");
				// Calls the listener with which=0 and a null dialog argument before closing;
				// setOkListener must be called before the tap.
				okListener.onClick(null, 0);
				dismiss();
			}
		});
	}

	private void findViews() {
		confirmButton = (TextView) findViewById(R.id.push_message_bv_confirm);
	}

	private void setLayout() {
		setContentView(R.layout.layout_alert_push_confirm_message);
	}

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
		// The background is a colour resource rather than plain transparent, and dimming behind
		// the dialog is turned off.
		getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.push_agree_message_transparent)));
		setCanceledOnTouchOutside(false);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}


	public void setOkListener(DialogInterface.OnClickListener okListener) {
		this.okListener = okListener;
	}

	/**
	 * Can run any time after construction, since the layout is set in the constructor; calling it
	 * again overwrites the texts.
	 */
	public void setAgreementText (boolean agreement) {
		DebugLog.debug("++ setTextAgreement() agreement = " + agreement);

		TextView titleView = (TextView) findViewById(R.id.push_message_tv_title);
		TextView dateView = (TextView) findViewById(R.id.push_message_tv_date);
		TextView info1View = (TextView) findViewById(R.id.push_message_tv_info1);
		TextView info2View = (TextView) findViewById(R.id.push_message_tv_info2);

		// Agreement shows three messages; decline shows two and hides the second info line, which
		// a later agreement call makes visible again.
		if(agreement) {
			titleView.setText(getContext().getString(R.string.push_agree_message1));
			info1View.setText(getContext().getString(R.string.push_agree_message2));
			info2View.setText(getContext().getString(R.string.push_agree_message3));
			info2View.setVisibility(View.VISIBLE);
		} else {
			titleView.setText(getContext().getString(R.string.push_disagree_message1));
			info1View.setText(getContext().getString(R.string.push_disagree_message2));
			info2View.setVisibility(View.GONE);
		}

		// Formats the current date as year.month.day with a four-digit year and two-digit month
		// and day, in the device's default locale.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
		dateView.setText(dateFormat.format(new Date()));
	}
}
