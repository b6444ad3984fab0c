/*
 * A two-state toggle drawn from bitmaps: an off background, an on background and a knob drawn over
 * it. onTouch turns each gesture into the pressed, checked and slipX fields and invalidates.
 * onDraw then picks the background from checked and places the knob from slipX while pressed, or
 * at the end matching checked otherwise. The background, on background and knob setters must be
 * called before the view draws or is touched, since both methods read those bitmaps without null
 * checks. The listener is told the state after up, cancel and any other unlisted action.
 */
package com.meltavex.teach.teacher.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;

/**
 * 开关按钮
 * 
 * 
 */
public final class SwitchButton extends Button implements View.OnTouchListener {

	/**
	 * Set only once a move exceeds the touch slop, so a plain tap never sets it.
	 */
	private boolean pressed = false;// 是否按下

	private boolean checked = false;// 是否选中

	/**
	 * While dragging this holds the raw finger x; when idle, onDraw resets it to the knob's
	 * resting left edge.
	 */
	private float slipX = 0; // 当前滑动x轴坐标

	private float downX = 0; // 按下时x轴坐标

	private int viewWidth = 0; // view自身宽度

	private Rect onRect;
	private Rect offRect;

	/*
	 * 监听接口
	 */
	private SwitchButton$OnChangedListener changeListener;

	private BitmapDrawable onBackgroundDrawable; // 打开背景图

	private BitmapDrawable backgroundDrawable; // 关闭背景图

	private BitmapDrawable slipDrawable; // 滑动背景图

	private Bitmap onBackgroundBitmap;

	private Bitmap backgroundBitmap;

	private Bitmap slipPressedBitmap;

	private Bitmap slipNormalBitmap;

	private Bitmap slipBitmap;

	private Bitmap slipNormalBitmapAlt;

	private Bitmap slipPressedBitmapAlt;

	private Bitmap currentSlipBitmap;

	private boolean moved = false;

	/**
	 * Read on every down; moves within it count as a tap.
	 */
	private int touchSlop;

	protected SwitchButton() {
		super(null);
	}

