package app.chat;

import ae.n8_2;

import android.net.Uri;

import app.contract.SettingsContract;
import app.data.ChatSession;
import app.data.FileUploader;
import app.data.ObjectDataSource;
import app.functions.UploadPairFactory;
import app.functions.WallpaperIdResolver;
import app.logging.ErrorLogger;
import app.support.AuthListenerRegistrar;
import app.support.CursorStepMapper;
import app.mapper.ProfileHandler;
import app.support.ViewCountMapper;
import app.messaging.DataNotFoundException;
import app.messaging.UsernameExistsException;
import app.messaging.UsernameMissingException;
import app.profile.ImageUrlMapper;
import app.ui2.SettingsListener;
import app.ui2.UserListView;

import model.ChatWallpaper;
import model.Country;
import model.RemoteSettings;

import reflection.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * Presenter for the settings screen. Subscriptions it starts go into disposables so onDestroy can
 * release them together, and items with selectedId hold the wallpaper list and the wallpaper in
 * use.
 */
public final class SettingsPresenter implements SettingsContract {
  public boolean isActive;
  public final ChatSession profileRepository;
  public final ObjectDataSource settingsRepository;
  public final FileUploader mediaRepository;
  public final ArrayList disposables;
  public final UserListView settingsView;

  /**
   * Id of the wallpaper in use. bindItem and onItemSelected compare it against item ids.
   */
  public String selectedId;

  /**
   * Only WallpapersHandler fills this list, and it appends. Nothing in this class clears it.
   * Positions from the view index into it.
   */
  public final ArrayList<ChatWallpaper> items;

  @Override
  public final void loadPrivacyPolicy() {
    sj.o_2 single = settingsRepository.getRemoteSettings();
    SettingsPresenter.PrivacyHandler privacyHandler = new SettingsPresenter.PrivacyHandler();
    ReflectionHelpers.blockingFirst(single, privacyHandler);
  }

  @Override
  public final void loadUserName() {
    UserListView view;
    view = settingsView;
    view.dispose();

    sj.o_2 single = this.profileRepository.getName("me");
    ReflectionHelpers.blockingFirst(single, new UserNameHandler());
  }

  @Override
  public final void loadTerms() {
    sj.o_2 single = settingsRepository.getRemoteSettings();
    ReflectionHelpers.blockingFirst(single, new TermsHandler());
  }

  @Override
  public final void loadSortOrder() {
    UserListView view;
    view = settingsView;
    view.dispose();

    sj.o_2 single = this.profileRepository.getDescription("me");
    ReflectionHelpers.blockingFirst(single, new SortOrderHandler());
  }

  @Override
  public final void refresh() {
    settingsView.loadUsers();
  }

  @Override
  public final void changeUserName(String newUserName) {
    UserListView view;
    if (kl.j_2.F(newUserName)) {
      view = settingsView;
      view.sortUsers();
    } else {
      final String name = kl.n_2.g0(newUserName).toString();
      // Names longer than 30 characters are refused before any repository call. A name of exactly
      // 30 is accepted.
      if (name.length() > 30) {
        view = settingsView;
        view.reload();
      } else {
        this.settingsView.dispose();
        ReflectionHelpers.observeOnCompletable(profileRepository.setName(name)).a(new sj.c_2() {
          @Override
          public final void d(uj.b_2 d) {
            SettingsPresenter.this.disposables.add(d);
          }

          @Override
          public final void b(Throwable e) {
            settingsView.stop();
            // A taken name goes to hideUsers and is not logged. Every other failure is only
            // logged.
            if (e instanceof UsernameExistsException) {
              settingsView.hideUsers();
            } else {
              ErrorLogger.log(e);
            }
          }

          @Override
          public final void a() {
            settingsView.stop();
            // setFilter receives the processed name that was sent. clearUsers runs only while
            // setActive last set isActive to true.
            settingsView.setFilter(name);
            if (isActive) {
              settingsView.clearUsers();
            }
          }
        });
      }
    }
  }

