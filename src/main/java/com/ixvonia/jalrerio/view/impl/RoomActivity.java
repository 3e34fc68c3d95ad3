/*
 * Opens a single public room by wrapping RoomFragment; Companion.start builds the matching intent.
 */
package com.ixvonia.jalrerio.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.jalrerio.view.RoomFragment;

/**
 * Shows one public room: hosts a RoomFragment for the room key given in the "roomKeyExtra"
 * extra, which the fragment reads as its "chatIdK" argument.
 */
public final class RoomActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after recreation the fragment manager restores the fragment, and
        // replacing it here would swap in a new instance.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            // The key moves from the intent's "roomKeyExtra" to the fragment's "chatIdK"; a
            // missing extra passes null.
            arguments.putString("chatIdK", getIntent().getStringExtra("roomKeyExtra"));
            RoomFragment fragment = new RoomFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    public static final class Companion {
        public final void start(Activity activity, String roomId) {
            // Puts the room id under the extra that onCreate reads.
            activity.startActivity(new Intent(activity, RoomActivity.class).putExtra("roomKeyExtra", roomId));
        }
    }
}
