package ads.util;

/** The key of a result handed to a ResultListener. */
public interface ResultKey {
}
