/*
 * Packs many unrelated jobs into one object with two slots. Each constructor fills primary and
 * secondary with particular types, and most methods cast the slots back to those types, so an
 * instance supports only the methods that match how it was built. The jobs include a cross-process
 * file lock, value storage in private shared preferences, JSON event dispatch for an ad view,
 * string-resource lookup, a work-tag database query, loudness control for a set of media codecs,
 * and a WebVTT parser that turns bytes into timed, CSS-styled cues. The only state shared beyond
 * the two slots is the lazily created TripleHolder.instance, which every mode-26 instance reuses.
 * Order matters in two places: acquireFileLock must succeed before releaseLock, and
 * configureLoudness must run before removeCodec can reach a controller.
 */
package ads.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.zzt;
import com.google.common.util.concurrent.ListenableFuture;
import com.platin.mods.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * If a method is called on an instance built by a different constructor, its casts fail with
 * ClassCastException, or it throws NullPointerException when the slot it reads was never set.
 */
public class MultiHolder
implements ResultSource, SubtitleParser, LoaderFactory, CompletionListener, ResultContinuation, AdapterInitializer, NativeAdInteraction, ByteTransform, OutcomeCallback, PageLoadListener, ListenerAction {
    public static MultiHolder instance;
    // Two general-purpose slots; what they hold depends on the constructor used.
    public Object primary;
    public Object secondary;

    public MultiHolder(Object first, Object second) {
        this.primary = first;
        this.secondary = second;
    }

    /**
     * The boolean only selects this overload and its value is never read. The arguments are stored
     * in reverse order: first goes to secondary and second goes to primary.
     */
    public MultiHolder(Object first, Object second, boolean swapped) {
        this.secondary = first;
        this.primary = second;
    }

    /**
     * The delegate must be an AdViewBase at runtime or the cast throws. The ad-view methods below
     * read primary as that view and secondary as the container passed to onClick.
     */
    public MultiHolder(AdViewDelegate delegate, ViewGroup container) {
        this.primary = (AdViewBase) delegate;
        this.secondary = container;
    }

    /**
     * Mode 20 prepares storeValue and removePreference (package name, private preferences). Mode
     * 26 prepares fetchResult (service client, shared scheduler). Any other mode prepares
     * getStringResource (resources, package name).
     */
    public MultiHolder(Context context, int mode) {
        switch (mode) {
            case 20: {
                this.primary = context.getPackageName();
                this.secondary = context.getSharedPreferences("paid_storage_sp", Context.MODE_PRIVATE);
                return;
            }
            case 26: {
                this.primary = new ServiceClient(context, ClientOptions.DEFAULT);
                TripleHolder scheduler;
                // Locking on the class means that concurrent constructor calls create the
                // scheduler holder only once. Every mode-26 instance afterwards gets the same
                // holder.
                synchronized (TripleHolder.class) {
                    if (TripleHolder.instance == null) {
                        // The singleton outlives this call, so it keeps the application context
                        // rather than the caller's context, which may be short-lived.
                        Context applicationContext = context.getApplicationContext();
                        TripleHolder holder = new TripleHolder();
                        // The periodic task is scheduled with an initial delay of zero, so its
                        // first run starts at once on this executor's single thread.
                        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
                        holder.second = service;
                        holder.third = Executors.newSingleThreadExecutor();
                        holder.first = applicationContext;
                        // runs once a day
                        service.scheduleAtFixedRate(new IndexedRunnable(holder, 12), 0L, 86400L, TimeUnit.SECONDS);
                        TripleHolder.instance = holder;
                    }
                    scheduler = TripleHolder.instance;
                }
                this.secondary = scheduler;
                return;
            }
            default: {
                Checks.notNull(context);
                Resources resources = context.getResources();
                this.primary = resources;
                // Records the package that owns a known resource. getStringResource searches for
                // names only within this package.
                this.secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
                return;
            }
        }
    }

    /**
     * primary starts as an empty map from keys to key lists. secondary starts as ValueMap.EMPTY
     * and holds the values that checkAndSet last accepted.
     */
    public MultiHolder(StateOwner owner) {
        this.primary = new HashMap();
        this.secondary = ValueMap.EMPTY;
    }

    /**
     * Mode 8 supplies the byte reader and CSS parser that parseWebVtt uses. Mode 27 supplies the
     * codec set for configureLoudness, and secondary stays null until that runs. Any other mode
     * creates two sparse arrays.
     */
    public MultiHolder(int mode) {
        switch (mode) {
            case 8: {
                this.primary = new ByteReader();
                this.secondary = new CssParser();
                return;
            }
            case 27: {
                this.primary = new HashSet();
                return;
            }
            default: {
                this.primary = new SparseIntArray();
                this.secondary = new SparseIntArray();
                return;
            }
        }
    }

    public MultiHolder() {
    }

    /**
     * Opens the lock file in the app's files directory and blocks until it holds an exclusive lock
     * on the whole file. It returns a holder with the channel in primary and the lock in
     * secondary, or null on any failure. The caller must later call releaseLock on the result.
     */
    public static MultiHolder acquireFileLock(Context context) {
        FileChannel fileChannel;
        FileLock fileLock = null;
        try {
            // Mode "rw" creates the file if it does not exist. If opening fails, nothing needs
            // cleaning up, so the method returns null straight away.
            fileChannel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
        }
        catch (OverlappingFileLockException | IOException | Error throwable) {
            return null;
        }
        try {
            // lock() waits while another process holds the lock. If this process already holds an
            // overlapping lock, it throws OverlappingFileLockException, which leads to the null
            // return below.
            fileLock = fileChannel.lock();
            return new MultiHolder(fileChannel, fileLock);
        }
        catch (OverlappingFileLockException | IOException | Error throwable) {
            // fileLock is non-null here only when lock() succeeded and a later step threw. The
            // lock is released first so that it is not left held once the channel is gone.
            if (fileLock != null) {
                try {
                    fileLock.release();
                }
                catch (IOException ioException) {}
            }
            // Errors from close are ignored, so every failure path ends by returning null.
            try {
                fileChannel.close();
                return null;
            }
            catch (IOException ioException) {
                return null;
            }
        }
    }

    /**
     * For lineSize of 1 or more, the result is itemCount / lineSize rounded down. With 5 items and
     * lineSize 2, the counter reaches 2 twice and leaves filled = 1; since 1 + 1 > 2 is false, the
     * method returns 2. The else branch and the final +1 apply only when lineSize is 0 or less;
     * then each item adds a line and the result is itemCount + 1.
     */
    public static int countWrappedLines(int itemCount, int lineSize) {
        int filled = 0;
        int lines = 0;
        for (int index = 0; index < itemCount; ++index) {
            if (++filled == lineSize) {
                ++lines;
                filled = 0;
            } else if (filled > lineSize) {
                ++lines;
                filled = 1;
            }
        }
        return filled + 1 > lineSize ? lines + 1 : lines;
    }

    /**
     * Builds a new map that keeps only the listed keys. Listed keys missing from values are simply
     * absent, and duplicate keys in the list have no effect. The loop iterates the original map
     * while removing from the copy, so removal does not disturb the iteration.
     */
    public static final ValueMap retainKeys(ValueMap values, List keys) {
        HashMap hashMap = new HashMap(values.entries);
        HashSet hashSet = new HashSet(keys);
        for (String key : (Set<String>) values.entries.keySet()) {
            if (hashSet.contains(key)) continue;
            hashMap.remove(key);
        }
        return new ValueMap(hashMap);
    }

    /**
     * Accepts the new values only if, for each stored key list, they agree with the current values
     * restricted to that list. Any entry with a non-null key throws ClassCastException, and a
     * mismatch throws NullPointerException through throw null. With the empty map from the
     * constructor, the loop does nothing and the values are always accepted.
     */
    public void checkAndSet(ValueMap values) {
        HashMap hashMap = new HashMap((HashMap)this.primary);
        for (Object object : hashMap.entrySet()) {
            Map.Entry entry = (Map.Entry)object;
            if (entry.getKey() != null) throw new ClassCastException();
            List list = (List)entry.getValue();
            if (MultiHolder.retainKeys(values, list).equals(MultiHolder.retainKeys((ValueMap)this.secondary, list))) continue;
            throw null;
        }
        this.secondary = values;
    }

    /**
     * Clears only the primary array; the secondary array keeps its entries.
     */
    public void clearCache() {
        ((SparseIntArray)this.primary).clear();
    }

    /**
     * Issues the client request and chains a continuation that holds this instance, which runs on
     * TaskExecutors.DEFAULT. The returned task is the continuation's task, not the raw request.
     */
    @Override
    public PendingTask fetchResult() {
        PendingTask task = ((ServiceClient)this.primary).request();
        TaskContinuation continuation = new TaskContinuation(this, 12);
        return task.continueWith(TaskExecutors.DEFAULT, continuation);
    }

    @Override
    public byte[] transform(int mode, byte[] input) throws GeneralSecurityException {
        // short inputs and long inputs are handled by different transforms
        if (input.length <= 64) {
            // An input of exactly 64 bytes still goes to primary; inputs of 65 bytes or more go to
            // secondary.
            return ((ByteTransform)this.primary).transform(mode, input);
        }
        return ((ByteTransform)this.secondary).transform(mode, input);
    }

    /**
     * Sets the enabled flag, then attaches the wrapped context. Any throwable from attach is
     * wrapped twice and reaches the caller as an AdapterException whose cause is the original
     * throwable.
     */
    @Override
    public void initialize(boolean enabled, Context context, InitListener listener) throws AdapterException {
        try {
            MediationAdapter adapter = (MediationAdapter)((AdapterHolder)this.primary).adapter;
            adapter.setEnabled(enabled);
            try {
                adapter.delegate.attach(new ObjectHandle(context));
            }
            catch (Throwable throwable) {
                throw new RemoteAdapterException(throwable);
            }
        }
        catch (RemoteAdapterException remoteAdapterException) {
            throw new AdapterException(remoteAdapterException.getCause());
        }
    }

    /**
     * Maps an object to an enum through the secondary map. A key that is missing, or that maps to
     * null, raises GeneralSecurityException naming the object.
     */
    public Enum convertEnum(Object object) throws GeneralSecurityException {
        Enum converted = (Enum)((Map)this.secondary).get(object);
        if (converted != null) return converted;
        String text = String.valueOf(object);
        StringBuilder stringBuilder = new StringBuilder(text.length() + 31);
        stringBuilder.append("Unable to convert object enum: ");
        stringBuilder.append(text);
        throw new GeneralSecurityException(stringBuilder.toString());
    }

    /**
     * The reverse of convertEnum: it maps an enum through the primary map and fails in the same
     * way when there is no non-null entry.
     */
    public Object convertToProto(Enum value) throws GeneralSecurityException {
        Object converted = ((Map)this.primary).get(value);
        if (converted != null) return converted;
        String text = String.valueOf(value);
        StringBuilder stringBuilder = new StringBuilder(text.length() + 37);
        stringBuilder.append("Unable to convert proto enum: ");
        stringBuilder.append(text);
        throw new GeneralSecurityException(stringBuilder.toString());
    }

    /**
     * A null sink drops the event silently. With org.json, putting a null message or action
     * removes that key rather than storing null.
     */
    public void dispatchError(String message) {
        try {
            JSONObject jsonObject = new JSONObject().put("message", message).put("action", (String)this.secondary);
            JsEventTarget sink = (JsEventTarget)this.primary;
            if (sink == null) return;
            sink.dispatchEvent("onError", jsonObject);
        }
        catch (JSONException jsonException) {
            zzo.zzg("Error occurred while dispatching error event.", jsonException);
        }
    }

    /**
     * put rejects a NaN or infinite density with JSONException. In that case the error is logged
     * and no event is sent.
     */
    public void dispatchScreenInfo(int width, int height, int maxWidth, int maxHeight, float density, int rotation) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = jsonObject.put("width", width).put("height", height).put("maxSizeWidth", maxWidth).put("maxSizeHeight", maxHeight);
            jsonObject.put("density", (double)density).put("rotation", rotation);
            ((JsEventTarget)this.primary).dispatchEvent("onScreenInfoChanged", jsonObject);
        }
        catch (JSONException jsonException) {
            zzo.zzg("Error occurred while obtaining screen information.", jsonException);
        }
    }

    /**
     * Sends the frame rectangle as four integer fields under onSizeChanged. Integer puts cannot
     * fail, so the catch only logs.
     */
    public void dispatchSizeChanged(int x, int y, int width, int height) {
        try {
            JSONObject jsonObject = new JSONObject().put("x", x).put("y", y).put("width", width).put("height", height);
            ((JsEventTarget)this.primary).dispatchEvent("onSizeChanged", jsonObject);
        }
        catch (JSONException jsonException) {
            zzo.zzg("Error occurred while dispatching size change.", jsonException);
        }
    }

    /**
     * A null state removes the key, so the event is sent with an empty object.
     */
    public void dispatchStateChanged(String state) {
        try {
            JSONObject jsonObject = new JSONObject().put("state", state);
            ((JsEventTarget)this.primary).dispatchEvent("onStateChanged", jsonObject);
        }
        catch (JSONException jsonException) {
            zzo.zzg("Error occurred while dispatching state change.", jsonException);
        }
    }

    /**
     * Each call creates a fresh inner loader from the secondary factory. It then wraps that loader
     * with the context, key and mode from the config, plus a supplier bound to the same config.
     */
    @Override
    public Loader createAdapter() {
        LoaderConfig config = (LoaderConfig)this.primary;
        Loader loader = ((LoaderFactory)this.secondary).createAdapter();
        IndexedSupplier supplier = new IndexedSupplier(config, 16);
        return new ConfiguredLoader(config.context, loader, config.key, config.mode, config, supplier);
    }

    @Override
    public AdCallback getCallback() {
        return (AdCallback)this.secondary;
    }

    @Override
    public JSONObject getConfigJson() {
        return ((AdViewBase)this.primary).toConfigJson();
    }

    @Override
    public JSONObject getStatusJson() {
        return ((AdViewBase)this.primary).toStatusJson();
    }

    /**
     * Checks the click asset names in order and fires onClick at most once, for the first name
     * that has a registered view. If the view has no asset map, or none of the names is present,
     * nothing happens.
     */
    @Override
    public void clickIfAssetPresent() {
        NameList clickAssets = AssetNames.CLICK_ASSETS;
        AdViewBase view = (AdViewBase)this.primary;
        Map map = view.getAssetViews();
        if (map == null) return;
        int count = clickAssets.count;
        for (int index = 0; index < count; ++index) {
            if (map.get(clickAssets.get(index)) == null) continue;
            view.onClick((ViewGroup)this.secondary);
            return;
        }
    }

    /**
     * getIdentifier returns 0 when no string resource of that name exists in the stored package,
     * and this method then returns null.
     */
    public String getStringResource(String name) {
        String packageName = (String)this.secondary;
        Resources resources = (Resources)this.primary;
        int identifier = resources.getIdentifier(name, "string", packageName);
        if (identifier != 0) return resources.getString(identifier);
        return null;
    }

    /**
     * Returns the distinct tags of one work spec in cursor order and keeps NULL tags as null
     * entries. A null id is bound as SQL NULL, and work_spec_id = NULL never matches, so the
     * result is empty.
     */
    public ArrayList queryTags(String workSpecId) {
        WorkDatabase workDatabase = (WorkDatabase_Impl)this.primary;
        SqlQuery query = SqlQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        // Room rejects a blocking query made inside a suspending transaction; this assertion
        // enforces that before the query runs.
        workDatabase.assertNotSuspendingTransaction();
        Cursor cursor = workDatabase.query(query);
        ArrayList arrayList;
        try {
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        }
        finally {
            // The cursor is closed and the query released even if reading a row throws.
            cursor.close();
            query.release();
        }
        return arrayList;
    }

    /**
     * Closes any previous controller and clears the slot before creating a new one, so a failure
     * in create never leaves a closed controller stored. Every tracked codec is then offered to
     * the new controller, and codecs it refuses are dropped from the set through the iterator,
     * which is allowed during iteration.
     */
    public void configureLoudness(int sessionId) {
        LoudnessCodecController previous = (LoudnessCodecController)this.secondary;
        if (previous != null) {
            previous.close();
            this.secondary = null;
        }
        LoudnessCodecController controller = LoudnessControllers.create(sessionId, new LoudnessUpdateListener());
        this.secondary = controller;
        Iterator iterator = ((HashSet)this.primary).iterator();
        while (iterator.hasNext()) {
            MediaCodec mediaCodec = (MediaCodec)iterator.next();
            if (controller.addMediaCodec(mediaCodec)) continue;
            iterator.remove();
        }
    }

    @Override
    public void notifyListener(Object listener) {
        ((ResultListener)listener).deliver((ResultKey)this.primary, (ResultValue)this.secondary);
    }

    /**
     * Removes the key from the registry's pending map whatever the outcome of the task.
     */
    @Override
    public void onComplete(PendingTask result) {
        ListenerKey key = (ListenerKey)this.primary;
        ((Map)((ListenerRegistry)this.secondary).pending).remove(key);
    }

    /**
     * Marks the shared state as failed with the throwable before publishing it, so the sink
     * receives the error and success=false together.
     */
    @Override
    public void onFailure(Throwable throwable) {
        LoadState state = (LoadState)this.secondary;
        state.setError(throwable);
        state.setSuccess(false);
        ((LoadStateSink)this.primary).publish(state);
    }

    @Override
    public void onMessage(Object message) {
    }

    /**
     * On success, it optionally marks a trace point when the config flag is on, then completes the
     * result with null. On failure, it builds a message from the code, description and URL, where
     * a null value prints as null, and fails the result with it. The capacity only pre-sizes the
     * builder.
     */
    @Override
    public void onPageLoadResult(boolean success, int errorCode, String description, String failingUrl) {
        SettableResult result = (SettableResult)this.secondary;
        if (success) {
            if (((Boolean)zzba.zzc().a(ConfigFlags.TRACE_HTML_LOAD_END)).booleanValue()) {
                PerfTracing.mark((TimeSource)zzt.zzk(), (TraceContext)this.primary, "rendering-webview-load-html-end");
            }
            result.complete(null);
            return;
        }
        int capacity = String.valueOf(errorCode).length() + 55 + String.valueOf(description).length() + 15 + String.valueOf(failingUrl).length();
        String message = StringBuilders.appendTwo(new StringBuilder(capacity).append("Ad Web View failed to load. Error code: ").append(errorCode).append(", Description: ").append(description), ", Failing URL: ", failingUrl);
        result.fail(new Exception(message));
    }

    /**
     * A failed task, or a result bundle without the messenger key, is returned unchanged.
     * Otherwise the stored bundle is sent through the messenger client and the reply is mapped on
     * the shared executor.
     */
    @Override
    public Object handleResult(PendingTask result) {
        MessengerClient client = (MessengerClient)this.primary;
        Bundle bundle = (Bundle)this.secondary;
        if (!result.isSuccessful()) return result;
        Bundle resultBundle = (Bundle)result.getResult();
        if (resultBundle == null || !resultBundle.containsKey("google.messenger")) return result;
        return client.send(bundle).continueWith(CallbackExecutors.SHARED, BundleContinuations.RESULT_MAPPER);
    }

    /**
     * Forwards the event to the view's touch handler with a null source view.
     */
    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
        ((AdViewBase)this.primary).onTouch(null, motionEvent);
    }

    /**
     * Parses length bytes at offset as WebVTT. It checks the header, skips header lines up to the
     * first blank line, then reads blocks until input ends: comments are skipped, style blocks add
     * CSS rules, and cue blocks are parsed with the styles gathered so far. The cues, their times
     * and a sorted copy of the times go to the consumer.
     */
    @Override
    public void parseWebVtt(int offset, int length, CueConsumer consumer, byte[] data) {
        ByteReader reader = (ByteReader)this.primary;
        // Setting the limit to offset + length stops every read at the end of the slice, even if
        // data is longer.
        reader.reset(offset + length, data);
        reader.setPosition(offset);
        ArrayList styles = new ArrayList();
        try {
            // The start position is kept so that, on failure, the first line can be read again and
            // quoted in the error message. A null header, meaning empty input, is also rejected.
            int start = reader.position;
            String header = reader.readLine(StandardCharsets.UTF_8);
            if (header == null || !header.startsWith("WEBVTT")) {
                reader.setPosition(start);
                throw ParseError.malformed(null, "Expected WEBVTT. Got ".concat(String.valueOf(reader.readLine(StandardCharsets.UTF_8))));
            }
        }
        catch (ParseError parseError) {
            // The checked ParseError becomes an unchecked IllegalArgumentException for the caller.
            throw new IllegalArgumentException(parseError);
        }
        // skip the rest of the header block
        while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8))) {
        }
        ArrayList cues = new ArrayList();
        while (true) {
            // block types: 0 = end of input, 1 = comment, 2 = style, 3 = cue
            int blockType = -1;
            int blockStart = 0;
            // Every branch sets blockType, so this loop reads exactly one line, the first line of
            // the block.
            while (blockType == -1) {
                blockStart = reader.position;
                String line = reader.readLine(StandardCharsets.UTF_8);
                if (line == null) {
                    blockType = 0;
                    continue;
                }
                if ("STYLE".equals(line)) {
                    blockType = 2;
                    continue;
                }
                blockType = line.startsWith("NOTE") ? 1 : 3;
            }
            // Rewinding lets each block handler read the block's first line again.
            reader.setPosition(blockStart);
            if (blockType == 0) {
                break;
            }
            if (blockType == 1) {
                while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8))) {
                }
                continue;
            }
            if (blockType == 2) {
                // Style rules apply only before cues, so a STYLE block after any cue aborts the
                // whole parse.
                if (!cues.isEmpty()) throw new IllegalArgumentException("A style block was found after the first cue.");
                // Consumes the STYLE line. The rule text is found by reading up to the blank line,
                // and the CSS buffer is then pointed at the same bytes, limited to where that scan
                // stopped.
                reader.readLine(StandardCharsets.UTF_8);
                CssParser cssParser = (CssParser)this.secondary;
                StringBuilder builder = cssParser.builder;
                builder.setLength(0);
                int styleStart = reader.position;
                while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8))) {
                }
                ByteReader buffer = cssParser.buffer;
                buffer.reset(reader.position, reader.data);
                buffer.setPosition(styleStart);
                ArrayList blockStyles = new ArrayList();
                while (true) {
                    CssParser.skipWhitespace(buffer);
                    String selector;
                    // Each rule must begin with ::cue. The first rule that does not, or that lacks
                    // a selector or an opening brace, ends this style block. Rules completed
                    // before it are still kept.
                    if (buffer.bytesLeft() >= 5 && "::cue".equals(buffer.readString(5, StandardCharsets.UTF_8))) {
                        int position = buffer.position;
                        String token = CssParser.parseNextToken(buffer, builder);
                        if (token != null) {
                            // A bare ::cue { gives an empty selector, which targets every cue. The
                            // position is rewound so the brace is read by the check below.
                            if ("{".equals(token)) {
                                buffer.setPosition(position);
                                selector = "";
                            } else {
                                // For ::cue(c.loud), the scan stops just past ')'. end-- points
                                // back at ')', so the text read is c.loud, which is then trimmed.
                                // The next token must be ')' or the selector is discarded.
                                if ("(".equals(token)) {
                                    int end = buffer.position;
                                    int limit = buffer.limit;
                                    boolean closed = false;
                                    while (end < limit && !closed) {
                                        closed = buffer.data[end++] == ')';
                                    }
                                    end--;
                                    selector = buffer.readString(end - buffer.position, StandardCharsets.UTF_8).trim();
                                } else {
                                    selector = null;
                                }
                                if (!")".equals(CssParser.parseNextToken(buffer, builder))) {
                                    selector = null;
                                }
                            }
                        } else {
                            selector = null;
                        }
                    } else {
                        selector = null;
                    }
                    if (selector == null) break;
                    if (!"{".equals(CssParser.parseNextToken(buffer, builder))) break;
                    CssStyle style = new CssStyle();
                    // Empty strings and -1 mean unset. The flags start false so that only
                    // declarations seen in this rule change them.
                    style.targetId = "";
                    style.targetTag = "";
                    style.targetClasses = Collections.emptySet();
                    style.targetVoice = "";
                    style.fontFamily = null;
                    style.hasFontColor = false;
                    style.hasBackgroundColor = false;
                    style.underline = -1;
                    style.bold = -1;
                    style.italic = -1;
                    style.fontSizeUnit = -1;
                    style.rubyPosition = -1;
                    style.combineUpright = false;
                    // For c#id.a.b, the tag is c, the id is id and the classes are {a, b}.
                    // Splitting with limit -1 keeps trailing empty parts, so c. gives the class
                    // set {""}.
                    if (!selector.isEmpty()) {
                        // The bracketed voice part is cut from the selector even when VOICE_PATTERN
                        // does not match.
                        int voiceStart = selector.indexOf('[');
                        if (voiceStart != -1) {
                            Matcher matcher = CssParser.VOICE_PATTERN.matcher(selector.substring(voiceStart));
                            if (matcher.matches()) {
                                style.targetVoice = matcher.group(1);
                            }
                            selector = selector.substring(0, voiceStart);
                        }
                        String[] parts = selector.split("\\.", -1);
                        String element = parts[0];
                        int idStart = element.indexOf('#');
                        if (idStart != -1) {
                            style.targetTag = element.substring(0, idStart);
                            style.targetId = element.substring(idStart + 1);
                        } else {
                            style.targetTag = element;
                        }
                        if (parts.length > 1) {
                            String[] classes = Arrays.copyOfRange(parts, 1, parts.length);
                            style.targetClasses = new HashSet(Arrays.asList(classes));
                        }
                    }
                    boolean blockEnded = false;
                    String token = null;
                    // The rule ends on '}' or at end of input. Only a rule closed by '}' is kept,
                    // so one cut off by end of input is dropped.
                    while (!blockEnded) {
                        int position = buffer.position;
                        token = CssParser.parseNextToken(buffer, builder);
                        blockEnded = token == null || "}".equals(token);
                        if (blockEnded) continue;
                        buffer.setPosition(position);
                        CssParser.skipWhitespace(buffer);
                        String property = CssParser.parseIdentifier(buffer, builder);
                        int afterProperty = buffer.position;
                        // A one-character token that starts no property is skipped. So is a property
                        // with no ':' after it, and the token after it starts the next declaration.
                        if (property.isEmpty() || !":".equals(CssParser.parseNextToken(buffer, builder))) {
                            buffer.setPosition(property.isEmpty() ? afterProperty + 1 : afterProperty);
                            continue;
                        }
                        CssParser.skipWhitespace(buffer);
                        StringBuilder valueBuilder = new StringBuilder();
                        String value;
                        // Collects the value tokens up to ';' or '}' and leaves the terminator
                        // unread. End of input yields null, and the declaration is dropped.
                        while (true) {
                            int valuePosition = buffer.position;
                            String part = CssParser.parseNextToken(buffer, builder);
                            if (part == null) {
                                value = null;
                                break;
                            }
                            if ("}".equals(part) || ";".equals(part)) {
                                buffer.setPosition(valuePosition);
                                value = valueBuilder.toString();
                                break;
                            }
                            valueBuilder.append(part);
                        }
                        if (value == null) continue;
                        if (value.isEmpty()) continue;
                        int endPosition = buffer.position;
                        // A ';' terminator is consumed here; a '}' terminator is put back.
                        String terminator = CssParser.parseNextToken(buffer, builder);
                        if (!";".equals(terminator)) {
                            if (!"}".equals(terminator)) continue;
                            // leave the closing brace for the block loop
                            buffer.setPosition(endPosition);
                        }
                        if ("color".equals(property)) {
                            style.fontColor = ColorParser.parseCssColor(value, true);
                            style.hasFontColor = true;
                            continue;
                        }
                        if ("background-color".equals(property)) {
                            style.backgroundColor = ColorParser.parseCssColor(value, true);
                            style.hasBackgroundColor = true;
                            continue;
                        }
                        if ("ruby-position".equals(property)) {
                            // over sets 1 and under sets 2; any other value leaves the earlier
                            // setting.
                            if ("over".equals(value)) {
                                style.rubyPosition = 1;
                                continue;
                            }
                            if (!"under".equals(value)) continue;
                            style.rubyPosition = 2;
                            continue;
                        }
                        if ("text-combine-upright".equals(property)) {
                            // True for all or any value starting with digits. Any other value sets
                            // false and overrides an earlier true.
                            style.combineUpright = "all".equals(value) || value.startsWith("digits");
                            continue;
                        }
                        if ("text-decoration".equals(property)) {
                            // Only underline sets the flag. Other values leave it as it was, so
                            // none does not clear an earlier underline.
                            if ("underline".equals(value)) {
                                style.underline = 1;
                            }
                            continue;
                        }
                        if ("font-family".equals(property)) {
                            style.fontFamily = TextCase.toLowerCase(value);
                            continue;
                        }
                        if ("font-weight".equals(property)) {
                            if (!"bold".equals(value)) continue;
                            style.bold = 1;
                            continue;
                        }
                        if ("font-style".equals(property)) {
                            if (!"italic".equals(value)) continue;
                            style.italic = 1;
                            continue;
                        }
                        if ("font-size".equals(property)) {
                            // The value is lowercased before matching, so an upper-case unit such
                            // as PX is compared as px. Group 1 gives the number and group 2 the
                            // unit.
                            Matcher matcher = CssParser.FONT_SIZE_PATTERN.matcher(TextCase.toLowerCase(value));
                            if (!matcher.matches()) {
                                Logs.warn(new StringBuilder(value.length() + 22).append("Invalid font-size: '").append(value).append("'.").toString());
                                continue;
                            }
                            String unit = matcher.group(2);
                            // px → 1, em → 2 and % → 3. Any other unit throws IllegalStateException.
                            switch (unit) {
                                case "px":
                                    style.fontSizeUnit = 1;
                                    break;
                                case "em":
                                    style.fontSizeUnit = 2;
                                    break;
                                case "%":
                                    style.fontSizeUnit = 3;
                                    break;
                                default:
                                    throw new IllegalStateException();
                            }
                            // The size is stored only after the unit has been accepted.
                            style.fontSize = Float.parseFloat(matcher.group(1));
                        }
                    }
                    if ("}".equals(token)) {
                        blockStyles.add(style);
                    }
                }
                styles.addAll(blockStyles);
                continue;
            }
            // If the first line is a cue header, the cue has no identifier. Otherwise that line is
            // taken as the identifier and the next line must be the header. If neither matches,
            // both lines are consumed and no cue is added.
            String line = reader.readLine(StandardCharsets.UTF_8);
            CueInfo cue;
            if (line != null) {
                Matcher matcher = CueParser.CUE_HEADER_PATTERN.matcher(line);
                if (matcher.matches()) {
                    cue = CueParser.parseCue(null, matcher, reader, styles);
                } else {
                    // the first line may be a cue identifier
                    String next = reader.readLine(StandardCharsets.UTF_8);
                    if (next != null) {
                        Matcher nextMatcher = CueParser.CUE_HEADER_PATTERN.matcher(next);
                        cue = nextMatcher.matches() ? CueParser.parseCue(line.trim(), nextMatcher, reader, styles) : null;
                    } else {
                        cue = null;
                    }
                }
            } else {
                cue = null;
            }
            if (cue != null) {
                cues.add(cue);
            }
        }
        // The result holds an unmodifiable copy of the cues, their times in cue order (the start
        // of cue i at 2i and its end at 2i+1), and a sorted copy of those times. For cues 10–30
        // and 20–40, the times are [10, 30, 20, 40] and the sorted copy is [10, 20, 30, 40].
        TripleHolder subtitle = new TripleHolder();
        subtitle.first = Collections.unmodifiableList(new ArrayList(cues));
        int size = cues.size();
        subtitle.second = new long[size + size];
        for (int index = 0; index < cues.size(); ++index) {
            CueInfo cue = (CueInfo)cues.get(index);
            long[] times = (long[])subtitle.second;
            int timeIndex = index + index;
            times[timeIndex] = cue.startTimeUs;
            times[timeIndex + 1] = cue.endTimeUs;
        }
        long[] times = (long[])subtitle.second;
        long[] sortedTimes = Arrays.copyOf(times, times.length);
        subtitle.third = sortedTimes;
        Arrays.sort(sortedTimes);
        CueOutput.emit(subtitle, consumer);
    }

    /**
     * The event is handled later on the handler's thread, not during this call. With no handler,
     * the event is dropped.
     */
    public void postEvent(ListenerAction event) {
        Handler handler = (Handler)this.primary;
        if (handler == null) return;
        handler.post(new IndexedTask(23, this, event));
    }

    /**
     * The lock is released before the channel is closed. An IOException from either step ends the
     * method silently.
     */
    public void releaseLock() {
        try {
            ((FileLock)this.secondary).release();
            ((FileChannel)this.primary).close();
        }
        catch (IOException ioException) {}
    }

    /**
     * Only codecs that were in the tracked set are taken out of the controller. Before
     * configureLoudness runs, the controller is null and only the set changes.
     */
    public void removeCodec(MediaCodec mediaCodec) {
        HashSet hashSet = (HashSet)this.primary;
        if (!hashSet.remove(mediaCodec)) return;
        LoudnessCodecController controller = (LoudnessCodecController)this.secondary;
        if (controller == null) return;
        controller.removeMediaCodec(mediaCodec);
    }

    /**
     * commit writes synchronously and reports success. When it returns false, an IOException
     * naming the key and the package name stored in primary is thrown.
     */
    public void removePreference(String key) throws IOException {
        if (((SharedPreferences)this.secondary).edit().remove(key).commit()) return;
        String appId = (String)this.primary;
        int keyLength = key.length();
        int appLength = String.valueOf(appId).length();
        StringBuilder builder = new StringBuilder(keyLength + 26 + appLength);
        builder.append("Failed to remove ");
        builder.append(key);
        builder.append(" for app ");
        builder.append(appId);
        throw new IOException(builder.toString());
    }

    /**
     * Submits the source's callable to the executor and registers a listener on the same executor.
     * When the future completes, the listener passes its result to a callback that holds this
     * instance and the request.
     */
    public void scheduleTask(OutcomeCallback request) {
        RequestSource source = (RequestSource)this.primary;
        IndexedCallable callable = new IndexedCallable(source, 6);
        BackgroundExecutor executor = (BackgroundExecutor)this.secondary;
        ListenableFuture future = executor.submit(callable);
        IndexedCallback callback = new IndexedCallback(24, this, request);
        future.addListener(new IndexedTask(0, future, callback), executor);
    }

    /**
     * Only String, Long, Boolean and Integer values are written. Any other type, such as Double,
     * counts as a failed commit and throws IOException. A null value fails every instanceof test,
     * and then value.getClass() throws NullPointerException.
     */
    public void storeValue(Object value, String key) throws IOException {
        String appId = (String)this.primary;
        SharedPreferences preferences = (SharedPreferences)this.secondary;
        boolean committed = value instanceof String ? preferences.edit().putString(key, (String)value).commit() : value instanceof Long ? preferences.edit().putLong(key, (Long)value).commit() : (value instanceof Boolean ? preferences.edit().putBoolean(key, (Boolean)value).commit() : (value instanceof Integer ? preferences.edit().putInt(key, (Integer)value).commit() : false));
        if (committed) return;
        String className = String.valueOf(value.getClass());
        int keyLength = key.length();
        int classLength = className.length();
        int appLength = String.valueOf(appId).length();
        StringBuilder builder = new StringBuilder(keyLength + 25 + classLength + appLength);
        builder.append("Failed to store ");
        builder.append(key);
        builder.append(" for app ");
        builder.append(appId);
        throw new IOException(builder.toString());
    }
}
