/*
 * Response callback that is also told when an upload body starts, advances and finishes.
 */
package com.meltavex.teach.teacher.net;

public interface INetUploadProgressResponse extends INetResponse {
	void onUploadStart(int bytesTotal);
	void onUploadProgress(int sentBytes);
	void onUploadComplete();
}
