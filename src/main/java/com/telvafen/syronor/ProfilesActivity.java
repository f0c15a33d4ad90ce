/*
 * Shows the stored profiles as a list sorted by name, and lets the user switch each one on or off,
 * edit it, delete it, or add one by scanning a QR code. ProfileAdapter rebuilds its list from
 * Profile.getProfileKeys whenever checkUpdate runs. checkUpdate is triggered by the
 * profile-updated broadcast, the configurationChanged and registered notifications, the
 * provisioning listener and deletion. A successful QR scan result is passed back to this
 * activity's caller, and this activity then finishes. onCreate stops early when
 * launchDesktopIfNeeded returns false, and onDestroy skips its cleanup when isDesktopLaunched is
 * false, so the receiver is unregistered only after a run that registered it.
 */
package com.telvafen.syronor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvafen.audio.Route;
import com.telvafen.qr.ZXScannerActivity;
import com.telvafen.syronor.util.NetworkStateNotifier;
import com.telvafen.syronor.util.ResourceUtils;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;
import com.telvafen.vce.ICall;
import com.telvafen.widget.OnOffButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Acts as the DialogRegisterer for its own dialogs and as a UI notification sink, which it
 * subscribes to between onStart and onStop.
 */
@SuppressWarnings("FieldCanBeLocal")
public class ProfilesActivity extends CustomActivity implements DialogHelper.DialogRegisterer, IUiNotification {

