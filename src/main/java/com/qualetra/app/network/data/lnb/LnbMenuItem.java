/*
 * Holds a flat copy of one category's depth, name, number and parent number, plus a position
 * value. It has no JSON annotations and is filled by copy or by the setters.
 */
package com.qualetra.app.network.data.lnb;

public class LnbMenuItem {
	int ctgryDpthCd;
	String dspCtgryNm;
	String dspCtgryNo;
	String upperDspCtgryNo;
	int itemPosition;
	
	public LnbMenuItem() {
		this.ctgryDpthCd = 0;
		this.dspCtgryNm = "";
		this.dspCtgryNo = "";
		this.upperDspCtgryNo = "";
		this.itemPosition = 0;
	}
	
	/**
	 * A null argument leaves every field unchanged. Otherwise the fields are read directly within
	 * the package and not through getters, so null values are copied as they are rather than
	 * turned into "". The position always resets to 0, so callers must call setItemPosition after
	 * each copy.
	 */
	public void copy(LnbCtgries otherLnbCtgeries)
	{
		if(otherLnbCtgeries == null) {
			return;
		}
		
		this.ctgryDpthCd		= otherLnbCtgeries.ctgryDpthCd;
		this.dspCtgryNm			= otherLnbCtgeries.dspCtgryNm;
		this.dspCtgryNo			= otherLnbCtgeries.dspCtgryNo;
		this.upperDspCtgryNo	= otherLnbCtgeries.upperDspCtgryNo;
		this.itemPosition		= 0;
	}
	
	public int getCtgryDpthCd() {
		return ctgryDpthCd;
	}
	
	public String getDspCtgryNm() {
		return dspCtgryNm;
	}

	public String getDspCtgryNo() {
		return dspCtgryNo;
	}

	public int getItemPosition() {
		return itemPosition;
	}

	public String getUpperDspCtgryNo() {
		return upperDspCtgryNo;
	}

	public void setCtgryDpthCd(int ctgryDpthCd) {
		this.ctgryDpthCd = ctgryDpthCd;
	}

	public void setDspCtgryNm(String dspCtgryNm) {
		this.dspCtgryNm = dspCtgryNm;
	}
	
	public void setDspCtgryNo(String dspCtgryNo) {
		this.dspCtgryNo = dspCtgryNo;
	}
	
	public void setItemPosition(int itemPosition) {
		this.itemPosition = itemPosition;
	}

	public void setUpperDspCtgryNo(String upperDspCtgryNo) {
		this.upperDspCtgryNo = upperDspCtgryNo;
	}
}
