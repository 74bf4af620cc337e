/*
 * Wraps the socket factory of a TLS SSLContext built from the caller's trust managers, and
 * forwards every createSocket overload to it. Each socket it returns is then limited to TLSv1.2
 * and TLSv1.3, as far as that socket supports them. Cipher suite queries pass through unchanged.
 * Setting the protocols explicitly lets a platform whose default enabled list leaves out newer
 * versions still negotiate them when they are supported.
 */
package com.tms.sdk.common.security;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * 주어진 TrustManager 로 만든 SSLSocketFactory 이며, 만든 소켓마다 TLSv1.2 / TLSv1.3 을 켭니다.
 */
public class TlsSocketFactory extends SSLSocketFactory {
	/**
	 * The order here is the order copied into the enabled list.
	 */
	private static final String[] TLS_PROTOCOLS = {"TLSv1.2", "TLSv1.3"};

	private final SSLSocketFactory delegate;

	public TlsSocketFactory(TrustManager[] trustManagers, SecureRandom random)
			throws KeyManagementException, NoSuchAlgorithmException {
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(null, trustManagers, random);
		delegate = context.getSocketFactory();
	}

	/**
	 * Intersects TLS_PROTOCOLS with the socket's supported protocols. For example, a socket
	 * supporting TLSv1, TLSv1.1 and TLSv1.2 ends up with only TLSv1.2 enabled, so the older
	 * versions are switched off.
	 */
	private Socket enableTls(Socket socket) {
		if (socket instanceof SSLSocket) {
			SSLSocket sslSocket = (SSLSocket) socket;
			List<String> supported = Arrays.asList(sslSocket.getSupportedProtocols());
			List<String> enabled = new ArrayList<String>();
			for (String protocol : TLS_PROTOCOLS) {
				if (supported.contains(protocol)) {
					enabled.add(protocol);
				}
			}
			// If neither version is supported, the socket keeps its default protocols instead of
			// being given an empty list that would leave nothing to negotiate.
			if (!enabled.isEmpty()) {
				sslSocket.setEnabledProtocols(enabled.toArray(new String[0]));
			}
		}
		// Sockets that are not SSLSocket instances are returned untouched.
		return socket;
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return delegate.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return delegate.getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
		// This layered overload wraps an already connected socket in TLS, and the result is
		// restricted like the others.
		return enableTls(delegate.createSocket(s, host, port, autoClose));
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		return enableTls(delegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		return enableTls(delegate.createSocket(host, port, localHost, localPort));
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		return enableTls(delegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		return enableTls(delegate.createSocket(address, port, localAddress, localPort));
	}
}
