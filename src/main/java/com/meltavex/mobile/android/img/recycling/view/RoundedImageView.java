package com.meltavex.mobile.android.img.recycling.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.meltavex.mobile.renren_framework.R;

/**
 * AutoAttachRecyclingImageView drawn with rounded corners and an optional border. The rounding is
 * applied when drawing, so the drawable itself (and its recycling reference counts) stays as
 * loaded. Attributes: corner_radius (a radius of half the shorter side or more gives a circle),
 * border_width, border_color, and round_background, which rounds the background as well as the
 * image.
 */
public class RoundedImageView extends AutoAttachRecyclingImageView
{
  private float cornerRadius = 0;
  private float borderWidth = 0;
  private int borderColor = Color.BLACK;
  private boolean roundBackground = false;
  private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF rect = new RectF();
  private final Path path = new Path();

  public RoundedImageView(Context context)
  {
    super(context);
    init();
  }

  public RoundedImageView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public RoundedImageView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyle, 0);
    cornerRadius = typedArray.getDimension(R.styleable.RoundedImageView_corner_radius, 0);
    borderWidth = typedArray.getDimension(R.styleable.RoundedImageView_border_width, 0);
    borderColor = typedArray.getColor(R.styleable.RoundedImageView_border_color, Color.BLACK);
    roundBackground = typedArray.getBoolean(R.styleable.RoundedImageView_round_background, false);
    typedArray.recycle();
    init();
  }

  private void init()
  {
    // Clears what lies outside the rounded shape: the path is filled inverted.
    maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    path.setFillType(Path.FillType.INVERSE_WINDING);
    borderPaint.setStyle(Paint.Style.STROKE);
  }

  private boolean isRounded()
  {
    return cornerRadius > 0 || borderWidth > 0;
  }

  @Override
  public void draw(Canvas canvas)
  {
    if (!roundBackground || !isRounded())
    {
      super.draw(canvas);
      return;
    }
    int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
    super.draw(canvas);
    drawShape(canvas, 0, 0, getWidth(), getHeight());
    canvas.restoreToCount(count);
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    if (roundBackground || !isRounded())
    {
      super.onDraw(canvas);
      return;
    }
    float left = getPaddingLeft();
    float top = getPaddingTop();
    float right = getWidth() - getPaddingRight();
    float bottom = getHeight() - getPaddingBottom();
    int count = canvas.saveLayer(left, top, right, bottom, null, Canvas.ALL_SAVE_FLAG);
    super.onDraw(canvas);
    drawShape(canvas, left, top, right, bottom);
    canvas.restoreToCount(count);
  }

  /** Cuts the corners off the given area and strokes the border inside it. */
  private void drawShape(Canvas canvas, float left, float top, float right, float bottom)
  {
    if (right <= left || bottom <= top)
      return;
    float radius = Math.min(cornerRadius, Math.min(right - left, bottom - top) / 2);
    rect.set(left, top, right, bottom);
    path.reset();
    path.addRoundRect(rect, radius, radius, Path.Direction.CW);
    path.setFillType(Path.FillType.INVERSE_WINDING);
    canvas.drawPath(path, maskPaint);
    if (borderWidth > 0)
    {
      float inset = borderWidth / 2;
      rect.inset(inset, inset);
      float borderRadius = Math.max(0, radius - inset);
      borderPaint.setStrokeWidth(borderWidth);
      borderPaint.setColor(borderColor);
      canvas.drawRoundRect(rect, borderRadius, borderRadius, borderPaint);
    }
  }
}
