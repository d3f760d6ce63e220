/*
 * The "create activity" screen: a form with what, when, where and a rating from ratings_array that
 * saves an "event" under the user's name at the device's last-known location, the objects that local
 * lists. It then reports RESULT_OK and closes; with no last-known location it saves nothing and stays.
 */
package com.obbelix.king.loveatfirstsight;

import android.app.Activity;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseUser;

public class top extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.top);
		final Spinner spinner = (Spinner) findViewById(R.id.spinner3);
		spinner.setAdapter(ArrayAdapter.createFromResource(this, R.array.ratings_array,
				android.R.layout.simple_spinner_dropdown_item));
		Button post = (Button) findViewById(R.id.post);
		post.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
				String provider = locationManager.getBestProvider(new Criteria(), true);
				Location myLocation = provider == null ? null : locationManager.getLastKnownLocation(provider);
				// With no fix the event can't be placed, so nothing is saved and the form stays.
				if (myLocation == null)
				{
					Toast.makeText(getApplicationContext(), "your location is not known yet.", Toast.LENGTH_LONG).show();
					return;
				}

				ParseObject event = new ParseObject("event");
				event.put("name", ParseUser.getCurrentUser().getUsername());
				event.put("what", ((EditText) findViewById(R.id.what)).getText().toString());
				event.put("when", ((EditText) findViewById(R.id.when)).getText().toString());
				event.put("where", ((EditText) findViewById(R.id.where)).getText().toString());
				event.put("rating", spinner.getSelectedItem().toString());
				event.put("loc", new ParseGeoPoint(myLocation.getLatitude(), myLocation.getLongitude()));
				event.saveInBackground();
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
