/*
 * Handles clicks on one schedule list row, choosing by mode between deleting that schedule and
 * opening it. Both paths reach the ScheduleListFragment through the view holder's listener field
 * and describe the row by its ScheduleIdentity.
 */
package app.conference.schedule;

import android.view.View;

import app.dispatch4.ErrorDialogs;
import app.util.ScheduleDeletion;
import collections.ArrayAsCollection;
import com.telvafen.syronor.conference.IScheduleListPresenter.DeleteScheduleRequest;
import com.telvafen.syronor.conference.ScheduleIdentity;
import com.telvafen.syronor.conference.ScheduleListFragment;

import java.util.ArrayList;

public final class ScheduleListClickListener implements View.OnClickListener {
    public final int mode;
    public final ScheduleListViewHolder presenter;
    public final ScheduleItemData item;

    public ScheduleListClickListener(ScheduleListViewHolder viewHolder, ScheduleItemData item, int mode) {
        this.mode = mode;
        this.presenter = viewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch(this.mode) {
          case 0: {
                // A single-element request array is wrapped and copied into an ArrayList so
                // ScheduleDeletion.delete receives a list.
                DeleteScheduleRequest[] requests = new DeleteScheduleRequest[1];
                ScheduleListFragment fragment = this.presenter.listener;
                requests[0] = new DeleteScheduleRequest(this.item.getType(), this.item.getScheduleIdentity());
                ScheduleDeletion.delete(fragment, new ArrayList<>(new ArrayAsCollection(requests, true)));
                break;
            }
          default: {
                ScheduleListFragment fragment = this.presenter.listener;
                ScheduleIdentity identity = this.item.getScheduleIdentity();
                // Opens the schedule with its id and pin and an empty numbers array; a null pin
                // from the identity makes the constructor throw IllegalArgumentException.
                ActionScheduleListToScheduleArgs directions = new ActionScheduleListToScheduleArgs(identity.getScheduleId(), identity.getPin(), new String[0]);
                // The controller comes from NavHostFragment.findNavController for the fragment,
                // and ErrorDialogs.navigate gets null as its third argument.
                ErrorDialogs.navigate(androidx.navigation.fragment.NavHostFragment.findNavController(fragment), directions, null);
                break;
            }
        }
    }
}
