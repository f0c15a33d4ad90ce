// Stand-in for androidx.navigation.NavArgument (AndroidX navigation, served only from Google's
// repository): a destination's declared argument (type, nullability, default value).
package androidx.navigation;

public final class NavArgument {
    private final String type;
    private final boolean nullable;
    private final boolean defaultValuePresent;
    private final Object defaultValue;

    public NavArgument(String type, boolean nullable, boolean defaultValuePresent, Object defaultValue) {
        this.type = type;
        this.nullable = nullable;
        this.defaultValuePresent = defaultValuePresent;
        this.defaultValue = defaultValue;
    }

    public String getType() {
        return type;
    }

    public boolean isNullable() {
        return nullable;
    }

    public boolean isDefaultValuePresent() {
        return defaultValuePresent;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }
}
