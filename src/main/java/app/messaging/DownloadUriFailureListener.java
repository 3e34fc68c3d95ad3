/*
 * Passes a Firebase Storage failure to an RxJava SingleEmitter as an error. Subscribers see either
 * the original exception or a not-found error built from the storage reference's path.
 */
package app.messaging;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.storage.StorageException;
import com.google.firebase.storage.StorageReference;
import io.reactivex.SingleEmitter;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadUriFailureListener
   implements OnFailureListener {

  /**
   * This Single ends with exactly the one error that each onFailure call delivers.
   */
  public final SingleEmitter emitter;

  /**
   * The reference is used only for the path in the not-found error.
   */
  public final StorageReference storageRef;

  public DownloadUriFailureListener(
      SingleEmitter emitter,
      StorageReference reference) {
    this.emitter = emitter;
    this.storageRef = reference;
  }

  @Override
  public final void onFailure(Exception exc) {
    SingleEmitter emitter = this.emitter;
    StorageReference reference = this.storageRef;
    // These checks throw if a captured field or the exception is null, so nothing reaches the
    // emitter in that case.
    Intrinsics.checkNotNullParameter(
        emitter,
        "$emitter"
    );
    Intrinsics.checkNotNullParameter(
        reference,
        "$this_getDownloadUri"
    );
    Intrinsics.checkNotNullParameter(
        exc,
        "it"
    );
    // Only a StorageException carrying ERROR_OBJECT_NOT_FOUND is replaced, by a DataNotFoundException naming the
    // reference path. Every other failure reaches the emitter unchanged.
    if (exc instanceof StorageException
        && ((StorageException) exc).getErrorCode() == StorageException.ERROR_OBJECT_NOT_FOUND) {
      // The original StorageException is not kept. Only the URI path string, such as
      // /images/a.gif, goes into the new exception.
      exc = new DataNotFoundException(
          reference.mStorageUri.getPath()
      );
    }
    emitter.onError(exc);
  }
}
