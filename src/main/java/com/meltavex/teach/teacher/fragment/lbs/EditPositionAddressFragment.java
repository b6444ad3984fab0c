/*
 * Screen for editing a position's address. A caller opens it through startForResult with the
 * current address. onCreateView then binds the views, reads that address back from the arguments
 * and fills the field. The title bar supplies back and confirm buttons, whose handlers finish the
 * activity; the confirm handler also returns the edited text. initView registers this fragment
 * with the title bar before it touches confirmButton, which is assigned only in createRightView.
 */
package com.meltavex.teach.teacher.fragment.lbs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.BaseFragment;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.view.EditTextWithClearButton;

public class EditPositionAddressFragment extends BaseFragment implements ITitleBar{

	@InjectView(R.id.title_bar)
	TitleBar mTitleBar;
	
	@InjectView(R.id.addres_et)
	EditTextWithClearButton mAddressEd;
	
	/**
	 * Assigned only in createRightView, then read by initView and by the text watcher.
	 */
	ImageView confirmButton;
	
	//之前已有的位置信息
	private String address = "";
	
	/**
	 * Stores the address under "address_info", the key that readArguments reads back; requestCode
	 * goes on to TerminalActivity unchanged.
	 */
	public static void startForResult(Fragment fragment,String address,int requestCode) {
		Bundle bundle = new Bundle();
		bundle.putString("address_info", address);
        TerminalActivity.startFragmentForResult(fragment, EditPositionAddressFragment.class, bundle, requestCode);
	}
	
	private void initView() {
		mTitleBar.setTitleBarListener(this);
		mAddressEd.setText(address);
		// setText ran before the watcher was added, so the watcher never saw the initial text; the
		// disabled state for an empty address has to be set here by hand.
		if (TextUtils.isEmpty(address)) {
			confirmButton.setClickable(false);
			confirmButton.setImageResource(2130837790);
		}
		// enables the confirm button only while there is text
		mAddressEd.addTextChangedListener(new EditPositionAddressFragment$1(this));
		// Puts the cursor after the prefilled text; this needs address to be non-null.
		mAddressEd.setSelection(address.length());
	}
	
	private void readArguments() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Bundle.getString gives null when the key is absent, so callers must supply
			// "address_info" for initView to work.
			address = bundle.getString("address_info");
		}
	}

	@Override
	public View createLeftView(Context aContext, ViewGroup titleBar) {
		ImageView leftButton = TitleBarUtils.createIconView(aContext);
		leftButton.setOnClickListener(new EditPositionAddressFragment$2(this));
		return leftButton;
	}

	@Override
	public View createCenterView(Context aContext, ViewGroup titleBar) {
		TextView titleView = TitleBarUtils.createTitleTextView(aContext);
		titleView.setText(getString(2131427678));
		return titleView;
	}

	@Override
	public void onCenterViewAttached(ViewGroup titleBar) {
		
	}

	@Override
	public View createRightView(Context aContext, ViewGroup titleBar) {
		confirmButton = TitleBarUtils.createDrawableImageView(aContext, 2130837789);
		confirmButton.setOnClickListener(new EditPositionAddressFragment$3(this));
		return confirmButton;
	}

	@Override
	public void onRightViewAttached(ViewGroup titleBar) {

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.edit_position_address_fragment, null);
		// Order matters: the views must be injected and the arguments read before initView uses
		// them.
		ButterKnife.inject(this, view);
		readArguments();
		initView();
        return view;
    }

}
