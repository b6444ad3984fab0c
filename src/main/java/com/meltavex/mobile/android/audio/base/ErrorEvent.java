/*
 * Stores an error code and message given at construction and exposes neither.
 */
package com.meltavex.mobile.android.audio.base;

public class ErrorEvent {

    private int mErrorCode;
    private String mErrorMessage;
    
    public ErrorEvent(int errorCode, String errorMessage){
        mErrorMessage = errorMessage;
        mErrorCode = errorCode;
    }
    
}
