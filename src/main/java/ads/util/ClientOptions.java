package ads.util;

/** The options of a ServiceClient. */
public class ClientOptions {
    /**
     * One shared instance, which works because the class holds no state.
     */
    public static final ClientOptions DEFAULT = new ClientOptions();
}
