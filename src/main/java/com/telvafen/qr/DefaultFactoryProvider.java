/*
 * Kotlin zero-argument function that returns the given activity's default view-model factory each
 * time it is invoked. The scanner activity passes it to its lazy view-model lookup as the factory
 * supplier.
 */
package com.telvafen.qr;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    public DefaultFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}
