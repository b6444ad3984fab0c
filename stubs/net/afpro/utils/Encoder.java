package net.afpro.utils;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for net.afpro.utils.Encoder, the Speex-in-Ogg encoder over a native (JNI) codec that no
 * registry serves. Only the members the app calls: the constructor (sample rate, wideband, VBR,
 * preprocessing, frames per packet), setEnabled, startEncoding, encode, end, and the callbacks
 * onEncodeStart, page and onEncodeEnd. It writes a real Ogg stream (header packet, comment packet,
 * then one audio packet per page, the last page flagged end of stream), but the audio packets hold
 * the 16-bit samples as they are (little endian) instead of Speex frames; Decoder reads such a
 * stream back. Pages are handed to page() as they are made, never written anywhere by this class.
 */
public abstract class Encoder {

    /** Samples in one narrowband frame (20 ms at 8 kHz). */
    static final int FRAME_SIZE = 160;
    /** First eight bytes of the header packet of a stream this stand-in writes. */
    static final byte[] MAGIC = {'P', 'C', 'M', '1', '6', 'L', 'E', ' '};

    private static final int[] CRC_TABLE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int r = i << 24;
            for (int j = 0; j < 8; j++) {
                r = (r & 0x80000000) != 0 ? (r << 1) ^ 0x04c11db7 : r << 1;
            }
            CRC_TABLE[i] = r;
        }
    }

    private final int sampleRate;
    private final boolean wideband;
    private final int framesPerPacket;
    private boolean enabled;
    private boolean started;
    private short[] pending;
    private int pendingCount;
    private int serial;
    private int pageSequence;
    private long granule;

    public Encoder(int sampleRate, boolean wideband, boolean vbr, boolean preprocess, int framesPerPacket) {
        this.sampleRate = sampleRate;
        this.wideband = wideband;
        this.framesPerPacket = Math.max(1, framesPerPacket);
    }

    /** Encoding only takes place while enabled; a disabled encoder ignores every call. */
    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Starts a new stream: onEncodeStart, then the header and comment pages. */
    public synchronized void startEncoding() {
        if (!enabled) {
            return;
        }
        started = true;
        pending = new short[packetSamples()];
        pendingCount = 0;
        serial = (int) System.nanoTime();
        pageSequence = 0;
        granule = 0;
        onEncodeStart();

        ByteArrayOutputStream header = new ByteArrayOutputStream();
        header.write(MAGIC, 0, MAGIC.length);
        writeInt(header, sampleRate);
        writeInt(header, 1);
        writeInt(header, framesPerPacket);
        writePage(0x02, header.toByteArray());

        ByteArrayOutputStream comment = new ByteArrayOutputStream();
        byte[] vendor = "net.afpro.utils stand-in".getBytes();
        writeInt(comment, vendor.length);
        comment.write(vendor, 0, vendor.length);
        writeInt(comment, 0);
        writePage(0x00, comment.toByteArray());
    }

    /** Queues length samples from offset; every full packet is written as one page. */
    public synchronized void encode(short[] pcm, int offset, int length) {
        if (!started || pcm == null) {
            return;
        }
        for (int i = offset; i < offset + length; i++) {
            pending[pendingCount++] = pcm[i];
            if (pendingCount == pending.length) {
                granule += pendingCount;
                writePage(0x00, packetBytes());
                pendingCount = 0;
            }
        }
    }

    /** Writes the samples left over as the end-of-stream page, then calls onEncodeEnd. */
    public synchronized void end() {
        if (!started) {
            return;
        }
        started = false;
        granule += pendingCount;
        writePage(0x04, packetBytes());
        pendingCount = 0;
        onEncodeEnd();
    }

    protected abstract void page(byte[] header, byte[] body);

    protected abstract void onEncodeStart();

    protected abstract void onEncodeEnd();

    private int packetSamples() {
        return FRAME_SIZE * (wideband ? 2 : 1) * framesPerPacket;
    }

    private byte[] packetBytes() {
        byte[] body = new byte[pendingCount * 2];
        for (int i = 0; i < pendingCount; i++) {
            body[2 * i] = (byte) pending[i];
            body[2 * i + 1] = (byte) (pending[i] >> 8);
        }
        return body;
    }

    /** One Ogg page holding one whole packet. */
    private void writePage(int flags, byte[] body) {
        int segments = body.length / 255 + 1;
        byte[] header = new byte[27 + segments];
        header[0] = 'O';
        header[1] = 'g';
        header[2] = 'g';
        header[3] = 'S';
        header[4] = 0;
        header[5] = (byte) flags;
        for (int i = 0; i < 8; i++) {
            header[6 + i] = (byte) (granule >>> (8 * i));
        }
        putInt(header, 14, serial);
        putInt(header, 18, pageSequence++);
        header[26] = (byte) segments;
        for (int i = 0; i < segments - 1; i++) {
            header[27 + i] = (byte) 255;
        }
        header[27 + segments - 1] = (byte) (body.length % 255);
        int crc = crc(0, header, 0, header.length);
        crc = crc(crc, body, 0, body.length);
        putInt(header, 22, crc);
        page(header, body);
    }

    /** The Ogg page checksum (polynomial 0x04c11db7, not reflected), taken with the field at 0. */
    static int crc(int crc, byte[] data, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            crc = (crc << 8) ^ CRC_TABLE[((crc >>> 24) ^ data[i]) & 0xff];
        }
        return crc;
    }

    static int getInt(byte[] data, int offset) {
        return (data[offset] & 0xff) | (data[offset + 1] & 0xff) << 8 | (data[offset + 2] & 0xff) << 16
                | (data[offset + 3] & 0xff) << 24;
    }

    private static void putInt(byte[] data, int offset, int value) {
        for (int i = 0; i < 4; i++) {
            data[offset + i] = (byte) (value >>> (8 * i));
        }
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        for (int i = 0; i < 4; i++) {
            out.write(value >>> (8 * i));
        }
    }
}
