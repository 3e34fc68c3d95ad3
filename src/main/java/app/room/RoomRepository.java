/*
 * Singleton repository that reads and writes chat-room data in Firebase Realtime Database and
 * Storage, and also holds a set of static helpers. Each message sender builds a map with a server
 * timestamp, the user id, a numeric type and status 0, pushes it under rooms/<id>/messages and
 * returns the write as a Completable. Readers wrap queries as Single or Observable and convert
 * snapshots through mapper singletons. The static helpers cover null checks that throw with a
 * trimmed stack trace, JSON cache files kept in an "instrument" cache directory, a Graph API
 * report poster, image sample sizing and span replacement. The class also acts as a Glide
 * transcoder that turns GIF drawables into raw bytes.
 */
package app.room;

import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;

import app.messaging.CommentTooLongException;
import app.messaging.EmptyCommentException;
import app.messaging.UploadFileSubscriber;

import com.google.firebase.auth.FirebaseAuth;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.ByteBufferUtil;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.common.internal.Preconditions;
import com.facebook.imageformat.DefaultImageFormats;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.internal.Utility;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.view.QueryParams;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl;
import com.google.firebase.storage.StorageReference;

import datasource.RoomDataSource;

import reflection.FirebaseHelpers;

import functions.DynamicLinkMapper;
import functions.FavoriteRoomMapper;
import functions.MessagesMapper;
import functions.SearchResultMapper;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableConcatIterable;
import io.reactivex.internal.operators.completable.CompletableCreate;
import io.reactivex.internal.operators.single.SingleMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.ExceptionsKt;
import kotlin.Pair;
import kotlin.UninitializedPropertyAccessException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import app.support.ErrorMapper;
import app.support.FavoriteMapper;
import app.support.SnapshotMapper;
import app.support.UriMapper;

import messaging.MessageDataSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.ListOperation;
import model.Message;

/**
 * Its only field is INSTANCE, so every method works from its arguments and the Firebase or
 * Facebook singletons it reaches.
 */
