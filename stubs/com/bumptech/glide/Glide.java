// Stand-in for com.bumptech.glide.Glide (Glide, not served here): the entry point; with(...) gives a
// RequestManager that loads images in the simplest way (see RequestBuilder).
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Glide {
    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "glide-source");
        t.setDaemon(true);
        return t;
    });
    private static Glide glide;

    private final Context context;
    private final RequestManagerRetriever retriever = new RequestManagerRetriever();

    private Glide(Context context) {
        this.context = context;
    }

    public static synchronized Glide get(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Glide builds its instance once; here a different application context rebuilds it.
        if (glide == null || glide.context != app) glide = new Glide(app);
        return glide;
    }

    public Context getContext() {
        return context;
    }

    public RequestManagerRetriever getRequestManagerRetriever() {
        return retriever;
    }

    /**
     * Glide reuses a lifecycle-bound manager per context; each call here makes a new one.
     */
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return new RequestManager(fragment.requireContext());
    }

    public static RequestManager with(View view) {
        return new RequestManager(view.getContext());
    }
}
