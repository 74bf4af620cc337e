package com.tms.sdk.api.request;

/**
 * API 결과 코드
 */
public class ResultCode {
	/** 성공 */
	public static final String RC_000 = "000";
	/** JSON 파싱 오류 */
	public static final String RC_104 = "104";
}
