/*
 * Tests PatchCodec helpers under Robolectric: patch application and its errors, Kotlin-style
 * ranges and list removal, request and XML helpers, and MediaFormat track helpers. apply() drives
 * every patch case. It writes the given ints as patch bytes and applies them to a ten-byte source
 * with the given output limit. It then asserts that applyPatch returns exactly the number of bytes
 * written.
 */
package rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.media.MediaFormat;
import android.os.Bundle;
import android.util.Xml;

import c8.PendingRequest;
import c8.RequestState;

import da.PatchFormatException;
import da.PatchSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import kotlin.ranges.IntProgression;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class PatchCodecTest {

    static String apply(long max, int... patch) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int b : patch) {
            // write(int) keeps only the low eight bits, so each value from 0 to 255 becomes one
            // byte.
            bytes.write(b);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertEquals(PatchCodec.applyPatch(new PatchSource() {
            public long length() {
                return 10;
            }

            public InputStream open(long offset, long length) {
                // The source is always ten bytes long and serves any requested slice of the ASCII
                // digits 0 to 9.
                return new ByteArrayInputStream("0123456789".getBytes(), (int) offset, (int) length);
            }
        }, new ByteArrayInputStream(bytes.toByteArray()), out, max), out.size());
        return out.toString();
    }

    @Test
    public void applyPatchCopiesLiteralsAndSourceRangesOfEveryWidth() throws IOException {
        assertEquals("abcdefg12345678094", apply(99, 0xD1, 0xFF, 0xD1, 0xFF, 4, 2, 'a', 'b', 247, 0, 3, 'c', 'd', 'e',
                248, 0, 0, 0, 2, 'f', 'g', 249, 0, 1, 2, 250, 0, 3, 0, 2, 251, 0, 5, 0, 0, 0, 2, 252, 0, 0, 0, 7, 2,
                253, 0, 0, 0, 0, 0, 1, 254, 0, 0, 0, 9, 0, 0, 0, 1, 255, 0, 0, 0, 0, 0, 0, 0, 4, 0, 0, 0, 1, 0));
    }

    @Test
    public void applyPatchRejectsBadPatches() {
        assertThrows(PatchFormatException.class, () -> apply(9, 0xD1, 0xFF, 0xD1, 0xFE, 4));
        // These cases pin exact exception messages, so rewording them in PatchCodec breaks the
        // test. The overrun case runs with an output limit of 1.
        assertEquals("Unexpected version=3", assertThrows(PatchFormatException.class, () -> apply(9, 0xD1, 0xFF, 0xD1, 0xFF, 3)).getMessage());
        assertEquals("Output length overrun", assertThrows(IOException.class, () -> apply(1, 0xD1, 0xFF, 0xD1, 0xFF, 4, 249, 0, 0, 2)).getMessage());
        assertEquals("patch underrun", assertThrows(IOException.class, () -> apply(9, 0xD1, 0xFF, 0xD1, 0xFF, 4, 3, 'a')).getMessage());
        assertEquals("Patch file overrun", assertThrows(IOException.class, () -> apply(9, 0xD1, 0xFF, 0xD1, 0xFF, 4)).getMessage());
    }

    @Test
    public void rangesAndListsFollowKotlin() {
        // Follows Kotlin semantics: 10 downTo 1 step 3 runs 10, 7, 4, 1, giving first 10, last 1
        // and step -3. 1 until 1 is the empty 1..0, so its last is 0.
        IntProgression down = PatchCodec.step(PatchCodec.downTo(10, 1), 3);
        assertEquals(List.of(10, 1, -3, 0), List.of(down.getFirst(), down.getLast(), down.getStep(), PatchCodec.until(1, 1).getLast()));
        // An until ending at Int.MIN_VALUE has no representable end - 1, so Kotlin returns the
        // shared EMPTY range.
        assertEquals(kotlin.ranges.IntRange.Companion.getEMPTY(), PatchCodec.until(5, Integer.MIN_VALUE));
        assertEquals(3, PatchCodec.last(new ArrayDeque<>(List.of(1, 2, 3))));
        List<Integer> list = new ArrayList<>(List.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9));
        // The list is changed in place, not copied; the expected result below fixes what the
        // arguments 2 and 5 produce.
        PatchCodec.removeIfRemaining(list, item -> (Integer) item % 2 == 0, 2, 5);
        assertEquals(List.of(0, 1, 5, 7, 9), list);
    }

    @Test
    public void requestHelpersReadTheRequest() throws Exception {
        PendingRequest request = new PendingRequest();
        RequestState state = new RequestState();
        request.holder.value = state;
        state.params.extras = new Bundle();
        state.params.extras.putString("query_info_type", "requester_type_3");
        // Without any content URL, hasContentUrl is false; setting only contentUrlAlt makes it
        // true.
        assertEquals(List.of(false, "3"), List.of(PatchCodec.hasContentUrl(request), PatchCodec.buildB64(request)));
        state.params.contentUrlAlt = "http://news.test/";
        assertEquals(true, PatchCodec.hasContentUrl(request));
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a x='1' y='2'/>"));
        // next() moves onto the <a> start tag, where attributes can be read; a missing attribute
        // gives null.
        parser.next();
        assertEquals("2", PatchCodec.copyHeadersToString(parser, "y"));
        assertNull(PatchCodec.copyHeadersToString(parser, "z"));
        assertEquals("SERVICE_NOT_AVAILABLE", assertThrows(IOException.class,
                () -> PatchCodec.DEFAULT.handleResponse(new r8.Response(null, new Exception()))).getMessage());
    }

    @Test
    public void mediaHelpersSetAndFilterFormats() throws Exception {
        List<MediaFormat> formats = new ArrayList<>();
        for (String mime : new String[] {"audio/aac", "text/vtt", "application/id3"}) {
            formats.add(MediaFormat.createVideoFormat(mime, 1, 1));
        }
        // The arrays are expected under csd-0 and csd-1 in list order, so csd-1 starts with 2.
        PatchCodec.setCodecSpecificData(formats.get(0), List.of(new byte[] {1}, new byte[] {2}));
        assertEquals(2, formats.get(0).getByteBuffer("csd-1").get());
        // Audio keeps only the aac format and metadata only the id3 one, while the sampled filter
        // keeps all three, text included.
        assertEquals(formats.subList(0, 1), PatchCodec.extractAudioTracks(() -> formats, null));
        assertEquals(formats.subList(2, 3), PatchCodec.extractMetadataTracks(() -> formats, null));
        assertEquals(formats, PatchCodec.extractSampledTracks(() -> formats, null));
    }
}
