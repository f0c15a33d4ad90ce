// Stand-in for androidx.camera.core.ImageAnalysis (AndroidX CameraX, served only from Google's
// repository): hands camera frames to an analyzer on its executor; with KEEP_ONLY_LATEST a frame
// that arrives while the analyzer is busy is dropped.
package androidx.camera.core;

import android.media.Image;
import android.util.Size;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hands each delivered camera frame to the analyzer's executor wrapped in a FrameProxy, and
 * closing that proxy frees the busy flag that gates later frames.
 */
public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private final int backpressureStrategy;
    private Executor executor;
    private Analyzer analyzer;
    private final AtomicBoolean busy = new AtomicBoolean();

    ImageAnalysis(Size targetResolution, int backpressureStrategy) {
        super(targetResolution);
        this.backpressureStrategy = backpressureStrategy;
    }

    public int getBackpressureStrategy() {
        return backpressureStrategy;
    }

    public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public synchronized void clearAnalyzer() {
        this.executor = null;
        this.analyzer = null;
    }

    /** Called by the camera for each frame; the frame is closed when the analyzer closes its proxy. */
    public void deliver(Image image, int rotationDegrees) {
        Executor e;
        Analyzer a;
        synchronized (this) {
            e = executor;
            a = analyzer;
        }
        // Under KEEP_ONLY_LATEST, a frame that arrives while the previous proxy is still open is
        // closed and dropped. CameraX instead holds the newest such frame and delivers it once the
        // analyzer closes the current one.
        if (a == null || (backpressureStrategy == STRATEGY_KEEP_ONLY_LATEST && !busy.compareAndSet(false, true))) {
            image.close();
            return;
        }
        // Other strategies never wait: every frame is dispatched at once. CameraX's BLOCK_PRODUCER
        // instead stalls the camera once its image queue is full.
        if (backpressureStrategy != STRATEGY_KEEP_ONLY_LATEST) busy.set(true);
        ImageProxy proxy = new FrameProxy(image, rotationDegrees);
        e.execute(() -> a.analyze(proxy));
    }

    private final class FrameProxy implements ImageProxy {
        private final Image image;
        private final ImageInfo info;
        private boolean closed;

        FrameProxy(Image image, int rotationDegrees) {
            this.image = image;
            long timestamp = image.getTimestamp();
            this.info = new ImageInfo() {
                @Override
                public long getTimestamp() {
                    return timestamp;
                }

                @Override
                public int getRotationDegrees() {
                    return rotationDegrees;
                }
            };
        }

        @Override
        public synchronized void close() {
            if (closed) return;
            closed = true;
            image.close();
            busy.set(false);
        }

        @Override
        public int getFormat() {
            return image.getFormat();
        }

        @Override
        public int getWidth() {
            return image.getWidth();
        }

        @Override
        public int getHeight() {
            return image.getHeight();
        }

        @Override
        public PlaneProxy[] getPlanes() {
            Image.Plane[] planes = image.getPlanes();
            PlaneProxy[] out = new PlaneProxy[planes.length];
            for (int i = 0; i < planes.length; i++) {
                Image.Plane p = planes[i];
                out[i] = new PlaneProxy() {
                    @Override
                    public int getRowStride() {
                        return p.getRowStride();
                    }

                    @Override
                    public int getPixelStride() {
                        return p.getPixelStride();
                    }

                    @Override
                    public ByteBuffer getBuffer() {
                        return p.getBuffer();
                    }
                };
            }
            return out;
        }

        @Override
        public ImageInfo getImageInfo() {
            return info;
        }

        @Override
        public Image getImage() {
            return image;
        }
    }

    public static final class Builder {
        private Size targetResolution;
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setTargetResolution(Size size) {
            this.targetResolution = size;
            return this;
        }

        public Builder setBackpressureStrategy(int strategy) {
            this.backpressureStrategy = strategy;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(targetResolution, backpressureStrategy);
        }
    }
}
