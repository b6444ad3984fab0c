/*
 * Collects the Ogg pages the Encoder base class emits into an in-memory buffer. When encoding
 * ends, it optionally writes them to a file and reports the result. page() appends each header and
 * body. onEncodeEnd creates any missing parent folders and the file, writes the whole buffer, and
 * calls the listener with the path and bytes. With saving off, the listener still gets success but
 * with null bytes.
 */
package com.meltavex.teach.teacher.sound;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.afpro.utils.Encoder;

class Pcm2OggEncoder extends Encoder {

    public Pcm2OggEncoder(int quality, boolean serial, boolean comment, boolean info, int header_size) {
        super(quality, serial, comment, info, header_size);
        setEnabled(true);
    }
    
    public Pcm2OggEncoder(String file) {
        this(8000, false, true, true, 4);
        fileName = file;
    }

    @Override
    protected void page(byte header[], byte body[]) {
        try {
            buffer.write(header);
            buffer.write(body);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onEncodeStart() {
    }

    @Override
    protected void onEncodeEnd() {
        try {
            byte[] bytes = null;
            if(saveToFile && fileName != null) {
                File file = new File(fileName);
                if(!file.exists()) {
                    File parent = file.getParentFile();
                    if(parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    file.createNewFile();
                }
                // FileOutputStream truncates existing content, so a reused path holds only this
                // recording.
                FileOutputStream fos = new FileOutputStream(fileName);
                try {
                    bytes = buffer.toByteArray();
                    fos.write(bytes);
                    fos.flush();
                } finally {
                    fos.close();
                }
                buffer.close();
            }
            
            if(listener != null) {
                listener.onEncoderEnd(fileName, bytes, true);
                // Cleared so a listener is called at most once per setListener.
                listener = null;
            }
        } catch (Exception exception) {
            // Any failure while creating or writing the file reports failure with null bytes.
            if(listener != null) {
                listener.onEncoderEnd(fileName, null, false);
                listener = null;
            }
        }
    }

    /**
     * Set before encoding ends, or no result is reported.
     */
    public void setListener(OnEncoderListenner listener) {
        this.listener = listener;
    }
    
    public void setSaveToFile(boolean save) {
        this.saveToFile = save;
    }
    
    public String getFileName() {
        return fileName;
    }

    private String fileName = null;
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream(128);
    private boolean saveToFile = true;
    private OnEncoderListenner listener = null;
    public interface OnEncoderListenner {
        public void onEncoderEnd(String path, byte[] buffer, boolean success);
    }
}
