/*
 * Dialer keypad widget that inflates view_keypad into itself and checks that its twelve dial keys,
 * three auxiliary buttons and seven guidelines are present. It then turns presses into Rx streams.
 * Dial keys come from the shared digitHandlers table, which maps view ids to DialKey values. Each
 * key found gets label spans, plus touch and click listeners built with this view and its DialKey.
 * The getters hand out the subjects held here, several of them under more than one name. setAction
 * records the call state on actionSubject, which getKeyStream reads, and reconfigures the right
 * auxiliary button; setMainButtonAction sets the middle button's icon and click action.
 */
package com.telvafen.syronor.dialer.keypad;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import checks.Equality;

import clicks.ActionClickListener;

import com.telvafen.syronor14.R;
import com.telvafen.widget.FancyButton;

import common.AppLog;
import common.KeypadViewCompanion;

import databinding.ViewKeypadBinding;

import dialing.DialKey;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

import keypadlogic.DigitKeysInitializer;
import keypadlogic.KeyActionFilter;

import kotlin.NoWhenBranchMatchedException;

import lazyinit.LazyValue;

import listeners.DigitTouchListener;
import listeners.KeypadClickListener;
import listeners.KeypadLongClickListener;

import mappers.KeypadToneStreamMapper;

import strings.Concat;

import subjects.EventSubject;
import subjects.ValueSubject;

import app.shared.ViewFinder;

public final class KeypadView extends ConstraintLayout {
    /**
     * Tag for AppLog messages, built in the static block as "Dialer.KeypadView".
     */
    public static final String logTag;

    /**
     * Holds the inflated root and the looked-up children; it is assigned only after every required
     * lookup returned non-null.
     */
    public final ViewKeypadBinding binding;

    public final EventSubject mainButtonSubject;
    public final Observable toneStream;
    /**
     * Tone on/off flag, created with Boolean.TRUE as its default; toneStream is derived from it.
     */
    public final ValueSubject toneEnabledSubject;
    public final EventSubject touchSubject;
    /**
     * Current call state, created with NoCalls as its default; written by setAction and read by
     * getKeyStream.
     */
    public final ValueSubject actionSubject;
    public final EventSubject buttonsSubject;
    public final EventSubject keySubject;
    /** Long clicks on the auxiliary buttons, by button (ViewLongClickAction). */
    public final io.reactivex.rxjava3.subjects.PublishSubject<ButtonType> buttonLongClicks = io.reactivex.rxjava3.subjects.PublishSubject.create();

    /**
     * Shared by all instances: a SparseArray from dial-key view id to DialKey, read twice in each
     * constructor through getValue().
     */
    public static final LazyValue digitHandlers;

    static {
        new KeypadViewCompanion();
        logTag = "Dialer.".concat("KeypadView");

        digitHandlers = new LazyValue(DigitKeysInitializer.INSTANCE);
    }

    /**
     * Verifies the layout first, then creates the subjects and wires the dial keys and fixed
     * listeners; toneStream is derived last because it needs toneEnabledSubject.
     */
    public KeypadView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

        // Inflate
        View view = LayoutInflater.from(context).inflate(R.layout.view_keypad, this, false);
        // Inflated with attachToRoot false and then added, so the layout root becomes a child of
        // this view, and findViewById below searches through it.
        this.addView(view);

