/*
 * Decodes barcodes from camera preview frames, giving its decoder DecodeHintType.POSSIBLE_FORMATS
 * with the chosen formats. Each frame may be rotated, is cropped to a framing rect cached in k,
 * and is tried on the crop, then on an o8.a_2 built from it. A miss asks the camera for one more
 * frame. A hit is posted to the main thread, where the handler is cleared before delivery, so
 * later frames return early until setResultHandler is called again. setFormats rebuilds the
 * decoder so new formats take effect.
 */
package me.dm7.barcodescanner.zxing;

import ae.a_2;
import ae.f_2;
import ae.h_2;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.widget.w_2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;

import o8.c_2;
import o8.d_2;

public class ZXingScannerView extends a_2 {
    /**
     * Seventeen formats, used whenever formats is null.
     */
    public static final List<BarcodeFormat> SUPPORTED_FORMATS;
    public c_2 decoder;
    public List<BarcodeFormat> formats;
    public ResultHandler resultHandler;

    public interface ResultHandler {
        void handleResult(o8.f_2 result);
    }

    static {
        ArrayList<BarcodeFormat> allFormats = new ArrayList<>();
        SUPPORTED_FORMATS = allFormats;
        allFormats.add(BarcodeFormat.AZTEC);
        allFormats.add(BarcodeFormat.CODABAR);
        allFormats.add(BarcodeFormat.CODE_39);
        allFormats.add(BarcodeFormat.CODE_93);
        allFormats.add(BarcodeFormat.CODE_128);
        allFormats.add(BarcodeFormat.DATA_MATRIX);
        allFormats.add(BarcodeFormat.EAN_8);
        allFormats.add(BarcodeFormat.EAN_13);
        allFormats.add(BarcodeFormat.ITF);
        allFormats.add(BarcodeFormat.MAXICODE);
        allFormats.add(BarcodeFormat.PDF_417);
        allFormats.add(BarcodeFormat.QR_CODE);
        allFormats.add(BarcodeFormat.RSS_14);
        allFormats.add(BarcodeFormat.RSS_EXPANDED);
        allFormats.add(BarcodeFormat.UPC_A);
        allFormats.add(BarcodeFormat.UPC_E);
        allFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
    }

    public ZXingScannerView(Context context) {
        super(context);
        initDecoder();
    }

    /**
     * The crop is computed once and reused from k for later frames. While the view finder has no
     * framing rect or has zero size, nothing is cached and null is returned, so a later frame
     * tries again.
     */
    public d_2 createLuminanceSource(byte[] data, int width, int height) {
        Rect framingRectInPreview;
        synchronized (this) {
            // Scale the view finder's framing rect to preview coordinates once and cache it
            if (this.k == null) {
                Rect framingRect = ((h_2) this.j).getFramingRect();
                int viewFinderWidth = this.j.getWidth();
                int viewFinderHeight = this.j.getHeight();
                if (framingRect == null || viewFinderWidth == 0 || viewFinderHeight == 0) {
                    return null;
                }
                Rect rect = new Rect(framingRect);
                // Only the dimensions where the preview is smaller than the view finder are
                // scaled, and each value is multiplied before it is divided. For example, left 100
                // and right 500 in a 1000-wide finder become 64 and 320 for a 640-wide preview.
                if (width < viewFinderWidth) {
                    rect.left = rect.left * width / viewFinderWidth;
                    rect.right = rect.right * width / viewFinderWidth;
                }
                if (height < viewFinderHeight) {
                    rect.top = rect.top * height / viewFinderHeight;
                    rect.bottom = rect.bottom * height / viewFinderHeight;
                }
                this.k = rect;
            }
            framingRectInPreview = this.k;
        }
        if (framingRectInPreview == null) {
            return null;
        }
        // Any exception while the cropped source is built yields null, which onPreviewFrame treats
        // as a miss.
        try {
            return new d_2(data, width, height, framingRectInPreview.left, framingRectInPreview.top, framingRectInPreview.width(), framingRectInPreview.height(), false);
        } catch (Exception unused) {
            return null;
        }
    }

    public final void initDecoder() {
        // A new decoder is built on each call, so the current getFormats result is its only format
        // hint.
        EnumMap enumMap = new EnumMap(DecodeHintType.class);
        enumMap.put(DecodeHintType.POSSIBLE_FORMATS, getFormats());
        c_2 reader = new c_2();
        this.decoder = reader;
        reader.d(enumMap);
    }

