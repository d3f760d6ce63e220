/*
 * Entry activity that does all its work once in onCreate. It initializes the Parse SDK, starts GPS
 * updates, reads a last-known location, records the app open and sets the push callback. It then
 * forwards to moo's tabs, whose first tab is the stop screen, when a cached user session exists, or
 * to loginsignup otherwise, and closes, as it never sets a layout of its own.
 */
package com.obbelix.king.loveatfirstsight;

import android.app.Activity;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.parse.Parse;
import com.parse.ParseAnalytics;
import com.parse.ParseUser;
import com.parse.PushService;

public class foo extends Activity
{
	// Kept so that onDestroy can stop the GPS updates requested with it.
	private LocationListener mLocationListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		    // Parse has to be initialized before any other Parse call. The analytics, push and
		    // current-user lookups further down depend on it.
		    Parse.initialize(this, "YOUR_APPLICATION_ID", "YOUR_CLIENT_KEY");
		    mLocationListener = new LocationListener() {

		    	@Override
		    	public void onLocationChanged(Location loc) {
		    	  
		    	}

		    	@Override
		    	public void onProviderEnabled(String provider) {
		    	  
		    	}

		    	@Override
		    	public void onProviderDisabled(String provider) {
		    	
		    	}

		    	@Override
		    	public void onStatusChanged(String provider, int status, Bundle extras) {
		    
		    	}

		    	};
		    	
		    	
		    	
		    	LocationManager mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		    	// Requests GPS updates spaced at least 10 ms and 10 metres apart, until onDestroy.
		    	// Every callback of the listener above is empty, so these updates change nothing
		    	// in this activity.
		    	mLocationManager.requestLocationUpdates(
		    	  LocationManager.GPS_PROVIDER, 10L, 10f, mLocationListener);
		    	
		    	LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		    	// An empty Criteria sets no requirements. With enabledOnly set to true,
		    	// getBestProvider therefore picks among the providers that are currently enabled,
		    	// and gives null when none is.
		    	Criteria criteria = new Criteria();
		    	String provider = locationManager.getBestProvider(criteria, true);
		    	Location myLocation = provider == null ? null : locationManager.getLastKnownLocation(provider);
		    	
		    	
		    	
		    			   
		    			 
		    			    ParseAnalytics.trackAppOpened(getIntent());
		    			    PushService.setDefaultPushCallback(this, foo.class);
		    			    ParseUser currentUser = ParseUser.getCurrentUser();
		    			    // A session cached from an earlier login is enough to skip the login
		    			    // screen and go straight to moo's tabs.
		    			    if (currentUser != null) 
		    			    {
		    			    	Intent intent = new Intent(this, moo.class);
		    			    	startActivity(intent);
		    			    } 
		    			    else 
		    			    {
		    			     
		    			    	startActivity(new Intent(this, loginsignup.class));  
		    			    }   
		    			    finish();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(mLocationListener);
	}
	
}
