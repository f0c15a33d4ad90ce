/*
 * Static helpers that sit between the phone-system protocol messages and the app's screens.
 * Date-time values are turned into Calendar objects and formatted for display. Forwarding-profile
 * fields and destinations are read and written through small enum selectors. Contacts, group
 * members, call-history parties and chat messages are reduced to display names, numbers and
 * conversation keys. Most date formatting passes through _convertDateTime, which reuses two shared
 * Calendar instances, so a returned Calendar must be read before the next conversion. Chat keys
 * join an extension number and an optional bridge number, and multi-party keys are colon-joined
 * lists from which the own number is removed.
 */
package com.telvafen.myphone;

import android.content.Context;
import android.util.Base64;

import com.telvafen.syronor.App;
import com.telvafen.syronor.Biz;
import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;
import com.telvafen.syronor.util.ResourceUtils;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;
import com.telvafen.vce.Line;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import com.telvafen.myphone.proto.ActionType;
import com.telvafen.myphone.proto.AvailableFPType;
import com.telvafen.myphone.proto.AwayFPType;
import com.telvafen.myphone.proto.CallHistoryParty;
import com.telvafen.myphone.proto.ChatMessage;
import com.telvafen.myphone.proto.ChatRecipientOrBuilder;
import com.telvafen.myphone.proto.Contact;
import com.telvafen.myphone.proto.ContactType;
import com.telvafen.myphone.proto.DateTime;
import com.telvafen.myphone.proto.DnType;
import com.telvafen.myphone.proto.ExtensionInfo;
import com.telvafen.myphone.proto.ForwardDestination;
import com.telvafen.myphone.proto.ForwardingProfile;
import com.telvafen.myphone.proto.GroupMember;
import com.telvafen.myphone.proto.Groups;
import com.telvafen.myphone.proto.MyExtensionInfo;

/**
 * Holds only static members and constants; it keeps no per-instance state.
 */
@SuppressWarnings("WeakerAccess")
public class MessageHelpers
{
    /**
     * Matched case-insensitively against ForwardingProfile names; it is also entry 0 of
     * FWD_PROFILE_NAMES.
     */
    public static final String FWD_PREDEFINED_AVAILABLE_PROFILE = "Available";

    /**
     * Indices into FWD_PROFILE_NAMES, so the order of the array must match these values; for
     * example FWD_PROFILE_OOO = 2 selects "Out of Office".
     */
    public static final int FWD_PROFILE_AVAILABLE = 0;
    public static final int FWD_PROFILE_AWAY = 1;
    public static final int FWD_PROFILE_OOO = 2;
    public static final int FWD_PROFILE_CUSTOM1 = 3;
    public static final int FWD_PROFILE_CUSTOM2 = 4;

    /**
     * Built-in profile names compared, ignoring case, by the isFwdProfile* checks below.
     */
    public static final String[] FWD_PROFILE_NAMES =
            { FWD_PREDEFINED_AVAILABLE_PROFILE, "Away", "Out of Office", "Custom 1", "Custom 2" };

    public static final String CALLER_ID_MAKE_CALL = "MakeCall";

    /**
     * Filled once when the class loads, with the same length and index order as FWD_PROFILE_NAMES,
     * so FWD_PROFILE_NAMES_LOWER[FWD_PROFILE_AWAY] is "away".
     */
    public static final String[] FWD_PROFILE_NAMES_LOWER;
    static
    {
        FWD_PROFILE_NAMES_LOWER = new String[FWD_PROFILE_NAMES.length];
        for (int i = 0; i < FWD_PROFILE_NAMES.length; ++i)
            FWD_PROFILE_NAMES_LOWER[i] = FWD_PROFILE_NAMES[i].toLowerCase();
    }

    /**
     * Marks a chat participant key whose remainder is base64 text, which
     * convertSipChatParticipantKey decodes.
     */
    public static final String CHAT_SIP_PARTICIPANT_PREFIX = "__SIP__";
    /**
     * Joins participants in a multi-party chat key; removeChatParticipant splits on it.
     */
    public static final String CHAT_PARTICIPANT_SEPARATOR = ":";
    /**
     * Joins an extension number and a bridge number in calcChatMessageKey; for example "101" with
     * bridge "500" becomes "101@500".
     */
    public static final String CHAT_BRIDGE_SEPARATOR = "@";

    /**
     * Negative marker ids for contacts built in code; makeContactFromGroupMember uses a third
     * value, -1.
     */
    public static final int CONTACT_FROM_EXTENSION_ID = -3;
    public static final int FABRICATED_CONTACT_ID = -2;

    private static final String TAG = Global.tag("MessageHelpers");

    /**
     * True when the update carries any of the four profile-related fields, whatever their values;
     * an update that sets only other fields returns false.
     */
    public static boolean IsProfileInfoChanged(MyExtensionInfo myInfo)
    {
        return
            myInfo.hasMyProfiles() ||
            myInfo.hasCurrentProfile() ||
            myInfo.hasHasCurrentProfileOverride() ||
            myInfo.hasCurrentProfileOverride();
    }

    /**
     * Calendar months run from 0 while DateTime months run from 1, hence the +1: January is MONTH
     * 0 and becomes month 1. Fields are read in the calendar's own time zone, with no conversion.
     */
    public static DateTime convertCalendarToMyphoneDateTime(Calendar cal)
    {
        return DateTime.newBuilder()
            .setYear(cal.get(Calendar.YEAR))
            .setMonth(cal.get(Calendar.MONTH) + 1)
            .setDay(cal.get(Calendar.DAY_OF_MONTH))
            .setHour(cal.get(Calendar.HOUR_OF_DAY))
            .setMinute(cal.get(Calendar.MINUTE))
            .setSecond(cal.get(Calendar.SECOND))
            .build();
    }

