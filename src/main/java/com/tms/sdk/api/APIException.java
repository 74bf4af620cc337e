/*
 * A checked exception, so callers of methods that throw it must catch or declare it.
 */
package com.tms.sdk.api;

/**
 * API 처리 중 오류를 결과 코드(code)와 메시지(msg)로 전달합니다.
 */
public class APIException extends Exception {
	private static final long serialVersionUID = 1L;

	private final String code;
	private final String msg;

	public APIException(String code, String msg) {
		// msg is also the Exception message, so getMessage() and getMsg() return the same text.
		super(msg);
		this.code = code;
		this.msg = msg;
	}

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
