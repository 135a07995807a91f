/*
 * Shows the pay dialog for one order: a title with product name and price, one button per pay type
 * from the server, a close button and a WebView. Choosing a type fetches that type's pay URL for
 * the order. open then decides whether a URL goes to an outside app, ends the payment, or is left
 * to the WebView, and the same check runs for every navigation inside the page. Both closing and
 * reaching the success URL call result, which asks the server for the order's state and reports it
 * to the game's listener.
 */
package com.jalralio.sdk.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalralio.sdk.callback.PCallBack;
import com.jalralio.sdk.callback.PListener;
import com.jalralio.sdk.common.PConstant;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.model.PayInfo;
import com.jalralio.sdk.model.PayTypeModel;
import com.jalralio.sdk.net.PRequest;
import com.jalralio.sdk.utils.PTools;

/**
 * The channel's pay screen: a chosen pay type's page opens in the screen's WebView, or in the app
 * that takes a weixin:/alipays: URL. Reaching the success page, or closing, asks for the result.
 */
public class PayUI extends PBaseUI {
    private final PayInfo payInfo;
    private final WebView webView = new WebView(activity);

    public PayUI(final PayInfo payInfo, PayTypeModel payTypeModel) {
        super(payInfo.getProductName() + "  ￥" + payInfo.getMoney());
        this.payInfo = payInfo;
        // A null model or type list leaves only the close button and the WebView.
        if (payTypeModel != null && payTypeModel.paytype != null) {
            for (final PayTypeModel.PayType type : payTypeModel.paytype) {
                button(type.name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPayUrl(type.type);
                    }
                });
            }
        }
        button("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result(true);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself.
                return open(url);
            }
        });
        getRoot().addView(webView);
    }

    private void openPayUrl(String type) {
        PRequest.getPayUrl(payInfo.getOrder(), type, new PCallBack<String>() {
            @Override
            public void onSuccess(String url) {
                // A URL that open does not take loads in the WebView; an app link or the success
                // page does not.
                if (!open(url)) {
                    webView.loadUrl(url);
                }
            }
        });
    }

    /**
     * Handles a URL the page goes to: true when the WebView is not to load it.
     */
    boolean open(String url) {
        if (url.startsWith(PConstant.WX_FLAG) || url.startsWith(PConstant.AL_FLAG)) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                PTools.showToast(activity, "请检测是否安装客户端");
            }
            // The URL counts as handled even when no app can open it, so the WebView never tries
            // to load that scheme.
            return true;
        }
        if (url.contains(PConstant.WXSUCCESSURL)) {
            result(false);
            return true;
        }
        return false;
    }

    /**
     * Asks whether the order is paid and reports it; unpaid is a close when the player closed.
     */
    private void result(final boolean closed) {
        PRequest.getPayResult(payInfo.getOrder(), new PCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean paid) {
                // The dialog closes in onSuccess, so it stays open until the result query answers.
                dismiss();
                PListener listener = PSDKHelper.getListener();
                if (Boolean.TRUE.equals(paid)) {
                    listener.PayListener(PListener.PEnum.WX_PAY_SUCCESS, PConstant.PAYSUCCESS, payInfo.getOrder());
                } else if (closed) {
                    listener.PayListener(PListener.PEnum.WX_PAY_CLOSE, PConstant.PAYFAILURE, payInfo.getOrder());
                } else {
                    listener.PayListener(PListener.PEnum.WX_PAY_FAILURE, PConstant.PAYFAILURE, payInfo.getOrder());
                }
            }
        });
    }
}
