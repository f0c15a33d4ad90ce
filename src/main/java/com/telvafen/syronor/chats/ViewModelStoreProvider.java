/*
 * Produces a ViewModelStore on demand: each invoke calls ownerProducer, casts its result to
 * ViewModelStoreOwner and returns that owner's store.
 */
package com.telvafen.syronor.chats;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    @Override
    public Object invoke() {
        // A producer that returns anything other than a ViewModelStoreOwner fails here with
        // ClassCastException; a null store fails the check on the next line.
        final ViewModelStore vms = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(vms, "ownerProducer().viewModelStore");
        return (vms);
    }

    public ViewModelStoreProvider(final Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

}
