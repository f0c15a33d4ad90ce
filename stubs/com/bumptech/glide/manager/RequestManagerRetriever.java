// Stand-in for com.bumptech.glide.manager.RequestManagerRetriever (Glide, not served here): hands out
// the RequestManager for a context.
package com.bumptech.glide.manager;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class RequestManagerRetriever {
    public RequestManagerRetriever() {
    }

    public RequestManager get(Context context) {
        return Glide.with(context);
    }

    public RequestManager get(View view) {
        return Glide.with(view);
    }
}
