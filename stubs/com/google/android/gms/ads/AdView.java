package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ads library's banner view, which the registry does not serve: it inflates from a
 * layout and shows a solid grey block where the banner would be. No ad is fetched or shown.
 */
public class AdView extends View {

	/**
	 * Plain View; the library's AdView is a ViewGroup.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.GRAY);
	}

	/** Accepts the request; the stand-in has no ad service to ask. */
	public void loadAd(AdRequest request) {
	}
}
