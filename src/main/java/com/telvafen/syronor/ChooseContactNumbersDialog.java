/*
 * Shows one contact's phone numbers as a checkable list and writes each tick or untick straight
 * into the Set passed by the caller, so the set already holds the result when OK dismisses the
 * dialog. A nested adapter turns the contact into the list of field numbers that hold a value, and
 * _getContactField reads the number behind each field for both contact kinds. While shown, the
 * dialog is registered for phone notifications. A lost connection or a deletion of the shown
 * contact cancels it, and other changes to that contact rebuild the rows and the title.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.telvafen.myphone.IMyPhoneUiNotification;
import com.telvafen.myphone.MessageHelpers;
import com.telvafen.myphone.MyPhoneConnection;
import com.telvafen.myphone.MyPhoneController;
import com.telvafen.myphone.proto.ActionType;
import com.telvafen.myphone.proto.ChatTyping;
import com.telvafen.myphone.proto.Conferences;
import com.telvafen.myphone.proto.Contact;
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
import java.util.List;
import java.util.Set;

/**
 * Dialog where the user ticks which of a contact's phone numbers go into a shared selection set.
 * The contact is either a Contact or an AndroidContactInfo; any other type fails
 * with a ClassCastException in the helpers below.
 */
class ChooseContactNumbersDialog extends DialogHelper.RegisteringDialog implements IMyPhoneUiNotification {
    private static final String TAG = Global.tag("ChooseContactNumbersDialog");

    private Context m_context;

    private ListView m_list;
    private ChooseNumbersAdapter m_adapter;
    private TextView m_lblTitle;

    public ChooseContactNumbersDialog(Context context, Object contact, Set<String> selected) {
        // The wrapped context applies the white or dark dialog style picked by Global.isWhiteTheme
        // before the layout is inflated.
        super(new ContextThemeWrapper(context, Global.isWhiteTheme() ? R.style.MyDialogWhite : R.style.MyDialog));

        m_context = context;

        setContentView(R.layout.dialog_choose_contact_numbers);
        // Back cannot close the dialog; it ends through the OK button or through a cancel
        // triggered from the notification callbacks below.
        setCancelable(false);

        m_list = findViewById(android.R.id.list);

        // The adapter must exist before _setTitle, which reads the contact from it.
        m_adapter = new ChooseNumbersAdapter(contact, selected);
        m_list.setAdapter(m_adapter);

        m_lblTitle = findViewById(R.id.lbl_title);
        _setTitle();

        // OK only dismisses, because every choice was already applied to the shared set when its
        // row was clicked.
        findViewById(R.id.btn_ok).setOnClickListener(
                view -> dismiss());
    }

    /**
     * Returns the number stored in a field. For an AndroidContactInfo the field is an index into
     * phoneNumbers, and an index past the end yields an empty string, e.g. field 4 of a contact
     * with three numbers gives "".
     */
    private String _getContactField(Object contact, int field) {
        if (contact instanceof Contact)
            return MessageHelpers.getContactField((Contact) contact, field);
        else {
            AndroidContactInfo info = (AndroidContactInfo) contact;
            return (info.phoneNumbers.size() > field) ? info.phoneNumbers.get(field) : "";
        }
    }

    private String _getDisplayName(Object contact) {
        if (contact instanceof Contact)
            return ((Contact) contact).displayName;
        else {
            return ((AndroidContactInfo) contact).displayName;
        }
    }

    /**
     * Inserts the contact's display name into the conf_multiple_phone_numbers format string; it is
     * called again after a contact update so a renamed contact shows its new name.
     */
    private void _setTitle() {
        m_lblTitle.setText(String.format(m_context.getResources().getString(R.string.conf_multiple_phone_numbers),
                _getDisplayName(m_adapter.m_contact)));
    }

    @Override
    public void onActiveConferences(Line line, Conferences conferences) {}

    @Override
    public void onAndroidContactsUpdated(List<AndroidContactInfo> list) {}

    @Override
    public void onChatTyping(Line line, ChatTyping chatTyping) {}

    /**
     * Any state other than CONNECTED closes the dialog; the cancel is queued on Biz rather than
     * run inside the callback.
     */
    @Override
    public void onConnectionState(Line line, MyPhoneConnection.ConnectionState state) {
        if (state != MyPhoneConnection.ConnectionState.CONNECTED)
            Biz.Instance.enqueueTask(() -> cancel());
    }

    @Override
    public void onContactsDbUpdated(Line line, ResponseContactChanged arg) {
        // Only Contact-backed dialogs react to database updates; one showing an AndroidContactInfo
        // returns here.
        if (!(m_adapter.m_contact instanceof Contact))
            return;

        Contact update = arg.getUpdate();
        Contact contact = (Contact) m_adapter.m_contact;

        // Only updates carrying the shown contact's id matter. A Deleted action closes the dialog,
        // NoUpdates is ignored, and any other action replaces the contact, recomputes which fields
        // have numbers and redraws the rows and the title.
        if (update.getId() == contact.getId()) {
            if (update.getAction() == ActionType.Deleted)
                cancel();
            else if (update.getAction() != ActionType.NoUpdates) {
                m_adapter.updateContact(update);
                m_adapter.notifyDataSetChanged();
                _setTitle();
            }
        }
    }

