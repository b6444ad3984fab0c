package com.meltavex.teach.teacher.titlebar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The listener of the title bar view containers.
 * 
 */
public interface ITitleBar {
	/**
	 * Called when creating the left view of the title bar container.
	 */
	public View createLeftView(Context context, ViewGroup root);
	
	/**
	 * Called when creating the center view of the title bar container.
	 */
	public View createCenterView(Context context, ViewGroup root);
	
	/**
	 * Called after the views are created, before they are added to their containers.
	 */
	public void onCenterViewAttached(ViewGroup root);
	
	/**
	 * Called when creating the right view of the title bar container.
	 */
	public View createRightView(Context context, ViewGroup root);
	
	/**
	 * Called after the created views have been added to their containers.
	 */
	public void onRightViewAttached(ViewGroup root);
}
