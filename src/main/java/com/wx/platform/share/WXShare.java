package com.wx.platform.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * The share that WXSharePlugin loads by name: the system share sheet.
 */
public class WXShare {

	public void init(Context context) {
	}

	/**
	 * An ACTION_SEND chooser with the title, the text and url, and the image when imagePath names a
	 * file.
	 */
	public void showShare(Context context, String title, String content, String url,
			String imagePath, String imageUrl) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(url) ? content : content + " " + url);
		if (!TextUtils.isEmpty(imagePath) && new File(imagePath).isFile()) {
			send.setType("image/*");
			send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		}
		Intent chooser = Intent.createChooser(send, title);
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}
