package com.ixvonia.jalrerio.view.impl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.ProgressFormBinding;
import app.jalrerio.view.CallbackAdapter;
import app.jalrerio.view.GeocodeTask;
import app.jalrerio.view.LocationSaveObserver;
import app.jalrerio.view.SavedLocation;
import app.jalrerio.view.ViewClickListener;
import app.location.LocationUpdateCallback;
import app.support.LocationFetcher;
import app.support.SnapshotValueMapper;

import com.ixvonia.jalrerio.R;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import g.h_2;

import hd.q;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import je.d_2;

import sd.y9_2;

import sj.n_2;
import sj.o_2;

import y5.b_2;

/**
 * Lets the user pick a point on a map. The choice is returned as a SavedLocation with RESULT_OK.
 */
public final class LocationSelectorActivity extends h_2 implements ie.c_2, ie.a_2.b_2, ie.a_2.a_3 {
	public static final class Companion {

	}
	public static final Companion companion = new Companion();
	public SavedLocation result;
	public ProgressFormBinding binding;
	/**
	 * Holds the observer from the permission-denied path until onDestroy.
	 */
	public final ArrayList disposables = new ArrayList<>();
	public ie.a_2 map;
	public ke.a_2 marker;

	@Override
	public final void onDestroy() {
		super.onDestroy();
		dl.i_2.c(this.disposables);
	}

	@SuppressLint({"MissingPermission"})
	public final void requestLocation() {
		final ie.a_2 map = this.map;
		if (map != null) {
			try {
				map.a.o3();
			} catch (RemoteException cause) {
				throw new ke.c_2(cause);
			}
		}
		final mj.a_2 locationClient = new mj.a_2(this, new t4.d_2());
		final qj.b_2 provider = new qj.b_2(this);
		final Location lastLocation = new mj.a_2.a_3(locationClient, provider).a.c();
		if (lastLocation == null) {
			// no last known location: ask the provider for a new one
			final mj.a_2 updatesClient = new mj.a_2(this, new t4.d_2());
			final qj.b_2 updatesProvider = new qj.b_2(this);
			final mj.a_2.a_3 control = new mj.a_2.a_3(updatesClient, updatesProvider);
			final LocationUpdateCallback callback = new LocationUpdateCallback(this, 3);
			final oj.a_2 activeProvider = control.a;
			if (activeProvider == null) {
				throw new RuntimeException("A provider must be initialized");
			}
			activeProvider.b(callback, pj.a_2.d, true);
		}
		else {
			// A last known location is used directly, so no update request is made.
			this.setLocation(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
		}
	}

	@Override
	public final void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		final ViewDataBinding setContentView = DataBindingUtil.setContentView(this, R.layout.activity_location);
		this.binding = (ProgressFormBinding) setContentView;
		// If the fragment is missing or is another type, no map callback is registered and map
		// stays null. setLocation then skips the marker and the camera.
		final androidx.fragment.app.n_2 found = V0().E(R.id.appLocationMap);
		final SupportMapFragment supportMapFragment;
		if (found instanceof SupportMapFragment) {
			supportMapFragment = (SupportMapFragment) found;
		}
		else {
			supportMapFragment = null;
		}
		if (supportMapFragment != null) {
			q.f("getMapAsync must be called on the main thread.");
			final ie.g_2 lifecycleDelegate = supportMapFragment.u0;
			final qd.c_2 delegate = lifecycleDelegate.a;
			if (delegate != null) {
				final ie.f_2 mapFragmentDelegate = (ie.f_2) delegate;
				try {
					mapFragmentDelegate.b.T1(new ie.e_2(this));
				} catch (RemoteException cause) {
					throw new ke.c_2(cause);
				}
			}
			else {
				lifecycleDelegate.h.add(this);
			}
		}
		this.binding.checkButton.setOnClickListener(new ViewClickListener(this, 1));
	}

