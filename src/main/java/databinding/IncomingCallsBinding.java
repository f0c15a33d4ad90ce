/*
 * Binds the incoming calls screen's views so the activity can fill the single-call panel or the
 * list of ringing calls without repeated lookups. Both inflate overloads end in bind, which casts
 * the root to LinearLayout and finds thirteen children under it by id, casting each one. Any
 * absent id stops binding with a NullPointerException that names the resource, so the layout must
 * keep every id listed in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;
import com.telvafen.widget.UserImage;

/**
 * The incoming calls screen (IncomingCallsActivity): the single-call panel with the caller's
 * picture, number, name, extra and description lines and the answer, drop and divert controls, and
 * the multiple-calls panel with the list of ringing calls (activityHeader).
 */
public final class IncomingCallsBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout singleCallLayout;
    public final UserImage userImage;
    public final TextView numberText;
    public final TextView nameText;
    public final TextView extraText;
    public final TextView descriptionText;
    public final ImageButton answerButton;
    public final ImageButton dropButton;
    public final LinearLayout divertLayout;
    public final ImageButton divertButton;
    public final TextView divertText;
    public final LinearLayout multipleCallsLayout;
    public final RecyclerView activityHeader;

    /**
     * Arguments arrive by position from bind, and the four TextViews for number, name, extra and
     * description sit next to each other, so their order there must match this list.
     */
    private IncomingCallsBinding(LinearLayout root, LinearLayout singleCallLayout, UserImage userImage,
            TextView numberText, TextView nameText, TextView extraText, TextView descriptionText,
            ImageButton answerButton, ImageButton dropButton, LinearLayout divertLayout,
            ImageButton divertButton, TextView divertText, LinearLayout multipleCallsLayout,
            RecyclerView activityHeader) {
        this.root = root;
        this.singleCallLayout = singleCallLayout;
        this.userImage = userImage;
        this.numberText = numberText;
        this.nameText = nameText;
        this.extraText = extraText;
        this.descriptionText = descriptionText;
        this.answerButton = answerButton;
        this.dropButton = dropButton;
        this.divertLayout = divertLayout;
        this.divertButton = divertButton;
        this.divertText = divertText;
        this.multipleCallsLayout = multipleCallsLayout;
        this.activityHeader = activityHeader;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the inflater cannot build layout params for the root, so the width and
     * height set on the layout's root element are not applied, and the view is left unattached.
     */
    public static IncomingCallsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IncomingCallsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false and then calling addView keeps the return value as the inflated root; with
        // attachToParent true, the parent must be non-null.
        View rootView = inflater.inflate(R.layout.incoming_calls, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static IncomingCallsBinding bind(View rootView) {
        return new IncomingCallsBinding(
                (LinearLayout) rootView,
                (LinearLayout) require(rootView, R.id.single_call_layout),
                (UserImage) require(rootView, R.id.user_image),
                (TextView) require(rootView, R.id.number_text),
                (TextView) require(rootView, R.id.name_text),
                (TextView) require(rootView, R.id.extra_text),
                (TextView) require(rootView, R.id.description_text),
                (ImageButton) require(rootView, R.id.answer_button),
                (ImageButton) require(rootView, R.id.drop_button),
                (LinearLayout) require(rootView, R.id.divert_layout),
                (ImageButton) require(rootView, R.id.divert_button),
                (TextView) require(rootView, R.id.divert_text),
                (LinearLayout) require(rootView, R.id.multiple_calls_layout),
                (RecyclerView) require(rootView, R.id.activity_header));
    }

    /**
     * findViewById checks rootView itself and then its descendants, returning the first match. The
     * null check turns an absent id into an exception that names it, instead of a null field found
     * later.
     */
    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
