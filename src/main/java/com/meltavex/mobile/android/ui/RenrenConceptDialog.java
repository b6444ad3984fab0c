/*
 * Custom dialog built from one inflated layout. The constructor inflates the layout and wires both
 * buttons, and onCreate later sets it as the content view. Setters show and fill optional parts
 * (title, message, search field, check box, list, right button) and store listeners. Package-level
 * fields let the click handler classes and the list adapter read the search field, listeners,
 * binder, context and inflater. Button clicks hide the soft keyboard, dismiss, then call the
 * stored listeners, so the setters take effect as long as they run before the click.
 */
package com.meltavex.mobile.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mobile.renren_framework.R;

/**
 * RenrenConceptDialog 自定义Dialog
 * 
 **/

public class RenrenConceptDialog extends Dialog {

	/**
	 * 设置了title/message之后是显示mContentView
	 */
	private View mContentView;
	private TextView mTitleView;
	private TextView messageView;
	SearchEditText searchEditText;
	private View checkLayout;
	private CheckBox mCheckBox;
	private TextView checkMessageView;
	private Button leftButton;
	private Button rightButton;
	private ListView listView;
	private View buttonDivider;
	
	/**
	 * One binder is shared by both buttons. setLeftBinder and setRightBinder each overwrite it, so
	 * the last call decides the binder both sides pass on.
	 */
	RenrenConceptDialog$Binder binder;
	View.OnClickListener leftClickListener;
	View.OnClickListener rightClickListener;

	RenrenConceptDialog$BinderOnClickListener leftBinderListener;
	RenrenConceptDialog$BinderOnClickListener rightBinderListener;
	
	Context mContext;
	LayoutInflater mInflater;
	private View contentView;
	
	/**
	 * All views exist right after construction, so setters may be called before the dialog is
	 * shown. initViews needs the inflater, which is why it is fetched first.
	 */
	public RenrenConceptDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initViews(mInflater);
	}

	private void initViews(LayoutInflater inflater) {
		contentView = inflater.inflate(R.layout.renren_dialog_layout, null);
		mContentView = contentView.findViewById(R.id.renren_dialog_content_layout);
		mTitleView = (TextView) contentView.findViewById(R.id.renren_dialog_title_view);
		messageView = (TextView) contentView.findViewById(R.id.renren_dialog_message_view);
		searchEditText = (SearchEditText) contentView.findViewById(R.id.renren_dialog_edit_text);
		checkLayout = contentView.findViewById(R.id.renren_dialog_check_layout);
		mCheckBox = (CheckBox) contentView.findViewById(R.id.renren_dialog_check_box);
		checkMessageView = (TextView) contentView.findViewById(R.id.renren_dialog_check_message_view);
		leftButton = (Button) contentView.findViewById(R.id.renren_dialog_cancel_btn);
		rightButton = (Button) contentView.findViewById(R.id.renren_dialog_ok_btn);
		buttonDivider = contentView.findViewById(R.id.renren_dialog_btn_divider);
		listView = (ListView) contentView.findViewById(R.id.renren_dialog_list_view);
		// No fading edge and no scrolling cache; a cache color hint of 0 is transparent, so the
		// dialog background shows while scrolling.
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setScrollingCacheEnabled(false);
		listView.setCacheColorHint(0);
		// The search field starts without its left icon; setSearchInput turns the icon on only for
		// a nonzero icon resource.
		searchEditText.setIsShowLeftIcon(false);
		
		// The handlers are installed once here and read the listener fields at click time, so
		// later calls to setLeftButton or setRightButton still take effect.
		leftButton.setOnClickListener(new RenrenConceptDialog$1(this));
		rightButton.setOnClickListener(new RenrenConceptDialog$2(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout inflated in the constructor is attached only when the dialog is first
		// created.
		setContentView(contentView);
	}

	public void setTitle(String title) {
		mTitleView.setVisibility(View.VISIBLE);
		mTitleView.setText(title);
	}

	public void setMessage(String message) {
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(message);
	}
	
	/**
	 * Empty hint or input text leaves the field's current value. An iconResId of 0 means no icon,
	 * so (null, "Find", 0) shows the field with hint Find and no left icon.
	 */
	public void setSearchInput(String inputText, String hintText, int iconResId) {
		searchEditText.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(hintText)) {
			searchEditText.setHint(hintText);
		}
		if (!TextUtils.isEmpty(inputText)) {
			searchEditText.setText(inputText);
		}
		if (iconResId != 0) {
			searchEditText.setIsShowLeftIcon(true);
			searchEditText.setLeftIcon(iconResId);
		}
	}

	/**
	 * @param specialItemPositions 特殊Item索引
	 */
	public void setListItems(String[] itemTexts, AdapterView.OnItemClickListener listener, int[] specialItemPositions) {
		// A null listener is allowed, because the wrapper still dismisses the dialog on an item
		// click.
		mContentView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		listView.setAdapter(new RenrenConceptDialog$RenrenDialogListAdapter(this, itemTexts, specialItemPositions));
		listView.setOnItemClickListener(new RenrenConceptDialog$3(this, listener));
	}
	
	public void setCheckMessage(String message) {
		checkLayout.setVisibility(View.VISIBLE);
		checkMessageView.setText(message);
	}
	
	public void setCheckBoxChecked(boolean check) {
		mCheckBox.setChecked(check);
	}
	
	/**
	 * Unlike setRightButton, this does not change visibility. Empty text keeps the current label,
	 * and a null listener replaces any stored one.
	 */
	public void setLeftButton(String buttonText, View.OnClickListener listener) {
		if (!TextUtils.isEmpty(buttonText)) {
			leftButton.setText(buttonText);
		}
		this.leftClickListener = listener;
	}
	
	public void setLeftBinder(RenrenConceptDialog$BinderOnClickListener listener, RenrenConceptDialog$Binder binder) {
		this.leftBinderListener = listener;
		this.binder = binder;
	}
	
	/**
	 * Shows the right button and its divider. Even with null text and a null listener, a button
	 * appears that only hides the keyboard and dismisses.
	 */
	public void setRightButton(String buttonText, View.OnClickListener listener) {
		rightButton.setVisibility(View.VISIBLE);
		buttonDivider.setVisibility(View.VISIBLE);
		
		if (!TextUtils.isEmpty(buttonText)) {
			rightButton.setText(buttonText);
		}
		this.rightClickListener = listener;
	}
	
	/**
	 * Also shows the right button, so a binder listener alone is enough to make it appear.
	 */
	public void setRightBinder(RenrenConceptDialog$BinderOnClickListener listener, RenrenConceptDialog$Binder binder) {
		rightButton.setVisibility(View.VISIBLE);
		buttonDivider.setVisibility(View.VISIBLE);
		
		this.rightBinderListener = listener;
		this.binder = binder;
	}

}
