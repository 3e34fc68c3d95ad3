/*
 * Lets the user pick a point on a Google Map and returns it as the activity result. onCreate finds
 * the map fragment and asks for the map; onMapReady installs the tap and drag listeners and then
 * reads the device position or requests fine-location permission with request code 0.
 * onRequestPermissionsResult either continues with the device position or runs a fallback lookup.
 * Each point from the device position, a map tap or a marker drag goes through setLocation. It
 * places a draggable marker, moves the camera, sets a SavedLocation as the result and then starts
 * geocoding. The fallback subscription is kept in disposables, which onDestroy disposes.
 */
package com.ixvonia.jalrerio.view.impl;

import android.content.pm.PackageManager;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.ActivityLocationBinding;
import app.jalrerio.view.CallbackAdapter;
import app.jalrerio.view.GeocodeTask;
import app.jalrerio.view.LocationSaveObserver;
import app.jalrerio.view.SavedLocation;
import app.jalrerio.view.ViewClickListener;
import app.support.LocationFetcher;
import app.support.SnapshotValueMapper;

import com.ixvonia.jalrerio.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesWithFallbackProvider;
import io.reactivex.Single;
import io.reactivex.internal.observers.BiConsumerSingleObserver;
import reflection.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

public final class LocationSelectorActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerDragListener {
	public static final class Companion {

	}
	public static final Companion companion = new Companion();
	/** The location permission asked for before the device's position is read. */
	private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};
	/**
	 * Null until the first setLocation; from then on it holds the last chosen coordinates.
	 */
	public SavedLocation result;
	public ActivityLocationBinding binding;
	/**
	 * Raw list of subscriptions that onDestroy disposes; the permission-denied fallback adds its
	 * observer here.
	 */
	public final ArrayList disposables = new ArrayList<>();
	/**
	 * Null until onMapReady. Before then, setLocation adds no marker and moves no camera, but it
	 * still sets the result.
	 */
	public GoogleMap map;
	/**
	 * The marker from the latest setLocation, or null when the map was not ready.
	 */
	public Marker marker;

	@Override
	public final void onDestroy() {
		super.onDestroy();
		ReflectionHelpers.disposeAll(this.disposables);
	}

	@SuppressLint({"MissingPermission"})
	public final void requestLocation() {
		final GoogleMap map = this.map;
		if (map != null) {
			map.setMyLocationEnabled(true);
		}
		final LocationGooglePlayServicesWithFallbackProvider provider = new LocationGooglePlayServicesWithFallbackProvider(this);
		final Location lastLocation = SmartLocation.with(this).location(provider).getLastLocation();
		if (lastLocation == null) {
			// no last known location: ask the provider for a new one
			final LocationGooglePlayServicesWithFallbackProvider updatesProvider = new LocationGooglePlayServicesWithFallbackProvider(this);
			SmartLocation.with(this).location(updatesProvider).oneFix()
					.start(location -> setLocation(new LatLng(location.getLatitude(), location.getLongitude())));
		}
		else {
			this.setLocation(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
		}
	}

	@Override
	protected final void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		this.binding = DataBindingUtil.setContentView(this, R.layout.activity_location);
		// The instanceof test covers both a missing fragment and one of another type. In either
		// case no map callback is ever registered.
		final Fragment found = getSupportFragmentManager().findFragmentById(R.id.appLocationMap);
		final SupportMapFragment supportMapFragment;
		if (found instanceof SupportMapFragment) {
			supportMapFragment = (SupportMapFragment) found;
		}
		else {
			supportMapFragment = null;
		}
		if (supportMapFragment != null) {
			supportMapFragment.getMapAsync(this);
		}
		// The check button gets a ViewClickListener built with this activity and 1.
		this.binding.checkButton.setOnClickListener(new ViewClickListener(this, 1));
	}

	@Override
	public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 0 matches the request code used in onMapReady.
		if (requestCode == 0) {
			final int[] results = Arrays.copyOf(grantResults, grantResults.length);
			// An empty result array, as from a cancelled request, counts as not granted.
			boolean allGranted = results.length != 0;
			for (int index = 0; index < results.length; ++index) {
				if (results[index] != PackageManager.PERMISSION_GRANTED) {
					allGranted = false;
					break;
				}
			}
			if (allGranted) {
				this.requestLocation();
			}
			else {
				// The fallback shows the progress indicator and runs the LocationFetcher source.
				// Errors are replaced through SnapshotValueMapper.ERROR_LOCATION, and the outcome
				// is observed through observeOnSingle and passed to a CallbackAdapter built with
				// this activity and 0.
				this.binding.progressIndicator.show();
				final ArrayList list = this.disposables;
				final Single source = Single.create(LocationFetcher.TIMEOUT_MAPPER);
				final Single single = ReflectionHelpers.observeOnSingle(source.onErrorResumeNext(SnapshotValueMapper.ERROR_LOCATION));
				final CallbackAdapter callbackAdapter = new CallbackAdapter(this, 0);
				final BiConsumerSingleObserver observer = new BiConsumerSingleObserver<>(callbackAdapter);
				single.subscribe(observer);
				list.add(observer);
			}
		}
	}

	/**
	 * The new marker is draggable, so dragging it reaches onMarkerDragEnd and this method again.
	 */
	public final void setLocation(final LatLng latLng) {
		final GoogleMap map = this.map;
		Marker newMarker;
		if (map != null) {
			final MarkerOptions options = new MarkerOptions().position(latLng).draggable(true).title(this.getString(R.string.location));
			newMarker = map.addMarker(options);
		}
		else {
			newMarker = null;
		}
		// The previous marker is not removed here; onMapClick and onMarkerDragEnd remove it before
		// calling.
		this.marker = newMarker;
		final GoogleMap map2 = this.map;
		if (map2 != null) {
			final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
			map2.moveCamera(cameraUpdate);
		}
		(this.result = new SavedLocation()).latitude = latLng.latitude;
		final SavedLocation result = this.result;
		if (result != null) {
			result.longitude = latLng.longitude;
		}
		final Intent intent = new Intent();
		intent.putExtra("locaionKEy", this.result);
		// The result is set before geocoding starts, so finishing now already returns the
		// coordinates.
		this.setResult(RESULT_OK, intent);
		final double latitude = latLng.latitude;
		final double longitude = latLng.longitude;
		// Geocoding runs on the chosen coordinates, and its SavedLocation goes to
		// LocationSaveObserver together with the same point.
		final GeocodeTask geocodeTask = new GeocodeTask(this, latitude, longitude);
		final Single<SavedLocation> source = Single.create(geocodeTask);
		ReflectionHelpers.observeOnSingle(source).subscribe(new LocationSaveObserver(this, latLng));
	}

	@Override
	public final void onMapReady(final GoogleMap map) {
		this.map = map;
		map.setOnMapClickListener(this);
		final GoogleMap map2 = this.map;
		if (map2 != null) {
			map2.setOnMarkerDragListener(this);
		}
		final GoogleMap map3 = this.map;
		final UiSettings settings = map3 != null ? map3.getUiSettings() : null;
		if (settings != null) {
			settings.setMyLocationButtonEnabled(true);
		}
		final String[] array = Arrays.copyOf(LOCATION_PERMISSIONS, 1);
		boolean allPermissionsGranted = true;
		for (String permission : array) {
			boolean granted;
			try {
				// A runtime failure during the check counts as denied.
				granted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
			} catch (RuntimeException e) {
				granted = false;
			}
			if (!granted) {
				allPermissionsGranted = false;
				break;
			}
		}
		if (allPermissionsGranted) {
			this.requestLocation();
		}
		else {
			ActivityCompat.requestPermissions(this, LOCATION_PERMISSIONS, 0);
		}
	}

	@Override
	public final void onMapClick(final LatLng latLng) {
		final Marker marker = this.marker;
		if (marker != null) {
			marker.remove();
		}
		this.setLocation(latLng);
	}

	@Override
	public final void onMarkerDragEnd(final Marker draggedMarker) {
		final Marker marker = this.marker;
		if (marker != null) {
			marker.remove();
		}
		this.setLocation(draggedMarker.getPosition());
	}

	@Override
	public final void onMarkerDrag(final Marker draggedMarker) {
	}

	@Override
	public final void onMarkerDragStart(final Marker draggedMarker) {
	}
}
