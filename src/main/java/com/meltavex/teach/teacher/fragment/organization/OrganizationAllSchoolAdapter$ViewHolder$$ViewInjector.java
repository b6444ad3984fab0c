/*
 * Binds the five row views of an OrganizationAllSchoolAdapter$ViewHolder by id from a source, and
 * reset sets the same five fields back to null. inject must run before the holder is used, and
 * reset undoes it.
 */
package com.meltavex.teach.teacher.fragment.organization;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.teach.teacher.R;

public class OrganizationAllSchoolAdapter$ViewHolder$$ViewInjector {
    public static void inject(Finder finder, final OrganizationAllSchoolAdapter$ViewHolder target, Object source) {
        View view;
        // findRequiredView looks the id up in source through the Finder, and the quoted text names
        // the field in the error raised when the view is absent. Each cast assumes the layout's
        // view has that type.
        view = finder.findRequiredView(source, R.id.teacher_head_img_aiv, "field 'teacherHeadImgAiv'");
        target.teacherHeadImgAiv = (AutoAttachRecyclingImageView) view;
        view = finder.findRequiredView(source, R.id.teacher_name_tv, "field 'agencySchoolName'");
        target.agencySchoolName = (TextView) view;
        view = finder.findRequiredView(source, R.id.teacher_sub_tv, "field 'agencySchoolLocation'");
        target.agencySchoolLocation = (TextView) view;
        view = finder.findRequiredView(source, R.id.teacher_from_tv, "field 'agencySchoolIntroduce'");
        target.agencySchoolIntroduce = (TextView) view;
        view = finder.findRequiredView(source, R.id.teacher_ll, "field 'teacherLl'");
        target.teacherLl = (LinearLayout) view;
    }

    public static void reset(OrganizationAllSchoolAdapter$ViewHolder target) {
        target.teacherHeadImgAiv = null;
        target.agencySchoolName = null;
        target.agencySchoolLocation = null;
        target.agencySchoolIntroduce = null;
        target.teacherLl = null;
    }
}
