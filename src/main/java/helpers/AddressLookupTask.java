package helpers;

import android.os.AsyncTask;

import com.cysavik.latitudelongitude.GpsCoordinatesActivity;
import com.cysavik.latitudelongitude.LatitudeNewMainActivity;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The web geocoding fallback of the new main screen, as the map screen's FetchLatLongFromService:
 * the request runs off the UI thread, and the first result's location is shown on the UI thread.
 */
public class AddressLookupTask extends AsyncTask<Void, Void, StringBuilder> {
    private final LatitudeNewMainActivity activity;
    private final String place;

    public AddressLookupTask(LatitudeNewMainActivity activity, String place, int kind) {
        this.activity = activity;
        this.place = place;
    }

    @Override
    protected StringBuilder doInBackground(Void... params) {
        return GpsCoordinatesActivity.fetchGeocoding(place);
    }

    @Override
    protected void onPostExecute(StringBuilder result) {
        if (result != null) {
            try {
                JSONObject location = new JSONObject(result.toString()).getJSONArray("results")
                        .getJSONObject(0).getJSONObject("geometry").getJSONObject("location");
                activity.updateFromLatLng(new LatLng(location.getDouble("lat"), location.getDouble("lng")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
