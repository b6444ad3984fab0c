/*
 * Abstract base for response callbacks; subclasses must supply onResponse.
 */
package com.meltavex.teach.teacher.net;

public abstract class INetResponseWrapper implements INetResponse {
}
