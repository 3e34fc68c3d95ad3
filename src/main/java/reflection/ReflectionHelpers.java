package reflection;

import ae.vf_2;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import cd.w_2;

import ee.ca_2;

import g.s;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

import me.f1_2;
import me.g1;
import me.h1_2;

import p4.c0_2;
import p4.k0;

public final class ReflectionHelpers implements re.a_2, sk.a_2, f1_2, o7.k_2.a_2, r3.d_2 {

	public static final ReflectionHelpers INSTANCE = new ReflectionHelpers();
	public static final ReflectionHelpers SHARED = new ReflectionHelpers();
	public static final s NO_DECISION = new s("NO_DECISION", 6);
	public static final ReflectionHelpers DEFAULT = new ReflectionHelpers();

	/**
	 * Null or empty input gives "". Otherwise everything is percent-encoded except slashes, so "a
	 * b/c" becomes "a%20b/c".
	 */
	public static String encodePath(String str) {
		if (TextUtils.isEmpty(str)) {
			return "";
		}
		String encode = Uri.encode(str);
		Objects.requireNonNull(encode, "null reference");
		// Uri.encode also escapes '/', and turning "%2F" back keeps the segment separators.
		return encode.replace("%2F", "/");
	}

	/**
	 * The source is wrapped with the pk.a_2.b scheduler first and the main-thread scheduler
	 * second.
	 */
	public static final sj.a_2 observeOnCompletable(sj.a_2 completable) {
		f4.c_2.x(completable, "<this>");
		sj.n_2 scheduler = pk.a_2.b;
		Objects.requireNonNull(scheduler, "scheduler is null");
		bk.o_2 subscribed = new bk.o_2(completable, scheduler);
		sj.n_2 mainThread = tj.a_2.a();
		return new bk.l_2(subscribed, mainThread);
	}

	/**
	 * This is the same chain as for a completable, and it also passes the shared buffer size.
	 */
	public static final sj.i_2 observeOnObservable(sj.i_2 observable) {
		f4.c_2.x(observable, "<this>");
		sj.n_2 scheduler = pk.a_2.b;
		Objects.requireNonNull(scheduler, "scheduler is null");
		fk.p_2 subscribed = new fk.p_2<>(observable, scheduler);
		sj.n_2 mainThread = tj.a_2.a();
		int bufferSize = sj.f_2.z;
		w_2.o(bufferSize, "bufferSize");
		return new fk.l_2<>(subscribed, mainThread, bufferSize);
	}

	public static final sj.o_2 observeOnMaybe(sj.o_2 single) {
		f4.c_2.x(single, "<this>");
		sj.n_2 scheduler = pk.a_2.b;
		Objects.requireNonNull(scheduler, "scheduler is null");
		gk.k_2 subscribed = new gk.k_2<>(single, scheduler);
		sj.n_2 mainThread = tj.a_2.a();
		return new gk.i_2<>(subscribed, mainThread);
	}

	@Override
	public void m(boolean enabled) {
		if (enabled) {
			HashSet<c0_2> behaviors = p4.p_2.a;
			if (k0.c()) {
				o7.k_2.a(o7.k_2.b_2.CrashReport, y4.e_2.C);
				o7.k_2.a(o7.k_2.b_2.ErrorReport, y4.f_2.B);
				o7.k_2.a(o7.k_2.b_2.AnrReport, ag.a_2.C);
			}
		}
	}

	@Override
	public Object zza_2() {
		g1<Long> flag = h1_2.b;
		return (int) ca_2.A.zza().O();
	}

	/**
	 * The returned observer is the handle the caller uses to cancel the subscription.
	 */
	public static final uj.b_2 blockingFirst(sj.o_2 single, cl.p_2 callback) {
		f4.c_2.x(single, "<this>");
		sj.o_2 observed = observeOnMaybe(single);
		a9.a_2 consumer = new a9.a_2(callback, 0);
		ak.c_2 observer = new ak.c_2<>(consumer);
		observed.a(observer);
		return observer;
	}

	/**
	 * Every element must be a uj.b_2, otherwise the cast throws. Null or already disposed elements
	 * are skipped.
	 */
	public static final void disposeAll(Iterable iterable) {
		f4.c_2.x(iterable, "<this>");
		Iterator it = iterable.iterator();
		while (it.hasNext()) {
			uj.b_2 disposable = (uj.b_2) it.next();
			disposeQuietly(disposable);
		}
	}

	/**
	 * A null argument is accepted, and e() is only called when g() reports the disposable is not
	 * yet disposed.
	 */
	public static final void disposeQuietly(uj.b_2 disposable) {
		boolean shouldDispose;
		if (disposable == null || disposable.g()) {
			shouldDispose = false;
		} else {
			shouldDispose = true;
		}
		if (shouldDispose) {
			disposable.e();
		}
	}

	/**
	 * Empty segments are dropped, so leading, trailing and repeated slashes all vanish: "/a//b/"
	 * becomes "a/b". Null or empty gives "".
	 */
	public static String normalizePath(String path) {
		if (TextUtils.isEmpty(path)) {
			return "";
		}
		// Input that has no leading or trailing slash and no double slash is returned unchanged.
		if (!path.startsWith("/") && !path.endsWith("/") && !path.contains("//")) {
			return path;
		}
		StringBuilder builder = new StringBuilder();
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

	public static y8.d_2 createDecoder(com.facebook.imageutils.c_2 module) {
		Objects.requireNonNull(module);
		return new vf_2();
	}

	public static float dpToPx(Context context, float dp) {
		// Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 2 dp at density 3.0 gives 6 px.
		return TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
	}

	/**
	 * The buffer is written to the file. An IOException is logged only at debug level (3) and is
	 * reported as false instead of being thrown.
	 */
	@Override
	public boolean a(Object obj, File file, r3.h_2 options) {
		boolean written;
		try {
			n4.a_2.b((ByteBuffer) obj, file);
			written = true;
		} catch (IOException e) {
			if (Log.isLoggable("ByteBufferEncoder", 3)) {
				Log.d("ByteBufferEncoder", "Failed to write data", e);
			}
			written = false;
		}
		return written;
	}

	@Override
	public Object i(re.i_2 task) throws IOException {
		int rpcConstant = cd.c_2.h;
		if (task.t()) {
			return (Bundle) task.p();
		}
		if (Log.isLoggable("Rpc", 3)) {
			String errorText = String.valueOf(task.o());
			// The 22 extra characters are the length of the prefix "Error making request: ".
			StringBuilder builder = new StringBuilder(errorText.length() + 22);
			builder.append("Error making request: ");
			builder.append(errorText);
			Log.d("Rpc", builder.toString());
		}
		throw new IOException("SERVICE_NOT_AVAILABLE", task.o());
	}
}
