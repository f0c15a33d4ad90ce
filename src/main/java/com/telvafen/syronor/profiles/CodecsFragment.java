/*
 * Fragment that inflates the codecs layout and reads its navigation arguments. It holds an
 * optional view cache that is emptied both when the view is destroyed and when clearViewCache is
 * called.
 */
package com.telvafen.syronor.profiles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import core.phone.app.BaseFragment;
import core.phone.app.profiles.CodecsFragmentArgs;
import core.text.outline.helper.StringHelpers;

import com.telvafen.syronor14.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class CodecsFragment extends BaseFragment {
    
    public HashMap viewCache;
    public static final String TAG = StringHelpers.checkedConcat("Codecs", "suffix", "VoiceApp.", "Codecs");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.codecs, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field starts null and nothing here assigns it, so the clear is guarded by a null
        // check.
        HashMap cache = this.viewCache;
        if (cache != null)
        {
            // Only the entries are dropped; the map instance is kept for reuse.
            cache.clear();
        }

    }
    
    @Override
    public void onStart() {

        super.onStart();
        Intrinsics.throwUninitializedPropertyAccessException("profileRegistry");
        throw null;
    }
   

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments bundle was set on the
        // fragment.
        CodecsFragmentArgs.fromBundle(this.requireArguments());
        Intrinsics.throwUninitializedPropertyAccessException("profileRegistry");
        throw null;
    }

    @Override
    public void clearViewCache()
    {
        // Does the same clearing as onDestroyView.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }
}