    private static final String TAG = Global.tag("Profiles");
    /**
     * Request code that onRequestPermissionsResult checks for before starting the scanner.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 33322;
    public final static int PROFILES_REQUEST = 14145;


    /**
     * When exactly one profile appears in a list that was empty, that profile is activated
     * automatically: a count of 0 before and 1 after activates item 0, while 1 before and 2 after
     * activates nothing.
     */
    private final BroadcastReceiver m_profileUpdatedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent i) {
            Log.i(TAG, "Profile updated");
            // The count is read before checkUpdate so that it can be compared with the count after
            // the rebuild.
            int count = m_adapter.getCount();
            m_adapter.checkUpdate();
            if (count == 0 && m_adapter.getCount() == 1) Profile.activateProfile(m_adapter.getItem(0));
            m_adapter.notifyDataSetChanged();
        }
    };

    private final AdapterView.OnItemClickListener m_itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            final Profile p = m_adapter.getItem(i);
            Log.w(TAG, "Profile click, profile valid: " + (p != null) + ", pos " + i + ", hash " + (p != null ? p.hashCode() : 0) + ", name " + (p != null ? p.getName() : null));

            // getItem returns null for a position at or past the end of the list, so a stale click
            // is ignored.
            if (p == null) return;
            _editProfile(p);
        }
    };

    private final AdapterView.OnItemLongClickListener m_itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View v, final int position, long configurationId) {
            final Profile p = m_adapter.getItem(position);
            final boolean isActive = p.isActive();
            // Position in this array is the switch index below: 0 toggles, 1 edits, 2 deletes. The
            // toggle label and the toggle action both use isActive as captured at long-click time.
            CharSequence items[] = new CharSequence[]{!isActive? getString(R.string.profile_activate) : getString(R.string.profile_deactivate), getString(R.string.profile_edit), getString(R.string.delete)};
            CustomAlert alert = new CustomAlert(ProfilesActivity.this);
            alert.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            if(isActive)_deactivateProfile(p);
                            else _activateProfile(p);
                            break;
                        case 1:
                            _editProfile(p);
                            break;
                        case 2:
                            // Runs only after the user confirms. The profile is deleted and Biz is
                            // told before the list is rebuilt, so the removed key no longer
                            // appears.
                            DialogHelper.showYesNoDialog(ProfilesActivity.this, getString(R.string.profile_delete_confirm), new DialogHelper.OnYesNo() {
                                @Override
                                public void onYes() {
                                    p.Delete();
                                    Biz.Instance.onProfileDeleted(p);
                                    m_adapter.checkUpdate();
                                }
                            });
                            break;
                    } // switch
                }
            });
            alert.show();
            return true;
        }
    };

    private void _activateProfile(Profile p) {
        Profile.activateProfile(p);
    }

    private void _deactivateProfile(Profile p) {
        Profile.deactivateProfile(p);
    }

    /**
     * With a null profile no profileKey or supportDelete extra is added. SINGLE_TOP reuses the
     * settings activity if it is already on top.
     */
    private void _editProfile(Profile p) {
        Intent intent = new Intent(ProfilesActivity.this, ProfileSettingsActivity.class);

        if(p != null) {
            intent.putExtra("profileKey", p.getKey());
            intent.putExtra("supportDelete", true);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    private View m_noAccountsWarning = null;
    private ImageView m_btnQR;

    //region LIFECYCLE

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the layout is inflated with it.
        setTheme(Global.isWhiteTheme() ? R.style.MyThemeWhite : R.style.MyTheme);
        if(!m_dlChecker.launchDesktopIfNeeded()) return;

        setContentView(R.layout.profiles);
        // Registered only after the early return above, which is why onDestroy checks
        // isDesktopLaunched before unregistering.
        registerReceiver(m_profileUpdatedReceiver, new IntentFilter(getPackageName() + ".SigProfileUpdated"));
        m_noAccountsWarning = findViewById(R.id.no_accounts_warning);
        m_btnQR = (ImageView) findViewById(R.id.btn_scan_qr);
        m_btnQR.setImageResource(Global.isWhiteTheme() ? R.drawable.qr_code_w : R.drawable.qr_code);
        m_btnQR.setBackgroundResource(Global.isWhiteTheme() ? R.drawable.round_corners_w : R.drawable.round_corners);
        m_btnQR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Network is checked first and the camera permission second. When the permission
                // is missing, the scanner is started later from onRequestPermissionsResult if the
                // user grants it.
                if(Biz.Instance.hasNetworkConnection() == false) {
                    if(G.D) Log.d(TAG, "Before QR scanning: no network");
                    DialogHelper.showMessageDialog(ProfilesActivity.this, ResourceUtils.getString(R.string.network_unavailable));
                } else {
                    if(ContextCompat.checkSelfPermission(ProfilesActivity.this, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {
                        if(G.D) Log.d(TAG, "requesting CAMERA permission");
                        ActivityCompat.requestPermissions(ProfilesActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
                    } else {
                        Intent intent = new Intent(ProfilesActivity.this, ZXScannerActivity.class);
                        // Request code 12123 is the one onActivityResult matches to treat the
                        // result as a scan.
                        startActivityForResult(intent, 12123);
                    }
                }
            }
        });

        // Must come after m_noAccountsWarning and m_btnQR are found. The adapter constructor calls
        // update(), which sets their visibility.
        m_adapter = new ProfileAdapter();
        ListView v = (ListView) findViewById(android.R.id.list);
        v.setDivider(new ColorDrawable(Global.isWhiteTheme() ? 0xffdcdcdc : 0xff1a1a1a));
        v.setDividerHeight(1);
        v.setAdapter(m_adapter);
        v.setSelectionAfterHeaderView();
        v.setOnItemClickListener(m_itemClickListener);
        v.setOnItemLongClickListener(m_itemLongClickListener);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(!m_dlChecker.isDesktopLaunched()) return;
        m_dialogReg.closeAllDialogs();
        unregisterReceiver(m_profileUpdatedReceiver);
        // Clears the provisioning listener that the ProfileAdapter constructor installed.
        Biz.Instance.setUiProvisioningListener(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the removal in onStop, so notifications arrive only while the activity is
        // started.
        Biz.Instance.addUiNotification(this);
        Biz.Instance.getScreenManager().attachActivity(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Biz.Instance.removeUiNotification(this);
        Biz.Instance.getScreenManager().detachActivity(this);
    }

    @Override
    public void onWindowFocusChanged (boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Mirrors window focus. It is written here and not read in this class.
        m_foreground.set(hasFocus);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Each time the options menu is about to be shown, provisioning is started. Returning
        // false keeps the menu itself from being displayed.
        startAutoProvisioning2();
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes rows for any returning activity, such as after editing in
        // ProfileSettingsActivity.
        m_adapter.notifyDataSetChanged();
        // result of the QR scanner
        if (requestCode == 12123 && resultCode == Activity.RESULT_OK && data != null){
            // Forwards the scanner's data unchanged to whoever started this activity.
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CAMERA_PERMISSION_REQUEST) {
            // An empty grantResults array, as after a cancelled request, is treated the same as a
            // denial.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Intent intent = new Intent(ProfilesActivity.this, ZXScannerActivity.class);
                startActivityForResult(intent, 12123);
            } else {
                String title = "<b><font color=\"#258DCC\">" + ResourceUtils.getString(R.string.recommended_permission) + "</font></b>";
                String msg = ResourceUtils.getString(R.string.needs_permission_camera);
                Spanned html = Html.fromHtml(title + "<br><br>" + msg);
                int okId = R.string.permissions;
                int cancelId = R.string.cancel;
                // Offers to open this app's system details page, where the permission can be
                // granted by hand.
                DialogHelper.showYesNoDialog(this, false, okId, cancelId, html, new DialogHelper.OnYesNo() {
                    @Override
                    public void onYes() {
                        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri = Uri.fromParts("package", ProfilesActivity.this.getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    //endregion


    private DesktopLaunchedChecker m_dlChecker = new DesktopLaunchedChecker(this, TAG);
    private ProfileAdapter m_adapter = null;
    private AtomicBoolean m_foreground = new AtomicBoolean(false);
    private DialogHelper.DialogRegistererImpl m_dialogReg = new DialogHelper.DialogRegistererImpl();


    //region INNER CLASSES

    class ProfileAdapter extends BaseAdapter implements Provisioning2.Listener {
        /**
         * Sorted snapshot of the loaded profiles. It is rebuilt in place by update() and read by
         * the adapter methods.
         */
        private List<Profile> m_results = new ArrayList<>();

        ProfileAdapter(){
            update();
            Biz.Instance.setUiProvisioningListener(this);
        }

        /**
         * Keys whose getProfile returns null are skipped. With no profiles, the warning and the QR
         * button are shown. Otherwise the list is sorted and both are hidden, so QR adding is
         * offered only while the list is empty.
         */
        private void update() {
            Profile p;
            m_results.clear();
            for(String pk : Profile.getProfileKeys()){
                p = Profile.getProfile(pk);
                if(p != null) m_results.add(p);
            }
            if(m_results.size()== 0){
                int visibility = View.VISIBLE;
                m_noAccountsWarning.setVisibility(visibility);
                m_btnQR.setVisibility(visibility);
            } else {
                // Names are ordered with StringUtils.COLLATOR rather than by raw char values.
                Collections.sort(m_results, (p1, p2) -> StringUtils.COLLATOR.compare(p1.getName(), p2.getName()));
                int visibility;
                visibility = View.GONE;
                m_noAccountsWarning.setVisibility(visibility);
                m_btnQR.setVisibility(visibility);
            }
            notifyDataSetChanged();
        }

        void checkUpdate(){
            update();
        }

        public int getCount() {
            return m_results.size();
        }

        public Profile getItem(int position) {
            if(position < m_results.size()) return m_results.get(position);
            return null;
        }

        /**
         * Ids are list positions, so a row's id can change after a re-sort.
         */
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parentView) {
            try {
                // A recycled row is refilled; a new row is inflated only when none is passed in.
                if(convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.profile_item, parentView, false);
                }

                final Profile p = getItem(position);

                OnOffButton btn = convertView.findViewById(R.id.active);
                btn.setFocusable(false);
                // The switch shows the state at bind time. The click handler reads isActive again
                // at click time, so it toggles from the current state.
                btn.setOn(p.isActive());
                btn.setEnabled(true);
                btn.setOnClickListener(v -> {
                    if(p.isActive())_deactivateProfile(p);
                    else _activateProfile(p);
                });

                Log.i(TAG, "getView: pos = " + position + ", key = " + p.getKey() + ", name = " + p.getName() + ", active: " + p.isActive());
                TextView tv = convertView.findViewById(R.id.user);
                tv.setText(p.getName());

                tv = convertView.findViewById(R.id.domain);
                tv.setText(p.getExtension() + "@" + (StringUtils.isValid(p.getExternalServer()) ? p.getExternalServer() : p.getServer(false)));
            } catch(Exception e) {
                // Any failure is logged, and the possibly partly filled row is still returned so
                // the list keeps drawing.
                Log.e(TAG, "failed filling view", e);
            }
            return convertView;
        }


        @Override
        public void onProvProfile(Profile p) {
            // Provisioning may call back off the UI thread. update() touches views and the list,
            // so it is posted to the UI thread.
            runOnUiThread(() -> {
                checkUpdate();
            });
        }
    }

    //endregion

    //UI notifications
    @Override public void networkError(int connectionError){}
    @Override public void onNetworkStateChange(NetworkStateNotifier.NetworkState networkState, int transport){}
    /**
     * Of these notifications, only configurationChanged and registered act; both rebuild the list.
     * The rest are empty.
     */
    @Override public void configurationChanged(){ m_adapter.checkUpdate();}
    @Override public void onPreferenceChange(String key){}
    @Override public void preMakeCall(int callId, String number){}
    @Override public void messageWaiting(int count){}
    @Override public void tunnelStatusChanged(int status){}
    @Override public void rerouted(Route route){}
    @Override public void replaced(int callId){}
    @Override public void newCall(int callId, ICall c){}
    @Override public void dialing(int callId, ICall c){}
    @Override public void makeCall(int callId, String number){}
    @Override public void callAnswered(int callId, ICall c){}
    @Override public void established(int callId, ICall c){}
    @Override public void incallKeypadEnabled(int callId, boolean enabled){}
    @Override public void hold(int callId, ICall c){}
    @Override public void held(int callId, ICall c){}
    @Override public void RemoteAttachedDataChanged(int callId, ICall c){}
    @Override public void ended(int callId, int err){}
    @Override public void allEnded(){}
    @Override public void contactResolved(int callId, ContactListHelper.ContactInfo ci){}
    @Override public void registered(int accountId, String configName){ m_adapter.checkUpdate();}
    @Override public void registering(int accountId){}
    @Override public void unregistered(int accountId, int err){}
    @Override public void engineInited(boolean inited){}
    @Override public void engineReset(){}
    @Override public void RequestFailed(int requestId, int command, int commandId, String commandParams){}
    @Override public void curSlotChanged(int counter){}

    private void startAutoProvisioning2() {
        // Ethernet counts as Wi-Fi here. The dialog text tells the user whether a request was sent
        // or needs Wi-Fi.
        boolean onWifi = Biz.Instance.onWiFi() || Biz.Instance.onEthernet();
        TextView text = Global.createStandardDialogView(ProfilesActivity.this);
        text.setText(onWifi ? R.string.provisioningRequestSent2 : R.string.provisioningCanBeOnlyOnWifi);
        AlertDialog a = new AlertDialog.Builder(this, Global.isWhiteTheme() ? 3 : 2)
                .setView(text)
                .setPositiveButton(R.string.ok, (d, w) -> d.cancel())
                .create();

        DialogHelper.makeDialogRegistering(ProfilesActivity.this, a);
        // The dialog is not shown once the activity is finishing. Provisioning starts only when
        // connected by Wi-Fi or Ethernet.
        if(!isFinishing()) a.show();
        if(onWifi) Biz.Instance.startAutoProvisioning();
    }

    @Override
    public void registerDialog(DialogInterface d){
        // Dialogs are tracked in m_dialogReg, whose closeAllDialogs in onDestroy dismisses any
        // still open.
        m_dialogReg.registerDialog(d);
    }

    @Override
    public void unregisterDialog(DialogInterface d){
        m_dialogReg.unregisterDialog(d);
    }
}
