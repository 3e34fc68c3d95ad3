/*
 * Shows a fixed login image from Firebase Storage while the view is attached. onAttach requests
 * the download URL for /public/assets/login.webp and subscribes with ImageUrlCallback, which sets
 * the image from that URL when no error came back. onDetach disposes the pending job, so each
 * attach starts a new request and a detach stops one still in flight.
 */
package com.ixvonia.jalrerio.view.impl;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import reflection.FirebaseHelpers;
import reflection.LambdaBase;
import reflection.ReflectionHelpers;

public final class LoginImage extends SimpleDraweeView {

    class ImageUrlCallback extends LambdaBase implements Function2 {
			public ImageUrlCallback() {
				// The 2 passed to LambdaBase matches the two arguments that invoke takes.
				super(2);
			}

			@Override
			public final Object invoke(final Object result, final Object error) {
				final Uri uri = (Uri)result;
				// When an error arrives, the image is left unchanged.
				if (error == null) {
						LoginImage.this.setImageURI(uri.toString());
				}
				return Unit.INSTANCE;
			}
    }

    public Disposable imageJob;

    public LoginImage(final Context context, final AttributeSet set) {
        // Passes 0 as the default style attribute.
        super(context, set, 0);
    }

	@Override
	protected final void onDetach() {
        super.onDetach();
        final Disposable imageJob = this.imageJob;
        if (imageJob != null) {
            ReflectionHelpers.disposeQuietly(imageJob);
        }
    }

    @Override
    protected final void onAttach() {
        super.onAttach();
		imageJob = ReflectionHelpers.subscribeWithCallback(FirebaseHelpers.getDownloadUrl(FirebaseHelpers.getStorageReference("/public/assets/login.webp")), new ImageUrlCallback());
    }
}