  @Override
  public final void changeDescription(String userDescription) {
    UserListView view;
    if (kl.j_2.F(userDescription)) {
      view = this.settingsView;
      view.sortUsers();
    } else {
      final String description = kl.n_2.g0(userDescription).toString();
      // The limit is 300 characters. A description of 301 goes to showEmpty with no repository
      // call.
      if (description.length() > 300) {
        view = this.settingsView;
        view.showEmpty();
      } else {
        this.settingsView.dispose();
        ReflectionHelpers.observeOnCompletable(profileRepository.setDescription(description)).a(new sj.c_2() {
          @Override
          public final void d(uj.b_2 d) {
            SettingsPresenter.this.disposables.add(d);
          }

          @Override
          public final void b(Throwable e) {
            settingsView.stop();
            // Unlike changeUserName, every failure here is logged.
            settingsView.refreshUsers();
            ErrorLogger.log(e);
          }

          @Override
          public final void a() {
            settingsView.stop();
            settingsView.setQuery(description);
          }
        });
      }
    }
  }

  @Override
  public final void setActive(boolean active) {

    UserListView view = this.settingsView;
    // isActive is set before any load starts, so the name callback in changeUserName sees the new
    // value.
    this.isActive = active;
    if (active) {
      view.addUser("");
    }
    sj.o_2 downloadName = this.profileRepository.getName("me");
    ViewCountMapper downloadNameFun = ViewCountMapper.NAME;
    gk.j_2 downloadNameSingle = new gk.j_2<>(downloadName, downloadNameFun);

    sj.o_2 downloadDescription = this.profileRepository.getDescription("me");
    OperatorFactory downloadDescriptionFun = OperatorFactory.DESCRIPTION;
    gk.j_2 downloadDescriptionSingle = new gk.j_2<>(downloadDescription, downloadDescriptionFun);


    sj.o_2 downloadImage = this.profileRepository.getImageUrl("me");
    ImageUrlMapper downloadImageFun = new ImageUrlMapper(this);
    gk.j_2 downloadImageSingle = new gk.j_2<>(downloadImage, downloadImageFun);

    sj.o_2<String> reactions = this.settingsRepository.getCountryCode();
    // Name, description, image url and country code go into one call, and ProfileHandler receives
    // its result.
    sj.o_2 reactionSingle = ReflectionHelpers.observeOnMaybe(sj.o_2.n(new yj.a_2.c_2<>(), downloadNameSingle, downloadDescriptionSingle, downloadImageSingle, reactions));

    ProfileHandler profileHandler = new ProfileHandler(this, 2);
    ak.c_2 subscribe = new ak.c_2<>(profileHandler);
    reactionSingle.a(subscribe);
    // Kept so that onDestroy disposes it.
    this.disposables.add(subscribe);

    sj.o_2 currentWallpaper = this.profileRepository.getWallpaper();
    WallpaperIdResolver currentWallpaperFun = new WallpaperIdResolver(this, 3);
    sj.o_2 currentWallpaperSingle = new gk.e_2<>(currentWallpaper, currentWallpaperFun);

    sj.o_2 defaultWallpaper = sj.o_2.g("default");

    // The "default" id is supplied here as the alternative for the current wallpaper load.
    currentWallpaperSingle = currentWallpaperSingle.i(defaultWallpaper);

    sj.o_2 wallpapers = settingsRepository.getWallpapers();

    // WallpapersHandler reads the current id from z and the list from A, in the order they are
    // passed here.
    sj.o_2 wallpaperSingle = sj.o_2.m(currentWallpaperSingle, wallpapers, AuthListenerRegistrar.PAIR);

    WallpapersHandler wallpapersHandler = new WallpapersHandler();

    this.disposables.add(ReflectionHelpers.blockingFirst(wallpaperSingle, wallpapersHandler));

  }

  @Override
  public final void loadReactions() {
    sj.o_2<String> currentReactions = this.settingsRepository.getCountryCode();
    ReactionsHandler reactionsHandler = new ReactionsHandler();
    ReflectionHelpers.blockingFirst(currentReactions, reactionsHandler);
  }

