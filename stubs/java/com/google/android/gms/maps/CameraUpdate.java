/* Stand-in for Google Play services' maps CameraUpdate (not served by any registry). */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Unlike the real class, its fields are public.
 */
public final class CameraUpdate {
	/** Null where the update keeps the current target. */
	public final LatLng target;
	public final float zoom;

	CameraUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
