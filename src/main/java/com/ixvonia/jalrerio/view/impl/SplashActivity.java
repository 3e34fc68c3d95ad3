/*
 * Waits for SplashPresenter to load the config and react through the view methods. startTimer
 * schedules the move to home, and showLoadError cancels that move and asks the user what to do.
 * Both share one main-thread handler, which onDestroy clears.
 */
package com.ixvonia.jalrerio.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.chat.SplashPresenter;
import app.contract.SplashContract;
import app.jalrerio.view.FinishActivityClickListener;
import app.jalrerio.view.StartPresenterClickListener;
import app.support.ConfigRepository;
import app.ui2.SplashView;

import com.ixvonia.jalrerio.R;

/**
 * The launcher: loads the app's config, then opens home with the link the app was opened with.
 * When the load fails it offers to retry or to leave.
 */
public final class SplashActivity extends AppCompatActivity implements SplashView {
    /** How long the splash stays once the config has loaded, in milliseconds. */
    public static final long SPLASH_TIME = 1000L;
    public SplashContract mPresenter;
    /**
     * One handler for the delayed start, so a single removeCallbacksAndMessages(null) cancels it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mPresenter = new SplashPresenter(new ConfigRepository(this), this);
        mPresenter.start();
    }

    @Override
    public final void startTimer() {
        handler.postDelayed(() -> {
            // The launching intent's data is passed on, so a link the app opened with reaches
            // HomeActivity; finish keeps back from returning here.
            startActivity(new Intent(this, HomeActivity.class).setData(getIntent().getData()));
            finish();
        }, SPLASH_TIME);
    }

    @Override
    public final void showLoadError() {
        handler.removeCallbacksAndMessages(null);
        // Not cancelable, so the dialog closes only through retry or exit.
        new AlertDialog.Builder(this)
                .setMessage(R.string.loadingError)
                .setCancelable(false)
                .setPositiveButton(R.string.retry, new StartPresenterClickListener(this))
                .setNegativeButton(R.string.exit, new FinishActivityClickListener(this))
                .show();
    }

    @Override
    protected final void onDestroy() {
        // Without this the delayed start could open home after the splash is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
