/*
 * Wraps a fragment in a zero-argument function that returns that fragment on every invoke;
 * CreateSMSFragment hands it to ViewModelStoreProvider, so the view model store comes from that
 * fragment.
 */
package com.telvafen.syronor.chats;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return (fragment);
    }

    public FragmentOwnerProvider(final Fragment fragment) {
        // Arity 0 matches Function0.
        super(0);
        this.fragment = fragment;
    }

}
