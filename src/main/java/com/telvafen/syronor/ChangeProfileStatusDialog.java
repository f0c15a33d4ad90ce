/*
 * Shows a list dialog of the forwarding profiles for one line and lets the user switch to one of
 * them or open its forwarding rules. create checks the stored MyPhoneState first and builds the
 * dialog only when own info with at least one profile is present; the constructor then fills an
 * adapter from that same state. While the dialog is started, it is registered with
 * MyPhoneController for notifications. A non-connected state or a profile override closes it, and
 * an own-info update carrying profiles for its line rebuilds the list. Choosing a row sets that
 * profile and closes the dialog.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.content.Intent;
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
import com.telvafen.myphone.MyPhoneState;
import com.telvafen.myphone.proto.ChatTyping;
import com.telvafen.myphone.proto.Conferences;
import com.telvafen.myphone.proto.ForwardingProfile;
import com.telvafen.myphone.proto.ForwardingProfiles;
import com.telvafen.myphone.proto.Groups;
import com.telvafen.myphone.proto.MyExtensionInfo;
import com.telvafen.myphone.proto.NotificationChatFileProgress;
import com.telvafen.myphone.proto.Queues;
import com.telvafen.myphone.proto.ResponseContactChanged;
import com.telvafen.myphone.proto.ResponseMyMessages;
import com.telvafen.myphone.proto.ResponseSystemParameters;
import com.telvafen.myphone.proto.ResponseUnreadMessagesCount;
import com.telvafen.syronor.util.AndroidContactInfo;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;
import com.telvafen.vce.Line;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Of the IMyPhoneUiNotification callbacks, only onConnectionState and onMyInfo affect the dialog;
 * the others have empty bodies.
 */
public class ChangeProfileStatusDialog extends DialogHelper.RegisteringDialog implements IMyPhoneUiNotification {
    private static final String TAG = Global.tag("ChangeProfileStatusDialog");

    /**
     * Used by the adapter both to inflate rows and to start ForwardingRuleActivity.
     */
    private Context m_context;
    private ChangeProfileStatusAdapter m_adapter;

    /**
     * Private, so dialogs are built only through create, which has already checked that own info
     * with profiles exists; the adapter's update relies on that.
     */
    private ChangeProfileStatusDialog(Context context, Line activeProfileLine) {
        super(context);

        m_context = context;

        m_adapter = new ChangeProfileStatusAdapter(activeProfileLine);

        setContentView(R.layout.gen_list);

        // Get a reference to the ListView holder
        ListView mList = findViewById(android.R.id.list);
        // Row taps are handled by listeners set on each row's clicker view and button in getView,
        // not by list item selection.
        mList.setFocusable(false);
        mList.setFocusableInTouchMode(false);

        // Set the adapter that will create a View for each item
        mList.setAdapter(m_adapter);
    }

    /**
     * Shows nothing and gives a short vibration when the account has no profiles, or when
     * myPhoneState.getMyInfo() has not arrived yet and is null.
     */
    public static void create(Context context, Line activeProfileLine) {
        MyPhoneState myPhoneState = MessageHelpers.getMyPhoneState(activeProfileLine);
        MyExtensionInfo myExtensionInfo = myPhoneState.getMyInfo();
        // A count of -1 in the log marks missing own info, which is distinct from a real count of
        // 0.
        if (G.D) Log.d(TAG, "creating ChangeProfileStatusDialog: myInfo = " + myExtensionInfo + ", numProfiles = " + (myExtensionInfo == null ? -1 : myExtensionInfo.getMyProfiles().getItemsCount()));

        if (myExtensionInfo == null || myExtensionInfo.getMyProfiles().getItemsCount() == 0) {
            Biz.Instance.getRinger().shortVibrate();
            return;
        }

        ChangeProfileStatusDialog dlg = new ChangeProfileStatusDialog(context, activeProfileLine);
        dlg.show();
    }

    @Override
    protected void onStart() {
        if (G.D) Log.d(TAG, "onStart");
        super.onStart();
        // Paired with the removal in onStop, so callbacks reach the dialog only between start and
        // stop.
        MyPhoneController.Instance.addUiNotification(this);
    }

