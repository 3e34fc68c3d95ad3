/*
 * Holds the batch of events and the extra bytes for one request to a transport backend, as an
 * immutable value. Equality accepts any object of the base request type. The events are compared
 * with equals and the extras byte by byte, so two separate arrays with the same content count as
 * equal. toString and hashCode also use the array contents rather than its identity.
 */
package backend;

import com.google.android.datatransport.runtime.EventInternal;

import java.util.Arrays;

public final class BackendRequest extends com.google.android.datatransport.runtime.backends.BackendRequest {
  public final Iterable<EventInternal> events;
  public final byte[] extras;

  @Override
  public String toString() {
    // Arrays.toString prints the byte values, so the text shows the extras' content.
    return "BackendRequest{"
        + "events=" + events
        + ", extras=" + Arrays.toString(extras)
        + "}";
  }

  @Override
  public Iterable<EventInternal> getEvents() {
    return events;
  }

  @Override
  public byte[] getExtras() {
    return extras;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof com.google.android.datatransport.runtime.backends.BackendRequest) {
      com.google.android.datatransport.runtime.backends.BackendRequest that = (com.google.android.datatransport.runtime.backends.BackendRequest) o;
      // The field is read directly when the other object is this class, and getExtras is used for
      // any other subclass.
      return this.events.equals(that.getEvents())
          && Arrays.equals(this.extras, that instanceof BackendRequest ? ((BackendRequest) that).extras : that.getExtras());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Standard fold over both fields: ((1 * 1000003) ^ eventsHash) * 1000003 ^ extrasContentHash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= events.hashCode();
    h$ *= 1000003;
    h$ ^= Arrays.hashCode(extras);
    return h$;
  }

  public BackendRequest(
      Iterable<EventInternal> events,
      byte[] extras) {
    this.events = events;
    this.extras = extras;
  }

}
