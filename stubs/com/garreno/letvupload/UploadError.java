// Stand-in for com.garreno.letvupload.UploadError of the Letv cloud upload SDK (not served by
// any registry): why an upload failed; callers read only the message.
package com.garreno.letvupload;

public class UploadError {
    public final String message;

    public UploadError(String message) {
        this.message = message;
    }
}
