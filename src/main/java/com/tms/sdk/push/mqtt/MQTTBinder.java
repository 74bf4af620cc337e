/*
 * Keeps one shared MQTT connection per process that receives push messages and passes them on to
 * PushReceiver as broadcasts. withInfo stores the device token as client id and user name, and the
 * application key as topic and password. It then builds or reuses the static ConnectInfo held in
 * child, which a caller starts through getChild().start(callback). ConnectInfo connects
 * asynchronously, retries one failed connect, subscribes on success and reports back through
 * IMQTTServiceCallback. Closing is either direct or scheduled on a main-thread Handler, keyed by a
 * close id that withInfo advances and stores in Prefs.
 */
package com.tms.sdk.push.mqtt;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tms.sdk.common.security.SelfSignedSocketFactory;
import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.DataKeyUtil;
import com.tms.sdk.common.util.Prefs;
import com.tms.sdk.common.util.TMSUtil;
import com.tms.sdk.push.PushReceiver;

import java.io.ByteArrayInputStream;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MQTTBinder {

	private static final String MQTT_PROTOCOL_SSL = "ssl";
	private static final String DB_SSL_SIGN_KEY = "ssl_sign_key";
	private static final String DB_SSL_SIGN_PASS = "ssl_sign_pass";
	/**
	 * Number of extra connect attempts after a failure: with 1, a first failure retries once and a
	 * second failure ends the cycle.
	 */
	private static final int MQTT_RETRY_CNT = 1;
	/**
	 * Process-wide singleton; the Context passed to the first newInstance call is kept for its
	 * whole lifetime.
	 */
	private static MQTTBinder instance = null;

	private Prefs pref;
	public Context ctx;
	/**
	 * Static so that the singleton and the static nested ConnectInfo share one connection;
	 * withInfo replaces it or clears it.
	 */
	private static ConnectInfo child;

	/**
	 * Read by ConnectInfo when it builds options and the client, so withInfo must set it before
	 * any new client is prepared.
	 */
	private static String clientId;
	private static String topic;
	private String url;

	public static final String ACTION_RECEIVED_MSG = "org.mosquitto.android.mqtt.MSGRECVD";
	public static final String KEY_MSG = "org.mosquitto.android.mqtt.MSG";

	/** ###################### Handler Message & KEY ###################### **/
	private static int HANDLER_CLOSE_ID;
	/**
	 * Prefs key holding the last close id, so the next withInfo call continues from the stored
	 * value.
	 */
	private static String KEY_HANDLER_CLOSE_ID = "KEY_HANDLER_CLOSE_ID";
	/** ############################################################### **/

	private MQTTBinder(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * Creates the singleton on the first call; later calls return it and ignore their ctx.
	 */
	public static MQTTBinder newInstance(Context ctx) {
		if (instance == null) {
			instance = new MQTTBinder(ctx);
		}

		return instance;
	}

	/**
	 * Returns null after logging an error until newInstance has run, so callers such as
	 * MQTTService.onDestroy must cope with null.
	 */
	public static MQTTBinder getInstance() {
		if (instance == null) {
			CLog.e("MQTTBinder is null");
		}

		return instance;
	}

	/**
	 * Sets up the shared connection, reusing the existing one when the protocol, server address,
	 * keep-alive and device token are unchanged. An existing child with a null protocol is closed
	 * and dropped, and the call returns early without bumping the close id.
	 */
	public void withInfo(String deviceToken, String protocol, String host, int port, int keepAliveSeconds) {
		clientId = deviceToken;
		url = protocol + "://" + host + ":" + port;
		topic = TMSUtil.getApplicationKey(ctx);
		pref = new Prefs(ctx);

		if (child == null) {
			child = new ConnectInfo(ctx, protocol, url, keepAliveSeconds);
			child.addOption();
			child.prepareClient(url);
		} else {
			if (child.protocol == null) {
				CLog.w("The protocol already created is empty.");

				child.close();
				child = null;

				return;
			}

			// The same connection info means the client and its options still fit, so only a
			// reconnect cycle is run. Any change needs a new client and options, so the old client
			// is dropped first.
			if (child.protocol.equals(protocol) && url.equals(child.url) && keepAliveSeconds == child.keepAlive
					&& clientId.equals(child.option.getUserName())) {
				// child.option still holds the token it was built with, while clientId already
				// holds the new one, so the check above catches a token change; here the client
				// disconnects if connected and then reconnects.
				child.beforeStopAfterRun();
			} else {
				child.forceClose();
				child = new ConnectInfo(ctx, protocol, url, keepAliveSeconds);
				child.addOption();
				child.prepareClient(url);
			}
		}

		// Advances the close id so that close messages queued under an older id no longer match:
		// with nothing stored it becomes 1001, and a stored 1000000 becomes 1000001, which wraps
		// back to 1000.
		HANDLER_CLOSE_ID = pref.getInt(KEY_HANDLER_CLOSE_ID, 1000) + 1;
		if (HANDLER_CLOSE_ID > 1000000) {
			HANDLER_CLOSE_ID = 1000;
		}
		pref.putInt(KEY_HANDLER_CLOSE_ID, HANDLER_CLOSE_ID);
	}

	public ConnectInfo getChild() {
		return child;
	}

	/**
	 * Receives the outcome of a connect cycle started by ConnectInfo.start(callback).
	 */
	public interface IMQTTServiceCallback {
		/**
		 * After connectting MQTT, This callback called
		 * 
		 * @param child - ConnectedInfo
		 */
		public abstract void onConnect(ConnectInfo child);

		/**
		 * MQTT connection close \ successfully \ failure
		 */
		public abstract void onFinish();
	}

	/**
	 * ConnectInfo is class that to connect with MQTT service and subscribe.
	 * scheme://host:port
	 */
	public static class ConnectInfo {
		/**
		 * Asynchronous Paho client; null until prepareClient succeeds, and set back to null once a
		 * close or forceClose completes.
		 */
		private MqttAsyncClient client;
		/**
		 * Built by addOption; withInfo reads its user name to detect a changed device token.
		 */
		private MqttConnectOptions option;

		private int keepAlive;
		public String protocol;
		private String url;

		private Context context;
		private IMQTTServiceCallback callback;

		/** ################### retry Count ############## **/
		public int currentCnt;
		/** ############################################## **/

		private void addOption() {
			// For the ssl scheme the socket factory is built from a certificate and password read
			// through DataKeyUtil; if that throws, the method returns before keep-alive,
			// credentials and MQTT version are set.
			option = new MqttConnectOptions();
			if (MQTT_PROTOCOL_SSL.equals(protocol)) {
				try {
					String certificate = DataKeyUtil.getDBKey(context, DB_SSL_SIGN_KEY);
					String password = DataKeyUtil.getDBKey(context, DB_SSL_SIGN_PASS);

					// The stored certificate text is turned into bytes with the platform default
					// charset.
					ByteArrayInputStream bain = new ByteArrayInputStream(certificate.getBytes());
					option.setSocketFactory(SelfSignedSocketFactory.getSSLSocketFactory(bain, password));
				} catch (Exception e) {
					CLog.e("[[ ConnectInfo ]] " + e.getMessage());
					return;
				}
			}

			option.setCleanSession(true);
			option.setKeepAliveInterval(keepAlive);
			option.setUserName(clientId);
			// The application key serves as both the password and the subscribed topic.
			option.setPassword(topic.toCharArray());
			option.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1);
		}

		private void prepareClient(String strUrl) {
			try {
				// MemoryPersistence keeps in-flight state in memory only; on a bad URL or id the
				// error is logged and client stays null, which start checks.
				client = new MqttAsyncClient(strUrl, clientId, new MemoryPersistence());
			} catch (MqttException | IllegalArgumentException e) {
				CLog.e(e.toString());
			}
		}

		/**
		 * Receives the result of each connect attempt made by start.
		 */
		private IMqttActionListener actionCallback = new IMqttActionListener() {
			@Override
			public void onFailure(IMqttToken arg0, Throwable e) {
				if (e != null) {
					CLog.w("[[ onFailure ]] currentUri:" + client.getServerURI() + " "
							+ e.toString());
				} else {
					CLog.w("[[ onFailure ]] currentUri:" + client.getServerURI());
				}

				try {
					// Waits two seconds on the callback thread before retrying or giving up.
					Thread.sleep(2000);
				} catch (Exception ignore) {
				}

				CLog.d("[[ onFailure ]] currentCnt(" + currentCnt + ")");

				// With MQTT_RETRY_CNT at 1, the first failure sees 0, raises it to 1 and
				// reconnects; the second failure sees 1, resets it to 0 and ends the cycle.
				if (MQTT_RETRY_CNT > currentCnt) {
					currentCnt++;
					try {
						start();
					} catch (Exception e2) {
						CLog.w("[[ onFailure ]] retryConnect: " + e2.getMessage());
					}
				} else {
					try {
						currentCnt = 0;
						close();
						// The client never connected, so close has nothing to disconnect and
						// reports no finish itself.
						if (callback != null) {
							callback.onFinish();
						}
					} catch (Exception e2) {
						CLog.w(e2.getMessage());
					}
				}
			}

			@Override
			public void onSuccess(IMqttToken arg0) {
				try {
					currentCnt = 0;
					// The counter is reset so a later failure gets its retry again; the QoS 1
					// subscribe request is issued before onConnect is reported.
					client.subscribe(topic, 1);

					// connect success callback
					if (callback != null) {
						callback.onConnect(child);
					}
				} catch (MqttException e) {
					CLog.e("[[ onSuccess ]] " + e.toString());
				}
			}
		};

		/**
		 * Set on the client before each connect, so incoming messages reach messageArrived.
		 */
		private MqttCallback mqttCallback = new MqttCallback() {
			@Override
			public void connectionLost(Throwable e) {
				if (e != null) {
					CLog.w("[[ connectionLost ]]" + e.toString());
				} else {
					CLog.w("[[ connectionLost ]]");
				}
			}

			@Override
			public void deliveryComplete(IMqttDeliveryToken arg0) {
			}

			@Override
			public void messageArrived(String arg0, MqttMessage arg1) {
				if (arg1 == null) {
					CLog.w("[[ messageArrived ]] message is empty");
					return;
				}

				if (arg1.getPayload() == null) {
					CLog.w("[[ messageArrived ]] message payload is empty");
					return;
				}

				// Payload bytes are decoded with the platform default charset.
				String payload = new String(arg1.getPayload());

				// Explicit intent to PushReceiver, carrying the text under KEY_MSG.
				Intent i = new Intent(context, PushReceiver.class);
				i.setAction(ACTION_RECEIVED_MSG);
				i.putExtra(KEY_MSG, payload);
				context.sendBroadcast(i);
			}
		};

		/** ###################### Handler Method ###################### **/
		private Handler closeMQTTHandler = new Handler(Looper.getMainLooper()) {
			// Compares against the current static close id, so a message queued before a later
			// withInfo changed the id is ignored; a match drops duplicates and closes the
			// connection.
			public void handleMessage(Message msg) {
				if (msg.what == HANDLER_CLOSE_ID) {
					removeMessages(HANDLER_CLOSE_ID);

					close();
				}
			}
		};
		/** ######################################################### **/

		private void beforeStopAfterRun() {
			// Does nothing when client is null; when connected, start runs only from the
			// disconnect success callback.
			if (client != null) {
				boolean isConnect = client.isConnected();

				CLog.i("[[ beforeStopAfterRun ]] isConnect: " + isConnect);

				if (isConnect) {
					try {
						client.disconnect(0, clientId, new IMqttActionListener() {
							@Override
							public void onFailure(IMqttToken arg0, Throwable arg1) {
								CLog.d("[[ beforeStopAfterRun, onFailure ]] " + arg1);
							}

							@Override
							public void onSuccess(IMqttToken arg0) {
								CLog.d("[[ beforeStopAfterRun, onSuccess ]] ");

								start();
							}
						});
					} catch (MqttException e) {
						CLog.w("[[ beforeStopAfterRun ]] " + e.toString());
					} catch (Exception ignore) {
					}
				} else {
					start();
				}
			}
		}

		/**
		 * Disconnects with zero quiesce time, then in the success callback closes the client,
		 * clears it and reports onFinish; a client that is not connected is left untouched and
		 * nothing is reported.
		 */
		private void close() {
			if (client != null) {
				boolean isConnect = client.isConnected();

				CLog.i("[[ close ]] isConnect: " + isConnect);

				if (isConnect) {
					try {
						client.disconnect(0, clientId, new IMqttActionListener() {
							@Override
							public void onFailure(IMqttToken arg0, Throwable arg1) {
								CLog.d("[[ close, onFailure ]] ");
							}

							@Override
							public void onSuccess(IMqttToken arg0) {
								CLog.d("[[ close, onSuccess ]] ");

								try {
									client.close();
									CLog.i("[[ close, isConnect ]] " + client.isConnected());
								} catch (MqttException e) {
									CLog.w("Client is not close: " + e.getMessage());
								} finally {
									client = null;

									if (callback != null) {
										callback.onFinish();
									}
								}
							}
						});
					} catch (MqttException e) {
						CLog.w("[[ close ]] " + e.toString());
					} catch (Exception e) {
					}
				}
			} else {
				CLog.w("[[ disconnect ]] client is null");
			}
		}

		/**
		 * Same disconnect-and-close sequence as close but never reports onFinish, because withInfo
		 * replaces this ConnectInfo right after calling it.
		 */
		private void forceClose() {
			if (client != null) {
				boolean isConnect = client.isConnected();

				CLog.i("[[ close ]] isConnect: " + isConnect);

				if (isConnect) {
					try {
						client.disconnect(0, clientId, new IMqttActionListener() {
							@Override
							public void onFailure(IMqttToken arg0, Throwable arg1) {
								CLog.d("[[ close, onFailure ]] ");
							}

							@Override
							public void onSuccess(IMqttToken arg0) {
								CLog.d("[[ close, onSuccess ]] ");

								try {
									client.close();
									client = null;
								} catch (MqttException e) {

								} finally {
									client = null;
								}
							}
						});
					} catch (MqttException e) {
						CLog.w("[[ forceClose ]] " + e.toString());
					} catch (Exception e) {
					}
				}
			} else {
				CLog.w("[[ forceClose ]] client is null");
			}
		}

		/**
		 * Lazily rebuilds the options and client if an earlier close cleared them. If
		 * prepareClient failed, client stays null and nothing is connected.
		 */
		private final synchronized void start() {
			try {
				if (client == null) {
					addOption();
					prepareClient(url);
				}
				if (client == null) {
					return;
				}

				client.setCallback(mqttCallback);
				client.connect(option, clientId, actionCallback);
			} catch (MqttSecurityException e) {
				CLog.e("[[ start ]] " + e.getMessage());
			} catch (MqttException e) {
				CLog.e("[[ start ]] " + e.toString());
			}
		}

		private ConnectInfo(Context context, String protocol, String url, int keepAlive) {
			this.context = context;
			this.protocol = protocol;
			this.url = url;
			this.keepAlive = keepAlive;
		}

		/** ###################### Start & Close & Cancel ###################### **/
		public final synchronized void start(IMQTTServiceCallback callback) {
			// A null callback keeps the one set by an earlier call.
			if (callback != null)
				this.callback = callback;

			start();
		}

		public void cancelListener() {
			// Removes a pending delayed close scheduled under the current close id.
			closeMQTTHandler.removeMessages(HANDLER_CLOSE_ID);
		}

		public void closeToAfterMillisecond(long millisecond) {
			// Adds five seconds to the requested delay, so 10000 ms schedules the close after
			// 15000 ms, under the close id current at scheduling time.
			closeMQTTHandler.sendEmptyMessageDelayed(HANDLER_CLOSE_ID, millisecond + 5000);
		}
		/** ################################################################### **/
	}
}
