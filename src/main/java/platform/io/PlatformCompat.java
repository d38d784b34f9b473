/*
 * Groups static wrappers over platform and java.nio calls. They cover a vibration effect, path
 * builders, canvas clipping, a file-system exception factory and a shallow file tree walk whose
 * IOException is rethrown unchecked.
 */
package platform.io;

import android.graphics.Canvas;
import android.os.VibrationEffect;

import java.io.IOException;
import java.nio.file.FileSystemException;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;

public abstract class PlatformCompat {
    public static VibrationEffect createClickVibration() {
        // This is a 200 ms one-shot, and -1 is VibrationEffect.DEFAULT_AMPLITUDE, which leaves the
        // strength to the device.
        return VibrationEffect.createOneShot(200, -1);
    }

    public static void noOp() {
    }

    public static Path buildParentPath(String[] tail) {
        // Joins ".." with the parts, so {"a", "b"} gives ../a/b relative to the working directory.
        return Paths.get("..", tail);
    }

    public static Path buildPath(String[] tail) {
        // The empty first part adds nothing, so {"a", "b"} gives a/b and an empty array gives the
        // empty path.
        return Paths.get("", tail);
    }

    public static void clipOutPath(Canvas canvas, android.graphics.Path path) {
        canvas.clipOutPath(path);
    }

    public static FileSystemException createFileSystemException(String message) {
        return new FileSystemException(message);
    }

    public static void walkFileTree(Path start, Set<FileVisitOption> options, FileVisitor<? super Path> visitor) {
        try {
            // A depth of 1 visits start and its direct entries only, and subdirectories are
            // reported to visitFile rather than entered.
            Files.walkFileTree(start, options, 1, visitor);
        } catch (IOException e) {
            // sneakyThrow never returns, and this throw only tells the compiler that the branch
            // ends here.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op, so the original IOException propagates with its real
        // type.
        throw (T) thrown;
    }
}
