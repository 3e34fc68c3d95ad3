package com.ixvonia.jalrerio.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.b0;
import androidx.fragment.app.n_2;

import app.databinding.BaseFragmentBinding;
import app.jalrerio.view.PrivateChatFragment;

import com.ixvonia.jalrerio.R;

import g.h_2;

import java.util.Objects;

/**
 * Hosts one PrivateChatFragment for the user named by the "destinationUid" extra.
 */
public final class PrivateChatActivity extends h_2 {
    public static final class Companion {
        /**
         * Builds the intent under the same extra key that onCreate reads.
         */
        public final Intent createIntent(final Context context, final String destinationUid) {
            final Intent intent = new Intent(context, PrivateChatActivity.class);
            intent.putExtra("destinationUid", destinationUid);
            return intent;
        }
    }

    public static final Companion companion = new Companion();

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final ViewDataBinding setContentView = DataBindingUtil.setContentView(this, R.layout.activity_private_chat);
        final BaseFragmentBinding mBinding = (BaseFragmentBinding) setContentView;
        final String stringExtra = this.getIntent().getStringExtra("destinationUid");
        final b0 supportFragmentManager = this.V0();
        final androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(supportFragmentManager);
        // Throws a NullPointerException before any fragment is created if the activity was started
        // without the extra.
        Objects.requireNonNull(stringExtra);
        final n_2 mPrivateChatFragment = new PrivateChatFragment();
        final Bundle arguments = new Bundle();
        // Passed under "param1", so the fragment must read that same key.
        arguments.putString("param1", stringExtra);
        mPrivateChatFragment.L1(arguments);
        transaction.e(R.id.fragmentContainer, mPrivateChatFragment, null, 1);
        transaction.h();
    }
}
