/*
 * Fills the image holder's two fields, the recycling image view and its enclosing frame, from a
 * source view through the ButterKnife finder, which requires both ids to be present. reset sets
 * both fields back to null.
 */
package com.meltavex.teach.teacher.fragment.chat.item;

import com.meltavex.teach.teacher.R;

public class ChatImageHolder$ViewHolder$$ViewInjector
{
    public static void inject(butterknife.ButterKnife.Finder finder, final com.meltavex.teach.teacher.fragment.chat.item.ChatImageHolder.ViewHolder target, Object source)
    {
        target.mChatImage = ((com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView) finder.findRequiredView(source, R.id.chat_image, "field 'mChatImage'"));
        target.mChatImageLayout = ((android.widget.FrameLayout) finder.findRequiredView(source, R.id.chat_image_layout, "field 'mChatImageLayout'"));
    }

    public static void reset(com.meltavex.teach.teacher.fragment.chat.item.ChatImageHolder.ViewHolder target)
    {
        target.mChatImage = null;
        target.mChatImageLayout = null;
    }
}
