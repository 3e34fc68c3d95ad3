/*
 * Gathers stateless static helpers and one callback class used through three instances. The static
 * methods move RxJava sources onto the io scheduler with results on the main thread, subscribe
 * with a two-argument callback, dispose subscriptions, shape storage paths for URIs and convert dp
 * to pixels. As an instance, the class serves three roles: a Play Services Continuation that
 * returns a Bundle or throws IOException, a Facebook FeatureManager callback that turns on crash
 * and error reporting, and a Glide Encoder that writes a ByteBuffer to a file.
 */
package reflection;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import app.support.UserProfileRepository;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import domain.UserRepository;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.BiConsumerSingleObserver;
import io.reactivex.internal.operators.completable.CompletableObserveOn;
import io.reactivex.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.internal.Symbol;

public final class ReflectionHelpers implements Continuation, FeatureManager.Callback, Encoder {

	/**
	 * INSTANCE, SHARED and DEFAULT carry no fields, so any of them behaves the same.
	 */
	public static final ReflectionHelpers INSTANCE = new ReflectionHelpers();
	public static final ReflectionHelpers SHARED = new ReflectionHelpers();
	public static final Symbol NO_DECISION = new Symbol("NO_DECISION");
	public static final ReflectionHelpers DEFAULT = new ReflectionHelpers();

	public static String encodePath(String path) {
		if (TextUtils.isEmpty(path)) {
			return "";
		}
		String encoded = Uri.encode(path);
		Objects.requireNonNull(encoded, "null reference");
		// Slashes are encoded with everything else and then restored, so "a b/c" becomes "a%20b/c"
		// and the path keeps its segments.
		return encoded.replace("%2F", "/");
	}

	/**
	 * The source is wrapped with the io scheduler first and the main-thread scheduler
	 * second.
	 */
	public static final Completable observeOnCompletable(Completable completable) {
		Intrinsics.checkNotNullParameter(completable, "<this>");
		Scheduler scheduler = Schedulers.io();
		Objects.requireNonNull(scheduler, "scheduler is null");
		// subscribeOn makes the upstream subscription happen on an io thread; observeOn then
		// delivers completion or error on the main thread.
		CompletableSubscribeOn subscribed = new CompletableSubscribeOn(completable, scheduler);
		Scheduler mainThread = AndroidSchedulers.mainThread();
		return new CompletableObserveOn(subscribed, mainThread);
	}

	public static final Observable observeOnObservable(Observable observable) {
		Intrinsics.checkNotNullParameter(observable, "<this>");
		Scheduler scheduler = Schedulers.io();
		Objects.requireNonNull(scheduler, "scheduler is null");
		ObservableSubscribeOn subscribed = new ObservableSubscribeOn<>(observable, scheduler);
		Scheduler mainThread = AndroidSchedulers.mainThread();
		int bufferSize = Flowable.bufferSize();
		ObjectHelper.verifyPositive(bufferSize, "bufferSize");
		// delayError is false, so an error can reach the main thread ahead of items still queued;
		// the queue size comes from Flowable.bufferSize().
		return new ObservableObserveOn<>(subscribed, mainThread, false, bufferSize);
	}

	public static final Single observeOnSingle(Single single) {
		Intrinsics.checkNotNullParameter(single, "<this>");
		Scheduler scheduler = Schedulers.io();
		Objects.requireNonNull(scheduler, "scheduler is null");
		SingleSubscribeOn subscribed = new SingleSubscribeOn<>(single, scheduler);
		Scheduler mainThread = AndroidSchedulers.mainThread();
		// Same io-then-main arrangement for a Single's success or error.
		return new SingleObserveOn<>(subscribed, mainThread);
	}

