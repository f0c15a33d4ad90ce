/*
 * Wraps a SwipeButton, inflated from R.layout.swipe_button with a label and an arrow image, and
 * registers itself as the button's swipe listener. Construction reads XML attributes for a
 * required background, the label text, arrow visibility, an always-visible-text flag and the
 * button's jump and back animation flags. Its a() and a(int) implementations forward to an
 * optional outer listener. Its b() hides the arrows and shows the label. Its c() restores the
 * arrows and fades the label out over four seconds. Child views are looked up through a lazily
 * built id cache.
 */
package com.telvafen.widget;

import app.common.res.Styleables;
import app.common.res.ViewIds;
import a.c.a.e;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvafen.syronor14.R;

import java.util.HashMap;

import s.z.c.h;

public final class SwipeButtonView extends ConstraintLayout implements OnSwipeListenerInterface {
    /**
     * Created on first lookup by findCachedViewById; maps Integer view ids to child views.
     */
    public HashMap viewCache;
    /**
     * When true, c() starts no fade, so the label is left at whatever visibility it has; set from
     * attribute index 1.
     */
    public boolean alwaysShowText;
    /**
     * One listener instance is reused for every fade started by c().
     */
    public final SwipeButtonView.LabelAnimatorListener labelAnimationListener = new SwipeButtonView.LabelAnimatorListener();
    /**
     * The most recent fade started by c(); null until then. It is cancelled by a(), b() and
     * setBtnJumpAnimationState(false).
     */
    public ViewPropertyAnimator labelAnimator;
    /**
     * Defaults to true; c() re-shows the arrows only while this is set.
     */
    public boolean showArrows = true;
    /**
     * Null until setOnSwipeListener is called; each forwarding callback checks for null and
     * otherwise does nothing.
     */
    public OnSwipeListenerInterface swipeListener;

    /**
     * With no AttributeSet, applyAttributes still inflates the layout and wires the button, but it
     * reads no attributes, so no background is required.
     */
    public SwipeButtonView(Context context) {
        super(context);
        if (context != null) {
            applyAttributes(context, null);
        } else {
            h.a("context");
            throw null;
        }
    }

