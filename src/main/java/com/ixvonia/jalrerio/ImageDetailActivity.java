package com.ixvonia.jalrerio;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import presenter.Presenter;

import reflection.FirebaseHelpers;

import base.BaseActivity;

import app.ui2.Refreshable;

import app.chat.ImageDetailPresenter;

import app.databinding.ErrorLogBinding;

import java.text.DateFormat;
import java.util.Date;

import listeners.ClickHandler;
import listeners.MenuHandler;

import session.ChatSession;

/**
 * Shows one image full screen, with its date as the toolbar subtitle and a title that the
 * presenter fills in through refresh or setStatus.
 */
public final class ImageDetailActivity extends BaseActivity implements Refreshable {
    /**
     * The extra keys written by start must match the ones read in onCreate. A key renamed on one
     * side only reads back as null or 0.
     */
    public static final Launcher Companion = new Launcher();
    public ErrorLogBinding binding;
    public Presenter presenter;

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
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_image_detail);
        // The mapper returns the binding class registered for activity_image_detail. This cast
        // holds only while that class remains an ErrorLogBinding.
        this.binding = (ErrorLogBinding) viewBinding;
        String stringExtra = getIntent().getStringExtra("urlParam");
        // A missing date falls back to 0, which formats as the start of the epoch rather than
        // failing.
        long longExtra = getIntent().getLongExtra("dateParam", 0L);
        String stringExtra2 = getIntent().getStringExtra("uidParam");
        ChatSession createDecoder = FirebaseHelpers.createDecoder(new com.facebook.imageutils.c_2());
        this.presenter = new ImageDetailPresenter(createDecoder, this);
        this.binding.toolbar.setNavigationOnClickListener(new ClickHandler(this, 0));
        this.binding.toolbar.setOnMenuItemClickListener(new MenuHandler(this, stringExtra));
        // onCreate has no fallback for a missing urlParam. The same string also goes to the menu
        // handler above.
        this.binding.photoView.setPhotoUri(Uri.parse(stringExtra));
        // Style 3 is DateFormat.SHORT for both the date and the time parts, formatted in the
        // default locale.
        this.binding.toolbar.setSubtitle(DateFormat.getDateTimeInstance(3, 3).format(new Date(longExtra)));
        // The title is not set here. It comes later through refresh or setStatus once the
        // presenter has looked up the uid.
        this.presenter.loadUser(stringExtra2);
    }

    @Override
    public final void refresh() {
        this.binding.toolbar.setTitle(getString(R.string.you));
    }

    @Override
    public final void setStatus(String str) {
        this.binding.toolbar.setTitle(str);
    }
}
