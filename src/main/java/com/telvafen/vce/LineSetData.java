/*
 * Holds mutable state for a line set: its LineSetCfg, the last code, the profile key and a
 * registration attempt counter. Each value is a public field with a plain getter and setter, and
 * no validation. Until set, the references are null and the ints are 0.
 */
package com.telvafen.vce;

public final class LineSetData {
    public LineSetCfg Cfg;
    public int LastCode;
    public String ProfileKey;
    public int RegistrationAttempt;

    public final LineSetCfg getCfg() {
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

    public final void setCfg(LineSetCfg lineSetCfg) {
        this.Cfg = lineSetCfg;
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
