// Stand-in for com.google.android.datatransport.runtime.time.Clock (Google's datatransport
// runtime, not served here): getTime gives the time in milliseconds.
package com.google.android.datatransport.runtime.time;

public interface Clock {
    long getTime();
}
