/*
 * Holds the look and behaviour settings of a popup in one string-keyed map, mResData, which
 * setters fill and getters read back by casting. setParmSetting must come first, since it supplies
 * the Context used for resource lookups and both preference stores. setPackageName should precede
 * the resource setters, because they search that package. saveMapData/writeOnPreference serialize
 * a SerializableClass copy of the map, minus the popup activity, to Base64 under
 * "pref_popup_setting" in Prefs, and getSaveMapData/readOnPreference load it back. writeExternal
 * and readExternal carry the same copy when the object itself is serialized, and getSerachView
 * with getViewType finds a tagged view of a given kind in a layout tree.
 */
package com.tms.sdk.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tms.sdk.ITMSConsts;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Only mResData passes through writeExternal/readExternal; mContext, mPref and mStrPackageName
 * come back as their defaults, so setParmSetting is needed again after deserialization.
 */
public class TMSPopupUtil implements ITMSConsts, Externalizable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Listeners extend Serializable so the arrays of them kept in mResData can pass through
	 * writeOnPreference and writeExternal.
	 */
	public interface btnEventListener extends Serializable
	{
		public void onClick();
	}
	
	public interface touchEventListener extends Serializable
	{
		public void onTouch();
	}
	
	/**
	 * Set only by setParmSetting; resource setters, readOnPreference and writeOnPreference all
	 * need it.
	 */
	private Context mContext = null;
	/**
	 * Package that getIdentifier searches; stays "" until setPackageName runs.
	 */
	private String mStrPackageName = "";
	/**
	 * The "popupUI" store, which holds only the package name; the settings map lives in Prefs
	 * instead.
	 */
	private transient SharedPreferences mPref  = null; 
	/**
	 * Every popup setting keyed by string; setters, getters and both serialization paths share
	 * this one map.
	 */
	public HashMap<String, Object> mResData = new HashMap<String, Object>();
	
	/**
	 * Externalizable needs this public no-argument constructor to build an instance before
	 * readExternal fills it.
	 */
	public TMSPopupUtil(){};
	
	/**
	 * Returns the root first, then its descendants level by level; a root with children A (holding
	 * B) and C gives [root, A, C, B].
	 */
	private List<View> getAllChildrenBFS(View v) {
	    List<View> visited = new ArrayList<View>();
	    List<View> unvisited =  new ArrayList<View>();
	    unvisited.add(v);

	    while (!unvisited.isEmpty()) {
	        // remove(0) takes the oldest entry, so the list acts as a FIFO queue.
	        View child = unvisited.remove(0);
	        visited.add(child);
	        if (!(child instanceof ViewGroup)) continue;
	        ViewGroup group = (ViewGroup) child;
	        final int childCount = group.getChildCount();
	        for (int i=0; i<childCount; i++) unvisited.add(group.getChildAt(i));
	    }

	    return visited;
	}
	
	/**
	 * A view with no tag never matches; otherwise the tag's toString must equal strTag exactly.
	 */
	private Boolean getMatchString(View view, String strTag){
		Boolean bCheck = false;
		
		if (view.getTag()!=null && view.getTag().toString().equals(strTag)) {
			bCheck = true;
		}
		
		return bCheck;
	}
	
	/**
	 * These size getters return 15, 15 and 25 when no size was set, and they read the Integer
	 * stored by the matching setter.
	 */
	public int getBottomBtnTextSize(){
		int btn_text_size = 15;
		
		if(mResData.containsKey("bottom_btn_text_size")){
			btn_text_size = (Integer) mResData.get("bottom_btn_text_size");
		}
			
		return btn_text_size;
	}
	
	public int getContentTextSize() {
		int content_text_size = 15;

		if(mResData.containsKey("content_text_size")){
			content_text_size = (Integer) mResData.get("content_text_size");
		}
	
		return content_text_size;
	}
	
	/**
	 * index must lie inside the stored array, and each element must be a btnEventListener or the
	 * cast throws.
	 */
	public btnEventListener getRichBottomBtnClickListener(int index){
		btnEventListener btn_rich_list = null;
		
		if(mResData.containsKey("bottom_btn_rich_clickListener")){
			Object[] btn_list = (Object[]) mResData.get("bottom_btn_rich_clickListener");
			btn_rich_list = (btnEventListener) btn_list[index];
		}
		
		return btn_rich_list;
	}
	
	public touchEventListener getRichLinkTouchListener(){
		touchEventListener touch_list = null;
		
		if(mResData.containsKey("web_link_rich_touchListener")){
			touch_list = (touchEventListener) mResData.get("web_link_rich_touchListener");
		}
		
		return touch_list;
	}
	
	/**
	 * Stored data, when it decodes, replaces the map, so unsaved setter changes and the popup
	 * activity are gone afterwards.
	 */
	public HashMap<String, Object> getSaveMapData(){
		readOnPreference();
		return mResData;
	}
	
	/**
	 * Returns the first view in breadth-first order that is of the kind view_type selects and
	 * carries tag strTag. Because Button extends TextView and ImageButton extends ImageView, kinds
	 * 1 and 5 also match those subclasses.
	 */
	public View getSerachView(View v, int view_type, String strTag){
		ArrayList<View> children = (ArrayList<View>) getAllChildrenBFS(v);
		View view = null;
		Boolean bCheck = false;
		int index = 0;
		
		// bCheck is never reset, but the loop exits on the first true, so it can't leak into a
		// later view. For children [root, a, b] where only b is a TextView tagged "title",
		// view_type 1 stops with index 2 and returns b.
		for(View root_view : children){
			switch(view_type){
			case 1:
				if(root_view instanceof TextView){
					bCheck = getMatchString(root_view, strTag);
				}
				break;
			case 2:
				if(root_view instanceof LinearLayout){
					bCheck = getMatchString(root_view, strTag);
				}
				break;
			case 3:
				if(root_view instanceof WebView){
					bCheck = getMatchString(root_view, strTag);
				}
				break;	
			case 4:
				if(root_view instanceof ProgressBar){
					bCheck = getMatchString(root_view, strTag);
				}
				break;
			case 5:
				if(root_view instanceof ImageView){
					bCheck = getMatchString(root_view, strTag);
				}
				break;
			case 6:
				if(root_view instanceof Button){
					bCheck = getMatchString(root_view, strTag);
				}
				break;
			case 7:
				if(root_view instanceof ImageButton){
					bCheck = getMatchString(root_view, strTag);
				}
				break;
			case 8:
				if(root_view instanceof RelativeLayout){
					bCheck = getMatchString(root_view, strTag);
				}
				break;
			}

			if(bCheck){
				break;
			}else{
				index++;
			}
		}

		// With no match, index equals the list size and null is returned.
		if(index < children.size()){
			view = children.get(index);
		}
			
		return view;
	}
	
	public btnEventListener getTextBottomBtnClickListener(int index){
		btnEventListener btn_text_list = null;
		
		if(mResData.containsKey("bottom_btn_text_clickListener")){
			Object[] btn_list = (Object[]) mResData.get("bottom_btn_text_clickListener");
			btn_text_list = (btnEventListener) btn_list[index];
		}
		
		return btn_text_list;
	}
	
	public int getTopTitleTextSize(){
		int top_text_size = 25;
		
		if(mResData.containsKey("top_text_size")){
			top_text_size = (Integer) mResData.get("top_text_size");
		}
		return top_text_size;
	}
	
	@SuppressLint("DefaultLocale")
	public int getViewType(String strView){	
		int view_type = 0;
		
		CLog.e(strView);
		if(strView.toLowerCase().equals("textview")){
			view_type = 1;
		}else if(strView.toLowerCase().equals("linearlayout")){
			view_type = 2;
		}else if(strView.toLowerCase().equals("webview")){
			view_type = 3;
		}else if(strView.toLowerCase().equals("progressbar")){
			view_type = 4;
		}else if(strView.toLowerCase().equals("imageview")){
			view_type = 5;
		}else if(strView.toLowerCase().equals("button")){
			view_type = 6;
		}else if(strView.toLowerCase().equals("imagebutton")){
			view_type = 7;
		}else if(strView.toLowerCase().equals("relativelayout")){
			view_type = 8;
		}
	
		return view_type;
	}
	
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		SerializableClass dataIn = (SerializableClass) in.readObject();
		mResData = dataIn.mResData;
	}
	
	/**
	 * Needs mContext set. When nothing is stored, the string is "", the bytes are empty, and the
	 * ObjectInputStream constructor throws an IOException while reading the stream header, so
	 * dataIn stays null.
	 */
	public void readOnPreference() {
		Prefs prefs = new Prefs(mContext);
		SerializableClass dataIn = null;
	    byte[] mbase = Base64.decode(prefs.getString("pref_popup_setting"), Base64.DEFAULT);

	    try {
	        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(mbase));
			dataIn = (SerializableClass) in.readObject();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (ClassCastException e) {
			e.printStackTrace();
	    }
	    
	    // keep the current data when nothing valid was stored
	    if (dataIn != null) {
	    	mResData = dataIn.mResData;
	    }
	}
	
	/**
	 * The four-part color setters put alpha first, then red, green and blue:
	 * setBottomBackColor(255, 0, 0, 128) puts the hex of 128 before that of 255.
	 */
	public void setBottomBackColor(int nRed, int nGreen, int nBlue, int nAlpha){		
		String strColor = "#" + StringUtil.intToHex(nAlpha) + StringUtil.intToHex(nRed) + StringUtil.intToHex(nGreen) + StringUtil.intToHex(nBlue);
		mResData.put("bottom_Background_color",strColor);
	}
	
	/**
	 * getIdentifier returns 0 when no drawable of that name exists in mStrPackageName, and that 0
	 * is what gets stored; the initial -1 is always overwritten.
	 */
	public void setBottomBackImgResource(String strResource){ 
		int nImageRes = -1;
		nImageRes = mContext.getResources().getIdentifier(strResource, "drawable", mStrPackageName);

		mResData.put("bottom_Background_res_id",nImageRes);
	}
	
	/**
	 * An empty call leaves any earlier ids in place; ids keep the order of the names given.
	 */
	public void setBottomBtnImageResource(String... strResources){	
		int[] image_res_id = null;
		
		if(strResources.length !=0){
			image_res_id = new int[strResources.length];
			
			for(int i=0;i<strResources.length;i++){
				image_res_id[i] = mContext.getResources().getIdentifier(strResources[i], "drawable", mStrPackageName);
			}
			
			mResData.put("bottom_btn_res_id",image_res_id);
		}
	}
	
	/**
	 * Text colors take no alpha, so only red, green and blue are joined after "#".
	 */
	public void setBottomBtnTextColor(int nRed, int nGreen, int nBlue){		
		String strColor = "#" + StringUtil.intToHex(nRed) + StringUtil.intToHex(nGreen) + StringUtil.intToHex(nBlue);
		mResData.put("bottom_btn_text_color",strColor);
	}
	
	public void setContentBackColor(int nRed, int nGreen, int nBlue, int nAlpha){	
		String strColor = "#" + StringUtil.intToHex(nAlpha) + StringUtil.intToHex(nRed) + StringUtil.intToHex(nGreen) + StringUtil.intToHex(nBlue);
		mResData.put("content_background_color",strColor);
	}

	public void setContentBackImgResource(String strResource){ 
		int nImageRes = -1;
		nImageRes = mContext.getResources().getIdentifier(strResource, "drawable", mStrPackageName);
		mResData.put("content_background_res_id",nImageRes);
	}
	
	public void setContentTextColor(int nRed, int nGreen, int nBlue){		
		String strColor = "#" + StringUtil.intToHex(nRed) + StringUtil.intToHex(nGreen) + StringUtil.intToHex(nBlue);
		mResData.put("content_text_color",strColor);
	}
	
	/**
	 * Looks up a layout, not a drawable; 0 is stored when the name isn't found.
	 */
	public void setLayoutXMLRichResId(String strRichResource) {
		int nImageResId = mContext.getResources().getIdentifier(strRichResource, "layout", mStrPackageName);
		mResData.put("layout_rich_res_id",nImageResId);
	}

	public void setLayoutXMLTextResId(String strTextResource) {
		int nImageResId = mContext.getResources().getIdentifier(strTextResource, "layout", mStrPackageName);
		mResData.put("layout_text_res_id",nImageResId);
	}
	
	/**
	 * Uses mPref, so setParmSetting must run first. The name goes to the "popupUI" store rather
	 * than mResData, so saveMapData doesn't carry it.
	 */
	public void setPackageName(String strPackageName){
		SharedPreferences.Editor mEdit = mPref.edit();
		this.mStrPackageName = strPackageName;
		mEdit.putString("packagename",strPackageName);
		mEdit.commit();
	}
	
	/**
	 * Must be called before any resource setter, setPackageName, getPackageName or preference read
	 * or write, since all of them use the Context or store set here.
	 */
	public void setParmSetting(Context context){
		this.mContext = context;
		mPref = mContext.getSharedPreferences("popupUI",Context.MODE_PRIVATE );
	}
	
	public void setPopUpBackColor(int nRed, int nGreen, int nBlue, int nAlpha){		
		String strColor = "#" + StringUtil.intToHex(nAlpha) + StringUtil.intToHex(nRed) + StringUtil.intToHex(nGreen) + StringUtil.intToHex(nBlue);
		mResData.put("popup_background_color",strColor);			
	}
	
	public void setPopupBackImgResource(String strResource){
		int nImageRes = -1;
		nImageRes = mContext.getResources().getIdentifier(strResource, "drawable", mStrPackageName);
		mResData.put("popup_background_res_id",nImageRes);	
	}
	
	public void setTopBackColor(int nRed, int nGreen, int nBlue, int nAlpha){	
		String strColor = "#" + StringUtil.intToHex(nAlpha) + StringUtil.intToHex(nRed) + StringUtil.intToHex(nGreen) + StringUtil.intToHex(nBlue);
		mResData.put("top_background_color", strColor);			
	}
	
	public void setTopBackImgResource(String strResource){			
		int nImageRes = -1;		
		nImageRes = mContext.getResources().getIdentifier(strResource, "drawable", mStrPackageName);
		mResData.put("top_background_res_id",nImageRes);	
	}
	
	public void setTopTitleImgResource(String strResource){
		int nImageRes = -1;
		nImageRes = mContext.getResources().getIdentifier(strResource, "drawable", mStrPackageName);
		mResData.put("top_title_res_id",nImageRes);	
	}
	
	public void setTopTitleTextColor(int nRed, int nGreen, int nBlue){		
		String strColor = "#" + StringUtil.intToHex(nRed) + StringUtil.intToHex(nGreen) + StringUtil.intToHex(nBlue);
		mResData.put("top_text_color",strColor);			
	}

	/**
	 * Every map value must be serializable, or writeObject throws and nothing is saved; the popup
	 * activity is left out of what is saved.
	 */
	public void writeOnPreference() {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bos);
			out.writeObject(new SerializableClass(mResData));
			out.close();

			// Get the bytes of the serialized object
			byte[] buf = bos.toByteArray();
			String encoded = new String(Base64.encodeToString(buf, Base64.DEFAULT));

			Prefs prefs = new Prefs(mContext);
			prefs.putString("pref_popup_setting", encoded);
		} catch (IOException e) {
			CLog.e(e.getMessage());
		}
	}
	
	/**
	 * Returns null after readOnPreference or readExternal, since saved copies leave the activity
	 * out.
	 */
	public Activity getActivity(){
		return (Activity) mResData.get("popup_activity");
	}
	
	public String getBottomBackColor(){
		return (String) mResData.get("bottom_Background_color");
	}
	
	/**
	 * Getters returning int unbox the stored Integer, so calling one before its key was set or
	 * loaded throws NullPointerException.
	 */
	public int getBottomBackImgResource(){
		return (Integer) mResData.get("bottom_Background_res_id");
	}
	
	public int[] getBottomBtnImageResource(){
		return (int[]) mResData.get("bottom_btn_res_id");
	}
	
	public String getBottomBtnTextColor(){
		return (String) mResData.get("bottom_btn_text_color");
	}
	
	/**
	 * Returns the array exactly as stored by its setter, not a copy.
	 */
	public String[] getBottomBtnTextName(){
		return (String[]) mResData.get("bottom_btn_text_name");
	}
	
	public int getBottomRichBtnCount(){
		return (Integer) mResData.get("bottom_rich_btn_count");
	}
	
	public int getBottomTextBtnCount(){
		return (Integer) mResData.get("bottom_text_btn_count");
	}
	
	public Boolean getBottomTextViewFlag(){
		return (Boolean) mResData.get("bottom_btn_text_state");
	}
	
	public String getContentBackColor(){
		return (String) mResData.get("content_background_color");
	}
	
	public int getContentBackImgResource(){
		return (Integer)  mResData.get("content_background_res_id");
	}
	
	public String getContentTextColor(){
		return (String) mResData.get("content_text_color");
	}
	
	public int getLayoutXMLRichResId(){
		return (Integer)  mResData.get("layout_rich_res_id");
	}
	
	public int getLayoutXMLTextResId(){
		return (Integer)  mResData.get("layout_text_res_id");	
	}
	
	public String getMsgId() {
		return (String) mResData.get("read_list");
	}
	
	/**
	 * Reads the "popupUI" store rather than the field, so a name saved by another instance is seen
	 * too.
	 */
	public String getPackageName(){
		return mPref.getString("packagename", "");
	}
	
	public String getPopUpBackColor(){
		return (String) mResData.get("popup_background_color");
	}
	
	public int getPopupBackImgResource(){
		return (Integer) mResData.get("popup_background_res_id");
	}
	
	public String getTopBackColor(){
		return (String) mResData.get("top_background_color");
	}
	
	public int getTopBackImgResource(){
		return (Integer) mResData.get("top_background_res_id");
	}
	
	public Boolean getTopLayoutFlag(){
		return (Boolean) mResData.get("top_layout_flag");
	}
	
	public int getTopTitleImgResource(){
		return (Integer) mResData.get("top_title_res_id");
	}
	
	public String getTopTitleName(){
		return (String) mResData.get("top_title_text_data");
	}
	
	public String getTopTitleTextColor(){
		return (String) mResData.get("top_text_color");
	}
	
	public String getTopTitleType(){
		return (String) mResData.get("top_title_type");
	}
	
	public String getWebLinkUrl(){
		return (String) mResData.get("pref_web_link_url");
	}
	
	public String[] getXMLRichButtonTagName(){
		return (String[]) mResData.get("xml_rich_button_tag_name");
	}
	
	public String[] getXMLRichButtonType(){
		return (String[]) mResData.get("xml_rich_button_type");
	}
	
	public String[] getXMLTextButtonTagName(){
		return (String[]) mResData.get("xml_text_button_tag_name");
	}
	
	public String[] getXMLTextButtonType(){
		return (String[]) mResData.get("xml_text_button_type");
	}
	
	public Boolean getXmlAndDefaultFlag(){
		return (Boolean) mResData.get("xml_and_default_flag");
	}
	
	/**
	 * Same effect as writeOnPreference; nothing changes in memory.
	 */
	public void saveMapData(){
		writeOnPreference();
	}
	
	/**
	 * Kept only in memory; both saving paths drop this entry.
	 */
	public void setActivity(Activity mActivity){
		mResData.put("popup_activity",mActivity);
	}
	
	/**
	 * The varargs array is stored as given, so later changes to a caller's array show up here.
	 */
	public void setBottomBtnTextName(String... strTexts){
		mResData.put("bottom_btn_text_name",strTexts);
	}
	
	public void setBottomBtnTextSize(int btn_text_size){
		mResData.put("bottom_btn_text_size", btn_text_size);
	}
	
	public void setBottomRichBtnCount(int nCount){	
		mResData.put("bottom_rich_btn_count",nCount);
	}
	
	public void setBottomTextBtnCount(int nCount){	
		mResData.put("bottom_text_btn_count",nCount);
	}
	
	public void setBottomTextViewFlag(Boolean bText_state){	
		mResData.put("bottom_btn_text_state",bText_state);
	}

	public void setContentTextSize(int content_text_size) {
		mResData.put("content_text_size", content_text_size);
	}
	
	public void setMsgId(String msg_id) {
		mResData.put("read_list", msg_id);
	}
	
	/**
	 * Stored as Object[]; the getters cast each element to btnEventListener.
	 */
	public void setRichBottomBtnClickListener(Object... objRichBtnClick){
		mResData.put("bottom_btn_rich_clickListener", objRichBtnClick);
	}
	
	/**
	 * Stored as Object; getRichLinkTouchListener casts it to touchEventListener, so other types
	 * throw on read.
	 */
	public void setRichLinkTouchListener(Object objLinkTouch){
		mResData.put("web_link_rich_touchListener", objLinkTouch);
	}
	
	public void setTextBottomBtnClickListener(Object... objTextBtnClick){
		mResData.put("bottom_btn_text_clickListener", objTextBtnClick);
	}
	
	public void setTopLayoutFlag(Boolean bTop){		
		mResData.put("top_layout_flag",bTop);	
	}
	
	public void setTopTitleName(String strText){	
		mResData.put("top_title_text_data",strText);
	}
	
	public void setTopTitleTextSize(int top_text_size){
		mResData.put("top_text_size", top_text_size);
	}
	
	public void setTopTitleType(String strViewType){
		mResData.put("top_title_type",strViewType);
	}
	
	public void setWebLinkUrl(String strUrl){	
		mResData.put("pref_web_link_url",strUrl);
	}
	
	public void setXMLRichButtonTagName(String... strSettingXMLButtonNames){
		mResData.put("xml_rich_button_tag_name",strSettingXMLButtonNames);
	}
	
	public void setXMLRichButtonType(String... strSettingXMLButtonTypes){
		mResData.put("xml_rich_button_type",strSettingXMLButtonTypes);
	}
	
	public void setXMLTextButtonTagName(String... strSettingXMLButtonNames){
		mResData.put("xml_text_button_tag_name",strSettingXMLButtonNames);
	}
	
	public void setXMLTextButtonType(String... strSettingXMLButtonTypes){
		mResData.put("xml_text_button_type",strSettingXMLButtonTypes);
	}

	public void setXmlAndDefaultFlag(Boolean bFlag) {
		mResData.put("xml_and_default_flag", bFlag);
	}
	
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeObject(new SerializableClass(mResData));
	}
}