    /**
     * Expects a compact string with at least 14 digits laid out as year (4), month, day, hour,
     * minute and second (2 each); extra characters are ignored. The month is kept 1-based as
     * written. A null, short or non-numeric input throws inside the try and ends in a null result.
     */
    public static DateTime convertSimpleStringToMyphoneDateTime(String str)
    {
        try
        {
            int year = Integer.parseInt(str.substring(0, 4));
            int month = Integer.parseInt(str.substring(4, 6));
            int day = Integer.parseInt(str.substring(6, 8));
            int hour = Integer.parseInt(str.substring(8, 10));
            int minute = Integer.parseInt(str.substring(10, 12));
            int second = Integer.parseInt(str.substring(12, 14));

            return DateTime.newBuilder()
                .setYear(year)
                .setMonth(month)
                .setDay(day)
                .setHour(hour)
                .setMinute(minute)
                .setSecond(second)
                .build();
        }
        catch (Exception ignored) {}

        return null;
    }

    // compares only the date part, ignoring the time of day
    public static int compareDate(DateTime dt1, DateTime dt2)
    {
        // The result is the first nonzero difference in year, month and day, so with the same
        // year, months 3 and 5 give -2; neither argument may be null.
        int diff;
        if ((diff = (dt1.getYear() - dt2.getYear())) != 0)
            return diff;
        if ((diff = (dt1.getMonth() - dt2.getMonth())) != 0)
            return diff;
        if ((diff = (dt1.getDay() - dt2.getDay())) != 0)
            return diff;
        return 0;
    }

    public static int compareDateTime(DateTime dt1, DateTime dt2)
    {
        // A null first argument sorts before everything, so two nulls give -1 because dt1 is
        // checked first; a null dt2 alone gives 1.
        if (dt1 == null)
            return -1;
        if (dt2 == null)
            return 1;

        int diff;
        // Fields are compared from year down to second, and the first nonzero difference is
        // returned.
        if ((diff = (dt1.getYear() - dt2.getYear())) != 0)
            return diff;
        if ((diff = (dt1.getMonth() - dt2.getMonth())) != 0)
            return diff;
        if ((diff = (dt1.getDay() - dt2.getDay())) != 0)
            return diff;
        if ((diff = (dt1.getHour() - dt2.getHour())) != 0)
            return diff;
        if ((diff = (dt1.getMinute() - dt2.getMinute())) != 0)
            return diff;
        if ((diff = (dt1.getSecond() - dt2.getSecond())) != 0)
            return diff;
        return 0;
    }

    /**
     * True only when both values fall on the same calendar day and are less than 60 minutes apart;
     * equal hours always count, and times on either side of midnight always return false.
     */
    public static boolean compareDateTimeInOneHour(DateTime dt1, DateTime dt2)
    {
        if (dt1.getYear() == dt2.getYear() &&
            (dt1.getMonth() == dt2.getMonth()) &&
            (dt1.getDay() == dt2.getDay()))
        {
            if (dt1.getHour() == dt2.getHour())
                return true;
            else if (Math.abs(dt1.getHour() - dt2.getHour()) > 1)
                return false;

            // dt2 is in the next hour: for 10:50 and 11:20 the gap is (60-50)+20 = 30 minutes,
            // which passes, while 10:20 and 11:30 give 70 and fail.
            if (dt2.getHour() > dt1.getHour() && ((60 - dt1.getMinute()) + dt2.getMinute()) >= 60)
                return false;
            // The mirror case where dt1 is the later hour; for 11:10 and 10:40 the gap is
            // (60-40)+10 = 30, so the result is true.
            return !(dt1.getHour() > dt2.getHour() && (60 - dt2.getMinute()) + dt1.getMinute() >= 60);
        }
        return false;
    }

    /**
     * Shared calendars for full-date conversions, one in UTC and one in the device zone. Each
     * conversion overwrites them, so a Calendar returned earlier changes on the next call.
     */
    private static Calendar m_sCalendar = Calendar.getInstance(Global.TIMEZONE_UTC);
    private static Calendar m_sCalendarLocal = Calendar.getInstance();

    /**
     * Returns null when the DateTime has neither all three date fields nor all three time fields.
     */
    private static Calendar _convertDateTime(DateTime dt, boolean utc)
    {
        boolean full = dt.hasYear() && dt.hasMonth() && dt.hasDay();
        boolean hm = dt.hasHour() && dt.hasMinute() && dt.hasSecond();

        // Picks the shared instance for the requested zone; the time-only branch below replaces it
        // with a fresh one.
        Calendar cal = utc ? m_sCalendar : m_sCalendarLocal;

        if (full)
        {
            int year = dt.getYear();
            // Converts back to Calendar's 0-based month.
            int month = dt.getMonth() - 1;
            int day = dt.getDay();
            // A full date without a complete time becomes midnight.
            int hour = hm ? dt.getHour() : 0;
            int minute = hm ? dt.getMinute() : 0;
            int second = hm ? dt.getSecond() : 0;

            cal.set(year, month, day, hour, minute, second);
        }
        else if (hm)
        {
            // time only: applied to the current date
            cal = utc ? Calendar.getInstance(Global.TIMEZONE_UTC) : Calendar.getInstance();
            // A time-only value takes today's date in the chosen zone and replaces only hour,
            // minute and second.
            cal.set(Calendar.HOUR_OF_DAY, dt.getHour());
            cal.set(Calendar.MINUTE, dt.getMinute());
            cal.set(Calendar.SECOND, dt.getSecond());
        }
        else
        {
            return null;
        }

        return cal;
    }

    /**
     * Returns dt1 minus dt2 in whole seconds, with both read as UTC; on the same day, 10:00:30
     * minus 10:00:00 gives 30. A side without usable fields gives 0, the same result as equal
     * times.
     */
    public static long diffDateTime(DateTime dt1, DateTime dt2)
    {
        Calendar cal1 = _convertDateTime(dt1, true);
        if (cal1 == null)
            return 0;
        // The milliseconds are read before dt2 is converted because both conversions can reuse the
        // same shared Calendar, which the second conversion overwrites.
        long time1 = cal1.getTimeInMillis();

        Calendar cal2 = _convertDateTime(dt2, true);
        if (cal2 == null)
            return 0;
        long time2 = cal2.getTimeInMillis();

        return (time1 - time2) / 1000;
    }

