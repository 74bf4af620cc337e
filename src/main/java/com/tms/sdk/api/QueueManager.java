/*
 * Holds one process-wide Volley RequestQueue that APIManager posts its requests to. The queue is
 * built once, lazily, when getInstance first loads the holder class. It uses no response cache,
 * six network threads and a HurlStack whose TLS sockets come from TlsSocketFactory, backed by the
 * platform's default trust managers. stop shuts the queue down and clears it, after which
 * addRequestQueue ignores new requests and getRequestQueue returns null.
 */
package com.tms.sdk.api;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.tms.sdk.common.security.TlsSocketFactory;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.TrustManagerFactory;

/**
 * 서버의 api를 호출하기 위해 hurlStack을 이용할 QueueManager입니다.
 */
public class QueueManager {
    private final int THREAD_POOL_COUNT = 6;
    private RequestQueue requestQueue = null;
    public void addRequestQueue(StringRequest request) {
        if(requestQueue != null) {
            requestQueue.add(request);
        }
    }

    @Deprecated
    public void stop() {
        if(requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    private QueueManager() {

        HurlStack hurlStack;

        TlsSocketFactory tlsSocketFactory = null;
        try {
            // server certificates are checked against the system trust store
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            // If any of the caught exceptions is raised, the factory stays null and HurlStack is
            // given a null socket factory.
            tlsSocketFactory = new TlsSocketFactory(trustManagerFactory.getTrustManagers(), new SecureRandom());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        hurlStack = new HurlStack(null, tlsSocketFactory);
        BasicNetwork network = new BasicNetwork(hurlStack);
        requestQueue = new RequestQueue(new NoCache(), network, THREAD_POOL_COUNT);
        requestQueue.start();
    }
    public static QueueManager getInstance() {
        return QueueManagerHolder.INSTANCE;
    }

    /**
     * The holder class is initialized on first access, so JVM class initialization makes the
     * constructor run once without explicit locking.
     */
    private static class QueueManagerHolder {
        private static final QueueManager INSTANCE = new QueueManager();
    }

    public RequestQueue getRequestQueue(){
        return this.requestQueue;
    }
}
