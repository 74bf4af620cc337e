/*
 * Formats the current time and does day and minute arithmetic on the compact date strings used for
 * log rows and expiry checks. Every call builds a fresh non-lenient SimpleDateFormat in Locale.US.
 * A fresh instance avoids sharing that non-thread-safe class between threads. Non-lenient parsing
 * rejects impossible values, such as a 13th month or a 61st minute, instead of rolling them over.
 */
package com.tms.sdk.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 날짜 문자열 도구. 날짜는 yyyyMMdd, 시간은 HHmmss 입니다.
 */
public class DateUtil {
	private static final String DAY = "yyyyMMdd";
	private static final String TIME = "HHmmss";
	private static final String DAY_TIME = "yyyyMMddHHmmss";

	private static SimpleDateFormat format(String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		format.setLenient(false);
		return format;
	}

	/** @return 지금 시각 yyyyMMddHHmmss */
	public static String getNowDate() {
		return format(DAY_TIME).format(new Date());
	}

	/** @return 오늘 yyyyMMdd */
	public static String getNowDateMo() {
		return format(DAY).format(new Date());
	}

	/** @return 지금 시간 HHmmss */
	public static String getNowTime() {
		return format(TIME).format(new Date());
	}

	/** @return date(yyyyMMdd) 다음 날 */
	public static String getTomorrowDate(String date) {
		// An unparsable date is returned unchanged instead of failing. Month ends roll over
		// through Calendar, so the last day of January becomes the first of February.
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(format(DAY).parse(date));
			cal.add(Calendar.DATE, 1);
			return format(DAY).format(cal.getTime());
		} catch (ParseException e) {
			return date;
		}
	}

	/**
	 * @return startDate 부터 endDate 까지의 날 수 (yyyyMMdd), 날짜가 틀리면 0
	 */
	public static long diffOfDate(String startDate, String endDate) {
		try {
			Calendar start = Calendar.getInstance();
			start.setTime(format(DAY).parse(startDate));
			Calendar end = Calendar.getInstance();
			end.setTime(format(DAY).parse(endDate));
			long days = 0;
			// Counts by stepping one day at a time, so the cost grows with the gap. If endDate is
			// not after startDate the loop never runs, so 0 is returned and negative gaps are not
			// reported.
			while (start.before(end)) {
				start.add(Calendar.DATE, 1);
				days++;
			}
			return days;
		} catch (ParseException e) {
			return 0;
		}
	}

	/**
	 * @return date 하루 안에서 startTime 부터 endTime 까지의 분 (HHmmss), 시간이 틀리면 0
	 */
	public static long diffOfTime(String startTime, String endTime, String date) {
		try {
			Date start = format(DAY_TIME).parse(date + startTime);
			Date end = format(DAY_TIME).parse(date + endTime);
			// Integer division drops partial minutes. For example, 093000 to 101530 is 2730
			// seconds, which gives 45. An endTime earlier than startTime gives a negative count.
			return (end.getTime() - start.getTime()) / (60 * 1000);
		} catch (ParseException e) {
			return 0;
		}
	}

	/**
	 * @return afterDate 가 date 보다 뒤의 날이면 true
	 * @throws ParseException 날짜(yyyyMMdd)가 비었거나 틀릴 때
	 */
	public static boolean isDateAfter(String date, String afterDate) throws ParseException {
		// Compares at whole-day precision, so equal dates give false.
		return format(DAY).parse(afterDate).after(format(DAY).parse(date));
	}
}
