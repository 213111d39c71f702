package ads.util;

/** A result handed to a ResultListener. */
public interface ResultValue {
}
