/*
 * Singleton that hands share setup and share display to a class loaded by name at runtime, through
 * reflection. Each call makes a fresh instance of that class with its no-argument constructor and
 * calls the named method by its exact declared signature. Exceptions are printed and swallowed, so
 * callers get no signal of failure.
 */
package com.wx.platform.utils;

import android.content.Context;

public class WXSharePlugin {
	private static final String TAG = "WXSharePlugin";
	//分享启动类
	private static final String SHARE_CLASS = "com.wx.platform.share.WXShare";
	//分享初始化方法
	private static final String SHARE_INIT_METHOD = "init"; 
	//开启分享方法
	private static final String SHARE_SHOW_METHOD = "showShare";
	//单例实例类
	private static WXSharePlugin instance=null;

	private WXSharePlugin() {
	}

	/**
	 * 获取分享实例
	 *  
	 */
	public static WXSharePlugin getInstance() {
		if (instance == null) {
			// The second null check inside the lock stops two threads that both passed the first
			// check from each creating an instance.
			synchronized (WXSharePlugin.class) {
				if (instance == null) {
					instance = new WXSharePlugin();
				}
			}
		}
		return instance;
	}


	/**
	 * 分享初始化
	 * @param context
	 */
	public void init(Context context) {
		WXLog.e(TAG, "分享初始化");
		try {
			Class[] parameterTypes = new Class[] {Context.class };
			Class clazz = Class.forName(SHARE_CLASS);
			Object instance = clazz.newInstance();
			WXReflectUtil.invokeNoException(SHARE_CLASS, instance, SHARE_INIT_METHOD,parameterTypes,context);
		}catch (Exception e){
			if(e!=null)
				e.printStackTrace();
		}
	}

	/**
	 * 开启分享
	 * @param context 上下文
	 */
	public  void showShare(final Context context, String title, String content, String url, String imagePath,String imageUrl){
		WXLog.e(TAG, "开始分享");
		try {
			// Explicit types are passed so that null strings are allowed.
			Class[] parameterTypes = new Class[] {Context.class,String.class,String.class,String.class,String.class,String.class};
			Class clazz = Class.forName(SHARE_CLASS);
			Object instance = clazz.newInstance();
			WXReflectUtil.invokeNoException(SHARE_CLASS, instance, SHARE_SHOW_METHOD,parameterTypes,context,title,content,url,imagePath,imageUrl);
		}catch (Exception e){
		    if(e!=null)
			    e.printStackTrace();
		}

	}

}
