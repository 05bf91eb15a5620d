/*
 * Implements a fixed-size byte ring buffer for audio: add writes at current_index, the readers
 * start at consume_index, and dataLength counts the unread bytes between them. Because the indices
 * are equal both when the buffer is empty and when it is full, most branches compare the indices
 * and some also consult dataLength. getAudioBuffer consumes what it returns, getAudioWithFuture
 * returns a window but consumes only part of it, and getAudioWithoutConsume peeks.
 */
package com.transsion.transvasdk.utils;

import android.util.Log;

public class AudioCache {
    public static final String TAG = "VASports-AudioCache";
    private int capacity;
    private int dataLength;     //buffer中的数据长度
    private byte[] audioBuffer;
    /**
     * Next write position, in the range 0 to capacity-1.
     */
    private int current_index;
    /**
     * Next read position, in the range 0 to capacity-1.
     */
    private int consume_index;

    public AudioCache(int capacity) {
        this.capacity = capacity;
        this.dataLength = 0;
        this.audioBuffer = new byte[capacity];
        this.current_index = 0;
        this.consume_index = 0;
    }

    /**
     * Returns how many bytes were stored, which can be fewer than data.length when space runs out;
     * returns 0 for null input or a full buffer.
     */
    public int add(byte[] data) {
        int rst = 0;
        if (dataLength >= capacity || data == null) {
            Log.e(TAG, "ringbuffer add, dataLength:" + dataLength + " capacity:" + capacity + " or buffer is null");
            return rst;
        }
        int tmpcap = 0;
        // Writer at or ahead of reader: free space is the tail from current_index, then the head
        // up to consume_index.
        if (current_index >= consume_index) {
            tmpcap = capacity - current_index;
            // For example, with capacity 10, current 6, consume 2 and 3 bytes, tmpcap is 4, bytes
            // go to 6..8 and current becomes 9.
            if (tmpcap > data.length) {
                rst = data.length;
                System.arraycopy(data, 0, audioBuffer, current_index, data.length);
                current_index += data.length;
            } else if (tmpcap == data.length) {
                // Fills the tail exactly, so the writer wraps to 0.
                rst = data.length;
                System.arraycopy(data, 0, audioBuffer, current_index, data.length);
                current_index = 0;
            } else {
                // Wraps: tmpcap bytes fill the tail and the rest go to the head, capped at
                // consume_index; with capacity 10, current 8, consume 3 and 6 bytes, it stores
                // 2+3=5 and current becomes 3.
                rst = tmpcap;
                System.arraycopy(data, 0, audioBuffer, current_index, tmpcap);
                if (consume_index < data.length - tmpcap) {
                    System.arraycopy(data, tmpcap, audioBuffer, 0, consume_index);
                    current_index = consume_index;
                    rst += consume_index;
                } else {
                    System.arraycopy(data, tmpcap, audioBuffer, 0, data.length - tmpcap);
                    current_index = data.length - tmpcap;
                    rst += data.length - tmpcap;
                }
            }
        } else {
            // Writer behind reader: the free span is contiguous from current_index up to
            // consume_index.
            tmpcap = capacity - dataLength;
            if (tmpcap >= data.length) {
                rst = data.length;
                System.arraycopy(data, 0, audioBuffer, current_index, data.length);
                current_index += data.length;
            } else {
                rst = tmpcap;
                System.arraycopy(data, 0, audioBuffer, current_index, tmpcap);
                current_index += tmpcap;
            }
        }
        dataLength += rst;
        return rst;
    }

    /**
     * Only resets the counters; the old bytes stay in the array and are overwritten by later adds.
     */
    public void clear() {
        dataLength = 0;
        current_index = 0;
        consume_index = 0;
    }

    /**
     * Returns up to len unread bytes and consumes them; returns null when empty or when len is 0.
     */
    public byte[] getAudioBuffer(int len) {
        if (dataLength == 0 || len == 0) {
            return null;
        }
        if (dataLength < len) {     //buffer中数据长度不足，返回全部数据
            len = dataLength;
        }
        byte[] result = new byte[len];
        if (current_index > consume_index) {
            System.arraycopy(audioBuffer, consume_index, result, 0, len);
            consume_index += len;
        } else {
            // Read wraps when the tail holds no more than len; with capacity 10, consume 8 and len
            // 5, it copies bytes 8..9 then 0..2, and consume becomes 3.
            int tmp = capacity - consume_index;
            if (tmp <= len) {
                System.arraycopy(audioBuffer, consume_index, result, 0, tmp);
                System.arraycopy(audioBuffer, 0, result, tmp, len - tmp);
                consume_index = len - tmp;
            } else {
                System.arraycopy(audioBuffer, consume_index, result, 0, len);
                consume_index += len;
            }
        }
        dataLength -= len;
        return result;
    }

    /**
     * @param past 前面的数据量
     * @param size 要读取的数据量
     */
    public byte[] getAudioWithFuture(int past, int size) {
        // Returns size bytes but consumes only past of them, so the remaining size-past bytes are
        // read again next time, as overlapping frames; returns null when fewer than size bytes are
        // stored or past is 0.
        if (dataLength < size || past == 0) {
            return null;
        }
        byte[] result = new byte[size];
        if (current_index > consume_index) {
            System.arraycopy(audioBuffer, consume_index, result, 0, size);
            consume_index += past;
        } else {
            int tmp = capacity - consume_index;
            if (tmp >= size) {
                System.arraycopy(audioBuffer, consume_index, result, 0, size);
                consume_index += past;
            } else {
                System.arraycopy(audioBuffer, consume_index, result, 0, tmp);
                System.arraycopy(audioBuffer, 0, result, tmp, size - tmp);
                // The new read position wraps when past reaches beyond the tail.
                if (tmp <= past) {
                    consume_index = past - tmp;
                } else {
                    consume_index += past;
                }
            }
        }
        dataLength -= past;
        return result;
    }

    /**
     * Same copy as getAudioBuffer without moving consume_index or changing dataLength.
     */
    public byte[] getAudioWithoutConsume(int len) {
        if (dataLength == 0 || len == 0) {
            return null;
        }
        if (dataLength < len) {     //buffer中数据长度不足，返回全部数据
            len = dataLength;
        }
        byte[] result = new byte[len];
        if (current_index > consume_index) {
            System.arraycopy(audioBuffer, consume_index, result, 0, len);
        } else {
            int tmp = capacity - consume_index;
            if (tmp > len) {
                System.arraycopy(audioBuffer, consume_index, result, 0, len);
            } else {
                System.arraycopy(audioBuffer, consume_index, result, 0, tmp);
                System.arraycopy(audioBuffer, 0, result, tmp, len - tmp);
            }
        }
        return result;
    }

    public int getLength() {
        return dataLength;
    }

    public boolean isFull() {
        // When true, add stores nothing and returns 0.
        return dataLength == capacity;
    }
}
