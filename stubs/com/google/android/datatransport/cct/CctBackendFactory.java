// Stand-in for com.google.android.datatransport.cct.CctBackendFactory (Firebase data transport, not
// served here): the transport backend that the backend registry loads by class name from the
// discovery service's metadata and builds with its no-argument constructor.
package com.google.android.datatransport.cct;

public class CctBackendFactory {
    public CctBackendFactory() {
    }
}
