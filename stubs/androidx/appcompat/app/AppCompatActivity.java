// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX appcompat, served only from Google's
// repository): a FragmentActivity (so a LifecycleOwner and ViewModelStoreOwner with
// getSupportFragmentManager()) whose support action bar is the framework's action bar.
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
        super.onCreate(savedInstanceState);
        if (contentLayoutId != 0) setContentView(contentLayoutId);
    }

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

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
