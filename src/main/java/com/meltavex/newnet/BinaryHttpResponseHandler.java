/*
 * Turns an HTTP response body into a byte array and reports download progress along the way.
 * parseResponse hands off to parseBytes. That method wraps the entity's content stream in a filter
 * that counts bytes and calls onProgress on every read. It then passes the filter to readStream,
 * which drains it into memory and closes it. Errors are printed and give a null result rather than
 * being thrown.
 */
package com.meltavex.newnet;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

public abstract class BinaryHttpResponseHandler extends HttpResponseHandler
{
    /**
     * Reads into a 100 KB buffer until read returns -1, so the whole body ends up in memory. A
     * null input returns null without doing anything. Any exception or OutOfMemoryError leaves the
     * result null. The input is always closed in the finally block, so the caller gives up the
     * stream when passing it in.
     */
    public static byte[] readStream(InputStream input)
    {
        byte[] ret = null;
        ByteArrayOutputStream baos = null;
        if (input != null)
        {
            try
            {
                baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[102400];
                int read = -1;
                while (-1 != (read = input.read(buffer)))
                {
                    baos.write(buffer, 0, read);
                }
                ret = baos.toByteArray();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            catch (OutOfMemoryError e)
            {
                e.printStackTrace();
            }
            finally
            {
                if (null != input)
                {
                    try
                    {
                        input.close();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                if (null != baos)
                {
                    try
                    {
                        baos.close();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        return ret;
    }
    /**
     * Returns null when the entity is null or getContent throws IOException. Otherwise it returns
     * whatever readStream returns, which is also null if reading fails.
     */
    protected byte[] parseBytes(int status, HttpEntity entity)
    {
        byte[] ret = null;
        if (null != entity)
        {
            try
            {
                InputStream input = entity.getContent();
                // getContentLength can be negative when the length is unknown, which is why both
                // progress calls test for a positive length.
                final long contentLength = entity.getContentLength();
                // Reports the download progress while the content is read
                FilterInputStream filter = new FilterInputStream(input)
                {
                    // Running total shared by both read overloads, because a wrapped stream may be
                    // read through either one.
                    int bytesRead = 0;
                    @Override
                    public int read() throws IOException
                    {
                        int ret = super.read();
                        if (ret != -1)
                        {
                            bytesRead++;
                        }
                        // Percent is bytes read times 100 over the declared length, e.g. 5120 of
                        // 10240 gives 50. When the length is unknown or zero, the percent is 0.
                        onProgress(contentLength > 0 ? (int)((bytesRead * 100.0f) / contentLength) : 0, bytesRead);
                        return ret;
                    }
                    @Override
                    public int read(byte[] buffer, int offset, int length)
                            throws IOException
                    {
                        // Only positive counts are added, so the -1 at end of stream adds nothing.
                        // onProgress still fires and reports the final totals once more.
                        int ret = super.read(buffer, offset, length);
                        if (ret > 0)
                        {
                            bytesRead += ret;
                        }
                        onProgress(contentLength > 0 ? (int)((bytesRead * 100.0f) / contentLength) : 0, bytesRead);
                        return ret;
                    }
                    
                };
                ret = readStream(filter);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return ret;
    }
    /**
     * The byte array, or null, is returned as the untyped response object.
     */
    @Override
    protected Object parseResponse(int status, HttpEntity entity)
    {
        return parseBytes(status, entity);
    }
    
}
