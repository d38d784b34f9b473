// Stand-in for ML Kit face detection (com.google.mlkit.vision.face, not served here): detector options.
package com.google.mlkit.vision.face;

/**
 * Holds only classification mode and tracking; ML Kit's options also set landmark and contour
 * modes.
 */
public class FaceDetectorOptions {
    public static final int CLASSIFICATION_MODE_NONE = 1;
    public static final int CLASSIFICATION_MODE_ALL = 2;

    final int classificationMode;
    final boolean tracking;

    private FaceDetectorOptions(int classificationMode, boolean tracking) {
        this.classificationMode = classificationMode;
        this.tracking = tracking;
    }

    public static class Builder {
        private int classificationMode = CLASSIFICATION_MODE_NONE;
        private boolean tracking;

        public Builder setClassificationMode(int mode) {
            classificationMode = mode;
            return this;
        }

        public Builder enableTracking() {
            tracking = true;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(classificationMode, tracking);
        }
    }
}
