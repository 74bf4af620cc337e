/*
 * A process-wide SQLiteOpenHelper over tms.db that keeps received messages in TB_MSG and SDK logs
 * in TB_LOG, with table definitions taken from Msg and Logs. Every data method is synchronized on
 * the single instance, so reads and writes from different threads run one at a time. The database
 * is opened by the first get*Database call, which also runs onCreate on a fresh install.
 */
package com.tms.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tms.sdk.bean.Logs;
import com.tms.sdk.bean.Msg;

/**
 * TMS SDK 의 SQLite 저장소: 받은 메시지(TB_MSG)와 API/개인정보 로그(TB_LOG)
 */
public class TMSDB extends SQLiteOpenHelper {
	private static final String DB_NAME = "tms.db";
	private static final int DB_VERSION = 1;

	private static TMSDB instance = null;

	private TMSDB(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	public static synchronized TMSDB getInstance(Context context) {
		if (instance == null) {
			// Keeps the application context when one is available, so the singleton does not hold
			// an Activity alive. The context passed on later calls is ignored.
			instance = new TMSDB(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(Msg.CREATE_TABLE);
		db.execSQL(Logs.CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change discards all stored messages and logs and recreates empty tables, so
		// raising DB_VERSION loses existing data.
		db.execSQL("DROP TABLE IF EXISTS " + Msg.TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + Logs.TABLE_NAME);
		onCreate(db);
	}

	/* ----- TB_MSG ----- */

	public synchronized long insertMsg(Msg msg) {
		// Returns the new row id, or -1 if the insert fails. Because msgId is UNIQUE, an existing
		// row with the same id is removed and replaced, so its readYn and delYn become the values
		// given here.
		ContentValues values = new ContentValues();
		values.put(Msg.MSG_ID, msg.msgId);
		values.put(Msg.MSG_GRP_CD, msg.msgGrpCd);
		values.put(Msg.READ_YN, msg.readYn);
		values.put(Msg.DEL_YN, msg.delYn);
		values.put(Msg.EXPIRE_DATE, msg.expireDate);
		return getWritableDatabase().insertWithOnConflict(Msg.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * @return msgId 로 저장된 메시지, 없으면 null
	 */
	public synchronized Msg selectMsgWhereMsgId(String msgId) {
		// A null projection selects every column, which the Msg constructor needs. The cursor is
		// closed in finally on every path.
		Cursor c = getReadableDatabase().query(Msg.TABLE_NAME, null, Msg.MSG_ID + "=?",
				new String[]{msgId}, null, null, null);
		try {
			return c.moveToFirst() ? new Msg(c) : null;
		} finally {
			c.close();
		}
	}

	/**
	 * @return 읽지 않고 지우지 않은 메시지 수
	 */
	public synchronized int selectNewMsgCnt() {
		// Counts only rows whose two flags are exactly "N". Rows holding empty or other values are
		// not counted, and an empty table yields 0.
		Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + Msg.TABLE_NAME
				+ " WHERE " + Msg.READ_YN + "=? AND " + Msg.DEL_YN + "=?", new String[]{"N", "N"});
		try {
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}

	/* ----- TB_LOG ----- */

	public synchronized long insertLog(Logs logs) {
		ContentValues values = new ContentValues();
		values.put(Logs.DATE, logs.date);
		values.put(Logs.TIME, logs.time);
		values.put(Logs.LOG_FLAG, logs.logFlag);
		values.put(Logs.API, logs.api);
		values.put(Logs.PARAM, logs.param);
		values.put(Logs.RESULT, logs.result);
		values.put(Logs.PRIVATE_LOG, logs.privateLog);
		// Returns the new row id, or -1 on failure; insert reports failure through that value
		// instead of throwing.
		return getWritableDatabase().insert(Logs.TABLE_NAME, null, values);
	}

	/**
	 * @param logFlag "A" (API) 또는 "P" (개인정보)
	 * @param date    yyyyMMdd
	 * @return 그 날의 로그, 시간 순 (호출한 쪽이 닫습니다)
	 */
	public synchronized Cursor selectLog(String logFlag, String date) {
		// The cursor stays open and must be closed by the caller. TIME is HHmmss text, so
		// ascending string order is also time order within the day.
		return getReadableDatabase().query(Logs.TABLE_NAME, null, Logs.LOG_FLAG + "=? AND " + Logs.DATE + "=?",
				new String[]{logFlag, date}, null, null, Logs.TIME + " ASC");
	}

	public synchronized int deleteLog(String date) {
		// Removes every log row of that day, of both flag kinds, and returns how many rows were
		// deleted.
		return getWritableDatabase().delete(Logs.TABLE_NAME, Logs.DATE + "=?", new String[]{date});
	}

	/**
	 * 메시지와 로그를 모두 지웁니다.
	 */
	public synchronized void deleteAll() {
		// Runs two separate deletes. The tables remain and only their rows are removed.
		SQLiteDatabase db = getWritableDatabase();
		db.delete(Msg.TABLE_NAME, null, null);
		db.delete(Logs.TABLE_NAME, null, null);
	}
}
