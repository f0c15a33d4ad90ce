// Stand-in for androidx.preference's EditTextPreference bind listener (AndroidX preference, served
// only from Google's repository), under the short name the settings screens implement: b is called
// with the preference's EditText when its dialog binds it.
package androidx.preference;

import android.widget.EditText;

public interface c_2 {
    void b(EditText editText);
}
