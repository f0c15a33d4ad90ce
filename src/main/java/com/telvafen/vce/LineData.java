/*
 * Holds mutable state for one line: its LineCfg, the last code, the profile key and a registration
 * attempt counter. Each value is a public field that also has a getter and setter with no checks.
 * Until set, Cfg and ProfileKey are null and both ints are 0.
 */
package com.telvafen.vce;

public final class LineData {
    public LineCfg Cfg;
    public int LastCode;
    public String ProfileKey;
    public int RegistrationAttempt;

    public final LineCfg getCfg() {
        return this.Cfg;
    }

    public final int getLastCode() {
        return this.LastCode;
    }

    public final String getProfileKey() {
        return this.ProfileKey;
    }

    public final int getRegistrationAttempt() {
        return this.RegistrationAttempt;
    }

    public final void setCfg(LineCfg lineCfg) {
        this.Cfg = lineCfg;
    }

    public final void setLastCode(int i) {
        this.LastCode = i;
    }

    public final void setProfileKey(String str) {
        this.ProfileKey = str;
    }

    public final void setRegistrationAttempt(int i) {
        this.RegistrationAttempt = i;
    }
}
