/*
 * An EditText that, on each down, puts the cursor on the character under the finger and records
 * that offset in cursorOffset before normal touch handling runs.
 */
package com.meltavex.teach.teacher.view;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class SelectedEditText extends EditText {
	public int cursorOffset;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int x = (int) event.getX() - getTotalPaddingLeft();
		int y = (int) event.getY() - getTotalPaddingTop();
		// Padding is removed and the vertical scroll added, so the point is in layout coordinates
		// and lines scrolled above the top map correctly.
		y += getScrollY();
		Layout editTextLayout = getLayout();
		switch (action) {

		case MotionEvent.ACTION_DOWN:
			int currLine = editTextLayout.getLineForVertical(y);
			int offset = editTextLayout.getOffsetForHorizontal(currLine, x);
			cursorOffset = offset;
			Selection.setSelection(getEditableText(), cursorOffset);
		case MotionEvent.ACTION_UP:
			break;
		}
		super.onTouchEvent(event);
		// True is returned whatever the superclass decides, so this view keeps getting the rest of
		// the gesture.
		return true;
	}

	protected SelectedEditText() {
		super(null);
	}

	public SelectedEditText(Context context) {
		super(context);
	}

	public SelectedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