    @Override
    protected void onStop() {
        if (G.D) Log.d(TAG, "onStop");
        super.onStop();
        MyPhoneController.Instance.removeUiNotification(this);
    }

    @Override
    public void onConnectionState(Line line, MyPhoneConnection.ConnectionState state) {
        // The line argument is not checked, so losing the connection on any line closes this
        // dialog; the close is enqueued through Biz.Instance.enqueueTask rather than called
        // inline.
        if (state != MyPhoneConnection.ConnectionState.CONNECTED) {
            Biz.Instance.enqueueTask(new Runnable() {
                @Override
                public void run() {
                    cancel();
                }
            });
        }
    }

    @Override
    public void onExtensionsUpdated(Line line) {

    }

    @Override
    public void onMyInfo(Line line, MyExtensionInfo myExtensionInfo) {
        // The list is rebuilt only when the message carries profiles for this dialog's line.
        // Partial updates without profiles leave the current items untouched.
        if (myExtensionInfo.hasMyProfiles() && m_adapter.m_line.equals(line)) {
            m_adapter.update(line);
        }

        // Because && binds tighter than ||, the dialog closes when the override flag is present
        // and true, or whenever an expiry time is present; this check ignores which line sent the
        // message.
        if (myExtensionInfo.hasHasCurrentProfileOverride() && myExtensionInfo.getHasCurrentProfileOverride() ||
                myExtensionInfo.hasOverrideExpiresAtUTCTime()) {
            Biz.Instance.enqueueTask(new Runnable() {
                @Override
                public void run() {
                    cancel();
                }
            });
        }
    }

    @Override
    public void onGroupsInfo(Line line, Groups groups) {

    }

    @Override
    public void onQueuesInfo(Line line, Queues queues) {

    }

    @Override
    public void onActiveConferences(Line line, Conferences conferences) {

    }

    @Override
    public void onUnreadChatParties(Line line, ResponseUnreadMessagesCount responseUnreadMessagesCount) {

    }

    @Override
    public void onMyChatPartiesUpdated(Line line) {

    }

    @Override
    public void onMyChatMessages(Line line, ResponseMyMessages responseMyMessages, boolean hasSentMessage) {

    }

    @Override
    public void onContactsDbUpdated(Line line, ResponseContactChanged responsePhonebookChanged) {

    }

    @Override
    public void onFileProgress(Line line, NotificationChatFileProgress notificationChatFileProgress) {

    }

    @Override
    public void onSystemParameters(Line line, ResponseSystemParameters responseSystemParameters) {

    }

    @Override
    public void onAndroidContactsUpdated(List<AndroidContactInfo> androidContacts) {

    }

    @Override
    public void onChatTyping(Line line, ChatTyping chatTyping) {

    }

    private class ChangeProfileStatusAdapter extends BaseAdapter {
        /**
         * Rebuilt in place by update; the order follows MessageHelpers.FWD_PROFILE_NAMES_LOWER,
         * not the order in which the profiles arrived.
         */
        final ArrayList<Item> m_items = new ArrayList<>();
        /**
         * The line whose profiles are listed; it is set by each update call and used by both click
         * listeners.
         */
        Line m_line;

        private View.OnClickListener m_changeProfileStatusOnClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // getView stored the Item as the view's tag, which is how the listener knows which
                // profile the tapped row shows.
                Item item = (Item) v.getTag();
                MyPhoneController.Instance.setProfile(m_line, item.fp);

