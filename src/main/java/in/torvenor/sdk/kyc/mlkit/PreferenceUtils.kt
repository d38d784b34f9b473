package `in`.torvenor.sdk.kyc.mlkit

import android.content.Context
import android.util.Size
import androidx.annotation.StringRes
import androidx.preference.PreferenceManager
import com.google.mlkit.vision.face.FaceDetectorOptions

/** The camera settings the SDK's camera screens keep in the default preferences. */
object PreferenceUtils {

    @JvmStatic
    fun setCameraLiveportEnabled(context: Context, enabled: Boolean?, @StringRes prefKeyId: Int) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean(context.getString(prefKeyId), enabled == true).apply()
    }

    /** Face detection options for live frames, with the classification mode asked for. */
    @JvmStatic
    fun getFaceDetectorOptionsForLivePreview(context: Context, classificationMode: Int?): FaceDetectorOptions =
        FaceDetectorOptions.Builder().setClassificationMode(classificationMode ?: FaceDetectorOptions.CLASSIFICATION_MODE_NONE).enableTracking().build()

    /** The analysis size stored under "camerax_target_analysis_size" ("WxH"), or null. */
    @JvmStatic
    fun getCameraXTargetAnalysisSize(context: Context): Size? {
        val value = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("camerax_target_analysis_size", null) ?: return null
        return try {
            Size.parseSize(value)
        } catch (e: NumberFormatException) {
            null
        }
    }
}
