package app.chat;

import app.contract.SplashContract;
import app.data.ObjectDataSource;
import app.logging.ErrorLogger;
import app.ui2.TimerControls;

import java.util.ArrayList;

import reflection.ReflectionHelpers;

/**
 * Splash presenter. The timer starts only once account initialization completes.
 */
public final class SplashPresenter implements SplashContract {
  public final ObjectDataSource accountRepository;
  public final ArrayList disposables;
  public final TimerControls splashView;

  @Override
  public final void start() {
    sj.a_2 timed = new bk.d_2(accountRepository.initialize(), pk.a_2.a);
    sj.c_2 observer = new sj.c_2() {
      @Override
      public final void a() {
        splashView.startTimer();
      }

      @Override
      public final void b(Throwable error) {
        // On failure the timer is stopped and the error logged, so startTimer never runs.
        splashView.stopTimer();
        ErrorLogger.log(error);
      }

      @Override
      public final void d(uj.b_2 d) {
        disposables.add(d);
      }
    };


    ReflectionHelpers.observeOnCompletable(timed).a(observer);
  }

  public SplashPresenter(ObjectDataSource accountRepository, TimerControls splashView) {
    this.accountRepository = accountRepository;
    this.splashView = splashView;
    disposables = new ArrayList<>();
  }
}