    /**
     * Fixed-pattern formatters shared by all callers: 24-hour "HH:mm", the short weekday name "E",
     * and day with abbreviated month "d MMM". They use the default locale and time zone, so an
     * instant read as UTC is shown in device-local time.
     */
    private static DateFormat m_sTimeFormat = new SimpleDateFormat("HH:mm");
    private static DateFormat m_sDayOfWeekFormat = new SimpleDateFormat("E");
    private static DateFormat m_sShortDateFormat = new SimpleDateFormat("d MMM");

    /**
     * The one-argument overloads read the DateTime fields as UTC.
     */
    public static String formatDateTime(DateTime dt)
    {
        return formatDateTime(dt, true);
    }

    /**
     * utc decides only how the fields are read; the text uses the device zone, with MEDIUM date
     * and SHORT time styles. A null or field-less DateTime gives "".
     */
    public static String formatDateTime(DateTime dt, boolean utc)
    {
        if (dt == null)
            return "";

        Calendar cal = _convertDateTime(dt, utc);
        return formatCalendarDateTime(cal);
    }

    /**
     * Defaults to reading the fields as UTC.
     */
    public static String formatTime(DateTime dt)
    {
        return formatTime(dt, true);
    }

    /**
     * Uses the locale's SHORT time style, which may be 12-hour, unlike formatTimeShort.
     */
    public static String formatTime(DateTime dt, boolean utc)
    {
        if (dt == null)
            return "";
        Calendar cal = _convertDateTime(dt, utc);
        return formatCalendarTime(cal);
    }

    /**
     * Defaults to reading the fields as UTC.
     */
    public static String formatTimeShort(DateTime dt)
    {
        return formatTimeShort(dt, true);
    }

    /**
     * Always 24-hour "HH:mm", whatever the locale's time style.
     */
    public static String formatTimeShort(DateTime dt, boolean utc)
    {
        if (dt == null)
            return "";
        Calendar cal = _convertDateTime(dt, utc);
        return formatCalendarTimeShort(cal);
    }

    /**
     * Defaults to reading the fields as UTC.
     */
    public static String formatDate(DateTime dt)
    {
        return formatDate(dt, true);
    }

    /**
     * Date only, in the user's Android date format; see formatCalendarDate.
     */
    public static String formatDate(DateTime dt, boolean utc)
    {
        if (dt == null)
            return "";
        Calendar cal = _convertDateTime(dt, utc);
        return formatCalendarDate(cal);
    }

    /**
     * Each formatCalendar* method returns "" for a null Calendar, which is what _convertDateTime
     * yields for a DateTime without usable fields.
     */
    public static String formatCalendarDateTime(Calendar cal)
    {
        if (cal == null)
            return "";
        // A new locale-dependent formatter is created on each call instead of using the shared
        // ones.
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(cal.getTime());
    }

    public static String formatCalendarTime(Calendar cal)
    {
        if (cal == null)
            return "";
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(cal.getTime());
    }

    public static String formatCalendarTimeShort(Calendar cal)
    {
        if (cal == null)
            return "";
        // Uses the shared 24-hour formatter.
        return m_sTimeFormat.format(cal.getTime());
    }

    public static String formatCalendarDate(Calendar cal)
    {
        if (cal == null)
            return "";
        // Follows the user's Android date-format setting through the application context, so
        // App.Instance must already be set.
        return android.text.format.DateFormat.getDateFormat(App.Instance).format(cal.getTime());
    }

    /**
     * Picks a pattern by age. days counts whole 24-hour periods from dt (read as UTC) to now,
     * truncated: 30 hours ago gives 1 and a weekday name, 10 days gives "d MMM", and 400 days
     * gives the locale's SHORT date. Under 24 hours gives "HH:mm" only when today is true;
     * otherwise it shows the weekday.
     */
    public static String formatDateTimeShort(DateTime dt, boolean today)
    {
        if (dt == null)
            return "";

        Calendar cal = _convertDateTime(dt, true);
        if (cal == null)
            return "";

        long msec = Calendar.getInstance().getTimeInMillis() - cal.getTimeInMillis();
        // Integer division drops the remainder, so 23 hours 59 minutes still counts as day 0.
        long days = msec / (1000 * 60 * 60 * 24);

        return (today && days == 0L ? m_sTimeFormat :
                (days < 7 ? m_sDayOfWeekFormat :
                 (days < 365 ? m_sShortDateFormat : DateFormat.getDateInstance(DateFormat.SHORT)))).format(cal.getTime());

    }

    /**
     * now is passed in so that a list can use one reference time. The same day means equal
     * DAY_OF_YEAR and YEAR, each read in its own calendar's zone; it then shows only the time, and
     * any other day gets a short date and time. now must not be null.
     */
    public static String formatCalendar(Calendar cal, Calendar now)
    {
        if (cal == null)
            return "";

        int dayOfYear = cal.get(Calendar.DAY_OF_YEAR);
        int year = cal.get(Calendar.YEAR);
        return (dayOfYear == now.get(Calendar.DAY_OF_YEAR) && year == now.get(Calendar.YEAR)) ?
                DateFormat.getTimeInstance(DateFormat.SHORT).format(cal.getTime()) :
                DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(cal.getTime());
    }

    /**
     * Linear search that returns the first profile with the id, or null; an absent profile list
     * reads as empty, so the result is then null.
     */
    public static ForwardingProfile findForwardingProfileById(MyExtensionInfo myInfo, int profileId)
    {
        for (ForwardingProfile fp : myInfo.getMyProfiles().getItemsList())
        {
            if (fp.getId() == profileId)
                return fp;
        }
        return null;
    }