    @Override
    public void onExtensionsUpdated(Line line) {}

    @Override
    public void onFileProgress(Line line, NotificationChatFileProgress fileProgress) {}

    @Override
    public void onGroupsInfo(Line line, Groups groups) {}

    @Override
    public void onMyChatMessages(Line line, ResponseMyMessages messages, boolean arg2) {}

    @Override
    public void onMyChatPartiesUpdated(Line line) {}

    @Override
    public void onMyInfo(Line line, MyExtensionInfo info) {}

    @Override
    public void onQueuesInfo(Line line, Queues queues) {}

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so callbacks stop once the dialog is no
        // longer visible.
        MyPhoneController.Instance.addUiNotification(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyPhoneController.Instance.removeUiNotification(this);
    }

    @Override
    public void onSystemParameters(Line line, ResponseSystemParameters arg1) {}

    @Override
    public void onUnreadChatParties(Line line, ResponseUnreadMessagesCount arg1) {}

    /**
     * Maps list positions to those field numbers of the current contact that hold a value, and
     * reflects the caller's selection set in each row's checkbox.
     */
    private class ChooseNumbersAdapter extends BaseAdapter {
        private Object m_contact;
        private Set<String> m_selected;

        /**
         * Field numbers with a valid value, in the order they were tested; position i in the list
         * shows field m_validFields.get(i).
         */
        private List<Integer> m_validFields;

        /**
         * Row click handler: getView stores the row's CheckBox as the clicked view's tag and the
         * field number as the checkbox's tag, and this code reads both back.
         */
        private View.OnClickListener m_itemOnClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                view.requestFocusFromTouch();

                CheckBox checkbox = (CheckBox) view.getTag();
                checkbox.setChecked(!checkbox.isChecked());

                Integer fieldNumber = (Integer) checkbox.getTag();

                Log.d(TAG, "ChooseNumbersAdapter checked changed, fieldNumber = "+fieldNumber+", isChecked = " + checkbox.isChecked());

                // The set is keyed by the number string, not by the field, so two fields holding
                // the same number share one entry and unticking either one removes it.
                if (checkbox.isChecked())
                    m_selected.add(_getContactField(m_contact, fieldNumber));
                else
                    m_selected.remove(_getContactField(m_contact, fieldNumber));
                return;
            }
        };

        /**
         * m_selected must be set before updateContact. The caller's set is kept by reference, so
         * changes made here show up in it directly.
         */
        public ChooseNumbersAdapter(Object contact, Set<String> selected) {
            m_selected = selected;
            updateContact(contact);
        }

        public int getCount() {
            return m_validFields.size();
        }

        public Integer getItem(int i) {
            return m_validFields.get(i);
        }

        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses contentView when one is given. Every call resets the text, the checkbox state and
         * both tags, so a reused row never keeps values from the position it showed before.
         */
        public View getView(int position, View contentView, ViewGroup viewGroup) {
            if (contentView == null) {
                contentView = getLayoutInflater().inflate(R.layout.choose_contact_numbers_item, viewGroup, false);
            }

            Integer fieldNumber = getItem(position);
            TextView lblNumber = (TextView) contentView.findViewById(R.id.lbl_number);
            lblNumber.setText(_getContactField(m_contact, fieldNumber));

            CheckBox checkbox = (CheckBox) contentView.findViewById(android.R.id.checkbox);
            // The checked state comes from the shared set, not from the old checkbox, which keeps
            // rows right after scrolling or after a contact update.
            boolean isSelected = m_selected.contains(_getContactField(m_contact, fieldNumber));

            if (G.D)
                Log.d(TAG, "getView position = " + position + ", fieldNumber = " + fieldNumber + ", is selected = " + isSelected);

            checkbox.setTag(fieldNumber);
            checkbox.setChecked(isSelected);

            View itemView = contentView.findViewById(R.id.clicker);
            itemView.setTag(checkbox);
            itemView.setOnClickListener(m_itemOnClickListener);

            return contentView;
        }

        public void updateContact(Object contact) {
            if (G.D)
                Log.d(TAG, "updateContact, contact = "+contact);

            m_contact = contact;
            m_validFields = new ArrayList<Integer>();

            int[] fields;

            // A Contact uses the fixed field list from MessageHelpers. An Android contact is
            // probed at positions 0 to 12, so at most thirteen of its numbers can appear.
            if (contact instanceof Contact)
                fields = MessageHelpers.CONTACT_NUMBER_FIELDS;
            else
                // Android contacts: fields are positions in the phone number list
                fields = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

            // Only fields whose value passes StringUtils.isValid become rows; for an Android
            // contact with two numbers this keeps fields 0 and 1.
            for (int fieldNumber : fields) {
                if (StringUtils.isValid(_getContactField(m_contact, fieldNumber)))
                    m_validFields.add(fieldNumber);
            }

            if (G.D)
                Log.d(TAG, "ChooseNumbersAdapter: num valid fields: " + m_validFields.size());
        }
    }
}
