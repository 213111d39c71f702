package ads.util;

/** Told how loading an ad's page ended. */
public interface PageLoadListener {
    void onPageLoadResult(boolean success, int errorCode, String description, String failingUrl);
}
