package ads.util;

import android.content.Context;

/** The context, key and mode a ConfiguredLoader is made with. */
public class LoaderConfig {
    /**
     * Plain mutable fields. Nothing here checks that they are set.
     */
    public Context context;
    public String key;
    public int mode;
}
