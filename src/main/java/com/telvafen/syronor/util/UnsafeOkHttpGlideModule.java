package com.telvafen.syronor.util;

import a9.b0_2;

import android.content.Context;

import com.bumptech.glide.h_2;

import java.io.InputStream;

import o3.f_2;

public final class UnsafeOkHttpGlideModule extends y3.a_2 {
    @Override
    public void b(Context context, com.bumptech.glide.c_2 glide, h_2 registry) {
        // Route Glide's URL loads through the OkHttp client built by b0_2
        registry.i(f_2.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.b_2.a_2(b0_2.c.a(null)));
    }
}
