/*
 * Reports the buffered counters once start is called. It reads the country code from config and
 * hands it to TaskCallbackAdapter with kind 1, and subscribes to the Completable that comes back.
 * The work is subscribed on the io scheduler, and the outcome is only written to the log.
 */
package app.chat;

import app.logging.ErrorLogger;
import app.messaging.TaskCallbackAdapter;
import app.presenter.CountersReporterPresenter;
import app.support.CounterReporter;

import com.ixvonia.jalrerio.model.impl.LocalCountersBufferImpl;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import repository.ConfigDataSource;

/**
 * Sends the message counts buffered on this device, with the user's country code, once per start
 * of the app.
 */
public final class CountersPresenter implements CountersReporterPresenter {
    /**
     * The counter fields are public so that CountersSendMapper can reach the buffer and the
     * reporter through the presenter it is given.
     */
    public final LocalCountersBufferImpl countersBuffer;
    public final CounterReporter counterReporter;
    public final ConfigDataSource configRepository;
    /**
     * Holds the subscription made by start.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public CountersPresenter(LocalCountersBufferImpl countersBuffer, CounterReporter counterReporter, ConfigDataSource configRepository) {
        this.countersBuffer = countersBuffer;
        this.counterReporter = counterReporter;
        this.configRepository = configRepository;
    }

    @Override
    public final void start() {
        // With no observeOn, both log callbacks run on the thread the chain finishes on. Each call
        // to start adds a new subscription.
        disposables.add(configRepository.getCountryCode()
                .flatMapCompletable(new TaskCallbackAdapter(this, 1))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> ErrorLogger.log("Counters sent."), ErrorLogger::log));
    }
}
