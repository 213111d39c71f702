package ads.util;

/** An ad loader made by a LoaderFactory. */
public interface Loader {
}
