/*
 * Reports the soft keyboard being shown or hidden to a callback, judged from changes in this
 * layout's own height. The callback fires only when the context is an Activity and a callback has
 * been set. In landscape, any resize reports hidden. In portrait, a height change of at least 50
 * dp reports shown when the height shrinks and hidden when it grows.
 */
package com.meltavex.teach.teacher.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.widget.RelativeLayout;

public class KBSpcetorRelativeLayout extends RelativeLayout {
    
    public interface OnSizeChangedCallback {
        void onKeyboardShown();

        void onKeyboardHidden();
    }
    
    private OnSizeChangedCallback callback;
    
    protected KBSpcetorRelativeLayout() {
        super(null);
    }
    
    public KBSpcetorRelativeLayout(Context context) {
        super(context);
    }
    
    public KBSpcetorRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (getContext() instanceof Activity && callback != null) {
            Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
            // 横屏时一律视为键盘隐藏
            if (display.getWidth() > display.getHeight()) {
                callback.onKeyboardHidden();
            } else {
                // The 50 dp threshold in pixels; smaller height changes report nothing. At density
                // 3, for example, it is 150 px, so going from 1800 to 1000 px reports shown.
                int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                        getContext().getResources().getDisplayMetrics());
                if (Math.abs(h - oldh) >= offset) {
                    // 键盘弹出时，意味着屏幕要变小
                    if (h < oldh) {
                        callback.onKeyboardShown();
                    } else {
                        callback.onKeyboardHidden();
                    }
                }
            }
        }
    }
    
    public void setSizeChangedListener(OnSizeChangedCallback callback) {
        this.callback = callback;
    }
}
