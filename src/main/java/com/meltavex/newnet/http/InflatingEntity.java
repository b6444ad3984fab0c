package com.meltavex.newnet.http;

import com.meltavex.newnet.exception.GzipException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

/**
 * Wraps a gzip-compressed response body and yields it uncompressed. A body that cannot be opened
 * as gzip throws GzipException, which makes AsyncHttpRequest retry the request without this
 * wrapper.
 */
public class InflatingEntity extends HttpEntityWrapper {

    public InflatingEntity(HttpEntity wrapped) {
        super(wrapped);
    }

    @Override
    public InputStream getContent() {
        try {
            return new GZIPInputStream(wrappedEntity.getContent());
        } catch (IOException e) {
            throw new GzipException(e);
        }
    }

    /**
     * The uncompressed length is not known in advance.
     */
    @Override
    public long getContentLength() {
        return -1;
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        InputStream in = getContent();
        try {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                outstream.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
    }
}
