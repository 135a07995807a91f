/*
 * Shows a dialog that lists the payment methods for one order, with the product name and price.
 * Tapping a method with a pay type other than 6 asks the server for a payment order and then opens
 * WXPmView to pay in a web page. Type 6 reports success at once. Tapping the title bar cancels.
 * Every outcome goes to the PMCallBackListener: onPMSuccess after web payment, onSuccess for type
 * 6, and onFailure for a cancel or any error.
 */
package com.wx.appserver;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.platform.PMCallBackListener;
import com.wx.platform.WXCommonListener;
import com.wx.platform.common.WXRequest;
import com.wx.platform.model.PMDetail;
import com.wx.platform.utils.WXTool;

import java.util.List;

public class WXPM extends WXUI implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Payment methods, indexed by the list row position in onItemClick.
	 */
	private List<PMDetail> list;

	private LinearLayout wx_pm_title_ll;

	private PMCallBackListener<String> listener;
	
	private String order;

	/**
	 * WXUI's constructor runs init before these fields are assigned, so init is left empty and all
	 * setup happens here after super returns.
	 */
	public WXPM(Activity mActivity, List<PMDetail> list, String order,
			String pmName, String price, PMCallBackListener<String> listener) {
		super(mActivity);
		this.listener = listener;
		this.list = list;
		this.order = order;
		wx_pm_title_ll = (LinearLayout) wxDialog.findViewById(WXTool.getResId(
				mActivity, "id", "wx_pm_title_ll"));

		TextView wx_pm_name = (TextView) wxDialog.findViewById(WXTool
				.getResId(mActivity, "id", "wx_pm_name"));
		wx_pm_name.setText(pmName);

		ImageView im_back = (ImageView) wxDialog.findViewById(WXTool.getResId(
				mActivity, "id", "wx_pm_title_back"));

		TextView wx_pm_price = (TextView) wxDialog.findViewById(WXTool
				.getResId(mActivity, "id", "wx_pm_price"));
		// The price is in hundredths and is shown as a double, so "650" becomes "6.5" and "1000"
		// becomes "10.0". A null or non-numeric price throws NumberFormatException.
		wx_pm_price.setText((Integer.parseInt(price) / 100.0) + "");

		ListView wx_pm_list = (ListView) wxDialog.findViewById(WXTool
				.getResId(mActivity, "id", "wx_pm_list"));

		wx_pm_title_ll.setOnClickListener(this);
		wx_pm_list.setOnItemClickListener(this);
		wx_pm_list.setAdapter(new PMTypeAdapter(list, mActivity
				.getApplicationContext()));
		// Constructing the object is enough to display the dialog.
		show();
	}

	@Override
	public void init() {

	}

	@Override
	public String createView() {
		return "wx_pm_main";
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Nothing happens for a null or empty list, a null order or a null activity.
		if (null != list && list.size() > 0 && null != order && null!=mActivity) {
			// A non-numeric pay type throws NumberFormatException here.
			final int type= Integer.parseInt(list.get(position).getPaytype());
			// Type 6 skips the server order and the web page.
			if(6!=type){
				WXRequest.onPMOrderRequest(mActivity, order, type+"", new WXCommonListener<String>() {

					@Override
					public void onSuccess(String order_id) {
						// The order_id returned by the server drives the web payment. This list
						// dialog closes right after the web view is shown.
						WXPmView wxPmView=new WXPmView(mActivity);
						wxPmView.show(order_id,type+"", new WXCommonListener<String>() {
							
							@Override
							public void onSuccess(String order_id) {
								// Web payment reports onPMSuccess rather than onSuccess, so
								// callers can tell it apart from the type 6 path.
								listener.onPMSuccess();
							}
							
							@Override
							public void onFailure(String msg) {
								listener.onFailure(msg);
							}
						});
						dismiss();
					}
					
					@Override
					public void onFailure(String msg) {
						 // On a failed order request this dialog stays open, so the user can pick
						 // again.
						 listener.onFailure(msg);
					}
				} );
			}else{
				listener.onSuccess("下单成功");
				dismiss();
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// The title bar acts as the cancel control: it reports a failure and closes the dialog.
		if (id == wx_pm_title_ll.getId()) {
			listener.onFailure("用户取消");
			dismiss();
		}
	}

	/**
	 * Builds one row per PMDetail showing its description, and reuses recycled rows through
	 * ViewHolder tags.
	 */
	private class PMTypeAdapter extends BaseAdapter {

		private Context mContext;

		private List<PMDetail> list;

		public PMTypeAdapter(List<PMDetail> list, Context mContext) {
			this.list = list;
			this.mContext = mContext;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row is inflated only when no recycled view is passed in.
			if (convertView == null) {
				holder = new ViewHolder();
				Integer.parseInt(list.get(position).getPaytype());
				convertView = View.inflate(mContext, WXTool.getResId(mContext,
						"layout", "wx_pm_list"), null);
				holder.payTypeDesc = (TextView) convertView
						.findViewById(WXTool.getResId(mContext, "id",
								"wx_pm_list_desc"));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// A null or empty description shows "..." instead.
			holder.payTypeDesc.setText(TextUtils.isEmpty(list.get(position)
					.getDesc()) ? "..." : list.get(position).getDesc());
			return convertView;
		}

		class ViewHolder {
			public TextView payTypeDesc;
			public ImageView payTypeIcon;
		}
	}

}
