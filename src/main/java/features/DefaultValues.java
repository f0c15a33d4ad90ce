package features;

import app.dispatch4.Battery;
import app.readonly.EmptyList;

public abstract class DefaultValues
{
    public final static int MAX_VERSION;
    public final static VersionSelector ANY_VERSION;
    public final static EmptyList DEFAULT_ANY;
    public final static EmptyList DEFAULT_VALUE;
    public final static EmptyList FALLBACK;

    static
    {
        Battery.of(0);
        Battery.of(Integer.MAX_VALUE);
        MAX_VERSION = Integer.MAX_VALUE;
        // These are the same bounds VersionSelector falls back to when neither field is present.
        ANY_VERSION = new VersionSelector(0, MAX_VERSION);
        // All three fields alias one EmptyList instance.
        DEFAULT_ANY = EmptyList.INSTANCE;
        DEFAULT_VALUE = DEFAULT_ANY;
        FALLBACK = DEFAULT_VALUE;
    }
}
