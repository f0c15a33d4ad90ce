/*
 * Groups five CheckboxState values into one immutable value with field-by-field equality, hashing
 * and a readable toString.
 */
package app.contacts2;

import app.dispatch4.CheckboxState;

public final class CheckboxSetup {
    public final CheckboxState companyCheckboxState;
    public final CheckboxState crmCheckboxState;
    public final CheckboxState departmentCheckboxState;
    public final CheckboxState m365CheckboxState;
    public final CheckboxState personalCheckboxState;

    public CheckboxSetup(CheckboxState personalCheckboxState, CheckboxState companyCheckboxState, CheckboxState departmentCheckboxState, CheckboxState crmCheckboxState, CheckboxState m365CheckboxState) {
        this.personalCheckboxState = personalCheckboxState;
        this.companyCheckboxState = companyCheckboxState;
        this.departmentCheckboxState = departmentCheckboxState;
        this.crmCheckboxState = crmCheckboxState;
        this.m365CheckboxState = m365CheckboxState;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof CheckboxSetup)) {
            return false;
        }

        CheckboxSetup setup = (CheckboxSetup)other;
        // States are compared with == rather than equals, so two setups are equal only when each
        // field holds the same instance.
        if(this.personalCheckboxState != setup.personalCheckboxState) {
            return false;
        }

        if(this.companyCheckboxState != setup.companyCheckboxState) {
            return false;
        }

        if(this.departmentCheckboxState != setup.departmentCheckboxState) {
            return false;
        }

        if(this.crmCheckboxState != setup.crmCheckboxState) {
            return false;
        }

        return this.m365CheckboxState == setup.m365CheckboxState;
    }

    @Override
    public final int hashCode() {
        // Combines the hashes with 31 in field order from personal to m365. Example with every
        // state hashing to 1: 31, then 992, 30783 and 954304, ending at 954305. A null state
        // throws NullPointerException here.
        int personalHash = this.personalCheckboxState.hashCode() * 0x1F;
        int companyHash = (this.companyCheckboxState.hashCode() + personalHash) * 0x1F;
        return this.m365CheckboxState.hashCode() + ((this.crmCheckboxState.hashCode() + ((this.departmentCheckboxState.hashCode() + companyHash) * 0x1F)) * 0x1F);
    }

    @Override
    public final String toString() {
        return "CheckboxSetup(personalCheckboxState=" + this.personalCheckboxState + ", companyCheckboxState=" + this.companyCheckboxState + ", departmentCheckboxState=" + this.departmentCheckboxState + ", crmCheckboxState=" + this.crmCheckboxState + ", m365CheckboxState=" + this.m365CheckboxState + ")";
    }
}
