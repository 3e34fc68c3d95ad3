package app.room;

import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Patterns;

import cd.w_2;

import app.messaging.CommentTooLongException;
import app.messaging.EmptyCommentException;
import app.messaging.UploadFileSubscriber;

import com.google.firebase.auth.FirebaseAuth;

import datasource.RoomDataSource;

import ee.ca_2;

import reflection.FirebaseHelpers;

import fk.n_2;

import functions.DynamicLinkMapper;
import functions.FavoriteRoomMapper;
import functions.MessagesMapper;
import functions.SearchResultMapper;

import j7.x_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import kg.r_2;
import kg.s;

import kl.j_2;

import mappers.MessageSnapshotMapper;
import app.support.UriMapper;

import me.f1_2;
import me.g1;
import me.h1_2;

import messaging.MessageDataSource;

import o7.a0_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pg.t_2;

import sj.i_2;
import sj.o_2;

import t3.v_2;

import tk.h_2;

import uk.p_2;

public final class RoomRepository
  implements Transformer, RoomDataSource, f1_2, MessageDataSource {
  public static final RoomRepository INSTANCE = new RoomRepository();
  
  /**
   * Returns 1 when h7.e_2.u reports no header. Otherwise the divisor grows until the larger side,
   * integer-divided by it, fits within maxSize. For example, with a larger side of 3000 and
   * maxSize 1000, the doubling path gives 4 (3000/2 = 1500, 3000/4 = 750) and the stepping path
   * gives 3 (3000/3 = 1000).
   */
  public static int calculateSampleSize(h7.e_2 image, int maxSize) {
    boolean hasHeader = h7.e_2.u(image);
    int sampleSize = 1;
    if (!hasHeader) {
      return 1;
    }
    z4.d_2.c(h7.e_2.u(image));
    image.C();
    image.C();
    int size = image.F;
    image.C();
    int maxDimension = Math.max(size, image.E);
    float limit = maxSize;
    // JPEG images are downsampled by powers of two, other formats step by one
    while (maxDimension / sampleSize > limit) {
      image.C();
      if (image.B == x_2.C) {
        sampleSize *= 2;
        continue;
      }
      sampleSize++;
    }
    return sampleSize;
  }
  
  /**
   * Returns true on the first stack frame attributed to com.facebook. Frames from the codeless and
   * suggestedevents packages count only when the method is not onClick, onItemClick or onTouch. No
   * stack or no match gives false.
   */
  public static final boolean isFacebookCall(Thread thread) {
    StackTraceElement[] stackTrace = thread.getStackTrace();
    if (stackTrace != null) {
      for (StackTraceElement element : stackTrace) {
        checkNotNullMessage(element, "element");
        String className = element.getClassName();
        checkNotNullMessage(className, "element.className");
        if (j_2.K(className, "com.facebook", false)) {
          String classNameForCodeless = element.getClassName();
          checkNotNullMessage(classNameForCodeless, "element.className");
          if (!j_2.K(classNameForCodeless, "com.facebook.appevents.codeless", false)) {
            String classNameForSuggested = element.getClassName();
            checkNotNullMessage(classNameForSuggested, "element.className");
            if (!j_2.K(classNameForSuggested, "com.facebook.appevents.suggestedevents", false)) {
              return true;
            }
          }
          // Click and touch handlers of the event listeners are not counted
          String methodName = element.getMethodName();
          checkNotNullMessage(methodName, "element.methodName");
          if (j_2.K(methodName, "onClick", false)) {
            continue;
          }
          String itemMethodName = element.getMethodName();
          checkNotNullMessage(itemMethodName, "element.methodName");
          if (j_2.K(itemMethodName, "onItemClick", false)) {
            continue;
          }
          String touchMethodName = element.getMethodName();
          checkNotNullMessage(touchMethodName, "element.methodName");
          if (j_2.K(touchMethodName, "onTouch", false)) {
            continue;
          }
          return true;
        }
      }
    }
    return false;
  }
  
  public static String formatString(String text, Object arg) {
    return androidx.appcompat.widget.d_2.d(text, arg);
  }
  
  /**
   * Throws h_2 with a trace that starts at the caller, not inside this class.
   */
  public static void throwUninitialized(String propertyName) {
    String message = h0.d_2.a("lateinit property ", propertyName,
        " has not been initialized");
    h_2 exception = new h_2(message);
    sanitizeStackTrace(exception, RoomRepository.class.getName());
    throw exception;
  }
  
  /**
   * Unlike the checks below, this one throws IllegalStateException, not NullPointerException.
   */
  public static void requireNotNullWithMessage(Object value, String expression) {
    if (value == null) {
      IllegalStateException exception =
          new IllegalStateException(android.support.v4.media.a_2.b(expression, " must not be null"));
      sanitizeStackTrace(exception, RoomRepository.class.getName());
      throw exception;
    }
  }
  
  public static void throwIfNull(Object value) {
    if (value == null) {
      NullPointerException exception = new NullPointerException();
      sanitizeStackTrace(exception, RoomRepository.class.getName());
      throw exception;
    }
  }
  
  /**
   * Keep these helpers in this class: sanitizeStackTrace strips every frame of RoomRepository, so
   * their own frames vanish from the trace.
   */
  public static void checkNotNullMessage(Object value, String expression) {
    if (value == null) {
      NullPointerException exception =
          new NullPointerException(android.support.v4.media.a_2.b(expression, " must not be null"));
      sanitizeStackTrace(exception, RoomRepository.class.getName());
      throw exception;
    }
  }
  
  public static void checkParameterNotNull(Object value, String parameterName) {
    if (value == null) {
      NullPointerException exception = new NullPointerException(buildNullParameterMessage(parameterName));
      sanitizeStackTrace(exception, RoomRepository.class.getName());
      throw exception;
    }
  }
  
  @Override
  public sj.a_2 createReport(String roomId, String userId, String message) {
    String reporter = (userId == null || userId.length() == 0) ? "anonymous" : userId;
    Map map = p_2.v(
        new tk.d_2[] {
            new tk.d_2<>("message", message),
            new tk.d_2<>("timestamp", s.a)
        });
    return FirebaseHelpers.setValue(
        FirebaseHelpers.getDatabaseByUrl("roomReports/" + roomId + "/" + reporter).q(), map);
  }
  
  @Override
  public o_2 searchRooms(String search) {
    checkParameterNotNull(search, "search");
    // "\uf8ff" is the upper bound for a prefix search
    r_2 query =
        FirebaseHelpers.getDatabaseByUrl("roomsIds").g().k(search).b(search + "\uf8ff");
    if (query.c.h()) {
      throw new IllegalArgumentException(
          "Can't call limitToLast on query with previously set limit!");
    }
    t_2 repo = query.a;
    pg.j_2 path = query.b;
    ug.j_2 params = query.c.a();
    // limit to the last 10 results
    params.a = 10;
    params.b = 1;
    boolean ordered = query.d;
    o_2 single = FirebaseHelpers.observeSingleValue(new r_2(repo, path, params, ordered));
    return new gk.h_2<>(single, SearchResultMapper.INSTANCE);
  }
  
  /**
   * first must be as long as second or exactly one longer, and characters alternate starting with
   * first. For example, "ace" and "bd" give "abcde". A longer second string throws.
   */
  public static String interleave(String first, String second) {
    int difference = first.length() - second.length();
    if (difference < 0 || difference > 1) {
      throw new IllegalArgumentException("Invalid input received");
    }
    StringBuilder builder = new StringBuilder(first.length() + second.length());
    for (int i = 0; i < first.length(); i++) {
      builder.append(first.charAt(i));
      if (second.length() > i) {
        builder.append(second.charAt(i));
      }
    }
    return builder.toString();
  }
  
  @Override
  public o_2 sendImageMessage(String currentUserId, String roomId, byte[] image, String value) {
    checkParameterNotNull(currentUserId, "currentUserId");
    checkParameterNotNull(roomId, "roomId");
    Map map = p_2.v(
        new tk.d_2[] {new tk.d_2<>("creationDate", s.a),
            new tk.d_2<>("userUid", currentUserId), new tk.d_2<>("type", Integer.valueOf(2)),
            new tk.d_2<>("value", kl.n_2.g0(value).toString()),
            new tk.d_2<>("status", Integer.valueOf(0))});
    String messageId = FirebaseHelpers.getDatabaseByUrl("rooms/" + roomId + "/messages").q().p();
    sj.a_2 saveMessage = FirebaseHelpers.setValue(
        FirebaseHelpers.getDatabaseByUrl("rooms/" + roomId + "/messages/" + messageId), map);
    Map metadata = z4.d_2.n(new tk.d_2<>("userUid", currentUserId));
    uh.i_2 imageReference =
        FirebaseHelpers.getStorageReference("public/rooms/" + roomId + "/" + messageId);
    UploadFileSubscriber upload = new UploadFileSubscriber(metadata, imageReference, image);
    List list = ai.f_2.v(new sj.a_2[] {new bk.c_2(upload), saveMessage});
    // Upload the image and save the message, then emit the new message id
    return new bk.b_2(list).b(o_2.g(messageId));
  }
  
  @Override
  public i_2 observeMessages(String roomId) {
    checkParameterNotNull(roomId, "roomId");
    i_2 messages = FirebaseHelpers.observeValueEvents(
        FirebaseHelpers.getDatabaseByUrl("rooms/" + roomId + "/messages")
            .f("creationDate")
            .e(1));
    int bufferSize = sj.f_2.z;
    w_2.o(Integer.MAX_VALUE, "maxConcurrency");
    w_2.o(bufferSize, "bufferSize");
    i_2 result;
    if (messages instanceof zj.d_2) {
      Object value = ((zj.d_2) messages).call();
      result = value == null ? fk.e_2.z : new n_2<>(value);
    } else {
      result = new fk.h_2<>(messages, bufferSize);
    }
    return result;
  }
  
  @Override
  public i_2 observeLastMessages(String roomId) {
    checkParameterNotNull(roomId, "roomId");
    return FirebaseHelpers.toChatMessage(
            FirebaseHelpers.getDatabaseByUrl("rooms/" + roomId + "/messages")
                .f("creationDate")
                .e(50))
        .f(android.support.v4.media.b_2.z);
  }
  
  @Override
  public sj.a_2 markMessageRead(String roomId, String messageId) {
    checkParameterNotNull(roomId, "roomId");
    checkParameterNotNull(messageId, "messageId");
    return FirebaseHelpers.setValue(FirebaseHelpers.getDatabaseByUrl(
        "rooms/" + roomId + "/messages/" + messageId + "/status"), 1);
  }
  
  @Override
  public sj.a_2 sendLocationMessage(String roomId, String currentUserId, double latitude, double longitude, String value) {
    checkParameterNotNull(roomId, "roomId");
    checkParameterNotNull(currentUserId, "currentUserId");
    Map map = p_2.v(
        new tk.d_2[] {new tk.d_2<>("creationDate", s.a),
            new tk.d_2<>("userUid", currentUserId), new tk.d_2<>("type", Integer.valueOf(3)),
            new tk.d_2<>("status", Integer.valueOf(0)), new tk.d_2<>("latitude", Double.valueOf(latitude)),
            new tk.d_2<>("longitude", Double.valueOf(longitude)),
            new tk.d_2<>("value", kl.n_2.g0(value).toString())});
    return FirebaseHelpers.setValue(
        FirebaseHelpers.getDatabaseByUrl("rooms/" + roomId + "/messages").q(), map);
  }
  
  @Override
  public v_2 transform(v_2 resource, r3.h_2 options) {
    ByteBuffer buffer = ((e4.c_2) resource.get()).z.a.a.e().asReadOnlyBuffer();
    AtomicReference bufferReference = n4.a_2.a;
    n4.a_2.b_2 safeArray;
    if (!buffer.isReadOnly() && buffer.hasArray()) {
      safeArray = new n4.a_2.b_2(buffer.array(), buffer.arrayOffset(), buffer.limit());
    } else {
      safeArray = null;
    }
    byte[] bytes;
    // Reuse the backing array only when it exactly covers the buffer
    if (safeArray != null && safeArray.a == 0 && safeArray.b == safeArray.c.length) {
      bytes = buffer.array();
    } else {
      // The copy is read from position 0, so the buffer's current position does not shorten the
      // result.
      ByteBuffer copy = buffer.asReadOnlyBuffer();
      bytes = new byte[copy.limit()];
      ((Buffer) copy).position(0);
      copy.get(bytes);
    }
    return new b4.b_2(bytes);
  }
  
  @Override
  public sj.a_2 sendGifMessage(String roomId, String currentUserId, String gifId, String value) {
    checkParameterNotNull(roomId, "roomId");
    checkParameterNotNull(currentUserId, "currentUserId");
    Map map = p_2.v(
        new tk.d_2[] {new tk.d_2<>("creationDate", s.a),
            new tk.d_2<>("userUid", currentUserId), new tk.d_2<>("type", Integer.valueOf(5)),
            new tk.d_2<>("status", Integer.valueOf(0)),
            new tk.d_2<>("value", kl.n_2.g0(value).toString()),
            new tk.d_2<>("GIFId", gifId)});
    return FirebaseHelpers.setValue(
        FirebaseHelpers.getDatabaseByUrl("rooms/" + roomId + "/messages").q(), map);
  }
  
  @Override
  public sj.a_2 sendReply(String currentUid, String value, String chatId, String replyId) {
    checkParameterNotNull(currentUid, "currentUid");
    checkParameterNotNull(chatId, "chatId");
    if (j_2.F(value)) {
      return sj.a_2.d(new EmptyCommentException());
    }
    if (value.length() > 280) {
      return sj.a_2.d(new CommentTooLongException());
    }
    Map map = p_2.v(
        new tk.d_2[] {new tk.d_2<>("creationDate", s.a),
            new tk.d_2<>("value", kl.n_2.g0(value).toString()), new tk.d_2<>("userUid", currentUid),
            new tk.d_2<>("status", Integer.valueOf(0)), new tk.d_2<>("type", Integer.valueOf(6)),
            new tk.d_2<>("replyMessageId", replyId)});
    return FirebaseHelpers.setValue(
        FirebaseHelpers.getDatabaseByUrl("rooms/" + chatId + "/messages").q(), map);
  }
  
  @Override
  public sj.a_2 sendTextMessage(String currentUid, String value, String chatId) {
    checkParameterNotNull(currentUid, "currentUid");
    checkParameterNotNull(chatId, "chatId");
    if (j_2.F(value)) {
      return sj.a_2.d(new EmptyCommentException());
    }
    if (value.length() > 280) {
      return sj.a_2.d(new CommentTooLongException());
    }
    Map timestamp = s.a;
    String trimmed = kl.n_2.g0(value).toString();
    // Phone numbers are masked before the message is stored
    Pattern pattern = Patterns.PHONE;
    checkNotNullMessage(pattern, "PHONE");
    checkParameterNotNull(trimmed, "input");
    // Every match is replaced, so a message may end up containing several "[Hidden info]" markers.
    String masked = pattern.matcher(trimmed).replaceAll("[Hidden info]");
    checkNotNullMessage(masked, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
    Map map = p_2.v(
        new tk.d_2[] {new tk.d_2<>("creationDate", timestamp),
            new tk.d_2<>("value", masked),
            new tk.d_2<>("userUid", currentUid), new tk.d_2<>("status", Integer.valueOf(0)),
            new tk.d_2<>("type", Integer.valueOf(1))});
    return FirebaseHelpers.setValue(
        FirebaseHelpers.getDatabaseByUrl("rooms/" + chatId + "/messages").q(), map);
  }
  
  @Override
  public Object zza_2() {
    g1<Long> flag = h1_2.b;
    return ca_2.A.zza().k();
  }
  
  @Override
  public o_2 getFavoriteRooms(String chatId) {
    gg.r_2 user = FirebaseAuth.getInstance().f;
    if (user != null) {
      String uid = user.i1();
      if (uid != null) {
        o_2 single = FirebaseHelpers.observeSingleValue(
            FirebaseHelpers.getDatabaseByUrl("usersPrivate/" + uid + "/favorites")
                .f("chatId")
                .c(chatId));
        return new gk.h_2<>(single, FavoriteRoomMapper.INSTANCE);
      }
    }
    return o_2.g(Boolean.FALSE);
  }
  
  @Override
  public o_2 getLatestMessage(String roomId) {
    o_2 single = FirebaseHelpers.observeSingleValue(
        FirebaseHelpers.getDatabaseByUrl("rooms/" + roomId + "/messages")
            .f("creationDate")
            .e(1));
    return new gk.h_2<>(single, MessagesMapper.INSTANCE);
  }
  
  @Override
  public o_2 getMessage(String roomId, String messageId) {
    checkParameterNotNull(roomId, "roomId");
    o_2 single = FirebaseHelpers.observeSingleValue(
        FirebaseHelpers.getDatabaseByUrl("rooms/" + roomId + "/messages/" + messageId));
    return new gk.h_2<>(single, MessageSnapshotMapper.INSTANCE);
  }
  
  @Override
  public o_2 getMessageImageUrl(String roomId, String messageId) {
    checkParameterNotNull(roomId, "roomId");
    checkParameterNotNull(messageId, "messageId");
    re.i_2<Uri> downloadUrl = FirebaseHelpers.getStorageReference(
        "public/rooms/" + roomId + "/" + messageId).c();
    checkNotNullMessage(downloadUrl, "\"public/rooms/$roomId/$m\u2026geReference().downloadUrl");
    return FirebaseHelpers.toObservable(downloadUrl).h(UriMapper.INSTANCE);
  }
  
  @Override
  public o_2 createRoomLink(String roomId) {
    // The apiKey must already be set in the builder bundle, or this throws before any request is
    // made.
    requireNotNullWithMessage(bh.b_2.c(), "FirebaseDynamicLinks.getInstance()");
    bh.a_2 builder = bh.b_2.c().a();
    requireNotNullWithMessage(builder, "FirebaseDynamicLinks.get\u2026nce().createDynamicLink()");
    Uri link =
        Uri.parse("https://links.example/?link=https://www.chatapp.example/?room=" + roomId);
    builder.b.putParcelable("dynamicLink", link);
    if (builder.b.getString("apiKey") == null) {
      throw new IllegalArgumentException("Missing API key. Set with setApiKey().");
    }
    ch.f_2 dynamicLinks = builder.a;
    Bundle parameters = builder.b;
    Objects.requireNonNull(dynamicLinks);
    Uri dynamicLink = (Uri) parameters.getParcelable("dynamicLink");
    // The domain check passes whenever the dynamicLink entry is present, and it was set just
    // above.
    if (TextUtils.isEmpty(parameters.getString("domainUriPrefix")) && dynamicLink == null) {
      throw new IllegalArgumentException(
          "FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
    }
    re.i_2 shortLinkTask = dynamicLinks.a.c(1, new ch.f_2.c_2(parameters));
    requireNotNullWithMessage(shortLinkTask, "builder.buildShortDynamicLink()");
    o_2 single = FirebaseHelpers.toObservable(shortLinkTask);
    return new gk.h_2<>(single, DynamicLinkMapper.INSTANCE);
  }
  
  @Override
  public sj.a_2 registerRoom(String roomId) {
    return FirebaseHelpers.setValue(FirebaseHelpers.getDatabaseByUrl("roomsIds/" + roomId),
        Boolean.TRUE);
  }
  
  /**
   * Returns false when either the directory or the name is missing, without touching the file
   * system.
   */
  public static final boolean deleteCacheFile(String fileName) {
    File directory = getInstrumentDirectory();
    if (directory != null && fileName != null) {
      return new File(directory, fileName).delete();
    }
    return false;
  }
  
  /**
   * Returns null when the directory neither exists nor can be created. Every caller then does
   * nothing.
   */
  public static final File getInstrumentDirectory() {
    File cacheDir = p4.p_2.b().getCacheDir();
    File directory = new File(cacheDir, "instrument");
    return !directory.exists() && !directory.mkdirs() ? null : directory;
  }
  
  public static final JSONObject readCacheFile(String fileName) {
    File directory = getInstrumentDirectory();
    if (directory != null && fileName != null) {
      File file = new File(directory, fileName);
      try {
        // Any read or parse failure deletes the file and returns null, so a corrupt entry is not
        // read again.
        String content = a0_2.O(new FileInputStream(file));
        return new JSONObject(content);
      } catch (Exception e) {
        // Unreadable files are removed
        deleteCacheFile(fileName);
        return null;
      }
    }
    return null;
  }
  
  /**
   * Drops all frames up to and including the last frame of the given class. If no frame matches,
   * lastIndex becomes 0 and the trace is kept whole.
   */
  public static Throwable sanitizeStackTrace(Throwable throwable, String className) {
    StackTraceElement[] stackTrace = throwable.getStackTrace();
    int length = stackTrace.length;
    int lastIndex = -1;
    for (int i = 0; i < length; i++) {
      if (className.equals(stackTrace[i].getClassName())) {
        lastIndex = i;
      }
    }
    // Drop all frames up to and including the last one of the given class
    lastIndex++;
    throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex, length));
    return throwable;
  }
  
  public static final void sendReports(String key, JSONArray reports, p4.v_2.b_2 callback) {
    // An empty array sends no request. If the array cannot be stored under key, the send is
    // skipped quietly.
    if (reports.length() == 0) {
      return;
    }
    JSONObject params = new JSONObject();
    try {
      // The whole array is sent as one JSON string under key, not as a nested array.
      params.put(key, reports.toString());
    } catch (JSONException e) {
      return;
    }
    p4.v_2.c_2 requestFactory = p4.v_2.n;
    String path = String.format("%s/instruments", Arrays.copyOf(new Object[]{p4.p_2.c()}, 1));
    checkNotNullMessage(path, "java.lang.String.format(format, *args)");
    requestFactory.i(null, path, params, callback).d();
  }
  
  public static final void writeCacheFile(String fileName, String content) {
    File directory = getInstrumentDirectory();
    if (directory != null && fileName != null && content != null) {
      File file = new File(directory, fileName);
      try {
        // Any failure is swallowed, so callers cannot tell whether the file was written.
        FileOutputStream stream = new FileOutputStream(file);
        byte[] bytes = content.getBytes(kl.a_2.b);
        checkNotNullMessage(bytes, "(this as java.lang.String).getBytes(charset)");
        stream.write(bytes);
        stream.close();
      } catch (Exception e) {}
    }
  }
  
  /**
   * Only spans of the same class with exactly this range and flag are removed, so repeated calls
   * leave a single span.
   */
  public static void replaceSpan(Spannable spannable, Object span, int start, int end) {
    // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    for (Object existing : spannable.getSpans(start, end, span.getClass())) {
      if (spannable.getSpanStart(existing) == start && spannable.getSpanEnd(existing) == end
          && spannable.getSpanFlags(existing) == 33) {
        spannable.removeSpan(existing);
      }
    }
    spannable.setSpan(span, start, end, 33);
  }
  
  public static final void addSuppressed(Throwable throwable, Throwable exception) {
    checkParameterNotNull(throwable, "<this>");
    checkParameterNotNull(exception, "exception");
    // A throwable cannot suppress itself; that case is skipped.
    if (throwable != exception) {
      zk.b_2.a.a(throwable, exception);
    }
  }
  
  public static boolean areEqual(Object first, Object second) {
    return first == null ? second == null : first.equals(second);
  }
  
  /**
   * Compares instead of subtracting, which would overflow for values such as Integer.MIN_VALUE and
   * 1.
   */
  public static int compare(int first, int second) {
    return first < second ? -1 : first == second ? 0 : 1;
  }
  
  public static String buildNullParameterMessage(String parameterName) {
    // Frame 4 is the method whose parameter was null
    StackTraceElement element = Thread.currentThread().getStackTrace()[4];
    return "Parameter specified as non-null is null: method " + element.getClassName() + "."
        + element.getMethodName() + ", parameter " + parameterName;
  }
}
