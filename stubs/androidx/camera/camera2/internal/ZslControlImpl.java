// Stand-in for androidx.camera.camera2.internal.ZslControlImpl (CameraX, served only from Google's
// repository): keeps the newest camera images for zero-shutter-lag
// capture in a small ring buffer that closes the oldest image when full.
package androidx.camera.camera2.internal;

import androidx.camera.core.ImageProxy;

import java.util.ArrayDeque;

public class ZslControlImpl {
    public final ImageRingBuffer imageRingBuffer = new ImageRingBuffer(3);

    public static final class ImageRingBuffer {
        private final int capacity;
        private final ArrayDeque<ImageProxy> images = new ArrayDeque<>();

        public ImageRingBuffer(int capacity) {
            this.capacity = capacity;
        }

        public synchronized void enqueue(ImageProxy image) {
            while (images.size() >= capacity) {
                images.pollFirst().close();
            }
            images.addLast(image);
        }

        public synchronized ImageProxy dequeue() {
            return images.pollFirst();
        }
    }
}
