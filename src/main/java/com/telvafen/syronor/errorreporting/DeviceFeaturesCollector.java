/*
 * Builds a text list of the system features the device reports, one per line, for inclusion in
 * error reports. On failure it logs the error and returns whatever was gathered, with the error
 * appended through ReportUtils.
 */
package com.telvafen.syronor.errorreporting;

import android.content.Context;
import android.content.pm.FeatureInfo;

import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;

final class DeviceFeaturesCollector
{
    private static final String TAG = Global.tag("DeviceFeaturesCollector");
    
    /**
     * Try to get the Features available on this device
     */
    public static String getFeatures(Context context)
    {
        StringBuilder result = null;
        try
        {
            result = new StringBuilder();
            FeatureInfo[] featureList = context.getPackageManager().getSystemAvailableFeatures();
            if (featureList != null)
            {
                for (FeatureInfo f : featureList)
                {
                    // An entry without a name describes the OpenGL ES version, so that version is
                    // written instead, e.g. "glEsVersion = 3.2".
                    String value = (f.name != null) ? f.name : "glEsVersion = " + f.getGlEsVersion();
                    result.append(value).append("\n");
                }
            }
            return result.toString();
        }
        catch (final Throwable th)
        {
            Log.eSafe(TAG, "Couldn't collect device features:", th);
            return ReportUtils.appendThrowableToStringBuilder(result, th);
        }
    }
}
