package app.messaging;

import android.os.RemoteException;

import com.ixvonia.jalrerio.R;

import adsinternal.AdClientApi;
import adsinternal.AdClients;
import adsinternal.AdLoaderBuilder;
import adsinternal.AdLoaderBuilderTask;
import adsinternal.AdRequestBuilder;
import adsinternal.AdRequestData;
import adsinternal.AdapterCreator;
import adsinternal.EmptyAdLoader;
import adsinternal.EmptyAdLoaderStub;
import adsinternal.NativeAdListenerWrapper;
import ads.NativeAdLoader;
import adslog.Logger;
import app.chat.MultiTask;
import app.chat.RoomPresenter;
import app.jalrerio.view.ChatFragment;
import app.room.RoomRepository;
import data.MessageDataSource;
import rx.Completion;
import rx.ResultEmitter;
import rx.ResultSource;
import rxcompletable.CompletedCompletion;
import rxfunction.Mapper;

import java.util.Objects;

/**
 * run() reads owner as a ChatFragment and loads an ad; apply() reads owner as a RoomPresenter. The
 * download-URI subscription that R8 had merged in here as kind 0 is app.messaging.DownloadUriSubscriber.
 */
public final class AdLoaderTask implements ResultSource, Mapper {
    public final Object owner;
    public final int kind;

    @Override
    public final void run(ResultEmitter emitter) {
        switch (this.kind) {
            default: {
                // Loads a native ad for the chat screen
                androidx.fragment.app.n_2 chatFragment = (ChatFragment) this.owner;
                int initialPosition = ChatFragment.INITIAL_POSITION;
                RoomRepository.checkParameterNotNull(chatFragment, "this$0");

                androidx.fragment.app.s activity = chatFragment.G1();
                String adUnitId = chatFragment.Y0(R.string.nativeAdId);
                AdClientApi clientApi = AdClients.INSTANCE.clientApi;
                AdapterCreator adapterCreator = new AdapterCreator();
                // Throws NullPointerException before any loader is built if the shared client API
                // is null.
                Objects.requireNonNull(clientApi);
                AdLoaderBuilder builder = (AdLoaderBuilder) new AdLoaderBuilderTask(clientApi, activity, adUnitId, adapterCreator).run(activity, false);
                // The emitter reaches the ad flow only through multiTask.
                MultiTask multiTask = new MultiTask(chatFragment, emitter, 2);

                // A failed listener registration is only logged, and loading still goes ahead.
                try {
                    builder.addNativeAdListener(new NativeAdListenerWrapper(multiTask));
                } catch (RemoteException e) {
                    Logger.warn("Failed to add google native ad listener", e);
                }

                NativeAdLoader adLoader;
                // If building fails, an empty loader stands in so that loadAd below still has a
                // target.
                try {
                    adLoader = new NativeAdLoader(activity, builder.build());
                } catch (RemoteException e) {
                    Logger.error("Failed to build AdLoader.", e);
                    EmptyAdLoaderStub stub = new EmptyAdLoaderStub();
                    adLoader = new NativeAdLoader(activity, new EmptyAdLoader(stub));
                }
                AdRequestBuilder requestBuilder = new AdRequestBuilder();
                requestBuilder.testDevices.add("YOUR_TEST_DEVICE_ID");
                AdRequestData request = new AdRequestData(requestBuilder);
                // Load failures are only logged here and are never passed to the emitter.
                try {
                    adLoader.loader.loadAd(adLoader.requestConverter.toParcel(adLoader.context, request));
                } catch (RemoteException e) {
                    Logger.error("Failed to load ad.", e);
                }
                return;
            }
        }
    }

    public AdLoaderTask(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object exists) {
        RoomPresenter roomPresenter = (RoomPresenter) this.owner;
        Boolean b = (Boolean) exists;
        RoomRepository.checkParameterNotNull(roomPresenter, "this$0");
        RoomRepository.checkParameterNotNull(b, "exists");
        Completion result;
        // An existing room completes at once; otherwise the room is created.
        if (b) {
            result = CompletedCompletion.INSTANCE;
        } else {
            MessageDataSource rooms = roomPresenter.mRooms;
            String mRoomId = roomPresenter.mRoomId;
            // mRoomId must be set before this runs, otherwise throwUninitialized is called.
            if (mRoomId == null) {
                RoomRepository.throwUninitialized("mRoomId");
                throw null;
            }
            result = rooms.createRoom(mRoomId);
        }
        return result;
    }
}
