/*
 * Stand-in for Google Play services' SupportMapFragment (not served by any registry): a support
 * Fragment with a plain view and a GoogleMap stand-in.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
	private final GoogleMap map = new GoogleMap();

	public static SupportMapFragment newInstance() {
		return new SupportMapFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = new FrameLayout(inflater.getContext());
		view.setBackgroundColor(0xFFB3D9B3);
		return view;
	}

	/**
	 * Never null here, unlike the real method.
	 */
	public GoogleMap getMap() {
		return map;
	}
}
