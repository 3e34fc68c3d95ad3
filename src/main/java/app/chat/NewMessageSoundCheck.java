/*
 * Kotlin-style callback that receives the result of the current uid lookup for one incoming
 * message. It decides whether to play the incoming sound.
 */
package app.chat;

import app.logging.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Plays the new-message sound when a new message's author differs from the self uid; a lookup
 * error is only logged.
 */
public final class NewMessageSoundCheck extends Lambda implements Function2 {
   /**
    * The author's uid is captured when the message arrives, before the asynchronous uid lookup
    * finishes.
    */
   public final String messageUserUid;
   public final PrivateChatPresenterImpl presenter;

   public NewMessageSoundCheck(String messageUserUid, PrivateChatPresenterImpl presenter) {
      super(2);
      this.messageUserUid = messageUserUid;
      this.presenter = presenter;
   }

   @Override
   public final Object invoke(Object value, Object error) {
      String selfUid = (String)value;
      Throwable e = (Throwable)error;
      if(e == null) {
         // One's own messages play no sound.
         if(!Intrinsics.areEqual(selfUid, this.messageUserUid)) {
            this.presenter.view.playIncomingSound();
         }
      } else {
         ErrorLogger.log(e);
      }

      return Unit.INSTANCE;
   }
}
