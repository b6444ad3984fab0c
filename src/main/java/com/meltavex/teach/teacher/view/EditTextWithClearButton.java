package com.meltavex.teach.teacher.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.meltavex.teach.teacher.R;

/**
 * EditText with a clear button at its right end. The button shows while the field is enabled,
 * focused and not empty; a tap on it empties the field. In layouts, clearButtonDrawable sets the
 * button's image (edit_search_clear_icon by default) and clearButtonOffset widens its tap area
 * to the left by that many pixels.
 */
public class EditTextWithClearButton extends EditText {
    private Drawable mClearDrawable;

    /**
     * Extra width left of the button that also counts as a tap on it.
     */
    private int mClearButtonOffset;

    /**
     * The right drawable set in the layout, shown while the clear button is hidden.
     */
    private Drawable mRightDrawable;

    private boolean mClearButtonShown;

    public EditTextWithClearButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextWithClearButton);
        Drawable clearDrawable = a.getDrawable(R.styleable.EditTextWithClearButton_clearButtonDrawable);
        mClearButtonOffset = a.getDimensionPixelSize(R.styleable.EditTextWithClearButton_clearButtonOffset, 0);
        a.recycle();

        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.edit_search_clear_icon);
        }
        // setCompoundDrawables draws with the drawable's own bounds. A drawable with no size of
        // its own is drawn as high as the text.
        int width = clearDrawable.getIntrinsicWidth();
        int height = clearDrawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            width = height = (int) getTextSize();
        }
        clearDrawable.setBounds(0, 0, width, height);
        mRightDrawable = getCompoundDrawables()[2];
        mClearDrawable = clearDrawable;

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        });
        updateClearButton();
    }

    /**
     * Removes the clear button now, e.g. for a field that is about to be disabled. It comes back
     * once the enabled field is focused and not empty.
     */
    public void hideClearButton() {
        setClearButtonShown(false);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateClearButton();
    }

    /**
     * A tap that ends on the shown clear button empties the field; every event still reaches
     * EditText, so the field keeps focus and the keyboard as usual.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (mClearButtonShown && event.getAction() == MotionEvent.ACTION_UP) {
            int buttonLeft = getWidth() - getPaddingRight() - mClearDrawable.getBounds().width()
                    - mClearButtonOffset;
            if (event.getX() >= buttonLeft && event.getX() <= getWidth()) {
                setText("");
            }
        }
        return handled;
    }

    private void updateClearButton() {
        // Also called from TextView's constructor through setEnabled, before the button exists.
        if (mClearDrawable == null) {
            return;
        }
        setClearButtonShown(isEnabled() && isFocused() && length() > 0);
    }

    private void setClearButtonShown(boolean shown) {
        if (mClearDrawable == null || shown == mClearButtonShown) {
            return;
        }
        mClearButtonShown = shown;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], shown ? mClearDrawable : mRightDrawable,
                drawables[3]);
    }
}
