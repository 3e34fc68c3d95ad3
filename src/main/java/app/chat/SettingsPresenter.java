/*
 * Drives the settings screen. It loads and edits the user's name, description, picture, country
 * and chat wallpaper through the user and config repositories, and reports each outcome to
 * SettingsView. Each request builds an Rx chain and stores its subscription in disposables, and
 * onDestroy disposes them together. Most results arrive in small Function2 handlers that take
 * (result, error) and treat a null error as success. loadProfile fills items and selectedId, which
 * getItemCount, bindItem and onItemSelected then read, so the wallpaper list stays empty until
 * that load has succeeded.
 */
package app.chat;

import android.net.Uri;

import app.contract.SettingsContract;
import domain.UserRepository;
import repository.FileUploader;
import repository.ConfigDataSource;
import app.logging.ErrorLogger;
import app.support.AuthListenerRegistrar;
import app.support.CursorStepMapper;
import app.support.ErrorMapper;
import app.support.UserImageLoader;
import app.support.ViewCountMapper;
import app.messaging.DataNotFoundException;
import app.messaging.UsernameExistsException;
import app.messaging.UsernameMissingException;
import app.ui2.WallpaperItemView;
import app.ui2.SettingsView;

import model.ChatWallpaper;
import model.Country;
import model.RemoteSettings;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.BiConsumerSingleObserver;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.EmptyCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableConcatIterable;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.internal.operators.single.SingleResumeNext;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import reflection.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class SettingsPresenter implements SettingsContract {
  /**
   * Set by each loadProfile call; when true, a successful name change also finishes the screen
   * with a result.
   */
  public boolean createName;
  public final UserRepository profileRepository;
  public final ConfigDataSource settingsRepository;
  public final FileUploader mediaRepository;
  /**
   * Subscriptions from the requests below, kept so that onDestroy can hand the whole list to
   * disposeAll.
   */
  public final ArrayList disposables;
  public final SettingsView settingsView;

  /**
   * Id of the wallpaper shown as chosen. It comes from the wallpaper load, where a failed key
   * lookup gives "default".
   */
  public String selectedId;

  /**
   * Wallpapers in adapter order; the positions passed to bindItem and onItemSelected index into
   * this list.
   */
  public final ArrayList<ChatWallpaper> items;

  @Override
  public final void loadPrivacyPolicy() {
    // This is the same legal links request as loadTerms; only the handler reads a different field.
    Single single = settingsRepository.getLegalLinks();
    SettingsPresenter.PrivacyHandler privacyHandler = new SettingsPresenter.PrivacyHandler();
    this.disposables.add(ReflectionHelpers.subscribeWithCallback(single, privacyHandler));
  }

  @Override
  public final void loadUserName() {
    // UserNameHandler hides the progress again on every outcome.
    settingsView.showProgress();

    // On failure the chain resumes with ErrorMapper.MISSING_NAME_ERROR. UserNameHandler then fills
    // the field, blanks it for UsernameMissingException, or logs the error.
    Single single = this.profileRepository.getUserName("me").onErrorResumeNext(ErrorMapper.MISSING_NAME_ERROR);
    this.disposables.add(ReflectionHelpers.subscribeWithCallback(single, new UserNameHandler()));
  }

  @Override
  public final void loadTerms() {
    Single single = settingsRepository.getLegalLinks();
    this.disposables.add(ReflectionHelpers.subscribeWithCallback(single, new TermsHandler()));
  }

  @Override
  public final void loadDescription() {
    // DescriptionHandler hides the progress again, whatever the outcome.
    settingsView.showProgress();

    Single single = this.profileRepository.getDescription("me");
    this.disposables.add(ReflectionHelpers.subscribeWithCallback(single, new DescriptionHandler()));
  }

  @Override
  public final void pickProfileImage() {
    settingsView.openImagePicker();
  }

  @Override
  public final void changeUserName(String newUserName) {
    // Blank means empty or whitespace only, so "   " is rejected before any trimming or length
    // check.
    if (StringsKt.isBlank(newUserName)) {
      settingsView.showEmptyNameError();
    } else {
      // The limit applies to the trimmed name. "  bob  " is sent as "bob", and a name that is 31
      // characters long after trimming goes to showNameTooLongError with no repository call.
      final String name = StringsKt.trim((CharSequence) newUserName).toString();
      if (name.length() > 30) {
        settingsView.showNameTooLongError();
      } else {
        this.settingsView.showProgress();
        // The disposable arrives through onSubscribe and is added to disposables, so onDestroy can
        // cancel an update that is still pending.
        ReflectionHelpers.observeOnCompletable(profileRepository.updateUserName(name)).subscribe(new CompletableObserver() {
          @Override
          public final void onSubscribe(Disposable d) {
            SettingsPresenter.this.disposables.add(d);
          }

          @Override
          public final void onError(Throwable e) {
            settingsView.hideProgress();
            // A taken name goes to showDuplicatedNameError and is not logged. Every other failure
            // is only logged.
            if (e instanceof UsernameExistsException) {
              settingsView.showDuplicatedNameError();
            } else {
              ErrorLogger.log(e);
            }
          }

          @Override
          public final void onComplete() {
            settingsView.hideProgress();
            // showUserName receives the processed name that was sent. finishWithResult runs only
            // while loadProfile last set createName to true.
            settingsView.showUserName(name);
            if (createName) {
              settingsView.finishWithResult();
            }
          }
        });
      }
    }
  }

  @Override
  public final void changeDescription(String userDescription) {
    // A blank description reuses the view's empty name error.
    if (StringsKt.isBlank(userDescription)) {
      settingsView.showEmptyNameError();
    } else {
      // Surrounding whitespace is removed before the length check and before saving.
      final String description = StringsKt.trim((CharSequence) userDescription).toString();
      // The limit is 300 characters. A description of 301 goes to showDescriptionTooLongError with
      // no repository call.
      if (description.length() > 300) {
        settingsView.showDescriptionTooLongError();
      } else {
        this.settingsView.showProgress();
        // On failure this path both shows showDescriptionUpdateError and logs the error.
        ReflectionHelpers.observeOnCompletable(profileRepository.setDescription(description)).subscribe(new CompletableObserver() {
          @Override
          public final void onSubscribe(Disposable d) {
            SettingsPresenter.this.disposables.add(d);
          }

          @Override
          public final void onError(Throwable e) {
            settingsView.hideProgress();
            settingsView.showDescriptionUpdateError();
            ErrorLogger.log(e);
          }

          @Override
          public final void onComplete() {
            settingsView.hideProgress();
            // The view gets the trimmed text that was stored, not the raw input.
            settingsView.showDescription(description);
          }
        });
      }
    }
  }

  @Override
  public final void loadProfile(boolean createName) {

    // createName is set before any load starts, so the name callback in changeUserName sees the
    // new value.
    this.createName = createName;
    if (createName) {
      // In create mode the name field is cleared straight away, before any of the loads below
      // start.
      settingsView.editUserName("");
    }
    Single downloadName = this.profileRepository.getUserName("me");
    ViewCountMapper downloadNameFun = ViewCountMapper.defaultMapper;
    // A failed name lookup is handed to ViewCountMapper.defaultMapper, which picks the Single to
    // continue with.
    SingleResumeNext downloadNameSingle = new SingleResumeNext<>(downloadName, downloadNameFun);

    Single downloadDescription = this.profileRepository.getDescription("me");
    CursorStepMapper downloadDescriptionFun = CursorStepMapper.errorToEmpty;
    // A failed description lookup is handed to CursorStepMapper.errorToEmpty in the same way.
    SingleResumeNext downloadDescriptionSingle = new SingleResumeNext<>(downloadDescription, downloadDescriptionFun);


    Single downloadImage = this.profileRepository.getUserPhotoUrl("me");
    // Without a picture of their own the user is shown the default one.
    SingleResumeNext downloadImageSingle = new SingleResumeNext<>(downloadImage, error -> profileRepository.getDefaultMiniImageUrl());

    // The country code has no fallback, so its failure fails the whole zip and reaches
    // UserImageLoader as an error.
    Single<String> countryCode = this.settingsRepository.getCountryCode();
    // Name, description, image url and country code go into one call, and UserImageLoader receives
    // its result.
    Single profileSingle = ReflectionHelpers.observeOnSingle(Single.zip(downloadNameSingle, downloadDescriptionSingle, downloadImageSingle, countryCode, StartDto::new));

    // UserImageLoader gets this presenter and 2. BiConsumerSingleObserver passes it either the
    // StartDto or the error, and adding the observer to disposables lets onDestroy cancel it.
    UserImageLoader profileHandler = new UserImageLoader(this, 2);
    BiConsumerSingleObserver subscribe = new BiConsumerSingleObserver<>(profileHandler);
    profileSingle.subscribe(subscribe);
    this.disposables.add(subscribe);

    Single uid = this.profileRepository.getCurrentUid();
    // The wallpaper key is read for the current uid, so a failure in either step ends up as
    // "default" below.
    Single currentWallpaperSingle = new SingleFlatMap<String, String>(uid, selfUid -> settingsRepository.getWallpaperKey(selfUid));

    Single defaultWallpaper = Single.just("default");

    currentWallpaperSingle = currentWallpaperSingle.onErrorResumeNext(defaultWallpaper);

    Single wallpapers = settingsRepository.getWallpapers();

    // WallpapersHandler reads the current id from first and the list from second, in the order
    // they are passed here.
    Single wallpaperSingle = Single.zip(currentWallpaperSingle, wallpapers, AuthListenerRegistrar.first);

    WallpapersHandler wallpapersHandler = new WallpapersHandler();

    // Wallpaper loading runs independently of the profile zip above, so either can finish first.
    this.disposables.add(ReflectionHelpers.subscribeWithCallback(wallpaperSingle, wallpapersHandler));

  }

  @Override
  public final void showCountryDialog() {
    // The saved code is fetched on every call. CountryHandler then passes it, together with a
    // freshly built country list, to the view.
    Single<String> countryCode = this.settingsRepository.getCountryCode();
    CountryHandler countryHandler = new CountryHandler();
    this.disposables.add(ReflectionHelpers.subscribeWithCallback(countryCode, countryHandler));
  }

  @Override
  public final void uploadImage(Uri uri) {
    Single<byte[]> small = mediaRepository.compressImage(uri, 256);
    Single<byte[]> large = mediaRepository.compressImage(uri, 1024);
    // The same uri is compressed at 256 and at 1024, and both results are paired before they are
    // uploaded as the mini and the full picture.
    Single<Pair<byte[], byte[]>> pair = Single.zip(small, large, Pair::new);

    // The mini image must upload before the full one starts. An error in either compression or in
    // either upload ends the chain there.
    SingleFlatMapCompletable upload = new SingleFlatMapCompletable<Pair<byte[], byte[]>>(pair,
        images -> profileRepository.uploadMiniImage(images.getFirst()).andThen(profileRepository.uploadFullImage(images.getSecond())));

    // Nothing runs until the subscription at the end of this method.
    this.settingsView.showProgress();

    // The upload step and the clearing of the mini and full image caches run in this order.
    List list = CollectionsKt.listOf(new Completable[]{upload, profileRepository.clearMiniImageCache(), profileRepository.clearFullImageCache()});
    // CompletableConcatIterable subscribes each Completable after the previous one completes and
    // stops at the first error, so a failed upload leaves both caches uncleared.
    Completable uploadAndClear = new CompletableConcatIterable(list);

    Single photoUrl = profileRepository.getUserPhotoUrl("me");

    // The url is read only after the uploads and both cache clears have completed.
    Single uploadedPhotoUrl = uploadAndClear.andThen(photoUrl);

    // UploadHandler receives the result of getUserPhotoUrl("me") or the error.
    UploadHandler handler = new UploadHandler();

    this.disposables.add(ReflectionHelpers.subscribeWithCallback(uploadedPhotoUrl, handler));
  }

  @Override
  public final void selectCountry(String countryCode) {
    // The save runs with an EmptyCompletableObserver and its subscription is not kept. The view is
    // updated without waiting for it.
    ReflectionHelpers.observeOnCompletable(settingsRepository.setCountryCode(countryCode)).subscribe(new EmptyCompletableObserver());
    // The country list is rebuilt on each call. A code missing from Locale.getISOCountries() is
    // still saved, but the method then throws NoSuchElementException and the view is not updated.
    for (Country country : getCountries()) {
      if (Objects.equals(country.countryCode, countryCode)) {
        settingsView.showCountry(country);
        return;
      }
    }
    throw new NoSuchElementException("Collection contains no element matching the predicate.");
  }

  @Override
  public final void onItemSelected(int position) {
    // A position outside items makes get throw IndexOutOfBoundsException before anything is saved.
    final ChatWallpaper item = this.items.get(position);

    // index of the currently selected wallpaper, -1 when none matches
    int listIndex = 0;
    // The search is linear. For ids [a, b, c] and selectedId "b" it gives 1; for "x" the iterator
    // runs out and it gives -1.
    Iterator i = this.items.iterator();
    while (true) {
      if (!i.hasNext()) {
        listIndex = -1;
        break;
      }
      if (Objects.equals(((ChatWallpaper) i.next()).id, selectedId)) {
        break;
      }
      listIndex++;
    }

    int selectedIndex = listIndex;
    Single uid = profileRepository.getCurrentUid();
    CursorStepMapper uidFallback = CursorStepMapper.errorToEmpty;
    // A failed uid lookup is handed to CursorStepMapper.errorToEmpty, which picks the Single to
    // continue with.
    SingleResumeNext uidOrEmpty = new SingleResumeNext<>(uid, uidFallback);
    // WallpaperScanner maps the uid to the Completable that is run for the picked item.
    WallpaperScanner wallpaperSaver = new WallpaperScanner(this, item);

    Completable save = ReflectionHelpers.observeOnCompletable(new SingleFlatMapCompletable<>(uidOrEmpty, wallpaperSaver));
    // WallpaperUpdater receives the item, the previously selected index (-1 when none matched) and
    // the new position.
    WallpaperUpdater handler = new WallpaperUpdater(this, item, selectedIndex, position);

    // The handler runs when the save completes. Adding the observer to disposables lets onDestroy
    // cancel it.
    CallbackCompletableObserver subscribe = new CallbackCompletableObserver(handler);
    save.subscribe(subscribe);
    this.disposables.add(subscribe);
  }

  @Override
  public final int getItemCount() {
    return this.items.size();
  }

  @Override
  public final void bindItem(WallpaperItemView view, int position) {
    ChatWallpaper item = (ChatWallpaper) this.items.get(position);
    // A row is marked selected exactly when its id equals selectedId.
    view.showSelected(Objects.equals(item.id, this.selectedId));
    view.setImage(item.url);
  }

  @Override
  public final void onDestroy() {
    ReflectionHelpers.disposeAll(this.disposables);
  }

  public final List<Country> getCountries() {
    // Each ISO code becomes a Country whose name comes from getDisplayCountry() for the default
    // display locale; under an English display locale, "DE" gives "Germany".
    String language = Locale.getDefault().getLanguage();
    List<Country> list = new ArrayList<>();

    for (String countryCode : Locale.getISOCountries()) {
      String displayCountry = new Locale(language, countryCode).getDisplayCountry();
      if (displayCountry != null) {
        list.add(new Country(displayCountry, countryCode));
      }
    }

    return list;
  }

  public SettingsPresenter(UserRepository profileRepository,
                           ConfigDataSource settingsRepository,
                           FileUploader mediaRepository, SettingsView settingsView) {
    this.profileRepository = profileRepository;
    this.settingsRepository = settingsRepository;
    this.mediaRepository = mediaRepository;
    this.settingsView = settingsView;
    this.disposables = new ArrayList<>();
    this.items = new ArrayList<>();
  }

  /**
   * Holds the four values zipped in loadProfile, in the order the zip passes them to the
   * constructor.
   */
  public static final class StartDto {
    public final String name;
    public final String description;
    public final String image;
    public final String countryCode;

    @Override
    public String toString() {
      return "StartDTO(name=" + this.name + ", description=" + this.description + ", image=" + this.image + ", countryCode=" + this.countryCode + ")";
    }

    @Override
    public int hashCode() {
      // Folds the four hashes as ((name*31 + description)*31 + image)*31 + countryCode; with
      // hashes 1, 2, 3 and 4 this gives 31810.
      int result = this.name.hashCode() * 31;
      result = (result + this.description.hashCode()) * 31;
      result = (result + this.image.hashCode()) * 31;
      return this.countryCode.hashCode() + result;
    }

    @Override
    public boolean equals(Object other) {
      // The same instance is equal at once; any other object must be a StartDto that matches on
      // all four fields.
      if (this != other) {
        if (other instanceof StartDto) {
          StartDto dto = (StartDto) other;
          if (Objects.equals(this.name, dto.name) && Objects.equals(this.description, dto.description) && Objects.equals(this.image, dto.image) && Objects.equals(this.countryCode, dto.countryCode)) {
            return true;
          }

          return false;
        }

        return false;
      } else {
        return true;
      }
    }

    public StartDto(String name, String description, String image, String
        countryCode) {
      this.name = name;
      this.description = description;
      this.image = image;
      this.countryCode = countryCode;
    }
  }

  /**
   * hideProgress() runs first on both outcomes. After that, the url goes to showUserImage, or
   * showImageUpdateError runs and the error is logged.
   */
  private final class UploadHandler extends Lambda implements Function2 {
    @Override
    public final Object invoke(Object result, Object throwable) {
      String data = (String) result;
      Throwable error = (Throwable) throwable;
      settingsView.hideProgress();
      if (error == null) {
        settingsView.showUserImage(data);
      } else {
        settingsView.showImageUpdateError();
        ErrorLogger.log(error);
      }

      return Unit.INSTANCE;
    }

    public UploadHandler() {
      super(2);
    }
  }

  /**
   * A missing name leaves the field empty instead of being logged; any other error is only logged
   * and leaves the field as it was.
   */
  private final class UserNameHandler extends Lambda implements Function2 {
    @Override
    public final Object invoke(Object result, Object throwable) {
      String data = (String) result;
      Throwable error = (Throwable) throwable;
      if (error == null) {
        settingsView.editUserName(data);
      } else if (error instanceof UsernameMissingException) {
        settingsView.editUserName("");
      } else {
        ErrorLogger.log(error);
      }

      // hideProgress() runs on every outcome, including logged errors.
      settingsView.hideProgress();
      return Unit.INSTANCE;
    }

    public UserNameHandler() {
      super(2);
    }
  }

  private final class TermsHandler extends Lambda implements Function2 {
    @Override
    public final Object invoke(Object result, Object throwable) {
      RemoteSettings data = (RemoteSettings) result;
      Throwable error = (Throwable) throwable;
      if (error == null) {
        // A null settings object passes null through to openUrl.
        String terms = data != null ? data.termsAndConditions : null;
        settingsView.openUrl(terms);
      } else {
        ErrorLogger.log(error);
      }

      return Unit.INSTANCE;
    }

    public TermsHandler() {
      super(2);
    }
  }

  /**
   * The choice depends on the code, not the error: a non-null code opens the selection with the
   * current country list, and otherwise the error is logged.
   */
  private final class CountryHandler extends Lambda implements Function2 {
    @Override
    public final Object invoke(Object result, Object throwable) {
      String data = (String) result;
      Throwable error = (Throwable) throwable;
      if (data != null) {
        settingsView.selectCountry(data, getCountries());
      } else {
        ErrorLogger.log(error);
      }

      return Unit.INSTANCE;
    }

    public CountryHandler() {
      super(2);
    }
  }

  /**
   * On success the loaded list is appended to items and selectedId is set, and setUpWallpapers
   * runs only after both.
   */
  private final class WallpapersHandler extends Lambda implements Function2 {
    @Override
    public final Object invoke(Object result, Object throwable) {

      Pair data = (Pair) result;
      Throwable error = (Throwable) throwable;
      if (error == null) {
        List loaded = (List) data.getSecond();
        items.addAll(loaded);
        selectedId = (String) data.getFirst();
        settingsView.setUpWallpapers();
      } else {
        ErrorLogger.log(error);
      }

      return Unit.INSTANCE;
    }

    public WallpapersHandler() {
      super(2);
    }
  }

  /**
   * DataNotFoundException leaves an empty description, while any other error is only logged.
   */
  private final class DescriptionHandler extends Lambda implements Function2 {
    @Override
    public final Object invoke(Object result, Object throwable) {
      String data = (String) result;
      Throwable error = (Throwable) throwable;
      if (error == null) {
        settingsView.editDescription(data);
      } else if (error instanceof DataNotFoundException) {
        settingsView.editDescription("");
      } else {
        ErrorLogger.log(error);
      }

      settingsView.hideProgress();
      return Unit.INSTANCE;
    }

    public DescriptionHandler() {
      super(2);
    }
  }

  /**
   * On error the failure is only logged, and the view gets no message.
   */
  private final class PrivacyHandler extends Lambda implements Function2 {
    @Override
    public final Object invoke(Object result, Object throwable) {
      RemoteSettings data = (RemoteSettings) result;
      Throwable error = (Throwable) throwable;
      if (error == null) {
        // A null settings object passes null through to openUrl.
        String policy = data != null ? data.privacyPolicy : null;
        settingsView.openUrl(policy);
      } else {
        ErrorLogger.log(error);
      }

      return Unit.INSTANCE;
    }

    public PrivacyHandler() {
      super(2);
    }
  }
}
