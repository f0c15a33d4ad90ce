/*
 * Immutable BlfTarget that pairs an extension number with a show-status flag, and compares and
 * hashes by both fields.
 */
package app.blf;

final public class Extension
implements BlfTarget
{
    public final String number;
    public final boolean showStatus;

    public Extension(String number, boolean showStatus)
    {
        this.number = number;
        this.showStatus = showStatus;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("Extension(number=");
        sb.append(this.number);
        sb.append(", showStatus=");
        sb.append(this.showStatus);
        sb.append(")");

        return sb.toString();
    }

    public int hashCode()
    {
        // number must be non-null here and in equals. Example: with showStatus true the result is
        // number.hashCode() * 31 + 1231.
        int result = this.number.hashCode();
        result = result * 31 + Boolean.hashCode(this.showStatus);
        return result;
    }

    public boolean equals(Object that)
    {
        // The same reference is equal at once; otherwise the type, the number and the flag must
        // all match.
        if (this != that) {
            if (that instanceof Extension) {
                final Extension extension = (Extension)that;
                if (!this.number.equals(extension.number) || this.showStatus != extension.showStatus)
                    return false;
            } else
            {
                return false;
            }
        }
        return true;
    }

}
