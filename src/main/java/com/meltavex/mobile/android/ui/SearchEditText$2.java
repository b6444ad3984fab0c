/*
 * Same clear handling: blank text, icons reset, and touchEnabled turned off on the field.
 */
package com.meltavex.mobile.android.ui;

class SearchEditText$2 implements SearchEditText$Listener {
	 SearchEditText editText;
	 
@Override
public void onClearClick() {		
	editText.setText("");				
	editText.resetIcons();
	editText.touchEnabled = false;						
}
}
