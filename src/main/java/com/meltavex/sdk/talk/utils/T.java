/*
 * Debug-only logging: the level methods d, e, i, v and w format their message, and print prefixes
 * the thread id, sends it to Android Log under one tag and appends it with a timestamp to a text
 * file in the app's external cache directory. The static block creates that file once at class
 * load, and sIsLogFileCreated gates every file write. net logs raw text the same way and adds to
 * the NET_FLOW counter. format and multiString indent an XML string for display.
 */
package com.meltavex.sdk.talk.utils;

import android.os.Environment;
import android.util.Log;

import com.meltavex.sdk.talk.BuildConfig;
import com.meltavex.sdk.talk.TalkManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 带有开关的Log
 * 
 */
public final class T {
	final static String TAG = "talk_log"; 
	/**
	 * Shared by both file writers, which lock on it because Calendar is not thread-safe.
	 */
	final static Calendar CAL  = Calendar.getInstance(TimeZone.getDefault());
	/**
	 * Read when the class first loads, so TalkManager.INSTANCE must already hold a context by
	 * then.
	 */
	final static String PACKAGE_NAME = TalkManager.INSTANCE.getContext().getPackageName();
	static File LOG_F ;
	static Boolean sIsLogFileCreated;
	public static long NET_FLOW = 0;

	// 创建日志文件。
	static {
		// Resolves to <external storage>/Android/data/<package>/cache/talk_log/.
		String path = Environment.getExternalStorageDirectory().getPath()
				+ "/Android/data/" + PACKAGE_NAME
				+ "/cache/" + TAG + "/";
		
		File logDir = new File(path);
		if(!logDir.exists()){
			logDir.mkdirs();
		}

		LOG_F = new File(path + "/"+"talk_net_log.txt");
		if(!LOG_F.exists()){
			try{
				LOG_F.createNewFile();
			}catch(IOException e){
				e.printStackTrace();
			}
		}
		// Checked after the creation attempt, so a failed mkdirs or createNewFile leaves it false
		// and file logging is skipped.
		sIsLogFileCreated = LOG_F.exists();
		NET_FLOW = 0;
	}
	
	public static void d(String message, Object... params) {
		if (BuildConfig.DEBUG) {
			// The message is always a format string, even with no params, so a literal percent
			// sign must be written as %%.
			print(Log.DEBUG, String.format(message, params));
		}
	}

	public static void e(String message, Object... params) {
		if (BuildConfig.DEBUG) {
			print(Log.ERROR, String.format(message, params));
		}
	}

	public static void exception(Throwable e) {
		if (BuildConfig.DEBUG) {
			printException(e);
		}
	}
	
	/**
	 * Splits on '<' and rebuilds each tag on its own line: an opening tag is indented 6 spaces
	 * plus two per depth; a closing tag either joins a text line or is outdented. For
	 * "<a><b>x</b></a>" the pieces "a>", "b>x", "/b>", "/a>" give "<a>" at depth 0, "<b>x</b>" on
	 * one line at depth 1, then "</a>" at depth 0. Empty input returns "".
	 */
	public static String format(String xmlStr) {
		StringBuilder builder = new StringBuilder();
		String[] ele = xmlStr.split("<");
		int tabs = 0;
		
		for (int i = 0, length = ele.length; i < length; i++) {
			String s = ele[i];
			if (s.length() == 0) {
				continue;
			}
			// 特殊情况处理 xml 头
			if(0 == i && xmlStr.charAt(0) != '<') {
				// Text before the first '<' is emitted unindented on its own line.
				builder.append(s).append('\n');
				continue;
			}
			s = "<" + s.trim();
			if (!s.startsWith("</")) {
				// left element
				builder.append(T.multiString(" ", 6));
				builder.append(T.multiString("  ", tabs));
				builder.append(s);
				builder.append("\n");
				++tabs;
			} else if(s.startsWith("<")) {
				// right element
				if(builder.charAt(builder.length() - 2) != '>') {
					// 如果不是 message> 那种马虎就把 \n 去掉当成一行出现
					// e.g. <signature0>message</signature0>
					builder.delete(builder.length() - 1, builder.length());
					builder.append(s);
					builder.append("\n");
					--tabs;
				} else {
					--tabs;
					builder.append(T.multiString(" ", 6));
					builder.append(T.multiString("  ", tabs));
					builder.append(s);
					builder.append("\n");
				}
			}
			// self-closing element adds no indent
			if(builder.toString().trim().endsWith("/>")) {
				// A self-closing tag raised the depth when appended as an opening tag, so it is
				// lowered again here.
				--tabs;
			}
		}
		return builder.toString();
	}

