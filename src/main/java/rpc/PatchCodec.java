/*
 * Applies a binary patch to a source and writes the result, alongside small static helpers for XML
 * tags, request fields, track extraction, Kotlin-style ranges and collections. applyPatch checks a
 * header, then reads one opcode at a time and sends each to copyFromPatch or copyFromSource. Those
 * two helpers share one 16384-byte buffer and each checks its length against the output budget
 * that remains. The request helpers first pass through isPresent and then read the params of the
 * holder's RequestState. The track helpers all end in TrackExtractor.extract, each with its own
 * filter, speed and final flag.
 */
package rpc;

import android.media.MediaFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import c8.AudioFilters;
import c8.PendingRequest;
import c8.RequestParams;
import c8.RequestState;

import da.PatchFormatException;
import da.PatchSource;

import kotlin.Result.Failure;

import g2.MediaOptions;

import i8.Registry;

import com.google.common.base.Predicate;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.TreeSet;

import m2.AudioTracks;
import m2.MetadataTracks;
import m2.SampledTracks;
import m2.TextTracks;

import n8.ResponseConverter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import kotlin.jvm.internal.Intrinsics;

import q2.TrackExtractor;
import q2.TrackFilter;

import r2.ExtractionException;
import r2.TrackSource;

import r8.Response;
import r8.ResponseHandler;

import s2.PlaybackSpeed;

import uc.ConfigSource;
import uc.Serializer;

import y9.ConfigProvider;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import c4.MetadataFilters;
import oa.TextFilters;
import z7.SampleFlags;

import da.SlicedSource;

public class PatchCodec implements ResponseConverter, ResponseHandler, Serializer, ConfigProvider
{
  /**
   * Three shared instances built by the no-arg constructor; the class declares no fields, so they
   * hold no state.
   */
  public static final PatchCodec DEFAULT = new PatchCodec();
  public static final PatchCodec SECONDARY = new PatchCodec();
  public static final PatchCodec TERTIARY = new PatchCodec();

  public PatchCodec() {}

  /**
   * The config source argument is ignored, so this builds the same object as the no-arg
   * constructor.
   */
  public PatchCodec(ConfigSource configSource) {}

  // Copies literal bytes from the patch stream to the output.
  public static void copyFromPatch(byte[] buffer, DataInputStream patch, OutputStream output, int copyLength, long remaining)
    throws IOException
  {
    // A negative int read for opcode 248 would otherwise pass the overrun test below, so it is
    // rejected first.
    if (copyLength < 0) {
      throw new IOException("copyLength negative");
    }
    if (copyLength > remaining) {
      throw new IOException("Output length overrun");
    }
    try
    {
      // Copies in chunks of at most 16384 bytes, the size of the buffer applyPatch allocates; for
      // example, 40000 bytes go out as 16384, 16384 and 7232.
      while (copyLength > 0)
      {
        int chunk = Math.min(copyLength, 16384);
        patch.readFully(buffer, 0, chunk);
        output.write(buffer, 0, chunk);
        copyLength -= chunk;
      }
    }
    catch (EOFException e)
    {
      // readFully throws EOFException when the patch ends partway through a copy; it is rethrown
      // as a plain IOException without the cause.
      throw new IOException("patch underrun");
    }
  }

  public static boolean isStartTag(XmlPullParser parser, String name)
    throws XmlPullParserException
  {
    return parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals(name);
  }

  public static boolean isEndTag(XmlPullParser parser, String name)
    throws XmlPullParserException
  {
    return parser.getEventType() == XmlPullParser.END_TAG && parser.getName().equals(name);
  }

  public static boolean hasContentUrl(PendingRequest request)
  {
    // A null request has no params; otherwise the result is true when either URL field is set.
    if (!isPresent(request)) {
      return false;
    }
    RequestParams params = ((RequestState)request.holder.value).params;
    return params.contentUrl != null || params.contentUrlAlt != null;
  }

  public static final Object createFailure(Throwable exception)
  {
    Intrinsics.checkNotNullParameter(exception, "exception");
    // checkNotNullParameter throws on null; the Failure is returned as a plain Object, the boxed
    // form Kotlin uses for a failed Result.
    return new Failure(exception);
  }

  public static float distance(float x1, float y1, float x2, float y2)
  {
    // Euclidean distance; hypot avoids overflow in the intermediate squares.
    return (float)Math.hypot(x2 - x1, y2 - y1);
  }

  public static float lerp(float start, float end, float fraction)
  {
    // A fraction of 0 gives start and 1 gives end; lerp(10, 20, 0.25) = 20*0.25 + 0.75*10 = 12.5,
    // and fractions outside [0, 1] extrapolate.
    return end * fraction + (1.0F - fraction) * start;
  }

