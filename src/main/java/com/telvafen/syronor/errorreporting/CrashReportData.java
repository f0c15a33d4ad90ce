package com.telvafen.syronor.errorreporting;

import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;
import org.acra.ReportField;

import java.util.EnumMap;

/**
 * A map keyed by ReportField, so iterating it follows the order of the enum.
 */
@SuppressWarnings("serial")
public final class CrashReportData extends EnumMap<ReportField, String>
{
    private static final String TAG = Global.tag("CrashReportData");
    
    /**
     * Default constructor builds an EnumMap using the {@link ReportField} enum
     * keys.
     */
    public CrashReportData()
    {
        super(ReportField.class);
    }
    
    public String getProperty(ReportField field)
    {
        return super.get(field);
    }
    
    /**
     * Logs the start of the value before storing it; returns null if that fails
     */
    @Override
    public String put(ReportField field, String value)
    {
        try
        {
            // Only the first 100 characters of the value are logged, for example 100 characters of
            // a 5000-character stack trace.
            Log.v(TAG, "putting crash value: " + field + " = " + value.substring(0, Math.min(value.length(), 100)));
            return super.put(field, value);
        }
        catch (Throwable ex)
        {
            return null;
        }
    }
}
