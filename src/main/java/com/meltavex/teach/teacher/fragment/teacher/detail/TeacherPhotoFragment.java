/*
 * Shows a teacher's photos either as a grid or as a sliding gallery, with an empty view when there
 * are none. newInstance stores the teacher id in the arguments and onCreate reads it back.
 * onCreateView inflates and binds the views and installs both adapters, and onViewCreated shows
 * the empty state and then requests the photos. The response handler fills both adapters with the
 * same list and calls updateVisibility. slideMode decides which of the two views is visible, and
 * clickSwitch flips it.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.view.InnerGridView;

public class TeacherPhotoFragment extends Fragment {
    /**
     * The id is stored under "teacher_id", and onCreate reads it back with 0 as the default.
     */
    public static TeacherPhotoFragment newInstance(long teacherId) {
        TeacherPhotoFragment fragment = new TeacherPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("teacher_id", teacherId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @InjectView(R.id.teacher_image_gv)
    InnerGridView mTeacherImageGv;

    @InjectView(R.id.empty_ll)
    LinearLayout mEmptyLl;

    @InjectView(R.id.teacher_image_total_tv)
    TextView mTeacherImageTotalTv;

    @InjectView(R.id.teacher_image_ll)
    LinearLayout mTeacherImageLl;

    @InjectView(R.id.switch_browse_mode_iv)
    ImageView switchBrowseModeIv;

    @InjectView(R.id.teacher_image_sg)
    SlideGallery teacherImageSg;

    @InjectView(R.id.teacher_image_position_tv)
    TextView teacherImagePositionTv;

    @InjectView(R.id.slide_ll)
    LinearLayout slideLl;

    private long teacherId = 0;
    private boolean slideMode = false; /* true: 滑动模式 false: 浏览模式 */

    /**
     * These adapters are package-visible so that the listener classes can read their contents;
     * both are null until onCreateView runs.
     */
    TeacherPhotoImageAdapter photoAdapter;
    SlideImageAdapter slideAdapter;
    /**
     * The host sets this through setDetailFragment; it may stay null, and the response handler
     * checks for that before calling finishRefresh.
     */
    TeacherDetailInformationFragment detailFragment;

    /**
     * Chooses between the empty view and the photo area from photoAdapter's count. Only the
     * non-empty branch reapplies the browse mode, so with zero photos the mode views are left as
     * they were. It runs when the view is created, while the adapter is still empty, and again
     * after each load.
     */
    final void updateVisibility() {
        if (photoAdapter.getCount() > 0) {
            mEmptyLl.setVisibility(View.GONE);
            mTeacherImageLl.setVisibility(View.VISIBLE);
            applyBrowseMode();
        } else {
            mEmptyLl.setVisibility(View.VISIBLE);
            mTeacherImageLl.setVisibility(View.GONE);
        }
    }

    private void loadPhotos() {
        // The reply arrives in TeacherPhotoFragment$4, which posts the parsed photos to the main
        // thread.
        ServiceProvider.getTeacherPhotos(teacherId, 0, Integer.MAX_VALUE, new TeacherPhotoFragment$4(this));
    }

    private void applyBrowseMode() {
        if (slideMode) {
            // 显示滑动模式
            switchBrowseModeIv.setImageResource(R.drawable.global_fragment_grid_icon);
            slideLl.setVisibility(View.VISIBLE);
            mTeacherImageGv.setVisibility(View.GONE);
            // Entering slide mode resets the gallery to the first photo and reapplies its alpha,
            // its animation duration and a 12.5dp spacing converted to pixels.
            teacherImageSg.setSelection(0);
            teacherImageSg.setAlpha(0.8f);
            teacherImageSg.setAnimationDuration(1000);
            teacherImageSg.setSpacing(Methods.dipToPx(getActivity(), 12.5f));
        } else {
            // 显示浏览模式
            switchBrowseModeIv.setImageResource(R.drawable.global_fragment_slide_icon);
            slideLl.setVisibility(View.GONE);
            mTeacherImageGv.setVisibility(View.VISIBLE);
        }
    }

    public void setDetailFragment(TeacherDetailInformationFragment fragment) {
        detailFragment = fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            teacherId = args.getLong("teacher_id", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teacher_photo_layout, null);

        // The minimum height is the screen's long side minus 160dp and the status bar height; for
        // example, a 1920 px long side, 160dp as 480 px and a 72 px status bar give 1368 px.
        view.setMinimumHeight( AppInfo.longSide - Methods.dipToPx(AppInfo.getContext(), 160) - Methods.statusBarHeight);
        // This must come before the adapter setup below, because mTeacherImageGv, teacherImageSg
        // and switchBrowseModeIv stay null until they are bound.
        ButterKnife.inject(this, view);

        photoAdapter = new TeacherPhotoImageAdapter(getActivity());
        mTeacherImageGv.setAdapter(photoAdapter);
        mTeacherImageGv.setOnItemClickListener(new TeacherPhotoFragment$1(this));

        slideAdapter = new SlideImageAdapter(getActivity());
        // The fragment starts in grid mode, so the button shows the slide icon as the option to
        // switch to.
        switchBrowseModeIv.setImageResource(R.drawable.global_fragment_slide_icon);
        teacherImageSg.setAdapter(slideAdapter);
        teacherImageSg.setOnItemClickListener(new TeacherPhotoFragment$2(this));
        teacherImageSg.setOnItemSelectedListener(new TeacherPhotoFragment$3(this));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first updateVisibility call runs with an empty adapter, so the empty view shows
        // until the photo response arrives.
        updateVisibility();
        refreshPhotos();
    }

    /**
     * Public entry point for reloading; each call sends a new request, and its reply replaces the
     * contents of both adapters.
     */
    public void refreshPhotos() {
        loadPhotos();
    }

    @OnClick
    protected void clickSwitch() {
        // Each click flips the mode and then updates the button icon and which view is visible;
        // going from grid to slide shows slideLl and hides the grid.
        slideMode = !slideMode;
        applyBrowseMode();
    }
}
