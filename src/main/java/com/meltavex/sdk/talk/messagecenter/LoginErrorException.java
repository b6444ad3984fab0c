/*
 * ConnectionException that also records where a login failure occurred;
 * Connection.loginErrorNotification passes it on to onConnectionLost.
 */
package com.meltavex.sdk.talk.messagecenter;

public class LoginErrorException extends ConnectionException {
	private static final long serialVersionUID = 7702052136720425360L;

	/**
	 * login error deceleration stays where
	 */
	public int location;

	/**
	 * With this constructor ExceptionDetail keeps its default of 0.
	 */
	public LoginErrorException(int location) {
		this.location = location;
	}

	public LoginErrorException(int location, int ExceptionDetail) {
		this.ExceptionDetail = ExceptionDetail;
		this.location = location;
	}
}
