/*
 * Pull-to-refresh list that pulls from the start and has a footer row for loading the next page.
 * setup inflates the footer, adds it to the list and installs the refresh and last-item callbacks.
 * A last-item event or a footer tap sets autoLoadMoreLoading and calls onLoadMore, and
 * finishLoadMore clears the flag. The caller's OnPullDownListener receives both kinds of event.
 */
package com.meltavex.teach.teacher.view.pulltorefresh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;

/**
 * 在PullToRefreshListView上封装一个页脚用于自动加载下一页
 * 
 */
public class RenrenPullToRefreshListView extends PullToRefreshListView {
	
	/**
	 * Package-private flags shared with the callback classes; the loading flag blocks a second
	 * load until finishLoadMore runs.
	 */
	boolean autoLoadMoreEnabled = false;
	boolean autoLoadMoreLoading = false;

	private Context mContext;
	private LinearLayout footerLayout;
	private View footerView;
	private ImageView footerArrow;
	TextView footerText;
	ProgressBar footerProgress;
	
	RenrenPullToRefreshListView$OnPullDownListener onPullDownListener;
	
	public RenrenPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor passes attrs, so only XML-inflated views get the footer styling.
		setup(context, attrs);
	}

	public RenrenPullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public RenrenPullToRefreshListView(Context context, PullToRefreshBase$Mode mode) {
		super(context, mode);
		init(context);
	}

	public RenrenPullToRefreshListView(Context context, PullToRefreshBase$Mode mode, PullToRefreshBase$AnimationStyle style) {
		super(context, mode, style);
		
		init(context);
	}

	private void init(Context context) {
		setup(context, null);
	}
	
	private void applyStyle(AttributeSet attrs) {
		// Index 4 gives the footer background and index 5 the hint text colour; values that are
		// unset or null keep the inflated defaults, and the pooled TypedArray is recycled
		// afterwards.
		TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		if (a.hasValue(4)) {
			Drawable background = a.getDrawable(4);
			if (background != null) {
				footerLayout.setBackgroundDrawable(background);
			}
		}
		if (a.hasValue(5)) {
			ColorStateList colors = a.getColorStateList(5);
			if (colors != null) {
				footerText.setTextColor(colors);
			}
		}
		a.recycle();
	}
	
	private void createFooter(AttributeSet attrs) {
		footerView = LayoutInflater.from(mContext).inflate(R.layout.collab_overscroll_footer, null);
		footerLayout = (LinearLayout) footerView.findViewById(R.id.collab_pulltorefresh_footer);
		footerArrow = (ImageView) footerView.findViewById(R.id.collab_overscroll_footer_arrow);
		footerText = (TextView) footerView.findViewById(R.id.collab_overscroll_footer_hint_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.collab_overscroll_footer_progressbar);
		
		footerView.setOnClickListener(new RenrenPullToRefreshListView$3(this));
		
		if (attrs != null) {
			applyStyle(attrs);
		}
		ListView listView = this.getRefreshableView();
		// The one-argument addFooterView makes the row selectable, which lets the click listener
		// fire.
		listView.addFooterView(footerView);
	}

	private void setup(Context context, AttributeSet attrs) {
		mContext = context;
		// Refresh is pulled from the start only; next-page loading goes through the footer row.
		setMode(PullToRefreshBase$Mode.PULL_FROM_START);
		createFooter(attrs);
		setOnRefreshListener(new RenrenPullToRefreshListView$1(this));
		setOnLastItemVisibleListener(new RenrenPullToRefreshListView$2(this));
	}
	
	/**
	 * Compares visible rows with all rows, footers excluded; e.g. first 0, last 10 and one footer
	 * give 10 - 1 - 0 + 1 = 10 shown, and count 21 gives 20, so the result is true.
	 */
	final boolean isFillScreenItem() {
		ListView list = this.getRefreshableView();
		int firstVisiblePos = list.getFirstVisiblePosition();
		int showItem = list.getLastVisiblePosition() - list.getFooterViewsCount() - firstVisiblePos + 1;
		int totalItem = list.getCount() - list.getFooterViewsCount();
		return showItem < totalItem;
	}

	public void enableAutoLoadMore() {
		autoLoadMoreEnabled = true;
		// Only the inner layout is shown or hidden; the footer row itself stays in the list.
		if (footerLayout != null && footerLayout.getVisibility() != View.VISIBLE) {
			footerLayout.setVisibility(View.VISIBLE);
		}
	}
	
	public void disableAutoLoadMore() {
		autoLoadMoreEnabled = false;
		if (footerLayout != null && footerLayout.getVisibility() == View.VISIBLE) {
			footerLayout.setVisibility(View.GONE);
		}
	}

	public void finishLoadMore() {
		// View.post runs the reset on the UI thread, so a background thread may call this.
		post(new RenrenPullToRefreshListView$4(this));
	}

	public void setOnPullDownListener(RenrenPullToRefreshListView$OnPullDownListener onPullDownListener) {
		this.onPullDownListener = onPullDownListener;
	}
	
	/**
	 * 设置是否允许刷新
	 * @param enabled
	 */
	public void setRefreshEnabled(boolean enabled) {
		// Enabling always restores PULL_FROM_START, whatever mode was set before.
		if (enabled) {
			setMode(PullToRefreshBase$Mode.PULL_FROM_START);
		} else {
			setMode(PullToRefreshBase$Mode.DISABLED);
		}
	}
}
