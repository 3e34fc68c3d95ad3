package com.ixvonia.jalrerio;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.contract.ImageDetailContract;

import reflection.ReflectionHelpers;

import app.ui2.ImageDetailView;

import app.chat.ImageDetailPresenter;

import app.databinding.ActivityImageDetailBinding;

import java.text.DateFormat;
import java.util.Date;

import domain.UserRepository;

/**
 * Shows one image full screen, with its date as the toolbar subtitle and a title that the
 * presenter fills in through showOwnName or showUserName.
 */
public final class ImageDetailActivity extends AppCompatActivity implements ImageDetailView {
    /**
     * The extra keys written by start must match the ones read in onCreate. A key renamed on one
     * side only reads back as null or 0.
     */
    public static final Launcher Companion = new Launcher();
    public ActivityImageDetailBinding binding;
    public ImageDetailContract presenter;

    public static final class Launcher {
        public final void start(Activity activity, String url, long date, String uid) {
            Intent intent = new Intent(activity, ImageDetailActivity.class);
            intent.putExtra("urlParam", url);
            // The date is written as a long extra because onCreate reads it with getLongExtra. It
            // is passed to Date(long) as milliseconds since the epoch.
            intent.putExtra("dateParam", date);
            intent.putExtra("uidParam", uid);
            activity.startActivity(intent);
        }
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_image_detail);
        // The mapper returns the binding class registered for activity_image_detail. This cast
        // holds only while that class remains an ActivityImageDetailBinding.
        this.binding = (ActivityImageDetailBinding) viewBinding;
        String url = getIntent().getStringExtra("urlParam");
        // A missing date falls back to 0, which formats as the start of the epoch rather than
        // failing.
        long date = getIntent().getLongExtra("dateParam", 0L);
        String uid = getIntent().getStringExtra("uidParam");
        UserRepository userRepository = ReflectionHelpers.createUserRepository(this);
        this.presenter = new ImageDetailPresenter(userRepository, this);
        this.binding.toolbar.setNavigationOnClickListener(view -> finish());
        // onCreate has no fallback for a missing urlParam.
        this.binding.image.setPhotoUri(Uri.parse(url));
        // The short style for both the date and the time parts, formatted in the default locale.
        this.binding.toolbar.setSubtitle(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(date)));
        // The title is not set here. It comes later through showOwnName or showUserName once the
        // presenter has looked up the uid.
        this.presenter.loadUser(uid);
    }

    @Override
    public final void showOwnName() {
        this.binding.toolbar.setTitle(getString(R.string.you));
    }

    @Override
    public final void showUserName(String name) {
        this.binding.toolbar.setTitle(name);
    }
}