    /**
     * Maps a flag to its label's string resource id; both Away flags share one label. A return of
     * -1 means no label, so callers must check it before a resource lookup.
     */
    public static int getFwdProfileBoolFieldTypeDisplayNameId(FwdProfileBoolFieldType fieldType)
    {
        switch (fieldType)
        {
            case AvailableAcceptMultipleCalls:
                return R.string.fwd_accept_multiple_calls;
            case AvailableRingMyMobile:
                return R.string.fwd_ring_my_mobile;
            case AwayVmailOutsideOhExternal:
            case AwayVmailOutsideOhInternal:
                return R.string.fwd_vmail_outside_office_hours;
        }
        return -1;
    }

    /**
     * Returns a label resource id, or -1 when the type has no label.
     */
    public static int getFwdProfileStringFieldTypeDisplayNameId(FwdProfileStringFieldType fieldType)
    {
        switch (fieldType)
        {
            case CustomMessage:
                return R.string.fwd_custom_status_message;
            case CustomName:
                return R.string.fwd_custom_profile_name;
        }
        return -1;
    }

    /**
     * Selects one boolean setting inside a forwarding profile's Available or Away part.
     */
    public enum FwdProfileBoolFieldType
    {
        AvailableRingMyMobile,           // Available profile
        AvailableAcceptMultipleCalls,    // Available profile
        AwayVmailOutsideOhExternal,      // Away profile
        AwayVmailOutsideOhInternal,      // Away profile
    }

    /**
     * The Away flags are stored inverted: the message holds "all hours", while the flag here means
     * voicemail outside office hours, so a stored true reads as false. AcceptMultipleCalls reads
     * usePhoneBusyStatus.
     */
    public static boolean getForwardingProfileBoolField(ForwardingProfile fp, FwdProfileBoolFieldType fieldType)
    {
        switch (fieldType)
        {
            case AvailableAcceptMultipleCalls:
                return fp.getAvailable().getUsePhoneBusyStatus();
            case AvailableRingMyMobile:
                return fp.getAvailable().getRingMyMobile();
            case AwayVmailOutsideOhExternal:
                return !fp.getAway().getAllHoursExternal();
            case AwayVmailOutsideOhInternal:
                return !fp.getAway().getAllHoursInternal();
        }
        return false;
    }

    /**
     * Builds a new sub-message holding only the chosen field and hands it to the profile builder.
     * Away values are inverted the same way as in the getter, so a set followed by a get returns
     * the value that was set.
     */
    public static void setForwardingProfileBoolField(ForwardingProfile.Builder fpBuilder, FwdProfileBoolFieldType fieldType, boolean value)
    {
        AvailableFPType.Builder av = null;
        AwayFPType.Builder ao = null;

        switch (fieldType)
        {
            case AvailableRingMyMobile:
                av = AvailableFPType.newBuilder().setRingMyMobile(value);
                break;
            case AvailableAcceptMultipleCalls:
                av = AvailableFPType.newBuilder().setUsePhoneBusyStatus(value);
                break;
            case AwayVmailOutsideOhExternal:
                ao = AwayFPType.newBuilder().setAllHoursExternal(!value);
                break;
            case AwayVmailOutsideOhInternal:
                ao = AwayFPType.newBuilder().setAllHoursInternal(!value);
                break;
        }

        // At most one of av and ao is non-null, depending on which group the selector belongs to.
        if (av != null)
            fpBuilder.setAvailable(av);
        else if (ao != null)
            fpBuilder.setAway(ao);
    }

    /**
     * Selects one text setting of a forwarding profile.
     */
    public enum FwdProfileStringFieldType
    {
        CustomMessage,
        CustomName,
    }

    /**
     * CustomName goes through the display-name lookup, not the raw field, so a built-in profile
     * yields its localized name and a custom profile falls back to the system-wide name.
     */
    public static String getForwardingProfileStringField(MyPhoneState state, ForwardingProfile fp, FwdProfileStringFieldType fieldType)
    {
        switch (fieldType)
        {
            case CustomMessage:
                return fp.getCustomMessage();
            case CustomName:
                return getForwardingProfileDisplayName(state, fp, true);
        }
        return "";
    }

    public static void setForwardingProfileStringField(ForwardingProfile.Builder fpBuilder, FwdProfileStringFieldType fieldType, String value)
    {
        switch (fieldType)
        {
            case CustomMessage:
                fpBuilder.setCustomMessage(value);
                break;
            case CustomName:
                fpBuilder.setCustomName(value);
                break;
        }
    }

    /**
     * Custom 2 counts as out of office here, just as Custom 1 counts as available below;
     * comparisons ignore case, and profileName must not be null.
     */
    public static boolean isFwdProfileOutOfOffice(String profileName)
    {
        return profileName.equalsIgnoreCase(FWD_PROFILE_NAMES[FWD_PROFILE_OOO]) ||
               profileName.equalsIgnoreCase(FWD_PROFILE_NAMES[FWD_PROFILE_CUSTOM2]);
    }

    /**
     * Matches only the built-in "Away" name, ignoring case.
     */
    public static boolean isFwdProfileAway(String profileName)
    {
        return profileName.equalsIgnoreCase(FWD_PROFILE_NAMES[FWD_PROFILE_AWAY]);
    }

    /**
     * Available or Custom 1, ignoring case.
     */
    public static boolean isFwdProfileAvailable(String profileName)
    {
        return profileName.equalsIgnoreCase(FWD_PROFILE_NAMES[FWD_PROFILE_AVAILABLE]) ||
               profileName.equalsIgnoreCase(FWD_PROFILE_NAMES[FWD_PROFILE_CUSTOM1]);
    }

    /**
     * Always lets a profile's own custom name take effect.
     */
    public static String getForwardingProfileDisplayName(MyPhoneState state, ForwardingProfile fp)
    {
        return getForwardingProfileDisplayName(state, fp, true);
    }

    public static String getForwardingProfileDisplayName(MyPhoneState state, ForwardingProfile fp, boolean applyCustomName)
    {
        // With applyCustomName false, a null custom name is passed, so the custom profiles fall
        // back to the system-wide names.
        return getForwardingProfileDisplayName(state, fp.getName(), applyCustomName ? fp.getCustomName() : null);
    }

