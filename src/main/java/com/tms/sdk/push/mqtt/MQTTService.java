/*
 * Deprecated Android service that, on each start command, reads the MQTT server address from
 * TMSUtil and, for start or boot actions, briefly wakes the device. When the screen is off it
 * acquires a dim-screen wake lock and releases it 30 seconds later through wakeUpHandler. It stops
 * itself when no app user id is stored and returns START_NOT_STICKY from every path. On destroy it
 * cancels any delayed close scheduled on the shared MQTTBinder connection.
 */
package com.tms.sdk.push.mqtt;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.TMSUtil;

import java.net.URI;
import java.net.URISyntaxException;

@Deprecated
public class MQTTService extends Service implements ITMSConsts {

	public static final String INTENT_ACTION = "intentAction";

	private URI serverUri;
	private Intent serviceIntent;

	public MQTTService() {
		super();
	}

	@Override
	public void onCreate() {
		CLog.i("onCreate()");

		super.onCreate();

		try {
			// Parsed once here; onStartCommand parses again if this attempt left serverUri null.
			serverUri = new URI(TMSUtil.getMQTTServerUrl(getApplicationContext()));
		} catch (URISyntaxException e) {
			CLog.e(e.getMessage());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		try {
			// getInstance can return null, and the catch absorbs that case as well.
			if (MQTTBinder.getInstance().getChild() != null) {
				MQTTBinder.getInstance().getChild().cancelListener();
			}
		} catch (Exception ignore) {
		}

		CLog.i("onDestroy()");
	}

	@Override
	@Nullable
	public IBinder onBind(final Intent intent) {
		// Returns null, so clients cannot bind and the service is driven by start commands.
		return null;
	}

	private PowerManager.WakeLock wakeLock;
	private final int WAKEUP_HANDLER_ID = 34590;
	private final long WAKEUP_INTERVAL = 30000;
	/**
	 * Created with the service on its main thread; a matching message posts the release and drops
	 * any queued duplicate wake-up messages.
	 */
	private Handler wakeUpHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == WAKEUP_HANDLER_ID) {
				post(new Runnable() {
					@Override
					public void run() {

						if (wakeLock != null && wakeLock.isHeld()) {
							wakeLock.release();
						}

					}
				});

				removeMessages(WAKEUP_HANDLER_ID);

			}
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		CLog.i("onStartCommand()");

		try {
			if (serverUri == null) {
				serverUri = new URI(TMSUtil.getMQTTServerUrl(getApplicationContext()));
			}

			CLog.i("(MQTT) serverUrl: " + TMSUtil.getMQTTServerUrl(getApplicationContext()));

			String protocol = serverUri.getScheme();
			String host = serverUri.getHost();
			int port = serverUri.getPort();

			// A null intent carries no action, so nothing more is done.
			if (intent == null) {
				return START_NOT_STICKY;
			}

			this.serviceIntent = intent;

			String receivedAction = serviceIntent.getStringExtra(INTENT_ACTION);

			CLog.i("receivedAction : " + receivedAction);

			if ("MQTT.START".equals(receivedAction) || "MQTT.FORCE_START".equals(receivedAction)
					|| "android.intent.action.BOOT_COMPLETED".equals(receivedAction)) {
				PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

				// The wake lock is made once and reused, so a lock acquired earlier is not lost
				// before the handler releases it.
				if (wakeLock == null) {
					wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "myapp:mywakelocktag");
					// Not reference counted, so a single release frees the lock however many times
					// it was acquired.
					wakeLock.setReferenceCounted(false);
				}

				if (!powerManager.isScreenOn()) {
					wakeLock.acquire();
					// The release is scheduled 30000 ms after the acquire.
					wakeUpHandler.sendEmptyMessageDelayed(WAKEUP_HANDLER_ID, WAKEUP_INTERVAL);
				}

			}

			// Without an app user id the service stops itself and skips any further work.
			if (TextUtils.isEmpty(TMSUtil.getAppUserId(getApplicationContext()))) {
				CLog.w("AppUserId is null, Please DeviceCert first");
				try {
					stopService(this.serviceIntent);
				} catch (Exception e) {
				}
				return START_NOT_STICKY;
			}

		} catch (Exception e) {
			CLog.e(e.getMessage());
		}

		return START_NOT_STICKY;
	}
}
