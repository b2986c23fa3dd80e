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

import dd.Failure;

import g2.MediaOptions;

import i8.Registry;
import i8.RegistryEntry;

import ja.Predicate;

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

import n8.FlagType;
import n8.Flags;
import n8.ResponseConverter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import q1.Intrinsics;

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

import od.IntProgression;
import od.IntRange;

import c4.MetadataFilters;
import oa.TextFilters;
import z7.SampleFlags;
import a0.StringFormats;

import da.SlicedSource;

public class PatchCodec implements ResponseConverter, ResponseHandler, Serializer, ConfigProvider
{
  public static final PatchCodec DEFAULT = new PatchCodec();
  public static final PatchCodec SECONDARY = new PatchCodec();
  public static final PatchCodec TERTIARY = new PatchCodec();

  public PatchCodec() {}

  public PatchCodec(ConfigSource paramConfigSource) {}

  // Copies literal bytes from the patch stream to the output.
  public static void copyFromPatch(byte[] paramArrayOfByte, DataInputStream paramDataInputStream, OutputStream paramOutputStream, int paramInt, long paramLong)
    throws IOException
  {
    if (paramInt < 0) {
      throw new IOException("copyLength negative");
    }
    if (paramInt > paramLong) {
      throw new IOException("Output length overrun");
    }
    try
    {
      while (paramInt > 0)
      {
        int i = Math.min(paramInt, 16384);
        paramDataInputStream.readFully(paramArrayOfByte, 0, i);
        paramOutputStream.write(paramArrayOfByte, 0, i);
        paramInt -= i;
      }
      return;
    }
    catch (EOFException localEOFException)
    {
      throw new IOException("patch underrun");
    }
  }

  public static boolean isStartTag(XmlPullParser paramXmlPullParser, String paramString)
    throws XmlPullParserException
  {
    return paramXmlPullParser.getEventType() == 2 && paramXmlPullParser.getName().equals(paramString);
  }

  public static boolean isEndTag(XmlPullParser paramXmlPullParser, String paramString)
    throws XmlPullParserException
  {
    return paramXmlPullParser.getEventType() == 3 && paramXmlPullParser.getName().equals(paramString);
  }

  public static boolean hasContentUrl(PendingRequest paramPendingRequest)
  {
    if (!isPresent(paramPendingRequest)) {
      return false;
    }
    RequestParams localRequestParams = ((RequestState)paramPendingRequest.holder.value).params;
    return (localRequestParams.contentUrl != null) || (localRequestParams.contentUrlAlt != null);
  }

  public static final Object createFailure(Throwable paramThrowable)
  {
    Intrinsics.checkNotNullParameter(paramThrowable, "exception");
    return new Failure(paramThrowable);
  }

  public static float distance(float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4)
  {
    return (float)Math.hypot(paramFloat3 - paramFloat1, paramFloat4 - paramFloat2);
  }

  public static float lerp(float paramFloat1, float paramFloat2, float paramFloat3)
  {
    return paramFloat2 * paramFloat3 + (1.0F - paramFloat3) * paramFloat1;
  }

  public static final IntProgression downTo(int paramInt1, int paramInt2)
  {
    return new IntProgression(paramInt1, paramInt2, -1);
  }

  public static Object firstOrDefault(Iterable paramIterable, Object paramObject)
  {
    Iterator localIterator = paramIterable.iterator();
    if (localIterator.hasNext()) {
      paramObject = localIterator.next();
    }
    return paramObject;
  }

  public static Object last(Iterable paramIterable)
  {
    Object localObject;
    if ((paramIterable instanceof List))
    {
      List localList = (List)paramIterable;
      if (localList.isEmpty()) {
        throw new NoSuchElementException();
      }
      localObject = localList.get(localList.size() - 1);
    }
    else
    {
      Iterator localIterator = paramIterable.iterator();
      do
      {
        localObject = localIterator.next();
      } while (localIterator.hasNext());
    }
    return localObject;
  }

