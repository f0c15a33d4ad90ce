// Stand-in for androidx.work.Data (AndroidX work-runtime, served only from Google's repository): the
// key/value map passed to and returned from work (primitives, strings and their arrays).
package androidx.work;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Data {
    public static final Data EMPTY = new Data.Builder().build();
    /**
     * Nothing in this stub checks this limit, so Data of any size is accepted. WorkManager instead
     * throws IllegalStateException when work data takes more than this many bytes once serialized.
     */
    public static final int MAX_DATA_BYTES = 10 * 1024;

    private final Map<String, Object> values;

    public Data(Data other) {
        this.values = new HashMap<>(other.values);
    }

    Data(Map<String, ?> values) {
        this.values = new HashMap<>(values);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        Object v = values.get(key);
        return v instanceof Long ? (Long) v : defaultValue;
    }

    public float getFloat(String key, float defaultValue) {
        Object v = values.get(key);
        return v instanceof Float ? (Float) v : defaultValue;
    }

    public double getDouble(String key, double defaultValue) {
        Object v = values.get(key);
        return v instanceof Double ? (Double) v : defaultValue;
    }

    public String getString(String key) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : null;
    }

    public String[] getStringArray(String key) {
        Object v = values.get(key);
        return v instanceof String[] ? ((String[]) v).clone() : null;
    }

    public int[] getIntArray(String key) {
        Object v = values.get(key);
        return v instanceof int[] ? ((int[]) v).clone() : null;
    }

    public long[] getLongArray(String key) {
        Object v = values.get(key);
        return v instanceof long[] ? ((long[]) v).clone() : null;
    }

    public boolean[] getBooleanArray(String key) {
        Object v = values.get(key);
        return v instanceof boolean[] ? ((boolean[]) v).clone() : null;
    }

    public <T> boolean hasKeyWithValueOfType(String key, Class<T> klass) {
        Object v = values.get(key);
        return v != null && klass.isAssignableFrom(v.getClass());
    }

    public Map<String, Object> getKeyValueMap() {
        return Collections.unmodifiableMap(values);
    }

    public int size() {
        return values.size();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Data)) return false;
        Map<String, Object> other = ((Data) o).values;
        if (!values.keySet().equals(other.keySet())) return false;
        for (String key : values.keySet()) {
            if (!Arrays.deepEquals(new Object[] {values.get(key)}, new Object[] {other.get(key)})) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = 0;
        for (Map.Entry<String, Object> e : values.entrySet()) {
            h += e.getKey().hashCode() ^ Arrays.deepHashCode(new Object[] {e.getValue()});
        }
        return h;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Data {");
        for (Map.Entry<String, Object> e : values.entrySet()) {
            sb.append(e.getKey()).append(" : ");
            Object v = e.getValue();
            sb.append(v instanceof Object[] ? Arrays.toString((Object[]) v) : String.valueOf(v)).append(", ");
        }
        return sb.append("}").toString();
    }

    public static final class Builder {
        private final Map<String, Object> values = new HashMap<>();

        public Builder putBoolean(String key, boolean value) {
            values.put(key, value);
            return this;
        }

        public Builder putInt(String key, int value) {
            values.put(key, value);
            return this;
        }

        public Builder putLong(String key, long value) {
            values.put(key, value);
            return this;
        }

        public Builder putFloat(String key, float value) {
            values.put(key, value);
            return this;
        }

        public Builder putDouble(String key, double value) {
            values.put(key, value);
            return this;
        }

        public Builder putString(String key, String value) {
            values.put(key, value);
            return this;
        }

        public Builder putStringArray(String key, String[] value) {
            values.put(key, value);
            return this;
        }

        public Builder putIntArray(String key, int[] value) {
            values.put(key, value);
            return this;
        }

        public Builder putLongArray(String key, long[] value) {
            values.put(key, value);
            return this;
        }

        public Builder putAll(Data data) {
            putAll(data.values);
            return this;
        }

        public Builder putAll(Map<String, ?> map) {
            for (Map.Entry<String, ?> e : map.entrySet()) put(e.getKey(), e.getValue());
            return this;
        }

        /** Takes null, primitives and strings and their arrays; boxed arrays are kept unboxed. */
        public Builder put(String key, Object value) {
            // Arrays are stored as primitive arrays, so getKeyValueMap and hasKeyWithValueOfType
            // see int[], long[] or boolean[] here. WorkManager's Data stores such arrays boxed, so
            // the same calls give Integer[] and the like there.
            if (value == null || value instanceof Boolean || value instanceof Byte || value instanceof Integer
                    || value instanceof Long || value instanceof Float || value instanceof Double
                    || value instanceof String || value instanceof String[] || value instanceof boolean[]
                    || value instanceof byte[] || value instanceof int[] || value instanceof long[]
                    || value instanceof float[] || value instanceof double[]) {
                values.put(key, value);
            } else if (value instanceof Integer[]) {
                Integer[] a = (Integer[]) value;
                int[] r = new int[a.length];
                for (int i = 0; i < a.length; i++) r[i] = a[i];
                values.put(key, r);
            } else if (value instanceof Long[]) {
                Long[] a = (Long[]) value;
                long[] r = new long[a.length];
                for (int i = 0; i < a.length; i++) r[i] = a[i];
                values.put(key, r);
            } else if (value instanceof Boolean[]) {
                Boolean[] a = (Boolean[]) value;
                boolean[] r = new boolean[a.length];
                for (int i = 0; i < a.length; i++) r[i] = a[i];
                values.put(key, r);
            } else {
                throw new IllegalArgumentException("Key " + key + " has invalid type " + value.getClass());
            }
            return this;
        }

        public Data build() {
            return new Data(values);
        }
    }
}
