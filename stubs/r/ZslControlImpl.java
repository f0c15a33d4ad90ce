// Stand-in for androidx.camera.camera2.internal.ZslControlImpl (CameraX, served only from Google's
// repository) under the package the code gives it: keeps the newest camera images for zero-shutter-lag
// capture in a small ring buffer that closes the oldest image when full.
package r;

import java.util.ArrayDeque;
import y.ImageHandle;

public class ZslControlImpl {
    public final ImageRingBuffer imageRingBuffer = new ImageRingBuffer(3);

    public static final class ImageRingBuffer {
        private final int capacity;
        private final ArrayDeque<ImageHandle> images = new ArrayDeque<>();

        public ImageRingBuffer(int capacity) {
            this.capacity = capacity;
        }

        public synchronized void enqueue(ImageHandle image) {
            while (images.size() >= capacity) {
                images.pollFirst().close();
            }
            images.addLast(image);
        }

        public synchronized ImageHandle dequeue() {
            return images.pollFirst();
        }
    }
}
