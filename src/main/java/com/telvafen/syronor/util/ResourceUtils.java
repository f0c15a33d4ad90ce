/*
 * Reads strings, colors and string arrays through the application instance's resources.
 */
package com.telvafen.syronor.util;

import com.telvafen.syronor.App;
import com.telvafen.syronor14.R;

/**
 * Resources helper
 */
public class ResourceUtils {
    public static String getString(int resId) {
        return App.Instance.getString(resId);
    }

    public static int getColor(int resId) {
        return App.Instance.getResources().getColor(resId);
    }

    /**
     * The two arrays are paired by index. If value equals values[i], strings[i] is returned; an
     * unmatched value comes back unchanged.
     */
    public static String overrideTimeMinutesMapping(String value){

        String[] values = App.Instance.getResources().getStringArray(R.array.override_profile_time_values);
        String[] strings = App.Instance.getResources().getStringArray(R.array.override_profile_time_strings);

        for(int i=0; i<values.length; i++){
            if(value.equals(values[i])){
                return strings[i];
            }
        }
        return value;
    }
    public static String overrideTimeZeroValue() { return "0";}
}
