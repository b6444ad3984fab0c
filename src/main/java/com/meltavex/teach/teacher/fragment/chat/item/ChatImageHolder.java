/*
 * Renders an image message inside a chat bubble. createContentView inflates a left or right layout
 * and caches its views in a ViewHolder. bindContent then sizes the image from the message's stored
 * dimensions, loads a local file first with a network URL as fallback, and sets a click that opens
 * the full-size viewer. bindContent reads viewHolder, so createContentView must run before it.
 */
package com.meltavex.teach.teacher.fragment.chat.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mobile.android.img.recycling.FailReason;
import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.RecyclingUtils;
import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mobile.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.SingleIMGViewer;
import com.meltavex.teach.teacher.app.TeachApplication;
import com.meltavex.teach.teacher.fragment.chat.ChatMessageAdapter;

public class ChatImageHolder extends ChatItemBaseHolder {
    /**
     * Both sizes are density-scaled lengths multiplied by 0.67, with 0.5 added so the later int
     * cast rounds. At density 2, smallSize is 120*2*0.67+0.5 = 161.3 and largeSize is
     * 200*2*0.67+0.5 = 268.5.
     */
    private static final float smallSize = (120f * AppInfo.density * 0.67f + 0.5f);
    private static final float largeSize = 200f * AppInfo.density * 0.67f + 0.5f;

    static class ViewHolder {
        @InjectView(R.id.chat_image)
        AutoAttachRecyclingImageView mChatImage;
        @InjectView(R.id.chat_image_layout)
        FrameLayout             mChatImageLayout;
    
        ViewHolder(View chatImageFromLayout) {
            ButterKnife.inject(this, chatImageFromLayout);
        }
    }
    
    private ViewHolder viewHolder;
    
    public ChatImageHolder(ChatMessageAdapter adapter, Context context, boolean direct) {
        super(adapter, context, direct);
    }
    
    /**
     * Used for network URLs. The same placeholder drawable is set for loading and for failure, and
     * no listener is attached.
     */
    final void loadImage(AutoAttachRecyclingImageView imageView, String url) {
        final LoadOptions options = new LoadOptions();
        options.loadingResId =  R.drawable.common_default_photo;
        options.failResId = R.drawable.common_default_photo;
        
        imageView.loadImage(url, options, null); 
    }
    
    /**
     * Tags the view with the raw local path, loads it as a file URI with the memory cache ignored,
     * and on failure retries with fallbackUrl through loadImage. An empty local path loads nothing
     * here.
     */
    private void loadImageWithFallback(final AutoAttachRecyclingImageView imageView, final String localUrl, final String fallbackUrl) {
        if (!TextUtils.isEmpty(localUrl)) {
            imageView.setTag(localUrl);
            String fileUrl = RecyclingUtils.Scheme.FILE.wrap(localUrl);
            
            LoadOptions options = new LoadOptions();
            options.loadingResId =  R.drawable.common_default_photo;
            options.failResId = R.drawable.common_default_photo;
            options.ignoreMemoryCache = true;
            
            imageView.loadImage(fileUrl, options, new BaseImageLoadingListener() {

                @Override
                public void onLoadingFailed(String imageUri, RecyclingImageView view, LoadOptions options,
                        FailReason failReason) {
                    loadImage((AutoAttachRecyclingImageView)view, fallbackUrl);
                }
            });
        }
    }
    
    // Fits the image into the bubble; very wide or very tall images get a fixed box.
    private android.util.Pair<Float, Float> computeBounds(int width, int height) {
        float heightRatio = largeSize / height;
        float widthRatio = largeSize / width;
        float actualWidth;
        float actualHeight;
        // An aspect ratio beyond 5:3 in either direction gets a fixed box; for example, 1000x400
        // gives 2.5 > 1.67, so the box is largeSize wide and smallSize tall. Otherwise the longer
        // side becomes largeSize and the other side scales with it. For 600x800, widthRatio
        // exceeds heightRatio, so the height is largeSize and the width is 600*largeSize/800.
        if (1.6666666666666667 < (float) width / (float) height) {
            actualWidth = largeSize;
            actualHeight = smallSize;
        } else if (1.6666666666666667 < (float) height / (float) width) {
            actualWidth = smallSize;
            actualHeight = largeSize;
        } else if (widthRatio < heightRatio) {
            actualWidth = largeSize;
            actualHeight = height * largeSize / width;
        } else {
            actualHeight = largeSize;
            actualWidth = width * largeSize / height;
        }
        return android.util.Pair.create(actualWidth, actualHeight);
    }

    @Override
    protected void bindContent(ChatItem item) {
        String thumbImageUrl = item.mMessage.getThumbImageUrl();
        String imageUrl  = item.mMessage.getImageUrl();
        String localFileUrl = item.mMessage.getLocalImageUrl();
        // mode 0 means Wi-Fi and selects the full image URL as the fallback; mode 1 selects the
        // thumbnail URL.
        int mode = 1;
        if (AppMethods.isWifi(TeachApplication.getInstance())) {
            mode = 0;
        }
        String fallbackUrl;
        if (mode == 0) { 
            fallbackUrl = item.mMessage.getImageUrl();
        } else {
            fallbackUrl = item.mMessage.getThumbImageUrl();
        }
        
        int width = item.mMessage.getImgWidth();
        int height = item.mMessage.getImgHeight();
        
        // Sizing is applied only when both dimensions are nonzero, which keeps computeBounds from
        // dividing by zero; otherwise the layout's own size is kept. The params object is changed
        // and then set again so the view requests a new layout.
        if ((width != 0) && (height != 0)) {
            viewHolder.mChatImage.setAdjustViewBounds(true);
            viewHolder.mChatImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams params = viewHolder.mChatImage.getLayoutParams();
            android.util.Pair<Float, Float> bounds = this.computeBounds(width, height);
            params.width = (int) (bounds.first.floatValue());
            params.height = (int) (bounds.second.floatValue());
            viewHolder.mChatImage.setLayoutParams(params);
        }
        
        //加载图片
        if (!TextUtils.isEmpty(localFileUrl)) {
            // 优先加载本地的
            loadImageWithFallback(viewHolder.mChatImage, localFileUrl, fallbackUrl);
        } else if (TextUtils.isEmpty(thumbImageUrl) || TextUtils.isEmpty(imageUrl)) {
            // If either remote URL is missing, an empty URL is loaded instead of the fallback,
            // even when the other URL is set.
            loadImage(viewHolder.mChatImage, "");
        } else {
            loadImage(viewHolder.mChatImage, fallbackUrl);
        }
        
        // The listener is rebuilt on every bind so it captures the item currently shown in this
        // view.
        viewHolder.mChatImageLayout.setOnClickListener(getContentClickListener(item));
    }

    @Override
    protected View.OnClickListener getContentClickListener(final ChatItem item) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the remote URL and the local path, wrapped as a file URI, to the viewer.
                SingleIMGViewer.launch(mContext, item.mMessage.getImageUrl(),
                        RecyclingUtils.Scheme.FILE.wrap(item.mMessage.getLocalImageUrl()));
            }
        };
    }

    @Override
    protected View createContentView() {
        // A true mIsSelf picks the from layout, otherwise the to layout. The ViewHolder must be
        // built here because bindContent dereferences it.
        View view = mInflater.inflate(mIsSelf ? 
                            R.layout.im_chat_image_from_layout : R.layout.im_chat_image_to_layout, null);
        viewHolder = new ViewHolder(view);
        return view;
    }
}
