// Stand-in for androidx.fragment.app.FragmentActivity (AndroidX, served only from Google's repository):
// a ComponentActivity with a FragmentManager whose fragments follow the activity's lifecycle.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
    private final FragmentManager fragments = new FragmentManager(null);

    /**
     * Only the no-argument constructor is declared here; the library's FragmentActivity also
     * offers one that takes a content layout id.
     */
    public FragmentActivity() {
        super();
    }

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    public void onAttachFragment(Fragment fragment) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fragments.attachHost(this);
        super.onCreate(savedInstanceState);
        fragments.setStateSaved(false);
        fragments.moveHostState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.setStateSaved(false);
        fragments.moveHostState(Fragment.VIEW_CREATED);
        fragments.moveHostState(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragments.setStateSaved(false);
        fragments.moveHostState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        fragments.moveHostState(Fragment.STARTED);
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragments.setStateSaved(true);
    }

    @Override
    protected void onStop() {
        fragments.setStateSaved(true);
        fragments.moveHostState(Fragment.VIEW_CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.moveHostState(Fragment.INITIALIZING);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean show = super.onCreateOptionsMenu(menu);
        return fragments.dispatchCreateOptionsMenu(menu, getMenuInflater()) || show;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean show = super.onPrepareOptionsMenu(menu);
        return fragments.dispatchPrepareOptionsMenu(menu) || show;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item) || fragments.dispatchOptionsItemSelected(item);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return super.onContextItemSelected(item) || fragments.dispatchContextItemSelected(item);
    }
}
