// Stand-in for Google Mobile Ads' AdView: the empty banner of ads.AdViewHelper.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdView extends ads.AdViewHelper {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
