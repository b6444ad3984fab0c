package com.meltavex.teach.teacher.fragment.chat;

import com.meltavex.teach.teacher.utils.ImagePickUtil;

/**
 * What the cells of the publisher panel do. Both close the panel and start a picker whose result
 * comes back to the fragment's onActivityResult, which sends the image.
 */
public class ChatContentFragment$InputEvent {
    final ChatContentFragment fragment;

    ChatContentFragment$InputEvent(ChatContentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The camera writes to the file returned here, so it is kept in photoUri for the result
     * (request code 64730).
     */
    public void takePhoto() {
        this.fragment.hidePublisher();
        this.fragment.photoUri = ImagePickUtil.startCamera(this.fragment);
    }

    /**
     * The picked image comes back with request code 64731.
     */
    public void pickPhoto() {
        this.fragment.hidePublisher();
        ImagePickUtil.pickFromGallery(this.fragment);
    }
}
