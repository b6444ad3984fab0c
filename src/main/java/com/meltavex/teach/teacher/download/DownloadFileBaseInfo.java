/*
 * Serializable pair of a download source URL and a target file path, both empty strings by
 * default.
 */
package com.meltavex.teach.teacher.download;

import java.io.Serializable;

public class DownloadFileBaseInfo implements Serializable{
    public String url = "";
    public String filePath = "";
}
