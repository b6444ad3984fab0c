/*
 * Shows an image under a transform matrix that the user drags with one finger and pinch-zooms with
 * two, and crops a centred region of it to a file. fitImageToView records view and image sizes,
 * scale limits and the starting matrix; onTouchEvent then changes imageMatrix through translate
 * and zoomTo, and limitTranslation clamps the position when a finger lifts. In crop mode the image
 * is kept covering the centred crop box, onDraw dims the area outside a rectangular box, and
 * saveCroppedImage maps that box back to bitmap pixels, scales it and writes it. A short, quick
 * tap goes to the separate OnClickListener.
 */
package com.meltavex.teach.teacher.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.utils.ImageUtil;

public class ScaleImageView extends ImageView {

    // 缩放模式
    private int cropMode = 0; // 0: 无使用，1: 裁剪矩形，2： 裁剪圆形
    // 运行模式
    private int mode = 0; // 0: 无,1:拖动,2:缩放
    // 当前缩放比例
    private float scale = 1f;
    // 允许的最大缩放比例 3.0
    private float maxScale = 3.0f;
    // 允许的最小缩放比例
    private float minScale = 0.04f;
    // 裁剪区域宽度
    private float cropWidth = 100;
    // 裁剪区域高度
    private float cropHeight = 100;
    // 图片变换Matrix
    private Matrix imageMatrix = new Matrix();
    // 暂存的Matrix
    private Matrix savedMatrix = new Matrix();

    /**
     * Where the current touch began; ACTION_UP measures tap movement from here.
     */
    private PointF startPoint = new PointF();
    /**
     * Previous drag position, so each MOVE translates only by the distance since the last event.
     */
    private PointF lastPoint = new PointF();
    /**
     * Midway between the two fingers when zoom began; every pinch step scales around this point.
     */
    private PointF midPoint = new PointF();

    // 存储两指距离
    private float oldDistance = 1f;
    Paint paint = new Paint();
    Path cropPath = new Path();
    Path mPath = new Path();
    Path mPath2 = new Path();
    private ScaleImageView.OnClickListener clickListener;
    /**
     * Time of the last ACTION_DOWN in milliseconds; 0 until the first touch.
     */
    private long downTime = 0;

    // 指明View的高度， 宽度
    private float viewHeight, viewWidth;
    // 指明图片的高度，宽度
    private float imageHeight, imageWidth;

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScaleImageView(Context context) {
        super(context);
        init();
    }

    private void limitTranslation() {
        // Matrix values hold scale X at index 0, translation X at 2, scale Y at 4 and translation
        // Y at 5, so logicWidth and logicHeight are the image size on screen.
        float[] mMatrixValues = new float[9];
        imageMatrix.getValues(mMatrixValues);

        float transX = mMatrixValues[2];
        float transY = mMatrixValues[5];
        float scaleX = mMatrixValues[0];
        float scaleY = mMatrixValues[4];
        float logicWidth = scaleX * imageWidth;
        float logicHeight = scaleY * imageHeight;
        float dx = 0, dy = 0;
        // 无裁剪模式，限制图片在View内的位移
        if (cropMode == 0) {
            // With no cropping, an image narrower than the view is kept fully inside it, while a
            // wider one must cover it with no gap at either edge; heights follow the same rule.
            if (logicWidth <= viewWidth) {
                if (transX < 0) {
                    dx = -transX;
                } else if (transX + logicWidth > viewWidth) {
                    dx = viewWidth - (transX + logicWidth);
                }
            } else {
                if (transX > 0) {
                    dx = -transX;
                } else if (transX + logicWidth < viewWidth) {
                    dx = viewWidth - (transX + logicWidth);
                }
            }
            if (logicHeight <= viewHeight) {
                if (transY < 0) {
                    dy = -transY;
                } else if (transY + logicHeight > viewHeight) {
                    dy = viewHeight - (transY + logicHeight);
                }
            } else {
                if (transY > 0) {
                    dy = -transY;
                } else if (transY + logicHeight < viewHeight) {
                    dy = viewHeight - (transY + logicHeight);
                }
            }
        } else {
            // 先确定可接受裁剪框
            float cropLeftLimit = (viewWidth - cropWidth) / 2;
            // In crop mode the image edges must stay outside the centred crop box. Example:
            // viewWidth 400 and cropWidth 200 give limits 100 and 300, so a left edge at transX
            // 150 is moved by dx = -50.
            float cropRightLimit = (viewWidth + cropWidth) / 2;
            float cropTopLimit = (viewHeight - cropHeight) / 2;
            float cropBottomLimit = (viewHeight + cropHeight) / 2;

            if (transX > cropLeftLimit) {
                dx = cropLeftLimit - transX;
            } else if (transX + logicWidth < cropRightLimit) {
                dx = cropRightLimit - (transX + logicWidth);
            }
            if (transY > cropTopLimit) {
                dy = cropTopLimit - transY;
            } else if (transY + logicHeight < cropBottomLimit) {
                dy = cropBottomLimit - (transY + logicHeight);
            }
        }
        // savedMatrix keeps the pre-clamp matrix, as translate and zoomTo do, and the correction
        // is applied as a single translation.
        savedMatrix.set(imageMatrix);
        imageMatrix.postTranslate(dx, dy);

    }

