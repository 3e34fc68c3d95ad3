package app.chat;

import app.logging.ErrorLogger;

/**
 * Closes the drawer when a changed message's author differs from the self uid; a lookup error is
 * only logged.
 */
public final class StaleUidCheck extends dl.j_2 implements cl.p_2 {
   public final String messageUserUid;
   public final ChatPresenter2 presenter;

   public StaleUidCheck(String messageUserUid, ChatPresenter2 presenter) {
      super(2);
      this.messageUserUid = messageUserUid;
      this.presenter = presenter;
   }

   @Override
   public final Object k(Object value, Object error) {
      String selfUid = (String)value;
      Throwable e = (Throwable)error;
      if(e == null) {
         // The drawer stays open unless f4.c_2.t reports the two uids as not matching.
         if(!f4.c_2.t(selfUid, this.messageUserUid)) {
            this.presenter.view.closeDrawer();
         }
      } else {
         ErrorLogger.error(e);
      }

      return tk.i_2.a;
   }
}
