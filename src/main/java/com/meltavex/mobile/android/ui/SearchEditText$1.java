/*
 * On a clear click, empties the text, resets the icons and sets the field's touchEnabled to false.
 */
package com.meltavex.mobile.android.ui;

class SearchEditText$1 implements SearchEditText$Listener {
	 SearchEditText editText;
	 
@Override
public void onClearClick() {		
	editText.setText("");				
	editText.resetIcons();
	editText.touchEnabled = false;						
}
}
