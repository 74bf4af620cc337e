/*
 * Builds an SSLSocketFactory whose trust store holds only the single certificate read from the
 * given stream. Handshakes therefore succeed only with servers whose chain leads to that
 * certificate. The stream is read here but not closed, so the caller keeps ownership of it.
 */
package com.tms.sdk.common.security;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * MQTT SSL 접속용: getSignKey.m 으로 받은 서버 인증서(signKey, X.509 PEM/DER)만 신뢰하는 SSLSocketFactory 를 만듭니다.
 */
public class SelfSignedSocketFactory {

	/**
	 * @param certificate 서버 인증서 스트림
	 * @param password    인증서를 담을 KeyStore 의 비밀번호(signPw)
	 */
	public static SSLSocketFactory getSSLSocketFactory(InputStream certificate, String password) throws Exception {
		Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(certificate);

		KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
		// Loading with a null stream creates an empty store. The password does not protect
		// anything unless the store is saved, and it is not saved here.
		keyStore.load(null, password == null ? null : password.toCharArray());
		keyStore.setCertificateEntry("tms", cert);

		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(keyStore);

		SSLContext context = SSLContext.getInstance("TLS");
		// Null key managers mean no client certificate is offered. A null SecureRandom lets the
		// provider pick its default.
		context.init(null, tmf.getTrustManagers(), null);
		return context.getSocketFactory();
	}
}