                // Closes right after requesting the change; the dialog does not wait for a reply.
                cancel();
            }
        };

        private View.OnClickListener m_changeForwardingRulesOnClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Item item = (Item) v.getTag();

                Intent i = new Intent(m_context, ForwardingRuleActivity.class);
                i.putExtra("profileKey", m_line.getProfileKey());
                i.putExtra("fpId", item.fp.getId());
                // The dialog stays open behind the activity, and only the profile key and profile
                // id are passed; SINGLE_TOP reuses the activity if it is already on top instead of
                // starting a second one.
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                m_context.startActivity(i);
            }
        };

        public ChangeProfileStatusAdapter(Line line) {
            super();

            update(line);
        }



        @Override
        public int getCount() {
            return m_items.size();
        }

        @Override
        public Item getItem(int position) {
            // Out-of-range positions give null, and getView answers that by returning the view
            // unfilled.
            if (position < 0 || position >= m_items.size()) {
                return null;
            }
            return m_items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across update calls that
            // change the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(m_context).inflate(R.layout.change_profile_status_dialog_item, parent, false);
            }

            Item item = getItem(position);
            if (item == null) {
                return convertView;
            }

            ImageView iconView = convertView.findViewById(R.id.img_status_icon);
            // idx is the profile's position in FWD_PROFILE_NAMES_LOWER, not its row. For example,
            // if only the names at positions 0 and 2 are present, the rows are 0 and 1 but show
            // icons 0 and 2. The icon array must therefore have an entry for every such position.
            iconView.setImageResource(Global.MYPHONE_FORWARDING_PROFILE_ICONS[item.idx]);

            TextView nameView = convertView.findViewById(android.R.id.text1);
            nameView.setText(item.name);

            TextView customMessageView = convertView.findViewById(R.id.txt_custom_message);
            // A recycled view may have shown a message earlier, so visibility is set in both
            // branches.
            if (StringUtils.isValid(item.fp.getCustomMessage())) {
                customMessageView.setVisibility(View.VISIBLE);
                customMessageView.setText(item.fp.getCustomMessage());
            } else {
                customMessageView.setVisibility(View.GONE);
            }

            View clickerView = convertView.findViewById(R.id.clicker);
            clickerView.setTag(item);
            clickerView.setOnClickListener(m_changeProfileStatusOnClickListener);

            View forwardingRulesBtn = convertView.findViewById(R.id.btn_forwarding_rules);
            forwardingRulesBtn.setTag(item);
            forwardingRulesBtn.setOnClickListener(m_changeForwardingRulesOnClickListener);

            return convertView;
        }

        /**
         * Reads profiles from the stored MyPhoneState, not from any message, and needs getMyInfo()
         * to be non-null.
         */
        public void update(Line line) {
            m_line = line;
            MyPhoneState myPhoneState = MessageHelpers.getMyPhoneState(line);
            ForwardingProfiles myProfiles = myPhoneState.getMyInfo().getMyProfiles();
            Map<String, ForwardingProfile> fwdProfilesMap = new HashMap<>();
            List<ForwardingProfile> profiles = myProfiles.getItemsList();
            for (ForwardingProfile naif : profiles) {
                // Keys are lower-cased so that matching ignores case; if two profiles share a name
                // apart from case, the later one in the list wins.
                fwdProfilesMap.put(naif.getName().toLowerCase(), naif);
            }

            m_items.clear();

            for (int i = 0; i < MessageHelpers.FWD_PROFILE_NAMES_LOWER.length; ++i) {
                ForwardingProfile fwdProfile = fwdProfilesMap.get(MessageHelpers.FWD_PROFILE_NAMES_LOWER[i]);
                // Profiles whose names are not in the fixed list are never shown, and fixed names
                // with no matching profile are skipped.
                if (fwdProfile == null) {
                    continue;
                }

                if (G.D) Log.d(TAG, "Adding profile item: " + MessageHelpers.getForwardingProfileDisplayName(myPhoneState, fwdProfile));
                m_items.add(new Item(i, fwdProfile, MessageHelpers.getForwardingProfileDisplayName(myPhoneState, fwdProfile)));
            }

            // Tells the ListView to re-query getCount and getView after the item list was
            // replaced.
            notifyDataSetChanged();
        }

        /**
         * Row model: idx picks the icon, fp is sent on selection, and name is the display text
         * computed once in update.
         */
        private class Item {
            public final int idx;
            public final ForwardingProfile fp;
            public final String name;

            public Item(int idx, ForwardingProfile fp, String name) {
                this.idx = idx;
                this.fp = fp;
                this.name = name;
            }
        }

    }
}
