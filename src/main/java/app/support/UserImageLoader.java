/*
 * Callback whose data field holds a presenter, used in two roles. As a BiConsumer it takes a
 * settings start result or an error and updates the settings view. On success the view shows the
 * user's description, image, name and matching country; on failure it shows a signed-out or
 * loading-error state. As a Function it maps a uid to that user's chat stream from the chat
 * repository.
 */
package app.support;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import app.chat.PrivateChatsPresenter;
import app.messaging.UserNotLoggedInException;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import model.Country;
import app.chat.SettingsPresenter;

/**
 * apply fetches a user's chats through PrivateChatsPresenter. accept ignores kind and always treats
 * data as a SettingsPresenter.
 */
public final class UserImageLoader implements Function, BiConsumer {
    public final int kind;
    public final Object data;

    public UserImageLoader(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override  // BiConsumer
    public final void accept(Object start, Object error) {
        SettingsPresenter presenter = (SettingsPresenter)this.data;
        SettingsPresenter.StartDto dto = (SettingsPresenter.StartDto)start;
        Throwable throwable = (Throwable)error;
        // Progress is hidden first, so it goes away on success and on both error paths.
        presenter.settingsView.hideProgress();
        if(throwable == null) {
            presenter.settingsView.showDescription(dto.description);
            presenter.settingsView.showUserImage(dto.image);
            presenter.settingsView.showUserName(dto.name);
            // A country whose code matches countryCode must exist. With no match,
            // NoSuchElementException is thrown from inside this callback.
            Iterator iterator = ((ArrayList)presenter.getCountries()).iterator();
            Country option;
            do {
                if(!iterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }

                option = (Country)iterator.next();
            } while(!Intrinsics.areEqual(option.countryCode, dto.countryCode));

            presenter.settingsView.showCountry(option);
        }
        else if(throwable instanceof UserNotLoggedInException) {
            presenter.settingsView.showSignedOut();
        }
        else {
            presenter.settingsView.showLoadingError();
        }
    }

    @Override  // Function
    public final Object apply(Object uid) {
        PrivateChatsPresenter presenter = (PrivateChatsPresenter)this.data;
        // The uid is passed straight to observeChats; no signed-in check happens here.
        return presenter.chatRepository.observeChats((String)uid);
    }
}
