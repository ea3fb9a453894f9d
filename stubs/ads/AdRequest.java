// Stand-in for the ad SDK's ad request: carries nothing, as no ad is fetched.
package ads;

import androidx.fragment.app.O_2;

public class AdRequest {
    public AdRequest(O_2 builder) {
    }
}
