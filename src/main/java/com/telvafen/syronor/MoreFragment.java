/*
 * Shows a fixed list of menu entries that move to other tabs, open settings or help, re-register,
 * request a welcome email or exit the app, each with optional badge text. MoreAdapter owns the
 * entries and their badge state. getView tags each row's clicker with its ItemType, and
 * m_itemOnClickListener switches on that tag to act through the hosting DesktopFragmented held in
 * m_df. The fragment is retained and keeps one inflated view across recreations, and it registers
 * for MyPhoneController notifications only between onStart and onStop.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.SpannedString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvafen.myphone.IMyPhoneUiNotification;
import com.telvafen.myphone.MessageHelpers;
import com.telvafen.myphone.MyPhoneConnection;
import com.telvafen.myphone.MyPhoneController;
import com.telvafen.myphone.proto.Conferences;
import com.telvafen.myphone.proto.Groups;
import com.telvafen.myphone.proto.MyExtensionInfo;
import com.telvafen.myphone.proto.Queues;
import com.telvafen.myphone.proto.RequestWelcomeEmail;
import com.telvafen.myphone.proto.ResponseMyMessages;
import com.telvafen.myphone.proto.ResponseSystemParameters;
import com.telvafen.myphone.proto.ResponseUnreadMessagesCount;
import com.telvafen.myphone.RequestHelpers;
import com.telvafen.syronor.util.AndroidContactInfo;
import com.telvafen.syronor.util.ResourceUtils;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;
import com.telvafen.vce.Line;

import java.util.List;

public class MoreFragment extends Fragment implements IMyPhoneUiNotification, ITabSelected {
    public enum ItemType {
        CONFERENCE,
        CHATS,
        VOICE_MAILS,
        RECORDINGS,
        SETTINGS,
        HELP,
        REREGISTER,
        REQUEST_WELCOME_EMAIL,
        EXIT,
        EXIT_NO_PUSH;
    }

    private final static String TAG = Global.tag("MoreFragment");

    /**
     * Set in onActivityCreated; getView, the click listener and the action helpers all use it, so
     * they rely on the activity having been created first.
     */
    private DesktopFragmented m_df = null;
    /**
     * Built once in onCreateView and reused for as long as the fragment is retained.
     */
    private CustomLinearLayout m_view = null;
    private ListView m_list;
    private MoreAdapter m_adapter = new MoreAdapter();

    /**
     * These are the values returned by getItemViewType, and they must stay below getViewTypeCount.
     */
    private final static int VIEWTYPE_NORMAL = 0;
    private final static int VIEWTYPE_DIVIDER = 1;

    /**
     * A null id marks a divider row, which has no image, text or click action; badgeText holds the
     * extra label that getView shows.
     */
    private static class Item {
        public ItemType id;
        public int imageResId;
        public int textResId;
        public String badgeText;

        public Item(ItemType id_, int imageResId_, int textResId_) {
            id = id_;
            imageResId = imageResId_;
            textResId = textResId_;
        }
    }

    private class MoreAdapter extends BaseAdapter {
        /**
         * The array order is the on-screen order. The entry with a null id is the divider between
         * the navigation entries and the app actions.
         */
        private final Item[] m_items = {
                new Item(ItemType.CONFERENCE, R.drawable.tab_conference, R.string.title_conference),
                new Item(ItemType.CHATS, R.drawable.tab_chats, R.string.chat_start),
                new Item(ItemType.VOICE_MAILS, R.drawable.tab_voice_mails, R.string.title_voice_mails),
                new Item(ItemType.RECORDINGS, R.drawable.tab_recordings, R.string.title_recordings),
                new Item(null, -1, -1),  // divider
                new Item(ItemType.SETTINGS, R.drawable.menu_settings, R.string.settings),
                new Item(ItemType.HELP, R.drawable.menu_help, R.string.help),
                new Item(ItemType.REREGISTER, R.drawable.menu_reregister, R.string.reregister),
                new Item(ItemType.REQUEST_WELCOME_EMAIL, R.drawable.menu_request_welcome_email, R.string.request_welcome_email),
                new Item(ItemType.EXIT, R.drawable.menu_exit, R.string.exit),
                new Item(ItemType.EXIT_NO_PUSH, R.drawable.menu_exit, R.string.exit_no_push),
        };

        @Override
        public int getViewTypeCount() {
            // There are two types, normal and divider, so ListView only hands getView a recycled
            // view inflated from the same layout as the requested row, which makes reusing view
            // below safe.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return (m_items[position].id != null) ? VIEWTYPE_NORMAL : VIEWTYPE_DIVIDER;
        }

        @Override
        public int getCount() {
            return m_items.length;
        }

        @Override
        public Object getItem(int position) {
            return m_items[position];
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id because the array never changes size.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (G.D) Log.d(TAG, "getView " + position);

            // Divider rows get only the divider layout and have no clicker, so they never reach
            // the click listener.
            if (getItemViewType(position) == VIEWTYPE_NORMAL) {
                if (view == null) {
                    view = LayoutInflater.from(m_df).inflate(R.layout.more_item, parent, false);
                }

                Item item = m_items[position];

                ((ImageView) view.findViewById(R.id.image)).setImageResource(item.imageResId);

                TextView text = (TextView) view.findViewById(R.id.text);

                // Badge handling has three outcomes. Readable badge text is appended in
                // parentheses and the row is bold. Whitespace-only text keeps the plain label but
                // is still bold. No badge gives the plain label in the light face. For example, a
                // badge of 3 turns the label into the label followed by " (3)", while "*" leaves
                // the label unchanged and only makes it bold.
                if (StringUtils.isValid(item.badgeText)) {
                    if (StringUtils.isValid(item.badgeText.trim())) {
                        String label = m_df.getString(item.textResId) + (item.badgeText.equals("*") ? "" : " (" + item.badgeText + ")");
                        text.setText(new SpannedString(label));
                    } else {
                        text.setText(item.textResId);
                    }
                    text.setTypeface(m_boldTypeface);
                } else {
                    text.setText(item.textResId);
                    text.setTypeface(m_lightTypeface);
                }

                View clicker = view.findViewById(R.id.clicker);
                // All rows share one listener; the ItemType set as the tag is what tells the rows
                // apart.
                clicker.setOnClickListener(m_itemOnClickListener);
                clicker.setTag(item.id);
            } else {
                if (view == null) {
                    view = LayoutInflater.from(m_df).inflate(R.layout.more_divider, parent, false);
                }
            }

            return view;
        }

        public void setBadge(ItemType id, String badgeText) {
            // A null id would otherwise match the divider entry. Only the first entry with the id
            // is updated, and the list is refreshed only when one is found.
            if (id != null) {
                for (Item item : m_items) {
                    if (item.id == id) {
                        item.badgeText = badgeText;
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

        /**
         * Resets every entry, the divider included, to an empty badge, then refreshes once after
         * the loop.
         */
        public void clearBadges() {
            for (Item item : m_items) {
                item.badgeText = "";
            }
            notifyDataSetChanged();
        }
    }

    private boolean _isVisible() {
        // True only while the fragment is attached and the activity reports that the More tab is
        // showing, so keyboard changes on other tabs leave the tab bar alone.
        return (getActivity() != null && ((DesktopFragmented) getActivity()).isInMore());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (G.D) Log.d(TAG, "onActivityCreated");

        // Retaining the instance keeps m_view, m_adapter and the badges across activity
        // recreation, which is why onCreateView can return the old view.
        setRetainInstance(true);

        m_df = (DesktopFragmented) getActivity();
    }

    @Override
    public synchronized View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view may still be attached to the container of a previous activity, and Android
        // rejects adding a view that already has a parent, so it is detached first.
        if (m_view != null) {
            if (m_view.getParent() instanceof ViewGroup) {
                ((ViewGroup) m_view.getParent()).removeView(m_view);
            }
            return m_view;
        }

        if (G.D) Log.d(TAG, "conferences onCreateView");

        m_view = (CustomLinearLayout) inflater.inflate(R.layout.fragment_more, container, false);

        // The list is found by its tag rather than by an id.
        m_list = (ListView)m_view.findViewWithTag("more_list_view");
        m_list.setAdapter(m_adapter);

        final View layoutMain = m_view.findViewById(R.id.layout_main);

        // While the keyboard is open on this tab, the tab bar is hidden and the main layout
        // switches to the keyboard-on layout parameters; closing the keyboard restores both.
        m_view.setSoftKeyboardStateListener(new CustomLinearLayout.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardState(boolean isOpen) {
                if (_isVisible()) {
                    if (G.D) Log.d(TAG, "onSoftKeyboardState: " + isOpen);

                    DesktopFragmented df = (DesktopFragmented) getActivity();

                    df.showTabs(!isOpen);

                    if (isOpen) {
                        layoutMain.setLayoutParams(CustomLinearLayout.LP_KEYBOARD_ON);
                    } else {
                        layoutMain.setLayoutParams(CustomLinearLayout.LP_KEYBOARD_OFF);
                    }
                }
            }
        });

        return m_view;
    }

    @Override
    public void onDestroyView() {
        // Detaching here lets the retained view be attached again the next time onCreateView
        // returns it.
        if (m_view != null && m_view.getParent() instanceof ViewGroup) {
            ((ViewGroup) m_view.getParent()).removeView(m_view);
        }

        super.onDestroyView();
    }

    @Override
    public void onTabSelected() {
        // Re-checks the keyboard state so the tab bar and layout match it on entry; m_view must
        // already exist, so this relies on onCreateView having run.
        m_view.checkSoftKeyboard();
    }

    private View.OnClickListener m_itemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the ItemType that getView set for this row.
            ItemType id = (ItemType) v.getTag();
            switch (id) {
                case SETTINGS:
                    _manageSettings();
                    break;
                case HELP:
                    // Opens the help URL from resources in whichever app handles ACTION_VIEW.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ResourceUtils.getString(R.string.help_url_main))));
                    break;
                case CONFERENCE:
                    m_df.switchToConference();
                    break;
                case CHATS:
                    m_df.switchToChats();
                    break;
                case VOICE_MAILS:
                    m_df.switchToVoiceMails();
                    break;
                case RECORDINGS:
                    m_df.switchToRecordings();
                    break;
                case REREGISTER:
                    _reregister();
                    break;
                case REQUEST_WELCOME_EMAIL:
                    _requestWelcomeEmail();
                    break;
                case EXIT:
                    m_df.exit();
                    break;
                case EXIT_NO_PUSH:
                    // The flag goes to a separate preferences file through the synchronous commit,
                    // so it is stored before exit is called.
                    Context ctx = App.Instance;
                    SharedPreferences pushPreferences = ctx.getSharedPreferences("com.telvafen.syronor_push", Context.MODE_PRIVATE);
                    SharedPreferences.Editor pushEditor = pushPreferences.edit();
                    pushEditor.putString("push_disabled", "1");
                    pushEditor.commit();

                    m_df.exit();
                    break;
            }
        }
    };

    private void _manageSettings() {
        // Settings and re-registration both need the engine; when it is not initialised, the press
        // only gives a short vibration.
        if (Biz.Instance.isEngineInited()) {
            startActivity(new Intent(getActivity(), SettingsActivity.class));
        } else {
            Biz.Instance.getRinger().shortVibrate();
        }
    }

    private void _requestWelcomeEmail() {
        MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine());
        // Returns to the dialer first, then sends the welcome email request with a progress dialog
        // shown over the activity.
        m_df.switchToDialer();
        RequestHelpers.runRequestWithProgressDialog(getActivity(), RequestWelcomeEmail.getDefaultInstance(), -1);
    }

    private void _reregister() {
        if (Biz.Instance.isEngineInited()) {
            // Asks Biz for a reinit and moves the user to the dialer.
            Biz.Instance.scheduleReinit();
            m_df.switchToDialer();
        } else {
            Biz.Instance.getRinger().shortVibrate();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered here and removed in onStop, so callbacks are requested only while the
        // fragment is started.
        MyPhoneController.Instance.addUiNotification(this);

        if (G.D) Log.d(TAG, "more onStart");
    }

    @Override
    public void onStop() {
        super.onStop();

        if (G.D) Log.d(TAG, "more onStop");

        MyPhoneController.Instance.removeUiNotification(this);
    }

    @Override
    public void onConnectionState(Line line, MyPhoneConnection.ConnectionState state) {
        if (line == Biz.Instance.getCurLine()) {
        }
    }

    private void _updateButtonsEnabledState() {
        MyPhoneConnection.ConnectionState connectionState = MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine()).getConnectionState();
        if (connectionState == MyPhoneConnection.ConnectionState.CONNECTED) {

        } else {

        }
    }

    /**
     * The remaining IMyPhoneUiNotification callbacks are required by the interface and do nothing
     * here.
     */
    @Override
    public void onGroupsInfo(Line line, Groups message) {
    }

    @Override
    public void onQueuesInfo(Line line, Queues message) {
    }

    @Override
    public void onUnreadChatParties(Line line, ResponseUnreadMessagesCount message) {
    }

    @Override
    public void onMyChatPartiesUpdated(Line line) {
    }

    @Override
    public void onMyChatMessages(Line line, ResponseMyMessages message, boolean more, boolean cleared) {
    }

    @Override
    public void onContactsDbUpdated(Line line) {
    }

    @Override
    public void onAndroidContactsUpdated(List<AndroidContactInfo> contacts) {
    }

    @Override
    public void onMyInfo(Line line, MyExtensionInfo message) {
    }

    @Override
    public void onExtensionsUpdated(Line line) {
    }

    @Override
    public void onSystemParameters(Line line, ResponseSystemParameters message) {
    }

    @Override
    public void onActiveConferences(Line line, Conferences message) {
    }

    /**
     * Unbadged rows use the light face and badged rows the heavy bold face, as chosen in getView.
     */
    private final Typeface m_lightTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL);;
    private final Typeface m_boldTypeface  = Typeface.create("sans-serif-black", Typeface.BOLD);

    /**
     * Forwards to the adapter, which redraws the list only when an entry with that id exists.
     */
    public void setBadge(ItemType id, String text) {
        m_adapter.setBadge(id, text);
    }

    public void clearBadges() {
        m_adapter.clearBadges();
    }
}
