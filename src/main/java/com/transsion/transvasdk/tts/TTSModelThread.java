/*
 * Runs a single background text-to-speech worker that turns queued text into streamed 16-bit
 * little-endian PCM through native engine calls. Callers enqueue text with a result handler, and
 * the worker thread wakes, normalizes the text natively, then splits it into frames of at most ten
 * words, each normalized again by the Java normalizer. Each frame is synthesized, trimmed of
 * leading and trailing silence, faded in and out with halves of a Hanning window, padded with zero
 * samples and handed to the handler. A volatile state field plus this object's monitor coordinate
 * waiting, waking and shutdown between the caller threads and the worker. The session id captured
 * when a text is dequeued lets audio from a superseded session be dropped.
 */
package com.transsion.transvasdk.tts;

import android.util.Log;
import android.util.Pair;

import com.transsion.transvasdk.TTSModelResultHandler;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.utils.AssetsUtil;
import com.transsion.transvasdk.utils.DebugMode;
import com.transsion.transvasdk.utils.Utils;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.regex.Pattern;

import logging.LogHelper;

public class TTSModelThread extends Thread {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built thread;
     * deInit resets it to null once the worker has exited.
     */
    private static volatile TTSModelThread INSTANCE = null;
    public static final String TAG = "VASDK-TTSModelThread";

    /**
     * Tags of the frames of the current text in processing order, so frame i can read the tag of
     * frame i - 1 to choose its leading padding; cleared at the start of each text.
     */
    ArrayList<String> cutTagsList = new ArrayList<>();
    private static final String TEXT_TAG_MID = "mid";
    private static final String TEXT_TAG_END = "end";
    private static final double AUDIO_SILENT_DB = -60.0;
    /**
     * Session id read when a text is dequeued, compared against the synthesizer's current id to
     * detect that the session changed while frames were still being produced.
     */
    private String mSessionId = "";

    /**
     * thread states
     */
    private static final int THREAD_STATE_CREATE = 0;
    private static final int THREAD_STATE_START = 1;
    private static final int THREAD_STATE_WAIT = 2;
    private static final int THREAD_STATE_RUN = 3;
    private static final int THREAD_STATE_EXIT = 4;

    /**
     * Written by the worker and by caller threads and read without a lock in deInit's polling
     * loop, hence volatile.
     */
    private volatile int mThreadState = THREAD_STATE_CREATE;

    /**
     * flow control
     */
    private boolean mThreadKeepRun = false;
    /**
     * Cleared by deInit to make the worker finish its current frame loop, release the native
     * engine and leave run.
     */
    private volatile boolean threadLoop = true;

    private String modelPath;//模型地址
    private String rulePath;//正则文件路径

    //FIFO used for the value exchange between main thread and proc thread
    private ConcurrentLinkedQueue<Pair<String, TTSModelResultHandler>> inputTextList = new ConcurrentLinkedQueue<>();

    private TTSTextNormalizer mNormalizer = new TTSTextNormalizer();

    private static final int TTS_PCM_AUDIOFORMAT = 2;
    private static final int TTS_PCM_SAMPLERATE = 22050;

    private static final int TTS_PCM_SILENT_PADDING_START = 200;
    private static final int TTS_PCM_SILENT_PADDING_MID = 10;

    private static final int CONCAT_SENTENCE_MAX_LENGTH = 10;
    private static final int SENTENCE_MAX_LENGTH = 10;

    /**
     * Set from the native init result; when false at dequeue time, run retries init once before
     * reporting an error for the text.
     */
    private boolean ttsReady = false;
    private int language;

    /**
     * Makes onStreamStart fire only before the first emitted frame of each text; run sets it back
     * to true per text.
     */
    private boolean mStreamStart = true;



