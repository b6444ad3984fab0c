/*
 * Wraps a pull-to-refresh list with a load-more footer and forwards both pull-to-refresh and
 * load-more to one OnPullDownListener. Load-more starts on a footer tap, or, with auto load-more
 * on and more rows than fit on screen, when the last item becomes visible. Both paths set
 * loadingMore, swap the footer text for its progress bar and call onLoadMore. loadingMore blocks
 * further starts until finishLoading restores the footer on the UI thread. Every constructor
 * reaches initView, which forces pull-from-start mode, adds the footer and installs both
 * base-class listeners.
 */
package com.meltavex.teach.teacher.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshBase;
import com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshBase$AnimationStyle;
import com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshBase$Mode;
import com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshBase$OnLastItemVisibleListener;
import com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshBase$OnRefreshListener;

/**
 * @Description: 自定义PullToRefreshInScrollListView，实现loadMore
 * 
 */
public class RenrenPullToRefreshInScrollListView extends PullToRefreshInScrollListView {
    // loadMore是否可用
    boolean autoLoadMore = false;
    // 加载更多是否正在进行
    boolean loadingMore = false;

    /**
     * Inner layout of the footer; enableAutoLoadMore and disableAutoLoadMore toggle its
     * visibility, and custom attributes set its background.
     */
    private LinearLayout footerLayout;
    TextView footerText;
    ProgressBar footerProgress;
    private View footerView;
    private ImageView footerIcon;
    /**
     * Receives both refresh and load-more callbacks; while it is null the footer still switches to
     * progress but nothing is loaded.
     */
    RenrenPullToRefreshInScrollListView.OnPullDownListener pullDownListener;

    private Context mContext;

    /**
     * 下拉刷新，滚动到底部加载更多接口
     * 
     * 
     */
    public static interface OnPullDownListener {

        /**
         * 下拉刷新
         */
        public void onRefresh();

        /**
         * 加载更多(滚动到底部)
         */
        public void onLoadMore();

    }

    /**
     * With no AttributeSet, init passes null to initView, so the footer custom attributes are
     * skipped.
     */
    public RenrenPullToRefreshInScrollListView(Context context) {
        super(context);
        init(context);

    }

    public RenrenPullToRefreshInScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RenrenPullToRefreshInScrollListView(Context context, PullToRefreshBase$Mode mode) {
        super(context, mode);
        init(context);
    }

    public RenrenPullToRefreshInScrollListView(Context context, PullToRefreshBase$Mode mode, PullToRefreshBase$AnimationStyle style) {
        super(context, mode, style);
        init(context);
    }

    private void init(Context context) {

        initView(context, null);
    }

    /**
     * 自定义View的Layout属性
     * 
     * @param attrs
     */
    private void applyCustomAttrs(AttributeSet attrs) {
        // mContext must already be set, which initView does before initFooter. Index 4 supplies
        // the footer background and index 5 the footer text colour; absent or null values leave
        // the inflated defaults.
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        if (a.hasValue(4)) {
            final Drawable background = a.getDrawable(4);
            if (null != background) {
                footerLayout.setBackgroundDrawable(background);
            }
        }

        if (a.hasValue(5)) {
            final ColorStateList textColor = a.getColorStateList(5);
            if (null != textColor) {
                footerText.setTextColor(textColor);
            }
        }

        a.recycle();
    }

