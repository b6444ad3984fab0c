/*
 * Handles the choice made in the photo-source dialog: position 0 starts the camera, position 1
 * opens the gallery, and any other position does nothing.
 */
package com.meltavex.teach.teacher.fragment.login;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.teach.teacher.utils.ImagePickUtil;

class CompleteUserInfoFragment$4 implements AdapterView.OnItemClickListener {
    CompleteUserInfoFragment$4(final CompleteUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        switch (position) {
            case 0: {
                // The Uri is kept on the fragment; onActivityResult passes it to the crop screen
                // when the camera request succeeds and skips cropping if it is null.
                this.fragment.cameraUri = ImagePickUtil.startCamera(this.fragment);
                break;
            }
            case 1: {
                ImagePickUtil.pickFromGallery(this.fragment);
                break;
            }
        }
    }

    final CompleteUserInfoFragment fragment;
}