    //得到两点之间的距离
    private float pointDistance(PointF a, PointF b) {
        return FloatMath.sqrt((a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y));
    }

    private synchronized void zoomTo(float factor, float pivotX, float pivotY) {

        // savedMatrix keeps the matrix before scaling so an out-of-range result can be undone and
        // redone with a clamped factor.
        savedMatrix.set(imageMatrix);
        imageMatrix.postScale(factor, factor, pivotX, pivotY);
        float[] mMatrixValues = new float[9];

        imageMatrix.getValues(mMatrixValues);
        // This local scale shadows the field: it is the scale after this step, while this.scale
        // still holds the scale before it.
        float scale = mMatrixValues[0];

        // 放大到达最大极限
        if (scale > maxScale) {
            // The clamped factor lands exactly on the limit. Example: this.scale 2.5 and factor
            // 1.5 give 3.75, above maxScale 3, so the matrix is rebuilt with factor 1.2 and ends
            // at 3.0.
            float maxFactor = maxScale / this.scale;
            imageMatrix.set(savedMatrix);
            imageMatrix.postScale(maxFactor, maxFactor, pivotX, pivotY);
        } else if (scale < minScale) {
            // 缩小
            float minFactor = minScale / this.scale;
            imageMatrix.set(savedMatrix);
            imageMatrix.postScale(minFactor, minFactor, pivotX, pivotY);
        }

        imageMatrix.getValues(mMatrixValues);
        // Keeps the field in step with the matrix; the next clamp divides by it.
        this.scale = mMatrixValues[0];
    }//函数结束

