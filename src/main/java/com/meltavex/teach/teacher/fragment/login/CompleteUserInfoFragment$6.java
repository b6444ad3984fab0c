/*
 * Listens to the head-photo load. It keeps the base class's failure handling and also shows a
 * toast built from the failure reason, so a chosen photo that cannot be displayed is reported.
 */
package com.meltavex.teach.teacher.fragment.login;

import com.meltavex.mobile.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mobile.android.img.recycling.FailReason;
import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mobile.android.utils.AppMethods;

class CompleteUserInfoFragment$6 extends BaseImageLoadingListener {
    CompleteUserInfoFragment$6(final CompleteUserInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLoadingFailed(final String imageUri, final RecyclingImageView recyclingImageView, final LoadOptions loadOptions, final FailReason failReason) {
        // The base handler runs first, then the toast; failure messages are built with the
        // fragment's activity as the context.
        super.onLoadingFailed(imageUri, recyclingImageView, loadOptions, failReason);
        AppMethods.showToast(FailReason.getFailMessage(this.fragment.getActivity(), failReason, false));
    }

    final CompleteUserInfoFragment fragment;
}
