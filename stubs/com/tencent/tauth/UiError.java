// Stands in for the QQ connect SDK (com.tencent.tauth), which no registry serves.
package com.tencent.tauth;

/** Why a QQ sign-in failed. */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
