/*
 * Keeps one Audience Network interstitial and loads banners into a given container, picking each
 * ad unit id at random through AppUtils.random. A new interstitial object replaces the old one on
 * each load, and the b() callback starts the next load. Banners replace the container's children
 * on success and retry after 30 s on error.
 */
package com.alretec.eyebooster.ads;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.alretec.eyebooster.utils.AppUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookAds {

    private static String[] interstitialIds = new String[]{AdConfig.fbInterstitialId};

    private static boolean interstitialLoading;

    private static InterstitialAd interstitialAd;

    public static void loadInterstitial() {

        // The id list is rebuilt from AdConfig on each call, so ids that loadAdIds set after this
        // class was loaded are used; nextInt(3) picks index 0, 1 or 2.
        interstitialIds = new String[]{AdConfig.fbInterstitialId,
        AdConfig.fbInterstitialAltId, AdConfig.fbInterstitialAltId2};

        try {
            interstitialLoading = true;
            interstitialAd = new InterstitialAd(AppUtils.getAppContext(),
                    interstitialIds[AppUtils.random.nextInt(interstitialIds.length)]);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void a(Ad ad) {

                }

                @Override
                public void b(Ad ad) {
                    loadInterstitial();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    interstitialLoading = false;
                }

                @Override
                public void c(Ad ad) {
                }

                @Override
                public void d(Ad ad) {
                }

                @Override
                public void e(Ad ad) {
                }
            });

            interstitialAd.a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean showInterstitial() {

        boolean showedAd = false;
        if (interstitialAd != null && interstitialAd.b()) {
            // Shows only when an ad object exists and its b() check passes; the return value tells
            // whether c() was called.
            interstitialAd.c();
            showedAd = true;
        }
        return showedAd;
    }

    static void loadBannerAd(final ViewGroup container) {
        final Context context = container.getContext();
        // The id comes from AdConfig.fbBannerIds, which loadAdIds sets to one entry; with one
        // entry, nextInt(1) returns 0.
        final AdView bannerView = new AdView(context,
                AdConfig.fbBannerIds[AppUtils.random.nextInt(AdConfig.fbBannerIds.length)], AdSize.c);


        bannerView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("facebook ads failed", adError.b() + adError.a());
                // Every error starts a new load for the same container, 30 s later rather than at
                // once, so a failing network is not asked again and again without pause.
                container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The retry builds a new AdView with a freshly picked id rather than
                        // reloading this one.
                        loadBannerAd(container);
                    }
                }, 30000);
            }

            @Override
            public void c(Ad ad) {
                // Earlier children, such as a previous banner, are removed, so the container holds
                // only this one.
                container.removeAllViews();
                container.addView(bannerView);
            }

            @Override
            public void d(Ad ad) {

            }

            @Override
            public void e(Ad ad) {

            }
        });

        bannerView.a();
    }

}