  public static boolean isPresent(PendingRequest paramPendingRequest)
  {
    return paramPendingRequest != null;
  }

  // Leaves the format untouched when the value is unset (-1).
  public static void maybeSetInteger(MediaFormat paramMediaFormat, String paramString, int paramInt)
  {
    if (paramInt != -1) {
      paramMediaFormat.setInteger(paramString, paramInt);
    }
  }

  public static List extractTracks(TrackSource paramTrackSource, MediaOptions paramMediaOptions, TrackFilter paramTrackFilter)
    throws ExtractionException
  {
    return TrackExtractor.extract(paramTrackSource, paramMediaOptions, 1.0F, paramTrackFilter, false);
  }

  public static AudioTracks extractAudioTracks(TrackSource paramTrackSource, MediaOptions paramMediaOptions)
    throws ExtractionException
  {
    return new AudioTracks(extractTracks(paramTrackSource, paramMediaOptions, AudioFilters.DEFAULT));
  }

  public static SampledTracks extractSampledTracks(TrackSource paramTrackSource, MediaOptions paramMediaOptions)
    throws ExtractionException
  {
    return extractSampledTracks(paramTrackSource, paramMediaOptions, true);
  }

  public static SampledTracks extractSampledTracks(TrackSource paramTrackSource, MediaOptions paramMediaOptions, boolean paramBoolean)
    throws ExtractionException
  {
    return new SampledTracks(TrackExtractor.extract(paramTrackSource, paramMediaOptions, paramBoolean ? PlaybackSpeed.getValue() : 1.0F, SampleFlags.DEFAULT, false));
  }

  public static TextTracks extractTextTracks(TrackSource paramTrackSource, MediaOptions paramMediaOptions)
    throws ExtractionException
  {
    return new TextTracks(extractTracks(paramTrackSource, paramMediaOptions, TextFilters.DEFAULT));
  }

  public static MetadataTracks extractMetadataTracks(TrackSource paramTrackSource, MediaOptions paramMediaOptions)
    throws ExtractionException
  {
    return new MetadataTracks(TrackExtractor.extract(paramTrackSource, paramMediaOptions, PlaybackSpeed.getValue(), MetadataFilters.DEFAULT, true));
  }

  // Stores each buffer as codec-specific data "csd-0", "csd-1", ...
  public static void setCodecSpecificData(MediaFormat paramMediaFormat, List paramList)
  {
    for (int i = 0; i < paramList.size(); i++) {
      paramMediaFormat.setByteBuffer(StringFormats.format(15, "csd-", i), ByteBuffer.wrap((byte[])paramList.get(i)));
    }
  }

  // Removes matching elements after paramInt2, then every element in [paramInt1, paramInt2).
  public static void removeIfRemaining(List paramList, Predicate paramPredicate, int paramInt1, int paramInt2)
  {
    int i = paramList.size();
    while (--i > paramInt2) {
      if (paramPredicate.apply(paramList.get(i))) {
        paramList.remove(i);
      }
    }
    while (paramInt2 - 1 >= paramInt1) {
      paramList.remove(--paramInt2);
    }
  }

  public static final IntProgression step(IntProgression paramIntProgression, int paramInt)
  {
    Intrinsics.checkNotNullParameter(paramIntProgression, "$this$step");
    int m;
    if (paramInt > 0) {
      m = 1;
    } else {
      m = 0;
    }
    Integer localInteger = Integer.valueOf(paramInt);
    Intrinsics.checkNotNullParameter(localInteger, "step");
    if (m != 0)
    {
      int i = paramIntProgression.first;
      int j = paramIntProgression.last;
      if (paramIntProgression.step <= 0) {
        paramInt = -paramInt;
      }
      return new IntProgression(i, j, paramInt);
    }
    throw new IllegalArgumentException("Step must be positive, was: " + localInteger + ".");
  }

