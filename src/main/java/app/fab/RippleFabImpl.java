/*
 * Customizes Material's floating action button. Its background is a RippleDrawable over the shape
 * drawable, optionally layered over a border drawable, and its elevation is driven by a
 * StateListAnimator this class builds. Padding comes from compat padding when the button asks for
 * it, or else from centring a button smaller than the minimum touch target.
 * initializeBackgroundDrawable sets the drawables that setRippleColor later reads, and three
 * base-class hooks are left empty.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.rx2.ContentInfoCompatHolder;
import compat.ContextColors;
import ripple.RippleColors;

public final class RippleFabImpl extends FloatingActionButtonImpl {
	/**
	 * The last animator this class installed. It starts null, so the first rebuild happens only
	 * when the view has no animator of its own.
	 */
	public StateListAnimator stateListAnimator;

	public RippleFabImpl(FloatingActionButton v, ContentInfoCompatHolder shadowDrawable) {
		super(v, shadowDrawable);
	}

	@Override
	public final MaterialShapeDrawable createShapeDrawable() {
		// shapeAppearance must already be set; a null value throws NullPointerException.
		return new FabShapeDrawable(Objects.requireNonNull(shapeAppearance));
	}

	@Override
	public final float getElevation() {
		return view.getElevation();
	}

	@Override
	public final void onCompatShadowChanged() {
		updatePadding();
	}

	@Override
	public final void setRippleColor(ColorStateList rippleColorStateList) {
		// After initializeBackgroundDrawable this is a RippleDrawable, so the colour is set in
		// place; otherwise the base class handles it.
		if (rippleDrawable instanceof RippleDrawable) {
			((RippleDrawable) rippleDrawable).setColor(RippleColors.sanitizeRippleDrawableColor(rippleColorStateList));
		}
		else {
			super.setRippleColor(rippleColorStateList);
		}
	}

	@Override
	public final void jumpDrawableToCurrentState() {
	}

	@Override
	public final void updateFromViewRotation() {
	}

	@Override
	public final void getPadding(Rect rect) {
		// Compat padding takes precedence over the touch-target case.
		if (((FloatingActionButton) shadowViewDelegate.target).compatPadding) {
			super.getPadding(rect);
		}
		else if (ensureMinTouchTargetSize && view.getSizeDimension() < minTouchTargetSize) {
			// centre the smaller button inside the minimum touch target
			var sizeDiff = (minTouchTargetSize - view.getSizeDimension()) / 2;
			// For example, a target of 48 and a size of 39 give (48 - 39) / 2 = 4 on each side, by
			// integer division.
			rect.set(sizeDiff, sizeDiff, sizeDiff, sizeDiff);
		}
		else {
			rect.set(0, 0, 0, 0);
		}
	}

	@Override
	public final boolean shouldAddPadding() {
		// Uses the same two conditions as getPadding, in the same order.
		return ((FloatingActionButton) shadowViewDelegate.target).compatPadding
			|| ensureMinTouchTargetSize && view.getSizeDimension() < minTouchTargetSize;
	}

	@Override
	public final void onDrawableStateChanged(int[] stateSet) {
	}

	@Override
	public final void onElevationsChanged(float elevation,
		float hoveredFocusedTranslationZ,
		float pressedTranslationZ) {
		// only replace the animator this class installed itself
		if (view.getStateListAnimator() == stateListAnimator) {
			var animator = new StateListAnimator();
			// StateListAnimator uses the first state set that matches. So pressed comes before the
			// hover and focus sets, the plain enabled set follows them, and the empty set, last,
			// catches a disabled button.
			animator.addState(PRESSED_ENABLED_STATE_SET, createElevationAnimator(elevation, pressedTranslationZ));
			animator.addState(HOVERED_FOCUSED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
			animator.addState(FOCUSED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
			animator.addState(HOVERED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));

			// In the resting state, elevation jumps at once and then translationZ returns to 0
			// over 100 ms, one after the other rather than together as in createElevationAnimator.
			var restingAnimator = new AnimatorSet();
			var elevationAnimator =
				ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0);
			var translationZAnimator =
				ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, 0).setDuration(100);
			List<Animator> restingAnimations = new ArrayList<>();
			restingAnimations.add(elevationAnimator);
			restingAnimations.add(translationZAnimator);
			restingAnimator.playSequentially(restingAnimations.toArray(new Animator[0]));
			restingAnimator.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
			animator.addState(ENABLED_STATE_SET, restingAnimator);

			animator.addState(EMPTY_STATE_SET, createElevationAnimator(0, 0));
			stateListAnimator = animator;
			view.setStateListAnimator(animator);
		}

		// Padding is refreshed after a rebuild, but only when padding applies.
		if (shouldAddPadding()) {
			updatePadding();
		}
	}

	/**
	 * Sets elevation instantly while translationZ animates over 100 ms; both start together with
	 * the base class interpolator.
	 */
	public final AnimatorSet createElevationAnimator(float elevation, float translationZ) {
		var set = new AnimatorSet();
		var elevationAnimator =
			ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0);
		var translationZAnimator =
			ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, translationZ).setDuration(100);
		set.play(elevationAnimator).with(translationZAnimator);
		set.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);

		return set;
	}

	@Override
	public final void initializeBackgroundDrawable(ColorStateList backgroundTint, PorterDuff.Mode backgroundTintMode, ColorStateList rippleColor, int borderWidth) {
		shapeDrawable = this.createShapeDrawable();
		shapeDrawable.setTintList(backgroundTint);
		var tintMode = backgroundTintMode;
		// Tint mode is set only when one is given; otherwise the drawable's default stays.
		if (tintMode != null) {
			shapeDrawable.setTintMode(tintMode);
		}

		shapeDrawable.initializeElevationOverlay(view.getContext());
		Drawable contentBackground;
		// A positive border width builds a border drawable with four stroke colours from
		// resources, drawn below the shape. A width of 0 or less keeps no border.
		if (borderWidth > 0) {
			Context context = view.getContext();
			var border = new RippleBorderDrawable(Objects.requireNonNull(shapeAppearance));
			var color1 = ContextColors.getColor(context, 2131099780);
			var color2 = ContextColors.getColor(context, 2131099779);
			var color3 = ContextColors.getColor(context, 2131099777);
			var color4 = ContextColors.getColor(context, 2131099778);
			border.topOuterStrokeColor = color1;
			border.topInnerStrokeColor = color2;
			border.bottomOuterStrokeColor = color3;
			border.bottomInnerStrokeColor = color4;
			float width = borderWidth;
			// Only a changed width updates the paint stroke and marks the shader for rebuilding.
			if (border.borderWidth != width) {
				border.borderWidth = width;
				border.paint.setStrokeWidth(width * 1.3333F);
				border.invalidateShader = true;
				border.invalidateSelf();
			}
			if (backgroundTint != null) {
				// Takes the tint colour for the border's current state, falling back to the
				// previous colour when the list has none for that state.
				border.currentBorderTintColor = backgroundTint.getColorForState(border.getState(), border.currentBorderTintColor);
			}
			border.borderTint = backgroundTint;
			border.invalidateShader = true;
			border.invalidateSelf();
			borderDrawable = border;

			// LayerDrawable draws in array order, so the shape is drawn on top of the border.
			contentBackground = new LayerDrawable(new Drawable[] {
				Objects.requireNonNull(borderDrawable),
				Objects.requireNonNull(shapeDrawable)
			});
		}
		else {
			borderDrawable = null;
			contentBackground = shapeDrawable;
		}

		// The ripple wraps the content with no mask layer and becomes the button's content
		// background.
		rippleDrawable = new RippleDrawable(RippleColors.sanitizeRippleDrawableColor(rippleColor), contentBackground, null);
		this.contentBackground = rippleDrawable;
	}
}
