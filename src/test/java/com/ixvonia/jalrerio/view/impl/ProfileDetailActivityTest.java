/*
 * Drives ProfileDetailActivity in Robolectric through three viewers of one profile: another
 * signed-in user, the profile's owner, and nobody signed in. setUp sends RxJava's io work to the
 * trampoline scheduler and empties the static user-name cache. It then seeds bob's public name and
 * description. tearDown signs out, wipes the database and resets the Rx hooks. Each test opens the
 * profile with start, reads its views through binding, and calls idle after every click so that
 * dialogs, snackbars and started intents exist before they are checked.
 */
package com.ixvonia.jalrerio.view.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.ixvonia.jalrerio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.ActivityProfileDetailBindingImpl;
import app.support.UserProfileRepository;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import reflection.FirebaseHelpers;

/**
 * A profile opened as HomeActivity opens it (extra "userId"), under the manifest's App, against the
 * Firebase stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileDetailActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The trampoline runs io work inline on the calling thread, so database reads reach the
        // views before start returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The cache is static and outlives a test, so it is cleared to stop a name cached by an
        // earlier test from being shown instead of the seeded one.
        UserProfileRepository.userNameCache.clear();
        FirebaseDatabase.getInstance().getReference("usersPublic/bob/name").setValue("bob");
        FirebaseDatabase.getInstance().getReference("usersPublic/bob/description").setValue("likes cats");
    }

    @After
    public void tearDown() {
        FirebaseAuth.getInstance().signOut();
        // Removing the root clears everything setUp and the tests wrote, so the next setUp begins
        // from only its own seed.
        FirebaseDatabase.getInstance().getReference().removeValue();
        RxJavaPlugins.reset();
    }

    @Test
    public void aVisitorSeesTheProfileAndStartsAChat() {
        FirebaseAuth.getInstance().signInWithCustomToken("ana");
        ProfileDetailActivity activity = start("bob");
        ActivityProfileDetailBindingImpl binding = binding(activity);
        assertEquals("bob", binding.appNameView.getText().toString());
        assertEquals("likes cats", binding.appDescriptionView.getText().toString());
        // With ana viewing bob the send-message button is visible; the owner and signed-out tests
        // both expect it to be GONE.
        assertEquals(View.VISIBLE, binding.appSendMessageButton.getVisibility());

        binding.appSendMessageButton.performClick();
        idle();
        // getNextStartedActivity takes the intent the click started; the chat is addressed by the
        // viewed profile's uid, "bob".
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivateChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("bob", chat.getStringExtra("destinationUid"));
    }

    @Test
    public void theOwnerEditsTheDescription() {
        FirebaseAuth.getInstance().signInWithCustomToken("bob");
        ProfileDetailActivity activity = start("bob");
        ActivityProfileDetailBindingImpl binding = binding(activity);
        assertEquals(View.GONE, binding.appSendMessageButton.getVisibility());

        editDescription(binding, "likes dogs");
        // Reading the database as well as the view shows that the dialog's text was stored, not
        // only displayed.
        assertEquals("likes dogs", description());
        assertEquals("likes dogs", binding.appDescriptionView.getText().toString());
    }

    @Test
    public void signedOutAnEditAsksToSignIn() {
        FirebaseAuth.getInstance().signOut();
        ProfileDetailActivity activity = start("bob");
        ActivityProfileDetailBindingImpl binding = binding(activity);
        assertEquals(View.GONE, binding.appSendMessageButton.getVisibility());

        editDescription(binding, "likes dogs");
        // The snackbar's text view uses the Material library's id, so it is looked up in the
        // activity's view tree.
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.loginRequired), snackbar.getText().toString());
        // The stored description is still the seeded one, so the signed-out edit wrote nothing.
        assertEquals("likes cats", description());
    }

    private ProfileDetailActivity start(String userId) {
        Intent intent = new Intent(app, ProfileDetailActivity.class).putExtra("userId", userId);
        // setup() takes the activity through create, start, resume and visible; idle then runs the
        // work those steps queued on the main looper.
        ProfileDetailActivity activity = Robolectric.buildActivity(ProfileDetailActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void editDescription(ActivityProfileDetailBindingImpl binding, String description) {
        binding.appDescriptionView.performClick();
        idle();
        // The click opened this dialog, so the latest dialog is the edit dialog; the cast fails if
        // it is not an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.inputEditText)).setText(description);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static Object description() {
        // blockingGet waits for one value event at the path; getValue is null when nothing is
        // stored there.
        return ((DataSnapshot) FirebaseHelpers.observeSingleValueEvent(FirebaseDatabase.getInstance().getReference("usersPublic/bob/description")).blockingGet()).getValue();
    }

    private static ActivityProfileDetailBindingImpl binding(ProfileDetailActivity activity) {
        // The inflated layout's root is the first child of android.R.id.content, and getBinding
        // returns the binding attached to that root.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static void idle() {
        // Runs every task already queued on the main looper, without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
