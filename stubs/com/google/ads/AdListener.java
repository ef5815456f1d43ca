// Stand-in for the old AdMob SDK's AdListener (not served by any registry): told when no ad came.
package com.google.ads;

public interface AdListener {
    void onFailedToReceiveAd(AdView adView);
}
