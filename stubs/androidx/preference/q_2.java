// Stand-in for androidx.preference.Preference.SummaryProvider (AndroidX preference, served only
// from Google's repository) under the short name the code gives it: j gives a preference's summary.
package androidx.preference;

public interface q_2 {
    CharSequence j(Preference preference);
}
