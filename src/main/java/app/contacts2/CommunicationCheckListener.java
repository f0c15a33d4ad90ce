package app.contacts2;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.desktop.AppLog;
import app.desktop.LogLevel;
import app.voicemail.ContactNameUpdater;

import com.telvafen.syronor.Logger;
import com.telvafen.syronor.contacts.CommunicationInfo;

import java.util.ArrayList;

/**
 * Moves a communication between the adapter's selected and other lists when its row is
 * clicked, then refreshes the list.
 */
public final class CommunicationCheckListener implements View.OnClickListener {
    public final CommunicationInfo communicationInfo;
    public final CommunicationAdapter container;
    public final ContactNameUpdater holder;
    public final int position;

    public CommunicationCheckListener(ContactNameUpdater holder, CommunicationAdapter container, CommunicationInfo communicationInfo, int position) {
        this.holder = holder;
        this.container = container;
        this.communicationInfo = communicationInfo;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ContactNameUpdater holder = this.holder;
        CommunicationAdapter adapter = this.container;
        CommunicationInfo info = this.communicationInfo;
        Logger logger = AppLog.logger;
        LogLevel level = LogLevel.Debug;
        // Debug messages are built only when the app-wide level is Debug or lower, which avoids
        // building strings otherwise.
        int comparison = AppLog.logLevel.compareTo(level);
        CompoundButton button = (CheckBox)holder.checkBox;
        if(comparison <= 0) {
            logger = AppLog.logger;
            String tag = CommunicationAdapter.TAG;
            int position = this.position;
            // With no logger configured, output goes to the platform log at Log.DEBUG.
            if(logger == null) {
                StringBuilder builder = new StringBuilder("clicked[");
                builder.append(position);
                builder.append("]: type = ");
                builder.append(info.getType());
                builder.append(", selected = ");
                builder.append(button.isChecked());
                Log.println(Log.DEBUG, tag, builder.toString());
            }
            else if(logger.level.compareTo(level) <= 0) {
                logger.sink.log(level, tag, "clicked[" + position + "]: type = " + info.getType() + ", selected = " + button.isChecked());
            }
        }

        // A click on the row leaves the checkbox as it was, so checked means the item was selected
        // and is now turned off.
        boolean checked = button.isChecked();
        ArrayList otherItems = adapter.otherItems;
        ArrayList selectedItems = adapter.selectedItems;
        if(checked) {
            // Removing before adding keeps an item in only one list; removing an absent item does
            // nothing.
            selectedItems.remove(info);
            otherItems.add(info);
        }
        else {
            otherItems.remove(info);
            selectedItems.add(info);
        }

        adapter.notifyDataSetChanged();
    }
}