  public static final IntRange until(int paramInt1, int paramInt2)
  {
    if (paramInt2 <= -2147483648)
    {
      IntRange localIntRange = IntRange.COMPANION;
      return IntRange.EMPTY;
    }
    return new IntRange(paramInt1, paramInt2 - 1);
  }

  @Override
  public Object handleResponse(Response paramResponse)
    throws IOException
  {
    if (paramResponse.isSuccess()) {
      return (Bundle)paramResponse.getResult();
    }
    if (Log.isLoggable("Rpc", 3))
    {
      String str = String.valueOf(paramResponse.getError());
      Log.d("Rpc", new StringBuilder(str.length() + 22).append("Error making request: ").append(str).toString());
    }
    throw new IOException("SERVICE_NOT_AVAILABLE", paramResponse.getError());
  }

  // Applies a patch stream against the source and returns the number of bytes written.
  // Opcodes 1-246 copy that many literal bytes, 247-248 copy literal bytes of an explicit
  // length, and 249-255 copy a range of the source.
  public static long applyPatch(PatchSource paramPatchSource, InputStream paramInputStream, OutputStream paramOutputStream, long paramLong)
  {
    try
    {
      byte[] arrayOfByte = new byte[16384];
      BufferedInputStream localBufferedInputStream = new BufferedInputStream(paramInputStream, 4096);
      DataInputStream localDataInputStream = new DataInputStream(localBufferedInputStream);
      int magic = localDataInputStream.readInt();
      if (magic != -771763713)
      {
        String str = String.valueOf(String.format("%x", Integer.valueOf(magic)));
        throw new PatchFormatException(str.length() != 0 ? "Unexpected magic=".concat(str) : new String("Unexpected magic="));
      }
      int version = localDataInputStream.read();
      if (version != 4) {
        throw new PatchFormatException(StringFormats.format(30, "Unexpected version=", version));
      }
      long l2 = 0L;
      try
      {
        while (true)
        {
          long l1 = paramLong - l2;
          int k = localDataInputStream.read();
          if (k == -1) {
            throw new IOException("Patch file overrun");
          }
          if (k == 0) {
            break;
          }
          switch (k)
          {
          case 247:
            k = localDataInputStream.readUnsignedShort();
            copyFromPatch(arrayOfByte, localDataInputStream, paramOutputStream, k, l1);
            break;
          case 248:
            k = localDataInputStream.readInt();
            copyFromPatch(arrayOfByte, localDataInputStream, paramOutputStream, k, l1);
            break;
          case 249:
          {
            long l3 = localDataInputStream.readUnsignedShort();
            k = localDataInputStream.read();
            if (k == -1) {
              throw new IOException("Unexpected end of patch");
            }
            copyFromSource(arrayOfByte, paramPatchSource, paramOutputStream, l3, k, l1);
            break;
          }
          case 250:
          {
            long l3 = localDataInputStream.readUnsignedShort();
            k = localDataInputStream.readUnsignedShort();
            copyFromSource(arrayOfByte, paramPatchSource, paramOutputStream, l3, k, l1);
            break;
          }
          case 251:
          {
            long l3 = localDataInputStream.readUnsignedShort();
            k = localDataInputStream.readInt();
            copyFromSource(arrayOfByte, paramPatchSource, paramOutputStream, l3, k, l1);
            break;
          }
          case 252:
          {
            long l3 = localDataInputStream.readInt();
            k = localDataInputStream.read();
            if (k == -1) {
              throw new IOException("Unexpected end of patch");
            }
            copyFromSource(arrayOfByte, paramPatchSource, paramOutputStream, l3, k, l1);
            break;
          }
          case 253:
          {
            long l3 = localDataInputStream.readInt();
            k = localDataInputStream.readUnsignedShort();
            copyFromSource(arrayOfByte, paramPatchSource, paramOutputStream, l3, k, l1);
            break;
          }
          case 254:
          {
            long l3 = localDataInputStream.readInt();
            k = localDataInputStream.readInt();
            copyFromSource(arrayOfByte, paramPatchSource, paramOutputStream, l3, k, l1);
            break;
          }
          case 255:
          {
            long l3 = localDataInputStream.readLong();
            k = localDataInputStream.readInt();
            copyFromSource(arrayOfByte, paramPatchSource, paramOutputStream, l3, k, l1);
            break;
          }
          default:
            copyFromPatch(arrayOfByte, localDataInputStream, paramOutputStream, k, l1);
            break;
          }
          l2 += (long)k;
        }
      }
      catch (Throwable localThrowable)
      {
        paramOutputStream.flush();
        throw localThrowable;
      }
      paramOutputStream.flush();
      return l2;
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }

  public static String buildB64(PendingRequest paramPendingRequest)
  {
    String str1 = "unspecified";
    if (!isPresent(paramPendingRequest)) {
      return "unspecified";
    }
    Bundle localBundle = ((RequestState)paramPendingRequest.holder.value).params.extras;
    String str2;
    if (localBundle == null) {
      str2 = "unspecified";
    } else {
      str2 = localBundle.getString("query_info_type");
    }
    if (!TextUtils.isEmpty(str2))
    {
      switch (str2)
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
        str1 = str2;
        break;
      }
    }
    return str1;
  }

