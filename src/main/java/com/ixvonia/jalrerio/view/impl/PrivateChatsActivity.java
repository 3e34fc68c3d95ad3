/*
 * Hosts the private chats list and relays between its presenter and the list adapter. The
 * presenter gets this activity as its view and reports row positions through the notify methods,
 * which go straight to the adapter. The activity forwards resume, pause and destroy so the
 * presenter can follow the screen's life.
 */
package com.ixvonia.jalrerio.view.impl;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.ixvonia.jalrerio.R;

import app.chat.PrivateChatsPresenter;
import app.databinding.ActivityPrivateChatsBindingImpl;
import app.jalrerio.view.PrivateChatsAdapter;
import app.jalrerio.view.NavigationClickListener;
import app.support.UserProfileRepository;
import app.ui.UiHelpersKt;
import app.ui2.PrivateChatsView;
import data.PrivateChatsRepository;

/**
 * The signed-in user's private chats, one row per chat with the other user's name and picture and
 * the last message; a row opens that chat. Started by HomeActivity without extras.
 */
public final class PrivateChatsActivity extends AppCompatActivity implements PrivateChatsView {
    public ActivityPrivateChatsBindingImpl binding;
    public PrivateChatsPresenter presenter;
    public PrivateChatsAdapter adapter;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_private_chats);
        // Built before the adapter, which takes it.
        presenter = new PrivateChatsPresenter(new UserProfileRepository(), new PrivateChatsRepository(), this);
        adapter = new PrivateChatsAdapter(presenter);
        binding.recyclerView.setAdapter(adapter);
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 1));
        UiHelpersKt.refreshBannerAd(binding.banner, this);
        // Started last, once the adapter is attached, so the first row notifications reach a list
        // that is ready.
        presenter.start();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Forwarded after the superclass call, so the activity is already resumed when the
        // presenter reacts.
        presenter.onResume();
    }

    @Override
    protected final void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public final void notifyItemInserted(int position) {
        // The presenter decides the position; the adapter only redraws.
        adapter.notifyItemInserted(position);
    }

    @Override
    public final void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public final void notifyItemRemoved(int position) {
        adapter.notifyItemRemoved(position);
    }

    /** Rebinds only the rows' dates (the adapter's "updateDates" payload). */
    @Override
    public final void refreshTimestamps() {
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "updateDates");
    }

    @Override
    public final void showError() {
        // Takes no detail, so every failure shows the same long snackbar.
        Snackbar.make(binding.getRoot(), R.string.unknownError, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public final void openChat(String userUid) {
        // Opens the chat with the other user's uid; PrivateChatActivity builds the intent.
        startActivity(PrivateChatActivity.companion.createIntent(this, userUid));
    }
}
