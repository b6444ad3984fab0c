/*
 * Shows a menu screen with a title bar and two entries that open the teacher's photo album or
 * video list in TerminalActivity. onCreateView inflates the layout, binds the views and registers
 * the fragment as the title bar's listener. The title bar then asks for its left, center and right
 * views through the ITitleBar methods.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.photo.MyPhotoFragment;
import com.meltavex.teach.teacher.fragment.video.MyVideoFragment;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;

public class TeacherPhotoVideoFragment extends Fragment implements ITitleBar {
    
    @InjectView(R.id.title_bar)
    TitleBar mTitleBar;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not applied.
        View v = inflater.inflate(R.layout.fragment_photo_video, null);
        ButterKnife.inject(this, v);
        // Must come after inject, since mTitleBar is null until then.
        mTitleBar.setTitleBarListener(this);
        return v;
    }

    @Override
    public View createRightView(Context context, ViewGroup root) {
        // No right-hand view is supplied.
        return null;
    }

    @Override
    public void onRightViewAttached(ViewGroup root) {}

    @Override
    public View createCenterView(Context context, ViewGroup root) {
        TextView titleView = TitleBarUtils.createTitleTextView(context);
        titleView.setText("\u7167\u7247\u548c\u89c6\u9891");
        return titleView;
    }

    @Override
    public void onCenterViewAttached(ViewGroup root) {}

    @Override
    public View createLeftView(Context context, ViewGroup root) {
        ImageView back = TitleBarUtils.createIconView(context);
        // The back icon finishes the hosting activity.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        return back;
    }
    
    /**
     * Both entries pass null, so the opened fragments start without arguments.
     */
    @OnClick(R.id.to_my_album_tv)
    void onAlbumClick(){
        // 照片
        TerminalActivity.startFragment(getActivity(), MyPhotoFragment.class, null);
    }
    
    @OnClick(R.id.to_my_video_tv)
    void onVideoClick() {
        // 视频
        TerminalActivity.startFragment(getActivity(), MyVideoFragment.class, null);
    }

}
