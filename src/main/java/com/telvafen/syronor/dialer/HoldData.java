/*
 * Immutable value holding three hold-related call flags, compared and hashed by all three fields.
 */
package com.telvafen.syronor.dialer;

public final class HoldData {
    public final boolean canHold;
    public final boolean isHolding;
    public final boolean canRetrieve;

    public HoldData(boolean canHold, boolean isHolding, boolean canRetrieve) {
        this.canHold = canHold;
        this.isHolding = isHolding;
        this.canRetrieve = canRetrieve;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HoldData)) return false;
        HoldData que = (HoldData) o;
        if (canHold != que.canHold) return false;
        if (isHolding != que.isHolding) return false;
        return canRetrieve == que.canRetrieve;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so all three true gives (1231 *
        // 31 + 1231) * 31 + 1231 = 1222383.
        int result = Boolean.hashCode(canHold);
        result = 31 * result + Boolean.hashCode(isHolding);
        result = 31 * result + Boolean.hashCode(canRetrieve);
        return result;
    }

    @Override
    public String toString() {
        return "HoldData(canHold=" + canHold + ", isHolding=" + isHolding + ", canRetrieve=" + canRetrieve + ")";
    }
}