    /**
     * Built-in names map to localized strings, and "Out of Office" shows the do-not-disturb
     * presence label. For Custom 1 and 2 the lookup order is the given custom name, then the
     * system-wide name from state, then the raw profile name, which is also returned for any
     * unknown name. state is read only for the custom profiles.
     */
    public static String getForwardingProfileDisplayName(MyPhoneState state, String profileName, String customName)
    {
        Context ctx = App.Instance;

        if (profileName.equalsIgnoreCase("Available"))
            return ctx.getString(R.string.pref_cf_availabe);
        if (profileName.equalsIgnoreCase("Away"))
            return ctx.getString(R.string.pref_cf_away);
        if (profileName.equalsIgnoreCase("Out of Office"))
            return ctx.getString(R.string.presence_dnd);
        if (profileName.equalsIgnoreCase("Custom 1"))
        {
            if (StringUtils.isValid(customName))
                return customName;
            if (StringUtils.isValid(state.getSystemParameters().getCustom1Name()))
                return state.getSystemParameters().getCustom1Name();
        }
        else if (profileName.equalsIgnoreCase("Custom 2"))
        {
            if (StringUtils.isValid(customName))
                return customName;
            if (StringUtils.isValid(state.getSystemParameters().getCustom2Name()))
                return state.getSystemParameters().getCustom2Name();
        }
        return profileName;
    }

    /**
     * Names the six forwarding-rule slots: no-answer and busy rules for Available, and one rule
     * each for Away, each split into internal and external calls.
     */
    public enum ForwardDestinationType
    {
        AvailableNoAnswerExternal,
        AvailableNoAnswerInternal,
        AvailableBusyExternal,
        AvailableBusyInternal,
        AwayExternal,
        AwayInternal,
    }

    /**
     * Returns the matching sub-message of the profile; for an unset slot, the protobuf getter
     * returns its default message rather than null.
     */
    public static ForwardDestination getForwardDestination(ForwardingProfile fp, ForwardDestinationType fwdType)
    {
        ForwardDestination destination = null;
        switch (fwdType)
        {
            case AvailableNoAnswerExternal:
                destination = fp.getAvailable().getNoAnswerExternal();
                break;
            case AvailableNoAnswerInternal:
                destination = fp.getAvailable().getNoAnswerInternal();
                break;
            case AvailableBusyExternal:
                destination = fp.getAvailable().getBusyExternal();
                break;
            case AvailableBusyInternal:
                destination = fp.getAvailable().getBusyInternal();
                break;
            case AwayExternal:
                destination = fp.getAway().getExternalRule();
                break;
            case AwayInternal:
                destination = fp.getAway().getInternalRule();
                break;
        }

        return destination;
    }

    /**
     * A null line yields the shared default instances, so callers always get an object even when
     * no line is active.
     */
    public static MyPhoneConnection getMyPhoneConn(Line line)
    {
        return line != null ? line.getMyPhoneConn() : MyPhoneConnection.DEFAULT_INSTANCE;
    }

    public static MyPhoneState getMyPhoneState(Line line)
    {
        return line != null ? line.getMyPhoneState() : MyPhoneState.DEFAULT_INSTANCE;
    }

    /**
     * Goes through getMyPhoneState, so a null line yields the default state's extension info.
     */
    public static MyExtensionInfo getMyExtensionInfo(Line line)
    {
        return getMyPhoneState(line).getMyInfo();
    }

    /**
     * rev puts the last name first; trim removes the joining space when one part is empty, so
     * first "Ann" and an empty last name give "Ann".
     */
    public static String getGroupMemberDisplayName(GroupMember m, boolean rev)
    {
        return (rev ? m.getLastName() + " " + m.getFirstName() : m.getFirstName() + " " + m.getLastName()).trim();
    }

    /**
     * Uses the first word of each name: first "Mary Ann" and last "Lee Roe" give "Mary Lee", or
     * "Lee Mary" with rev. With only one name present, its first two words are used; with neither,
     * the extension number is returned.
     */
    public static String getGroupMemberDisplayNameShort(GroupMember m, boolean rev)
    {
        boolean hasFirstName = StringUtils.isValid(m.getFirstName().trim());
        boolean hasLastName = StringUtils.isValid(m.getLastName().trim());

        String[] first = m.getFirstName().split("\\s+");
        String[] last = m.getLastName().split("\\s+");

        if (hasFirstName && hasLastName)
            return rev ? last[0] + " " + first[0] : first[0] + " " + last[0];
        else if (hasFirstName && !hasLastName)
            return first[0] + (first.length <= 1 ? "" : (" " + first[1]));
        else if (!hasFirstName && hasLastName)
            return last[0] + (last.length <= 1 ? "" : (" " + last[1]));
        else
            return m.getExtensionNumber();
    }

    /**
     * Builds a LocalUser contact with id -1. The member's mobile number becomes the contact
     * number, and the email goes into the data5 slot, which CONTACT_NUMBER_FIELDS leaves out.
     */
    public static Contact makeContactFromGroupMember(GroupMember m, String bridgePrefix, String bridgeNumber)
    {
        Contact contact =
            Contact.newBuilder()
                .setId(-1)
                .setFirstName(m.getFirstName())
                .setLastName(m.getLastName())
                .setNumber(m.getMobileNumber())
                .setExtensionNumber(m.getExtensionNumber())
                .setContactType(ContactType.LocalUser)
                .setAddressNumberOrData5(m.getEmailAddress())
                .setAction(ActionType.FullUpdate)
                .build();

        // Assigned directly on the built object, after build(), together with the cached display
        // names; both names fall back to a number when no name or company is set.
        contact.bridgePrefix = bridgePrefix;
        contact.bridgeNumber = bridgeNumber;
        contact.displayName = MessageHelpers.getContactDisplayName(contact, true);
        contact.displayNameRev = MessageHelpers.getContactDisplayNameRev(contact, true);
        return contact;
    }

