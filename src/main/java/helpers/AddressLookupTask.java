package helpers;

import android.os.AsyncTask;

import com.cysavik.latitudelongitude.LatitudeNewMainActivity;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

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
        try {
            URL url = new URL("http://maps.googleapis.com/maps/api/geocode/json?address="
                    + URLEncoder.encode(place, "UTF-8") + "&sensor=false");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            StringBuilder jsonResults = new StringBuilder();
            InputStreamReader in = new InputStreamReader(conn.getInputStream());
            int read;
            char[] buff = new char[1024];
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
            return jsonResults;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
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
