package app.support;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.NoSuchElementException;

import exception.NotSignedInException;
import model.Option;
import presenter.ChatsPresenter;
import app.chat.SettingsPresenter;

/**
 * apply fetches a user through ChatsPresenter (the mini image URL lookup that R8 had merged in
 * here as kind 0 is PhotoUrlLoader). m ignores kind and always treats data as a SettingsPresenter.
 */
public final class UserImageLoader implements wj.f_2, wj.b_2 {
    public final int kind;
    public final Object data;

    public UserImageLoader(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override  // wj.b_2
    public final void m(Object arg11, Object arg12) {
        SettingsPresenter presenter = (SettingsPresenter)this.data;
        SettingsPresenter.Settings dto = (SettingsPresenter.Settings)arg11;
        Throwable throwable = (Throwable)arg12;
        // Loading is hidden first on every outcome, success or failure.
        presenter.settingsView.hideLoading();
        if(throwable == null) {
            presenter.settingsView.showEmail(dto.email);
            presenter.settingsView.showImage(dto.image);
            presenter.settingsView.showName(dto.name);
            // An option whose id matches selectedId must exist. With no match,
            // NoSuchElementException is thrown from inside this callback.
            Iterator iterator = ((ArrayList)presenter.getOptions()).iterator();
            Option option;
            do {
                if(!iterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }

                option = (Option)iterator.next();
            } while(!f4.c_2.t(option.id, dto.selectedId));

            presenter.settingsView.selectOption(option);
        }
        else if(throwable instanceof NotSignedInException) {
            presenter.settingsView.showSignedOut();
        }
        else {
            presenter.settingsView.showError();
        }
    }

    @Override  // wj.f_2
    public final Object apply(Object arg4) {
        switch(this.kind) {
            default: {
                ChatsPresenter presenter = (ChatsPresenter)this.data;
                String uid = (String)arg4;
                return presenter.chatRepository.getUser(uid);
            }
        }
    }
}
