package com.meltavex.mobile.android.img.recycling;

import android.content.Context;

import com.meltavex.mobile.renren_framework.R;

/**
 * Why an image load failed: the kind of failure and the exception behind it, which may be null.
 */
public class FailReason {

	public enum FailType {
		SUCCESS, NETWORK_DENIED, DONOT_ALLOW_DOWNLOAD, UNKNOWN, DISK_NO_SPACE, IO_ERROR, OUT_OF_MEMORY
	}

	private final FailType type;
	private final Throwable cause;

	public FailReason(FailType type, Throwable cause) {
		this.type = type;
		this.cause = cause;
	}

	/**
	 * True when the exception, or one of its causes, reports that the storage is full (ENOSPC).
	 */
	public static boolean isDiskFull(Throwable e) {
		for (Throwable t = e; t != null; t = t.getCause()) {
			String message = t.getMessage();
			if (message != null && (message.contains("ENOSPC") || message.contains("No space left"))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The text to show for a failure. With withCause the failure type and the exception are
	 * appended, for logs and debug output.
	 */
	public static String getFailMessage(Context context, FailReason reason, boolean withCause) {
		FailType type = reason != null ? reason.type : FailType.UNKNOWN;
		int resId;
		switch (type) {
			case NETWORK_DENIED:
				resId = R.string.imageloader_network_exception;
				break;
			case DISK_NO_SPACE:
				resId = R.string.disk_no_space_exception;
				break;
			default:
				resId = R.string.imageloader_error_other;
				break;
		}
		String message = context != null ? context.getString(resId) : type.name();
		if (withCause) {
			StringBuilder builder = new StringBuilder(message).append(" [").append(type);
			if (reason != null && reason.cause != null) {
				builder.append(": ").append(reason.cause);
			}
			message = builder.append("]").toString();
		}
		return message;
	}
}