  public static String copyHeadersToString(XmlPullParser paramXmlPullParser, String paramString)
  {
    int i = paramXmlPullParser.getAttributeCount();
    for (int k = 0; k < i; k++) {
      if (paramXmlPullParser.getAttributeName(k).equals(paramString)) {
        return paramXmlPullParser.getAttributeValue(k);
      }
    }
    return null;
  }

  public static String getPageUrl(PendingRequest paramPendingRequest)
  {
    if (!isPresent(paramPendingRequest)) {
      return "";
    }
    return ((RequestState)paramPendingRequest.holder.value).params.pageUrl;
  }

  // Copies a byte range of the patch source to the output.
  public static void copyFromSource(byte[] paramArrayOfByte, PatchSource paramPatchSource, OutputStream paramOutputStream, long paramLong1, int paramInt, long paramLong2)
    throws IOException
  {
    if (paramInt < 0) {
      throw new IOException("copyLength negative");
    }
    if (paramLong1 < 0L) {
      throw new IOException("inputOffset negative");
    }
    long l = paramInt;
    if (l > paramLong2) {
      throw new IOException("Output length overrun");
    }
    try
    {
      SlicedSource localSlicedSource = new SlicedSource(paramPatchSource, paramLong1, l);
      InputStream localInputStream;
      synchronized (localSlicedSource)
      {
        localInputStream = localSlicedSource.open(0L, localSlicedSource.length());
      }
      try
      {
        while (paramInt > 0)
        {
          int i = Math.min(paramInt, 16384);
          int j;
          for (int k = 0; k < i; k += j)
          {
            j = localInputStream.read(paramArrayOfByte, k, i - k);
            if (j == -1) {
              throw new IOException("truncated input stream");
            }
          }
          paramOutputStream.write(paramArrayOfByte, 0, i);
          paramInt -= i;
        }
      }
      catch (Throwable localThrowable)
      {
        try
        {
          localInputStream.close();
        }
        catch (Throwable localThrowable1) {}
        throw localThrowable;
      }
      localInputStream.close();
    }
    catch (EOFException localEOFException)
    {
      throw new IOException("patch underrun", localEOFException);
    }
  }

  @Override
  public int passThrough(int paramInt, String paramString)
  {
    return paramInt;
  }

  @Override
  public Object newSortedSet()
  {
    return new TreeSet();
  }

  @Override
  public Object getDefaultValue()
  {
    FlagType localFlagType = Flags.DEFAULT_TYPE;
    return ((RegistryEntry)Registry.INSTANCE.supplier.get()).getValue();
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable)
    throws T
  {
    throw (T)paramThrowable;
  }
}
