/*
 * Bridges Android's LruCache to Volley's ImageCache by keying bitmaps on the string Volley passes
 * in. It evicts the least recently used entries once the summed size goes over the limit.
 */
package com.tms.sdk.view;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley ImageLoader 용 메모리 캐시. 크기는 앱 최대 메모리의 1/8 (KB 단위)입니다.
 */
public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

	public BitmapLruCache() {
		super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		// Size and limit are both in KB, so they compare directly. For example, 256 MB of max
		// memory gives a budget of 32768 KB.
		return value.getByteCount() / 1024;
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}
}
