/*
 * Callbacks from LoadImageGalleryTask: loading start, a rising progress counter, and the finished
 * album and image lists.
 */
package com.meltavex.teach.teacher.fragment.gallery;

import java.util.ArrayList;
import java.util.LinkedList;

public interface LoadImageGalleryTask$LoadImageListener {
    public void onProgress(int what, int progress);

    public void onLoadStart();

    public void onLoadFinished(ArrayList albums, LinkedList imageItems);
}
