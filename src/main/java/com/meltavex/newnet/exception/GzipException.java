/*
 * Unchecked wrapper carrying an IOException out of code that cannot throw it; getIoException hands
 * it back.
 */
package com.meltavex.newnet.exception;

import java.io.IOException;

/**
 * 在http抛出IOException时，用该类包装
 */
public class GzipException extends RuntimeException {
    IOException ioException;

    public GzipException(IOException e) {
        this.ioException = e;
    }

    public IOException getIoException() {
        return this.ioException;
    }
}
