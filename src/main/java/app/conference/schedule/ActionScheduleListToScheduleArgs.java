/*
 * Carries the arguments for one navigation action from the schedule list to a schedule screen. The
 * constructor fills a key-to-value map, getArguments copies it into an Android Bundle, and the
 * getters, equals, hashCode and toString all read that same map. The action id is one fixed
 * constant shared by getActionId, hashCode and toString.
 */
package app.conference.schedule;

import android.os.Bundle;

import java.util.Arrays;
import java.util.HashMap;
import androidx.navigation.NavDirections;

public final class ActionScheduleListToScheduleArgs implements NavDirections {
    /**
     * Keyed by argument name; the constructor never puts conferenceStateId, so that key is absent
     * unless added directly to this public map.
     */
    public final HashMap values;

    public ActionScheduleListToScheduleArgs(int scheduleId, String pin, String[] numbers) {
        super();
        this.values = new HashMap();
        this.values.put("scheduleId", Integer.valueOf(scheduleId));
        String message = "Argument \"pin\" is marked as non-null but was passed a null value.";
        // pin is the only checked argument; numbers may be null and is stored as given.
        if(pin == null) {
            throw new IllegalArgumentException(message);
        }

        this.values.put("pin", pin);
        this.values.put("numbers", numbers);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if(this.values.containsKey("scheduleId")) {
            bundle.putInt("scheduleId", ((Integer)this.values.get("scheduleId")).intValue());
        }

        if(this.values.containsKey("pin")) {
            bundle.putString("pin", ((String)this.values.get("pin")));
        }

        if(this.values.containsKey("numbers")) {
            bundle.putStringArray("numbers", ((String[])this.values.get("numbers")));
        }

        // A missing conferenceStateId is written as 0, so the receiver always finds the key.
        if(this.values.containsKey("conferenceStateId")) {
            bundle.putInt("conferenceStateId", ((Integer)this.values.get("conferenceStateId")).intValue());
        }
        else {
            bundle.putInt("conferenceStateId", 0);
        }

        return bundle;
    }

    @Override
    public int getActionId() {
        // Fixed action id; hashCode and toString repeat this same literal.
        return 2131361892;
    }

    public int getConferenceStateId() {
        // Returns 0 while conferenceStateId is unset, matching the value written to the bundle.
        Object conferenceStateId = this.values.get("conferenceStateId");
        return conferenceStateId == null ? 0 : ((Integer)conferenceStateId).intValue();
    }

    public String[] getNumbers() {
        return ((String[])this.values.get("numbers"));
    }

    public String getPin() {
        return (String)this.values.get("pin");
    }

    public int getScheduleId() {
        return ((Integer)this.values.get("scheduleId")).intValue();
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        // Requires the exact same class, then compares each key's presence and its value in turn.
        if(o != null && ActionScheduleListToScheduleArgs.class == o.getClass()) {
            ActionScheduleListToScheduleArgs other = (ActionScheduleListToScheduleArgs)o;
            // Arrays are compared by content, so two equal-content number arrays match.
            return this.values.containsKey("scheduleId") != other.values.containsKey("scheduleId") || this.getScheduleId() != other.getScheduleId() ? false : this.values.containsKey("pin") == other.values.containsKey("pin") && (this.getPin() == null ? other.getPin() == null : this.getPin().equals(other.getPin())) && this.values.containsKey("numbers") == other.values.containsKey("numbers") && Arrays.equals(this.getNumbers(), other.getNumbers()) && this.values.containsKey("conferenceStateId") == other.values.containsKey("conferenceStateId") && this.getConferenceStateId() == other.getConferenceStateId();
        }

        return false;
    }

    @Override
    public int hashCode() {
        int numbersHash = 0;
        int actionId = 2131361892;
        // A 31-based polynomial over scheduleId, pin, numbers, conferenceStateId and the action
        // id. For example, scheduleId 1 with null pin, null numbers and state 0 gives 992, then
        // 29552672 before the id is added, and 29552672 + 2131361892 wraps past Integer.MAX_VALUE
        // to -2134052732.
        int hash = (this.getScheduleId() + 31) * 31 + (this.getPin() == null ? 0 : this.getPin().hashCode());
        if(this.getNumbers() != null) {
            // Content-based array hash, matching the content comparison in equals.
            numbersHash = Arrays.hashCode(this.getNumbers());
        }

        return ((hash * 31 + numbersHash) * 31 + this.getConferenceStateId()) * 31 + actionId;
    }

    @Override
    public String toString() {
        // numbers is concatenated as the array object itself, so its default identity string
        // appears rather than its elements.
        return "ActionScheduleListFragmentToScheduleFragment(actionId=" + 2131361892 + "){scheduleId=" + this.getScheduleId() + ", pin=" + this.getPin() + ", numbers=" + this.getNumbers() + ", conferenceStateId=" + this.getConferenceStateId() + "}";
    }
}
