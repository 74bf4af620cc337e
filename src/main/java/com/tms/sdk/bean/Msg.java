/*
 * A record for one TB_MSG row, plus its column names and CREATE TABLE text, used by TMSDB for
 * inserts and lookups. The Cursor constructor reads each field by name and throws if a column is
 * absent from the result.
 */
package com.tms.sdk.bean;

import android.database.Cursor;

/**
 * TB_MSG 한 행: 받은 푸시 메시지
 */
public class Msg {
	public static final String TABLE_NAME = "TB_MSG";

	public static final String MSG_ID = "msgId";
	public static final String MSG_GRP_CD = "msgGrpCd";
	public static final String READ_YN = "readYn";
	public static final String DEL_YN = "delYn";
	public static final String EXPIRE_DATE = "expireDate";

	/**
	 * msgId is UNIQUE, so TMSDB.insertMsg, which uses CONFLICT_REPLACE, replaces the row holding
	 * that id instead of adding a second one.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ MSG_ID + " TEXT UNIQUE, " + MSG_GRP_CD + " TEXT, " + READ_YN + " TEXT, "
			+ DEL_YN + " TEXT, " + EXPIRE_DATE + " TEXT)";

	public String msgId = "";
	public String msgGrpCd = "";
	public String readYn = "";
	public String delYn = "";
	public String expireDate = "";

	public Msg() {
	}

	public Msg(Cursor c) {
		msgId = c.getString(c.getColumnIndexOrThrow(MSG_ID));
		msgGrpCd = c.getString(c.getColumnIndexOrThrow(MSG_GRP_CD));
		readYn = c.getString(c.getColumnIndexOrThrow(READ_YN));
		delYn = c.getString(c.getColumnIndexOrThrow(DEL_YN));
		expireDate = c.getString(c.getColumnIndexOrThrow(EXPIRE_DATE));
	}
}