    /**
     * Maps a DN type to its localized label; None and any unlisted type give "".
     */
    public static String getExtensionTypeDisplayName(DnType dnType)
    {
        switch (dnType)
        {
            case None:          return "";
            case Extension:     return ResourceUtils.getString(R.string.fwd_mode_extension);
            case ExternalLine:  return ResourceUtils.getString(R.string.external_line);
            case SpecialMenu:   return ResourceUtils.getString(R.string.special_menu);
            case Parking:       return ResourceUtils.getString(R.string.parking);
            case Queue:         return ResourceUtils.getString(R.string.queue);
            case Fax:           return ResourceUtils.getString(R.string.fax);
            case Conference:    return ResourceUtils.getString(R.string.btn_conference);
            case IVR:           return ResourceUtils.getString(R.string.ivr);
            case RingGroup:     return ResourceUtils.getString(R.string.ring_group);
            default:
                return "";
        }
    }

    /**
     * Trim drops the joining space when either name is empty.
     */
    public static String getExtensionDisplayName(ExtensionInfo e)
    {
        return (e.getFirstName() + " " + e.getLastName()).trim();
    }

    /**
     * True only for the three internal slots.
     */
    public static boolean isForwardDestinationTypeInternal(ForwardDestinationType fwdType)
    {
        switch (fwdType)
        {
            case AvailableNoAnswerInternal:
            case AvailableBusyInternal:
            case AwayInternal:
                return true;
        }
        return false;
    }

    /**
     * True only for the two Away slots.
     */
    public static boolean isForwardDestinationTypeAway(ForwardDestinationType fwdType)
    {
        switch (fwdType)
        {
            case AwayExternal:
            case AwayInternal:
                return true;
        }
        return false;
    }

    /**
     * Takes the own and mobile numbers from the extension info and always asks for type wording.
     */
    public static String getForwardDestinationDisplayName(Context ctx, MyExtensionInfo info, ForwardDestination dest)
    {
        return getForwardDestinationDisplayName(ctx, info.getNumber(), info.getMobileNumber(), dest.getFwdType(), dest.getNumber(), true);
    }

    /**
     * Reads the current line's state, or the default state when no line is active. Forwarding to
     * the user's own mobile shows a "my mobile" label, and appendFwdType switches between labelled
     * and bare variants.
     */
    public static String getForwardDestinationDisplayName(
        Context ctx,
        String myNumber,
        String myMobileNumber,
        com.telvafen.myphone.proto.ForwardDestinationType fwdType,
        String fwdNumber,
        boolean appendFwdType)
    {
        // Used only by the internal and voicemail branches, to look up the target's DN type and
        // extension info.
        MyPhoneState state = getMyPhoneState(Biz.Instance.getCurLine());

        switch (fwdType)
        {
            case FD_External:
            case FD_Rebound:
            case FD_Deflect:
            {
                String desc;
                if (myMobileNumber.equals(fwdNumber))
                    desc = ctx.getString(appendFwdType ? R.string.fwd_mode_my_mobile : R.string.fwd_mode_not_mine_my_mobile);
                else
                    desc = appendFwdType ? ctx.getString(R.string.external_number) + " " + fwdNumber : fwdNumber;
                switch (fwdType)
                {
                    case FD_External:   return desc;
                    // Rebound and Deflect share the external wording and add a parenthesised
                    // suffix.
                    case FD_Rebound:    return (desc + " (" + ctx.getString(R.string.fwd_rebound) + ")");
                    case FD_Deflect:    return (desc + " (" + ctx.getString(R.string.fwd_use_302) + ")");
                }
                break;
            }
            case FD_Internal:
            {
                String desc;
                DnType dnType = state.getExtensionType(fwdNumber);
                ExtensionInfo extInfo = state.getExtension(fwdNumber);
                // A ring group or queue shows its first name if one is set, otherwise its type
                // label; a queue "800" named "Sales" gives "Sales 800".
                if (dnType == DnType.RingGroup || dnType == DnType.Queue)
                {
                    String name = extInfo != null && StringUtils.isValid(extInfo.getFirstName()) ?
                                  extInfo.getFirstName() : getExtensionTypeDisplayName(dnType);
                    desc = name + " " + fwdNumber;
                }
                else
                {
                    desc = getExtensionTypeDisplayName(dnType) + " " + fwdNumber;
                }
                return desc;
            }

            case FD_VoiceMail:
            {
                // Forwarding to the user's own number shows a fixed voicemail label instead of a
                // number.
                if (myNumber.equals(fwdNumber))
                    return ctx.getString(R.string.fwd_mode_not_mine_voicemail);

                String desc;
                DnType dnType = state.getExtensionType(fwdNumber);
                ExtensionInfo extInfo = state.getExtension(fwdNumber);
                if (dnType == DnType.RingGroup || dnType == DnType.Queue)
                {
                    String name =  extInfo != null && StringUtils.isValid(extInfo.getFirstName()) ?
                                   extInfo.getFirstName() : getExtensionTypeDisplayName(dnType);
                    // A group's voicemail gets a bracketed group-voicemail suffix.
                    desc = name + " " + fwdNumber +  " [" + ctx.getString(R.string.group_voicemail) + "]";
                }
                else
                {
                    // The label is followed directly by the number, with no space added here.
                    desc = ctx.getString(R.string.fwd_mode_voicemail_of) + fwdNumber;
                }

                return desc;
            }

            case FD_Disconnect:
                return ctx.getString(R.string.fwd_mode_send_busy);
        }

        // Any other forwarding type produces an empty string.
        return "";
    }

