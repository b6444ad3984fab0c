/*
 * Static factories that build the title bar's recurring pieces: LinearLayout parameters with 5dp
 * side margins, image views on a shared background drawable, a single-line title text, and text
 * buttons and labels that share one style. The image factories build on createBackgroundImageView,
 * and the text factories attach the margin parameters from the first three methods. Changing a
 * margin method or the background helper therefore changes every view built from it. Sizes come
 * from dimension resources or from dp values converted through Methods.dipToPx.
 */
package com.meltavex.teach.teacher.titlebar;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.utils.Methods;

/**
 * Widely used layout view configurations in the TitleBar component.
 * 
 * 
 */
public class TitleBarUtils {

	// Vertically centered, 5dp horizontal margins
	public static LayoutParams createMarginLayoutParams(Context context) {
		// Height MATCH_PARENT lets the view fill its container, which TitleBar measures at exactly
		// titleBarHeight.
		LayoutParams layout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		layout.gravity = Gravity.CENTER_VERTICAL;
		layout.leftMargin = Methods.dipToPx(context, 5);
		layout.rightMargin = Methods.dipToPx(context, 5);
		return layout;
	}
	
	/**
	 * Like createMarginLayoutParams but with only the 5dp left margin; createLabel uses it.
	 */
	public static LayoutParams createLeftMarginParams(Context context) {
		LayoutParams layout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		layout.gravity = Gravity.CENTER_VERTICAL;
		layout.leftMargin = Methods.dipToPx(context, 5);
		return layout;
	}
	
	/**
	 * Only the 5dp right margin; createButton uses it.
	 */
	public static LayoutParams createRightMarginParams(Context context) {
		LayoutParams layout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		layout.gravity = Gravity.CENTER_VERTICAL;
		layout.rightMargin = Methods.dipToPx(context, 5);
		return layout;
	}
	
	/**
	 * Same sizing and background as createBackgroundImageView, with base_titlebar_logo as the
	 * image.
	 */
	public static ImageView createIconView(Context context) {
		ImageView icon = createBackgroundImageView(context);
		icon.setImageDrawable(context.getResources().getDrawable(R.drawable.base_titlebar_logo));
		return icon;
	}
	
	/**
	 * Base for the image factories: the drawable set here is the background, the width is fixed to
	 * the titlebar_image_width dimension in pixels while the height fills the container, and the
	 * image is centred without scaling.
	 */
	public static ImageView createBackgroundImageView(Context context) {
		ImageView icon = new ImageView(context);
		icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.base_titlebar_iconbound));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		params.width = context.getResources().getDimensionPixelSize(R.dimen.titlebar_image_width);
		icon.setScaleType(ScaleType.CENTER);
		icon.setLayoutParams(params);
		return icon;
	}
	
	/**
	 * Single-line title that ends with an ellipsis when too long; the size is read in pixels from
	 * title_text, so it is passed with COMPLEX_UNIT_PX and not scaled again.
	 */
	public static TextView createTitleTextView(Context context) {
		TextView tv = new TextView(context);
		tv.setSingleLine();
		tv.setEllipsize(TruncateAt.END);
		
		Resources resources = context.getResources();
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.title_text));
		tv.setTextColor(resources.getColor(R.color.title_bar_content_text_color));
		tv.setGravity(Gravity.CENTER);
		
		tv.setLayoutParams(createMarginLayoutParams(context));
		
		return tv;
	}
	
	/**
	 * resources is a drawable resource id, shown on the shared icon background.
	 */
	public static ImageView createDrawableImageView(Context context, int resources) {
		ImageView icon = createBackgroundImageView(context);
		icon.setImageDrawable(context.getResources().getDrawable(resources));
		return icon;
	}
	
	/**
	 * Builds a clickable right-side text button. Text of four or more characters gets the smaller
	 * titlebar_button_text_small size, so "Save" is small while "OK" and a null name use
	 * titlebar_button_text; it has 10dp horizontal padding and only a right margin.
	 */
	public static TextView createButton(Context context, String name) {
		TextView button = new TextView(context);
		button.setSingleLine();
		button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.base_titlebar_button_bg));
		if (name != null && name.length() >= 4) {
			button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.titlebar_button_text_small));
		} else {
			button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.titlebar_button_text));
		}
		
		button.setGravity(Gravity.CENTER);
		button.setTextColor(context.getResources().getColorStateList(R.color.applybtn_selector));
		button.setClickable(true);
		LayoutParams lp = createRightMarginParams(context);
		int padding = Methods.dipToPx(context, 10);
		button.setPadding(padding,0,padding,0);
		button.setLayoutParams(lp);
		button.setText(name);
		return button;
		
	}
	
	/**
	 * Same styling as createButton, but with only a left margin and without setClickable(true),
	 * for left-side labels.
	 */
	public static TextView createLabel(Context context, String name) {
		TextView button = new TextView(context);
		button.setSingleLine();
		button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.base_titlebar_button_bg));
		if (name != null && name.length() >= 4) {
			button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.titlebar_button_text_small));
		} else {
			button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.titlebar_button_text));
		}
		
		button.setGravity(Gravity.CENTER);
		button.setTextColor(context.getResources().getColorStateList(R.color.applybtn_selector));
		LayoutParams lp = createLeftMarginParams(context);
		int padding = Methods.dipToPx(context, 10);
		button.setPadding(padding,0,padding,0);
		button.setLayoutParams(lp);
		button.setText(name);
		return button;
	}
	
}
