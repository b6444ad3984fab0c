/*
 * Holds one school row's views, and the constructor fills each annotated field by id from the
 * given root.
 */
package com.meltavex.teach.teacher.fragment.organization;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.teach.teacher.R;

class OrganizationAllSchoolAdapter$ViewHolder {
    @InjectView(R.id.teacher_head_img_aiv)
    AutoAttachRecyclingImageView teacherHeadImgAiv;
    /**
     * The ids come from the teacher item layout, so the school name, address and introduction
     * texts sit in views named for a teacher.
     */
    @InjectView(R.id.teacher_name_tv)
    TextView agencySchoolName;
    @InjectView(R.id.teacher_sub_tv)
    TextView agencySchoolLocation;
    @InjectView(R.id.teacher_from_tv)
    TextView agencySchoolIntroduce;
    @InjectView(R.id.teacher_ll)
    LinearLayout teacherLl;

    OrganizationAllSchoolAdapter$ViewHolder(View root) {
        ButterKnife.inject(this, root);
    }
}
