// Stand-in for com.garreno.letvupload.UploadListener of the Letv cloud upload SDK (not served by
// any registry): the callbacks of one upload, as MyVideoFragment implements them.
package com.garreno.letvupload;

public interface UploadListener {
    /** The file is stored in the cloud under this Letv video id. */
    void onSuccess(int letvVideoId);

    /** Percent done, 0 to 100. */
    void onProgress(int progress);

    void onError(UploadError error);
}
