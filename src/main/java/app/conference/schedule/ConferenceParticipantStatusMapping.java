/*
 * Builds, once at class load, a public table indexed by ConferenceParticipantStatus ordinal that
 * gives each status a small case number for switch statements to branch on.
 */
package app.conference.schedule;

import com.telvafen.myphone.proto.ConferenceParticipantStatus;

public abstract class ConferenceParticipantStatusMapping {
    public static final int[] $SwitchMap$com$tcx$myphone$proto$ConferenceParticipantStatus;

    static {
        // Table from enum ordinal to switch case index.
        int[] mapping = new int[ConferenceParticipantStatus.values().length];
        try {
            // Ordinals 5 and 6 get cases 1 and 2, and ordinals 0 to 4 get cases 3 to 7; any other
            // slot keeps 0.
            mapping[5] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[6] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[3] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[4] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tcx$myphone$proto$ConferenceParticipantStatus = mapping;
    }
}
