/*
 * Marker type for responses that report download progress; it adds no methods to INetResponse.
 */
package com.meltavex.teach.teacher.net;

public interface INetDownloadProgressResponse extends INetResponse {
}
