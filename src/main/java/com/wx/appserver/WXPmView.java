/*
 * Hosts a payment web page in a dialog sized to 95% of the screen width and 80% of its height.
 * WXUI's constructor calls init, which builds the view and configures the WebView, so it runs
 * before show can load anything. show loads WXConfig.PAY plus "/toPay" for the order and pay type.
 * Links with matching schemes are handed to other apps. The back control asks the server to check
 * the order, forwards that result to the listener and closes the dialog.
 */
package com.wx.appserver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.wx.platform.WXCommonListener;
import com.wx.platform.common.WXConfig;
import com.wx.platform.common.WXRequest;
import com.wx.platform.utils.WXTool;

public class WXPmView extends WXUI implements View.OnClickListener {

	private TextView wx_pm_back;
	private ProgressBar wx_pm_pb;
	private WebView wx_pm_wv;
	private String order_id;
	/**
	 * Receives the order check result from the back control.
	 */
	private WXCommonListener<String> listener;

	public WXPmView(Activity mActivity) {
		super(mActivity);
	}

	@Override
	public void init() {
		wx_pm_back = (TextView) wxDialog.findViewById(WXTool.getResId(mActivity,
				"id", "wx_pm_back"));
		wx_pm_pb = (ProgressBar) wxDialog.findViewById(WXTool.getResId(mActivity,
				"id", "wx_pm_pb"));
		wx_pm_wv = (WebView) wxDialog.findViewById(WXTool.getResId(mActivity, "id",
				"wx_pm_wv"));

		wx_pm_back.setOnClickListener(this);

		WindowManager wm = (WindowManager) mActivity
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);

		// For example, a 1080x1920 screen gives a 1026x1536 dialog.
		int width = (int) (dm.widthPixels * 0.95);
		int height = (int) (dm.heightPixels * 0.8);
		Window window = wxDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.height = height;
		lp.width = width;
		lp.gravity = Gravity.CENTER;
		window.setAttributes(lp);

		setWebView();
	}

	@Override
	public String createView() {
		return "wx_pm_view";
	}

	public void show(String order_id,String type, WXCommonListener<String> listener) {
		// The dialog is shown before the URL loads. An empty order_id leaves a blank page.
		super.show();
		this.order_id = order_id;
		this.listener = listener;
		if (!TextUtils.isEmpty(order_id)) {
			// For example, order_id "A1" and type "2" give PAY + "/toPay?order_id=A1&pay_type=2".
			// WXConfig.PAY is set by WXCommPlatform.requestURL.
			String url = String.format(WXConfig.PAY
					+ "/toPay?order_id=%s&pay_type=%s", order_id,type);
			wx_pm_wv.loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == wx_pm_back.getId()) {
			// The check runs asynchronously, and the dialog is dismissed at once without waiting.
			// The listener field stays set, so the result is still delivered.
			WXRequest.onCheckOrderRequest(mActivity, order_id, new WXCommonListener<String>() {
				
				@Override
				public void onSuccess(String order_id) {
					listener.onSuccess(order_id);
				}
				
				@Override
				public void onFailure(String msg) {
					listener.onFailure(msg);
				}
			});
			dismiss();
		}
	}

	/**
	 * A scheme is matched by appending ":" and testing the suffix. For example, the scheme
	 * "abcxin" gives "abcxin:", which ends with TAG_ONE.
	 */
	private static final String TAG_ONE = "xin:";
	private static final String TAG_TWO = "ays:";

	@SuppressLint("SetJavaScriptEnabled")
	private void setWebView() {
		wx_pm_wv.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				String scheme = Uri.parse(url).getScheme();
				if (scheme != null && ((scheme + ":").endsWith(TAG_ONE)
						|| (scheme + ":").endsWith(TAG_TWO))) {
					try {
						if (mActivity instanceof Activity) {
							// Opens the link in whichever app handles it.
							mActivity.startActivity(new Intent(
									Intent.ACTION_VIEW, Uri.parse(url)));
						}
					} catch (ActivityNotFoundException e) {
						// Shown when no installed app can handle the link.
						Toast.makeText(mActivity, "请检测是否安装客户端",
								Toast.LENGTH_SHORT).show();
					}
					// Returning true keeps the WebView from trying to load the scheme itself.
					return true;
				}
				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// Any SSL error cancels the load, so the page does not appear.
				handler.cancel();
			}

		});

		wx_pm_wv.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The bar is shown while loading and hidden once progress reaches 100.
				wx_pm_pb.setVisibility(View.VISIBLE);
				wx_pm_pb.setProgress(newProgress);
				if (newProgress >= 100) {
					wx_pm_pb.setVisibility(View.GONE);
				}
			}

		});

		wx_pm_wv.getSettings().setJavaScriptEnabled(true);
		wx_pm_wv.getSettings().setUseWideViewPort(true);// 令WebView能够支持HTML的“视口标签”
		wx_pm_wv.getSettings().setLoadWithOverviewMode(true);
		wx_pm_wv.requestFocusFromTouch();

		wx_pm_wv.getSettings().setDomStorageEnabled(true);
		wx_pm_wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		wx_pm_wv.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// Mixed content mode exists only from API 21.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			wx_pm_wv.getSettings().setMixedContentMode(
					WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
	}
}
