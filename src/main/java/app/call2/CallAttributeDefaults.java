/*
 * Builds two shared ConferenceInfo constants once, at class load. Both carry an empty schedule
 * identity, and ALTERNATE differs from DEFAULT only in its first flag, which is true.
 */
package app.call2;

import com.telvafen.syronor.conference.ScheduleIdentity;

public abstract class CallAttributeDefaults {
  public static final ConferenceInfo DEFAULT;
  public static final ConferenceInfo ALTERNATE;

  static {
    ScheduleIdentity identity = ScheduleIdentity.Empty;
    DEFAULT = new ConferenceInfo(false, false, 0, identity);
    ScheduleIdentity identity2 = ScheduleIdentity.Empty;
    ALTERNATE = new ConferenceInfo(true, false, 0, identity2);
  }
}
