/*
 * Sends form POSTs. onRequestPost runs post on a new thread and hands the outcome to the main
 * looper, so listeners may touch views. post URL-encodes the map as UTF-8, writes it as the body
 * and returns the whole body of a 200 answer. Any exception, including a non-200 status or a
 * timeout, is logged and becomes a null result, which reaches onResponseFailure.
 */
package com.wx.platform.common;

import android.os.Handler;
import android.os.Looper;

import com.wx.platform.utils.WXLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts a form in the background and answers the listener on the main thread.
 */
public class WXHttpTask {

	private static final String TAG = "WXHttpTask";

	public void onRequestPost(final String url, final Map<String, String> params,
			final WXHttpListener listener) {
		// Bound to the main looper rather than the caller's thread, so the caller does not need to
		// be on the main thread.
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = null;
				try {
					result = post(url, params);
				} catch (Exception e) {
					WXLog.e(TAG, url + " : " + e);
				}
				final String answer = result;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (answer == null) {
							listener.onResponseFailure();
						} else {
							listener.onResponseSucceed(answer);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * The body of a 200 answer; any other status throws.
	 */
	public static String post(String url, Map<String, String> params) throws Exception {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			// Example: a map holding a=1 and b=x y gives a=1&b=x+y, in the map's iteration order;
			// a null value is sent as an empty string.
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
		}
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setConnectTimeout(10000);
		con.setReadTimeout(10000);
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream os = con.getOutputStream();
		os.write(form.toString().getBytes("UTF-8"));
		os.close();
		if (con.getResponseCode() != 200) {
			throw new java.io.IOException("HTTP " + con.getResponseCode());
		}
		InputStream is = con.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int len;
		while ((len = is.read(buf)) != -1) {
			out.write(buf, 0, len);
		}
		is.close();
		return out.toString("UTF-8");
	}
}
