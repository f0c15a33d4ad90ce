/*
 * Assertion helpers: each failure is logged with a new RuntimeException so the log carries a stack
 * trace, and that exception is thrown only while a debugger is attached. checkIfMainThread reports
 * a failure when called off the main looper's thread and returns whether it was on it.
 */
package com.telvafen.util;

import android.os.Debug;
import android.os.Looper;

import com.telvafen.syronor.Log;

public class Asserts
{
    public static boolean checkIfMainThread(String logTag)
    {
        return checkIfMainThread(logTag, null);
    }

    public static boolean checkIfMainThread(String logTag, String message)
    {
        if (Looper.myLooper() != Looper.getMainLooper())
        {
            reportUnexpectedError(logTag, message);
            return false;
        }

        return true;
    }

    public static void reportUnexpectedError(String logTag)
    {
        reportUnexpectedError(logTag, null);
    }

    public static void reportUnexpectedError(String logTag, String message)
    {
        RuntimeException e = new RuntimeException("Unexpected behavior");
        // With no message given, a fixed marker text is logged instead.
        Log.e(logTag, message == null ? "ASSERTION VIOLATION!" : message, e);

        if (Debug.isDebuggerConnected()) // fail hard only while a debugger is attached
            throw e;
    }
}
