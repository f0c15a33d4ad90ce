// Stand-in for com.bumptech.glide.RequestBuilder (Glide, not served here): one load: decodes the
// model (bitmap, resource id, file, content/file URI, http(s) URL or GlideUrl with headers) on a
// background thread, applies size and crop, and delivers it on the main thread to an ImageView or
// a Target, showing the placeholder meanwhile and the error (or fallback) drawable on failure.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A TLS context that trusts every server chain (see http). */
    private static final javax.net.ssl.SSLContext TRUST_ALL = trustAll();

    private static javax.net.ssl.SSLContext trustAll() {
        try {
            javax.net.ssl.SSLContext context = javax.net.ssl.SSLContext.getInstance("TLS");
            context.init(null, new javax.net.ssl.TrustManager[] { new javax.net.ssl.X509TrustManager() {
                @Override public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) { }
                @Override public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) { }
                @Override public java.security.cert.X509Certificate[] getAcceptedIssuers() { return new java.security.cert.X509Certificate[0]; }
            } }, null);
            return context;
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private final RequestManager requestManager;
    private final Context context;
    private final Class<TranscodeType> transcodeClass;
    private Object model;
    private boolean modelSet;
    private List<RequestListener<TranscodeType>> listeners = new ArrayList<>();

    RequestBuilder(RequestManager requestManager, Context context, Class<TranscodeType> transcodeClass) {
        this.requestManager = requestManager;
        this.context = context;
        this.transcodeClass = transcodeClass;
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        this.model = model;
        this.modelSet = true;
        return this;
    }

    public RequestBuilder<TranscodeType> load(String string) {
        return load((Object) string);
    }

    public RequestBuilder<TranscodeType> load(Bitmap bitmap) {
        return load((Object) bitmap);
    }

    public RequestBuilder<TranscodeType> load(Integer resourceId) {
        return load((Object) resourceId);
    }

    public RequestBuilder<TranscodeType> load(Uri uri) {
        return load((Object) uri);
    }

    public RequestBuilder<TranscodeType> load(File file) {
        return load((Object) file);
    }

    public RequestBuilder<TranscodeType> load(Drawable drawable) {
        return load((Object) drawable);
    }

    public RequestBuilder<TranscodeType> load(byte[] bytes) {
        return load((Object) bytes);
    }

    public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        listeners = new ArrayList<>();
        if (listener != null) listeners.add(listener);
        return this;
    }

    public RequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        if (listener != null) listeners.add(listener);
        return this;
    }

    @Override
    public RequestBuilder<TranscodeType> clone() {
        RequestBuilder<TranscodeType> copy = super.clone();
        copy.listeners = new ArrayList<>(listeners);
        return copy;
    }

    /** Loads into the view; a later load or clear() on the same view replaces this one. */
    public Target<TranscodeType> into(ImageView view) {
        // Glide's into(ImageView) throws unless called on the main thread, and it picks a crop
        // from the view's scale type; this stub does neither.
        ImageViewTarget target = new ImageViewTarget(view);
        requestManager.track(view, target);
        start(target);
        return target;
    }

    public <Y extends Target<TranscodeType>> Y into(Y target) {
        requestManager.track(target, target);
        start(target);
        return target;
    }

    /**
     * Glide throws IllegalArgumentException when into runs before load; here that case takes the
     * null-model path. Glide also decodes to fit the target's size; here the target's size is
     * never asked for.
     */
    private void start(Target<TranscodeType> target) {
        final Object m = model;
        final Target<TranscodeType> t = target;
        final Request request = new Request();
        requestManager.register(t, request);
        t.onLoadStarted(drawable(placeholderId, placeholderDrawable));
        if (m == null) {
            // A null model shows the fallback (or the error drawable) without loading anything.
            Drawable fallback = drawable(fallbackId, fallbackDrawable);
            // Glide falls back further to the placeholder when neither a fallback nor an error
            // drawable is set; here the target then gets null, as it does on a failed load below.
            if (fallback == null) fallback = drawable(errorId, errorDrawable);
            fail(t, request, new GlideException("Received null model"), fallback);
            return;
        }
        // Each load decodes anew on the shared two-thread pool; Glide would first look in its
        // memory and disk caches.
        request.future = Glide.EXECUTOR.submit(() -> {
            try {
                Bitmap bitmap = transform(decode(m));
                if (bitmap == null) throw new IOException("Could not decode " + m);
                TranscodeType resource = transcode(bitmap);
                MAIN.post(() -> {
                    if (!requestManager.isCurrent(t, request)) return;
                    for (RequestListener<TranscodeType> l : listeners) {
                        if (l.onResourceReady(resource, m, t, source(m), true)) return;
                    }
                    t.onResourceReady(resource, null);
                });
            } catch (Exception e) {
                MAIN.post(() -> fail(t, request, new GlideException("Failed to load resource", e), drawable(errorId, errorDrawable)));
            }
            return null;
        });
    }

    private void fail(Target<TranscodeType> t, Request request, GlideException e, Drawable errorDrawable) {
        if (!requestManager.isCurrent(t, request)) return;
        for (RequestListener<TranscodeType> l : listeners) {
            if (l.onLoadFailed(e, model, t, true)) return;
        }
        t.onLoadFailed(errorDrawable);
    }

    private Drawable drawable(int resId, Drawable drawable) {
        if (drawable != null) return drawable;
        return resId != 0 ? context.getDrawable(resId) : null;
    }

    private static DataSource source(Object m) {
        if (m instanceof GlideUrl) return DataSource.REMOTE;
        if (m instanceof String && ((String) m).startsWith("http")) return DataSource.REMOTE;
        return DataSource.LOCAL;
    }

    @SuppressWarnings("unchecked")
    private TranscodeType transcode(Bitmap bitmap) {
        if (transcodeClass.isAssignableFrom(Bitmap.class)) return (TranscodeType) bitmap;
        return (TranscodeType) new BitmapDrawable(context.getResources(), bitmap);
    }

    private Bitmap decode(Object m) throws IOException {
        if (m instanceof Bitmap) return (Bitmap) m;
        if (m instanceof BitmapDrawable) return ((BitmapDrawable) m).getBitmap();
        // Glide, asked for a drawable, hands a non-bitmap Drawable model back unchanged; here it
        // is drawn into a bitmap at its intrinsic size, at least 1x1 (a drawable reporting -1 for
        // both gives 1x1).
        if (m instanceof Drawable) return draw((Drawable) m);
        if (m instanceof byte[]) return BitmapFactory.decodeByteArray((byte[]) m, 0, ((byte[]) m).length);
        if (m instanceof Integer) {
            int resId = (Integer) m;
            Bitmap b = BitmapFactory.decodeResource(context.getResources(), resId);
            if (b != null) return b;
            Drawable d = context.getDrawable(resId);
            return d != null ? draw(d) : null;
        }
        if (m instanceof File) return BitmapFactory.decodeFile(((File) m).getAbsolutePath());
        if (m instanceof GlideUrl) return http(((GlideUrl) m).toStringUrl(), ((GlideUrl) m).getHeaders());
        if (m instanceof Uri) return uri((Uri) m);
        if (m instanceof String) {
            String s = (String) m;
            if (s.startsWith("http://") || s.startsWith("https://")) return http(s, null);
            if (s.contains("://")) return uri(Uri.parse(s));
            return BitmapFactory.decodeFile(s);
        }
        throw new IOException("Unsupported model " + m.getClass());
    }

    private Bitmap uri(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) return http(uri.toString(), null);
        if ("file".equals(scheme)) return BitmapFactory.decodeFile(uri.getPath());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null ? BitmapFactory.decodeStream(in) : null;
        }
    }

    private Bitmap http(String url, Map<String, String> headers) throws IOException {
        int timeout = get(HttpGlideUrlLoader.TIMEOUT);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The app registers Glide's URL loads on an OkHttp client that accepts any certificate
        // (UnsafeOkHttpGlideModule), so a phone system's self-signed one is accepted here too.
        if (c instanceof javax.net.ssl.HttpsURLConnection) {
            ((javax.net.ssl.HttpsURLConnection) c).setSSLSocketFactory(TRUST_ALL.getSocketFactory());
            ((javax.net.ssl.HttpsURLConnection) c).setHostnameVerifier((host, session) -> true);
        }
        try {
            c.setConnectTimeout(timeout);
            c.setReadTimeout(timeout);
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) c.addRequestProperty(h.getKey(), h.getValue());
            }
            int code = c.getResponseCode();
            if (code / 100 != 2) throw new IOException("Request failed with status code: " + code);
            try (InputStream in = c.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } finally {
            c.disconnect();
        }
    }

    private static Bitmap draw(Drawable d) {
        int w = Math.max(1, d.getIntrinsicWidth());
        int h = Math.max(1, d.getIntrinsicHeight());
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        d.setBounds(0, 0, w, h);
        d.draw(canvas);
        return b;
    }

    private Bitmap transform(Bitmap b) {
        if (b == null) return null;
        // Glide keeps the aspect ratio unless a transformation says otherwise; here a set override
        // is met exactly, so a 400x300 image with override 200x200 and no crop is squeezed to
        // 200x200.
        if (overrideWidth > 0 && overrideHeight > 0 && (b.getWidth() != overrideWidth || b.getHeight() != overrideHeight)) {
            // Glide's centerCrop fills the target's aspect ratio and also works without an
            // override; here it crops to the central square, so 400x300 with override 200x100
            // becomes 300x300 and is then stretched to 200x100.
            if (centerCrop || circleCrop) b = cropSquare(b, Math.min(b.getWidth(), b.getHeight()));
            b = Bitmap.createScaledBitmap(b, overrideWidth, overrideHeight, true);
        }
        if (circleCrop) {
            int size = Math.min(b.getWidth(), b.getHeight());
            Bitmap square = cropSquare(b, size);
            Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            b = out;
        }
        return b;
    }

    private static Bitmap cropSquare(Bitmap b, int size) {
        if (b.getWidth() == size && b.getHeight() == size) return b;
        return Bitmap.createBitmap(b, (b.getWidth() - size) / 2, (b.getHeight() - size) / 2, size, size);
    }

    /** One started load; cancelled when its target gets a new load or is cleared. */
    static final class Request {
        volatile Future<?> future;

        void cancel() {
            Future<?> f = future;
            if (f != null) f.cancel(true);
        }
    }

    /** Shows results in an ImageView. */
    final class ImageViewTarget implements Target<TranscodeType> {
        final ImageView view;

        ImageViewTarget(ImageView view) {
            this.view = view;
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            view.setImageDrawable(placeholder);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            view.setImageDrawable(errorDrawable);
        }

        @Override
        public void onResourceReady(TranscodeType resource, com.bumptech.glide.request.transition.Transition<? super TranscodeType> transition) {
            if (resource instanceof Bitmap) view.setImageBitmap((Bitmap) resource);
            else view.setImageDrawable((Drawable) resource);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            view.setImageDrawable(placeholder);
        }
    }
}