    /**
     * For the internal slots, a null destination means "same as for all calls": the AllCalls flags
     * are set and no internal rule is written. The other slots pass the destination to generated
     * protobuf setters, which do not accept null.
     */
    public static void setForwardDestination(
        ForwardingProfile.Builder fpBuilder,
        ForwardDestinationType fwdType,
        ForwardDestination destination)
    {
        AvailableFPType.Builder av = null;
        AwayFPType.Builder ao = null;

        switch (fwdType)
        {
            case AvailableNoAnswerExternal:
                av = AvailableFPType.newBuilder()
                    .setNoAnswerExternal(destination);
                break;
            case AvailableNoAnswerInternal:
                av = AvailableFPType.newBuilder()
                    .setNoAnswerAllCalls(destination == null);
                if (destination != null)
                    av.setNoAnswerInternal(destination);
                break;
            case AvailableBusyExternal:
                // A busy rule also serves as the not-registered rule, so both fields get the same
                // destination.
                av = AvailableFPType.newBuilder()
                    .setBusyExternal(destination)
                    .setNotRegisteredExternal(destination);
                break;
            case AvailableBusyInternal:
                av = AvailableFPType.newBuilder()
                    .setBusyAllCalls(destination == null)
                    .setNotRegisteredAllCalls(destination == null);
                if (destination != null)
                {
                    av.setBusyInternal(destination)
                        .setNotRegisteredInternal(destination);
                }
                break;
            case AwayExternal:
                ao = AwayFPType.newBuilder()
                    .setExternalRule(destination);
                break;
            case AwayInternal:
                ao = AwayFPType.newBuilder()
                    .setInternalRule(destination);
                break;
        }

        // Only one sub-builder is filled, matching the slot's group.
        if (av != null)
            fpBuilder.setAvailable(av);
        else if (ao != null)
            fpBuilder.setAway(ao);
    }

    /**
     * True only when an internal slot follows the rule for all calls; every other slot returns
     * false.
     */
    public static boolean isForwardDestinationSameAsAllCalls(ForwardingProfile fp, ForwardDestinationType fwdType)
    {
        switch (fwdType)
        {
            case AvailableNoAnswerInternal:
                return fp.getAvailable().getNoAnswerAllCalls();
            case AvailableBusyInternal:
                return fp.getAvailable().getBusyAllCalls();
        }
        return false;
    }

    // contact field numbers, in the order they are checked for a valid number
    public static final int[] CONTACT_NUMBER_FIELDS =
    {
        5,  // extension number
        4,  // number
        8,  // address number or data 0
        9,  // address number or data 1
        10, // address number or data 2
        11, // address number or data 3
        12, // address number or data 4
        14, // address number or data 6
        15, // address number or data 7
        16, // address number or data 8
        17, // address number or data 9
    };

    /**
     * Returns the first field id, in CONTACT_NUMBER_FIELDS order, whose value is valid, or -1; the
     * ids are those that getContactField understands.
     */
    public static int getContactFirstValidNumberField(Contact c)
    {
        for (int field : CONTACT_NUMBER_FIELDS)
            if (StringUtils.isValid(getContactField(c, field)))
                return field;

        return -1;
    }

    /**
     * Maps a field id to its getter; 13 (data5) is handled here but is not among the number
     * fields, and any unknown id gives null.
     */
    public static String getContactField(Contact c, int field)
    {
        switch (field)
        {
            case 4:   return c.getNumber();
            case 5:   return c.getExtensionNumber();
            case 8:   return c.getAddressNumberOrData0();
            case 9:   return c.getAddressNumberOrData1();
            case 10:  return c.getAddressNumberOrData2();
            case 11:  return c.getAddressNumberOrData3();
            case 12:  return c.getAddressNumberOrData4();
            case 13:  return c.getAddressNumberOrData5();
            case 14:  return c.getAddressNumberOrData6();
            case 15:  return c.getAddressNumberOrData7();
            case 16:  return c.getAddressNumberOrData8();
            case 17:  return c.getAddressNumberOrData9();
        }
        return null;
    }

    /**
     * Counts valid values over the same fields, so the result ranges from 0 to 11.
     */
    public static int getContactNumValidNumbers(Contact c)
    {
        int numValid = 0;
        for (int field : CONTACT_NUMBER_FIELDS)
            if (StringUtils.isValid(getContactField(c, field)))
                ++numValid;
        return numValid;
    }

    /**
     * An extension number takes priority and gets bridgePrefix prepended when one is set, so
     * prefix "9" and extension "101" give "9101". Otherwise the first valid value wins, in the
     * order number, data0 to data4, data6 to data9, and data5 last.
     */
    public static String getContactNumber(Contact c)
    {
        if (StringUtils.isValid(c.getExtensionNumber()))
            return StringUtils.isValid(c.bridgePrefix) ? c.bridgePrefix + c.getExtensionNumber() : c.getExtensionNumber();

        return StringUtils.firstValid(c.getNumber(), c.getAddressNumberOrData0(), c.getAddressNumberOrData1(),
                                      c.getAddressNumberOrData2(), c.getAddressNumberOrData3(), c.getAddressNumberOrData4(),
                                      c.getAddressNumberOrData6(), c.getAddressNumberOrData7(), c.getAddressNumberOrData8(),
                                      c.getAddressNumberOrData9(), c.getAddressNumberOrData5());
    }

    /**
     * Falls back from name to company to number; with fallbackToNumber false, a contact without a
     * name or company gives null, as does a null contact.
     */
    public static String getContactDisplayName(Contact contact, boolean fallbackToNumber)
    {
        if (contact == null)
            return null;

        // First name or last name given?
        if (StringUtils.isValid(contact.getFirstName()) || StringUtils.isValid(contact.getLastName()))
        {
            // Trim covers the case where only one of the two names is set.
            String name = (contact.getFirstName() + " " + contact.getLastName()).trim();
            if (name.length() > 0)
                return name;
        }

        // Use company name?
        if (StringUtils.isValid(contact.getCompany()))
            return contact.getCompany();

        if (!fallbackToNumber)
            return null;

        // Otherwise use number
        return StringUtils.isValid(contact.getNumber()) ? contact.getNumber() : contact.getExtensionNumber();
    }

    /**
     * The same fallback order as getContactDisplayName, but with the last name first.
     */
    public static String getContactDisplayNameRev(Contact contact, boolean fallbackToNumber)
    {
        if (contact == null)
            return null;

        // First name or last name given?
        if (StringUtils.isValid(contact.getFirstName()) || StringUtils.isValid(contact.getLastName()))
        {
            String name = (contact.getLastName() + " " + contact.getFirstName()).trim();
            if (name.length() > 0)
                return name;
        }

        // Use company name?
        if (StringUtils.isValid(contact.getCompany()))
            return contact.getCompany();

        if (!fallbackToNumber)
            return null;

        // Otherwise use number
        return StringUtils.isValid(contact.getNumber()) ? contact.getNumber() : contact.getExtensionNumber();
    }

