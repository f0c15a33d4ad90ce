/*
 * Wraps a single isFamilyNameFirst flag as a value object. Two instances are equal when their
 * flags match, and the hash is Boolean.hashCode, which is 1231 for true and 1237 for false.
 */
package app.contacts2;

public final class SessionParameters {
    public final boolean isFamilyNameFirst;

    public SessionParameters(boolean isFamilyNameFirst) {
        super();
        this.isFamilyNameFirst = isFamilyNameFirst;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other ? true : (!(other instanceof SessionParameters) ? false : this.isFamilyNameFirst == ((SessionParameters)other).isFamilyNameFirst);
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isFamilyNameFirst);
    }

    @Override
    public final String toString() {
        return "SessionParameters(isFamilyNameFirst=" + this.isFamilyNameFirst + ")";
    }
}
