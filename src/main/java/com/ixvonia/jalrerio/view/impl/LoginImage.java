package com.ixvonia.jalrerio.view.impl;

import ak.c_2;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

import reflection.j_2;
import reflection.p_2;

/**
 * Drawee view that shows the login image from the storage path below.
 */
public final class LoginImage extends SimpleDraweeView {

    class ImageUrlCallback extends j_2 implements cl.p_2 {
			public ImageUrlCallback() {
				super(2);
			}

			@Override
			public final Object k(final Object o, final Object o2) {
				final Uri uri = (Uri)o;
				// The URL is applied only when the second argument is null; otherwise the view is
				// left unchanged.
				if (o2 == null) {
						LoginImage.this.setImageURI(uri.toString());
				}
				return tk.i_2.a;
			}
    }

    public c_2 imageJob;

    public LoginImage(final Context context, final AttributeSet set) {
        super(context, set, 0);
    }

	@Override
	public final void d() {
        super.d();
        final c_2 imageJob = this.imageJob;
        if (imageJob != null) {
            dl.i_2.d(imageJob);
        }
    }

    @Override
    public final void c() {
        super.c();
		imageJob = (c_2) dl.i_2.h(p_2.b(p_2.o("/public/assets/login.webp")), new ImageUrlCallback());
    }
}
