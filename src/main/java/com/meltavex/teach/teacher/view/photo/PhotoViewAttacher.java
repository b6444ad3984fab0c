package com.meltavex.teach.teacher.view.photo;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Adds zoom and pan to an ImageView: the photo is fitted to the view, pinching scales it between
 * MIN_SCALE and MAX_SCALE, dragging moves it while it is larger than the view, and a double tap
 * zooms to MID_SCALE and back. While the photo is not zoomed, or a drag reaches its left or right
 * edge, the parent (a ViewPager) may take the touch to change pages.
 */
public class PhotoViewAttacher implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

	static final float MIN_SCALE = 1.0f;
	static final float MID_SCALE = 1.75f;
	static final float MAX_SCALE = 3.0f;

	private final ImageView mImageView;
	private final GestureDetector mGestureDetector;
	private final ScaleGestureDetector mScaleDetector;

	/**
	 * baseMatrix fits the photo into the view; suppMatrix holds the user's zoom and pan on top.
	 */
	private final Matrix mBaseMatrix = new Matrix();
	private final Matrix mSuppMatrix = new Matrix();
	private final Matrix mDrawMatrix = new Matrix();
	private final RectF mDisplayRect = new RectF();
	private final float[] mMatrixValues = new float[9];

	private int mViewWidth, mViewHeight;

	private PhotoViewAttacher$OnPhotoTapListener mPhotoTapListener;
	private PhotoViewAttacher$OnDoubleTapListener mDoubleTapListener;

	public PhotoViewAttacher(ImageView imageView) {
		mImageView = imageView;
		mImageView.setOnTouchListener(this);
		mImageView.setScaleType(ImageView.ScaleType.MATRIX);
		mImageView.getViewTreeObserver().addOnGlobalLayoutListener(this);

		mScaleDetector = new ScaleGestureDetector(imageView.getContext(),
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						float scale = getScale();
						float factor = detector.getScaleFactor();
						if (Float.isNaN(factor) || Float.isInfinite(factor)) {
							return false;
						}
						// The factor is cut so the total scale stays within MIN_SCALE..MAX_SCALE.
						float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
						factor = target / scale;
						mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
						checkAndDisplayMatrix();
						return true;
					}
				});

		mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (mScaleDetector.isInProgress()) {
					return false;
				}
				mSuppMatrix.postTranslate(-distanceX, -distanceY);
				checkAndDisplayMatrix();

				// At the left or right edge the parent may page on.
				ViewParent parent = mImageView.getParent();
				if (parent != null) {
					RectF rect = getDisplayRect();
					boolean atLeft = rect == null || rect.left >= -1f;
					boolean atRight = rect == null || rect.right <= mViewWidth + 1f;
					if ((atLeft && distanceX < 0) || (atRight && distanceX > 0)) {
						parent.requestDisallowInterceptTouchEvent(false);
					}
				}
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (mPhotoTapListener != null) {
					RectF rect = getDisplayRect();
					if (rect != null && rect.width() > 0 && rect.height() > 0) {
						float x = (e.getX() - rect.left) / rect.width();
						float y = (e.getY() - rect.top) / rect.height();
						mPhotoTapListener.onPhotoTap(mImageView, x, y);
					} else {
						mPhotoTapListener.onPhotoTap(mImageView, 0f, 0f);
					}
					return true;
				}
				return false;
			}

			@Override
			public boolean onDoubleTapEvent(MotionEvent e) {
				int action = e.getActionMasked();
				if (mDoubleTapListener != null) {
					if (action == MotionEvent.ACTION_DOWN) {
						mDoubleTapListener.onDoubleTap(e.getX(), e.getY(), true);
					} else if (action == MotionEvent.ACTION_UP) {
						mDoubleTapListener.onDoubleTap(e.getX(), e.getY(), false);
					}
					return true;
				}
				if (action == MotionEvent.ACTION_UP) {
					// Zoomed out it zooms to MID_SCALE around the tap; otherwise back to the fit.
					float scale = getScale();
					float target = scale < MID_SCALE ? MID_SCALE : MIN_SCALE;
					float factor = target / scale;
					mSuppMatrix.postScale(factor, factor, e.getX(), e.getY());
					checkAndDisplayMatrix();
				}
				return true;
			}
		});
	}

	public final void setOnPhotoTapListener(PhotoViewAttacher$OnPhotoTapListener listener) {
		mPhotoTapListener = listener;
	}

	public final void setOnDoubleTapListener(PhotoViewAttacher$OnDoubleTapListener listener) {
		mDoubleTapListener = listener;
	}

	/**
	 * The zoom on top of the fitted size: 1 is fitted.
	 */
	private float getScale() {
		mSuppMatrix.getValues(mMatrixValues);
		return mMatrixValues[Matrix.MSCALE_X];
	}

	/**
	 * Where the photo is drawn, in view pixels; null without a drawable.
	 */
	private RectF getDisplayRect() {
		Drawable d = mImageView.getDrawable();
		if (d == null) {
			return null;
		}
		mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		getDrawMatrix().mapRect(mDisplayRect);
		return mDisplayRect;
	}

	/**
	 * Call after the drawable changes: the zoom is dropped and the new photo fitted.
	 */
	public final void update() {
		mSuppMatrix.reset();
		updateBaseMatrix(mImageView.getDrawable());
	}

	@Override
	public final boolean onTouch(View v, MotionEvent ev) {
		if (mImageView.getDrawable() == null) {
			return false;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// A zoomed photo keeps the touch from the parent until a drag reaches an edge.
			ViewParent parent = v.getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
			}
		}
		boolean handled = mScaleDetector.onTouchEvent(ev);
		handled |= mGestureDetector.onTouchEvent(ev);
		return handled;
	}

	@Override
	public final void onGlobalLayout() {
		int width = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
		int height = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
		if (width != mViewWidth || height != mViewHeight) {
			mViewWidth = width;
			mViewHeight = height;
			updateBaseMatrix(mImageView.getDrawable());
		}
	}

	private Matrix getDrawMatrix() {
		mDrawMatrix.set(mBaseMatrix);
		mDrawMatrix.postConcat(mSuppMatrix);
		return mDrawMatrix;
	}

	private void updateBaseMatrix(Drawable d) {
		mBaseMatrix.reset();
		if (d != null && mViewWidth > 0 && mViewHeight > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			RectF dst = new RectF(0, 0, mViewWidth, mViewHeight);
			mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
		}
		checkAndDisplayMatrix();
	}

	/**
	 * Keeps the photo on screen: centred along a side where it is smaller than the view, edges
	 * never pulled inside the view where it is larger.
	 */
	private void checkAndDisplayMatrix() {
		RectF rect = getDisplayRect();
		if (rect != null) {
			float deltaX = 0, deltaY = 0;
			if (rect.height() <= mViewHeight) {
				deltaY = (mViewHeight - rect.height()) / 2 - rect.top;
			} else if (rect.top > 0) {
				deltaY = -rect.top;
			} else if (rect.bottom < mViewHeight) {
				deltaY = mViewHeight - rect.bottom;
			}
			if (rect.width() <= mViewWidth) {
				deltaX = (mViewWidth - rect.width()) / 2 - rect.left;
			} else if (rect.left > 0) {
				deltaX = -rect.left;
			} else if (rect.right < mViewWidth) {
				deltaX = mViewWidth - rect.right;
			}
			mSuppMatrix.postTranslate(deltaX, deltaY);
		}
		mImageView.setImageMatrix(getDrawMatrix());
	}
}
