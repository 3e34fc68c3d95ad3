package app.messaging;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ixvonia.jalrerio.R;

import app.chat.RoomPresenter;
import app.jalrerio.view.ChatFragment;
import app.room.RoomRepository;
import io.reactivex.Completable;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;

/**
 * subscribe() reads owner as a ChatFragment and loads an ad; apply() reads owner as a RoomPresenter.
 */
public final class AdLoaderTask implements SingleOnSubscribe<NativeAd>, Function<Boolean, Completable> {
    public final Object owner;
    public final int kind;

    @Override
    public final void subscribe(SingleEmitter<NativeAd> emitter) {
        switch (this.kind) {
            default: {
                // Loads a native ad for the chat screen
                ChatFragment chatFragment = (ChatFragment) this.owner;
                RoomRepository.checkParameterNotNull(chatFragment, "this$0");

                androidx.fragment.app.FragmentActivity activity = chatFragment.requireActivity();
                String adUnitId = chatFragment.getString(R.string.nativeAdId);
                AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
                // The emitter reaches the ad flow only through the loaded-ad listener.
                builder.forNativeAd(emitter::onSuccess);
                AdLoader adLoader = builder.build();
                // Load failures are never passed to the emitter.
                adLoader.loadAd(new AdRequest.Builder().build());
                return;
            }
        }
    }

    public AdLoaderTask(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Completable apply(Boolean exists) {
        RoomPresenter roomPresenter = (RoomPresenter) this.owner;
        RoomRepository.checkParameterNotNull(roomPresenter, "this$0");
        RoomRepository.checkParameterNotNull(exists, "exists");
        Completable result;
        // An existing room completes at once; otherwise the room is created.
        if (exists) {
            result = Completable.complete();
        } else {
            RoomRepository rooms = roomPresenter.rooms;
            String roomId = roomPresenter.roomId;
            // The room id must be set before this runs, otherwise throwUninitialized is called.
            if (roomId == null) {
                RoomRepository.throwUninitialized("mRoomId");
                throw null;
            }
            result = rooms.registerRoom(roomId);
        }
        return result;
    }
}
