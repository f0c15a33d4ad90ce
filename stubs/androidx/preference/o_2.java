// Stand-in for androidx.preference's click listener (AndroidX preference, served only from Google's
// repository), under the short name the settings screens implement: c is called when the
// preference is clicked and gives whether the click was handled.
package androidx.preference;

public interface o_2 {
    boolean c(Preference preference);
}
