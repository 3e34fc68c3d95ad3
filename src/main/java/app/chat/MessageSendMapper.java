package app.chat;

import kotlin.jvm.internal.Intrinsics;

import data.PrivateChatsRepository;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableFromSingle;

import java.util.Objects;

/**
 * Sends an image message, chosen by kind: 0 in a private chat, 1 in a room. The types of owner,
 * first, second and the apply input depend on kind, so each branch casts them differently.
 */
public final class MessageSendMapper implements Function {
   public final Object owner;
   public final Object first;
   public final Object second;
   public final int kind;

   public MessageSendMapper(Object owner, Object first, Object second, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object apply(Object input) {
      // Kind 0 sends a private-chat image, kind 1 (and any other kind) sends a room image.
      switch(this.kind) {
      case 0: {
         PrivateChatPresenterImpl presenter = (PrivateChatPresenterImpl)this.owner;
         byte[] byteArray = (byte[])this.first;
         String messageValue = (String)this.second;
         String userUid = (String)input;
         Intrinsics.checkNotNullParameter(presenter, "this$0");
         Intrinsics.checkNotNullParameter(byteArray, "$byteArray");
         Intrinsics.checkNotNullParameter(messageValue, "$messageValue");
         Intrinsics.checkNotNullParameter(userUid, "userUid");
         PrivateChatsRepository chatRepository = presenter.chatRepository;
         String chatId = presenter.chatId;
         Intrinsics.checkNotNull(chatId);
         String receiverUid = presenter.receiverUid;
         // receiverUid is set only by PrivateChatPresenterImpl.openChat, so an image sent before
         // openChat never reaches sendImageMessage.
         if(receiverUid != null) {
            Single<String> request = chatRepository.sendImageMessage(chatId, userUid, receiverUid, byteArray, messageValue);
            Objects.requireNonNull(request);
            return new CompletableFromSingle<>(request);
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("mReceiverUid");
            throw null;
         }
      }
      default: {
         RoomPresenter.MessageActions actions = (RoomPresenter.MessageActions)this.owner;
         byte[] byteArray = (byte[])this.first;
         String messageValue = (String)this.second;
         String uid = (String)input;
         Intrinsics.checkNotNullParameter(actions, "this$0");
         Intrinsics.checkNotNullParameter(byteArray, "$byteArray");
         Intrinsics.checkNotNullParameter(messageValue, "$messageValue");
         Intrinsics.checkNotNullParameter(uid, "uid");
         Single<String> request = actions.rooms.sendImageMessage(uid, actions.roomId, byteArray, messageValue);
         Objects.requireNonNull(request);
         return new CompletableFromSingle<>(request);
      }
      }
   }
}
