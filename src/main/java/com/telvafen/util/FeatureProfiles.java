package com.telvafen.util;

import android.os.Build;

public class FeatureProfiles
{
    /**
     * Each constant needs a case in IsAvailable, or that call throws at run time.
     */
    public enum Feature
    {
        CallKit,
        ForegroundService,
        ThreadHandlerSafeStop,
        BluetoothManager,
        NetworkCallback
    }

    /** Should return true if feature is supported by platform and can be used */
    public boolean IsAvailable(Feature feature)
    {
        // Returns true when the running API level is at or above the threshold for the feature.
        switch (feature)
        {
            case ThreadHandlerSafeStop:
                return isApiLevelNotLessThan(18);

            case BluetoothManager:
                return isApiLevelNotLessThan(18);

            case NetworkCallback:
                return isApiLevelNotLessThan(24);

            case CallKit:
                return isApiLevelNotLessThan(26);

            case ForegroundService:
                return isApiLevelNotLessThan(26);
        }

        // Reached by any feature with no case above. Adding a Feature constant without a case
        // makes this throw.
        throw new RuntimeException("Unknown feature " + feature.toString());
    }

    /**
     * Return true if feature should not be used (blacklisted) for this particular device (product id, vendor etc)
     */
    public boolean IsInBlackListList(Feature feature)
    {
        // Only CallKit is handled here and in IsInWhiteList. Any other feature throws.
        switch (feature)
        {
            case CallKit:
                return isInCallkitBlacklist();
        }

        throw new RuntimeException("Unknown feature " + feature.toString());
    }

    /**
     * Return true if feature be used for this particular device (product id, vendor etc)
     */
    public boolean IsInWhiteList(Feature feature)
    {
        switch (feature)
        {
            case CallKit:
                return isDeviceSupportCallkit();
        }

        throw new RuntimeException("Unknown feature " + feature.toString());
    }

    private boolean isApiLevelNotLessThan(int level)
    {
        return Build.VERSION.SDK_INT >= level;
    }

    private boolean isDeviceSupportCallkit()
    {
        boolean res = false;

        // Product names must match exactly, including case. Brands are compared ignoring case.
        if ("angler".equals(Build.PRODUCT) ||
            "bullhead".equals(Build.PRODUCT) ||
            "sailfish".equals(Build.PRODUCT) ||
            "marlin".equals(Build.PRODUCT) ||
            "walleye".equals(Build.PRODUCT) ||
            "taimen".equals(Build.PRODUCT) ||

            "OnePlus".equalsIgnoreCase(Build.BRAND) ||
            "Huawei".equalsIgnoreCase(Build.BRAND))
            res = true;

        return res;
    }

    private boolean isInCallkitBlacklist()
    {
        // no device is blacklisted
        return false;
    }
}
