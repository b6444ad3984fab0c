/*
 * Handles the choice made in the photo source dialog. Position 0 starts the camera, position 1
 * opens the gallery, and any other position does nothing.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.teach.teacher.utils.ImagePickUtil;

class TeacherMainAuthFragment$2 implements AdapterView.OnItemClickListener {
    final TeacherMainAuthFragment fragment;

    TeacherMainAuthFragment$2(TeacherMainAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {
            case 0:
                // Kept on the fragment because the camera branch of onActivityResult uploads from
                // this Uri and does not read the result intent.
                this.fragment.photoUri = ImagePickUtil.startCamera(this.fragment);
                return;
            case 1:
                ImagePickUtil.pickFromGallery(this.fragment);
                return;
            default:
                return;
        }
    }
}