    //取得多个点的中点
    private void midPoint(PointF point, MotionEvent event) {
        // Uses only pointers 0 and 1; any further fingers are ignored.
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    //取得多个点的距离
    private float fingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    // 移动
    private synchronized void translate(float dx, float dy) {
        savedMatrix.set(imageMatrix);
        imageMatrix.postTranslate(dx, dy);
    }

    // 得到裁剪的Bitmap
    private Bitmap getCroppedBitmap() {
        // Returns null when no bitmap is shown or when Bitmap.createBitmap throws a
        // RuntimeException for the computed region.
        Bitmap ret = null;
        Bitmap bm = this.getImageBitmap();
        if (bm != null) {
            float[] mMatrixValues = new float[9];
            imageMatrix.getValues(mMatrixValues);
            float finalScale = mMatrixValues[0];
            float transX = mMatrixValues[2];
            float transY = mMatrixValues[5];
            int x, y, w, h;
            // Converts the centred crop box from view to bitmap pixels by undoing translation and
            // scale. Example: view width 400, crop width 200, transX -100 and scale 2 give w = 100
            // and x = (100 + 100) / 2 = 100. A negative offset is raised to 0.
            w = (int) (cropWidth / finalScale);
            h = (int) (cropHeight / finalScale);
            x = (int) Math.max(0, ((viewWidth - cropWidth) / 2 - transX) / finalScale);
            y = (int) Math.max(0, ((viewHeight - cropHeight) / 2 - transY) / finalScale);
            try {
                ret = Bitmap.createBitmap(bm, x, y, w, h);
            } catch (RuntimeException rte) {

            }
        }
        return ret;
    }

    // 得到源Bitmap
    private Bitmap getImageBitmap() {
        BitmapDrawable bd = (BitmapDrawable) this.getDrawable();
        if (bd != null) {
            return bd.getBitmap();
        } else {
            return null;
        }
    }

    private void init() {
        setScaleType(ImageView.ScaleType.MATRIX);
        this.setLongClickable(true);
    }

    private void notifyClick() {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    public void fitImageToView() {
        // These sizes feed limitTranslation, getCroppedBitmap and onDraw; onDraw calls this method
        // again while any size is still zero.
        viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (viewWidth < 0 || viewHeight < 0) { return; }
        Bitmap bm = getImageBitmap();
        if (bm != null) {
            // Starts from an identity matrix with scale 1, so the factor passed to zoomTo below
            // equals the resulting scale.
            imageMatrix = new Matrix();
            scale = 1f;
            imageWidth = bm.getWidth();
            imageHeight = bm.getHeight();
            // minScale is the smallest scale at which the image still covers the crop box;
            // maxScale is raised to at least three times that.
            minScale = Math.max(cropWidth / imageWidth, cropHeight / imageHeight);
            maxScale = Math.max(maxScale,
                    3f * Math.max(cropWidth / imageWidth, cropHeight / imageHeight));
            // 图片位移到居中
            translate((viewWidth - imageWidth) / 2, (viewHeight - imageHeight) / 2);
            // 图片超过了view的大小值，缩放图片
            if (imageWidth > viewWidth && imageHeight > viewHeight) {
                float targetScale;
                // Compares aspect ratios without dividing: a relatively wider image is scaled to
                // the view height and a taller one to the view width, so it covers the view.
                // Example: 2000x1000 into 400x800 gives 0.8, so 1600x800. zoomTo still clamps the
                // result between minScale and maxScale.
                if (imageWidth * viewHeight > viewWidth * imageHeight) {
                    targetScale = viewHeight / imageHeight;
                } else {
                    targetScale = viewWidth / imageWidth;
                }
                zoomTo(targetScale, viewWidth / 2, viewHeight / 2);
            }
            // 有裁剪区域，将图片缩放等比到填满区域
            else {
                // In crop mode an image not larger than the view in both directions starts at
                // minScale, just covering the crop box.
                if (cropMode == 1 || cropMode == 2) {
                    zoomTo(minScale, viewWidth / 2, viewHeight / 2);
                }
            }
            this.setImageMatrix(imageMatrix);
            invalidate();
        }
    }//函数结束

    /**
     * 设置裁剪区域矩形
     */
    public void setCropRect(float w, float h) {
        this.cropMode = 1;
        this.cropWidth = w;
        this.cropHeight = h;
        invalidate();
    }

    /**
     * 保存裁剪后的bitmap
     */
    public boolean saveCroppedImage(String path, int finalWidth) {
        boolean ret = false;
        // Saves only when a crop mode is set and no drag or pinch is in progress; returns false
        // otherwise or when cropping yields null.
        if (this.cropMode != 0 && this.mode == 0) {
            Bitmap cropped = this.getCroppedBitmap();
            Bitmap scaled = null;
            if (cropped != null) {
                // Keeps the crop aspect ratio with integer arithmetic: a 100x50 crop and
                // finalWidth 300 give 300x150.
                scaled = Bitmap
                        .createScaledBitmap(cropped, finalWidth, finalWidth * cropped.getHeight()
                                / cropped.getWidth(), false);
                if (scaled != cropped) {
                    cropped.recycle();
                }
                ret = ImageUtil.saveBitmap(scaled, path, true);
            }
        }
        return ret;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 仅在图片初始化后绘制
        if (viewWidth > 0 && viewHeight > 0 && imageWidth > 0 && imageHeight > 0) {
            //矩形缩放，目前圆形裁剪和无缩放不用画蒙层
            if (this.cropMode == 1) {
                canvas.save();
                paint.setColor(0x77000000);
                paint.setStyle(Paint.Style.FILL);
                cropPath.reset();
                // The outer view rectangle and the inner crop rectangle are traced in opposite
                // directions, so the default winding fill covers only the area outside the box
                // with translucent black.
                cropPath.moveTo(0, 0);
                cropPath.lineTo(viewWidth, 0);
                cropPath.lineTo(viewWidth, viewHeight);
                cropPath.lineTo(0, viewHeight);
                cropPath.lineTo((viewWidth - cropWidth) / 2, (viewHeight + cropHeight) / 2);
                cropPath.lineTo((viewWidth + cropWidth) / 2, (viewHeight + cropHeight) / 2);
                cropPath.lineTo((viewWidth + cropWidth) / 2, (viewHeight - cropHeight) / 2);
                cropPath.lineTo((viewWidth - cropWidth) / 2, (viewHeight - cropHeight) / 2);
                cropPath.lineTo((viewWidth - cropWidth) / 2, (viewHeight + cropHeight) / 2);
                cropPath.lineTo(0, viewHeight);
                cropPath.close();
                canvas.drawPath(cropPath, paint);
                // A white outline marks the edge of the crop box.
                paint.setColor(0xFFFFFFFF);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawRect((viewWidth - cropWidth) / 2, (viewHeight - cropHeight) / 2,
                        (viewWidth + cropWidth) / 2, (viewHeight + cropHeight) / 2, paint);
                canvas.restore();
            } else if (this.cropMode == 2) {
            }
        } else {
            // 否则
            fitImageToView();
            // Until fitImageToView has recorded non-zero sizes, each draw tries it again and
            // requests another draw.
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                lastPoint.set(event.getX(), event.getY());
                startPoint.set(event.getX(), event.getY());
                mode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Switches to zoom only when the two fingers are more than 10 pixels apart;
                // otherwise the mode stays drag.
                oldDistance = fingerSpacing(event);

                if (oldDistance > 10f) {
                    midPoint(midPoint, event);
                    mode = 2;
                }
                break;
            case MotionEvent.ACTION_UP:
                long ct = System.currentTimeMillis();
                PointF current = new PointF(event.getX(), event.getY());
                // Counts as a tap only when released within 300 ms of the press and less than 10
                // dp from the start point.
                if (downTime != 0 && ct - downTime < 300) {
                    if (pointDistance(startPoint, current) < AppMethods.dpToPx(10)) {
                        notifyClick();
                    }
                }
                // no break here
            case MotionEvent.ACTION_POINTER_UP:
                // Reached from both ACTION_UP and ACTION_POINTER_UP; lifting any finger ends the
                // gesture and clamps the position, so a remaining finger moves nothing until a new
                // ACTION_DOWN.
                mode = 0;
                limitTranslation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    float currentX = event.getX();
                    float currentY = event.getY();
                    // Moves by the distance since the previous MOVE, not since the press.
                    translate(currentX - lastPoint.x, currentY - lastPoint.y);
                    lastPoint.set(currentX, currentY);
                } else if (mode == 2) {
                    float newDist = fingerSpacing(event);
                    // 两指距离之差有5个像素以上执行
                    float delta = Math.abs(newDist - oldDistance);
                    if (delta > 5f) {
                        // The factor is relative to the spacing at the last applied step, so steps
                        // multiply. Example: fingers going from 100 to 110 pixels apart give
                        // factor 1.1, and the next step is measured from 110.
                        float targetScale = newDist / oldDistance;
                        zoomTo(targetScale, midPoint.x, midPoint.y);
                        oldDistance = newDist;
                    }
                }
                break;
        }

        // Every event reapplies the matrix and redraws, and returning true keeps the view
        // receiving the rest of the gesture.
        this.setImageMatrix(imageMatrix);
        this.postInvalidate();
        return true;
    }

    /**
     * 设置裁剪区域为圆形
     * 
     * @param r
     */
    public void setCircle(float r) {
        this.cropMode = 2;
        // r is used as both crop width and crop height; onDraw draws no overlay in this mode.
        this.cropWidth = r;
        this.cropHeight = r;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Fits the new image at once; if the view has no size yet, onDraw calls fitImageToView
        // again once it does.
        fitImageToView();
    }

    public void setListener(ScaleImageView.OnClickListener l) {
        this.clickListener = l;
    }

    public interface OnClickListener {
        void onClick(View v);
    }
}
