// Stand-in for com.google.firebase.installations.FirebaseInstallations (Firebase, served only from
// Google's repository): the id of this installation of the app, with the static step the code calls
// in short form (a: the id). Here the id is made on this device and kept for the process.
package com.google.firebase.installations;

import java.util.UUID;

public class FirebaseInstallations {
    private final String id = UUID.randomUUID().toString();

    /** This installation's id (getId's result). */
    public static Object a(FirebaseInstallations installations) {
        return installations.id;
    }
}
