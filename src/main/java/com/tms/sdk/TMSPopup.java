package com.tms.sdk;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.ProPertiesFileUtil;
import com.tms.sdk.common.util.TMSPopupUtil;
import com.tms.sdk.common.util.TMSUtil;
import com.tms.sdk.push.PushReceiver;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Single shared popup configuration holder; the settings it pushes into TMSPopupUtil are stored
 * only when commit() runs, so setters called after setDefaultPopup() need their own commit().
 */
public class TMSPopup implements ITMSConsts, Serializable {

	private static final long serialVersionUID = 1L;
	private static TMSPopup instance = null;
	/**
	 * Static so the flag passed to getInstance survives until the constructor reads it; it is
	 * consulted only when the first instance is built.
	 */
	private static Boolean mPopupState = false;
	private static String mstrPackName = "";
	private static String mstrTitleName = "";
	public TMSPopupUtil mTmsPopUtil = null;

	public TMSPopup(Context ctx) {
		InitSetting(ctx);
	}
	/**
	 * Order matters: the package name must be handed to the util before setDefaultPopup() commits,
	 * or the saved defaults would lack it.
	 */
	private void InitSetting(Context ctx) {
		mTmsPopUtil = new TMSPopupUtil();
		mTmsPopUtil.setParmSetting(ctx);
		mTmsPopUtil.setPackageName(mstrPackName);

		// Turns the custom XML flag off when default popup mode is on (the flag is passed as
		// !mPopupState, which is false here), so the built-in layout is used.
		if(mPopupState){
			setXmlAndDefaultFlag(!mPopupState);
			setDefaultPopup();
		}
	}
	/**
	 * Returns the TMS popup instance, storing the settings used by the default popup.
	 * @param ctx
	 * @param PackageName package name passed to the popup util
	 * @param popupState  true to apply the default popup layout
	 * @param TitleName	   title shown in the default popup
	 * @return
	 */
	public static TMSPopup getInstance(Context ctx, String PackageName, Boolean popupState, String TitleName) {
		// These statics are overwritten on every call, but the constructor reads them only once;
		// after the first instance exists, new values reach the popup only through an explicit
		// setDefaultPopup() call.
		mPopupState = popupState;
		mstrPackName = PackageName;
		mstrTitleName = TitleName;
		if(instance == null) {
			instance = new TMSPopup(ctx);
		}
		return instance;
	}
	/**
	 * Returns the TMS popup instance.
	 * @param ctx
	 * @return
	 */
	public static TMSPopup getInstance(Context ctx) {
		// Does not change the stored package, title or popup state, so an instance created here
		// first is built with the empty package and title and false state.
		if(instance == null) {
			instance = new TMSPopup(ctx);
		}
		return instance;
	}
	/**
	 * Cancels the push notification that led to this popup. From Android N, grouped notifications
	 * use the id reported by PushReceiver; otherwise the fixed id is cancelled.
	 */
	private void hideNotification(Context context) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			if("Y".equals(ProPertiesFileUtil.getString(context, "noti_group_flag"))) {
				notificationManager.cancel(PushReceiver.getNotificationId());
			} else {
				notificationManager.cancel(2438256);
			}
		}else{
			notificationManager.cancel(2438256);
		}
	}
	/**
	 * Applies the built-in layout: grey translucent background (alpha 200 of 255), white title and
	 * content text, and two text buttons plus one rich button. It ends with commit(), so it
	 * persists immediately.
	 */
	public void setDefaultPopup() {
		setPopUpBackColor(128,128,128,200);
		setTopLayoutFlag(true);
		setTopTitleType("text");
		setTopTitleTextColor(255,255,255);
		setTopTitleName(mstrTitleName);
		setContentTextColor(255,255,255);

		setBottomTextBtnCount(2);
		setBottomRichBtnCount(1);
		setBottomTextViewFlag(false);
		// Button labels are matched by position to the listeners on the next line: the first
		// closes the popup and the second opens the details.
		setBottomBtnTextName("닫기", "자세히 보기");
		setTextBottomBtnClickListener(btnEvent, btnEvent1);
		setRichBottomBtnClickListener(btnEvent);
		setRichLinkTouchListener(touchEvent);
		commit();
	}
	/**
	 * btnEvent Action Listener: closes the popup activity.
	 */
	private final TMSPopupUtil.btnEventListener btnEvent = new TMSPopupUtil.btnEventListener() {
		private static final long serialVersionUID = 1L;

		@Override
		public void onClick() {
			getActivity().finish();
		}
	};
	/**
	 * btnEvent Action Listener: notifies the receiver, then closes the popup activity.
	 */
	private final TMSPopupUtil.btnEventListener btnEvent1 = new TMSPopupUtil.btnEventListener() {
		private static final long serialVersionUID = 1L;

		@Override
		public void onClick() {
			// Records the read and broadcasts before finishing, while getActivity() and its intent
			// extras are still available.
			startNotiReceiver();
			getActivity().finish();
		}
	};
	/**
	 * touchEvent Action Listener: marks the message read and opens the web link.
	 */
	private final TMSPopupUtil.touchEventListener touchEvent = new TMSPopupUtil.touchEventListener(){

		private static final long serialVersionUID = 1L;

		@Override
		public void onTouch() {
			// Marks the message read before leaving for the browser.
			startClickEvent();

			Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getWebLinkUrl()));
			getActivity().startActivity(webIntent);
		}
	};
	public void startClickEvent(){
		CLog.d(String.format("msgId:%s", mTmsPopUtil.getMsgId()));
		// The read entry is stored under "read_list" in preferences rather than sent at once.
		JSONObject readParam = TMSUtil.getReadParam(mTmsPopUtil.getMsgId());
		TMSUtil.arrayToPrefs(getActivity(), "read_list", readParam);
	}
	public void startNotiReceiver(){
		CLog.d(String.format("msgId:%s", mTmsPopUtil.getMsgId()));
		JSONObject readParam = TMSUtil.getReadParam(mTmsPopUtil.getMsgId());
		TMSUtil.arrayToPrefs(getActivity(), "read_list", readParam);
		String receiver = ProPertiesFileUtil.getString(getActivity(), "noti_receiver");
		// Falls back to the default broadcast action only when no "noti_receiver" property is set;
		// an empty string is not replaced.
		if(receiver == null) {
			receiver = "com.tms.sdk.notification";
		}
		Intent intent = new Intent(receiver);
		intent.setPackage(getActivity().getPackageName());
		// Forwards the popup activity's intent extras so the receiver gets the original push
		// payload.
		intent.putExtras(getActivity().getIntent().getExtras());
		getActivity().sendBroadcast(intent);
		// Runs after the broadcast so the notification is cleared only once the detail action has
		// been dispatched.
		hideNotification(getActivity());
	}
	/**
	 * Persists every setting applied so far through TMSPopupUtil.saveMapData().
	 */
	public void	commit() {
		mTmsPopUtil.saveMapData();
	}
	public Activity getActivity() {
		return mTmsPopUtil.getActivity();
	}
	public String getWebLinkUrl() {
		return mTmsPopUtil.getWebLinkUrl();
	}
	/*******************************************************************************************
	 * 							Top Layout Settings
	 *******************************************************************************************/
	/**
	 * @param Flag  <font color=orange>["true" / "false"]</font>
	 * @return void
	 */
	public void setTopLayoutFlag(Boolean Flag) {
		mTmsPopUtil.setTopLayoutFlag(Flag);
	}
	/**
	 * @param imageTitleName drawable resource name
	 * @return void
	 */
	public void setTopTitleImgResource(String imageTitleName) {
		mTmsPopUtil.setTopTitleImgResource(imageTitleName);
	}
	/**
	 * @param R
	 * @param G
	 * @param B
	 * @return void
	 */
	public void setTopTitleTextColor(int R, int G, int B) {
		mTmsPopUtil.setTopTitleTextColor(R, G, B);
	}
	/**
	 * @param type <font color=orange>["text" / "img"]</font>
	 * @return void
	 */
	public void setTopTitleType(String type) {
		mTmsPopUtil.setTopTitleType(type);
	}
	/**
	 * @param strTitle [String]
	 * @return void
	 */
	public void setTopTitleName(String strTitle) {
		mTmsPopUtil.setTopTitleName(strTitle);
	}
	/**
	 * @param nSize
	 * @return void
	 */
	public void setTopTitleTextSize(int nSize) {
		mTmsPopUtil.setTopTitleTextSize(nSize);
	}
	/**
	 * @param drawableBackImage drawable resource name [String]
	 * @return void
	 */
	public void setTopBackImgResource(String drawableBackImage) {
		mTmsPopUtil.setTopBackImgResource(drawableBackImage);
	}
	/**
	 * @param R
	 * @param G
	 * @param B
	 * @param A
	 * @return void
	 */
	public void setTopBackColor(int R, int G, int B, int A) {
		mTmsPopUtil.setTopBackColor(R, G, B, A);
	}
	/*******************************************************************************************
	 * 							Content Layout Settings
	 *******************************************************************************************/
	/**
	 * @param R
	 * @param G
	 * @param B
	 * @return void
	 */
	public void setContentTextColor(int R, int G, int B) {
		mTmsPopUtil.setContentTextColor(R, G, B);
	}
	/**
	 * @param nSize
	 * @return void
	 */
	public void setContentTextSize(int nSize) {
		mTmsPopUtil.setContentTextSize(nSize);
	}
	/**
	 * @param drawableBackImage drawable resource name [String]
	 * @return void
	 */
	public void setContentBackImgResource(String drawableBackImage) {
		mTmsPopUtil.setContentBackImgResource(drawableBackImage);
	}
	/**
	 * @param R
	 * @param G
	 * @param B
	 * @param A
	 * @return void
	 */
	public void setContentBackColor(int R, int G, int B, int A) {
		mTmsPopUtil.setContentBackColor(R, G, B, A);
	}
	/**
	 * @param visibleFlag <font color=orange>["true" / "false"]</font>
	 * @return void
	 */
	public void setBottomTextViewFlag(Boolean visibleFlag) {
		mTmsPopUtil.setBottomTextViewFlag(visibleFlag);
	}
	/**
	 * @param drawableBackImage drawable resource name [String]
	 * @return void
	 */
	public void setPopupBackImgResource(String drawableBackImage) {
		mTmsPopUtil.setPopupBackImgResource(drawableBackImage);
	}
	/**
	 * @param R
	 * @param G
	 * @param B
	 * @param A
	 * @return void
	 */
	public void setPopUpBackColor(int R, int G, int B, int A) {
		mTmsPopUtil.setPopUpBackColor(R, G, B, A);
	}
	/*******************************************************************************************
	 * 							Bottom Layout Settings
	 *******************************************************************************************/
	/**
	 * @param R
	 * @param G
	 * @param B
	 * @param A
	 * @return void
	 */
	public void setBottomBackColor(int R, int G, int B, int A) {
		mTmsPopUtil.setBottomBackColor(R, G, B, A);
	}
	/**
	 * @param drawableBackImage drawable resource name
	 * @return void
	 */
	public void setBottomBackImgResource(String drawableBackImage) {
		mTmsPopUtil.setBottomBackImgResource(drawableBackImage);
	}
	/**
	 * @param drawableBackImage drawable resource names of the bottom buttons
	 * @return void
	 */
	public void setBottomBtnImageResource(String ... drawableBackImage) {
		mTmsPopUtil.setBottomBtnImageResource(drawableBackImage);
	}
	/**
	 * @param BottomButtonNames
	 * @return void
	 */
	public void setBottomBtnTextName(String ... BottomButtonNames) {
		mTmsPopUtil.setBottomBtnTextName(BottomButtonNames);
	}
	/**
	 * @param nSize
	 * @return void
	 */
	public void setBottomBtnTextSize(int nSize) {
		mTmsPopUtil.setBottomBtnTextSize(nSize);
	}
	/**
	 * @param TextButtonCount
	 * @return void
	 */
	public void setBottomTextBtnCount(int TextButtonCount) {
		mTmsPopUtil.setBottomTextBtnCount(TextButtonCount);
	}
	/**
	 * @param RichButtonCount
	 * @return void
	 */
	public void setBottomRichBtnCount(int RichButtonCount) {
		mTmsPopUtil.setBottomRichBtnCount(RichButtonCount);
	}
	/**
	 * @param ResourceID layout resource name
	 * @return void
	 */
	public void setLayoutXMLTextResId(String ResourceID) {
		mTmsPopUtil.setLayoutXMLTextResId(ResourceID);
	}
	/**
	 * @param ResourceID layout resource name
	 * @return void
	 */
	public void setLayoutXMLRichResId(String ResourceID) {
		mTmsPopUtil.setLayoutXMLRichResId(ResourceID);
	}

	/*******************************************************************************************
	 * 							Custom Layout Coordinates Info Relate
	 *******************************************************************************************/
	/**
	 *
	 * @param Flag
	 * @return void
	 */
	public void setXmlAndDefaultFlag(Boolean Flag) {
		// Selects between the custom XML layout and the built-in default layout; the constructor
		// sets it to false in default popup mode.
		mTmsPopUtil.setXmlAndDefaultFlag(Flag);
	}
	/**
	 * Text btn tag name
	 * @param BuTagNames
	 * @return void
	 */
	public void setXMLTextButtonTagName(String ... BuTagNames) {
		mTmsPopUtil.setXMLTextButtonTagName(BuTagNames);
	}
	/**
	 * Text btn type
	 * @param TypeNames
	 * @return void
	 */
	public void setXMLTextButtonType(String ... TypeNames) {
		mTmsPopUtil.setXMLTextButtonType(TypeNames);
	}
	/**
	 * Rich btn tag name
	 * @param BuTagNames
	 * @return void
	 */
	public void setXMLRichButtonTagName(String ... BuTagNames) {
		mTmsPopUtil.setXMLRichButtonTagName(BuTagNames);
	}
	/**
	 * Rich btn type
	 * @param TypeNames
	 * @return void
	 */
	public void setXMLRichButtonType(String ... TypeNames) {
		mTmsPopUtil.setXMLRichButtonType(TypeNames);
	}
	//////////////////////////////////////////////////////////////////////////////////////////
	//                   ##################    Call back    #####################           //
	//////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Text button listeners
	 * @param listener : button object listener{text[0],text[1],text[2], ...}.
	 */
	public void setTextBottomBtnClickListener(TMSPopupUtil.btnEventListener ... listener) {
		// Listeners bind to text buttons by index, so their order must match the button names.
		mTmsPopUtil.setTextBottomBtnClickListener(listener);
	}
	/**
	 * Rich button listeners
	 * @param listener : button object listeners
	 */
	public void setRichBottomBtnClickListener(TMSPopupUtil.btnEventListener ... listener) {
		mTmsPopUtil.setRichBottomBtnClickListener(listener);
	}
	/**
	 * Content Rich View Listener
	 * @param listener : Content Rich View listeners
	 */
	public void setRichLinkTouchListener(TMSPopupUtil.touchEventListener listener) {
		mTmsPopUtil.setRichLinkTouchListener(listener);
	}
}
