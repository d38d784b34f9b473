// Stand-in for ML Kit face detection (com.google.mlkit.vision.face, not served here): makes detectors.
package com.google.mlkit.vision.face;

public class FaceDetection {
    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
