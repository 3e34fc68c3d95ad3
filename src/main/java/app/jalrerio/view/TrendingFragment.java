package app.jalrerio.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvonia.jalrerio.R;
import com.google.android.material.snackbar.Snackbar;

import app.databinding.AbstractTrendingBinding;
import app.presenter.TopicsPresenter;
import app.presenter.impl.TopicsPresenterImpl;
import app.support.ConfigRepository;
import app.support.UserProfileRepository;
import app.ui2.GifBrowser;
import app.ui2.MediaPlayer2;
import app.util.CollectionUtils;

public final class TrendingFragment extends androidx.fragment.app.n_2 implements MediaPlayer2 {

	public static final TrendingFragmentCompanion companion = new TrendingFragmentCompanion();

	public AbstractTrendingBinding binding;

	public TopicsPresenter topicsPresenter;

	/**
	 * The factory needs topicsPresenter, set in l1; if it is still unset, this path ends in a
	 * throw instead of building an adapter.
	 */
	public final tk.f_2 topicsAdapter = new tk.f_2<>(new cl.a_2() {
		@Override
		public Object c() {
			final var topicsPresenter = TrendingFragment.this.topicsPresenter;
			if (topicsPresenter == null) {
				f4.c_2.J("mTopicsPresenter");
				throw null;
			}
			return new TrendingTopicsAdapter(topicsPresenter);
		}
	});

	@Override
	public void l1(Bundle savedInstanceState) {
		super.l1(savedInstanceState);
		q9.k_2.a(H1(), "YOUR_GIPHY_API_KEY", false, null, 60);
		// The presenter gets this fragment as its view, so the presenter-driven methods below act
		// on this binding.
		topicsPresenter = new TopicsPresenterImpl(new CollectionUtils(), new f4.c_2(), new UserProfileRepository(), new ConfigRepository(H1()), this);
	}

	@Override
	public View m1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		f4.c_2.x(inflater, "inflater");
		binding = (AbstractTrendingBinding) ViewDataBinding.k(inflater, R.layout.fragment_trending, container, false, null);
		final var dividerBuilder = new aj.e_2.a_2(G1());
		dividerBuilder.a();
		dividerBuilder.b();
		dividerBuilder.f = true;
		binding.recyclerView.g(new aj.e_2(dividerBuilder));
		return binding.H;
	}

	@Override
	public void y1(View view, Bundle savedInstanceState) {
		f4.c_2.x(view, "view");
		topicsPresenter.start();
	}

	/**
	 * Vertical list (orientation 1); the adapter comes from the factory above.
	 */
	public void resume() {
		H1();
		final var linearLayoutManager = new LinearLayoutManager(1);
		binding.recyclerView.setLayoutManager(linearLayoutManager);
		binding.recyclerView.setAdapter((TrendingTopicsAdapter) topicsAdapter.a());
	}

	public void prepare() {
		binding.loadingView.b();
	}

	public void onStart() {
		Snackbar.k(binding.H, R.string.loadingError).m();
	}

	@SuppressLint("NotifyDataSetChanged")
	public void resetPlayer() {
		((TrendingTopicsAdapter) topicsAdapter.a()).h();
	}

	public void release() {
		binding.loadingView.d();
	}

	/**
	 * The object returned by G1() must implement GifBrowser or this cast fails.
	 */
	public void setTarget(String key) {
		f4.c_2.x(key, "key");
		((GifBrowser)G1()).searchGifs(key);
	}

	public static final class TrendingFragmentCompanion {
	}
}
