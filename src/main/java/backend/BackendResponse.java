package backend;

/**
 * Value object compared by status and wait time.
 */
public final class BackendResponse extends AbstractBackendResponse {

  public final int status;
  public final long nextRequestWaitMillis;

  @Override
  public String toString() {
    return "BackendResponse{"
        + "status=" + androidx.appcompat.widget.d_2.h(status)
        + ", nextRequestWaitMillis=" + nextRequestWaitMillis
        + "}";
  }

  @Override
  public int getStatus() {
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
    if (o instanceof AbstractBackendResponse) {
      AbstractBackendResponse that = (AbstractBackendResponse) o;
      return (v.f_2.b(this.status, that.getStatus()))
           && (this.nextRequestWaitMillis == that.getNextRequestWaitMillis());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= v.f_2.c(this.status);
    h$ *= 1000003;
    // Folds the 64-bit value into an int by XORing its halves; for 4294967297 (2^32 + 1) both
    // halves are 1, giving 0.
    h$ ^= (int) ((nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis);
    return h$;
  }

  public BackendResponse(int status, long nextRequestWaitMillis) {
    // A status of 0 counts as missing and is rejected, so every instance holds a nonzero status.
    if (status == 0) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

}
