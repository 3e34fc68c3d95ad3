/*
 * Loads the app configuration when start is called. On success the view's timer starts; on failure
 * the view shows a load error and the error is logged. The subscription reaches disposables
 * through onSubscribe.
 */
package app.chat;

import app.contract.SplashContract;
import app.logging.ErrorLogger;
import app.ui2.SplashView;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.completable.CompletableDisposeOn;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import reflection.ReflectionHelpers;
import repository.ConfigDataSource;

public final class SplashPresenter implements SplashContract {
  public final ConfigDataSource configRepository;
  public final ArrayList disposables;
  public final SplashView splashView;

  @Override
  public final void start() {
    // CompletableDisposeOn runs the upstream disposal on the computation scheduler whenever this
    // chain is disposed.
    Completable timed = new CompletableDisposeOn(configRepository.loadAppConfig(), Schedulers.computation());
    CompletableObserver observer = new CompletableObserver() {
      @Override
      public final void onComplete() {
        splashView.startTimer();
      }

      @Override
      public final void onError(Throwable error) {
        splashView.showLoadError();
        ErrorLogger.log(error);
      }

      @Override
      public final void onSubscribe(Disposable d) {
        disposables.add(d);
      }
    };


    // The chain starts only here; nothing in this class disposes of it afterwards.
    ReflectionHelpers.observeOnCompletable(timed).subscribe(observer);
  }

  public SplashPresenter(ConfigDataSource configRepository, SplashView splashView) {
    this.configRepository = configRepository;
    this.splashView = splashView;
    disposables = new ArrayList<>();
  }
}
