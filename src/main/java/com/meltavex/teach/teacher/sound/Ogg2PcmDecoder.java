/*
 * Reads an Ogg file in 512-byte chunks for the Decoder base class and pushes every sample array
 * passed to frame() into FramesPool as a PCMFrame. When the file cannot be opened, reaches end of
 * file or fails to read, it queues one frame with null samples, which makes PlayerThread leave
 * playback of that track. requestStop and end of stream both make isFinished true and stop further
 * frames from being queued.
 */
package com.meltavex.teach.teacher.sound;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import net.afpro.utils.Decoder;

class Ogg2PcmDecoder extends Decoder {

    public boolean stopped = false;

    public Ogg2PcmDecoder(String file) {
        input = null;
        filePath = null;
        endOfStream = false;
        filePath = file;
        try {
            // If the file is missing, input stays null and the first readInput reports end of
            // stream at once.
            input = new FileInputStream(filePath);
        } catch (FileNotFoundException e) {
        }
    }

    @Override
	protected byte[] readInput() {
        byte abyte0[];
        if (input == null) {
            endOfStream = true;
            FramesPool.getInstance().addFrame(new PCMFrame(null, 0));
            abyte0 = new byte[0];
        } else {
            abyte0 = new byte[512];
            try {
                // read returns -1 at end of file; the null-sample end frame is queued at that
                // point.
                endOfStream = input.read(abyte0) == -1;
                if (endOfStream) {
                    input.close(); //TODO 有可能失败
                    PCMFrame finalPCM = new PCMFrame(null, 0);
                    FramesPool.getInstance().addFrame(finalPCM);
                }
            } catch (IOException ioexception) {
                ioexception.printStackTrace();
                endOfStream = true;
                try {
                    input.close();
                } catch (IOException e) {
                }
                FramesPool.getInstance().addFrame(new PCMFrame(null, 0));
            }
        }
        return abyte0;
    }

    @Override
	public boolean isFinished() {
        return endOfStream || stopped;
    }

    public void requestStop() {
        stopped = true;
    }

    @Override
	protected void frame(short samples[]) {
        if (!stopped && !endOfStream) {
            // The clone gives the queued frame its own array, independent of later changes to the
            // one passed in.
            PCMFrame finalPCM = new PCMFrame(samples.clone(), samples.length);
            FramesPool.getInstance().addFrame(finalPCM);
        }
    }

    private String filePath;
    private FileInputStream input;
    private boolean endOfStream;
}
