/*
 * Holds the twelve arguments of the ML camera screen as an immutable value for the Navigation
 * library's NavArgs contract, and rebuilds it from a Bundle through fromBundle. equals, hashCode
 * and toString are written by hand so that the string array is compared, hashed and printed by its
 * contents rather than by reference, while the other eleven fields take part as plain values.
 * title and subActionDescriptionList are private, so outside code can set them through the
 * constructor or a Bundle but cannot read them through a property.
 */
package `in`.torvenor.sdk.kyc.mlkit

import android.os.Bundle
import androidx.navigation.NavArgs

public data class TorvenorMLCameraFragmentArgs(
  private val title: String?,
  public val description: String?,
  public val cameraSide: Int,
  public val detectionNumber: Int,
  public val liveness: Boolean,
  public val isSelfie: Boolean,
  public val isbackRequired: Boolean,
  public val isRetake: Boolean,
  public val isFaceDetection: Boolean,
  public val preFaceDetectMessageOne: String?,
  public val preFaceDetectMessageTwo: String?,
  private val subActionDescriptionList: Array<String>?,
) : NavArgs {
  /**
   * Folds the fields in declaration order as result = 31 * result + fieldHash, with null strings
   * and false counting as 0, true as 1, and the array hashed by content to stay consistent with
   * equals. Example: every field null, 0 or false except isFaceDetection true gives 1 after that
   * step, then 31, 961 and 29791 after the last three steps. Large values wrap around Int without
   * error.
   */
  @Suppress("CYCLOMATIC_COMPLEXITY_METHOD", "DEPRECATION", "NESTED_BLOCK_DEPTH")
  public override fun hashCode(): Int {
    var __result = title?.hashCode() ?: 0
    __result = 31 * __result + (description?.hashCode() ?: 0)
    __result = 31 * __result + cameraSide
    __result = 31 * __result + detectionNumber
    __result = 31 * __result + (if (liveness) 1 else 0)
    __result = 31 * __result + (if (isSelfie) 1 else 0)
    __result = 31 * __result + (if (isbackRequired) 1 else 0)
    __result = 31 * __result + (if (isRetake) 1 else 0)
    __result = 31 * __result + (if (isFaceDetection) 1 else 0)
    __result = 31 * __result + (preFaceDetectMessageOne?.hashCode() ?: 0)
    __result = 31 * __result + (preFaceDetectMessageTwo?.hashCode() ?: 0)
    __result = 31 * __result + (subActionDescriptionList?.let { java.util.Arrays.hashCode(it) } ?:
        0)
    return __result
  }

  /**
   * Lists every field, private ones included, as name=value; the array prints its elements via
   * contentToString, or null when absent.
   */
  public override fun toString(): String = buildString {
    append("TorvenorMLCameraFragmentArgs(")
    append("title=")
    append(title)
    append(", ")
    append("description=")
    append(description)
    append(", ")
    append("cameraSide=")
    append(cameraSide)
    append(", ")
    append("detectionNumber=")
    append(detectionNumber)
    append(", ")
    append("liveness=")
    append(liveness)
    append(", ")
    append("isSelfie=")
    append(isSelfie)
    append(", ")
    append("isbackRequired=")
    append(isbackRequired)
    append(", ")
    append("isRetake=")
    append(isRetake)
    append(", ")
    append("isFaceDetection=")
    append(isFaceDetection)
    append(", ")
    append("preFaceDetectMessageOne=")
    append(preFaceDetectMessageOne)
    append(", ")
    append("preFaceDetectMessageTwo=")
    append(preFaceDetectMessageTwo)
    append(", ")
    append("subActionDescriptionList=")
    append(subActionDescriptionList.contentToString())
    append(")")
  }

  /**
   * Compares field by field in declaration order and returns at the first difference; the class
   * check rejects null and other types before the cast below could fail.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as TorvenorMLCameraFragmentArgs

    if (title != other.title) return false
    if (description != other.description) return false
    if (cameraSide != other.cameraSide) return false
    if (detectionNumber != other.detectionNumber) return false
    if (liveness != other.liveness) return false
    if (isSelfie != other.isSelfie) return false
    if (isbackRequired != other.isbackRequired) return false
    if (isRetake != other.isRetake) return false
    if (isFaceDetection != other.isFaceDetection) return false
    if (preFaceDetectMessageOne != other.preFaceDetectMessageOne) return false
    if (preFaceDetectMessageTwo != other.preFaceDetectMessageTwo) return false
    // contentEquals treats two distinct arrays holding the same strings in the same order as
    // equal, and two null arrays as equal, matching the content hash.
    if (!subActionDescriptionList.contentEquals(other.subActionDescriptionList)) return false

    return true
  }

  public companion object {
    /**
     * Each of the twelve keys must be present, or an IllegalArgumentException naming that key is
     * thrown. The checks run in declaration order, so the first missing key is the one reported. A
     * present key may still hold null for the String and array fields, which then stay null.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromBundle(bundle: Bundle): TorvenorMLCameraFragmentArgs {
      // Points the bundle at this class's loader before any get call, so parcelled contents are
      // unpacked with it.
      bundle.classLoader = TorvenorMLCameraFragmentArgs::class.java.classLoader
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __description : String?
      if (bundle.containsKey("description")) {
        __description = bundle.getString("description")
      } else {
        throw IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue")
      }
      val __cameraSide : Int
      if (bundle.containsKey("cameraSide")) {
        // containsKey only proves the key exists; getInt falls back to 0 if the stored value is
        // not an Int, and getBoolean below likewise falls back to false.
        __cameraSide = bundle.getInt("cameraSide")
      } else {
        throw IllegalArgumentException("Required argument \"cameraSide\" is missing and does not have an android:defaultValue")
      }
      val __detectionNumber : Int
      if (bundle.containsKey("detectionNumber")) {
        __detectionNumber = bundle.getInt("detectionNumber")
      } else {
        throw IllegalArgumentException("Required argument \"detectionNumber\" is missing and does not have an android:defaultValue")
      }
      val __liveness : Boolean
      if (bundle.containsKey("liveness")) {
        __liveness = bundle.getBoolean("liveness")
      } else {
        throw IllegalArgumentException("Required argument \"liveness\" is missing and does not have an android:defaultValue")
      }
      val __isSelfie : Boolean
      if (bundle.containsKey("isSelfie")) {
        __isSelfie = bundle.getBoolean("isSelfie")
      } else {
        throw IllegalArgumentException("Required argument \"isSelfie\" is missing and does not have an android:defaultValue")
      }
      val __isbackRequired : Boolean
      if (bundle.containsKey("isbackRequired")) {
        __isbackRequired = bundle.getBoolean("isbackRequired")
      } else {
        throw IllegalArgumentException("Required argument \"isbackRequired\" is missing and does not have an android:defaultValue")
      }
      val __isRetake : Boolean
      if (bundle.containsKey("isRetake")) {
        __isRetake = bundle.getBoolean("isRetake")
      } else {
        throw IllegalArgumentException("Required argument \"isRetake\" is missing and does not have an android:defaultValue")
      }
      val __isFaceDetection : Boolean
      if (bundle.containsKey("isFaceDetection")) {
        __isFaceDetection = bundle.getBoolean("isFaceDetection")
      } else {
        throw IllegalArgumentException("Required argument \"isFaceDetection\" is missing and does not have an android:defaultValue")
      }
      val __preFaceDetectMessageOne : String?
      if (bundle.containsKey("preFaceDetectMessageOne")) {
        __preFaceDetectMessageOne = bundle.getString("preFaceDetectMessageOne")
      } else {
        throw IllegalArgumentException("Required argument \"preFaceDetectMessageOne\" is missing and does not have an android:defaultValue")
      }
      val __preFaceDetectMessageTwo : String?
      if (bundle.containsKey("preFaceDetectMessageTwo")) {
        __preFaceDetectMessageTwo = bundle.getString("preFaceDetectMessageTwo")
      } else {
        throw IllegalArgumentException("Required argument \"preFaceDetectMessageTwo\" is missing and does not have an android:defaultValue")
      }
      val __subActionDescriptionList : Array<String>?
      if (bundle.containsKey("subActionDescriptionList")) {
        // getStringArray gives null both for a stored null and for a value of another type.
        __subActionDescriptionList = bundle.getStringArray("subActionDescriptionList")
      } else {
        throw IllegalArgumentException("Required argument \"subActionDescriptionList\" is missing and does not have an android:defaultValue")
      }
      // Values are passed by position, so this order must match the constructor's declaration
      // order.
      return TorvenorMLCameraFragmentArgs(__title, __description, __cameraSide, __detectionNumber,
          __liveness, __isSelfie, __isbackRequired, __isRetake, __isFaceDetection,
          __preFaceDetectMessageOne, __preFaceDetectMessageTwo, __subActionDescriptionList)
    }
  }
}
