/*
 * Handles a two-row picker: row 0 starts the camera and keeps the returned Uri in
 * fragment.photoUri, row 1 opens the gallery, and other rows do nothing.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.teach.teacher.utils.ImagePickUtil;

class InfoIdentificationFragment$3 implements AdapterView.OnItemClickListener {
	/**
	 * Not set in this class, so it must be assigned before the first click.
	 */
	InfoIdentificationFragment fragment;
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		switch(position){
		case 0:
			// 照相
			fragment.photoUri = ImagePickUtil.startCamera(fragment);
			break;
		case 1:
			//从相册
			ImagePickUtil.pickFromGallery(fragment);
			break;
		}
	}
}
