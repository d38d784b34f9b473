// Stand-in for CameraX's legacy androidx.camera.core.VideoCapture use case (removed from CameraX in
// 1.2; the served 1.5.3 has no class to hand on to that keeps this API). It is a UseCase, so it binds
// and unbinds like the others, and it keeps the settings the app gives it; but it attaches no surface
// to the camera and has no encoder, so a recording never yields a video: startRecording() reports
// onError (not bound to a camera, or no frames recorded) through the given executor.
package androidx.camera.core;

import android.net.Uri;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageAnalysisConfig;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;

import java.io.File;
import java.util.concurrent.Executor;

public final class VideoCapture extends UseCase {
    /** CameraX's error code for a recording that could not be made (no encoder here). */
    private static final int ERROR_ENCODER = 1;
    /** CameraX's error code for a use case that is not bound to a camera. */
    private static final int ERROR_INVALID_CAMERA = 5;

    private final int videoFrameRate;
    private OutputFileOptions pendingOutput;
    private Executor pendingExecutor;
    private OnVideoSavedCallback pendingCallback;

    private VideoCapture(UseCaseConfig<?> config, int videoFrameRate) {
        super(config);
        this.videoFrameRate = videoFrameRate;
    }

    @Nullable
    @Override
    public UseCaseConfig<?> getDefaultConfig(boolean applyDefaultConfig, @NonNull UseCaseConfigFactory factory) {
        return null;
    }

    @NonNull
    @Override
    public UseCaseConfig.Builder<?, ?, ?> getUseCaseConfigBuilder(@NonNull Config config) {
        return ImageAnalysis.Builder.fromConfig(new ImageAnalysisConfig(OptionsBundle.from(config)));
    }

    public void startRecording(OutputFileOptions outputFileOptions, Executor executor,
                               OnVideoSavedCallback callback) {
        if (getCamera() == null) {
            executor.execute(() -> callback.onError(ERROR_INVALID_CAMERA, "Not bound to a valid Camera [" + this + "]", null));
            return;
        }
        pendingOutput = outputFileOptions;
        pendingExecutor = executor;
        pendingCallback = callback;
    }

    public void stopRecording() {
        if (pendingCallback == null) return;
        OnVideoSavedCallback callback = pendingCallback;
        String file = pendingOutput.file.getPath();
        pendingExecutor.execute(() -> callback.onError(ERROR_ENCODER,
                "No video encoder in this host: nothing was recorded to " + file, null));
        pendingOutput = null;
        pendingExecutor = null;
        pendingCallback = null;
    }

    public interface OnVideoSavedCallback {
        void onVideoSaved(@NonNull OutputFileResults outputFileResults);

        void onError(int videoCaptureError, @NonNull String message, @Nullable Throwable cause);
    }

    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(@NonNull File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        @Nullable
        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Builder {
        private final ImageAnalysis.Builder config = new ImageAnalysis.Builder();
        private int videoFrameRate = 30;

        public Builder setTargetAspectRatio(int aspectRatio) {
            config.setTargetAspectRatio(aspectRatio);
            return this;
        }

        public Builder setMaxResolution(@NonNull Size resolution) {
            config.setMaxResolution(resolution);
            return this;
        }

        public Builder setCameraSelector(@NonNull CameraSelector cameraSelector) {
            // The selector passed to bindToLifecycle picks the camera.
            return this;
        }

        public Builder setVideoFrameRate(int frameRate) {
            videoFrameRate = frameRate;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            config.setTargetRotation(rotation);
            return this;
        }

        public VideoCapture build() {
            return new VideoCapture(config.getUseCaseConfig(), videoFrameRate);
        }
    }
}
