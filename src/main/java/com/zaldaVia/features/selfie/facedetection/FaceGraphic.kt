package com.zaldaVia.features.selfie.facedetection

import com.google.mlkit.vision.face.Face

/** A detected face on the selfie overlay (its box: correctedBoundingBox). */
class FaceGraphic(overlay: GraphicOverlay, face: Face) : `in`.torvenor.sdk.kyc.mlkit.FaceGraphic(overlay, face)
