/*
 * Drives the room search box and its suggestion dropdown. The editor and end-icon listeners get
 * this fragment, and search hands the typed text to SearchPresenter. The presenter answers through
 * showSuggestions, which fills ResultAdapter and opens or closes a PopupWindow anchored under the
 * box. A tapped row reaches onResultClicked through its holder; that closes the popup, clears the
 * box and asks the host activity to open the room.
 */
package com.ixvonia.jalrerio.view.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixvonia.jalrerio.R;

import java.util.ArrayList;
import java.util.List;

import app.chat.SearchPresenter;
import app.databinding.SuggestionsRecyclerViewBindingImpl;
import app.databinding.FragmentSearchBindingImpl;
import app.databinding.AdapterSuggestionBinding;
import app.jalrerio.view.SearchButtonClickListener;
import app.jalrerio.view.SearchEditorActionListener;
import app.jalrerio.view.SearchResultClickListener;
import app.room.RoomRepository;
import app.ui2.HomeView;
import app.ui2.SuggestionsView;
import kotlin.text.StringsKt;

/**
 * The room search box at the top of HomeActivity: the keyboard's Go key or the search icon looks
 * up rooms by key, the suggestions open under the box, and a tapped one opens its room through
 * the host.
 */
public final class SearchFragment extends Fragment implements SuggestionsView {
    public FragmentSearchBindingImpl binding;
    public SearchPresenter presenter;
    /**
     * Built with the fragment itself, so each holder carries a reference back to it.
     */
    public final ResultAdapter adapter = new ResultAdapter(this);
    public PopupWindow suggestionsPopup;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        binding = (FragmentSearchBindingImpl) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search, container, false, null);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new SearchPresenter(RoomRepository.INSTANCE, this);
        binding.searchInputEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        binding.searchInputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
        binding.searchInputLayout.setEndIconDrawable(android.R.drawable.ic_menu_search);
        binding.searchInputLayout.setEndIconOnClickListener(new SearchButtonClickListener(this));
        // The list has no parent because it lives in the popup, not in the fragment's layout.
        SuggestionsRecyclerViewBindingImpl list = (SuggestionsRecyclerViewBindingImpl) ViewDataBinding.inflateInternal(getLayoutInflater(), R.layout.suggestions_recycler_view, null, false, null);
        list.recyclerView.setAdapter(adapter);
        // Full width, with the height following the rows.
        suggestionsPopup = new PopupWindow(list.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside the popup are passed to it, so it closes when the user taps elsewhere.
        suggestionsPopup.setOutsideTouchable(true);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Closes the popup along with the view, so it does not stay on screen after its anchor is
        // gone.
        suggestionsPopup.dismiss();
    }

    public final void search() {
        // The box's current text goes to the presenter as it is, untrimmed.
        presenter.search(String.valueOf(binding.searchInputEditText.getText()));
    }

    /** Shows the suggestions under the search box; none closes the list. */
    @Override
    public final void showSuggestions(List<String> suggestions) {
        // The list is replaced wholesale, then redrawn in full.
        adapter.results.clear();
        adapter.results.addAll(suggestions);
        adapter.notifyDataSetChanged();
        if (suggestions.isEmpty()) {
            suggestionsPopup.dismiss();
        } else if (!suggestionsPopup.isShowing()) {
            suggestionsPopup.showAsDropDown(binding.searchInputLayout);
        }
    }

    /** Opens the tapped suggestion's room through HomeActivity, as a trending topic does. */
    public final void onResultClicked(int position) {
        String room = adapter.results.get(position);
        suggestionsPopup.dismiss();
        // The host must implement HomeView or the cast fails; the leading "#" is dropped, so
        // "#music" opens "music".
        binding.searchInputEditText.setText("");
        ((HomeView) requireActivity()).openRoom(StringsKt.removePrefix(room, "#"));
    }

    /** One row per suggestion ("#room"). */
    public static final class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultViewHolder> {
        /**
         * The fragment that row taps report to.
         */
        public final SearchFragment presenter;
        public final ArrayList<String> results = new ArrayList<>();

        public ResultAdapter(SearchFragment presenter) {
            this.presenter = presenter;
        }

        @Override
        public final int getItemCount() {
            return results.size();
        }

        @Override
        public final ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AdapterSuggestionBinding binding = (AdapterSuggestionBinding) ViewDataBinding.inflateInternal(LayoutInflater.from(parent.getContext()), R.layout.adapter_suggestion, parent, false, null);
            // Each holder gets the fragment so its click can reach onResultClicked.
            return new ResultViewHolder(binding, presenter);
        }

        @Override
        public final void onBindViewHolder(ResultViewHolder holder, int position) {
            // Rows show the suggestion text as the presenter gave it.
            holder.binding.suggestion.setText(results.get(position));
        }

        public static final class ResultViewHolder extends RecyclerView.ViewHolder {
            public final AdapterSuggestionBinding binding;
            public final SearchFragment presenter;

            public ResultViewHolder(AdapterSuggestionBinding binding, SearchFragment presenter) {
                super(binding.getRoot());
                this.binding = binding;
                this.presenter = presenter;
                // The click listener is set once per holder, not on every bind, so recycled rows
                // reuse it.
                binding.getRoot().setOnClickListener(new SearchResultClickListener(this));
            }
        }
    }
}
