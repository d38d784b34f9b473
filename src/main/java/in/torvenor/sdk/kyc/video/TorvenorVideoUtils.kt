/*
 * Turns a millisecond count into a zero-padded clock string.
 */
package `in`.torvenor.sdk.kyc.video

class TorvenorVideoUtils {

    companion object {

        fun timeConversion(value: Long): String? {
            val millis = value.toInt()
            val hrs = millis / (1000 * 60 * 60)
            val mns = millis / (1000 * 60) % 60
            val scs = millis % (1000 * 60) / 1000
            // Hours appear only when non-zero: 3725000 gives 01:02:05 (3725 seconds), while 65000
            // gives 01:05.
            return if (hrs > 0) {
                String.format("%02d:%02d:%02d", hrs, mns, scs)
            } else {
                String.format("%02d:%02d", mns, scs)
            }
        }
    }
}