  public static final IntProgression downTo(int from, int to)
  {
    // Counts down inclusively: downTo(5, 2) yields 5, 4, 3, 2, and is empty when from is below to.
    return new IntProgression(from, to, -1);
  }

  public static Object firstOrDefault(Iterable iterable, Object defaultValue)
  {
    Iterator iterator = iterable.iterator();
    // Only the first element is consulted; an empty iterable returns defaultValue unchanged, even
    // if it is null.
    if (iterator.hasNext()) {
      defaultValue = iterator.next();
    }
    return defaultValue;
  }

  public static Object last(Iterable iterable)
  {
    Object last;
    // Lists are read by index; other iterables are walked to their end.
    if (iterable instanceof List)
    {
      List list = (List)iterable;
      if (list.isEmpty()) {
        throw new NoSuchElementException();
      }
      last = list.get(list.size() - 1);
    }
    else
    {
      Iterator iterator = iterable.iterator();
      // do-while calls next before hasNext, so an empty non-list iterable also throws
      // NoSuchElementException, from the iterator.
      do
      {
        last = iterator.next();
      } while (iterator.hasNext());
    }
    return last;
  }

  public static boolean isPresent(PendingRequest request)
  {
    // The null guard used by hasContentUrl, buildB64 and getPageUrl.
    return request != null;
  }

  // Leaves the format untouched when the value is unset (-1).
  public static void maybeSetInteger(MediaFormat format, String key, int value)
  {
    if (value != -1) {
      format.setInteger(key, value);
    }
  }

  public static List extractTracks(TrackSource source, MediaOptions options, TrackFilter filter)
    throws ExtractionException
  {
    // Runs at speed 1.0 with the final flag false; the audio and text helpers go through here,
    // while the sampled and metadata helpers call TrackExtractor directly to pass other values.
    return TrackExtractor.extract(source, options, 1.0F, filter, false);
  }

  public static AudioTracks extractAudioTracks(TrackSource source, MediaOptions options)
    throws ExtractionException
  {
    return new AudioTracks(extractTracks(source, options, AudioFilters.DEFAULT));
  }

  public static SampledTracks extractSampledTracks(TrackSource source, MediaOptions options)
    throws ExtractionException
  {
    return extractSampledTracks(source, options, true);
  }

  public static SampledTracks extractSampledTracks(TrackSource source, MediaOptions options, boolean atPlaybackSpeed)
    throws ExtractionException
  {
    // When atPlaybackSpeed is true, the current PlaybackSpeed value replaces 1.0; the
    // three-argument overload passes true.
    return new SampledTracks(TrackExtractor.extract(source, options, atPlaybackSpeed ? PlaybackSpeed.getValue() : 1.0F, SampleFlags.DEFAULT, false));
  }

  public static TextTracks extractTextTracks(TrackSource source, MediaOptions options)
    throws ExtractionException
  {
    return new TextTracks(extractTracks(source, options, TextFilters.DEFAULT));
  }

  public static MetadataTracks extractMetadataTracks(TrackSource source, MediaOptions options)
    throws ExtractionException
  {
    // Metadata always uses the current playback speed and is the only call here that passes true
    // as the last flag.
    return new MetadataTracks(TrackExtractor.extract(source, options, PlaybackSpeed.getValue(), MetadataFilters.DEFAULT, true));
  }

  // Stores each buffer as codec-specific data "csd-0", "csd-1", ...
  public static void setCodecSpecificData(MediaFormat format, List buffers)
  {
    // The key index follows list position, so two buffers become csd-0 and csd-1; each element
    // must be a byte[] and is wrapped rather than copied.
    for (int i = 0; i < buffers.size(); i++) {
      format.setByteBuffer("csd-" + i, ByteBuffer.wrap((byte[])buffers.get(i)));
    }
  }

  // Removes matching elements after end, then every element in [start, end).
  public static void removeIfRemaining(List list, Predicate predicate, int start, int end)
  {
    // Walks down from the last index to end+1, so a removal never shifts an index still to be
    // tested; the element at end is kept. For size 6, start 1 and end 3, indices 5 and 4 are
    // tested, then 2 and 1 are removed.
    int i = list.size();
    while (--i > end) {
      if (predicate.apply(list.get(i))) {
        list.remove(i);
      }
    }
    // Removes from end-1 down to start so that the lower indices stay valid; nothing is removed
    // when start >= end.
    while (end - 1 >= start) {
      list.remove(--end);
    }
  }

