/*
 * Shows one user's profile and routes its taps to ProfileDetailPresenter, which answers through
 * the view methods here. Loading switches the progress indicator and the send button together.
 * hideOwnerActions and the visitor methods let the presenter switch between the owner's actions
 * and a visitor's. A description edit goes through a dialog to updateDescription, and a saved
 * description triggers a refresh, so the text on screen is the stored one.
 */
package com.ixvonia.jalrerio.view.impl;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.ixvonia.jalrerio.R;

import app.chat.ProfileDetailPresenter;
import app.databinding.ActivityProfileDetailBindingImpl;
import app.jalrerio.view.EditTextDialogFragment;
import app.jalrerio.view.ProfileDetailClickListener;
import app.jalrerio.view.ProfileRefreshClickListener;
import app.support.UserProfileRepository;
import app.ui.UiHelpersKt;
import app.ui2.ProfileDetailView;
import contract.ProfileDetailContract;
import kotlin.Unit;

/**
 * Shows the profile of the user named by the "userId" extra. Its owner edits the description by
 * tapping it; a visitor starts a private chat with the send-message button.
 */
public final class ProfileDetailActivity extends AppCompatActivity implements ProfileDetailView {
    private ActivityProfileDetailBindingImpl binding;
    private ProfileDetailContract presenter;
    private String userId;

    public final ProfileDetailContract getPresenter() {
        return presenter;
    }

    @Override
    protected final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_detail);
        presenter = new ProfileDetailPresenter(new UserProfileRepository(), this);
        // Read before loadProfile and kept, because openConversation needs the same uid later; a
        // missing extra gives null.
        userId = getIntent().getStringExtra("userId");
        binding.toolbar.setNavigationOnClickListener(new ProfileDetailClickListener(this, 1));
        // The button only asks the presenter; opening the chat comes back through
        // openConversation.
        binding.appSendMessageButton.setOnClickListener(view -> presenter.onMessageClick());
        // Set for everyone here; hideOwnerActions removes it again for a visitor.
        binding.appDescriptionView.setOnClickListener(view -> editDescription());
        presenter.loadProfile(userId);
        UiHelpersKt.refreshBannerAd(binding.bannerLayout, this);
    }

    /** The owner's action: the same dialog the settings screen opens for the description. */
    private void editDescription() {
        final EditTextDialogFragment dialog = new EditTextDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putString("title", getString(R.string.userDescription));
        arguments.putString("message", getString(R.string.chooseUserDescriptionMessage));
        arguments.putString("hint", getString(R.string.userDescription));
        // The dialog opens with the text shown now, so an edit starts from the current
        // description.
        arguments.putString("editText", String.valueOf(binding.appDescriptionView.getText()));
        arguments.putString("positiveButton", getString(R.string.update));
        // Caps the description at 300 characters and shows five lines.
        arguments.putInt("keyMaxLenght", 300);
        arguments.putInt("keyLines", 5);
        dialog.setArguments(arguments);
        // The dialog hands back the typed text; the callback is a Kotlin function, so it returns
        // Unit.
        dialog.onTextEntered = description -> {
            presenter.updateDescription(description);
            return Unit.INSTANCE;
        };
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public final void hideOwnerActions() {
        // Removing the listener and clearing clickable together leave the description inert for a
        // visitor.
        binding.appDescriptionView.setOnClickListener(null);
        binding.appDescriptionView.setClickable(false);
    }

    @Override
    public final void showVisitorActions() {
        UiHelpersKt.show(binding.appSendMessageButton);
    }

    @Override
    public final void hideVisitorActions() {
        UiHelpersKt.hide(binding.appSendMessageButton);
    }

    @Override
    public final void showUid(final String text) {
        binding.toolbar.setSubtitle(text);
    }

    /** The profile could not be loaded or saved; the snackbar offers to load it again. */
    @Override
    public final void showLoadError() {
        Snackbar.make(binding.getRoot(), R.string.loadingError, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, new ProfileRefreshClickListener(this)).show();
    }

    @Override
    public final void hideProgress() {
        binding.progressIndicator.hide();
        // The send button is disabled while a load runs and enabled when it ends, so no chat opens
        // during a load.
        binding.appSendMessageButton.setEnabled(true);
    }

    @Override
    public final void showProgress() {
        binding.progressIndicator.show();
        binding.appSendMessageButton.setEnabled(false);
    }

    @Override
    public final void showDescription(final String description) {
        binding.appDescriptionView.setText(description);
    }

    @Override
    public final void onDescriptionSaved() {
        // Reloads the profile, so the description shown is the one read back after saving.
        presenter.refresh();
    }

    @Override
    public final void hidePicture() {
        UiHelpersKt.hide(binding.appPhotoView);
    }

    @Override
    public final void showName(final String name) {
        binding.appNameView.setText(name);
    }

    @Override
    public final void showPicture(final String imageUrl) {
        UiHelpersKt.show(binding.appPhotoView);
        // Made visible before the image is set, undoing hidePicture.
        binding.appPhotoView.setImageURI(imageUrl);
    }

    @Override
    public final void showLoginRequired() {
        Snackbar.make(binding.getRoot(), R.string.loginRequired, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public final void openConversation() {
        // Uses the uid from the starting intent, not anything loaded.
        startActivity(PrivateChatActivity.companion.createIntent(this, userId));
    }
}
