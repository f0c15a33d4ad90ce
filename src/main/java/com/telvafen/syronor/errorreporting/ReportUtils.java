/*
 * Static helpers used while building error reports. They read the device ID, guarded by the
 * READ_PHONE_STATE permission. They read free and total space on the data partition as decimal
 * byte counts. They turn throwables into text without letting a second failure escape. The storage
 * and text helpers report failure as returned error text, not as exceptions; getDeviceId returns
 * null instead.
 */
package com.telvafen.syronor.errorreporting;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import androidx.core.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;

import java.io.File;

public final class ReportUtils {
    private static final String TAG = Global.tag("ReportUtils");

    /**
     * Returns null both when READ_PHONE_STATE is not granted and when the lookup throws.
     */
    public static String getDeviceId(Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Do not try loading device info if permissions were not granted
            return null;
        }

        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Throwable err)
        {
            Log.eSafe(TAG, "Couldn't retrieve device Id for: " + context.getPackageName(), err);
        }
        return null;
    }
    
    /**
     * Free bytes are availableBlocks * blockSize, e.g. 1000 blocks of 4096 bytes gives "4096000";
     * on failure the throwable's text is returned in place of a number.
     */
    public static String getAvailableInternalMemorySize() {
        try
        {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return Long.toString(availableBlocks * blockSize);
        }
        catch(Throwable err)
        {
            Log.eSafe(TAG, "Couldn't get available internal mem size: ", err);
            return throwableToString(err);
        }
    }

    /**
     * Same as the available-size method but uses the total block count, so it reports the
     * partition size rather than free space.
     */
    public static String getTotalInternalMemorySize() {
        try
        {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return Long.toString(totalBlocks * blockSize);
        }
        catch(Throwable err)
        {
            Log.eSafe(TAG, "Couldn't get total internal mem size: ", err);
            return throwableToString(err);
        }
    }

    /**
     * Returns null for null input and falls back to getMessage if the throwable's own toString
     * throws.
     */
    public static String throwableToString(Throwable t)
    {
        if(t==null) return null;
        try
        {
            return t.toString();
        }
        catch(Throwable t2)
        {
            return t.getMessage();
        }
    }
    
    /**
     * Appends "Could not retrieve data: " and the throwable to any partial output and returns the
     * whole text; a null builder yields only the throwable text.
     */
    public static String appendThrowableToStringBuilder(StringBuilder sb, Throwable t)
    {
        if(sb == null) return ReportUtils.throwableToString(t);
        try
        {
            sb.append("Could not retrieve data: ").append(t.toString());
            return sb.toString();
        }
        catch(Throwable t2)
        {
            // If appending failed, whatever the builder already holds is returned; if even that
            // fails, the newest error's text is returned.
            try
            {
                return sb.toString();
            }
            catch(Throwable t3)
            {
                return ReportUtils.throwableToString(t3);
            }
        }
    }
}
