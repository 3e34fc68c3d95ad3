/*
 * Loads a user's profile into the view and answers its actions. loadProfile records the uid, shows
 * progress and zips name, description and picture lookups, each with its own error fallback, into
 * one result for ProfileDataCallback. It separately compares the current uid with the profile's to
 * choose owner or visitor actions. updateDescription, showUid and refresh depend on loadProfile
 * having run first. Every subscription goes into a shared disposables list.
 */
package app.chat;

import app.logging.ErrorLogger;
import app.messaging.UserNotLoggedInException;
import app.support.CursorStepMapper;
import app.support.ViewCountMapper;
import app.ui2.ProfileDetailView;
import contract.ProfileDetailContract;
import domain.UserRepository;
import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.BiConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleResumeNext;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import reflection.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Objects;

public final class ProfileDetailPresenter implements ProfileDetailContract {
    /**
     * Null until loadProfile runs; before then showUid and updateDescription throw
     * UninitializedPropertyAccessException, and refresh passes null on to loadProfile.
     */
    public String userUid;
    public final UserRepository repository;
    public final ProfileDetailView view;
    /**
     * Holds the profile observer and the description-update disposables.
     */
    public final ArrayList disposables;

    @Override
    public final void loadProfile(String userUid) {
        // ProfileDataCallback.accept hides this progress on success and on failure.
        view.showProgress();
        // Stored before any subscription, so OwnerCheckCallback compares the current uid against
        // this profile.
        this.userUid = userUid;
        Single<String> userName = repository.getUserName(userUid);
        ViewCountMapper userNameFallback = ViewCountMapper.defaultMapper;
        Objects.requireNonNull(userName);
        SingleResumeNext<String> safeUserName = new SingleResumeNext<String>(userName, userNameFallback);
        Single<String> description = repository.getDescription(userUid);
        // A missing description falls back to repository.getCurrentUid().
        ProfileErrorHandler descriptionFallback = new ProfileErrorHandler(this);
        Objects.requireNonNull(description);
        SingleResumeNext<String> safeDescription = new SingleResumeNext<String>(description, descriptionFallback);
        Single<String> imageUrl = repository.getUserPhotoUrl(userUid);
        // A missing picture reads as "".
        CursorStepMapper imageFallback = CursorStepMapper.errorToEmpty;
        Objects.requireNonNull(imageUrl);
        SingleResumeNext<String> safeImageUrl = new SingleResumeNext<String>(imageUrl, imageFallback);
        // zip emits once all three have values, as Triple(name, description, picture URL); only
        // errors the fallbacks pass on reach the callback as a failure.
        Single profile = ReflectionHelpers.observeOnSingle(Single.zip(safeUserName, safeDescription, safeImageUrl, Triple::new));
        ProfileDataCallback callback = new ProfileDataCallback(this);
        BiConsumerSingleObserver observer = new BiConsumerSingleObserver<>(callback);
        profile.subscribe(observer);
        // Kept with the other disposables so the load can be disposed.
        disposables.add(observer);
        // Shows the actions that fit the viewer of this profile
        final class OwnerCheckCallback extends Lambda implements Function2 {
            @Override
            public final Object invoke(Object object, Object object2) {
                String currentUid = (String) object;
                Throwable error = (Throwable) object2;
                if (error == null) {
                    String profileUid = ProfileDetailPresenter.this.userUid;
                    if (profileUid == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mUserUid");
                        throw null;
                    }
                    // A different uid hides owner actions and shows visitor ones; the same uid
                    // only hides visitor actions.
                    if (!Intrinsics.areEqual(currentUid, profileUid)) {
                        ProfileDetailPresenter.this.view.hideOwnerActions();
                        ProfileDetailPresenter.this.view.showVisitorActions();
                    } else {
                        ProfileDetailPresenter.this.view.hideVisitorActions();
                    }
                } else if (!(error instanceof UserNotLoggedInException)) {
                    ErrorLogger.log(error);
                } else {
                    ProfileDetailPresenter.this.view.hideVisitorActions();
                }
                return Unit.INSTANCE;
            }

            public OwnerCheckCallback() {
                super(2);
            }
        }
        ReflectionHelpers.subscribeWithCallback(repository.getCurrentUid(), new OwnerCheckCallback());
    }

    public ProfileDetailPresenter(UserRepository repository, ProfileDetailView profileDetailView) {
        Intrinsics.checkNotNullParameter(profileDetailView, "profileDetailView");
        this.repository = repository;
        this.view = profileDetailView;
        this.disposables = new ArrayList<>();
    }

    @Override
    public final void refresh() {
        // Repeats the whole load for the stored uid, including progress and the owner check.
        loadProfile(userUid);
    }

    @Override
    public final void updateDescription(String description) {
        Intrinsics.checkNotNullParameter(description, "description");
        String uid = this.userUid;
        // The uid is only checked here, not passed to setDescription, but the call still requires
        // loadProfile to have run.
        if (uid == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUserUid");
            throw null;
        }
        ReflectionHelpers.observeOnCompletable(repository.setDescription(description)).subscribe(new CompletableObserver() {
            @Override
            public final void onComplete() {
                ProfileDetailPresenter.this.view.onDescriptionSaved();
            }

            @Override
            public final void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // Not being logged in prompts for login; any other failure shows the load error.
                if (e instanceof UserNotLoggedInException) {
                    ProfileDetailPresenter.this.view.showLoginRequired();
                } else {
                    ProfileDetailPresenter.this.view.showLoadError();
                }
            }

            @Override
            public final void onSubscribe(Disposable disposable) {
                Intrinsics.checkNotNullParameter(disposable, "d");
                // Shares the list with the profile load observer.
                ProfileDetailPresenter.this.disposables.add(disposable);
            }
        });
    }

    @Override
    public final void showUid() {
        String uid = this.userUid;
        if (uid == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUserUid");
            throw null;
        }
        view.showUid(uid);
    }

    @Override
    public final void onMessageClick() {
        final class LoginRequiredCallback extends Lambda implements Function2 {
            @Override
            public final Object invoke(Object object, Object object2) {
                String currentUid = (String) object;
                Throwable error = (Throwable) object2;
                // The login check comes first: not logged in prompts for login, success opens the
                // conversation, and any other error is only logged.
                if (error instanceof UserNotLoggedInException) {
                    ProfileDetailPresenter.this.view.showLoginRequired();
                } else if (error == null) {
                    ProfileDetailPresenter.this.view.openConversation();
                } else {
                    ErrorLogger.log(error);
                }
                return Unit.INSTANCE;
            }

            public LoginRequiredCallback() {
                super(2);
            }
        }
        ReflectionHelpers.subscribeWithCallback(repository.getCurrentUid(), new LoginRequiredCallback());
    }
}
