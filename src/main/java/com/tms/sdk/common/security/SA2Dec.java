/*
 * Reverses SA2Enc.encode with SA2Enc's transformation, key derivation and IV size. The decoded
 * bytes are split into the leading 16-byte IV and the ciphertext that follows it.
 */
package com.tms.sdk.common.security;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

/**
 * SA2Enc 로 암호화한 값을 복호화합니다.
 */
public class SA2Dec {

	/**
	 * @return 복호화한 문자열, 비었거나 형식이 맞지 않거나 키가 다르면 null
	 */
	public static String decrypt(String data, String key) {
		if (data == null || data.length() == 0 || key == null) {
			return null;
		}
		try {
			byte[] in = Base64.decode(data, Base64.DEFAULT);
			// Input of 16 bytes or fewer holds an IV but no ciphertext block, so it is rejected
			// before the cipher runs.
			if (in.length <= SA2Enc.IV_SIZE) {
				return null;
			}
			Cipher cipher = Cipher.getInstance(SA2Enc.TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, SA2Enc.keySpec(key), new IvParameterSpec(in, 0, SA2Enc.IV_SIZE));
			byte[] body = cipher.doFinal(in, SA2Enc.IV_SIZE, in.length - SA2Enc.IV_SIZE);
			return new String(body, SA2Enc.UTF8);
		} catch (Exception e) {
			return null;
		}
	}
}
