package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.actionmode.AwayFwProfileCopy;

/**
 * Applies a theme overlay named by a view's attributes. If the overlay attribute is set and the
 * context does not already use that overlay, the context is wrapped in an AwayFwProfileCopy for
 * it. Then android:theme, or failing that the second attribute in themeAttrs, is applied on top of
 * the wrapper.
 */
public abstract class ThemeOverlayUtils {
   public static final int[] themeAttrs = new int[]{android.R.attr.theme, 2130970000};
   public static final int[] overlayAttrs = new int[]{2130969518};

   // Wraps the context in a themed wrapper when the attributes name an overlay that is not applied yet.
   public static Context applyThemeOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
	TypedArray obtainStyledAttributes = context
		.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
	// A resource id of 0 means the overlay attribute is not set, and the original context is
	// returned unchanged.
	int resourceId = obtainStyledAttributes.getResourceId(0, 0);
	obtainStyledAttributes.recycle();
	// This keeps an already wrapped context from being wrapped again with the same overlay.
	boolean alreadyThemed = context instanceof AwayFwProfileCopy
		&& ((AwayFwProfileCopy) context).themeResource == resourceId;
	if (resourceId != 0 && !alreadyThemed) {
	   AwayFwProfileCopy themedContext = new AwayFwProfileCopy(context, resourceId);
	   TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attrs, themeAttrs);
	   int resourceId2 = obtainStyledAttributes2.getResourceId(0, 0);
	   int resourceId3 = obtainStyledAttributes2.getResourceId(1, 0);
	   obtainStyledAttributes2.recycle();
	   // android:theme takes precedence, and the second attribute is used only when android:theme
	   // is unset.
	   if (resourceId2 == 0) {
		resourceId2 = resourceId3;
	   }
	   if (resourceId2 != 0) {
	      // Forcing the style lets the view's own theme override any values the overlay set.
	      themedContext.getTheme().applyStyle(resourceId2, true);
	   }

	   return themedContext;
	} else {
	   return context;
	}
   }
}
