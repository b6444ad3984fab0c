/*
 * Clickable text span that draws its text in the given color with no underline; onClick is empty,
 * so taps do nothing unless a subclass overrides it.
 */
package com.meltavex.teach.teacher.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NonLineClickSpan  extends ClickableSpan {
    
    private int color;
    
    public NonLineClickSpan(int color) {
        this.color = color;
    }
  @Override
  public void onClick(View arg0) {
    
  }

  @Override
public void updateDrawState(TextPaint ds) {
    ds.setColor(color);
    ds.setUnderlineText(false);
  }
}
