package net.afpro.utils;

/**
 * Stand-in for net.afpro.utils.Decoder, the Ogg/Speex decoder over a native (JNI) codec that no
 * registry serves. Only the members the app calls: run() and the callbacks readInput, isFinished
 * and frame. run() pulls input until isFinished, finds the Ogg pages in it (bytes that are not a
 * whole page with a good checksum are skipped, such as the zero tail of the last read) and hands
 * the audio of each packet to frame() in frames of 160 samples. It plays streams written by the
 * Encoder stand-in (16-bit samples as they are); a stream whose header packet is not one of
 * those, such as real Speex, gives no frames.
 */
public abstract class Decoder implements Runnable {

    private byte[] buffer = new byte[4096];
    private int buffered;
    private int packetIndex;
    private boolean supported;

    protected abstract byte[] readInput();

    public abstract boolean isFinished();

    protected abstract void frame(short[] pcm);

    @Override
    public void run() {
        buffered = 0;
        packetIndex = 0;
        supported = false;
        while (!isFinished()) {
            byte[] input = readInput();
            if (input == null || input.length == 0) {
                continue;
            }
            append(input);
            readPages();
        }
    }

    private void append(byte[] input) {
        if (buffered + input.length > buffer.length) {
            byte[] larger = new byte[Math.max(buffer.length * 2, buffered + input.length)];
            System.arraycopy(buffer, 0, larger, 0, buffered);
            buffer = larger;
        }
        System.arraycopy(input, 0, buffer, buffered, input.length);
        buffered += input.length;
    }

    /** Takes every whole page off the front of the buffer; a partial page waits for more input. */
    private void readPages() {
        int pos = 0;
        while (true) {
            int start = findCapture(pos);
            if (start < 0) {
                // Keeps the last three bytes, which may be the start of a capture pattern.
                pos = Math.max(pos, buffered - 3);
                break;
            }
            pos = start;
            if (buffered - start < 27) {
                break;
            }
            int segments = buffer[start + 26] & 0xff;
            if (buffered - start < 27 + segments) {
                break;
            }
            int bodyLength = 0;
            for (int i = 0; i < segments; i++) {
                bodyLength += buffer[start + 27 + i] & 0xff;
            }
            int pageLength = 27 + segments + bodyLength;
            if (buffered - start < pageLength) {
                break;
            }
            if (checksumMatches(start, pageLength)) {
                readPackets(start + 27, segments, start + 27 + segments);
                pos = start + pageLength;
            } else {
                pos = start + 1;
            }
        }
        System.arraycopy(buffer, pos, buffer, 0, buffered - pos);
        buffered -= pos;
    }

    private int findCapture(int from) {
        for (int i = from; i + 3 < buffered; i++) {
            if (buffer[i] == 'O' && buffer[i + 1] == 'g' && buffer[i + 2] == 'g' && buffer[i + 3] == 'S') {
                return i;
            }
        }
        return -1;
    }

    private boolean checksumMatches(int start, int length) {
        int stored = Encoder.getInt(buffer, start + 22);
        byte[] page = new byte[length];
        System.arraycopy(buffer, start, page, 0, length);
        for (int i = 22; i < 26; i++) {
            page[i] = 0;
        }
        return Encoder.crc(0, page, 0, length) == stored;
    }

    /** Splits the page body into packets by its lacing values. */
    private void readPackets(int table, int segments, int body) {
        int packetStart = body;
        int packetLength = 0;
        for (int i = 0; i < segments; i++) {
            int lace = buffer[table + i] & 0xff;
            packetLength += lace;
            if (lace < 255) {
                packet(packetStart, packetLength);
                packetStart += packetLength;
                packetLength = 0;
            }
        }
    }

    private void packet(int offset, int length) {
        int index = packetIndex++;
        if (index == 0) {
            supported = length >= Encoder.MAGIC.length;
            for (int i = 0; supported && i < Encoder.MAGIC.length; i++) {
                supported = buffer[offset + i] == Encoder.MAGIC[i];
            }
            return;
        }
        if (index == 1 || !supported) {
            return;
        }
        int samples = length / 2;
        for (int first = 0; first < samples; first += Encoder.FRAME_SIZE) {
            short[] pcm = new short[Math.min(Encoder.FRAME_SIZE, samples - first)];
            for (int i = 0; i < pcm.length; i++) {
                int at = offset + 2 * (first + i);
                pcm[i] = (short) ((buffer[at] & 0xff) | (buffer[at + 1] << 8));
            }
            frame(pcm);
        }
    }
}