	@Override
	public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 0 matches the request code used in G.
		if (requestCode == 0) {
			final int[] results = Arrays.copyOf(grantResults, grantResults.length);
			// An empty result array, as from a cancelled request, counts as not granted. 0 is
			// PERMISSION_GRANTED.
			boolean allGranted = results.length != 0;
			for (int index = 0; index < results.length; ++index) {
				if (results[index] != 0) {
					allGranted = false;
					break;
				}
			}
			if (allGranted) {
				this.requestLocation();
			}
			else {
				this.binding.progressIndicator.d();
				final ArrayList list = this.disposables;
				final gk.a_2 source = new gk.a_2<>(LocationFetcher.TIMEOUT_MAPPER);
				final o_2 single = dl.i_2.l(new gk.j_2<>(source, SnapshotValueMapper.ERROR_LOCATION));
				final CallbackAdapter callbackAdapter = new CallbackAdapter(this, 0);
				final ak.c_2 observer = new ak.c_2<>(callbackAdapter);
				single.a(observer);
				// Kept so it is handed over in onDestroy.
				list.add(observer);
			}
		}
	}

	/**
	 * latLng must be non-null. With no map, a null value still fails with a NullPointerException
	 * when the result is filled.
	 */
	public final void setLocation(final LatLng latLng) {
		final ie.a_2 map = this.map;
		ke.a_2 newMarker;
		if (map != null) {
			final ke.b_2 options = new ke.b_2();
			if (latLng == null) {
				throw new IllegalArgumentException("latlng cannot be null - a position is required.");
			}
			options.z = latLng;
			options.F = true;
			options.A = this.getString(R.string.location);
			try {
				final de.i_2 markerDelegate = map.a.v3(options);
				if (markerDelegate != null) {
					newMarker = new ke.a_2(markerDelegate);
				}
				else {
					newMarker = null;
				}
			} catch (RemoteException cause) {
				throw new ke.c_2(cause);
			}
		}
		else {
			newMarker = null;
		}
		// The previous marker is not removed here; k0 and H remove it before calling.
		this.marker = newMarker;
		final ie.a_2 map2 = this.map;
		if (map2 != null) {
			q.k(latLng, "latLng must not be null");
			qd.b_2 cameraUpdate;
			try {
				final je.a_2 factory = a0.f_2.z;
				q.k(factory, "CameraUpdateFactory is not initialized");
				cameraUpdate = factory.c1(latLng);
				Objects.requireNonNull(cameraUpdate, "null reference");
			} catch (RemoteException cause) {
				throw new ke.c_2(cause);
			}
			try {
				map2.a.R2(cameraUpdate);
			} catch (RemoteException cause) {
				throw new ke.c_2(cause);
			}
		}
		(this.result = new SavedLocation()).latitude = latLng.z;
		final SavedLocation result = this.result;
		if (result != null) {
			result.longitude = latLng.A;
		}
		final Intent intent = new Intent();
		// Readers of the result must use this exact key spelling.
		intent.putExtra("locaionKEy", this.result);
		// -1 is Activity.RESULT_OK. The result is set before geocoding starts, so finishing now
		// already returns the coordinates.
		this.setResult(-1, intent);
		final double latitude = latLng.z;
		final double longitude = latLng.A;
		final GeocodeTask geocodeTask = new GeocodeTask(this, latitude, longitude);
		final gk.a_2 source = new gk.a_2<>(geocodeTask);
		final TimeUnit unit = TimeUnit.SECONDS;
		final n_2 scheduler = pk.a_2.a;
		Objects.requireNonNull(unit, "unit is null");
		Objects.requireNonNull(scheduler, "scheduler is null");
		dl.i_2.l(new gk.l_2<>(source, scheduler)).a(new LocationSaveObserver(this, latLng));
	}

	@Override
	public final void G(final ie.a_2 map) {
		// Stored first because setLocation and requestLocation read this.map.
		this.map = map;
		try {
			map.a.L3(new ie.h_2(this));
		} catch (RemoteException cause) {
			throw new ke.c_2(cause);
		}
		final ie.a_2 map2 = this.map;
		if (map2 != null) {
			try {
				map2.a.X0(new ie.i_2(this));
			} catch (RemoteException cause2) {
				throw new ke.c_2(cause2);
			}
		}
		final ie.a_2 map3 = this.map;
		y9_2 settings;
		if (map3 != null) {
			try {
				if (map3.b == null) {
					// Created once and cached on the map for later calls.
					map3.b = new y9_2(map3.a.f3(), 8);
				}
				settings = map3.b;
			} catch (RemoteException cause3) {
				throw new ke.c_2(cause3);
			}
		}
		else {
			settings = null;
		}
		if (settings != null) {
			try {
				((d_2) settings.A).X1();
			} catch (RemoteException cause4) {
				throw new ke.c_2(cause4);
			}
		}
		// a permission counts only on SDK levels that have it
		final String[] array = Arrays.copyOf(b_2.B, 1);
		boolean all_permissions_granted = true;
		for (String permission : array) {
			final Integer minSdk = gm.a_2.a.getOrDefault(permission, null);
			// A permission with no entry applies on every SDK level. Below its level it is skipped
			// and counts as granted.
			if (minSdk == null || Build.VERSION.SDK_INT >= minSdk.intValue()) {
				boolean granted;
				try {
					// 0 is PERMISSION_GRANTED. A runtime failure during the check counts as
					// denied.
					granted = y4.e_2.c(this, permission) == 0;
				} catch (RuntimeException e) {
					granted = false;
				}
				if (!granted) {
					all_permissions_granted = false;
					break;
				}
			}
		}
		if (all_permissions_granted) {
			this.requestLocation();
		}
		else {
			e0.a_2.c(this, b_2.B, 0);
		}
	}

	@Override
	public final void k0(final LatLng p0) {
		final ke.a_2 marker = this.marker;
		if (marker != null) {
			try {
				marker.a.j();
			} catch (RemoteException cause) {
				throw new ke.c_2(cause);
			}
		}
		this.setLocation(p0);
	}

	@Override
	public final void H(final ke.a_2 p0) {
		final ke.a_2 marker = this.marker;
		if (marker != null) {
			try {
				marker.a.j();
			} catch (RemoteException cause) {
				throw new ke.c_2(cause);
			}
		}
		LatLng latLng;
		try {
			// The new location is read from the marker passed in.
			latLng = p0.a.h();
		} catch (RemoteException cause2) {
			throw new ke.c_2(cause2);
		}
		this.setLocation(latLng);
	}

	@Override
	public final void Y(final ke.a_2 p0) {
	}

	@Override
	public final void r0(final ke.a_2 p0) {
	}
}
