package com.google.android.gms.ads;

/** Stand-in for the ads library's full-screen ad, which the registry does not serve: the app only declares a field of it. */
public class InterstitialAd {
}
