// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX appcompat, served only from Google's
// repository): a FragmentActivity (so a LifecycleOwner and ViewModelStoreOwner with
// getSupportFragmentManager()) whose support action bar is the framework's action bar. Like the
// library, its layout inflater makes the AppCompat widgets for plain TextView, ImageView, ... tags.
package androidx.appcompat.app;

import android.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    public AppCompatActivity() {
        super();
    }

    public AppCompatActivity(int contentLayoutId) {
        super();
        this.contentLayoutId = contentLayoutId;
    }

    private int contentLayoutId;
    private AppCompatDelegate delegate;

    public AppCompatDelegate getDelegate() {
        if (delegate == null) delegate = new AppCompatDelegate(this);
        return delegate;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = getLayoutInflater();
        if (inflater.getFactory() == null) inflater.setFactory2(new android.view.LayoutInflater.Factory2() {
            @Override
            public android.view.View onCreateView(android.view.View parent, String name, android.content.Context context, android.util.AttributeSet attrs) {
                return onCreateView(name, context, attrs);
            }

            @Override
            public android.view.View onCreateView(String name, android.content.Context context, android.util.AttributeSet attrs) {
                switch (name) {
                    case "TextView": return new androidx.appcompat.widget.AppCompatTextView(context, attrs);
                    case "ImageView": return new androidx.appcompat.widget.AppCompatImageView(context, attrs);
                    case "Button": return new androidx.appcompat.widget.AppCompatButton(context, attrs);
                    case "EditText": return new androidx.appcompat.widget.AppCompatEditText(context, attrs);
                    case "ImageButton": return new androidx.appcompat.widget.AppCompatImageButton(context, attrs);
                    case "CheckBox": return new androidx.appcompat.widget.AppCompatCheckBox(context, attrs);
                    case "SeekBar": return new androidx.appcompat.widget.AppCompatSeekBar(context, attrs);
                    case "Spinner": return new androidx.appcompat.widget.AppCompatSpinner(context, attrs);
                    // RadioButton, CheckedTextView, AutoCompleteTextView, RatingBar, ToggleButton
                    // and similar tags stay framework views here, though AndroidX swaps those for
                    // AppCompat widgets too.
                    default: return null;
                }
            }
        });
        super.onCreate(savedInstanceState);
        if (contentLayoutId != 0) setContentView(contentLayoutId);
    }

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * This stub always sends a back press and returns true; AndroidX navigates to the parent
     * activity's intent and returns false when there is none.
     */
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }

    public void supportInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }
}