  @Override
  public final void uploadImage(Uri uri) {
    sj.o_2 small = mediaRepository.upload(uri, 256);
    sj.o_2 large = mediaRepository.upload(uri, 1024);
    // The same uri is uploaded at 256 and at 1024, and both results are paired before
    // ProfileLoader gets them.
    sj.o_2 pair = sj.o_2.m(small, large, UploadPairFactory.PAIR);

    ProfileLoader uploadProfileFun = new ProfileLoader(this);

    gk.f_2 uploadProfileSingle = new gk.f_2<>(pair, uploadProfileFun);

    this.settingsView.dispose();

    // The upload step, syncProfile and refreshProfile are listed in this order.
    List list = ai.f_2.v(new sj.a_2[]{uploadProfileSingle, profileRepository.syncProfile(), profileRepository.refreshProfile()});
    sj.a_2 setting = new bk.b_2(list);

    sj.o_2 metaSingle = profileRepository.getImageUrl("me");

    sj.o_2 finalSingle = setting.b(metaSingle);

    // UploadHandler receives the result of getImageUrl("me") or the error.
    UploadHandler handler = new UploadHandler();

    this.disposables.add(ReflectionHelpers.blockingFirst(finalSingle, handler));
  }

  @Override
  public final void selectCountry(String countryCode) {
    ReflectionHelpers.observeOnCompletable(settingsRepository.saveCountryCode(countryCode)).a(new ak.h_2());
    UserListView view = settingsView;
    for (Country country : getCountries()) {
      if (Objects.equals(country.countryCode, countryCode)) {
        view.setCountry(country);
        return;
      }
    }
    // A code absent from getCountries() reaches this throw after the save above has already been
    // started.
    throw new NoSuchElementException("Collection contains no element matching the predicate.");
  }

  @Override
  public final void onItemSelected(int position) {
    // A position outside items throws IndexOutOfBoundsException before anything else runs.
    final ChatWallpaper item = this.items.get(position);

    // index of the currently selected wallpaper, -1 when none matches
    int listIndex = 0;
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

    // WallpaperUpdater gets both the previous and the new position. The previous one is -1 when
    // selectedId matches no item.
    int selectedIndex = listIndex;
    sj.o_2 wallpapers = profileRepository.getWallpaper();
    CursorStepMapper imageCheckFun = CursorStepMapper.WALLPAPER;
    gk.j_2 imageCheckSingle = new gk.j_2<>(wallpapers, imageCheckFun);
    WallpaperScanner downloadFun = new WallpaperScanner(this, item);

    sj.a_2 uploadSingle = ReflectionHelpers.observeOnCompletable(new gk.f_2<>(imageCheckSingle, downloadFun));
    WallpaperUpdater handler = new WallpaperUpdater(this, item, selectedIndex, position);

    ak.e_2 subscribe = new ak.e_2(handler);
    uploadSingle.a(subscribe);
    this.disposables.add(subscribe);
  }

  @Override
  public final int getItemCount() {
    return this.items.size();
  }

  @Override
  public final void bindItem(SettingsListener view, int position) {
    ChatWallpaper item = (ChatWallpaper) this.items.get(position);
    // Exactly the items whose id equals selectedId are shown as selected.
    view.setNotificationsEnabled(Objects.equals(item.id, this.selectedId));
    view.onSettingChanged(item.url);
  }

  @Override
  public final void onDestroy() {
    // Releases every subscription added to disposables.
    ReflectionHelpers.disposeAll(this.disposables);
  }

