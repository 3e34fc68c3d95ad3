package app.jalrerio.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.giphy.sdk.ui.Giphy;
import com.ixvonia.jalrerio.R;
import com.google.android.material.snackbar.Snackbar;

import app.chat.TopicsPresenter;
import app.contract.TopicsContract;
import app.databinding.FragmentTrendingBinding;
import app.repository.TrendRepository;
import app.room.RoomRepository;
import app.support.ConfigRepository;
import app.support.UserProfileRepository;
import app.ui2.HomeView;
import app.ui2.TrendingView;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * The trending tab: the rooms with the most messages on the newest counted day, each with its last
 * message.
 */
public final class TrendingFragment extends Fragment implements TrendingView {

	public static final TrendingFragmentCompanion companion = new TrendingFragmentCompanion();

	public FragmentTrendingBinding binding;

	public TopicsContract topicsPresenter;

	/**
	 * The factory needs topicsPresenter, set in onCreate; if it is still unset, this path ends in a
	 * throw instead of building an adapter.
	 */
	public final Lazy topicsAdapter = LazyKt.lazy(new Function0() {
		@Override
		public Object invoke() {
			final var topicsPresenter = TrendingFragment.this.topicsPresenter;
			if (topicsPresenter == null) {
				Intrinsics.throwUninitializedPropertyAccessException("mTopicsPresenter");
				throw null;
			}
			return new TrendingTopicsAdapter(topicsPresenter);
		}
	});

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Giphy.INSTANCE.configure(requireContext(), "YOUR_GIPHY_API_KEY");
		// The presenter gets this fragment as its view, so the presenter-driven methods below act
		// on this binding.
		topicsPresenter = new TopicsPresenter(new TrendRepository(), RoomRepository.INSTANCE, new UserProfileRepository(), new ConfigRepository(requireContext()), this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		binding = (FragmentTrendingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_trending, container, false, null);
		binding.recyclerTrending.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		topicsPresenter.start();
	}

	/**
	 * Stops the presenter's reloads and its rows' subscriptions with the fragment.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		topicsPresenter.onDestroy();
	}

	/**
	 * Vertical list; the adapter comes from the factory above.
	 */
	public void setUpList() {
		final var linearLayoutManager = new LinearLayoutManager(requireContext());
		binding.recyclerTrending.setLayoutManager(linearLayoutManager);
		binding.recyclerTrending.setAdapter((TrendingTopicsAdapter) topicsAdapter.getValue());
	}

	public void hideLoading() {
		binding.progress.hide();
	}

	public void showError() {
		Snackbar.make(binding.getRoot(), R.string.loadingError, Snackbar.LENGTH_LONG).show();
	}

	@SuppressLint("NotifyDataSetChanged")
	public void showTopics() {
		((TrendingTopicsAdapter) topicsAdapter.getValue()).notifyDataSetChanged();
	}

	public void showLoading() {
		binding.progress.show();
	}

	/**
	 * The activity must implement HomeView (HomeActivity, which opens the room) or this cast
	 * fails.
	 */
	public void openTopic(String key) {
		Intrinsics.checkNotNullParameter(key, "key");
		((HomeView)requireActivity()).openRoom(key);
	}

	public static final class TrendingFragmentCompanion {
	}
}
