package com.google.android.gms.ads;

/** Stand-in for the ads library's request, which the registry does not serve: it carries nothing. */
public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
