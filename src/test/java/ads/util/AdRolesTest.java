/*
 * Robolectric tests of MultiHolder in roles chosen by its constructor arguments: starting a
 * mediation adapter, sending web view events, creating a loader, clicking a native ad view and
 * reporting a page load. Each test builds a MultiHolder from one role's argument types and checks
 * what it hands on, records or throws. Events go to the shared target, which stores the event name
 * and its JSON data joined into one string. The expected strings therefore read as the name
 * followed by the JSON.
 */
package ads.util;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import java.util.*;
import java.util.concurrent.ExecutionException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdRolesTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    final List<String> events = new ArrayList<>();
    final JsEventTarget target = (n, d) -> events.add(n + d);

    /**
     * Wraps the delegate in a MediationAdapter inside an AdapterHolder, which becomes primary.
     */
    MultiHolder adapterHolder(AdapterDelegate delegate) {
        MediationAdapter adapter = new MediationAdapter();
        adapter.delegate = delegate;
        AdapterHolder holder = new AdapterHolder();
        holder.adapter = adapter;
        return new MultiHolder(holder, null);
    }

    @Test
    public void initializeEnablesAndAttachesContext() throws Exception {
        Object[] got = new Object[1];
        MultiHolder h = adapterHolder(handle -> got[0] = handle.object);
        // Passes true, which is expected to end up as the adapter's enabled flag, with the context
        // given to the delegate as handle.object.
        h.initialize(true, ctx, null);
        assertTrue(((MediationAdapter) ((AdapterHolder) h.primary).adapter).enabled);
        assertSame(ctx, got[0]);
    }

    @Test
    public void throwingDelegateEndsInAdapterExceptionWithOwnCause() {
        Exception boom = new IllegalStateException("boom");
        try {
            adapterHolder(handle -> { throw boom; }).initialize(false, ctx, null);
            // fail() throws AssertionError, which the catch below does not take, so the test fails
            // if initialize returns normally.
            fail();
        } catch (AdapterException e) {
            // The delegate's own exception must be the cause, not a copy of it.
            assertSame(boom, e.getCause());
        }
    }

    @Test
    public void eventsReachTargetWithJson() {
        MultiHolder h = new MultiHolder(target, "close");
        h.dispatchError("bad");
        // Density 2f is expected as 2 in the JSON, and every field keeps the order of the
        // parameters.
        h.dispatchScreenInfo(1, 2, 3, 4, 2f, 90);
        h.dispatchSizeChanged(5, 6, 7, 8);
        h.dispatchStateChanged("expanded");
        assertEquals(Arrays.asList("onError{\"message\":\"bad\",\"action\":\"close\"}",
                "onScreenInfoChanged{\"width\":1,\"height\":2,\"maxSizeWidth\":3,\"maxSizeHeight\":4,\"density\":2,\"rotation\":90}",
                "onSizeChanged{\"x\":5,\"y\":6,\"width\":7,\"height\":8}",
                "onStateChanged{\"state\":\"expanded\"}"), events);
    }

    @Test
    public void nullActionNoTargetAndNaNDensity() {
        // Three calls, one event: a null action drops the action key, a null target sends nothing,
        // and a NaN density sends nothing.
        new MultiHolder(target, null).dispatchError("bad");
        new MultiHolder(null, "close").dispatchError("bad");
        new MultiHolder(target, null).dispatchScreenInfo(1, 2, 3, 4, Float.NaN, 0);
        assertEquals(Collections.singletonList("onError{\"message\":\"bad\"}"), events);
    }

    @Test
    public void createAdapterJoinsFactoryLoaderAndConfig() {
        LoaderConfig config = new LoaderConfig();
        config.context = ctx;
        config.key = "k";
        config.mode = 3;
        Loader inner = new Loader() {};
        LoaderFactory factory = () -> inner;
        // A config and a LoaderFactory give a ConfiguredLoader that holds both, and its supplier
        // returns the same config object.
        ConfiguredLoader l = (ConfiguredLoader) new MultiHolder(config, factory).createAdapter();
        assertSame(ctx, l.context);
        assertSame(inner, l.loader);
        assertEquals("k", l.key);
        assertEquals(3, l.mode);
        assertSame(config, l.config);
        assertSame(config, l.supplier.get());
    }

    /**
     * onClick and onTouch both record what they receive in got, so each test can tell which one
     * ran by the recorded object.
     */
    static class AdView extends AdViewBase {
        final JSONObject json = new JSONObject();
        Map assets;
        final List<Object> got = new ArrayList<>();
        public JSONObject toConfigJson() { return json; }
        public JSONObject toStatusJson() { return json; }
        public Map getAssetViews() { return assets; }
        public void onClick(View v) { got.add(v); }
        public boolean onTouch(View v, MotionEvent e) { return got.add(e); }
    }

    @Test
    public void nativeAdViewJsonClickAndCallback() {
        AdView view = new AdView();
        FrameLayout container = new FrameLayout(ctx);
        MultiHolder h = new MultiHolder(view, container);
        assertSame(view.json, h.getConfigJson());
        assertSame(view.json, h.getStatusJson());
        view.assets = new HashMap();
        view.assets.put("headline", new View(ctx));
        view.assets.put("icon", new View(ctx));
        // With headline and icon present, exactly one click is expected, and it is made with the
        // container rather than an asset view.
        h.clickIfAssetPresent();
        assertEquals(Collections.singletonList(container), view.got);
        AdCallback cb = new AdCallback() {};
        assertSame(cb, new MultiHolder("x", cb).getCallback());
    }

    @Test
    public void noClickWithoutAssetsAndTouchHandedOn() {
        AdView view = new AdView();
        MultiHolder h = new MultiHolder(view, new FrameLayout(ctx));
        // assets is still null here, so there is no click; after that only body is present, which
        // also gives no click.
        h.clickIfAssetPresent();
        view.assets = Collections.singletonMap("body", new View(ctx));
        h.clickIfAssetPresent();
        MotionEvent e = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        // The touch is handed to onTouch, so the event is the only entry recorded.
        h.onTouchEvent(e);
        assertEquals(Collections.singletonList(e), view.got);
    }

    @Test
    public void successCompletesAndMarksTrace() throws Exception {
        TraceContext trace = new TraceContext();
        SettableResult result = new SettableResult();
        // A successful load completes the result with null and adds the load-html-end mark.
        new MultiHolder(trace, result).onPageLoadResult(true, 0, null, null);
        assertNull(result.get());
        assertTrue(trace.marks.containsKey("rendering-webview-load-html-end"));
    }

    @Test
    public void failureFailsWithQuotedMessage() throws Exception {
        SettableResult result = new SettableResult();
        // On failure the code, description and URL appear in the exception message in that order.
        new MultiHolder(new TraceContext(), result).onPageLoadResult(false, 404, "gone", "http://a");
        try {
            result.get();
            fail();
        } catch (ExecutionException e) {
            assertEquals("Ad Web View failed to load. Error code: 404, Description: gone, Failing URL: http://a", e.getCause().getMessage());
        }
    }
}