    /**
     * Unlike the one-argument constructor, a null AttributeSet is rejected here before anything is
     * inflated.
     */
    public SwipeButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            h.a("context");
            throw null;
        } else if (attrs != null) {
            applyAttributes(context, attrs);
        } else {
            h.a("attrs");
            throw null;
        }
    }

    public SwipeButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context == null) {
            h.a("context");
            throw null;
        } else if (attrs != null) {
            applyAttributes(context, attrs);
        } else {
            h.a("attrs");
            throw null;
        }
    }

    /**
     * Attribute indices read: 1 for always-show-text, 2 for back animation, 3 for background, 4
     * for label, 6 for jump and 7 for arrows. Indices 0 and 5 are not read.
     */
    public final void applyAttributes(Context context, AttributeSet attrs) {
        if (context == null) {
            h.a("context");
            throw null;
        }
        // Inflating first adds swipe_btn, the label and the arrows to this view, so the lookups
        // below can find them.
        View.inflate(context, R.layout.swipe_button, this);
        ((SwipeButton) findCachedViewById(ViewIds.swipe_btn)).setSwipeListener(this);
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, Styleables.SwipeButtonView);
            int backgroundId = attributes.getResourceId(3, 0);
            // A background id of 0 means none was given. That case recycles the array and throws,
            // so a background is mandatory whenever attributes are passed.
            if (backgroundId != 0) {
                Button swipe_btn = (SwipeButton) findCachedViewById(ViewIds.swipe_btn);
                h.a((Object) swipe_btn, "swipe_btn");
                swipe_btn.setBackground(getResources().getDrawable(backgroundId, context.getTheme()));
                String label = attributes.getString(4);
                TextView labelView = (TextView) findCachedViewById(ViewIds.swipe_btn_label);
                h.a((Object) labelView, "swipe_btn_label");
                CharSequence labelText;
                // A missing label attribute becomes empty text rather than null.
                if (label != null) {
                    labelText = label;
                } else {
                    labelText = "";
                }

                labelView.setText(labelText);
                setShowArrows(attributes.getBoolean(7, true));
                this.alwaysShowText = attributes.getBoolean(1, false);
                // Only switches the label on; a false value leaves the label's layout visibility
                // untouched.
                if (this.alwaysShowText) {
                    TextView shownLabelView = (TextView) findCachedViewById(ViewIds.swipe_btn_label);
                    h.a((Object) shownLabelView, "swipe_btn_label");
                    shownLabelView.setVisibility(VISIBLE);
                }

                boolean enableJump = attributes.getBoolean(6, true);
                ((SwipeButton) findCachedViewById(ViewIds.swipe_btn)).setJumpAnimationState(enableJump);
                boolean enableBack = attributes.getBoolean(2, true);
                ((SwipeButton) findCachedViewById(ViewIds.swipe_btn)).setBackAnimationState(enableBack);
                // Recycled here on the success path; the throw below recycles the array first.
                attributes.recycle();
            } else {
                attributes.recycle();
                throw new RuntimeException("background must be set");
            }
        }
    }

    public final boolean getAlwaysShowText() {
        return this.alwaysShowText;
    }

    /**
     * Reads the state from the inner button; this view keeps no copy.
     */
    public final boolean getBtnBackAnimationState() {
        return ((SwipeButton) findCachedViewById(ViewIds.swipe_btn)).getBackAnimationState();
    }

    public final boolean getBtnJumpAnimationState() {
        return ((SwipeButton) findCachedViewById(ViewIds.swipe_btn)).getJumpAnimationState();
    }

    public final boolean getShowArrows() {
        return this.showArrows;
    }

    /**
     * Affects only later c() calls; the label's current visibility is not changed.
     */
    public final void setAlwaysShowText(boolean enabled) {
        this.alwaysShowText = enabled;
    }

    public final void setBtnBackAnimationState(boolean enabled) {
        ((SwipeButton) findCachedViewById(ViewIds.swipe_btn)).setBackAnimationState(enabled);
    }

    public final void setBtnJumpAnimationState(boolean enabled) {
        ((SwipeButton) findCachedViewById(ViewIds.swipe_btn)).setJumpAnimationState(enabled);
        // Turning jump off also stops a running fade. The listener's cancel handler applies the
        // same hide-and-reset as a normal end.
        if (!enabled) {
            ViewPropertyAnimator labelAnimator = this.labelAnimator;
            if (labelAnimator != null) {
                labelAnimator.cancel();
            }
        }
    }

    /**
     * Clicks are attached to the inner button, not to this layout.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        ((SwipeButton) findCachedViewById(ViewIds.swipe_btn)).setOnClickListener(listener);
    }

    public final void setOnSwipeListener(OnSwipeListenerInterface swipeListener) {
        if (swipeListener != null) {
            this.swipeListener = swipeListener;
        } else {
            h.a("swipeListener");
            throw null;
        }
    }

    public final void setShowArrows(boolean isVisible) {
        this.showArrows = isVisible;
        if (isVisible) {
            // In edit mode the e.d loading calls are skipped and only the visibility changes,
            // shown as VISIBLE and hidden as GONE.
            if (!isInEditMode()) {
                e.d(getContext()).a(Integer.valueOf(R.drawable.chevrons_animation)).a((ImageView)findCachedViewById(ViewIds.swipe_arrows));
            }
            ImageView swipe_arrows = (ImageView) findCachedViewById(ViewIds.swipe_arrows);
            h.a((Object) swipe_arrows, "swipe_arrows");
            swipe_arrows.setVisibility(VISIBLE);
        } else {
            if (!isInEditMode()) {
                e.d(getContext()).a((ImageView) findCachedViewById(ViewIds.swipe_arrows));
            }
            ImageView swipe_arrows2 = (ImageView) findCachedViewById(ViewIds.swipe_arrows);
            h.a((Object) swipe_arrows2, "swipe_arrows");
            swipe_arrows2.setVisibility(GONE);
        }
    }

    /**
     * After forwarding, the button's jump animation is switched off and any label fade is stopped.
     */
    @Override
    public void a() {
        OnSwipeListenerInterface onSwipeListenerInterface = this.swipeListener;
        if (onSwipeListenerInterface != null) {
            onSwipeListenerInterface.a();
        }

        setBtnJumpAnimationState(false);
        ViewPropertyAnimator labelAnimator = this.labelAnimator;
        if (labelAnimator != null) {
            labelAnimator.cancel();
        }
    }

    /**
     * Only forwards the distance; no view changes, and nothing happens when no listener is set.
     */
    @Override
    public void a(int distance) {
        OnSwipeListenerInterface onSwipeListenerInterface = this.swipeListener;
        if (onSwipeListenerInterface != null) {
            onSwipeListenerInterface.a(distance);
        }
    }

    @Override
    public void b() {
        ImageView swipe_arrows = (ImageView) findCachedViewById(ViewIds.swipe_arrows);
        h.a((Object) swipe_arrows, "swipe_arrows");
        swipe_arrows.setVisibility(GONE);
        // Cancelling runs the end handler, which makes the label INVISIBLE, so VISIBLE must be set
        // after the cancel for the label to stay shown.
        ViewPropertyAnimator labelAnimator = this.labelAnimator;
        if (labelAnimator != null) {
            labelAnimator.cancel();
        }

        TextView swipe_btn_label = (TextView) findCachedViewById(ViewIds.swipe_btn_label);
        h.a((Object) swipe_btn_label, "swipe_btn_label");
        swipe_btn_label.setVisibility(VISIBLE);
    }

    /**
     * The arrows reappear only when showArrows is true; the fade runs 4000 ms down to alpha 0.
     */
    @Override
    public void c() {
        if (this.showArrows) {
            ImageView swipe_arrows = (ImageView) findCachedViewById(ViewIds.swipe_arrows);
            h.a((Object) swipe_arrows, "swipe_arrows");
            swipe_arrows.setVisibility(VISIBLE);
        }

        if (!this.alwaysShowText) {
            // Fade the label out; the listener hides it and restores its alpha afterwards.
            this.labelAnimator = ((TextView) findCachedViewById(ViewIds.swipe_btn_label)).animate().alpha(0.0F).setDuration(4000L).setListener(this.labelAnimationListener);
        }
    }

    /**
     * The cancel handler delegates to the end handler, so a cancelled fade leaves the same state
     * as a finished one. For example, a fade cancelled at alpha 0.5 ends INVISIBLE with alpha
     * reset to 1.0, so the label is fully opaque the next time it is made VISIBLE.
     */
    public final class LabelAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationCancel(Animator animation) {
            if (animation != null) {
                this.onAnimationEnd(animation);
            } else {
                h.a("animation");
                throw null;
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (animation != null) {
                TextView swipe_btn_label = (TextView) SwipeButtonView.this.findCachedViewById(ViewIds.swipe_btn_label);
                h.a((Object) swipe_btn_label, "swipe_btn_label");
                swipe_btn_label.setVisibility(INVISIBLE);
                TextView swipe_btn_label2 = (TextView) SwipeButtonView.this.findCachedViewById(ViewIds.swipe_btn_label);
                h.a((Object) swipe_btn_label2, "swipe_btn_label");
                swipe_btn_label2.setAlpha(1.0F);
            } else {
                h.a("animation");
                throw null;
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            if (animation == null) {
                h.a("animation");
                throw null;
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if (animation == null) {
                h.a("animation");
                throw null;
            }
        }
    }

    // Looks up a child view by id, caching the result.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null result is stored too, but get then returns null again, so a miss is retried with
        // findViewById on the next call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
