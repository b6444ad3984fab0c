/*
 * Mutable holder for one photo: its media id, local file path, server URL and thumbnail path, file
 * size, capture time and a checked flag.
 */
package com.meltavex.teach.teacher.fragment.gallery;

public class GalleryItem {

	public GalleryItem() {

	}

	/**
	 * ImageAdapter overwrites this flag on every bind from the fragment's current selection.
	 */
	private boolean checked = false;

	/**
	 * 照片的id
	 */
	private int id;

	/**
	 * 照片本地硬盘路径
	 */
	private String filePath;
	/**
	 * 网络服务返回的路径
	 */
    private String url;
    /**
     * 网络服务返回的缩略图片路径
     */
    private String thumbPath;
    
	/**
	 * 照片的大小 单位：字节bytes
	 */
	private long fileSize;
	/**
	 * 照片拍摄时间
	 */
	private long dateTaken;
	
	public final void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public final void setDateTaken(long dateTaken) {
		this.dateTaken = dateTaken;
	}

	public final void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setThumbPath(String thumbPath){
		this.thumbPath = thumbPath;
	}
	
	public final void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public String getThumbPath() {
		return thumbPath;
	}

	public final boolean isChecked() {
		return checked;
	}

	public final String getFilePath() {
		return filePath;
	}

	public final long getDateTaken() {
		return dateTaken;
	}

	public final String getUrl() {
		return url;
	}


}
