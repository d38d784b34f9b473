/*
 * Turns a navigation argument Bundle into a typed, immutable set of thirteen values for the video
 * screen. fromBundle reads each key in declaration order and throws IllegalArgumentException at
 * the first key that is absent, so no field has a default. Only the key's presence is checked, so
 * a key stored with a null value gets through and yields null for the nullable fields. The built
 * object is exposed as a NavArgs implementation.
 */
package com.camera.`in`.mycamera.mlkit.video

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Holds the screen's arguments; the two Int fields carry plain values, while every String and
 * array field may be null.
 */
data class TorvenorVideoFragmentArgs(
    val cameraSide: Int,
    val detectionType: String?,
    val type: String?,
    val otp: String?,
    val otpTextMessage: String?,
    val otpAudioMessage: String?,
    val videoLength: Int,
    val preFaceDetectMessageOne: String?,
    val preFaceDetectMessageTwo: String?,
    val userInstructionList: Array<String>?,
    val instructionMessage: String?,
    val subType: String?,
    val subInstruction: String?,
) : NavArgs {

    companion object {
        /**
         * Lets Java callers write TorvenorVideoFragmentArgs.fromBundle(bundle) without going
         * through Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): TorvenorVideoFragmentArgs {
            // Sets this class's loader on the bundle before any read, so that a still-parcelled
            // bundle unparcels its contents with the app's classes rather than the framework's
            // default loader.
            bundle.classLoader = TorvenorVideoFragmentArgs::class.java.classLoader
            val cameraSide: Int
            // The presence check is what makes the Int required, since getInt returns 0 for a
            // missing key; a bundle without cameraSide throws here instead of quietly producing
            // side 0.
            if (bundle.containsKey("cameraSide")) {
                cameraSide = bundle.getInt("cameraSide")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"cameraSide\" is missing and does not have an android:defaultValue")
            }
            val detectionType: String?
            if (bundle.containsKey("detectionType")) {
                // containsKey is true for a key mapped to null, so putString("detectionType",
                // null) passes the check and gives null; getString also returns null when the key
                // holds a value that is not a String.
                detectionType = bundle.getString("detectionType")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"detectionType\" is missing and does not have an android:defaultValue")
            }
            val type: String?
            if (bundle.containsKey("type")) {
                type = bundle.getString("type")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val otp: String?
            if (bundle.containsKey("otp")) {
                otp = bundle.getString("otp")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"otp\" is missing and does not have an android:defaultValue")
            }
            val otpTextMessage: String?
            if (bundle.containsKey("otpTextMessage")) {
                otpTextMessage = bundle.getString("otpTextMessage")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"otpTextMessage\" is missing and does not have an android:defaultValue")
            }
            val otpAudioMessage: String?
            if (bundle.containsKey("otpAudioMessage")) {
                otpAudioMessage = bundle.getString("otpAudioMessage")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"otpAudioMessage\" is missing and does not have an android:defaultValue")
            }
            val videoLength: Int
            if (bundle.containsKey("videoLength")) {
                // As with cameraSide, without this check a missing videoLength would read as 0,
                // which would be indistinguishable from an explicit zero.
                videoLength = bundle.getInt("videoLength")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"videoLength\" is missing and does not have an android:defaultValue")
            }
            val preFaceDetectMessageOne: String?
            if (bundle.containsKey("preFaceDetectMessageOne")) {
                preFaceDetectMessageOne = bundle.getString("preFaceDetectMessageOne")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"preFaceDetectMessageOne\" is missing and does not have an android:defaultValue")
            }
            val preFaceDetectMessageTwo: String?
            if (bundle.containsKey("preFaceDetectMessageTwo")) {
                preFaceDetectMessageTwo = bundle.getString("preFaceDetectMessageTwo")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"preFaceDetectMessageTwo\" is missing and does not have an android:defaultValue")
            }
            val userInstructionList: Array<String>?
            if (bundle.containsKey("userInstructionList")) {
                // Returns null if the stored value is null or is not a String array, even though
                // the key is present.
                userInstructionList = bundle.getStringArray("userInstructionList")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"userInstructionList\" is missing and does not have an android:defaultValue")
            }
            val instructionMessage: String?
            if (bundle.containsKey("instructionMessage")) {
                instructionMessage = bundle.getString("instructionMessage")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"instructionMessage\" is missing and does not have an android:defaultValue")
            }
            val subType: String?
            if (bundle.containsKey("subType")) {
                subType = bundle.getString("subType")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"subType\" is missing and does not have an android:defaultValue")
            }
            val subInstruction: String?
            if (bundle.containsKey("subInstruction")) {
                subInstruction = bundle.getString("subInstruction")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"subInstruction\" is missing and does not have an android:defaultValue")
            }

            // Arguments are positional and must follow the constructor's declaration order; most
            // are String?, so swapping two of them would still compile and silently mislabel
            // values.
            return TorvenorVideoFragmentArgs(
                cameraSide,
                detectionType,
                type,
                otp,
                otpTextMessage,
                otpAudioMessage,
                videoLength,
                preFaceDetectMessageOne,
                preFaceDetectMessageTwo,
                userInstructionList,
                instructionMessage,
                subType,
                subInstruction
            )
        }
    }
}