	/**
	 * The Facebook SDK's instrument callback: turns on crash and error reports when events are
	 * logged automatically (this SDK version has no ANR reports).
	 */
	@Override
	public void onCompleted(boolean enabled) {
		if (enabled) {
			Set<LoggingBehavior> behaviors = FacebookSdk.getLoggingBehaviors();
			// Both reporting features are checked only when automatic event logging is on, and
			// each is turned on only if its own check passes.
			if (FacebookSdk.getAutoLogAppEventsEnabled()) {
				FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, new FeatureManager.Callback() {
					@Override
					public void onCompleted(boolean crashReports) {
						if (crashReports) {
							CrashHandler.enable();
						}
					}
				});
				FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, new FeatureManager.Callback() {
					@Override
					public void onCompleted(boolean errorReports) {
						if (errorReports) {
							ErrorReportHandler.enable();
						}
					}
				});
			}
		}
	}

	/**
	 * Subscribes on the io scheduler and hands the value or the error to the callback on the main
	 * thread. The returned observer is the handle the caller uses to cancel the subscription.
	 */
	public static final Disposable subscribeWithCallback(Single single, final Function2 callback) {
		Intrinsics.checkNotNullParameter(single, "<this>");
		Single observed = observeOnSingle(single);
		BiConsumer consumer = new BiConsumer() {
			@Override
			public void accept(Object value, Object error) {
				// BiConsumerSingleObserver calls this once: with the value and null on success, or
				// with null and the error on failure.
				callback.invoke(value, error);
			}
		};
		BiConsumerSingleObserver observer = new BiConsumerSingleObserver<>(consumer);
		// Subscribing happens here, so the work starts as soon as this method is called.
		observed.subscribe(observer);
		return observer;
	}

	/**
	 * Every element must be a Disposable, otherwise the cast throws. Null or already disposed elements
	 * are skipped.
	 */
	public static final void disposeAll(Iterable iterable) {
		Intrinsics.checkNotNullParameter(iterable, "<this>");
		Iterator it = iterable.iterator();
		while (it.hasNext()) {
			Disposable disposable = (Disposable) it.next();
			disposeQuietly(disposable);
		}
	}

	/**
	 * A null argument is accepted, and dispose() is only called when isDisposed() reports the
	 * disposable is not yet disposed.
	 */
	public static final void disposeQuietly(Disposable disposable) {
		if (disposable != null && !disposable.isDisposed()) {
			disposable.dispose();
		}
	}

	public static String normalizePath(String path) {
		if (TextUtils.isEmpty(path)) {
			return "";
		}
		// Text with no leading, trailing or doubled slash is returned unchanged.
		if (!path.startsWith("/") && !path.endsWith("/") && !path.contains("//")) {
			return path;
		}
		StringBuilder builder = new StringBuilder();
		// Empty segments are dropped and the rest are joined with single slashes, e.g. "/a//b/"
		// becomes "a/b".
		for (String segment : path.split("/", -1)) {
			if (!TextUtils.isEmpty(segment)) {
				if (builder.length() > 0) {
					builder.append("/");
				}
				builder.append(segment);
			}
		}
		return builder.toString();
	}

	/** The users repository for the DI module. */
	public static UserRepository createUserRepository(Object module) {
		// A null module throws; each call builds a new repository, just as
		// FirebaseHelpers.createUserRepository does.
		Objects.requireNonNull(module);
		return new UserProfileRepository();
	}

	public static float dpToPx(Context context, float dp) {
		// 2 dp at density 3.0 gives 6 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	/**
	 * The buffer is written to the file. An IOException is logged only at debug level and is
	 * reported as false instead of being thrown.
	 */
	@Override
	public boolean encode(Object data, File file, Options options) {
		boolean written;
		try {
			// data must be a ByteBuffer; any other type throws a ClassCastException that the catch
			// does not handle.
			ByteBufferUtil.toFile((ByteBuffer) data, file);
			written = true;
		} catch (IOException e) {
			if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
				Log.d("ByteBufferEncoder", "Failed to write data", e);
			}
			written = false;
		}
		return written;
	}

	@Override
	public Object then(Task task) throws IOException {
		if (task.isSuccessful()) {
			// A successful task's result must be a Bundle, or the cast throws.
			return (Bundle) task.getResult();
		}
		if (Log.isLoggable("Rpc", Log.DEBUG)) {
			String errorText = String.valueOf(task.getException());
			// The capacity is the 22-character length of "Error making request: " plus the error
			// text.
			StringBuilder builder = new StringBuilder(errorText.length() + 22);
			builder.append("Error making request: ");
			builder.append(errorText);
			Log.d("Rpc", builder.toString());
		}
		// Whether or not anything was logged, a failed task surfaces as an IOException with
		// message "SERVICE_NOT_AVAILABLE" and the task's exception as cause.
		throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
	}
}
