/*
 * Shows the available payment methods and starts the one the user picks. One shared instance, made
 * by the LazyLoader holder, keeps the order, amount, pay type, notify URL, app data, config and
 * listener. The clickListener takes the clicked descriptor, initializes its executor with those
 * values and calls pay. PayMethodsAdapter and ItemViewHolder draw their rows from the same
 * payMethods list.
 */
package com.meltavex.android.common.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.android.common.pay.alipay.AlipayDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 支付管理
 */
public final class PayManager {
	Activity activity;
	/**
	 * Each instance copies the unmodifiable defaults into its own mutable list.
	 */
	final List payMethods = new ArrayList(defaultPayMethods);
	String orderNo;
	int amount;
	IAppData appData;
	IPayListener listener;
	IPayConfig payConfig;
	String notifyUrl;
	int payType;

	private static final List defaultPayMethods = Collections
			.unmodifiableList(new ArrayList() {
				{
					add(new AlipayDescriptor());
				}
			});

	PayManager() {
	}

	/**
	 * 获得PayManager的实例对象
	 * 
	 * @return 返回PayManager的实例对象
	 */
	public static PayManager getInstance() {
		return PayManager.LazyLoader.getInstance();
	}
	
	/**
	 * Returns payConfig only when it is an instance of type; a null type, a missing config or an
	 * unrelated class yields null.
	 */
	public IPayConfig getConfig(Class type){
		if(type == null || payConfig == null || !type.isAssignableFrom(payConfig.getClass())){
			return null;
		}else{
			return payConfig;
		}
	}

	static class LazyLoader {
		private static PayManager instance = new PayManager();

		private LazyLoader() {
		}

		/**
		 * 获得PayManager的实例对象
		 * 
		 * @return 返回PayManager的实例对象
		 */
		public static PayManager getInstance() {
			return LazyLoader.instance;
		}
	}

	private DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// which is the row position and indexes payMethods in adapter order. init must come
			// before pay, because AlipayExecutor.pay throws IllegalStateException until init has
			// run.
			IPayExecutor executor = ((IPayDescriptor) payMethods.get(which))
					.getExecutor();
			executor.init(activity, appData, payConfig);
			executor.pay(orderNo, amount, payType, notifyUrl, listener);
		}
	};

	static class PayMethodsAdapter extends ArrayAdapter {
		/**
		 * Must be set before the list asks for the count or for views, since both read through it.
		 */
		PayManager manager;

		protected PayMethodsAdapter() {
			super(null, 0);
		}

		@Override
		public int getCount() {
			return manager.payMethods.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemViewHolder holder = null;
			// New rows inflate and store a holder in their tag; recycled rows reuse that holder.
			if (convertView == null) {
				convertView = View.inflate(manager.activity,
						R.layout.select_pay_method_dialog_item, null);
				holder = new ItemViewHolder(convertView);
				convertView.setTag(holder);
			}

			holder = (ItemViewHolder) convertView.getTag();
			holder.bind((IPayDescriptor) manager.payMethods.get(position));

			return convertView;
		}

	}

	static class ItemViewHolder {
		private ImageView iconView;
		private TextView titleView;

		ItemViewHolder(View view) {
			iconView = (ImageView) view
					.findViewById(R.id.select_pay_method_item_ico);
			titleView = (TextView) view
					.findViewById(R.id.select_pay_method_item_text);
		}

		public void bind(IPayDescriptor descriptor) {
			titleView.setText(descriptor.getName());
			iconView.setImageResource(descriptor.getIconResId());
		}
	}
}