    /**
     * External parties are identified by caller id, parties without a DN type by their DN name,
     * and all others by their DN number.
     */
    public static String getCallHistoryPartyNumber(CallHistoryParty party)
    {
        return party.getPartyDNType() == DnType.ExternalLine ? party.getPartyCallerId() :
               (party.getPartyDNType() == DnType.None ? party.getPartyDNName() : party.getPartyDN());
    }

    /**
     * Null when the via type is absent; otherwise the same rule is applied to the via fields.
     */
    public static String getCallHistoryPartyViaNumber(CallHistoryParty party)
    {
        if (!party.hasViaDNType())
            return null;
        return party.getViaDNType() == DnType.ExternalLine ? party.getViaCallerId() :
               (party.getViaDNType() == DnType.None ? party.getViaDNName() : party.getViaDN());
    }

    /**
     * Keys a conversation by the recipient's extension number and bridge number.
     */
    public static String getChatMessageKey(ChatRecipientOrBuilder recipient)
    {
        return calcChatMessageKey(recipient.getExtNumber(), recipient.getBridgeNumber());
    }

    /**
     * The key comes from partyNew, then party, then the message direction: the recipient for a
     * message the user sent, or the sender for one addressed to the user. A message that is
     * neither, with no party set, gives null, and calcChatMessageKey may also return null.
     */
    public static String getChatMessageKey(ChatMessage msg, String myNumber)
    {
        String key = null;
        if (StringUtils.isValid(msg.getPartyNew()))
        {
            key = msg.getPartyNew();
        }
        else if (StringUtils.isValid(msg.getParty()))
        {
            key = msg.getParty();
        }
        else
        {
            String number = null;
            String bridgeNumber = null;
            if (isMineChatMessage(msg, myNumber))
            {
                number = msg.getRecipient().getExtNumber();
                bridgeNumber = msg.getRecipient().getBridgeNumber();
                key = calcChatMessageKey(number, bridgeNumber);
            }
            else if (isChatMessageForMe(msg, myNumber))
            {
                number = msg.getSenderNumber();
                bridgeNumber = msg.getSenderBridgeNumber();
                key = calcChatMessageKey(number, bridgeNumber);
            }
        }

        // Multi-party keys must not list the user's own number, so that both directions map to the
        // same key.
        if (key != null)
            key = removeChatParticipant(key, myNumber);

        return key;
    }

    // Drops myNumber from a multi-party key, matching whole parts only; a key without ':' is kept.
    public static String removeChatParticipant(String key, String myNumber)
    {
        // A single-party key is returned unchanged, even when it equals myNumber.
        if (!key.contains(CHAT_PARTICIPANT_SEPARATOR))
            return key;
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        // Limit -1 keeps empty trailing parts; "100:101:102" with myNumber "101" becomes
        // "100:102". Only whole parts are dropped, so "1010" stays.
        for (String part : key.split(CHAT_PARTICIPANT_SEPARATOR, -1))
        {
            if (part.equals(myNumber))
                continue;
            if (!first)
                sb.append(CHAT_PARTICIPANT_SEPARATOR);
            sb.append(part);
            first = false;
        }
        return sb.toString();
    }

    // SIP participant keys are the prefix followed by base64 text; the number is the part after '|'
    public static String convertSipChatParticipantKey(String key)
    {
        if (StringUtils.isValid(key) && key.startsWith(CHAT_SIP_PARTICIPANT_PREFIX))
        {
            try
            {
                // The text after the prefix is base64-decoded as UTF-8, and everything up to the
                // first '|' is dropped; without a '|', indexOf gives -1 and the whole decoded text
                // is kept.
                byte[] data = Base64.decode(key.substring(CHAT_SIP_PARTICIPANT_PREFIX.length()), Base64.DEFAULT);
                String decoded = new String(data, "UTF-8");
                return decoded.substring(decoded.indexOf('|') + 1);
            }
            catch (Exception e)
            {
                Log.e(TAG, "Couldn't parse chat participant key '" + key + "'", e);
                // A decoding or charset failure is logged and yields a fixed placeholder, not the
                // raw key.
                return "Unknown";
            }
        }
        return key;
    }

    public static boolean isMineChatMessage(ChatMessage message, String extNumber)
    {
        // Sent by the given extension on this system; the same number arriving with a bridge
        // number comes from another system and does not count.
        return message.getSenderNumber().equals(extNumber) && !StringUtils.isValid(message.getSenderBridgeNumber());
    }

    public static boolean isChatMessageForMe(ChatMessage message, String extNumber)
    {
        // Addressed to the given extension with no bridge number.
        return message.getRecipient().getExtNumber().equals(extNumber) && !StringUtils.isValid(message.getRecipient().getBridgeNumber());
    }

    public static boolean isValidRemoteChatMessage(ChatMessage message, String extNumber)
    {
        // True for messages addressed to the user but not sent by the user.
        return isChatMessageForMe(message, extNumber) && !isMineChatMessage(message, extNumber);
    }

    public static String calcChatMessageKey(String extNumber, String bridgeNumber)
    {
        // Without a valid bridge number, the key is the extension number alone, for example "101".
        String key = extNumber;
        if (StringUtils.isValid(bridgeNumber))
            key += CHAT_BRIDGE_SEPARATOR + bridgeNumber;

        // Any space makes the result null, so callers must handle a null key.
        if (key.indexOf(' ') >= 0) // sanity check to ensure we don't get spaces in the key
            key = null;

        return key;
    }

    public static boolean isFromLocalPbx(Groups group)
    {
        // A group counts as local when flagged so, or when it has no valid bridge number.
        return group.getFromLocalPbx() || !StringUtils.isValid(group.getBridgeNumber());
    }
}
