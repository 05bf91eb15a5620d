// Stand-in for the VAP decode loop, under the shrunk name its callers use. Nothing is drawn here,
// so the loop ends at once and releases the codec and extractor.
package com.tencent.qgame.animplayer;

import android.media.MediaCodec;
import android.media.MediaExtractor;

import kotlin.jvm.internal.Ref;

public final class i_2 implements Runnable {
    private final HardDecoder decoder;
    private final Ref.ObjectRef<MediaExtractor> extractor;
    private final MediaCodec codec;

    public i_2(HardDecoder decoder, Ref.ObjectRef<MediaExtractor> extractor, MediaCodec codec, Ref.ObjectRef<MediaCodec> codecRef) {
        this.decoder = decoder;
        this.extractor = extractor;
        this.codec = codec;
    }

    @Override
    public void run() {
        decoder.b(codec, extractor.element, true);
    }
}
