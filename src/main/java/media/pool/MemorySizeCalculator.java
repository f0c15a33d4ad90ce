/*
 * Gathers the context, the activity service and a SizeCalculator built from 9 and the display
 * metrics. The instance initializer sets the multiplier to 1 before the constructor body runs, so
 * the low-RAM check below can override it.
 */
package media.pool;

import android.app.ActivityManager;
import android.content.Context;

import display.SizeCalculator;

public final class MemorySizeCalculator {
        public final Context context;
        public final ActivityManager activityManager;
        public final SizeCalculator sizeCalculator;
        public float multiplier;

        {
            multiplier = 1;
        }

        public MemorySizeCalculator(Context paramContext) {
            context = paramContext;
            activityManager = ((ActivityManager) paramContext.getSystemService("activity"));
            sizeCalculator = new SizeCalculator(9, paramContext.getResources().getDisplayMetrics());
            // On devices the system reports as low-RAM, the multiplier drops from 1 to 0.
            if (activityManager.isLowRamDevice()) {
                multiplier = 0.0F;
            }
        }
    }
