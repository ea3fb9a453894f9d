// Stand-in for Google Mobile Ads' AdRequest and its Builder.
package com.google.android.gms.ads;

import androidx.fragment.app.O_2;

public class AdRequest extends ads.AdRequest {
    AdRequest() {
        super(new O_2(0));
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
