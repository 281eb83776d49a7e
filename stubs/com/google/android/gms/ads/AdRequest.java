// Stand-in for the ad service's SDK, which is not served here and is not rebuilt: no ad ever loads.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
