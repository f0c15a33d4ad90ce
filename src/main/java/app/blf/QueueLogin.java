/*
 * Immutable BlfTarget carrying only the wanted queue login state, compared and hashed by that one
 * flag.
 */
package app.blf;

final public class QueueLogin
implements BlfTarget
{
    public final boolean desiredStatus;

    public QueueLogin(boolean desiredStatus)
    {
        this.desiredStatus = desiredStatus;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("QueueLogin(desiredStatus=");
        sb.append(this.desiredStatus);
        sb.append(")");

        return sb.toString();
    }

    public int hashCode()
    {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the two possible values
        // never collide.
        return Boolean.hashCode(this.desiredStatus);
    }

    public boolean equals(Object that)
    {
        // Any object that is not a QueueLogin, null included, is unequal.
        if (this != that) {
            if (that instanceof QueueLogin) {
                final QueueLogin queuelogin = (QueueLogin)that;
                if (this.desiredStatus != queuelogin.desiredStatus)
                    return false;
            } else
                return false;
        }
        return true;
    }
}
