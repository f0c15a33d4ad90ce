package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The meeting schedule form (fragment_schedule, ScheduleFragment), built by the fragment from the
 * views it looks up in layout order; the name box and the join button are found by their ids. The
 * fields carry the names the form's observers read; the getters give the views under the names the
 * fragment's own wiring uses (clicks of the buttons, the participant list, the start date row, the
 * name box and the two switches).
 */
public final class FragmentScheduleBinding implements ViewBinding {
    public final RelativeLayout root;
    public final SwitchCompat addToCalendarCheckbox;
    public final FloatingActionButton btnAdd;
    public final ImageView btnFinish;
    public final Button btnJoinVideo;
    public final FloatingActionButton btnScheduleNext;
    public final ImageView imgParticipants;
    public final TextView lblParticipants;
    public final TextView txtCount;
    public final TextView txtEndDate;
    public final TextView txtEndTime;
    public final TextView txtLink;
    public final TextView txtParticipantCount;
    public final RecyclerView participantList;
    public final ConstraintLayout ltContent;
    public final RelativeLayout ltScheduleStartDate;
    public final RelativeLayout ltScheduleEndDate;
    public final LinearLayout ltAdd;
    public final LinearLayout ltAddParticipants;
    public final LinearLayout ltPin;
    public final LinearLayout ltCallControls;
    public final TextView txtStartDate;
    public final TextView txtStartTime;
    public final EditText txtScheduleName;
    public final SwitchCompat videoCheckbox;
    /** The meeting's name box and its join button, views of their own beside the PIN line and the video button. */
    public final EditText descriptionEdit;
    public final Button submitButton;

    public FragmentScheduleBinding(RelativeLayout root, SwitchCompat firstSwitch, FloatingActionButton firstFab,
            ImageView firstImage, Button button, FloatingActionButton secondFab, ImageView secondImage,
            TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel,
            TextView fifthLabel, TextView sixthLabel, RecyclerView recyclerView, ConstraintLayout constraintLayout,
            RelativeLayout firstRelativeLayout, RelativeLayout secondRelativeLayout, LinearLayout firstLinearLayout,
            LinearLayout secondLinearLayout, LinearLayout thirdLinearLayout, LinearLayout fourthLinearLayout,
            TextView seventhLabel, TextView eighthLabel, EditText editText, SwitchCompat secondSwitch) {
        this.root = root;
        this.addToCalendarCheckbox = firstSwitch;
        this.btnAdd = firstFab;
        this.btnFinish = firstImage;
        this.btnJoinVideo = button;
        this.btnScheduleNext = secondFab;
        this.imgParticipants = secondImage;
        this.lblParticipants = firstLabel;
        this.txtCount = secondLabel;
        this.txtEndDate = thirdLabel;
        this.txtEndTime = fourthLabel;
        this.txtLink = fifthLabel;
        this.txtParticipantCount = sixthLabel;
        this.participantList = recyclerView;
        this.ltContent = constraintLayout;
        this.ltScheduleStartDate = firstRelativeLayout;
        this.ltScheduleEndDate = secondRelativeLayout;
        this.ltAdd = firstLinearLayout;
        this.ltAddParticipants = secondLinearLayout;
        this.ltPin = thirdLinearLayout;
        this.ltCallControls = fourthLinearLayout;
        this.txtStartDate = seventhLabel;
        this.txtStartTime = eighthLabel;
        this.txtScheduleName = editText;
        this.videoCheckbox = secondSwitch;
        this.descriptionEdit = root.requireViewById(com.telvafen.syronor.R.id.descriptionEdit);
        this.submitButton = root.requireViewById(com.telvafen.syronor.R.id.submitButton);
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /** The button whose click posts an empty list as the screen's result (ScheduleFragmentObserver 20). */
    public FloatingActionButton getAddButton() {
        return btnScheduleNext;
    }

    /** The remove (finish) button. */
    public ImageView getRemoveButton() {
        return btnFinish;
    }

    /** The save button, shown for a new or saved meeting, not an ongoing conference (ScheduleFragmentObserver 22). */
    public FloatingActionButton getSaveButton() {
        return btnAdd;
    }

    /** The join button, whose clicks go with the adapter's join clicks. */
    public Button getSubmitButton() {
        return submitButton;
    }

    /** The participants row, whose clicks open the participant list. */
    public LinearLayout getParticipantsLayout() {
        return ltAddParticipants;
    }

    /** The start date row. */
    public RelativeLayout getStartDateLayout() {
        return ltScheduleStartDate;
    }

    /** The ongoing conference's controls: join, drop, mute and dial. */
    public View getJoinView() {
        return ltAdd;
    }

    public View getDropView() {
        return ltPin;
    }

    public View getMuteView() {
        return ltCallControls;
    }

    public View getDialView() {
        return imgParticipants;
    }

    /** The meeting's name box, whose text the fragment watches (the form's meeting name). */
    public EditText getDescriptionEdit() {
        return descriptionEdit;
    }

    /** The video switch. */
    public SwitchCompat getEnabledSwitch() {
        return videoCheckbox;
    }

    /** The add-to-calendar switch. */
    public SwitchCompat getRemindSwitch() {
        return addToCalendarCheckbox;
    }
}
