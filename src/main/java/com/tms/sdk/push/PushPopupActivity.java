/*
 * An Activity shown for an incoming push. It reads the PushMsg from its intent extras and hands
 * the message id, the link from its data and itself to the shared TMSPopupUtil held by TMSPopup.
 * It then builds its whole layout in code from the styles that util holds. The title is the
 * configured top title, or the push title when none is set, and the content is the push message.
 * Bottom buttons follow the configured count, names and listeners, and each view gets a tag so it
 * can be found later.
 */
package com.tms.sdk.push;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.TMSPopup;
import com.tms.sdk.bean.PushMsg;
import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.StringUtil;
import com.tms.sdk.common.util.TMSPopupUtil;

import org.json.JSONObject;

/**
 * 푸시 수신 팝업. 푸시 extras 의 제목과 내용을 보여 주고, TMSPopup 에 설정된 하단 버튼을 붙입니다.<br>
 * 버튼 설정이 없으면 닫기 버튼 하나를 둡니다.
 */
public class PushPopupActivity extends Activity implements ITMSConsts {

	private TMSPopupUtil mPopupUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PushMsg pushMsg = new PushMsg(getIntent().getExtras());
		CLog.i("PushPopupActivity " + pushMsg);

		mPopupUtil = TMSPopup.getInstance(getApplicationContext()).mTmsPopUtil;
		// The util is shared through TMSPopup, so these setters overwrite any activity, message id
		// and link left by an earlier popup.
		mPopupUtil.setActivity(this);
		mPopupUtil.setMsgId(pushMsg.msgId);
		mPopupUtil.setWebLinkUrl(getLink(pushMsg.data));

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		// Colors are strings given to Color.parseColor. An empty or invalid value falls back to
		// the default passed in, here dark gray for the background and white for text.
		root.setBackgroundColor(parseColor(mPopupUtil.getPopUpBackColor(), Color.DKGRAY));
		root.setPadding(32, 32, 32, 32);

		TextView title = new TextView(this);
		title.setTag("popup_title");
		String titleName = mPopupUtil.getTopTitleName();
		title.setText(StringUtil.isEmpty(titleName) ? pushMsg.notiTitle : titleName);
		title.setTextSize(mPopupUtil.getTopTitleTextSize());
		title.setTextColor(parseColor(mPopupUtil.getTopTitleTextColor(), Color.WHITE));
		root.addView(title);

		TextView content = new TextView(this);
		content.setTag("popup_content");
		content.setText(pushMsg.notiMsg);
		content.setTextSize(mPopupUtil.getContentTextSize());
		content.setTextColor(parseColor(mPopupUtil.getContentTextColor(), Color.WHITE));
		root.addView(content);

		LinearLayout bottom = new LinearLayout(this);
		bottom.setOrientation(LinearLayout.HORIZONTAL);
		// The count getter is used only when its key exists in mResData. Without the key, no
		// configured buttons are made and the OK button below takes their place.
		int count = mPopupUtil.mResData.containsKey(BOTTOM_TEXT_BTN_COUNT) ? mPopupUtil.getBottomTextBtnCount() : 0;
		String[] names = mPopupUtil.getBottomBtnTextName();
		for (int i = 0; i < count; i++) {
			// The listener is fetched once per index and captured as final for the click handler.
			// A null listener makes that button just close the popup.
			final TMSPopupUtil.btnEventListener listener = mPopupUtil.getTextBottomBtnClickListener(i);
			Button button = new Button(this);
			button.setTag("popup_button_" + i);
			// Missing or too few names give the button empty text instead of an index error.
			button.setText(names != null && i < names.length ? names[i] : "");
			button.setTextSize(mPopupUtil.getBottomBtnTextSize());
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick();
					} else {
						finish();
					}
				}
			});
			bottom.addView(button);
		}
		// Ensures the popup always has a way to close, and reuses the tag popup_button_0.
		if (count == 0) {
			Button close = new Button(this);
			close.setTag("popup_button_0");
			close.setText(android.R.string.ok);
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			bottom.addView(close);
		}
		root.addView(bottom);

		setContentView(root);
	}

	/**
	 * @return 데이터 JSON 의 "l" (링크), 없으면 ""
	 */
	private String getLink(String data) {
		// Any JSON problem, including null data, gives an empty link. optString also returns ""
		// when "l" is absent.
		try {
			return new JSONObject(data).optString("l");
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Color.parseColor throws IllegalArgumentException on unknown text, and that is mapped to the
	 * default.
	 */
	private int parseColor(String color, int defaultColor) {
		try {
			return StringUtil.isEmpty(color) ? defaultColor : Color.parseColor(color);
		} catch (IllegalArgumentException e) {
			return defaultColor;
		}
	}
}
