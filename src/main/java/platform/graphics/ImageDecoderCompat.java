/*
 * Applies two ImageDecoder settings: a sample size of 1, which decodes at full resolution, and a
 * requirement that the output bitmap be mutable.
 */
package platform.graphics;

import android.graphics.ImageDecoder;

public abstract class ImageDecoderCompat {
    public static void useSampleSizeOne(ImageDecoder decoder) {
        decoder.setTargetSampleSize(1);
    }

    public static void requireMutableBitmap(ImageDecoder decoder) {
        decoder.setMutableRequired(true);
    }
}
