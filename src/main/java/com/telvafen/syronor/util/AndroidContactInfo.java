/*
 * Mutable holder for one Android contact: photo id, URI, display name and tokens, phone numbers,
 * and phone/email flags.
 */
package com.telvafen.syronor.util;

import android.net.Uri;

import java.util.ArrayList;

public class AndroidContactInfo {
    public long photoId;
    public Uri contactUri;
    public String displayName;
    public String[] displayNameTokens = null;
    public ArrayList<String> phoneNumbers = new ArrayList<String>();
    public boolean hasPhoneNumber;
    public boolean hasEmail;
};
