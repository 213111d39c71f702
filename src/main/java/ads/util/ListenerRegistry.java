package ads.util;

import java.util.HashMap;
import java.util.Map;

/** Listeners waiting for a task, by their key. */
public class ListenerRegistry {
    /**
     * A plain HashMap without synchronization, so access must stay on one thread or be guarded.
     */
    public final Map<ListenerKey, Object> pending = new HashMap<>();
}
