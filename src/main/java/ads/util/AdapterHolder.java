package ads.util;

/** Holds the mediation adapter that initialize starts. */
public class AdapterHolder {
    /**
     * Null until assigned. The field is untyped, so readers must cast.
     */
    public Object adapter;
}
