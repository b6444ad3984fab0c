/*
 * Shows a contact screen whose title bar has a back icon that closes the activity and a text
 * title. onCreateView inflates the layout, binds its fields through ButterKnife and registers this
 * fragment as the title bar listener. It also makes the contact area open a list dialog filled
 * from a string array resource. Choosing the first entry opens the phone dialer.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.BaseFragment;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.view.TeachDialog;

public class ContactUsFragment extends BaseFragment implements ITitleBar {

	@InjectView(R.id.contact_us_tb)
	TitleBar mContactUsTb;
	@InjectView(R.id.contact)
	FrameLayout mContact;

	@Override
	public View createLeftView(Context context, ViewGroup container) {
		ImageView leftView = TitleBarUtils.createIconView(context);
		leftView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});

		return leftView;
	}

	@Override
	public View createCenterView(Context context, ViewGroup container) {
		TextView centerView = TitleBarUtils.createTitleTextView(context);
		centerView.setText(R.string.contact_us_title);
		return centerView;
	}

	@Override
	public void onCenterViewAttached(ViewGroup container) {
	}

	@Override
	public View createRightView(Context context, ViewGroup container) {
		// There is no right-hand title bar element.
		return null;
	}

	@Override
	public void onRightViewAttached(ViewGroup container) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent; the fragment framework attaches the returned view.
		View view = inflater.inflate(R.layout.contact_us_layout, null);
		// Must run before the two lines below, or mContactUsTb and mContact are still null.
		ButterKnife.inject(this, view);
		mContactUsTb.setTitleBarListener(this);
		mContact.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog rows come from a resource, so their order must match the switch
				// below.
				String[] items = getActivity().getResources().getStringArray(R.array.complaints_phone_number);
				Dialog dialog = new TeachDialog.Builder(getActivity()).setListItems(items, new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView parent, View view, int position, long id) {
						switch (position) {
						// Only the first row does anything; other positions fall through with no
						// action.
						case 0:
							Uri uri = Uri.parse("tel:4000000000");
					        // ACTION_DIAL opens the dialer with the number filled in rather than
					        // placing the call.
					        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
					        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					        startActivity(intent);
					        break;
						}
					}
				}).setSingleButtonMode(false).build();
				dialog.show();
			}
		});
		return view;
	}
}