        // id is updated before each lookup, so when one returns null the nesting falls through to
        // the code after it with id still naming the missing view.
        int id = R.id.aux_left;
        FancyButton auxLeftBtn = ViewFinder.findChild(view, R.id.aux_left);
        if (auxLeftBtn != null) {
            id = R.id.aux_middle;
            FancyButton mainBtn = ViewFinder.findChild(view, R.id.aux_middle);
            if (mainBtn != null) {
                id = R.id.aux_right;
                FancyButton auxRightBtn = ViewFinder.findChild(view, R.id.aux_right);
                if (auxRightBtn != null) {
                    id = R.id.d_0;
                    FancyButton b0 = ViewFinder.findChild(view, R.id.d_0);
                    if (b0 != null) {
                        id = R.id.d_1;
                        FancyButton b1 = ViewFinder.findChild(view, R.id.d_1);
                        if (b1 != null) {
                            id = R.id.d_2;
                            FancyButton b2 = ViewFinder.findChild(view, R.id.d_2);
                            if (b2 != null) {
                                id = R.id.d_3;
                                FancyButton b3 = ViewFinder.findChild(view, R.id.d_3);
                                if (b3 != null) {
                                    id = R.id.d_4;
                                    FancyButton b4 = ViewFinder.findChild(view, R.id.d_4);
                                    if (b4 != null) {
                                        id = R.id.d_5;
                                        FancyButton b5 = ViewFinder.findChild(view, R.id.d_5);
                                        if (b5 != null) {
                                            id = R.id.d_6;
                                            FancyButton b6 = ViewFinder.findChild(view, R.id.d_6);
                                            if (b6 != null) {
                                                id = R.id.d_7;
                                                FancyButton b7 = ViewFinder.findChild(view, R.id.d_7);
                                                if (b7 != null) {
                                                    id = R.id.d_8;
                                                    FancyButton b8 = ViewFinder.findChild(view, R.id.d_8);
                                                    if (b8 != null) {
                                                        id = R.id.d_9;
                                                        FancyButton b9 = ViewFinder.findChild(view, R.id.d_9);
                                                        if (b9 != null) {
                                                            id = R.id.d_pound;
                                                            FancyButton bPound = ViewFinder.findChild(view, R.id.d_pound);
                                                            if (bPound != null) {
                                                                id = R.id.d_star;
                                                                FancyButton bStar = ViewFinder.findChild(view, R.id.d_star);
                                                                if (bStar != null) {
                                                                    id = R.id.guidelineH1;
                                                                    Guideline guidelineH1 = ViewFinder.findChild(view, R.id.guidelineH1);
                                                                    if (guidelineH1 != null) {
                                                                        id = R.id.guidelineH2;
                                                                        Guideline guidelineH2 = ViewFinder.findChild(view, R.id.guidelineH2);
                                                                        if (guidelineH2 != null) {
                                                                            id = R.id.guidelineH3;
                                                                            Guideline guidelineH3 = ViewFinder.findChild(view, R.id.guidelineH3);
                                                                            if (guidelineH3 != null) {
                                                                                id = R.id.guidelineH4;
                                                                                Guideline guidelineH4 = ViewFinder.findChild(view, R.id.guidelineH4);
                                                                                if (guidelineH4 != null) {
                                                                                    id = R.id.guidelineH5;
                                                                                    Guideline guidelineH5 = ViewFinder.findChild(view, R.id.guidelineH5);
                                                                                    if (guidelineH5 != null) {
                                                                                        id = R.id.guidelineLeft;
                                                                                        Guideline guidelineLeft = ViewFinder.findChild(view, R.id.guidelineLeft);
                                                                                        if (guidelineLeft != null) {
                                                                                            id = R.id.guidelineRight;
                                                                                            Guideline guidelineRight = ViewFinder.findChild(view, R.id.guidelineRight);
                                                                                            if (guidelineRight != null) {
                                                                                                // Reached only when all 22 lookups succeeded.
                                                                                                this.binding = new ViewKeypadBinding((ConstraintLayout) view, auxLeftBtn, mainBtn, auxRightBtn, b0, b1, b2, b3, b4, b5, b6, b7, b8, b9, bPound, bStar, guidelineH1, guidelineH5, guidelineLeft, guidelineRight);

                                                                                                // The final fields are assigned only on this path;
                                                                                                // the other path ends in a throw, so no instance is
                                                                                                // built without them.
                                                                                                this.mainButtonSubject = new EventSubject();
                                                                                                this.toneEnabledSubject = ValueSubject.withDefault(Boolean.TRUE);
                                                                                                this.touchSubject = new EventSubject();
                                                                                                this.actionSubject = ValueSubject.withDefault(KeypadState$Action.NoCalls);
                                                                                                this.buttonsSubject = new EventSubject();
                                                                                                this.keySubject = new EventSubject();

                                                                                                // Collect the ids of all keys that have a handler
                                                                                                SparseArray handlers = (SparseArray) digitHandlers.getValue();
                                                                                                // Keys are copied into a list first; the loop below
                                                                                                // then fetches each handler from the table again by
                                                                                                // its id.
                                                                                                ArrayList<Integer> ids = new ArrayList<>();
                                                                                                int size = handlers.size();
                                                                                                // keyAt walks the SparseArray by index, and
                                                                                                // SparseArray keeps its keys sorted, so keys are
                                                                                                // handled in ascending view-id order.
                                                                                                for (int index = 0; index < size; index++) {
                                                                                                    ids.add(Integer.valueOf(handlers.keyAt(index)));
                                                                                                }

                                                                                                // Style the key labels and attach the key listeners
                                                                                                for (Integer digitId : ids) {
                                                                                                    int id_ = digitId.intValue();
                                                                                                    // Searched from this view, so it reaches keys inside
                                                                                                    // the inflated child; an id in the table with no
                                                                                                    // matching view here is logged and skipped instead
                                                                                                    // of thrown.
                                                                                                    FancyButton b = findViewById(id_);
                                                                                                    if (b == null) {
                                                                                                        String s = Concat.of("digit with id=", id_, " is not found");
                                                                                                        AppLog.log(logTag, s);
                                                                                                    } else {
                                                                                                        // Empty labels are skipped because the first span
                                                                                                        // covers index 0 to 1 and would be out of range on
                                                                                                        // an empty text.
                                                                                                        if (b.getText().length() > 0) {
                                                                                                            SpannableString s = new SpannableString(b.getText());
                                                                                                            // The first character is enlarged: 1.5x when the
                                                                                                            // button's tag equals "#", otherwise 2.1x; areEqual
                                                                                                            // takes a tag that may be null.
                                                                                                            float relSize = Equality.areEqual("#", b.getTag()) ? 1.5F : 2.1F;
                                                                                                            s.setSpan(new RelativeSizeSpan(relSize), 0, 1, 0);
                                                                                                            // Any remaining characters shrink to 0.9x; for a
                                                                                                            // label "2ABC" the "2" gets 2.1x and "ABC" gets
                                                                                                            // 0.9x, while a one-character label gets only the
                                                                                                            // first span.
                                                                                                            if (b.getText().length() > 1) {
                                                                                                                s.setSpan(new RelativeSizeSpan(0.9F), 1, b.getText().length(), 0);
                                                                                                            }
                                                                                                            // Set back as a SpannableString so the spans show on
                                                                                                            // the button text.
                                                                                                            b.setText(s);
                                                                                                        }

                                                                                                        // A stored value of null leaves the key without
                                                                                                        // listeners, although its label is still styled.
                                                                                                        DialKey dialKey = (DialKey) ((SparseArray) digitHandlers.getValue()).get(id_);
                                                                                                        if (dialKey != null) {
                                                                                                            // Both listeners receive this view and the DialKey;
                                                                                                            // the click uses ActionClickListener with selector
                                                                                                            // 15, the same class setMainButtonAction uses with
                                                                                                            // 14.
                                                                                                            b.setOnTouchListener(new DigitTouchListener(this, dialKey));
                                                                                                            b.setOnClickListener(new ActionClickListener(this, 15, dialKey));
                                                                                                        }
                                                                                                    }
                                                                                                }

                                                                                                // Fixed for the life of the view: a long press on 0
                                                                                                // and a click on the left auxiliary button;
                                                                                                // setAction changes only auxLeft's visibility, never
                                                                                                // this listener.
                                                                                                this.binding.d0.setOnLongClickListener(new KeypadLongClickListener(this, 1));
                                                                                                this.binding.auxLeft.setOnClickListener(new KeypadClickListener(this, 1));

                                                                                                // Built once here; the mapper also receives this
                                                                                                // view.
                                                                                                this.toneStream = this.toneEnabledSubject.mapStream(new KeypadToneStreamMapper(11, this));

                                                                                                // Returning here skips the throw that follows the
                                                                                                // nested checks.
                                                                                                return;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first required view that was not found; for example, after a missing d_5
        // the message ends with d_5's resource name.
        String resourceName = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The keypad's side and main buttons. Order matters: ButtonActionMapper and
     * KeypadActionHandler switch on ordinal() (1 Call, 2 Search, 3 Clear, 4 and 5 delete,
     * 6 Drop, 7 Cancel, 8/10/12/14 transfer and conference). The disabled variants at 9, 11, 13
     * and 15 do nothing when pressed.
     */
    public enum ButtonType {
        None,
        Call,
        Search,
        Clear,
        Back,
        Delete,
        Drop,
        Cancel,
        TransferBlind,
        TransferBlindDisabled,
        TransferAttended,
        TransferAttendedDisabled,
        ConferenceBlind,
        ConferenceBlindDisabled,
        ConferenceAttended,
        ConferenceAttendedDisabled
    }

    /**
     * setMainButtonAction switches on these ordinals (Call 0 to CloseKeypad 6), so reordering the
     * constants changes which icon each action shows.
     */
    public enum MainButtonAction {
        Call,
        Drop,
        Redial,
        TransferBlind,
        TransferAttended,
        Conference,
        CloseKeypad
    }

    /**
     * Same subject as getButtonClicks and getButtonClickStream, so all three names share one event
     * source.
     */
    public Observable getButtonsStream() {
        return this.buttonsSubject;
    }

    /** The button presses under the name the shared click listener pushes them by. */
    @SuppressWarnings("unchecked")
    public EventSubject<ButtonType> getButtonClicks() {
        // Unchecked cast from the raw field to a typed subject; nothing here checks that only
        // ButtonType values pass through it.
        return this.buttonsSubject;
    }

    /** The digit presses under the name the shared click listener pushes them by. */
    @SuppressWarnings("unchecked")
    public EventSubject<app.desktop.DialpadDigit> getDigitClicks() {
        // getDigitClicks, getKeyPresses and getDigitLongClicks all return keySubject, so their
        // subscribers see one stream and cannot tell events apart by which getter they used.
        return this.keySubject;
    }

    /** The key presses (backspace among them) under the name the shared click handler pushes them by. */
    @SuppressWarnings("unchecked")
    public EventSubject<app.desktop.DialpadDigit> getKeyPresses() {
        return this.keySubject;
    }

    /** A long press types its digit's second sign (0 gives +) into the same digit stream. */
    @SuppressWarnings("unchecked")
    public EventSubject<app.desktop.DialpadDigit> getDigitLongClicks() {
        return this.keySubject;
    }

    /** The digit touches (press and release) under the name the touch listener pushes them by. */
    @SuppressWarnings("unchecked")
    public EventSubject<app.tasks.KeypadTouchEvent> getDigitTouches() {
        return this.touchSubject;
    }

    /** The side and main button presses (KeypadButtonClick.kt says when each is taken). */
    @SuppressWarnings("unchecked")
    public Observable<ButtonType> getButtonClickStream() {
        return this.buttonsSubject;
    }

    /** Shows the keypad when [visible] is true, hides it otherwise. */
    public void show(Object visible) {
        // Only Boolean.TRUE shows the view; false, null or any non-Boolean value hides it with
        // GONE, which also frees its layout space.
        setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    public Observable getKeyStream() {
        // Each key event is joined with the latest actionSubject value through KeyActionFilter, so
        // the state set by setAction shapes the key stream; before any setAction that value is the
        // NoCalls default passed at construction.
        KeyActionFilter filter = KeyActionFilter.INSTANCE;
        return this.keySubject.withLatest(this.actionSubject, filter);
    }

    public Observable getMainButtonActionStream() {
        // Hands out mainButtonSubject through asObservable instead of the subject itself.
        return this.mainButtonSubject.asObservable();
    }

    public Observable getToneStream() {
        // Returns the stream built in the constructor, so every call gives the same instance.
        return this.toneStream;
    }

    public void setAction(KeypadState$Action action) {
        // Emitted before the buttons change, so getKeyStream pairs later keys with the new state;
        // action must not be null, since ordinal() is called next.
        this.actionSubject.emit(action);
        // Ordinals follow KeypadState$Action: 0 NoCalls, 1 InCall, 2 AddCall, 3 Dtmf, 4
        // TransferBlind, 5 TransferAttended, 6 Conference.
        switch (action.ordinal()) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
            // Every state except Dtmf shows the left button and makes the right button delete,
            // with selector 0 for both its click and long-click listeners.
            case 6: {
                this.binding.auxLeft.setVisibility(View.VISIBLE);
                FancyButton b = this.binding.auxRight;
                b.setIcon(R.drawable.ic_del);
                // Listeners are replaced on every call, so the most recent setAction decides what
                // the right button does.
                b.setOnClickListener(new KeypadClickListener(this, 0));
                b.setOnLongClickListener(new KeypadLongClickListener(this, 0));
                return;
            }
            // Dtmf hides the left button with INVISIBLE, which keeps its space so the grid does
            // not shift, and makes the right button back, with selector 2 and no long-click
            // listener.
            case 3: {
                this.binding.auxLeft.setVisibility(View.INVISIBLE);
                FancyButton b = this.binding.auxRight;
                b.setIcon(R.drawable.ic_back);
                b.setOnClickListener(new KeypadClickListener(this, 2));
                b.setOnLongClickListener((View.OnLongClickListener) null);
                return;
            }
            // Not reached for the seven constants; it does nothing.
            default:
                return;
        }
    }

    public void setMainButtonAction(MainButtonAction action) {
        int icon;
        // Call, Redial, TransferBlind, TransferAttended and Conference share the call icon; Drop
        // gets the drop icon and CloseKeypad the decline icon.
        switch (action.ordinal()) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
                icon = R.drawable.ic_call;
                break;
            case 1:
                icon = R.drawable.ic_call_drop;
                break;
            case 6:
                icon = R.drawable.ic_decline_transfer;
                break;
            default:
                // Not reached for the seven constants; a null action fails earlier, at ordinal().
                throw new NoWhenBranchMatchedException();
        }
        this.binding.auxMiddle.setIcon(icon);
        // The listener is built with this action value, so a click reports the action last set
        // here; each call replaces the earlier listener.
        this.binding.auxMiddle.setOnClickListener(new ActionClickListener(this, 14, action));
    }
}
