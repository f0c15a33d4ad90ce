/*
 * Inflates view_call_list into this view, attaches callListAdapter to the calllistview_list
 * RecyclerView and exposes the adapter relay's click stream. The adapter field starts without a
 * value: getCallListAdapter throws while it is null, and both the constructor and getItemClicks
 * read it through that getter.
 */
package com.telvafen.syronor.dialer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.telvafen.syronor14.R;

import na.BaseView;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

public final class CallListView extends BaseView {
    public CallListAdapter callListAdapter;

    /**
     * Throws UninitializedPropertyAccessException while the field is null, rather than returning
     * null.
     */
    public final CallListAdapter getCallListAdapter() {
        CallListAdapter adapter = this.callListAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callListAdapter");
            throw null;
        } else {
            return adapter;
        }
    }

    /**
     * Rejects null, so an adapter assigned through this setter is never null.
     */
    public final void setCallListAdapter(CallListAdapter callListAdapter) {
        Intrinsics.checkNotNullParameter(callListAdapter, "<set-?>");
        this.callListAdapter = callListAdapter;
    }

    /** The calls clicked in the list (each row's call), for the dialer to make current. */
    public final io.reactivex.rxjava3.core.Observable<Object> getItemClicks() {
        // Goes through getCallListAdapter, so it throws if no adapter has been set yet.
        return getCallListAdapter().callListClickRelay.getClicks();
    }


    public CallListView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");

        final LayoutInflater inflater = LayoutInflater.from(context);
        final int layout = R.layout.view_call_list;

        // Attaching to this view makes the layout's views children of CallListView, which is where
        // the lookup below searches.
        inflater.inflate(layout, this);

        final int id = R.id.calllistview_list;

        final RecyclerView callListView = (RecyclerView) ViewBindings.findChildViewById(this, id);

        // Fails with the resource name when the layout lacks the list.
        if (callListView == null) {
            final String resourceName = getResources().getResourceName(id);
            final String m = "Missing required view with ID: ".concat(resourceName);
            throw new NullPointerException(m);
        }

        // The adapter must already be assigned when this runs, or getCallListAdapter throws.
        callListView.setAdapter(this.getCallListAdapter());
    }


}
