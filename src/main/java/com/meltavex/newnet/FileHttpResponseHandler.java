/*
 * Streams an HTTP response body into the file named by the request's parameters. It checks for
 * cancellation and reports progress after each chunk. saveToFile finds the path through the
 * request back-reference that HttpRequestWrapper installs on the handler. It returns the written
 * File on success. It returns null when cancelled, when no request, params or path exists, or on
 * an IOException, which is also passed to onFailure.
 */
package com.meltavex.newnet;

import android.text.TextUtils;

import com.meltavex.newnet.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

public abstract class FileHttpResponseHandler extends HttpResponseHandler
{
    @Override
    protected Object parseResponse(int status, HttpEntity entity)
    {
        return saveToFile(status, entity);
    }
    protected File saveToFile(int status, HttpEntity entity)
    {
        File ret = null;
        // Cancellation is checked before any file is created, so a request cancelled early leaves
        // nothing on disk.
        if (isCancelled())
        {
            handleCancel();
        }
        else
        {
            if (null != request)
            {
                RequestParams params = request.getParams();
                String path = null; 
                if (null != params)
                {
                    path = params.getFilePath();
                }
                if (!TextUtils.isEmpty(path))
                {
                    File f = null;
                    FileOutputStream fos = null;
                    InputStream is = null;
                    try
                    {
                        f = new File(path);
                        // If the file already exists, createNewFile just returns false. The
                        // FileOutputStream below then truncates it, so old contents are replaced.
                        f.createNewFile();
                        fos = new FileOutputStream(path);
                        is = getContentStream(entity);
                        long contentLength = entity.getContentLength();
                        // A declared length of 0 becomes 1, keeping the divisor nonzero. An
                        // unknown length (-1) gives 0 percent through the test in the loop.
                        if(contentLength == 0) {
                        	contentLength = 1;
                        }
                        
                        byte[] buffer 	    = new byte[1024];
                        int offset       	= 0;
                        int read         	= 0;
                        int completedBytes 	= 0;
                        // offset stays 0, so each chunk overwrites the start of the buffer. The
                        // loop ends when read returns 0 or -1.
                        while ((read = is.read(buffer, offset, 1024)) > 0)
                        {
                            if (isCancelled())
                            {
                                handleCancel();
                                // A cancelled download yields no file
                                return null;
                            }
                            fos.write(buffer, offset, read);
                            completedBytes += read;
                            // For example, 512 of 1024 declared bytes gives (512 * 100.0) / 1024 =
                            // 50.
                            onProgress(contentLength > 0 ? (int)((completedBytes * 100.0f) / contentLength) : 0, completedBytes);
                        }
                        ret = f;
                    }
                    catch (IOException e)
                    {
                        // f is the File object whenever the failure happened after it was created,
                        // so the handler can inspect or remove it.
                        onFailure(e, f);
                        e.printStackTrace();
                    }
                    finally
                    {
                        if (null != fos)
                        {
                            try
                            {
                                // The output is flushed before closing, and this happens even
                                // after an error or a cancel.
                                fos.flush();
                                fos.close();
                                fos = null;
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        if (null != is)
                        {
                            try
                            {
                                is.close();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return ret;
    }
    /**
     * A subclass can override this to supply a different input stream; saveToFile reads only what
     * this returns.
     */
    protected InputStream getContentStream(HttpEntity entity) throws IOException {
    	return entity.getContent();
    }
}