    /**
     * 添加footerView
     */
    private void initFooter(AttributeSet attribute) {
        // Inflated without a parent and then attached through addFooterView on the inner ListView,
        // so it sits after the last adapter row.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.refresh_common_footer, null);
        footerLayout = (LinearLayout) footerView.findViewById(R.id.footer_layout);
        footerIcon = (ImageView) footerView.findViewById(R.id.footer_icon);
        footerText = (TextView) footerView.findViewById(R.id.footer_text);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.footer_progressbar);
        footerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A tap while a load is pending does nothing; only finishLoading clears the flag.
                if (!RenrenPullToRefreshInScrollListView.this.loadingMore) {
                    RenrenPullToRefreshInScrollListView.this.loadingMore = true;
                    footerText.setVisibility(View.INVISIBLE);
                    footerProgress.setVisibility(View.VISIBLE);
                    if (RenrenPullToRefreshInScrollListView.this.pullDownListener != null) {
                        RenrenPullToRefreshInScrollListView.this.pullDownListener.onLoadMore();
                    }
                }

            }
        });
        if (null != attribute) {
            applyCustomAttrs(attribute);
        }
        RenrenPullToRefreshInScrollListView.this.getRefreshableView().addFooterView(footerView);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;

        // Only a pull from the start triggers refresh; more items come through the footer, not
        // through a pull from the end.
        this.setMode(PullToRefreshBase$Mode.PULL_FROM_START);

        initFooter(attrs);

        this.setOnRefreshListener(new PullToRefreshBase$OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {

                if (RenrenPullToRefreshInScrollListView.this.pullDownListener != null) {
                    RenrenPullToRefreshInScrollListView.this.pullDownListener.onRefresh();
                }
            }

        });

        this.setOnLastItemVisibleListener(new PullToRefreshBase$OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {

                Log
                        .i("RenrenPullToRefreshListView", "onLastItemVisible isAutoLoadMoreEnabled = "
                                + RenrenPullToRefreshInScrollListView.this.autoLoadMore + " isAutoLoadMoreLoading = "
                                + loadingMore + " isFillScreenItem = " + isFillScreen());

                // All three conditions must hold: auto load-more enabled, no load pending, and
                // more rows than fit on screen, so a short list never loads more by itself.
                if (RenrenPullToRefreshInScrollListView.this.autoLoadMore && !RenrenPullToRefreshInScrollListView.this.loadingMore
                        && isFillScreen()) {
                    RenrenPullToRefreshInScrollListView.this.loadingMore = true;
                    footerText.setVisibility(View.INVISIBLE);
                    footerProgress.setVisibility(View.VISIBLE);
                    if (RenrenPullToRefreshInScrollListView.this.pullDownListener != null) {
                        RenrenPullToRefreshInScrollListView.this.pullDownListener.onLoadMore();
                    }
                }
            }
        });

    }

    /**
     * 判断List是否填满屏幕
     * 
     * @return boolean
     */
    final boolean isFillScreen() {
        ListView listview = getRefreshableView();

        int firstItem = listview.getFirstVisiblePosition();
        // Footer views are taken out of both the visible range and the total count. Example: 20
        // rows plus one footer, first visible 0 and last visible 9 gives 9 visible rows against
        // 20, so the result is true.
        int lastItem = listview.getLastVisiblePosition() - listview.getFooterViewsCount();

        return (lastItem - firstItem + 1 < listview.getCount() - listview.getFooterViewsCount()) ? true : false;
    }

    /**
     * 允许自动加载更多
     */
    public void enableAutoLoadMore() {
        autoLoadMore = true;
        // Shows the footer layout again if disableAutoLoadMore had hidden it.
        if (footerLayout != null) {
            if (footerLayout.getVisibility() != View.VISIBLE)
                footerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 禁止自动加载更多
     */
    public void disableAutoLoadMore() {
        // GONE hides the footer layout so it takes no space in the footer.
        autoLoadMore = false;
        if (footerLayout != null) {
            if (footerLayout.getVisibility() == View.VISIBLE)
                footerLayout.setVisibility(View.GONE);
        }
    }

    public void finishLoading() {

        // Posting runs the reset on the UI thread, so this may be called from any thread; until it
        // runs, further load-more requests are ignored.
        post(new Runnable() {
            @Override
            public void run() {
                RenrenPullToRefreshInScrollListView.this.loadingMore = false;
                footerText.setVisibility(View.VISIBLE);
                footerProgress.setVisibility(View.INVISIBLE);
            }
        });

    }

    /**
     * 设置下拉刷新接口
     */
    public void setOnPullDownListener(RenrenPullToRefreshInScrollListView.OnPullDownListener listener) {
        this.pullDownListener = listener;
    }

    /**
     * Enables disables Pull-To-Refresh.
     * 
     * @param enable
     *            Whether Pull-To-Refresh should be used
     */
    public void setRefreshEnabled(boolean enable) {
        // DISABLED turns off the pull gesture only; the footer load-more stays available.
        if (enable) {
            this.setMode(PullToRefreshBase$Mode.PULL_FROM_START);
        } else {
            this.setMode(PullToRefreshBase$Mode.DISABLED);
        }
    }

}