    /**
     * Lazily creates the worker without starting it; init must then be called to set paths and
     * start the thread.
     */
    public static TTSModelThread getInstance() {
        if (null == INSTANCE) {
            synchronized (TTSModelThread.class) {
                if (null == INSTANCE) {
                    INSTANCE = new TTSModelThread();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 规正文本正则化
     *
     * @return 正则化后文本
     */
    public native String tnText(String text);

    /**
     * tts引擎初始化
     *
     * @param tts_path 模型文件路径
     * @param tn_path  正则文件路径
     */
    public native boolean ttsInit(String tts_path, String tn_path, int okbModel);


    /**
     * @param text tts转语音文本&tn文本
     * @return tts转语音数据
     */
    public native byte[] ttsSendText(String text);

    /**
     * TTS引擎释放
     */
    public native void ttsDeInit();

    /* pcm post-processing params */
    private static final int TTS_HANNING_LENGTH = 110;
    /**
     * Holds the last frame's padded PCM after it is passed to onStreamData.
     */
    byte[] outputPcm;
    /**
     * Built in run from the Hanning length, giving 2 * 110 - 1 = 219 coefficients; null before run
     * starts and after the loop exits.
     */
    Float[] soundWindow;
    /**
     * Frames and hops are in bytes, so a 1024-byte frame is 512 samples and consecutive frames
     * overlap by half.
     */
    private static final int FRAME_LENGTH = 1024;
    private static final int HOP_LENGTH = 512;
    private static byte[] pcmLastStart;

    /**
     * Averages the absolute value of each little-endian 16-bit sample scaled to [-1, 1) over len
     * bytes and converts that mean to decibels.
     */
    private double getPcmDb(byte[] pcmData, int len) {
        double dB;
        double sum = 0;
        int i = 0;
        int max;

        max = len;
        for (; i < max; i += 2) {
            sum += Math.abs((short)(pcmData[i + 1] << 8 | (pcmData[i] & 0xff)) / 32768.0D);
        }
        // The 1e-8 floor keeps log10 finite: all-zero input gives 20 * log10(1e-8) = -160 dB,
        // while samples of magnitude 327 give a mean near 0.01, about -40 dB, which counts as
        // voiced against the -60 dB threshold.
        dB = 20.0 * Math.log10(Math.pow(10, -8.0D) + sum / (len / 2));
        return dB;
    }

    /**
     * One synthesis unit: normalized text, a mid or end tag choosing the padding after it, and
     * start and inclusive end offsets into the text passed to splitText.
     */
    public class TextFrame {
        public String mText;
        public String mTag;
        public int mStartIndex;
        public int mEndIndex;

        public TextFrame(String text, String tag) {
            mText = text;
            mTag = tag;
        }

        public TextFrame(String text, String tag, int startIndex, int endIndex) {
            mText = text;
            mTag = tag;
            mStartIndex = startIndex;
            mEndIndex = endIndex;
        }
    }

    /**
     * Splits text into clauses after punctuation and around brackets, then breaks clauses longer
     * than ten words into ten-word pieces, giving each piece a tag and offsets that run on from
     * the previous one.
     */
    private ArrayList<TextFrame> splitText(String text) {
        if (DebugMode.DEBUG) Log.d(TAG, "spiltText start. length=" + text.length());
        long time = System.currentTimeMillis();
        int startIndex = 0;
        int endIndex = 0;
        ArrayList<TextFrame> resultArray = new ArrayList<>();

        // Lookbehinds keep each punctuation mark at the end of its clause, ASCII marks only when a
        // whitespace follows, while lookaheads start a new piece before an opening bracket and
        // lookbehinds end one after a closing bracket.
        String[] sentenceList = text.split("(?<=,\\s)|(?<=，)|(?<=;\\s)|(?<=；)|(?<=\\.\\s)|(?<=。)|(?<=!\\s)|(?<=！)|(?<=\\?\\s)|(?<=？)|(?=\\()|(?<=\\))|(?=\\{)|(?<=\\})");
        for (String sentence : sentenceList) {
            String cleanSentence = sentence.replaceAll("\r|\n", "").trim();
            // A clause with no punctuation anywhere gets a trailing period, so each piece handed
            // to the engine carries a punctuation mark.
            if (!Pattern.compile(".*[。，？！；.,?!;]+.*$").matcher(cleanSentence).matches()) {
                cleanSentence = cleanSentence + ".";
            }
            // Word counting is whitespace based, so text without spaces counts as one word and is
            // never cut into pieces.
            String[] words = cleanSentence.split("\\s+");
            int totalWords = words.length;

            if (totalWords > SENTENCE_MAX_LENGTH) {
                // For example 23 words give ceil(23 / 10) = 3 chunks: two full ten-word chunks
                // tagged mid here, then the last three words tagged end below.
                int numChunks = (int) Math.ceil((double) totalWords / CONCAT_SENTENCE_MAX_LENGTH);
                for (int i = 0; i < numChunks - 1; i++) {
                    String result = "";
                    // Joins the first nine words of the chunk with trailing spaces; the tenth word
                    // is appended below without one.
                    for (int ii = i * CONCAT_SENTENCE_MAX_LENGTH; ii < (i + 1) * CONCAT_SENTENCE_MAX_LENGTH - 1; ii++) {
                        result = new StringBuilder(result).append(words[ii]).toString() + " ";
                    }
                    int lastIndex = (i + 1) * CONCAT_SENTENCE_MAX_LENGTH - 1;
                    String subText = words[lastIndex];
                    String subString = new StringBuilder(result).append(subText).toString();
                    if (!Pattern.compile(".*[。，？！；.,?!;]+.*$").matcher(subString).matches()) {
                        subString = subString + ".";
                    }
                    // Offsets advance by the length of the rebuilt chunk, which includes any added
                    // period, so they follow the rebuilt text rather than the original spacing.
                    endIndex = startIndex + subString.length();
                    if (DebugMode.DEBUG) Log.i(TAG, "spiltText[" + startIndex + "->" + endIndex + "]:" + subString);
                    resultArray.add(new TextFrame(mNormalizer.ttsNormlize(subString), TEXT_TAG_MID, startIndex, endIndex - 1));
                    startIndex = endIndex;
                    if (DebugMode.DEBUG) Log.d(TAG, "jtn normText:" + mNormalizer.ttsNormlize(subString));
                }

                // With 23 words this is 23 - 2 * 10 = 3; the remainder text keeps a trailing space
                // and gets no added period.
                int remainingWordsCount = totalWords - (numChunks - 1) * CONCAT_SENTENCE_MAX_LENGTH;
                if (remainingWordsCount != 0) {
                    String remainText = "";
                    for (int i = (numChunks - 1) * CONCAT_SENTENCE_MAX_LENGTH; i < totalWords; i++) {
                        remainText = new StringBuilder(remainText).append(words[i]).toString() + " ";
                    }
                    endIndex = startIndex + remainText.length();
                    if (DebugMode.DEBUG) Log.i(TAG, "remainText[" + startIndex + "->" + endIndex + "]:" + remainText);
                    resultArray.add(new TextFrame(mNormalizer.ttsNormlize(remainText), TEXT_TAG_END, startIndex, endIndex - 1));
                    startIndex = endIndex;
                    if (DebugMode.DEBUG) Log.d(TAG, "jtn normText:" + mNormalizer.ttsNormlize(remainText));
                }
            } else {
                // indices advance by the length of the unmodified sentence
                endIndex = startIndex + sentence.length();
                if (DebugMode.DEBUG) Log.i(TAG, "originText[" + startIndex + "->" + endIndex + "]:" + cleanSentence);
                // Clauses of ten words or fewer become a single frame tagged end, so a full-length
                // pause follows them.
                resultArray.add(new TextFrame(mNormalizer.ttsNormlize(cleanSentence), TEXT_TAG_END, startIndex, endIndex - 1));
                startIndex = endIndex;
                if (DebugMode.DEBUG) Log.d(TAG, "jtn normText:" + mNormalizer.ttsNormlize(cleanSentence));
            }
        }
        if (DebugMode.DEBUG) Log.d(TAG, "spiltText end. time=" + (System.currentTimeMillis() - time) + "ms");
        Log.i(TAG, "resultArray：" + resultArray.size());
        return resultArray;
    }



    public float cos(float x) {
        return (float) Math.cos(x);
    }

    /**
     * Standard Hanning coefficient 0.5 * (1 - cos(2 * pi * n / (N - 1))), zero at both ends and 1
     * at the centre.
     */
    public float hanningWindowFunction(int n, int totalSamples) {
        return 0.5f * (1 - cos(n * (2 * (float) Math.PI) / (totalSamples - 1.0f)));
    }

    /**
     * Returns 2N - 1 coefficients; for N = 110 index 109 is the peak, the first half rises and the
     * second half falls.
     */
    public Float[] createWindow(int N) {
        Float[] results = new Float[2 * N - 1];
        for (int i = 0; i < 2 * N - 1; i++) {
            results[i] = hanningWindowFunction(i, 2 * N - 1);
        }
        return results;
    }

    /**
     * Reads the first two bytes as one little-endian signed short.
     */
    public Short byteToShort(byte[] data) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return byteBuffer.getShort();
    }

    /**
     * Inverse of byteToShort: low byte first, then high byte.
     */
    public byte[] shortToByte(Short data) {
        byte[] data1 = new byte[2];
        data1[0] = (byte) (data & 0xff);
        data1[1] = (byte) ((data >> 8) & 0xff);
        return data1;
    }

    /**
     * Pairs bytes at even and odd positions into samples; an odd trailing byte is dropped, so five
     * bytes yield two shorts.
     */
    public Short[] bytesToShorts(byte[] data) {
        ArrayList<Short> temp = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            byte[] tempb = new byte[2];
            if ((i - 1) % 2 == 0) {
                tempb[0] = data[i - 1];
                tempb[1] = data[i];
                temp.add(byteToShort(tempb));
            }
        }
        return temp.toArray(new Short[0]);
    }

    public byte[] shortsToBytes(Short[] data) {
        byte[] temp = new byte[2 * data.length];
        for (int i = 0; i < data.length; i++) {
            byte[] data1 = shortToByte(data[i]);
            temp[2 * i] = data1[0];
            temp[2 * i + 1] = data1[1];
        }
        return temp;
    }

    /**
     * Clamps to the 16-bit range before rounding, so 40000.0 becomes 32767 and -40000.0 becomes
     * -32768.
     */
    public Short floatToShort(Float data) {
        if (data < -32768) {
            return -32768;
        } else if (data > 32767) {
            return 32767;
        } else {
            return (short) Math.round(data);
        }
    }

    /**
     * A negative length takes that many samples from the tail and a positive length takes them
     * from the head; -110 on a 300-sample array copies indices 190 to 299.
     */
    public Short[] getPartialArray(int hanningLen, Short[] sourceArray) {
        ArrayList<Short> temp = new ArrayList<>();
        if (hanningLen < 0) {
            for (int i = sourceArray.length + hanningLen; i < sourceArray.length; i++) {
                temp.add(sourceArray[i]);
            }
        } else {
            for (int i = 0; i < hanningLen; i++) {
                temp.add(sourceArray[i]);
            }
        }
        return temp.toArray(new Short[0]);
    }

    /**
     * Crossfades two equal-length runs: c3 is weighted by the rising window half and c2 by the
     * falling half; with D = 110 the index D - 1 + n reaches 218, the last window entry.
     */
    public Short[] calculateHanningResult(Short[] c2, Short[] c3, Float[] hanning) {
        Short[] result = new Short[c2.length];
        int D = c2.length;
        for (int n = 0; n < D; n++) {
            result[n] = floatToShort(c3[n] * hanning[n] + c2[n] * hanning[D - 1 + n]);
        }
        return result;
    }

    /**
     * Blends the last 110 samples of b1 with the first 110 of b2; soundWindow must already be
     * built by run, and both inputs need at least 220 bytes.
     */
    public byte[] getHanning(byte[] b1, byte[] b2) {
        Short[] s1 = bytesToShorts(b1);
        Short[] s2 = bytesToShorts(b2);
        Short[] c2 = getPartialArray(-TTS_HANNING_LENGTH, s1);
        Short[] c3 = getPartialArray(TTS_HANNING_LENGTH, s2);
        return shortsToBytes(calculateHanningResult(c2, c3, soundWindow));
    }

    /**
     * 发送待tts文本
     */
    public void addText(String text, TTSModelResultHandler callback) {
        //languages 2 and 3 (hausa) are not handled by the local engine
        int lang = language;
        if (lang == 2 || lang == 3) {
            inputTextList.clear();
            mThreadState = THREAD_STATE_EXIT;
            Log.d(TAG, "hausa, ASRModelThread exit.");
            return;
        }

        // Queue first, then notify under the monitor: run sets the wait state and calls wait
        // inside the same monitor, so this notify cannot slip in between its check and its wait.
        inputTextList.add(new Pair<>(text, callback));
        synchronized (this) {
            //当前线程状态为等待时，唤醒
            if (mThreadState == THREAD_STATE_WAIT) {
                notify();
            }
        }
    }

    /**
     * Synthesizes one frame, finds its voiced span with a half-overlapping frame scan, fades both
     * ends, surrounds it with zero samples and streams the result to the callback.
     */
    private void ttsModelExecute(TextFrame textFrame, TTSModelResultHandler callback, int index) {
        //languages 2 and 3 (hausa) are not handled by the local engine
        int lang = language;
        if (lang == 2 || lang == 3) {
            inputTextList.clear();
            mThreadState = THREAD_STATE_EXIT;
            Log.d(TAG, "hausa, ASRModelThread exit.");
            return;
        }

        if (DebugMode.DEBUG) DebugMode.PerfTimestampStart("tts inference");
        String inputText = textFrame.mText;
        int startIndex = textFrame.mStartIndex;
        int endIndex = textFrame.mEndIndex;

        if (DebugMode.DEBUG)
            LogHelper.logText("the input string for tts: ", inputText, TAG);
        // Frames without any ASCII letter are skipped without synthesis, so pure digits or
        // punctuation produce no audio.
        boolean hasCharacter = Pattern.compile(".*[a-zA-Z]+.*").matcher(inputText).matches();
        if (!hasCharacter || inputText.trim().equals("")){
            if (DebugMode.DEBUG)
                Log.d(TAG, "the input string do not contain character, skip.");
            return;
        }

        long tts_time = System.currentTimeMillis();
        byte[] pcmData = ttsSendText(inputText);
        if (DebugMode.DEBUG) Log.d(TAG, "ttsSendText  time=" + (System.currentTimeMillis() - tts_time));
        // If the synthesizer's current session id is not the same object as the one captured at
        // dequeue, the new session has started and this frame's audio is discarded.
        String s = TransSpeechSynthesizer.sSessionId;
        if(mSessionId != s){
            Log.d(TAG, "ignore old session pcm data !");
            return;
        }

        // An empty engine result is reported through onErrorMidway with code 315 and nothing is
        // streamed for this frame.
        if (pcmData == null || pcmData.length == 0) {
            Log.e(TAG, "local ttsSendText returned null or empty, the input is: " + inputText);
            callback.onErrorMidway(inputText, 315);
            mThreadKeepRun = false;
            return;
        }

        final int PCM_DATA_LEN = pcmData.length;

        // run adds the frame's tag before calling this method, so the list is expected to hold at
        // least index + 1 entries.
        if (cutTagsList.size() == 0) {
            return;
        }

        int start_value = 0, end_value = PCM_DATA_LEN;
        boolean trig_s = true, trig_e = true;
        String preTags, curTags;
        int pcmLength = pcmData.length;
        // The first frame of a text is treated as if a mid frame preceded it, so it gets the short
        // leading padding.
        if (index == 0) {
            curTags = cutTagsList.get(index);
            preTags = TEXT_TAG_MID;
        } else {
            preTags = cutTagsList.get(index - 1);
            curTags = cutTagsList.get(index);
        }
        //find the first voiced frame and the silence after the last voiced frame
        for (int i = 0; i < pcmLength; i += HOP_LENGTH) {
            // Whole frames set the start at the first voiced frame and the end at the first silent
            // frame after the latest voiced one; a later voiced frame resets the end to the full
            // length.
            if (i + FRAME_LENGTH < pcmLength) {
                byte[] chunk = new byte[FRAME_LENGTH];
                System.arraycopy(pcmData, i, chunk, 0, FRAME_LENGTH);
                if (getPcmDb(chunk, FRAME_LENGTH) > AUDIO_SILENT_DB) {
                    if (trig_s) {
                        start_value = i;
                        trig_s = false;
                    }
                    trig_e = true;
                    end_value = PCM_DATA_LEN;
                } else {
                    if (trig_e) {
                        end_value = i;
                        trig_e = false;
                    }
                }
            } else {
                // The final partial frame can only extend the end to the full length; it never
                // marks the start or a silence.
                int remainingBytes = pcmLength - i;
                byte[] chunk = new byte[remainingBytes];
                System.arraycopy(pcmData, i, chunk, 0, remainingBytes);
                if (getPcmDb(chunk, remainingBytes) > AUDIO_SILENT_DB) {
                    trig_e = true;
                    end_value = PCM_DATA_LEN;
                }
            }
        }
        // Backs off one frame before the first voiced frame so speech onset is kept, for example a
        // start of 3072 bytes becomes 2048.
        int index_s = start_value > FRAME_LENGTH ? start_value - FRAME_LENGTH : 0;
        int index_ss = 0;
        // index_ss and index_ee count samples, not bytes: 110 or 2205 zero samples before the
        // speech depending on the previous frame's tag.
        if (TEXT_TAG_MID.equals(preTags)) {
            index_ss = TTS_HANNING_LENGTH;
        } else if (TEXT_TAG_END.equals(preTags)) {
            index_ss = 2205;
        }

        int index_ee = PCM_DATA_LEN;
        // Frames come only from splitText with mid or end tags, so in practice the trailing
        // padding is 2205 zero samples.
        if (TEXT_TAG_MID.equals(curTags) || TEXT_TAG_END.equals(curTags)) {
            index_ee = 2205;
        }
        Log.i(TAG, "start preTags:" + preTags + " curTags: " + curTags);

        // Byte span from the backed-off start to the detected end; for an end of 20480 and start
        // of 2048 this is 18432 bytes, or 9216 samples.
        int segmentBytes = end_value - index_s;
        // Continuing that example with end tags on both sides, the output holds 9216 + 1 + 2205 +
        // 2205 = 13627 samples, all zero except the copied speech.
        Short[] padding_segment_new = new Short[segmentBytes / 2 + 1 + index_ss + index_ee];
        Arrays.fill(padding_segment_new, Short.valueOf((short) 0));

        //hanning窗的前后两段
        Float[] hanning_start = new Float[TTS_HANNING_LENGTH / 2];
        // hanning_start is window[0..54] and hanning_end is window[164..218].
        System.arraycopy(soundWindow, 0, hanning_start, 0, TTS_HANNING_LENGTH / 2);
        Float[] hanning_end = new Float[TTS_HANNING_LENGTH / 2];
        System.arraycopy(soundWindow, soundWindow.length - TTS_HANNING_LENGTH / 2, hanning_end, 0, TTS_HANNING_LENGTH / 2);

        byte[] paddedPcmData = new byte[segmentBytes];
        System.arraycopy(pcmData, index_s, paddedPcmData, 0, segmentBytes);
        Short[] padding_segment = bytesToShorts(paddedPcmData);

        // Fades are applied only when the trimmed segment holds at least 55 samples (110 bytes).
        for (int i = 0; i < TTS_HANNING_LENGTH / 2 && padding_segment.length >= TTS_HANNING_LENGTH / 2; i++) {
            // Fade-in at the head and fade-out at the tail run in the same pass, each scaling 55
            // samples by the matching window half.
            padding_segment[i] = floatToShort(padding_segment[i] * hanning_start[i]);
            padding_segment[padding_segment.length - TTS_HANNING_LENGTH / 2 + i] = floatToShort(padding_segment[padding_segment.length - TTS_HANNING_LENGTH / 2 + i] * hanning_end[i]);
        }

        // Speech is placed after index_ss zeros; the remaining positions keep the zero fill as
        // trailing silence.
        System.arraycopy(padding_segment, 0, padding_segment_new, index_ss, padding_segment.length);
        Log.i(TAG, "start value:" + start_value + ": end value:" + end_value + ": outPcm length: " + padding_segment_new.length + ": paddedPcm_start:" + index_ss + ": paddedPcm_end:" + index_ee);

        // onStreamStart is delivered immediately before the first frame that actually yields
        // audio, not when the text is dequeued.
        if (mStreamStart) {
            callback.onStreamStart();
            mStreamStart = false;
        }
        // Every emitted buffer carries the frame's character offsets so the handler can map the
        // audio back to the text.
        outputPcm = shortsToBytes(padding_segment_new);
        TTSStreamData res = new TTSStreamData(1,
                outputPcm, startIndex, endIndex, false);
        callback.onStreamData(res);
    }

    /**
     * thread loop
     */
    @Override
    public void run() {

        // Initializes the native engine once on the worker, then loops: wait for queued text,
        // process one text per pass, and exit when the state becomes exit or threadLoop is
        // cleared.
        mThreadState = THREAD_STATE_START;
        language = Utils.getLanguage();
        //languages 2 and 3 (hausa) are not handled by the local engine
        int lang = language;
        if (lang == 2 || lang == 3) {
            inputTextList.clear();
            mThreadState = THREAD_STATE_EXIT;
            Log.d(TAG, "hausa, TTSModelThread exit.");
            return;
        }
        DebugMode.PerfTimestampStart("tts init");
        int okbModel = language;
        // The engine receives language 4 as model 0; other languages pass through unchanged.
        if (okbModel == 4) okbModel = 0;
        ttsReady = ttsInit(modelPath, rulePath, okbModel);
        // The window is built after native init and before the loop, since ttsModelExecute reads
        // it for every frame.
        soundWindow = createWindow(TTS_HANNING_LENGTH);
        DebugMode.PerfTimestampEnd("tts init");
        for (; ; ) {
            try {
                // State checks and wait share this monitor with addText and deInit so wake-ups are
                // not lost.
                synchronized (this) {
                    if (mThreadState == THREAD_STATE_EXIT) {
                        inputTextList.clear();
                        if (DebugMode.DEBUG) Log.d(TAG, "TTSModelThread exit before wait");
                        return;
                    }

                    if (inputTextList.size() != 0) {
                        mThreadKeepRun = true;
                    } else {
                        mThreadKeepRun = false;
                    }

                    // Sleeps only when the queue is empty and no shutdown is requested; deInit
                    // clears threadLoop before notifying, so a shutdown never waits here.
                    if (!mThreadKeepRun && threadLoop) {
                        mThreadState = THREAD_STATE_WAIT;
                        if (DebugMode.DEBUG)
                            Log.d(TAG, "TTSModelThread wait for next run");
                        wait();
                    }

                    // Rechecked after waking because addText can switch the state to exit while
                    // the worker sleeps.
                    if (mThreadState == THREAD_STATE_EXIT) {
                        if (DebugMode.DEBUG) Log.d(TAG, "TTSModelThread exit after wait");
                        return;
                    }
                    mThreadState = THREAD_STATE_RUN;
                }
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }

            //当前线程已经被唤醒
            String textInput = null;
            TTSModelResultHandler callback = null;
            synchronized (this) {
                // Polled under the monitor so that cleanQueue between the size check and the poll
                // cannot leave a null pair.
                if (inputTextList.size() != 0) {
                    Pair<String, TTSModelResultHandler> tmpPair = inputTextList.poll();
                    textInput = tmpPair.first;
                    callback = tmpPair.second;
                }
            }

            if (textInput != null) {
                // Captured before any synthesis; every later session check compares against this
                // value.
                mSessionId = TransSpeechSynthesizer.sSessionId;
                // Native normalization runs before the engine-ready check, so it happens even when
                // init has failed.
                String normText = tnText(textInput);
                if (DebugMode.DEBUG)
                    LogHelper.logText("ctn normText:", normText, TAG);
                ArrayList<TextFrame> textFrames = splitText(normText);
                // One re-init attempt per dequeued text, re-reading the model path and language in
                // case configuration changed since startup.
                if (!ttsReady && threadLoop) {
                    modelPath = TransVASDK.getVAConfig().getModelPath();
                    int okbModel2 = Utils.getLanguage();
                    language = okbModel2;
                    if (okbModel2 == 4) okbModel2 = 0;
                    ttsReady = ttsInit(modelPath, rulePath, okbModel2);
                }

                if (ttsReady) {
                    // Reset per text so each text gets its own onStreamStart.
                    mStreamStart = true;
                    if (cutTagsList != null) {
                        cutTagsList.clear();
                    }
                    int i;
                    for (i = 0; i < textFrames.size(); i++) {
                        // A session change stops the remaining frames of this text; frames already
                        // streamed are not recalled.
                        if (mSessionId != TransSpeechSynthesizer.sSessionId) {
                            Log.d(TAG, "ignore old session text data !");
                            break;
                        }
                        if (threadLoop) {
                            cutTagsList.add(textFrames.get(i).mTag);
                            ttsModelExecute(textFrames.get(i), callback, i);
                        } else {
                            if (DebugMode.DEBUG)
                                Log.d(TAG, "TTSModelThread exit for deInit !");
                            break;
                        }
                    }
                    // onStreamEnd is sent only when the session is unchanged, but onDone below
                    // follows every text processed with a ready engine.
                    if (mSessionId == TransSpeechSynthesizer.sSessionId) {
                        callback.onStreamEnd();
                    } else {
                        Log.d(TAG, "session have changed,no need to onStreamEnd !");
                    }
                    callback.onDone();
                } else {
                    // Code 313 reports that the engine could not be initialized; the text is
                    // dropped.
                    callback.onError(textInput, 313);
                }
            }
            // Checked after each pass so a deInit during processing releases the native engine
            // before leaving the loop.
            if (!threadLoop) {
                ttsDeInit();
                break;
            }
        }
        // Setting the state to exit last is what unblocks deInit's polling loop.
        soundWindow = null;
        inputTextList.clear();
        mThreadState = THREAD_STATE_EXIT;
        Log.d(TAG, "TTSModelThread loop exit.");

    }

    /**
     * Starts the thread if it has not been started yet.
     *
     * @return always 0
     */
    public int startThread() {

        //create and start the thread
        if (mThreadState == THREAD_STATE_CREATE) {
            //start the thread
            mThreadState = THREAD_STATE_START;
            // Guarded by the create state because a Java Thread can be started only once.
            start();
        }
        return 0;
    }

    /**
     * Drops all pending texts.
     */
    public void cleanQueue(){
        // Only pending texts are dropped; a text already dequeued keeps being synthesized.
        synchronized (this){
            inputTextList.clear();
        }
    }

    /**
     * Requests shutdown, wakes a waiting worker, then blocks the caller in 5 ms sleeps until the
     * worker reports exit before clearing the singleton.
     */
    public void deInit() {
        synchronized (this) {
            mThreadKeepRun = false;
            threadLoop = false;
            ttsReady = false;
            //当前线程状态为等待时，唤醒
            if (mThreadState == THREAD_STATE_WAIT) {
                notify();
            }

        }

        // Holding the class lock here also blocks getInstance callers that reach its synchronized
        // block, so no new instance is created while the old worker is still stopping.
        synchronized (TTSModelThread.class) {
            while (mThreadState != THREAD_STATE_EXIT) {
                try {
                    Thread.sleep(5);
                    Log.d(TAG, "deInit, sleep 5ms, waiting for tts thread exiting");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.d(TAG, "deInit exit after thread exit!");
            // A stopped Thread cannot be restarted, so the next getInstance builds a fresh worker.
            INSTANCE = null;
        }
    }

    /**
     * Must run before the worker starts: run reads modelPath and rulePath set here, and
     * startThread is called last.
     */
    public void init() {
        mThreadKeepRun = false;
        threadLoop = true;
        ttsReady = false;
        modelPath = TransVASDK.getVAConfig().getModelPath();
        // Text-normalization rule files are copied from the app assets into the external files
        // folder, and that folder path is passed to the native engine.
        File ruleDir = new File(TransVASDK.sContext.getExternalFilesDir(null), "tn");
        if (!ruleDir.exists()) {
            ruleDir.mkdirs();
        }
        AssetsUtil.copyFileFromAssets(TransVASDK.sContext.getApplicationContext(), ruleDir);
        rulePath = ruleDir.getAbsolutePath();
        Log.d(TAG, "tn rulepath:" + rulePath);
        //设置线程名称
        setName(this.getClass().getName());
        // Thread.start makes the fields set above visible to the worker.
        startThread();
    }
}
