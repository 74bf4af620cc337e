/*
 * Null-tolerant string checks and byte-to-hex formatting.
 */
package com.tms.sdk.common.util;

/**
 * 문자열 도구
 */
public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * @return 하나라도 비어 있으면 true
	 */
	public static boolean isEmptyArr(String[] strs) {
		// A null array counts as empty. An array with no elements has no empty element, so it
		// returns false.
		if (strs == null) {
			return true;
		}
		for (String str : strs) {
			if (isEmpty(str)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return 0~255 값을 두 자리 16진수로 (예: 10 -> "0A")
	 */
	public static String intToHex(int value) {
		// Masking to the low byte makes other values wrap. For example, -1 becomes "FF" and 256
		// becomes "00".
		return String.format("%02X", value & 0xFF);
	}
}
