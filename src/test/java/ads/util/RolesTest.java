/*
 * Robolectric tests of further MultiHolder roles, each chosen by its constructor arguments. They
 * cover preference storage, a once-per-process file lock, row counting, keyed state, a cache, byte
 * transforms split by length, enum conversion, string resources, tag queries and loudness codec
 * registration. Most tests set or read state through the public primary and secondary fields.
 */
package ads.util;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.SparseIntArray;
import androidx.work.impl.WorkDatabase_Impl;
import com.platin.mods.R;
import java.io.File;
import java.io.IOException;
import java.nio.channels.FileLock;
import java.security.GeneralSecurityException;
import java.util.*;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

@RunWith(RobolectricTestRunner.class)
public class RolesTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void storesAndRemovesPreferences() throws Exception {
        // A context with 20 writes to the paid_storage_sp preferences, which is where the test
        // reads the values back.
        MultiHolder h = new MultiHolder(app, 20);
        h.storeValue("v", "s");
        h.storeValue(5L, "l");
        h.storeValue(true, "b");
        h.storeValue(7, "i");
        SharedPreferences p = app.getSharedPreferences("paid_storage_sp", Context.MODE_PRIVATE);
        assertEquals("v", p.getString("s", null));
        assertEquals(5L, p.getLong("l", 0));
        assertTrue(p.getBoolean("b", false));
        assertEquals(7, p.getInt("i", 0));
        h.removePreference("s");
        assertFalse(p.contains("s"));
        // A Double is not one of the stored types, so storeValue throws an IOException that names
        // the key and the app's package.
        IOException e = assertThrows(IOException.class, () -> h.storeValue(1.5, "d"));
        assertEquals("Failed to store d for app com.platin.mods", e.getMessage());
    }

    @Test
    public void locksFileOncePerProcess() {
        // The first acquire creates generatefid.lock in the files directory and keeps a valid
        // FileLock in secondary.
        MultiHolder lock = MultiHolder.acquireFileLock(app);
        assertTrue(new File(app.getFilesDir(), "generatefid.lock").exists());
        assertTrue(((FileLock) lock.secondary).isValid());
        // A second acquire in the same process, while the lock is held, returns null.
        assertNull(MultiHolder.acquireFileLock(app));
        lock.releaseLock();
        assertFalse(((FileLock) lock.secondary).isValid());
        // After a release the lock can be taken again; it is released at once so that no later
        // test finds it held.
        MultiHolder.acquireFileLock(app).releaseLock();
    }

    @Test
    public void countsOnlyCompletedRows() {
        // 6 and 2 give 3, but 5 and 2 give 2: a partial row is dropped, as in integer division.
        assertEquals(3, MultiHolder.countWrappedLines(6, 2));
        assertEquals(2, MultiHolder.countWrappedLines(5, 2));
    }

    @Test
    public void takesValuesOnlyWhenRegisteredKeysMatch() {
        // A StateOwner alone gives a holder whose primary map is seeded by hand on the next line,
        // with the null key mapped to the list a.
        MultiHolder h = new MultiHolder(new StateOwner() {});
        ((HashMap) h.primary).put(null, List.of("a"));
        ValueMap first = new ValueMap(Map.of("b", 1));
        // A first value with key b becomes the current one.
        h.checkAndSet(first);
        assertSame(first, h.secondary);
        // A value with key a throws NullPointerException and leaves secondary at the earlier
        // value.
        assertThrows(NullPointerException.class, () -> h.checkAndSet(new ValueMap(Map.of("a", 2))));
        assertSame(first, h.secondary);
        ValueMap other = new ValueMap(Map.of("b", 3));
        // A different value with key b replaces the current one.
        h.checkAndSet(other);
        assertSame(other, h.secondary);
    }

    @Test
    public void clearsCache() {
        // The value 5 gives a SparseIntArray in primary, which clearCache empties.
        MultiHolder h = new MultiHolder(5);
        ((SparseIntArray) h.primary).put(1, 2);
        h.clearCache();
        assertEquals(0, ((SparseIntArray) h.primary).size());
    }

    @Test
    public void splitsByLengthAt64() throws Exception {
        ByteTransform shortOne = (mode, in) -> new byte[] {(byte) mode};
        ByteTransform longOne = (mode, in) -> new byte[] {(byte) -mode};
        MultiHolder h = new MultiHolder(shortOne, longOne);
        // 64 bytes go to the first transform and 65 bytes to the second, and the mode is passed on
        // unchanged.
        assertArrayEquals(new byte[] {3}, h.transform(3, new byte[64]));
        assertArrayEquals(new byte[] {-3}, h.transform(3, new byte[65]));
    }

    @Test
    public void convertsEnums() throws Exception {
        // The first map converts an enum to its proto number, and the second converts a name to an
        // enum.
        MultiHolder h = new MultiHolder(Map.of(TimeUnit.SECONDS, 7), Map.of("s", TimeUnit.SECONDS));
        assertEquals(TimeUnit.SECONDS, h.convertEnum("s"));
        assertEquals(7, h.convertToProto(TimeUnit.SECONDS));
        // A value with no mapping throws GeneralSecurityException naming that value.
        assertEquals("Unable to convert object enum: x",
                assertThrows(GeneralSecurityException.class, () -> h.convertEnum("x")).getMessage());
        assertEquals("Unable to convert proto enum: DAYS",
                assertThrows(GeneralSecurityException.class, () -> h.convertToProto(TimeUnit.DAYS)).getMessage());
    }

    @Test
    public void readsAppString() {
        MultiHolder h = new MultiHolder(app, 0);
        String name = "common_google_play_services_unknown_issue";
        assertEquals(app.getString(R.string.common_google_play_services_unknown_issue), h.getStringResource(name));
        // A name with no string resource gives null rather than an exception.
        assertNull(h.getStringResource("no_such_string"));
    }

    @Test
    public void queriesDistinctTags() {
        WorkDatabase_Impl db = new WorkDatabase_Impl(app);
        // Tags a and b belong to w1, and c belongs to w2.
        db.database.execSQL("INSERT INTO worktag VALUES (?, ?), (?, ?), (?, ?)", new Object[] {"a", "w1", "b", "w1", "c", "w2"});
        MultiHolder h = new MultiHolder(db, null);
        assertEquals(Set.of("a", "b"), new HashSet<>(h.queryTags("w1")));
        // A null work id gives an empty list.
        assertTrue(h.queryTags(null).isEmpty());
    }

    @Test
    public void registersAcceptedCodecs() throws Exception {
        // The value 27 gives a Set of codecs in primary.
        MultiHolder h = new MultiHolder(27);
        Set set = (Set) h.primary;
        MediaCodec aac = codec("aac", "audio/mp4a-latm");
        MediaCodec raw = codec("raw", "audio/raw");
        set.add(aac);
        h.removeCodec(aac);
        assertTrue(set.isEmpty());
        set.add(aac);
        set.add(raw);
        // Only aac stays registered and raw is dropped; the LoudnessCodecController is then kept
        // in secondary.
        h.configureLoudness(5);
        assertEquals(Set.of(aac), set);
        LoudnessCodecController c = (LoudnessCodecController) h.secondary;
        // aac is already in the controller, so adding it again throws.
        assertThrows(IllegalArgumentException.class, () -> c.addMediaCodec(aac));
        // Removing aac also takes it out of the controller, so it can be added once more.
        h.removeCodec(aac);
        assertTrue(set.isEmpty());
        assertTrue(c.addMediaCodec(aac));
    }

    private static MediaCodec codec(String name, String mime) throws IOException {
        MediaFormat format = MediaFormat.createAudioFormat(mime, 44100, 2);
        // Registers the codec with Robolectric's codec list so createByCodecName can find it by
        // name.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).build()).build());
        MediaCodec codec = MediaCodec.createByCodecName(name);
        // Configured before it is returned, with no surface, no crypto and no flags.
        codec.configure(format, null, null, 0);
        return codec;
    }
}