  public static final IntProgression step(IntProgression progression, int step)
  {
    Intrinsics.checkNotNullParameter(progression, "$this$step");
    // The step must be positive and is negated for a descending progression, which keeps its
    // direction: downTo(10, 1) with step 3 gives 10, 7, 4, 1.
    if (step > 0)
    {
      if (progression.getStep() <= 0) {
        step = -step;
      }
      return new IntProgression(progression.getFirst(), progression.getLast(), step);
    }
    throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
  }

  public static final IntRange until(int from, int to)
  {
    // to - 1 would overflow at Integer.MIN_VALUE, so that case returns the empty range; otherwise
    // the range is half-open, and until(0, 3) covers 0, 1, 2.
    if (to <= Integer.MIN_VALUE)
    {
      return IntRange.Companion.getEMPTY();
    }
    return new IntRange(from, to - 1);
  }

  @Override
  public Object handleResponse(Response response)
    throws IOException
  {
    // A successful result is cast to Bundle; a failure is logged under "Rpc" only at debug level,
    // then thrown as an IOException with the error as its cause.
    if (response.isSuccess()) {
      return (Bundle)response.getResult();
    }
    if (Log.isLoggable("Rpc", Log.DEBUG))
    {
      Log.d("Rpc", "Error making request: " + response.getError());
    }
    throw new IOException("SERVICE_NOT_AVAILABLE", response.getError());
  }

  // Applies a patch stream against the source and returns the number of bytes written.
  // Opcodes 1-246 copy that many literal bytes, 247-248 copy literal bytes of an explicit
  // length, and 249-255 copy a range of the source.
  public static long applyPatch(PatchSource source, InputStream patchStream, OutputStream output, long maxLength)
  {
    try
    {
      // One buffer serves both copy helpers and matches their chunk size.
      byte[] buffer = new byte[16384];
      DataInputStream patch = new DataInputStream(new BufferedInputStream(patchStream, 4096));
      // DataInputStream reads big-endian, so the first four bytes must equal this constant and the
      // next byte must be 4; anything else throws PatchFormatException.
      int magic = patch.readInt();
      if (magic != 0xD1FFD1FF)
      {
        throw new PatchFormatException("Unexpected magic=" + String.format("%x", magic));
      }
      int version = patch.read();
      if (version != 4) {
        throw new PatchFormatException("Unexpected version=" + version);
      }
      long written = 0L;
      try
      {
        while (true)
        {
          // Each copy is capped at maxLength minus the bytes already written, so the total output
          // never exceeds maxLength.
          long remaining = maxLength - written;
          int length = patch.read();
          // The stream must end with opcode 0, the only normal exit; running out of bytes first is
          // an error.
          if (length == -1) {
            throw new IOException("Patch file overrun");
          }
          if (length == 0) {
            break;
          }
          // Length fields are u16 for 247 and int for 248; source ops read offset then length, for
          // example 249 as a u16 offset and one length byte: F9 00 10 05 copies 5 source bytes
          // starting at offset 16.
          switch (length)
          {
          case 247:
            length = patch.readUnsignedShort();
            copyFromPatch(buffer, patch, output, length, remaining);
            break;
          case 248:
            length = patch.readInt();
            copyFromPatch(buffer, patch, output, length, remaining);
            break;
          case 249:
          {
            long offset = patch.readUnsignedShort();
            length = patch.read();
            if (length == -1) {
              throw new IOException("Unexpected end of patch");
            }
            copyFromSource(buffer, source, output, offset, length, remaining);
            break;
          }
          case 250:
          {
            long offset = patch.readUnsignedShort();
            length = patch.readUnsignedShort();
            copyFromSource(buffer, source, output, offset, length, remaining);
            break;
          }
          case 251:
          {
            long offset = patch.readUnsignedShort();
            length = patch.readInt();
            copyFromSource(buffer, source, output, offset, length, remaining);
            break;
          }
          case 252:
          {
            long offset = patch.readInt();
            length = patch.read();
            if (length == -1) {
              throw new IOException("Unexpected end of patch");
            }
            copyFromSource(buffer, source, output, offset, length, remaining);
            break;
          }
          case 253:
          {
            long offset = patch.readInt();
            length = patch.readUnsignedShort();
            copyFromSource(buffer, source, output, offset, length, remaining);
            break;
          }
          case 254:
          {
            long offset = patch.readInt();
            length = patch.readInt();
            copyFromSource(buffer, source, output, offset, length, remaining);
            break;
          }
          case 255:
          {
            long offset = patch.readLong();
            length = patch.readInt();
            copyFromSource(buffer, source, output, offset, length, remaining);
            break;
          }
          default:
            // Opcodes 1-246 are their own literal length; opcode 10 copies the next 10 patch
            // bytes.
            copyFromPatch(buffer, patch, output, length, remaining);
            break;
          }
          // For every opcode, length holds the byte count just copied, so written tracks the
          // output exactly.
          written += length;
        }
      }
      catch (Throwable e)
      {
        // Flushes partial output before rethrowing, so bytes already copied reach the stream.
        output.flush();
        throw e;
      }
      output.flush();
      return written;
    }
    catch (Throwable e)
    {
      // Checked failures such as IOException leave through sneakyThrow, so the method declares no
      // throws clause.
      throw sneakyThrow(e);
    }
  }

