/*
 * Backs a RecyclerView with one row per ResolvedCall. Each row shows the caller's name, or the
 * number when the name is blank, plus a state text chosen from the call state. The row whose call
 * is the same object as activeCall gets the selected background and no click listener, and every
 * other row gets a CallSelectListener. The recovering flag, the list and activeCall are public and
 * are read at bind time, so a change shows on a row once that row is bound again.
 */
package com.telvafen.syronor.dialer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telvafen.syronor14.R;
import com.telvafen.telephony.Call;

import ea.CallSelectListener;

import java.util.ArrayList;
import java.util.List;

import na.CallListClickRelay;

import androidx.viewbinding.ViewBindings;

import sa.ResolvedCall;

import kotlin.jvm.internal.Intrinsics;

import td.StringUtils;

import kb.ItemCallBinding;

public final class CallListAdapter extends RecyclerView.Adapter {
    /**
     * CallListView.getItemClicks returns this relay's click stream.
     */
    public final CallListClickRelay callListClickRelay;

    /**
     * While true, every row shows the recovering text instead of its call state.
     */
    public boolean recovering;

    /**
     * Starts as an empty list, so the adapter reports zero items until the list is replaced or
     * filled.
     */
    public List<ResolvedCall> resolvedCalls;

    /**
     * Compared with each row's call by reference, not by equals.
     */
    public Call activeCall;

    /** The calls the user tapped in the list, as the call list's click step passes them on. */
    public final com.jakewharton.rxrelay3.PublishRelay<app.calls.CallRef> itemClicksSubject =
            com.jakewharton.rxrelay3.PublishRelay.create();

    @Override
    public int getItemCount() {
        return this.resolvedCalls.size();
    }

    /**
     * Holds the row's name and state text views, taken from an ItemCallBinding whose root must be
     * a ConstraintLayout.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public TextView stateView;

        public ViewHolder(final ItemCallBinding itemCallBinding) {
            super((ConstraintLayout) itemCallBinding.rootView);

            final TextView calllistviewItemText =
                (TextView) itemCallBinding.calllistviewItemText;
            Intrinsics.checkNotNullExpressionValue(calllistviewItemText, "binding.calllistviewItemText");
            this.textView = calllistviewItemText;

            final TextView calllistviewItemState =
                (TextView) itemCallBinding.calllistviewItemState;
            Intrinsics.checkNotNullExpressionValue(calllistviewItemState,
                "binding.calllistviewItemState");
            this.stateView = calllistviewItemState;
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");

        final ViewHolder holder = (ViewHolder) viewHolder;

        // position must be within resolvedCalls, and the element must be non-null, which the check
        // below enforces.
        final ResolvedCall resolvedCall = this.resolvedCalls.get(position);

        final Call activeCall = this.activeCall;

        Intrinsics.checkNotNullParameter(resolvedCall, "resolvedCall");
        final TextView textView2 = holder.textView;
        final String name = resolvedCall.caller.name;
        // When StringUtils.isBlank reports the name blank, the caller's number is shown instead.
        textView2.setText(StringUtils.isBlank(name) ? resolvedCall.caller.number : name);

        final TextView stateView = holder.stateView;

        final int stateStringId = getStateTextRes(resolvedCall.call.getState());

        stateView.setText(stateStringId);

        final View root = holder.itemView;

        // Because this is an identity comparison, a different Call object that describes the same
        // call still gets the unselected background.
        final int background = resolvedCall.call == activeCall ? R.drawable.tab_bg_selected
            : R.drawable.tab_bg_unselected;

        root.setBackgroundResource(background);

        // Only inactive rows get a click listener. A recycled holder that had one before has it
        // cleared here.
        if (resolvedCall.call != activeCall) {
            holder.itemView.setOnClickListener(new CallSelectListener(this, resolvedCall));
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * viewType is ignored, because every row is built from the item_call layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        final Context context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View item = inflater.inflate(R.layout.item_call, parent, false);
        // id is reassigned before the second lookup, so the exception below names whichever view
        // was missing: the state view if the first lookup failed, the text view if the second did.
        int id = R.id.calllistview_item_state;
        final TextView calllistviewItemState = (TextView) ViewBindings.findChildViewById(item, id);
        if (calllistviewItemState != null) {
            id = R.id.calllistview_item_text;
            final TextView calllistListItemText = (TextView) ViewBindings.findChildViewById(item, id);
            if (calllistListItemText != null) {
                // The inflated root must be a ConstraintLayout.
                final ConstraintLayout constraintLayout = (ConstraintLayout) item;
                return new ViewHolder(new ItemCallBinding(constraintLayout,
                    calllistviewItemState, calllistListItemText));
            }
        }

        final String resourceName = item.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Recovering overrides every state. Otherwise the result follows the CallState declaration
     * order: ordinal 3 gives status_established, while ordinal 2 and any ordinal above 5 give the
     * empty string. Reordering the CallState constants therefore changes the text that is shown.
     */
    private int getStateTextRes(final com.telvafen.telephony.CallInterface.CallState state) {
        Intrinsics.checkNotNullParameter(state, "state");

        if (this.recovering) {
            return R.string.dialer_call_state_recovering;
        }
        switch (state.ordinal()) {
            case 0:
                return R.string.status_ringing;
            case 1:
                return R.string.status_dialing;
            case 3:
                return R.string.status_established;
            case 4:
                return R.string.status_hold;
            case 5:
                return R.string.status_held;
            default:
                return R.string.empty;
        }
    }

    public CallListAdapter(final CallListClickRelay callListClickRelay) {
        super();
        // Rejects a null relay before any field is set.
        Intrinsics.checkNotNullParameter(callListClickRelay, "callListClickRelay");

        this.callListClickRelay = callListClickRelay;
        // Filled with a new empty list so that getItemCount works before any calls are supplied.
        this.resolvedCalls = new ArrayList<>();
    }

}
