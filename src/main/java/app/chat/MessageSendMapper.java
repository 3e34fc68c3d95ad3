package app.chat;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import app.repository.PrivateChatRepository;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

/**
 * Serves three unrelated jobs chosen by kind. The types of owner, first, second and the apply
 * input depend on kind, so each branch casts them differently.
 */
public final class MessageSendMapper implements ja.l_2.a_2, wj.f_2 {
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
      // Kind 0 sends a private-chat image, kind 1 sends a room image, and any other kind writes an
      // event to SQLite and returns its row id.
      switch(this.kind) {
      case 0: {
         ChatPresenter2 presenter = (ChatPresenter2)this.owner;
         byte[] byteArray = (byte[])this.first;
         String messageValue = (String)this.second;
         String userUid = (String)input;
         f4.c_2.x(presenter, "this$0");
         f4.c_2.x(byteArray, "$byteArray");
         f4.c_2.x(messageValue, "$messageValue");
         f4.c_2.x(userUid, "userUid");
         PrivateChatRepository userRepo = presenter.userRepo;
         String senderUid = presenter.senderUid;
         f4.c_2.v(senderUid);
         String receiverUid = presenter.receiverUid;
         // receiverUid is set only by ChatPresenter2.openChat, so an image sent before openChat
         // never reaches sendImageMessage.
         if(receiverUid != null) {
            sj.o_2 request = userRepo.sendImageMessage(userUid, senderUid, receiverUid, byteArray, messageValue);
            Objects.requireNonNull(request);
            return new bk.i_2<>(request);
         } else {
            f4.c_2.J("mReceiverUid");
            throw null;
         }
      }
      case 1: {
         RoomPresenter.MessageActions actions = (RoomPresenter.MessageActions)this.owner;
         byte[] byteArray = (byte[])this.first;
         String messageValue = (String)this.second;
         String uid = (String)input;
         f4.c_2.x(actions, "this$0");
         f4.c_2.x(byteArray, "$byteArray");
         f4.c_2.x(messageValue, "$messageValue");
         f4.c_2.x(uid, "uid");
         sj.o_2 request = actions.rooms.sendImageMessage(uid, actions.roomId, byteArray, messageValue);
         Objects.requireNonNull(request);
         return new bk.i_2<>(request);
      }
      default: {
         ja.l_2 store = (ja.l_2)this.owner;
         ea.i_2 transportContext = (ea.i_2)this.first;
         ea.f_2 event = (ea.f_2)this.second;
         SQLiteDatabase database = (SQLiteDatabase)input;
         ba.b_2 encoding = ja.l_2.D;
         long pageCount = store.b().compileStatement("PRAGMA page_count").simpleQueryForLong();
         // Database size in bytes is page_size × page_count; e.g. 4096 × 250 = 1,024,000, compared
         // against store.C.e().
         long size = store.b().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
         long maxSize = store.C.e();
         int sequence = 1;
         Long result;
         // Storage full: the event is dropped
         if(size >= maxSize) {
            // This is the only path that writes no rows.
            result = -1L;
         } else {
            // An existing transport context row is reused. A new one starts with next_request_ms 0
            // and gets extras only when they are non-null.
            Long existingContextId = store.c(database, transportContext);
            long contextId;
            if(existingContextId != null) {
               contextId = existingContextId;
            } else {
               ContentValues values = new ContentValues();
               values.put("backend_name", transportContext.b());
               values.put("priority", Integer.valueOf(ma.a_2.a(transportContext.d())));
               values.put("next_request_ms", Integer.valueOf(0));
               if(transportContext.c() != null) {
                  values.put("extras", Base64.encodeToString(transportContext.c(), 0));
               }
               contextId = database.insert("transport_contexts", null, values);
            }
            int maxBlobSize = store.C.d();
            byte[] payload = event.d().b;
            boolean inline;
            // A payload exactly equal to the blob limit is still stored inline.
            if(payload.length <= maxBlobSize) {
               inline = true;
            } else {
               inline = false;
            }
            ContentValues values = new ContentValues();
            values.put("context_id", Long.valueOf(contextId));
            values.put("transport_name", event.g());
            values.put("timestamp_ms", Long.valueOf(event.e()));
            values.put("uptime_ms", Long.valueOf(event.h()));
            values.put("payload_encoding", event.d().a.a);
            values.put("code", event.c());
            values.put("num_attempts", Integer.valueOf(0));
            values.put("inline", Boolean.valueOf(inline));
            // Non-inline events keep an empty payload column; their bytes live only in
            // event_payloads.
            values.put("payload", inline ? payload : new byte[0]);
            long eventId = database.insert("events", null, values);
            // Payloads larger than the blob limit are stored in chunks
            if(!inline) {
               // E.g. 2500 bytes with a 1000-byte limit gives ceil(2.5) = 3 chunks: [0,1000),
               // [1000,2000) and [2000,2500), with sequence_num 1, 2 and 3.
               int chunkCount = (int)Math.ceil((double)payload.length / maxBlobSize);
               for(; sequence <= chunkCount; sequence++) {
                  byte[] chunk = Arrays.copyOfRange(payload, (sequence - 1) * maxBlobSize, Math.min(sequence * maxBlobSize, payload.length));
                  ContentValues chunkValues = new ContentValues();
                  chunkValues.put("event_id", Long.valueOf(eventId));
                  chunkValues.put("sequence_num", Integer.valueOf(sequence));
                  chunkValues.put("bytes", chunk);
                  database.insert("event_payloads", null, chunkValues);
               }
            }
            // One row per metadata entry; an empty map writes no metadata rows.
            for(Map.Entry entry : Collections.unmodifiableMap(event.b()).entrySet()) {
               ContentValues metadataValues = new ContentValues();
               metadataValues.put("event_id", Long.valueOf(eventId));
               metadataValues.put("name", (String)entry.getKey());
               metadataValues.put("value", (String)entry.getValue());
               database.insert("event_metadata", null, metadataValues);
            }
            result = eventId;
         }
         return result;
      }
      }
   }
}
