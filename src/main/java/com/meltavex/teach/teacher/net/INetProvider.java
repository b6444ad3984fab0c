/*
 * Marker type for network providers, with no methods; HttpProviderWrapper implements it.
 */
package com.meltavex.teach.teacher.net;

public interface INetProvider {
}
