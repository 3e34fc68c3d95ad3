/*
 * Opens a private chat with one user. Companion.createIntent puts the user's uid under
 * destinationUid; onCreate reads it back and gives it to a PrivateChatFragment as argument param1
 * in fragmentContainer. The fragment is added only on first creation, because after recreation the
 * fragment manager restores it.
 */
package com.ixvonia.jalrerio.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.jalrerio.view.PrivateChatFragment;

import com.ixvonia.jalrerio.R;

import java.util.Objects;

public final class PrivateChatActivity extends AppCompatActivity {
    public static final class Companion {
        public final Intent createIntent(final Context context, final String destinationUid) {
            final Intent intent = new Intent(context, PrivateChatActivity.class);
            intent.putExtra("destinationUid", destinationUid);
            return intent;
        }
    }

    public static final Companion companion = new Companion();

    @Override
    protected final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        DataBindingUtil.setContentView(this, R.layout.activity_private_chat);
        final String destinationUid = this.getIntent().getStringExtra("destinationUid");
        final FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // An intent without destinationUid, for example one not built by createIntent, fails here
        // with a NullPointerException before any fragment is made.
        Objects.requireNonNull(destinationUid);
        // A new fragment is built on every creation, but after recreation it is never added and is
        // discarded.
        final Fragment fragment = new PrivateChatFragment();
        final Bundle arguments = new Bundle();
        arguments.putString("param1", destinationUid);
        fragment.setArguments(arguments);
        // A recreated activity gets its fragment back from the saved state.
        if (bundle == null) {
            transaction.add(R.id.fragmentContainer, fragment, null);
        }
        // After recreation this commits an empty transaction.
        transaction.commit();
    }
}
