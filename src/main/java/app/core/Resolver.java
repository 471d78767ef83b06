package app.core;

/**
 * Resolver of string values.
 */
public abstract class Resolver {
    /**
     * Creates a default resolver that always returns null.
     *
     * @return the resolver
     */
    public static Resolver createDefault() {
        return new Resolver() {
            @Override
            public StringValue lookup(String key) {
                return null;
            }
        };
    }

    /**
     * Resolves the value of a key.
     * If there is no resolved value, one is created from the key; it will never return null.
     *
     * @param key the name of the string value
     * @return the resolved value, or one created from the key if none was found
     */
    public final StringValue resolve(String key) {
        final StringValue val = lookup(key);
        // Falls back to a value built from the key, so callers never handle a missing entry.
        return val != null ? val : StringValue.fromKey(key);
    }

    /**
     * Return null when the key is unknown; resolve supplies the fallback.
     */
    public abstract StringValue lookup(String key);
}
