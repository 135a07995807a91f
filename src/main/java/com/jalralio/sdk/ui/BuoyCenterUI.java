/*
 * Builds the user-centre dialog from the server's icon list: each icon becomes a button that asks
 * PSDKHelper to load that icon's URL. A close button is always added last, so the dialog can be
 * dismissed even when the list is null or empty.
 */
package com.jalralio.sdk.ui;

import android.view.View;

import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.model.DialogNoticeData;

import java.util.List;

/**
 * The user centre: one entry per item of the server's iconinfo; an entry opens its page.
 */
public class BuoyCenterUI extends PBaseUI {

    public BuoyCenterUI(List<DialogNoticeData.IconInfo> iconinfo) {
        super("用户中心");
        if (iconinfo != null) {
            // The loop variable is final so that each anonymous listener keeps its own icon.
            for (final DialogNoticeData.IconInfo icon : iconinfo) {
                button(icon.name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PSDKHelper.getInstance().loadUrl(icon.url);
                    }
                });
            }
        }
        button("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
