package ads.util;

/** A configuration flag: its key and default value. */
public class ConfigFlag {
    public final String key;
    /**
     * Untyped, so each reader casts it to the type the flag holds.
     */
    public final Object defaultValue;

    public ConfigFlag(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
