/*
 * Holds a transport backend's reply as an immutable value: a non-null status and how many
 * milliseconds to wait before the next request. Equality accepts any object of the base response
 * type and compares the status with equals and the wait time numerically. hashCode mixes both
 * fields with the multiplier 1000003.
 */
package backend;

public final class BackendResponse extends com.google.android.datatransport.runtime.backends.BackendResponse {

  public final Status status;
  public final long nextRequestWaitMillis;

  @Override
  public String toString() {
    return "BackendResponse{"
        + "status=" + status
        + ", nextRequestWaitMillis=" + nextRequestWaitMillis
        + "}";
  }

  @Override
  public Status getStatus() {
    return status;
  }

  @Override
  public long getNextRequestWaitMillis() {
    return nextRequestWaitMillis;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof com.google.android.datatransport.runtime.backends.BackendResponse) {
      com.google.android.datatransport.runtime.backends.BackendResponse that = (com.google.android.datatransport.runtime.backends.BackendResponse) o;
      // The status is never null here because the constructor rejects it, so calling equals on it
      // cannot throw.
      return (this.status.equals(that.getStatus()))
           && (this.nextRequestWaitMillis == that.getNextRequestWaitMillis());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.status.hashCode();
    h$ *= 1000003;
    // Folds the 64-bit wait into 32 bits by XORing the high half into the low half; for a wait of
    // 2^32 + 5 the high half is 1 and the low half is 5, giving 4.
    h$ ^= (int) ((nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis);
    return h$;
  }

  public BackendResponse(Status status, long nextRequestWaitMillis) {
    // A missing status is rejected, so every instance holds one.
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

}