	static String getStackString(int skip) {
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		// The index is clamped to the last frame, so a large skip does not go out of bounds.
		StackTraceElement element = elements[Math.min(skip, elements.length - 1)];
		
		String className = element.getClassName();
    	className = className.substring(className.lastIndexOf(".")+1);

    	// Produces text such as "[12]Foo.bar(34)"; with no dot in the class name lastIndexOf gives
    	// -1, so the full name is kept.
    	return String.format("[%d]%s.%s(%d)", 
    			Thread.currentThread().getId(),
    			className,
    			element.getMethodName(),
    			element.getLineNumber()
    		);
	}

	public static void i(String message, Object... params) {
		if (BuildConfig.DEBUG) {
			print(Log.INFO, String.format(message, params));
		}
	}

	public static String multiString(String item, int times) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < times; i++) {
			builder.append(item);
		}
		return builder.toString();
	}

	/**
	 * The text is logged as is, without String.format, so percent signs need no escaping.
	 */
	public static void net(String text) {
		if (BuildConfig.DEBUG) {
			NET_FLOW += text.length() - 7; 
			String message = String.format("%d:%s", 
					Thread.currentThread().getId(),
					text);
			Log.println(Log.INFO, TAG, message);
			saveLog2File(message);

		}
	}

	/**
	 * A message "hi" on thread 12 is logged as "12:hi".
	 */
	static void print(int priority, String message) {
		if (BuildConfig.DEBUG) {
			message = String.format("%d:%s", 
					Thread.currentThread().getId(),
					message);

			Log.println(priority, TAG, message);
			saveLog2File(message);
		}
	}

	static void printException(Throwable e) {
		if (BuildConfig.DEBUG) {
			Log.w(TAG, String.format("%d:%s", 
					Thread.currentThread().getId(),
					e.getMessage()));
			Log.w(TAG, e);
			saveLog2File(e);
		}
	}

	/**
	 * Opens the file in append mode on each call and closes it in finally, so no handle stays
	 * open; I/O errors are swallowed so logging never throws.
	 */
	static void saveLog2File(String msg) {
		if (BuildConfig.DEBUG && sIsLogFileCreated) {
			FileOutputStream outputStream = null;
			try {
				outputStream = new FileOutputStream(LOG_F, true);
				String time;
				synchronized (CAL) {
					CAL.setTimeInMillis(System.currentTimeMillis());
					time = CAL.getTime().toString();
				}
				
				outputStream.write(String.format("time:%s \n\t%s\n", time, msg).getBytes());
			} catch (FileNotFoundException e) {
			} catch(IOException e) {
			} finally {
				if(outputStream != null) {
					try{
						outputStream.close();
					}catch(IOException e){}
				}
			}
		}
	}

	/**
	 * Writes the stack trace first and then the time line.
	 */
	static void saveLog2File(Throwable e) {
		if (sIsLogFileCreated) {
			FileOutputStream outputStream = null;
			try {
				outputStream = new FileOutputStream(LOG_F, true);
				String time;
				synchronized (CAL) {
					CAL.setTimeInMillis(System.currentTimeMillis());
					time = CAL.getTime().toString();
				}
				
				e.printStackTrace(new PrintStream(outputStream));
				outputStream.write(String.format("time:%s \n", time).getBytes());
			} catch (FileNotFoundException ee) {
			} catch(IOException ee) {
			} finally {
				if(outputStream != null) {
					try{
						outputStream.close();
					}catch(IOException ee){}
				}
			}
		}
	}

	public static void v(String message, Object... params) {
		if (BuildConfig.DEBUG) {
			print(Log.VERBOSE, String.format(message, params));
		}
	}

	/**
	 * Each argument is rendered as "arg[i]:value,\t", so vars(1, null) prints
	 * "arg[0]:1,\targ[1]:null,\t".
	 */
	public static void vars(Object... params) {
		if (BuildConfig.DEBUG) {
			assert params != null;
			StringBuilder builder = new StringBuilder();
			for (int i = 0, j = params.length; i < j; i++) {
				Object object = params[i];
				builder.append("arg[").append(i).append("]:").append(object).append(",\t");
			}
			print(Log.INFO, builder.toString());
		}
	}

	public static void w(String message, Object... params) {
		if (BuildConfig.DEBUG) {
			print(Log.WARN, String.format(message, params));
		}
	}

}
