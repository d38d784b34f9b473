package com.zaldaVia.features.selfie.facedetection

import android.content.Context
import android.util.AttributeSet

/** The selfie camera's overlay: the SDK's overlay under the selfie package. */
open class GraphicOverlay(context: Context, attrs: AttributeSet? = null) :
    `in`.torvenor.sdk.kyc.mlkit.GraphicOverlay(context, attrs)
