package com.meltavex.sdk.talk.messagecenter;

/**
 * general exception in connection
 * 
 * 
 */
public class ConnectionException extends Exception {
	private static final long serialVersionUID = -3373091015193093620L;

	/**
	 * error data got
	 */
	public static final int GET_ERROR_DATA = 1;

	/**
	 * received abandon node
	 */
	public static final int GET_TERMINATE_NODE = 2;

	/**
	 * received empty data
	 */
	public static final int GET_EMPTY_DATA = 3;

	/**
	 * exception detail types
	 */
	public int ExceptionDetail;

	/**
	 * With this constructor ExceptionDetail stays 0, which matches none of the constants above.
	 */
	public ConnectionException() {
	}

	public ConnectionException(int ExceptionDetail) {
		this.ExceptionDetail = ExceptionDetail;
	}
}