	public SwitchButton(Context context) {
		super(context);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		float x = 0;

		// 按下
		if (pressed) {
			// 如果滑块位置小于背景位置
			if (slipX >= backgroundBitmap.getWidth()) {// 则设置滑块滑到头
				// x is the knob's left edge centred on the finger; with the finger at 60 and a 40
				// px knob, x is 40.
				x = backgroundBitmap.getWidth() - slipBitmap.getWidth() / 2;
			} else {
				x = slipX - slipBitmap.getWidth() / 2; // 滑块位置具体看图
			}
		} else {
			// When idle, the knob rests at the right end if checked and at 0 otherwise, and slipX
			// is synced to that place.
			onRect = new Rect(backgroundBitmap.getWidth() - currentSlipBitmap.getWidth(), 0,
					backgroundBitmap.getWidth(), currentSlipBitmap.getHeight());
			offRect = new Rect(0, 0, slipBitmap.getWidth(), slipBitmap.getHeight());
			// 根据checked状态来画滑块
			if (checked) {
				slipX = x = onRect.left;
			} else {
				slipX = x = offRect.left;
			}
		}

		// Keeps the knob inside the background; with a 100 px background and a 40 px knob, x stays
		// in 0..60.
		if (x < 0) {
			x = 0;
		} else if (x > backgroundBitmap.getWidth() - currentSlipBitmap.getWidth()) {
			x = backgroundBitmap.getWidth() - currentSlipBitmap.getWidth();
		}

		// 画出背景
		if (checked) {
			canvas.drawBitmap(onBackgroundBitmap, matrix, paint);
		} else {
			canvas.drawBitmap(backgroundBitmap, matrix, paint);
		}

		// 画出按动的滑块
		if (pressed && checked) {
			canvas.drawBitmap(currentSlipBitmap, x, 0, paint);
		} else if (!pressed && checked) {
			canvas.drawBitmap(currentSlipBitmap, x, 0, paint);
		} else if (pressed && !checked) {
			canvas.drawBitmap(slipBitmap, x, 0, paint);
		} else if (!pressed && !checked) {
			canvas.drawBitmap(slipBitmap, x, 0, paint);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: // 按下
			// A down outside the background bitmap returns false, leaving the gesture to the
			// button's own handling.
			if (event.getX() > backgroundBitmap.getWidth()
					|| event.getY() > backgroundBitmap.getHeight()) {
				return false;
			}
			downX = event.getX();
			touchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
			viewWidth = getWidth();
			slipX = downX;
			moved = false;
			// Pressed knob images are used for the gesture; up and cancel swap back the normal
			// ones.
			currentSlipBitmap = slipPressedBitmapAlt;
			slipBitmap = slipPressedBitmap;
			break;
		case MotionEvent.ACTION_MOVE:
			slipX = event.getX();
			// Measured from downX, so once the slop is exceeded moved stays true for the rest of
			// the gesture, even if the finger comes back.
			if (Math.abs(slipX - downX) > touchSlop) {
				moved = true;
				pressed = true;
			}

			if (moved) {
				// 是否选中的另外处理，在MOVE就需要实时处理
				if (event.getX() >= (backgroundBitmap.getWidth() / 2)) {
					checked = true;
				} else {
					checked = false;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			pressed = false;
			// 如果移动就可以不处理或者处理那，不移动位置就应该处理
			if (!moved) {
				checked = !checked;
			} else {
				if (event.getX() >= (backgroundBitmap.getWidth() / 2)) {
					checked = true;
				} else {
					checked = false;
				}
			}
			// 监听的处理
			if (changeListener != null) {
				changeListener.onChanged(v, checked);
			}
			// 重新设置背景
			currentSlipBitmap = slipNormalBitmapAlt;
			slipBitmap = slipNormalBitmap;
			invalidate();

			break;
		// Cancel falls into default: checked is recomputed from x against viewWidth - 30 -
		// background/2, e.g. 200 - 30 - 50 = 120, and the listener is notified.
		case MotionEvent.ACTION_CANCEL:
			// 重新设置背景
			currentSlipBitmap = slipNormalBitmapAlt;
			slipBitmap = slipNormalBitmap;
		default:

			pressed = false;

			// 判断当前按钮选中的状态
			if (event.getX() < (viewWidth - 30 - backgroundBitmap.getWidth()
					/ 2)) {
				checked = false;
			} else {
				checked = true;
			}

			// 监听的处理
			if (changeListener != null) {
				changeListener.onChanged(v, checked);
			}
		}
		// Every action except a down outside the background redraws and returns true, consuming
		// the event.
		invalidate(); // 重画控件
		return true;
	}

	/**
	 * 设置背景图片
	 */
	public void setBackgroundBitmap(Drawable backgroundBitmap) {
		if (backgroundBitmap != null) {
			// Null is ignored and keeps the previous bitmap; a non-BitmapDrawable fails the cast.
			this.backgroundDrawable = (BitmapDrawable) backgroundBitmap;
			this.backgroundBitmap = backgroundDrawable.getBitmap();
		}
	}

	/**
	 * 设置滑动时的背景图片
	 */
	public void setOnbackgroundBitmap(Drawable onBackgroundBitmap) {

		if (onBackgroundBitmap != null) {
			this.onBackgroundDrawable = (BitmapDrawable) onBackgroundBitmap;
			this.onBackgroundBitmap = onBackgroundDrawable.getBitmap();
		}
	}

	/**
	 * 设置滑动图片按钮
	 */
	public void setSlipBtnBitmap(Drawable slipbtnBitmap) {

		if (slipbtnBitmap != null) {
			this.slipDrawable = (BitmapDrawable) slipbtnBitmap;
			// All four knob fields take the same bitmap, so the pressed and normal knobs look the
			// same.
			this.slipNormalBitmap = slipDrawable.getBitmap();
			this.slipPressedBitmap = slipDrawable.getBitmap();
			this.slipNormalBitmapAlt = slipDrawable.getBitmap();
			this.slipPressedBitmapAlt = slipDrawable.getBitmap();
			this.slipBitmap = slipNormalBitmap;
			this.currentSlipBitmap = slipNormalBitmapAlt;
		}
	}

	/**
	 * 设置开关状态
	 */
	public void setStatus(boolean bChecked) {
		this.checked = bChecked;

		if (this.checked) {
			// slipX only matters while pressed, since onDraw recomputes the idle position from
			// checked; the listener is not notified, and the background must already be set.
			this.slipX = backgroundBitmap.getWidth();
		} else {
			this.slipX = 0;
		}
		invalidate();
	}

	/**
	 * 设置监听
	 */
	public void setOnChangedListener(SwitchButton$OnChangedListener listener) {
		changeListener = listener;
	}
}
