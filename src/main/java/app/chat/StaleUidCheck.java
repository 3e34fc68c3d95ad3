package app.chat;

import app.logging.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Closes the drawer when a changed message's author differs from the self uid; a lookup error is
 * only logged.
 */
public final class StaleUidCheck extends Lambda implements Function2 {
   public final String messageUserUid;
   public final ChatPresenter2 presenter;

   public StaleUidCheck(String messageUserUid, ChatPresenter2 presenter) {
      super(2);
      this.messageUserUid = messageUserUid;
      this.presenter = presenter;
   }

   @Override
   public final Object invoke(Object value, Object error) {
      String selfUid = (String)value;
      Throwable e = (Throwable)error;
      if(e == null) {
         // The drawer stays open unless the two uids differ.
         if(!Intrinsics.areEqual(selfUid, this.messageUserUid)) {
            this.presenter.view.closeDrawer();
         }
      } else {
         ErrorLogger.log(e);
      }

      return Unit.INSTANCE;
   }
}