  /**
   * Builds one entry per ISO 3166 country code, named in the default locale's language. For
   * example, with language "de" the code "DE" is shown as "Deutschland".
   */
  public final List<Country> getCountries() {
    // Only the language is taken, so the default country does not affect the names.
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

  public SettingsPresenter(ChatSession profileRepository,
                           ObjectDataSource settingsRepository,
                           FileUploader mediaRepository, UserListView settingsView) {
    this.profileRepository = profileRepository;
    this.settingsRepository = settingsRepository;
    this.mediaRepository = mediaRepository;
    this.settingsView = settingsView;
    this.disposables = new ArrayList<>();
    this.items = new ArrayList<>();
  }

  /**
   * Value holder whose equals compares all four fields.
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
      // hashCode calls hashCode directly on name and countryCode, so those two must not be null
      // when hashed. equals accepts nulls.
      int result = this.name.hashCode() * 31;
      result = n8_2.d(this.description, result, 31);
      result = n8_2.d(this.image, result, 31);
      return this.countryCode.hashCode() + result;
    }

    @Override
    public boolean equals(Object other) {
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
   * stop() runs first on both outcomes. After that, the url goes to selectUser, or hideEmpty runs
   * and the error is logged.
   */
  private final class UploadHandler extends dl.j_2 implements cl.p_2 {
    @Override
    public final Object k(Object result, Object throwable) {
      String data = (String) result;
      Throwable error = (Throwable) throwable;
      UserListView view;
      view = settingsView;
      view.stop();
      if (error == null) {
        view = settingsView;
        view.selectUser(data);
      } else {
        settingsView.hideEmpty();
        ErrorLogger.log(error);
      }

      return tk.i_2.a;
    }

    public UploadHandler() {
      super(2);
    }
  }

  private final class UserNameHandler extends dl.j_2 implements cl.p_2 {
    @Override
    public final Object k(Object result, Object throwable) {
      String data = (String) result;
      Throwable error = (Throwable) throwable;
      UserListView view;
      if (error == null) {
        view = settingsView;
        view.addUser(data);
      } else if (error instanceof UsernameMissingException) {
        settingsView.addUser("");
      } else {
        ErrorLogger.log(error);
      }

      // stop() runs on every outcome, including logged errors.
      settingsView.stop();
      return tk.i_2.a;
    }

    public UserNameHandler() {
      super(2);
    }
  }

  private final class TermsHandler extends dl.j_2 implements cl.p_2 {
    @Override
    public final Object k(Object result, Object throwable) {
      RemoteSettings data = (RemoteSettings) result;
      Throwable error = (Throwable) throwable;
      UserListView view;
      if (error == null) {
        view = settingsView;
        // A null settings object passes null through to removeUser.
        String terms = data != null ? data.termsAndConditions : null;
        view.removeUser(terms);
      } else {
        ErrorLogger.log(error);
      }

      return tk.i_2.a;
    }

    public TermsHandler() {
      super(2);
    }
  }

  private final class ReactionsHandler extends dl.j_2 implements cl.p_2 {
    @Override
    public final Object k(Object result, Object throwable) {
      String data = (String) result;
      Throwable error = (Throwable) throwable;
      // This branches on the value, not on the error, so a null code takes the logging branch.
      if (data != null) {
        UserListView view;
        view = settingsView;
        view.setReactions(data, getCountries());
      } else {
        ErrorLogger.log(error);
      }

      return tk.i_2.a;
    }

    public ReactionsHandler() {
      super(2);
    }
  }

  private final class WallpapersHandler extends dl.j_2 implements cl.p_2 {
    @Override
    public final Object k(Object result, Object throwable) {

      tk.d_2 data = (tk.d_2) result;
      Throwable error = (Throwable) throwable;
      if (error == null) {
        tk.d_2 pair = data;
        ArrayList<ChatWallpaper> wallpaperList = items;
        List loaded = (List) pair.A;
        wallpaperList.addAll(loaded);
        selectedId = (String) pair.z;
        settingsView.showLoader();
      } else {
        ErrorLogger.log(error);
      }

      return tk.i_2.a;
    }

    public WallpapersHandler() {
      super(2);
    }
  }

  private final class SortOrderHandler extends dl.j_2 implements cl.p_2 {
    @Override
    public final Object k(Object result, Object throwable) {
      String data = (String) result;
      Throwable error = (Throwable) throwable;
      UserListView view;
      if (error == null) {
        view = settingsView;
        view.setSortOrder(data);
      } else if (error instanceof DataNotFoundException) {
        settingsView.setSortOrder("");
      } else {
        ErrorLogger.log(error);
      }

      settingsView.stop();
      return tk.i_2.a;
    }

    public SortOrderHandler() {
      super(2);
    }
  }

  private final class PrivacyHandler extends dl.j_2 implements cl.p_2 {
    @Override
    public final Object k(Object result, Object throwable) {
      RemoteSettings data = (RemoteSettings) result;
      Throwable error = (Throwable) throwable;
      UserListView view;
      if (error == null) {
        view = settingsView;
        // A null settings object passes null through to removeUser.
        String policy = data != null ? data.privacyPolicy : null;
        view.removeUser(policy);
      } else {
        ErrorLogger.log(error);
      }

      return tk.i_2.a;
    }

    public PrivacyHandler() {
      super(2);
    }
  }
}
