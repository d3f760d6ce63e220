/*
 * Lists "event" objects within 50 miles of the device that were not posted under the current
 * user's name. A tap on a row runs a chain of three background counts for the current user: "win",
 * then "loss", then "jew". The chain ends by saving a new "jew" object. Values move forward only
 * through method parameters: join gets the win count, countLosses adds the loss count, and
 * saveJoin derives a score from its own count and the loss count. Each link runs only when the
 * previous count succeeded, and a failed count ends the chain with no further action.
 */
package com.obbelix.king.loveatfirstsight;

import android.app.Activity;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.parse.CountCallback;
import com.parse.ParseException;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

public class local  extends Activity {
	// Kept so that onDestroy can stop the GPS updates requested with it.
	private LocationListener mLocationListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Every callback of this listener is empty, so the GPS updates requested with it do not
		// affect what the screen shows.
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
	    	public void onStatusChanged(String provider, int status, Bundle extras) 
	    	{
	    		
	    	}
	    	};
	    	
	    	LocationManager mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
	    	// Asks for GPS updates no closer than 10 ms and 10 metres apart, until onDestroy.
	    	mLocationManager.requestLocationUpdates(
	    	  LocationManager.GPS_PROVIDER, 10L, 10f, mLocationListener);
	    	
	    	LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
	    	Criteria criteria = new Criteria();
	    	String provider = locationManager.getBestProvider(criteria, true);
	    	// The search centre is the last fix cached by the best enabled provider, read once
	    	// when the screen is created. Fixes that arrive later through the listener do not move
	    	// it. With no provider enabled, or no fix cached, there is no centre and the list stays
	    	// empty.
	    	Location myLocation = provider == null ? null : locationManager.getLastKnownLocation(provider);
	    	
	    	// Declared final so the anonymous query factory below can capture it.
	    	final ParseGeoPoint point = myLocation == null ? null : new ParseGeoPoint(myLocation.getLatitude(), myLocation.getLongitude());
	    	
	    	
	    ParseQueryAdapter.QueryFactory<ParseObject> factory2 = new ParseQueryAdapter.QueryFactory<ParseObject>()

	    {

	        // Builds the query the adapter runs to fill the list. The username filter reads the
	        // current user at the moment the query is built.
	        public ParseQuery<ParseObject> create()   
	        {
	        	 ParseQuery<ParseObject> query = ParseQuery.getQuery("event");
	        	 // Keeps only events whose "loc" geo point lies at most 50 miles from the captured
	        	 // point.
	        	 query.whereWithinMiles("loc", point, 50);
	        	 // Drops events whose "name" equals the logged-in username. A logged-in user is
	        	 // required, because the result of getCurrentUser is dereferenced without a check.
	        	 query.whereNotEqualTo("name", ParseUser.getCurrentUser().getUsername());
	        	
	        	return query;
	        }
	    }; 
	   
	    final ParseQueryAdapter<ParseObject> postsQueryAdapter9 = new ParseQueryAdapter<ParseObject>(this, factory2)
	    {
           

	        @Override
	        public View getItemView(ParseObject object, View v, ViewGroup parent) 
	        {
	            // Reuses a recycled row when the ListView passes one in, and inflates peopleitem
	            // only for new rows.
	            if (v == null) 
	            {
	                v = View.inflate(getContext(), R.layout.peopleitem, null);
	                
	               
	            }

	            // Lets the base adapter apply its own binding first. The five TextViews are then
	            // filled from the event's rating, name, what, when and where columns.
	            super.getItemView(object, v, parent);
	            TextView titleTextView1 = (TextView) v.findViewById(R.id.age101);
	            titleTextView1.setText(object.getString("rating"));
	            TextView titleTextView = (TextView) v.findViewById(R.id.swag2);
	            titleTextView.setText(object.getString("name"));
	            TextView titleTextView10 = (TextView) v.findViewById(R.id.rose101);
	            titleTextView10.setText(object.getString("what"));
	            TextView titleTextView2 = (TextView) v.findViewById(R.id.gen101);
	            titleTextView2.setText(object.getString("when"));
	            TextView titleTextView3 = (TextView) v.findViewById(R.id.bio101);
	            titleTextView3.setText(object.getString("where"));
	            
	            
	            return v;
	         
	        }
	        
	        
	        
	    };
	    // The content view has to be set before findViewById, otherwise listView4 could not be
	    // found.
	    setContentView(R.layout.locall);
		ListView studentListView1 = (ListView) findViewById(R.id.listView4);
		if (point != null)
		{
			studentListView1.setAdapter(postsQueryAdapter9);
		}
		else
		{
			Toast.makeText(getApplicationContext(), "your location is not known yet.", Toast.LENGTH_LONG).show();
		}
		studentListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped event's poster name and objectId are read from the adapter's loaded
				// items by list position.
				String host = postsQueryAdapter9.getItem(position).getString("name");
				String eventId = postsQueryAdapter9.getItem(position).getObjectId();
				join(host, eventId);
			}

			// First link of the chain: counts "win" objects whose "me" equals the current
			// username. On success, the count goes to countLosses together with the poster name and event
			// id.
			private void join(final String host,final String eventId) 
			{
				ParseQuery<ParseObject> query = ParseQuery.getQuery("win");
				query.whereEqualTo("me", ParseUser.getCurrentUser().getUsername());
				query.countInBackground(new CountCallback() 
				{
					  public void done(int count, ParseException e) 
					  {
					    if (e == null) 
					    {
					        countLosses(host, count, eventId);
					    } 
					    else 
					    {
					        // The request failed
					    }
					  }
					});
					
			
				
			}

			
		});
		
	    	
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(mLocationListener);
	}

	/**
	 * Second link: counts "loss" objects for the current user. It forwards the win count from
	 * join, this loss count and the event details to saveJoin.
	 */
	private void countLosses(final String host,final int wins,final String eventId) 
	{
		ParseQuery<ParseObject> query = ParseQuery.getQuery("loss");
		query.whereEqualTo("me", ParseUser.getCurrentUser().getUsername());
		query.countInBackground(new CountCallback() 
		{
			  public void done(int losses, ParseException e) 
			  {
			    if (e == null) 
			    {
			   
					   saveJoin(host, wins, losses, eventId); 
			    } 
			    else 
			    {
			        // The request failed
			    }
			  }
			});
	}
	/**
	 * Final link: counts "jew" objects for the current user and saves one new "jew" object. Its
	 * host is the tapped event's poster and its score is that count minus the loss count. The win
	 * count passed in is not used.
	 */
	private void saveJoin(final String host,final int wins,final int losses,final String eventId) 
	{
		ParseQuery<ParseObject> query = ParseQuery.getQuery("jew");
		query.whereEqualTo("me", ParseUser.getCurrentUser().getUsername());
		query.countInBackground(new CountCallback() 
		{
			  public void done(int count, ParseException e) 
			  {
			    if (e == null) 
			    {
			        // Odd counts from 1 to 15 each save an object with an "odd" column. Any other
			        // count, such as 0, 2 or 17, takes the final else branch, which writes an
			        // "even" column instead.
			        if(count == 1)
			        {
			        	 // The score is this query's count minus the loss count from countLosses. For
			        	 // example, 5 "jew" objects and 2 losses give a score of 3.
			        	 int score = count - losses;
			        	ParseObject jew = new ParseObject("jew");
						jew.put("host", host);
						jew.put("score", score);
						jew.put("odd", "odd");
						jew.put("me", ParseUser.getCurrentUser().getUsername());
						// Saved asynchronously without a callback, so nothing in this activity
						// waits for the save or reacts to its outcome.
						jew.saveInBackground();
			        }
			        else if(count == 3)
			        {
			        	 int score = count - losses;
			        	ParseObject jew = new ParseObject("jew");
						jew.put("host", host);
						jew.put("score", score);
						jew.put("odd", "odd");
						jew.put("me", ParseUser.getCurrentUser().getUsername());
						jew.saveInBackground();
			        }
			        else if(count == 5)
			        {
			        	 int score = count - losses;
			        	ParseObject jew = new ParseObject("jew");
						jew.put("host", host);
						jew.put("score", score);
						jew.put("odd", "odd");
						jew.put("me", ParseUser.getCurrentUser().getUsername());
						jew.saveInBackground();
			        }
			        else if(count == 7)
			        {
			        	 int score = count - losses;
			        	ParseObject jew = new ParseObject("jew");
						jew.put("host", host);
						jew.put("score", score);
						jew.put("odd", "odd");
						jew.put("me", ParseUser.getCurrentUser().getUsername());
						jew.saveInBackground();
			        }
			        else if(count == 9)
			        {
			        	 int score = count - losses;
			        	ParseObject jew = new ParseObject("jew");
						jew.put("host", host);
						jew.put("score", score);
						jew.put("odd", "odd");
						jew.put("me", ParseUser.getCurrentUser().getUsername());
						jew.saveInBackground();
			        }
			        else if(count == 11)
			        {
			        	 int score = count - losses;
			        	ParseObject jew = new ParseObject("jew");
						jew.put("host", host);
						jew.put("score", score);
						jew.put("odd", "odd");
						jew.put("me", ParseUser.getCurrentUser().getUsername());
						jew.saveInBackground();
			        }
			        else if(count == 13)
			        {
			        	 int score = count - losses;
			        	ParseObject jew = new ParseObject("jew");
						jew.put("host", host);
						jew.put("score", score);
						jew.put("odd", "odd");
						jew.put("me", ParseUser.getCurrentUser().getUsername());
						jew.saveInBackground();
			        }
			        else if(count == 15)
			        {
			        	 int score = count - losses;
			        	ParseObject jew = new ParseObject("jew");
						jew.put("host", host);
						jew.put("score", score);
						jew.put("odd", "odd");
						jew.put("me", ParseUser.getCurrentUser().getUsername());
						jew.saveInBackground();
			        
			        }
			        else 
			        {
			        	// Uses the same score rule as the odd branches; only the marker column
			        	// written is different.
			        	 int score = count - losses;
			        	ParseObject jew = new ParseObject("jew");
						jew.put("host", host);
						jew.put("score", score);
						jew.put("even", "evem");
						jew.put("me", ParseUser.getCurrentUser().getUsername());
						jew.saveInBackground();
			        }
			    } 
			    else 
			    {
			        // The request failed
			    }
			  }
			});
		
	}

}
