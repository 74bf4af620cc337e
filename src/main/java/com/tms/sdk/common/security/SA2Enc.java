/*
 * Encrypts strings for TMS payloads and holds the shared pieces that SA2Dec reuses: the
 * transformation, the charset, the IV size and the key derivation. Because SA2Dec depends on
 * these, both classes must change together. Each encode call draws a fresh random IV and places it
 * before the ciphertext, so the same text encrypts differently every time.
 */
package com.tms.sdk.common.security;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * TMS 페이로드 암호화.<br>
 * AES/CBC/PKCS5Padding, 키 = SHA-256(키 문자열, UTF-8) 의 앞 16바이트,
 * 결과 = Base64(NO_WRAP) ( IV 16바이트 + 암호문 ).
 */
public class SA2Enc {
	static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	static final Charset UTF8 = Charset.forName("UTF-8");
	static final int IV_SIZE = 16;

	/**
	 * Hashes the key text with SHA-256 and keeps the first 16 of the 32 digest bytes, which gives
	 * an AES-128 key.
	 */
	static SecretKeySpec keySpec(String key) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF8));
		return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
	}

	/**
	 * @return 암호화한 Base64 문자열, 입력이 null 이거나 실패하면 null
	 */
	public static String encode(String data, String key) {
		if (data == null || key == null) {
			return null;
		}
		try {
			byte[] iv = new byte[IV_SIZE];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, keySpec(key), new IvParameterSpec(iv));
			byte[] body = cipher.doFinal(data.getBytes(UTF8));
			// The output length is 16 plus the ciphertext length. For example, a 5-byte UTF-8
			// input pads to one 16-byte block, so 32 bytes are encoded, giving 44 Base64
			// characters.
			byte[] out = new byte[IV_SIZE + body.length];
			System.arraycopy(iv, 0, out, 0, IV_SIZE);
			System.arraycopy(body, 0, out, IV_SIZE, body.length);
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}
}
