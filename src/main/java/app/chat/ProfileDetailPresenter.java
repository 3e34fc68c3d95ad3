package app.chat;

import app.messaging.UserNotLoggedInException;
import app.ui2.TextFieldControls;
import contract.ProfileDetailContract;
import lambdas.FallbackMappers;
import lambdas.Zippers;
import logging.ErrorLogger;
import reflection.ReflectionHelpers;
import repository.ChatSession;

import java.util.ArrayList;
import java.util.Objects;

public final class ProfileDetailPresenter implements ProfileDetailContract {
    /**
     * Null until loadProfile runs; methods that need it stop with a throw before then.
     */
    public String userUid;
    public final ChatSession repository;
    public final TextFieldControls view;
    public final ArrayList disposables;

    @Override
    public final void loadProfile(String userUid) {
        // Stays disabled until ProfileDataCallback receives the combined result or its error.
        view.disable();
        this.userUid = userUid;
        sj.o_2 userName = repository.getUserName(userUid);
        // Each source gets its own error mapping before zipping, so a missing name yields ""
        // instead of failing the whole profile.
        CursorBlobMapper userNameFallback = CursorBlobMapper.ERROR_MAPPER;
        Objects.requireNonNull(userName);
        gk.j_2 safeUserName = new gk.j_2<>(userName, userNameFallback);
        sj.o_2 description = repository.getDescription(userUid);
        // A missing description falls back to repository.getUid().
        ProfileErrorHandler descriptionFallback = new ProfileErrorHandler(this);
        Objects.requireNonNull(description);
        gk.j_2 safeDescription = new gk.j_2<>(description, descriptionFallback);
        sj.o_2 imageUrl = repository.getProfileImageUrl(userUid);
        FallbackMappers imageFallback = FallbackMappers.IMAGE_FALLBACK;
        Objects.requireNonNull(imageUrl);
        gk.j_2 safeImageUrl = new gk.j_2<>(imageUrl, imageFallback);
        ArrayList profileDisposables = disposables;
        // Emits once all three sources have produced a value; an error from any of them reaches
        // ProfileDataCallback.
        sj.o_2 profile = ReflectionHelpers.observeOnMaybe(sj.o_2.l(safeUserName, safeDescription, safeImageUrl, Zippers.TRIPLE));
        ProfileDataCallback callback = new ProfileDataCallback(this);
        ak.c_2 observer = new ak.c_2<>(callback);
        profile.a(observer);
        profileDisposables.add(observer);
        // Shows the actions that fit the viewer of this profile
        final class OwnerCheckCallback extends dl.j_2 implements cl.p_2 {
            @Override
            public final Object k(Object object, Object object2) {
                String currentUid = (String) object;
                Throwable error = (Throwable) object2;
                if (error == null) {
                    String profileUid = ProfileDetailPresenter.this.userUid;
                    if (profileUid == null) {
                        // Reached only if the uid was cleared before the current uid arrived; the
                        // throw ends the callback.
                        f4.c_2.J("mUserUid");
                        throw null;
                    }
                    if (!f4.c_2.t(currentUid, profileUid)) {
                        // Visitors get visitor actions and lose owner actions.
                        ProfileDetailPresenter.this.view.hideOwnerActions();
                        ProfileDetailPresenter.this.view.showVisitorActions();
                    } else {
                        // The owner keeps owner actions and loses visitor actions.
                        ProfileDetailPresenter.this.view.hideVisitorActions();
                    }
                } else if (!(error instanceof UserNotLoggedInException)) {
                    ErrorLogger.log(error);
                } else {
                    // A signed-out viewer sees neither visitor actions nor an error log.
                    ProfileDetailPresenter.this.view.hideVisitorActions();
                }
                return tk.i_2.a;
            }

            public OwnerCheckCallback() {
                super(2);
            }
        }
        ReflectionHelpers.blockingFirst(repository.getCurrentUid(), new OwnerCheckCallback());
    }

    public ProfileDetailPresenter(ChatSession chatSession, TextFieldControls profileDetailView) {
        f4.c_2.x(profileDetailView, "profileDetailView");
        this.repository = chatSession;
        this.view = profileDetailView;
        this.disposables = new ArrayList<>();
    }

    @Override
    public final void updateDescription(String description) {
        f4.c_2.x(description, "description");
        ChatSession chatSession = repository;
        String uid = this.userUid;
        if (uid == null) {
            // Editing before loadProfile has set a uid stops here by throwing.
            f4.c_2.J("mUserUid");
            throw null;
        }
        ReflectionHelpers.observeOnCompletable(chatSession.updateDescription(description, uid)).a(new sj.c_2() {
            @Override
            public final void a() {
                ProfileDetailPresenter.this.view.onDescriptionSaved();
            }

            @Override
            public final void b(Throwable e) {
                f4.c_2.x(e, "e");
                // Only a signed-out user is asked to log in; every other failure resets the view.
                if (e instanceof UserNotLoggedInException) {
                    ProfileDetailPresenter.this.view.showLoginRequired();
                } else {
                    ProfileDetailPresenter.this.view.reset();
                }
            }

            @Override
            public final void d(uj.b_2 disposable) {
                f4.c_2.x(disposable, "d");
                ProfileDetailPresenter.this.disposables.add(disposable);
            }
        });
    }

    @Override
    public final void showUid() {
        TextFieldControls textFieldControls = view;
        String uid = this.userUid;
        if (uid == null) {
            f4.c_2.J("mUserUid");
            throw null;
        }
        textFieldControls.setText(uid);
    }

    @Override
    public final void onMessageClick() {
        final class LoginRequiredCallback extends dl.j_2 implements cl.p_2 {
            @Override
            public final Object k(Object object, Object object2) {
                String currentUid = (String) object;
                Throwable error = (Throwable) object2;
                // Tested first, so a signed-out user is prompted instead of the error being
                // logged.
                if (error instanceof UserNotLoggedInException) {
                    ProfileDetailPresenter.this.view.showLoginRequired();
                } else if (error == null) {
                    ProfileDetailPresenter.this.view.openConversation();
                } else {
                    ErrorLogger.log(error);
                }
                return tk.i_2.a;
            }

            public LoginRequiredCallback() {
                super(2);
            }
        }
        ReflectionHelpers.blockingFirst(repository.getCurrentUid(), new LoginRequiredCallback());
    }
}