public final class RoomRepository
  implements ResourceTranscoder, RoomDataSource, MessageDataSource {
  /**
   * Single shared object that backs all three implemented interfaces, since instances carry no
   * state of their own.
   */
  public static final RoomRepository INSTANCE = new RoomRepository();
  
  /**
   * Returns 1 when EncodedImage.isMetaDataAvailable reports no header. Otherwise the divisor grows until the larger side,
   * integer-divided by it, fits within maxSize. For example, with a larger side of 3000 and
   * maxSize 1000, the doubling path gives 4 (3000/2 = 1500, 3000/4 = 750) and the stepping path
   * gives 3 (3000/3 = 1000).
   */
  public static int calculateSampleSize(EncodedImage image, int maxSize) {
    boolean hasHeader = EncodedImage.isMetaDataAvailable(image);
    int sampleSize = 1;
    if (!hasHeader) {
      return 1;
    }
    Preconditions.checkArgument(EncodedImage.isMetaDataAvailable(image));
    int size = image.getHeight();
    // The larger side decides the divisor, so an 800x3000 image and a 3000x800 image get the same
    // sample size.
    int maxDimension = Math.max(size, image.getWidth());
    // maxDimension / sampleSize is an integer division before the float compare, so 1001/1 keeps
    // looping while 1000/1 stops at 1; with maxSize 0 the loop runs until the quotient falls to 0.
    float limit = maxSize;
    // JPEG images are downsampled by powers of two, other formats step by one
    while (maxDimension / sampleSize > limit) {
      if (image.getImageFormat() == DefaultImageFormats.JPEG) {
        sampleSize *= 2;
        continue;
      }
      sampleSize++;
    }
    return sampleSize;
  }
  
  /**
   * Walks the thread's stack and returns true at the first frame whose class starts with
   * com.facebook, with one exception: frames in the codeless or suggestedevents packages are
   * skipped when their method starts with onClick, onItemClick or onTouch. A null stack or no
   * matching frame gives false.
   */
  public static final boolean isFacebookCall(Thread thread) {
    StackTraceElement[] stackTrace = thread.getStackTrace();
    if (stackTrace != null) {
      for (StackTraceElement element : stackTrace) {
        checkNotNullMessage(element, "element");
        String className = element.getClassName();
        checkNotNullMessage(className, "element.className");
        // The false argument makes the prefix test case-sensitive, so "Com.Facebook" would not
        // match.
        if (StringsKt.startsWith(className, "com.facebook", false)) {
          String classNameForCodeless = element.getClassName();
          checkNotNullMessage(classNameForCodeless, "element.className");
          if (!StringsKt.startsWith(classNameForCodeless, "com.facebook.appevents.codeless", false)) {
            String classNameForSuggested = element.getClassName();
            checkNotNullMessage(classNameForSuggested, "element.className");
            if (!StringsKt.startsWith(classNameForSuggested, "com.facebook.appevents.suggestedevents", false)) {
              return true;
            }
          }
          // Click and touch handlers of the event listeners are not counted
          String methodName = element.getMethodName();
          checkNotNullMessage(methodName, "element.methodName");
          if (StringsKt.startsWith(methodName, "onClick", false)) {
            continue;
          }
          String itemMethodName = element.getMethodName();
          checkNotNullMessage(itemMethodName, "element.methodName");
          if (StringsKt.startsWith(itemMethodName, "onItemClick", false)) {
            continue;
          }
          String touchMethodName = element.getMethodName();
          checkNotNullMessage(touchMethodName, "element.methodName");
          if (StringsKt.startsWith(touchMethodName, "onTouch", false)) {
            continue;
          }
          // A frame in com.facebook.appevents.codeless whose method is, say, run rather than a
          // handler still counts as a Facebook call.
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * Appends the string form of arg to text, e.g. ("room ", 7) gives "room 7".
   */
  public static String formatString(String text, Object arg) {
    return Intrinsics.stringPlus(text, arg);
  }
  
  /**
   * Throws UninitializedPropertyAccessException with a trace that starts at the caller, not inside
   * this class.
   */
  public static void throwUninitialized(String propertyName) {
    String message = "lateinit property " + propertyName + " has not been initialized";
    UninitializedPropertyAccessException exception = new UninitializedPropertyAccessException(message);
    sanitizeStackTrace(exception, RoomRepository.class.getName());
    throw exception;
  }
  
  /**
   * Used on values returned by library calls; a null yields IllegalStateException whose message
   * names the expression, such as "FirebaseDynamicLinks.getInstance() must not be null".
   */
  public static void requireNotNullWithMessage(Object value, String expression) {
    if (value == null) {
      IllegalStateException exception =
          new IllegalStateException(expression + " must not be null");
      sanitizeStackTrace(exception, RoomRepository.class.getName());
      throw exception;
    }
  }
  
  /**
   * Throws a NullPointerException without a message, trimmed like the other checks so the trace
   * begins at the caller.
   */
  public static void throwIfNull(Object value) {
    if (value == null) {
      NullPointerException exception = new NullPointerException();
      sanitizeStackTrace(exception, RoomRepository.class.getName());
      throw exception;
    }
  }
  
  /**
   * Guards results of calls such as getClassName or getMethodName; a null produces a
   * NullPointerException reading "<expression> must not be null".
   */
  public static void checkNotNullMessage(Object value, String expression) {
    if (value == null) {
      NullPointerException exception =
          new NullPointerException(expression + " must not be null");
      sanitizeStackTrace(exception, RoomRepository.class.getName());
      throw exception;
    }
  }
  
  public static void checkParameterNotNull(Object value, String parameterName) {
    if (value == null) {
      // buildNullParameterMessage reads the stack at a fixed depth, so this call needs to stay
      // directly inside checkParameterNotNull for the message to name the right method.
      NullPointerException exception = new NullPointerException(buildNullParameterMessage(parameterName));
      sanitizeStackTrace(exception, RoomRepository.class.getName());
      throw exception;
    }
  }
  
  @Override
  public Completable createReport(String roomId, String userId, String message) {
    // A null or empty userId files the report under "anonymous", e.g. roomReports/r1/anonymous.
    String reporter = (userId == null || userId.length() == 0) ? "anonymous" : userId;
    Map map = MapsKt.hashMapOf(
        new Pair[] {
            new Pair<>("message", message),
            new Pair<>("timestamp", ServerValue.TIMESTAMP)
        });
    // push() adds a new child key each time, so repeated reports from one user accumulate instead
    // of replacing each other.
    return FirebaseHelpers.setValue(
        FirebaseHelpers.getReference("roomReports/" + roomId + "/" + reporter).push(), map);
  }
  
  @Override
  public Single<List<String>> searchRooms(String search) {
    checkParameterNotNull(search, "search");
    // "\uf8ff" is the upper bound for a prefix search
    Query query =
        FirebaseHelpers.getReference("roomsIds").orderByKey().startAt(search).endAt(search + "\uf8ff");
    // These steps do by hand what limitToLast(10) does: a query that already carries a limit is
    // rejected, and the new limit is set on the copied params rather than on the prefix query's
    // own params.
    if (query.params.hasLimit()) {
      throw new IllegalArgumentException(
          "Can't call limitToLast on query with previously set limit!");
    }
    Repo repo = query.repo;
    Path path = query.path;
    QueryParams params = query.params.copy();
    // limit to the last 10 results
    params.limit = 10;
    // RIGHT takes the limit from the end of the key order, so when more than 10 room ids share the
    // prefix, the 10 highest keys are returned.
    params.viewFrom = QueryParams.ViewFrom.RIGHT;
    boolean ordered = query.orderByCalled;
    Single single = FirebaseHelpers.observeSingleValueEvent(new Query(repo, path, params, ordered));
    return new SingleMap<>(single, SearchResultMapper.INSTANCE);
  }
  
  public static String interleave(String first, String second) {
    // first must be as long as second or exactly one character longer; anything else throws.
    int difference = first.length() - second.length();
    if (difference < 0 || difference > 1) {
      throw new IllegalArgumentException("Invalid input received");
    }
    StringBuilder builder = new StringBuilder(first.length() + second.length());
    // Iterates over first, so when it is one longer its last character is appended alone: ("ace",
    // "bd") gives "abcde".
    for (int i = 0; i < first.length(); i++) {
      builder.append(first.charAt(i));
      if (second.length() > i) {
        builder.append(second.charAt(i));
      }
    }
    return builder.toString();
  }
  
  /**
   * Stores an image message of type 2. The image file and the database entry share one generated
   * id, and that id is the Single's value.
   */
  @Override
  public Single<String> sendImageMessage(String currentUserId, String roomId, byte[] image, String value) {
    checkParameterNotNull(currentUserId, "currentUserId");
    checkParameterNotNull(roomId, "roomId");
    Map map = MapsKt.hashMapOf(
        new Pair[] {new Pair<>("creationDate", ServerValue.TIMESTAMP),
            new Pair<>("userUid", currentUserId), new Pair<>("type", Integer.valueOf(2)),
            new Pair<>("value", StringsKt.trim((CharSequence) value).toString()),
            new Pair<>("status", Integer.valueOf(0))});
    // push().getKey() only generates a key without writing, so the same id can name both the
    // message node and the storage file at public/rooms/<roomId>/<messageId>, the path that
    // getMessageImageUrl reads back.
    String messageId = FirebaseHelpers.getReference("rooms/" + roomId + "/messages").push().getKey();
    Completable saveMessage = FirebaseHelpers.setValue(
        FirebaseHelpers.getReference("rooms/" + roomId + "/messages/" + messageId), map);
    Map metadata = MapsKt.mapOf(new Pair<>("userUid", currentUserId));
    StorageReference imageReference =
        FirebaseHelpers.getStorageReference("public/rooms/" + roomId + "/" + messageId);
    UploadFileSubscriber upload = new UploadFileSubscriber(metadata, imageReference, image);
    // Concatenation subscribes in list order, so the message is written only after the upload
    // completes; if the upload fails, nothing is saved and the Single errors without an id.
    List list = CollectionsKt.listOf(new Completable[] {new CompletableCreate(upload), saveMessage});
    // Upload the image and save the message, then emit the new message id
    return new CompletableConcatIterable(list).andThen(Single.just(messageId));
  }
  
  @Override
  public Observable<Message> observeLastMessage(String roomId) {
    checkParameterNotNull(roomId, "roomId");
    // Ordering by creationDate and limiting to the last one narrows the query to the message with
    // the highest creationDate.
    Observable messages = FirebaseHelpers.observeValueEvents(
        FirebaseHelpers.getReference("rooms/" + roomId + "/messages")
            .orderByChild("creationDate")
            .limitToLast(1));
    // Each value of the room's last message becomes that message; an empty room emits nothing.
    return messages.filter(MessagesMapper.INSTANCE).map(MessagesMapper.INSTANCE);
  }
  
  @Override
  public Observable<ListOperation<Message>> observeMessages(String roomId) {
    checkParameterNotNull(roomId, "roomId");
    // The window holds the 50 newest messages by creationDate; each child event becomes a
    // ListOperation through SnapshotMapper.operationMapper.
    return FirebaseHelpers.observeChildEvents(
            FirebaseHelpers.getReference("rooms/" + roomId + "/messages")
                .orderByChild("creationDate")
                .limitToLast(50))
        .map(SnapshotMapper.operationMapper);
  }
  
  @Override
  public Completable markMessageRead(String roomId, String messageId) {
    checkParameterNotNull(roomId, "roomId");
    checkParameterNotNull(messageId, "messageId");
    // Only the status child is overwritten, turning the 0 written by the senders into 1 while the
    // other fields stay as they were.
    return FirebaseHelpers.setValue(FirebaseHelpers.getReference(
        "rooms/" + roomId + "/messages/" + messageId + "/status"), 1);
  }
  
  @Override
  public Completable sendLocationMessage(String roomId, String currentUserId, double latitude, double longitude, String value) {
    checkParameterNotNull(roomId, "roomId");
    checkParameterNotNull(currentUserId, "currentUserId");
    // Type 3 adds the coordinates as doubles; unlike text messages, no blank or length check is
    // applied to value here.
    Map map = MapsKt.hashMapOf(
        new Pair[] {new Pair<>("creationDate", ServerValue.TIMESTAMP),
            new Pair<>("userUid", currentUserId), new Pair<>("type", Integer.valueOf(3)),
            new Pair<>("status", Integer.valueOf(0)), new Pair<>("latitude", Double.valueOf(latitude)),
            new Pair<>("longitude", Double.valueOf(longitude)),
            new Pair<>("value", StringsKt.trim((CharSequence) value).toString())});
    return FirebaseHelpers.setValue(
        FirebaseHelpers.getReference("rooms/" + roomId + "/messages").push(), map);
  }
  
  @Override
  public Resource transcode(Resource resource, Options options) {
    // The resource must hold a GifDrawable or the cast throws; the read-only view has its own
    // position, so reading it leaves the drawable's buffer as it was.
    ByteBuffer buffer = ((GifDrawable) resource.get()).getBuffer().asReadOnlyBuffer();
    // The bytes are read from position 0, so the buffer's current position does not shorten the
    // result.
    byte[] bytes = ByteBufferUtil.toBytes(buffer);
    return new BytesResource(bytes);
  }
  
  @Override
  public Completable sendGifMessage(String roomId, String currentUserId, String gifId, String value) {
    checkParameterNotNull(roomId, "roomId");
    checkParameterNotNull(currentUserId, "currentUserId");
    // Type 5 records the GIF's id under the key "GIFId" together with the trimmed text.
    Map map = MapsKt.hashMapOf(
        new Pair[] {new Pair<>("creationDate", ServerValue.TIMESTAMP),
            new Pair<>("userUid", currentUserId), new Pair<>("type", Integer.valueOf(5)),
            new Pair<>("status", Integer.valueOf(0)),
            new Pair<>("value", StringsKt.trim((CharSequence) value).toString()),
            new Pair<>("GIFId", gifId)});
    return FirebaseHelpers.setValue(
        FirebaseHelpers.getReference("rooms/" + roomId + "/messages").push(), map);
  }
  
  @Override
  public Completable sendReply(String currentUid, String value, String chatId, String replyId) {
    checkParameterNotNull(currentUid, "currentUid");
    checkParameterNotNull(chatId, "chatId");
    // Validation failures come back as an error Completable rather than being thrown, so callers
    // see them in onError.
    if (StringsKt.isBlank(value)) {
      return Completable.error(new EmptyCommentException());
    }
    // The 280 limit counts the raw text before trimming, so 275 letters followed by 10 spaces are
    // rejected even though the trimmed text would fit.
    if (value.length() > 280) {
      return Completable.error(new CommentTooLongException());
    }
    // Type 6 links the reply to its target through replyMessageId.
    Map map = MapsKt.hashMapOf(
        new Pair[] {new Pair<>("creationDate", ServerValue.TIMESTAMP),
            new Pair<>("value", StringsKt.trim((CharSequence) value).toString()), new Pair<>("userUid", currentUid),
            new Pair<>("status", Integer.valueOf(0)), new Pair<>("type", Integer.valueOf(6)),
            new Pair<>("replyMessageId", replyId)});
    return FirebaseHelpers.setValue(
        FirebaseHelpers.getReference("rooms/" + chatId + "/messages").push(), map);
  }
  
  @Override
  public Completable sendTextMessage(String currentUid, String value, String chatId) {
    checkParameterNotNull(currentUid, "currentUid");
    checkParameterNotNull(chatId, "chatId");
    if (StringsKt.isBlank(value)) {
      return Completable.error(new EmptyCommentException());
    }
    // As in sendReply, the limit applies to the raw text, before trimming and masking.
    if (value.length() > 280) {
      return Completable.error(new CommentTooLongException());
    }
    Map timestamp = ServerValue.TIMESTAMP;
    String trimmed = StringsKt.trim((CharSequence) value).toString();
    // Phone numbers are masked before the message is stored
    Pattern pattern = Patterns.PHONE;
    checkNotNullMessage(pattern, "PHONE");
    checkParameterNotNull(trimmed, "input");
    // Each match of the platform phone pattern becomes "[Hidden info]", e.g. "call 555-123-4567"
    // is stored as "call [Hidden info]".
    String masked = pattern.matcher(trimmed).replaceAll("[Hidden info]");
    checkNotNullMessage(masked, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
    Map map = MapsKt.hashMapOf(
        new Pair[] {new Pair<>("creationDate", timestamp),
            new Pair<>("value", masked),
            new Pair<>("userUid", currentUid), new Pair<>("status", Integer.valueOf(0)),
            new Pair<>("type", Integer.valueOf(1))});
    return FirebaseHelpers.setValue(
        FirebaseHelpers.getReference("rooms/" + chatId + "/messages").push(), map);
  }
  
  @Override
  public Single<Boolean> isFavoriteRoom(String chatId) {
    // With no signed-in user, or a user without a uid, the answer is false and no query runs.
    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
    if (user != null) {
      String uid = user.getUid();
      if (uid != null) {
        // Filters the user's favorites to entries whose chatId child equals chatId;
        // FavoriteRoomMapper turns that result into the Boolean.
        Single single = FirebaseHelpers.observeSingleValueEvent(
            FirebaseHelpers.getReference("usersPrivate/" + uid + "/favorites")
                .orderByChild("chatId")
                .equalTo(chatId));
        return new SingleMap<>(single, FavoriteRoomMapper.INSTANCE);
      }
    }
    return Single.just(Boolean.FALSE);
  }
  
  @Override
  public Single<Message> getLatestMessage(String roomId) {
    // One-shot counterpart of observeLastMessage; it has no filter step, so the mapper receives
    // the snapshot even when the room holds no messages.
    Single single = FirebaseHelpers.observeSingleValueEvent(
        FirebaseHelpers.getReference("rooms/" + roomId + "/messages")
            .orderByChild("creationDate")
            .limitToLast(1));
    return new SingleMap<>(single, MessagesMapper.INSTANCE);
  }
  
  @Override
  public Single<Message> getMessage(String roomId, String messageId) {
    checkParameterNotNull(roomId, "roomId");
    // Reads a single message node by its id and converts it with UriMapper.MESSAGE_MAPPER.
    Single single = FirebaseHelpers.observeSingleValueEvent(
        FirebaseHelpers.getReference("rooms/" + roomId + "/messages/" + messageId));
    return new SingleMap<>(single, UriMapper.MESSAGE_MAPPER);
  }
  
  @Override
  public Single<String> getMessageImageUrl(String roomId, String messageId) {
    checkParameterNotNull(roomId, "roomId");
    checkParameterNotNull(messageId, "messageId");
    // Asks Storage for the download URL of the file that sendImageMessage uploaded under the same
    // message id; the Uri is then turned into a String.
    Task<Uri> downloadUrl = FirebaseHelpers.getStorageReference(
        "public/rooms/" + roomId + "/" + messageId).getDownloadUrl();
    checkNotNullMessage(downloadUrl, "\"public/rooms/$roomId/$m\u2026geReference().downloadUrl");
    return FirebaseHelpers.toSingle(downloadUrl).map(FavoriteMapper.uriToStringMapper);
  }
  
  @Override
  public Single<String> createRoomLink(String roomId) {
    requireNotNullWithMessage(FirebaseDynamicLinks.getInstance(), "FirebaseDynamicLinks.getInstance()");
    DynamicLink.Builder builder = FirebaseDynamicLinks.getInstance().createDynamicLink();
    requireNotNullWithMessage(builder, "FirebaseDynamicLinks.get\u2026nce().createDynamicLink()");
    Uri link =
        Uri.parse("https://links.example/?link=https://www.chatapp.example/?room=" + roomId);
    // The room link is written straight into the builder's parameter bundle, and the checks below
    // mirror those of building a short link.
    builder.builderParameters.putParcelable("dynamicLink", link);
    // The API key has to be in the bundle already; if it is missing this throws synchronously from
    // the method instead of returning a failed Single.
    if (builder.builderParameters.getString("apiKey") == null) {
      throw new IllegalArgumentException("Missing API key. Set with setApiKey().");
    }
    FirebaseDynamicLinksImpl dynamicLinks = builder.firebaseDynamicLinksImpl;
    Bundle parameters = builder.builderParameters;
    Objects.requireNonNull(dynamicLinks);
    Uri dynamicLink = (Uri) parameters.getParcelable("dynamicLink");
    // dynamicLink was set just above, so this condition is false and the domain check cannot throw
    // here.
    if (TextUtils.isEmpty(parameters.getString("domainUriPrefix")) && dynamicLink == null) {
      throw new IllegalArgumentException(
          "FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
    }
    Task shortLinkTask = dynamicLinks.createShortDynamicLink(parameters);
    requireNotNullWithMessage(shortLinkTask, "builder.buildShortDynamicLink()");
    Single single = FirebaseHelpers.toSingle(shortLinkTask);
    // DynamicLinkMapper converts the short-link result into the String the caller receives.
    return new SingleMap<>(single, DynamicLinkMapper.INSTANCE);
  }
  
  @Override
  public Completable registerRoom(String roomId) {
    // Marks the room under roomsIds, the node that searchRooms matches by key prefix and
    // roomExists reads.
    return FirebaseHelpers.setValue(FirebaseHelpers.getReference("roomsIds/" + roomId),
        Boolean.TRUE);
  }

  /** True once registerRoom has marked the room; a missing mark reads as false. */
  @Override
  public Single<Boolean> roomExists(String roomId) {
    return FirebaseHelpers.observeSingleValueEvent(FirebaseHelpers.getReference("roomsIds/" + roomId))
        .map(ErrorMapper.SNAPSHOT_FLAG);
  }
  
  /**
   * Returns false when the cache directory is unavailable, the name is null, or File.delete fails.
   */
  public static final boolean deleteCacheFile(String fileName) {
    File directory = getInstrumentDirectory();
    if (directory != null && fileName != null) {
      return new File(directory, fileName).delete();
    }
    return false;
  }
  
  public static final File getInstrumentDirectory() {
    File cacheDir = FacebookSdk.getApplicationContext().getCacheDir();
    File directory = new File(cacheDir, "instrument");
    // Returns null only when the directory is absent and cannot be created; an existing directory
    // is returned as is.
    return !directory.exists() && !directory.mkdirs() ? null : directory;
  }
  
  /**
   * Returns the parsed JSON, or null when the directory or name is missing or the file cannot be
   * read or parsed.
   */
  public static final JSONObject readCacheFile(String fileName) {
    File directory = getInstrumentDirectory();
    if (directory != null && fileName != null) {
      File file = new File(directory, fileName);
      try {
        String content = Utility.readStreamToString(new FileInputStream(file));
        return new JSONObject(content);
      } catch (Exception e) {
        // Unreadable files are removed
        deleteCacheFile(fileName);
        return null;
      }
    }
    return null;
  }
  
  public static Throwable sanitizeStackTrace(Throwable throwable, String className) {
    StackTraceElement[] stackTrace = throwable.getStackTrace();
    int length = stackTrace.length;
    // If no frame belongs to className, lastIndex stays -1, becomes 0, and the whole trace is
    // kept.
    int lastIndex = -1;
    for (int i = 0; i < length; i++) {
      // With frames [Helper, RoomRepository, RoomRepository, Caller], the last match is index 2,
      // so the trace starts at Caller.
      if (className.equals(stackTrace[i].getClassName())) {
        lastIndex = i;
      }
    }
    // Drop all frames up to and including the last one of the given class
    lastIndex++;
    throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex, length));
    return throwable;
  }
  
  public static final void sendReports(String key, JSONArray reports, GraphRequest.Callback callback) {
    // An empty array sends nothing and leaves the callback uncalled.
    if (reports.length() == 0) {
      return;
    }
    JSONObject params = new JSONObject();
    try {
      // All reports go out as one string under the given key; a JSONException drops the whole
      // batch silently.
      params.put(key, reports.toString());
    } catch (JSONException e) {
      return;
    }
    // The path is "<application id>/instruments", e.g. "123/instruments" for application id 123;
    // the request runs asynchronously and reports to callback.
    String path = String.format("%s/instruments", Arrays.copyOf(new Object[]{FacebookSdk.getApplicationId()}, 1));
    checkNotNullMessage(path, "java.lang.String.format(format, *args)");
    GraphRequest.newPostRequest(null, path, params, callback).executeAsync();
  }
  
  public static final void writeCacheFile(String fileName, String content) {
    File directory = getInstrumentDirectory();
    if (directory != null && fileName != null && content != null) {
      File file = new File(directory, fileName);
      // The stream is closed by try-with-resources; an existing file is overwritten, and any write
      // error is ignored.
      try (FileOutputStream stream = new FileOutputStream(file)) {
        byte[] bytes = content.getBytes(Charsets.UTF_8);
        checkNotNullMessage(bytes, "(this as java.lang.String).getBytes(charset)");
        stream.write(bytes);
      } catch (Exception e) {}
    }
  }
  
  public static void replaceSpan(Spannable spannable, Object span, int start, int end) {
    // getSpans returns spans of the same class overlapping the range; only those covering exactly
    // start to end with exclusive-exclusive flags are removed, so spans with other bounds or flags
    // remain.
    for (Object existing : spannable.getSpans(start, end, span.getClass())) {
      if (spannable.getSpanStart(existing) == start && spannable.getSpanEnd(existing) == end
          && spannable.getSpanFlags(existing) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
        spannable.removeSpan(existing);
      }
    }
    spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  }
  
  public static final void addSuppressed(Throwable throwable, Throwable exception) {
    checkParameterNotNull(throwable, "<this>");
    checkParameterNotNull(exception, "exception");
    // Throwable.addSuppressed throws IllegalArgumentException for self-suppression, so passing the
    // same object twice is skipped.
    if (throwable != exception) {
      ExceptionsKt.addSuppressed(throwable, exception);
    }
  }
  
  public static boolean areEqual(Object first, Object second) {
    // Two nulls count as equal; otherwise first's equals decides, so the result can differ when
    // the arguments are swapped.
    return first == null ? second == null : first.equals(second);
  }
  
  public static int compare(int first, int second) {
    // Uses comparisons instead of subtraction, so compare(Integer.MIN_VALUE, 1) gives -1, whereas
    // MIN_VALUE - 1 would wrap to a positive value.
    return first < second ? -1 : first == second ? 0 : 1;
  }
  
  public static String buildNullParameterMessage(String parameterName) {
    // Frame 4 is the method whose parameter was null
    StackTraceElement element = Thread.currentThread().getStackTrace()[4];
    // Produces text like "Parameter specified as non-null is null: method
    // app.room.RoomRepository.searchRooms, parameter search".
    return "Parameter specified as non-null is null: method " + element.getClassName() + "."
        + element.getMethodName() + ", parameter " + parameterName;
  }
}