    public Collection<BarcodeFormat> getFormats() {
        List<BarcodeFormat> list = this.formats;
        return list == null ? SUPPORTED_FORMATS : list;
    }

    @Override // android.hardware.Camera.PreviewCallback
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Without a handler the frame is dropped, and the preview callback is not set again.
        if (this.resultHandler == null) {
            return;
        }
        try {
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            int width = previewSize.width;
            int height = previewSize.height;
            if (f_2.a(getContext()) == 1) {
                int rotationCount = getRotationCount();
                // An odd rotation count swaps the reported size so it matches the rotated bytes;
                // counts 0 and 2 leave both the size and the data unchanged.
                if (rotationCount == 1 || rotationCount == 3) {
                    int tmp = width;
                    width = height;
                    height = tmp;
                }
                // Rotate the frame by quarter turns when the rotation count is odd
                Camera.Size previewSize2 = camera.getParameters().getPreviewSize();
                int frameWidth = previewSize2.width;
                int frameHeight = previewSize2.height;
                int rotations = getRotationCount();
                if (rotations == 1 || rotations == 3) {
                    byte[] rotated = data;
                    for (int turn = 0; turn < rotations; turn++) {
                        byte[] next = new byte[rotated.length];
                        for (int y = 0; y < frameHeight; y++) {
                            for (int x = 0; x < frameWidth; x++) {
                                // Each pass turns the frame a quarter turn clockwise: pixel (x, y)
                                // of a w by h frame goes to column h-1-y of row x in an h by w
                                // frame, so in a 3 by 2 frame (0, 0) moves to index 1. Only the
                                // first w times h bytes are copied, and any later bytes of the new
                                // array stay zero.
                                next[x * frameHeight + frameHeight - y - 1] = rotated[y * frameWidth + x];
                            }
                        }
                        rotated = next;
                        int tmp = frameHeight;
                        frameHeight = frameWidth;
                        frameWidth = tmp;
                    }
                    data = rotated;
                }
            }
            d_2 source = createLuminanceSource(data, width, height);
            o8.f_2 result = null;
            if (source != null) {
                w_2 bitmap = new w_2(new s8.f_2(source));
                // Reader, index and null-pointer failures leave result null. Any other throwable
                // runs decoder.a() and is rethrown, and a() also runs after each attempt.
                try {
                    if (this.decoder.b == null) {
                        this.decoder.d(null);
                    }
                    result = this.decoder.c(bitmap);
                } catch (ReaderException | ArrayIndexOutOfBoundsException | NullPointerException unused) {
                } catch (Throwable th) {
                    this.decoder.a();
                    throw th;
                }
                this.decoder.a();
                if (result == null) {
                    // Second attempt with a source derived from the first one
                    o8.a_2 fallbackSource = new o8.a_2(source);
                    // This second try runs only when the first found nothing and catches only
                    // NotFoundException; other runtime failures reach the outer catch and are
                    // logged.
                    w_2 fallbackBitmap = new w_2(new s8.f_2(fallbackSource));
                    try {
                        if (this.decoder.b == null) {
                            this.decoder.d(null);
                        }
                        result = this.decoder.c(fallbackBitmap);
                    } catch (NotFoundException unused2) {
                    } catch (Throwable th2) {
                        this.decoder.a();
                        throw th2;
                    }
                    this.decoder.a();
                }
            }
            if (result == null) {
                // Asks the camera for exactly one more frame, which keeps scanning going after a
                // miss.
                camera.setOneShotPreviewCallback(this);
            } else {
                final o8.f_2 scanResult = result;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        ZXingScannerView zXingScannerView = ZXingScannerView.this;
                        // The handler is read and cleared on the main thread before it is called.
                        // A handler set from inside handleResult is therefore kept, and frames
                        // that arrive in the meantime return early.
                        ResultHandler resultHandler = zXingScannerView.resultHandler;
                        zXingScannerView.resultHandler = null;
                        ae.d_2 preview = zXingScannerView.i;
                        if (preview != null) {
                            preview.e();
                        }
                        if (resultHandler != null) {
                            resultHandler.handleResult(scanResult);
                        }
                    }
                });
            }
        } catch (RuntimeException e) {
            // Runtime failures, including those from reading camera parameters, are logged and the
            // frame is given up without setting the preview callback again.
            Log.e("ZXingScannerView", e.toString(), e);
        }
    }

    public void setFormats(List<BarcodeFormat> list) {
        this.formats = list;
        initDecoder();
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }
}
