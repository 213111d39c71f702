/*
 * Tests the WebVTT parser behind MultiHolder.parseWebVtt, which reads a byte slice and reports
 * each stretch of time with the cues shown in it. The parse helper records each report as
 * "start-end|text|..." in spans and keeps each distinct cue in seen. Tests can then check both the
 * timeline and the styles the cues got. Times are in microseconds, so 00:01.000 is 1000000.
 */
package ads.util;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebVttTest {
    private final List<String> spans = new ArrayList<>();
    private final List<CueInfo> seen = new ArrayList<>();

    private void parse(byte[] bytes, int offset, int length) {
        new MultiHolder(8).parseWebVtt(offset, length, (cues, start, end) -> {
            StringBuilder s = new StringBuilder(start + "-" + end);
            for (CueInfo cue : cues) {
                s.append('|').append(cue.text);
                if (!seen.contains(cue)) seen.add(cue);
            }
            spans.add(s.toString());
        }, bytes);
    }

    private void parse(String file) {
        byte[] bytes = file.getBytes(StandardCharsets.UTF_8);
        parse(bytes, 0, bytes.length);
    }

    private List<CssStyle> styles(String css) {
        // Wraps the CSS in a STYLE block ahead of one cue with id x, and returns the styles that
        // cue got.
        parse("WEBVTT\n\nSTYLE\n" + css + "\n\nx\n00:00.000 --> 00:01.000\nt\n");
        return seen.get(0).styles;
    }

    private static void fails(String file) {
        byte[] bytes = file.getBytes(StandardCharsets.UTF_8);
        try {
            new MultiHolder(8).parseWebVtt(0, bytes.length, (cues, start, end) -> {}, bytes);
            // fail() throws an AssertionError, which the catch below does not take, so only an
            // IllegalArgumentException lets the check pass.
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void parsesCuesWithStyles() {
        parse("WEBVTT - title\nKind: captions\n\nNOTE a comment\nmore\n\nSTYLE\n"
                + "::cue { color: red; background-color: rgba(0, 0, 255, 0.5); /* c */ font-size: 1.5em; font-weight: bold }\n"
                + "::cue(#b) { color: #00ff0080 }\n\n"
                + "00:01.000 --> 00:04.000\nHello <b>there</b>\n\n"
                + "b\n00:02.000 --> 01:00:05.000 align:start\nSecond\nline\n");
        // Overlapping cues split the timeline. From 1 s to 2 s only the first cue shows, from 2 s
        // to 4 s both show in start order, and from 4 s to 01:00:05 (3605 s) only the second. The
        // <b> tags are dropped from the text.
        assertEquals(Arrays.asList("1000000-2000000|Hello there", "2000000-4000000|Hello there|Second\nline",
                "4000000-3605000000|Second\nline"), spans);
        CssStyle all = seen.get(0).styles.get(0);
        assertEquals(1, seen.get(0).styles.size());
        assertTrue(all.hasFontColor && all.hasBackgroundColor);
        // Colors are packed as ARGB. The rgba alpha of 0.5 becomes 0x80, and the CSS form
        // #RRGGBBAA, here #00ff0080, moves its last byte, 80, to the top.
        assertEquals(0xFFFF0000, all.fontColor);
        assertEquals(0x800000FF, all.backgroundColor);
        assertEquals(2, all.fontSizeUnit);
        assertEquals(1.5f, all.fontSize, 0);
        assertEquals(1, all.bold);
        assertEquals("b", seen.get(1).id);
        assertEquals(Arrays.asList(all, seen.get(1).styles.get(1)), seen.get(1).styles);
        assertEquals(0x8000FF00, seen.get(1).styles.get(1).fontColor);

        fails("WEBVTX\n\n00:01.000 --> 00:02.000\na\n");
        fails("WEBVTT\n\n00:01.000 --> 00:02.000\na\n\nSTYLE\n::cue { color: red }\n");
    }

    @Test
    public void cssDeclarations() {
        List<CssStyle> s = styles("::cue{font-size:10px;ruby-position:over;text-combine-upright:all}\n"
                + "::cue{font-size:.5em;ruby-position:under;text-combine-upright:digits 2}\n"
                + "::cue{font-size:50%;text-combine-upright:all;text-combine-upright:none}\n"
                + "::cue{font-size:10pt;bogus;font-style:italic}");
        assertEquals(4, s.size());
        // Expected per rule: px, em and % give units 1, 2 and 3, while pt leaves -1. Ruby
        // positions over and under give 1 and 2. The later text-combine-upright, none, overrides
        // all, and digits 2 counts as upright. The colonless bogus declaration is skipped, and
        // font-style after it still applies.
        int[] units = {1, 2, 3, -1};
        float[] sizes = {10, 0.5f, 50};
        int[] ruby = {1, 2, -1, -1};
        boolean[] upright = {true, true, false, false};
        for (int i = 0; i < 4; i++) {
            assertEquals(units[i], s.get(i).fontSizeUnit);
            if (i < 3) assertEquals(sizes[i], s.get(i).fontSize, 0);
            assertEquals(ruby[i], s.get(i).rubyPosition);
            assertEquals(upright[i], s.get(i).combineUpright);
        }
        assertEquals(1, s.get(3).italic);
    }

    @Test
    public void declarationsWithoutColonAreSkipped() throws Exception {
        // The parses run on a daemon thread, so that a parser that spins fails the test instead of
        // hanging it.
        FutureTask<Void> task = new FutureTask<>(() -> {
            parse("WEBVTT\n\nSTYLE\n::cue { color red; }\n::cue(#a) { color: blue }\n\na\n00:00.000 --> 00:01.000\nHi\n");
            parse("WEBVTT\n\nSTYLE\n::cue { color }\n::cue(#a) { color: blue;; font-weight: bold }\n\n"
                    + "a\n00:00.000 --> 00:01.000\nHi\n");
        }, null);
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
        task.get(10, TimeUnit.SECONDS);
        // In both files the general rule's colonless color sets nothing, and the #a rule after it
        // still parses as blue, 0xFF0000FF.
        assertEquals(Arrays.asList("0-1000000|Hi", "0-1000000|Hi"), spans);
        for (CueInfo cue : seen) {
            assertFalse(cue.styles.get(0).hasFontColor);
            assertEquals(0xFF0000FF, cue.styles.get(1).fontColor);
        }
        // The empty declaration between ;; is skipped too, so font-weight after it still applies.
        assertEquals(1, seen.get(1).styles.get(1).bold);
    }

    @Test
    public void selectorForms() {
        List<CssStyle> s = styles("::cue {}\n::cue(c#x.a.b) {}\n::cue( #x[voice=\"Bob\"] ) {}\n"
                + "::cue(c.a) {}\n::cue(#y) {}");
        // Only the general rule and the two rules naming id x apply to cue x; the c.a and #y rules
        // do not. An empty concatenation shows that all three targets are empty strings, since a
        // null would print as null.
        assertEquals(3, s.size());
        assertEquals("", s.get(0).targetId + s.get(0).targetTag + s.get(0).targetVoice);
        assertTrue(s.get(0).targetClasses.isEmpty());
        assertEquals("c", s.get(1).targetTag);
        assertEquals("x", s.get(1).targetId);
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), s.get(1).targetClasses);
        assertEquals("Bob", s.get(2).targetVoice);
        assertEquals("x", s.get(2).targetId);
    }

    @Test
    public void identifierSliceAndLineEnds() {
        byte[] bytes = "xxWEBVTT\n\n  intro  \n00:01.000 --> 00:02.000\na\n\n00:03.000 --> 00:04.000\nb\n"
                .getBytes(StandardCharsets.UTF_8);
        // The 73 bytes minus 28 leave 45. The slice drops the two leading x bytes and the last 26
        // bytes, which hold the second cue. It runs from WEBVTT through the blank line after a, so
        // only the first cue is reported.
        parse(bytes, 2, bytes.length - 28);
        assertEquals(Arrays.asList("1000000-2000000|a"), spans);
        assertEquals("intro", seen.get(0).id);

        spans.clear();
        // A leading byte order mark is skipped, and CRLF, lone CR and LF all end lines. A final
        // cue with no line end is still read.
        parse("\uFEFFWEBVTT\r\n\r\n00:01.000 --> 00:02.000\ra\r\nb\r\n\r\n00:02.000 --> 00:03.000\nc");
        assertEquals(Arrays.asList("1000000-2000000|a\nb", "2000000-3000000|c"), spans);
    }
}
