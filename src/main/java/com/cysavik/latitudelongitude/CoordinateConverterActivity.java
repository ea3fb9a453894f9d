/*
 * Shows a small result window built from three string extras of the launching intent: a title, an
 * address and a coordinate text. When the title is present and not empty, the two buttons show the
 * address and coordinate text and the window title is set. Otherwise the buttons keep their layout
 * labels. Each button gets a helpers.ConverterClickListener that holds this activity and an index:
 * 0 for the copy button, 1 for the share button.
 */
package com.cysavik.latitudelongitude;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CoordinateConverterActivity extends Activity {

	public Button copyButton;
	public Button shareButton;
	public AutoCompleteTextView Address;
	public EditText Latitude, Longitude;
	public String strTitle,strAddress,strLatLong;
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_result);

		// The window takes the full width but only the height its content needs.
		this.getWindow().setLayout(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		Address = (AutoCompleteTextView) findViewById(R.id.address);

		this.copyButton = (Button) this.findViewById(R.id.copyButton);
		this.shareButton = (Button) this.findViewById(R.id.shareButton);

		Latitude = (EditText) this.findViewById(R.id.dmsLatitude);
		Longitude = (EditText) this.findViewById(R.id.dmsLongitude);

		this.strTitle = getIntent().getStringExtra("com.latitudelongitude.gpscoordinates.Title");
		this.strAddress = getIntent().getStringExtra("com.latitudelongitude.gpscoordinates.Address");
		this.strLatLong = getIntent().getStringExtra("com.latitudelongitude.gpscoordinates.LatLong");
		if(this.strTitle!=null&&!this.strTitle.isEmpty()){
			this.copyButton.setText(strAddress);
			this.shareButton.setText(strLatLong);
			Log.d("test",strAddress);
			Log.d("test",strLatLong);
			this.setTitle(strTitle);
		}

		copyButton.setOnClickListener(new helpers.ConverterClickListener(this, 0));
		shareButton.setOnClickListener(new helpers.ConverterClickListener(this, 1));

	}
}
