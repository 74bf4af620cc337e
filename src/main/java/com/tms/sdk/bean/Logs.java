/*
 * A plain record for one TB_LOG row, holding the column names and the CREATE TABLE text that TMSDB
 * uses to build the table and map rows. The Cursor constructor fills every field by column name,
 * so the cursor must come from a query that selected all seven columns. A missing column makes
 * getColumnIndexOrThrow throw IllegalArgumentException.
 */
package com.tms.sdk.bean;

import android.database.Cursor;

/**
 * TB_LOG 한 행: API 로그(logFlag "A") 또는 개인정보 로그(logFlag "P")
 */
public class Logs {
	public static final String TABLE_NAME = "TB_LOG";

	public static final String DATE = "date";
	public static final String TIME = "time";
	public static final String LOG_FLAG = "logFlag";
	public static final String API = "api";
	public static final String PARAM = "param";
	public static final String RESULT = "result";
	public static final String PRIVATE_LOG = "privateLog";

	/**
	 * The _id key autoincrements and is not mapped to a field. No column is unique, so identical
	 * log rows can be stored more than once.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ DATE + " TEXT, " + TIME + " TEXT, " + LOG_FLAG + " TEXT, "
			+ API + " TEXT, " + PARAM + " TEXT, " + RESULT + " TEXT, " + PRIVATE_LOG + " TEXT)";

	/** yyyyMMdd */
	public String date = "";
	/** HHmmss */
	public String time = "";
	public String logFlag = "";
	public String api = "";
	public String param = "";
	public String result = "";
	public String privateLog = "";

	public Logs() {
	}

	public Logs(Cursor c) {
		date = c.getString(c.getColumnIndexOrThrow(DATE));
		time = c.getString(c.getColumnIndexOrThrow(TIME));
		logFlag = c.getString(c.getColumnIndexOrThrow(LOG_FLAG));
		api = c.getString(c.getColumnIndexOrThrow(API));
		param = c.getString(c.getColumnIndexOrThrow(PARAM));
		result = c.getString(c.getColumnIndexOrThrow(RESULT));
		privateLog = c.getString(c.getColumnIndexOrThrow(PRIVATE_LOG));
	}
}