  public static String buildB64(PendingRequest request)
  {
    // A null request gives "unspecified"; null extras set type to "unspecified", which falls
    // through to default and is returned as is.
    String result = "unspecified";
    if (!isPresent(request)) {
      return "unspecified";
    }
    Bundle extras = ((RequestState)request.holder.value).params.extras;
    String type;
    if (extras == null) {
      type = "unspecified";
    } else {
      type = extras.getString("query_info_type");
    }
    // Bundle.getString returns null for an absent key; null or empty then yields "unspecified",
    // the seven known types map to "0" to "6", and any other string is returned unchanged.
    if (!TextUtils.isEmpty(type))
    {
      switch (type)
      {
      case "requester_type_0":
        return "0";
      case "requester_type_1":
        return "1";
      case "requester_type_2":
        return "2";
      case "requester_type_3":
        return "3";
      case "requester_type_4":
        return "4";
      case "requester_type_5":
        return "5";
      case "requester_type_6":
        return "6";
      default:
        result = type;
        break;
      }
    }
    return result;
  }

  public static String copyHeadersToString(XmlPullParser parser, String name)
  {
    // Returns the value of the first attribute whose name matches exactly, or null if none does.
    int count = parser.getAttributeCount();
    for (int i = 0; i < count; i++) {
      if (parser.getAttributeName(i).equals(name)) {
        return parser.getAttributeValue(i);
      }
    }
    return null;
  }

  public static String getPageUrl(PendingRequest request)
  {
    if (!isPresent(request)) {
      // A null request gives an empty string; otherwise the stored pageUrl is returned, which may
      // itself be null.
      return "";
    }
    return ((RequestState)request.holder.value).params.pageUrl;
  }

  // Copies a byte range of the patch source to the output.
  public static void copyFromSource(byte[] buffer, PatchSource source, OutputStream output, long offset, int copyLength, long remaining)
    throws IOException
  {
    if (copyLength < 0) {
      throw new IOException("copyLength negative");
    }
    // All three checks run before the slice is opened, so invalid input touches no source bytes.
    if (offset < 0L) {
      throw new IOException("inputOffset negative");
    }
    if (copyLength > remaining) {
      throw new IOException("Output length overrun");
    }
    try
    {
      // The slice covers offset to offset+copyLength; offset 100 with length 50 reads source bytes
      // 100 to 149.
      SlicedSource slice = new SlicedSource(source, offset, copyLength);
      InputStream input;
      synchronized (slice)
      {
        input = slice.open(0L, slice.length());
      }
      try
      {
        while (copyLength > 0)
        {
          int chunk = Math.min(copyLength, 16384);
          int read;
          // read may return fewer bytes than asked, so this loops until the chunk is full; -1
          // before then means the source ended early.
          for (int done = 0; done < chunk; done += read)
          {
            read = input.read(buffer, done, chunk - done);
            if (read == -1) {
              throw new IOException("truncated input stream");
            }
          }
          output.write(buffer, 0, chunk);
          copyLength -= chunk;
        }
      }
      catch (Throwable e)
      {
        try
        {
          // Close failures are swallowed so that the original exception propagates.
          input.close();
        }
        catch (Throwable ignored) {}
        throw e;
      }
      input.close();
    }
    catch (EOFException e)
    {
      // An EOFException from opening or reading becomes "patch underrun", keeping the cause.
      throw new IOException("patch underrun", e);
    }
  }

  @Override
  public int passThrough(int value, String name)
  {
    // Returns value unchanged and does not use name.
    return value;
  }

  @Override
  public Object newSortedSet()
  {
    // An empty TreeSet with natural ordering, so added elements must be Comparable.
    return new TreeSet();
  }

  @Override
  public Object getDefaultValue()
  {
    // Fetches from the Registry supplier on each call; nothing is cached here.
    return Registry.INSTANCE.supplier.get().getValue();
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable)
    throws T
  {
    // The cast to T is erased at run time, so the original throwable is thrown as is; no
    // RuntimeException is ever returned, and the return type only lets callers write throw
    // sneakyThrow(e).
    throw (T)throwable;
  }
}
