/*
 * ListView used inside PullToRefreshListViewExtend. It adds the owner's footerContainer once,
 * before the first adapter is set. It catches IndexOutOfBoundsException during drawing and touch
 * dispatch, and it routes setEmptyView through the owner.
 */
package com.meltavex.teach.teacher.view.pulltorefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.meltavex.teach.teacher.view.calendarGridView.ListViewExtend;

public class PullToRefreshListViewExtend$InternalListView extends ListViewExtend implements EmptyViewMethodAccessor {
		final PullToRefreshListViewExtend owner;
		/**
		 * Set on the first setAdapter call that sees a non-null footerContainer, so later adapter
		 * changes don't add the footer a second time.
		 */
		private boolean footerAdded = false;

		/**
		 * 在第一次设置适配器之前加入footerView（只加入一次）
		 * @param setAdapter
		 */
		@Override
		public void setAdapter(ListAdapter setAdapter) {
			if (owner.footerContainer != null && !footerAdded) {
				addFooterView(owner.footerContainer, null, false);
				footerAdded = true;
			}
			super.setAdapter(setAdapter);
		};

		public PullToRefreshListViewExtend$InternalListView(PullToRefreshListViewExtend owner, Context context, AttributeSet attrs) {
			super(context, attrs);
			this.owner = owner;
		}

		@Override
		protected void dispatchDraw(Canvas canvas) {
			try {
				super.dispatchDraw(canvas);
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			// Stays false when the super call throws IndexOutOfBoundsException, so the event is
			// then reported as not handled.
			boolean dispatchTouchEvent = false;
			try {
				dispatchTouchEvent = super.dispatchTouchEvent(ev);
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			return dispatchTouchEvent;
		}

		@Override
		public void setEmptyView(View emptyView) {
			// Goes to the owner rather than to ListView; setEmptyViewInternal below is the call
			// that reaches ListView's own empty-view handling.
			owner.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			super.setEmptyView(emptyView);
		}
	}
