/*
 * Stand-in for play-services-auth's CredentialsClient (Smart Lock), which no registry serves. It
 * keeps no credentials, so there is no automatic sign-in to turn off and none to find.
 */
package com.google.android.gms.auth.api.credentials;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** The saved credentials of this device. */
public final class CredentialsClient {

    CredentialsClient() {
    }

    public Task<Void> disableAutoSignIn() {
        return Tasks.forResult(null);
    }

    /** Fails as a lookup with no saved credential does. */
    public Task<CredentialRequestResponse> request(CredentialRequest request) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }
}
