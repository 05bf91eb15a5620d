package serial;

/** A byte channel to the device: frames are read and written through it. */
public interface SerialPipe {
    /** One byte, or null when nothing arrives within timeoutMs. */
    byte[] read(int timeoutMs);

    /** Writes the first len bytes of buf. */
    void write(int len, byte[] buf);
}
