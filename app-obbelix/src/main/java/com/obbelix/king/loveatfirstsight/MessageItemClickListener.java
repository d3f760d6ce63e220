/*
 * Row-click handler used with a meh activity. A tap saves a "mess100" object holding the row's
 * sender, the current username and the rating read from a spinner. It then swaps the activity's
 * layout to messitem and shows the same adapter there. On that new list, tapping any row goes to
 * the stop screen.
 */
package com.obbelix.king.loveatfirstsight;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.parse.ParseObject;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

class MessageItemClickListener implements OnItemClickListener
{
	final meh activity ;
	/**
	 * Held as a raw type. getItem still yields a ParseObject, because the type parameter is
	 * bounded by ParseObject, and that is what lets onItemClick call getString.
	 */
	final ParseQueryAdapter adapter;
	final ArrayAdapter spinnerAdapter;
	
	MessageItemClickListener(meh activity,ParseQueryAdapter adapter ,ArrayAdapter spinnerAdapter)
	{
		this.activity = activity;
		this.adapter = adapter ;
		this.spinnerAdapter = spinnerAdapter;
	}
	
	
	@Override

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		
		 String sender = adapter.getItem(position).getString("sender");
		
		
		
		Spinner spinner = (Spinner) activity.findViewById(R.id.textView6);
		ParseObject gameScore1 = new ParseObject("mess100");
		// meh gave the spinner its adapter when it showed the screen, so this is the user's choice.
		String rating =  spinner.getSelectedItem().toString();
		gameScore1.put("ratings", rating);
		gameScore1.put("recip1", sender);
		gameScore1.put("name", ParseUser.getCurrentUser().getUsername());
		gameScore1.saveInBackground();
		
		    activity.setContentView(R.layout.messitem);
			ListView studentListView1 = (ListView) activity.findViewById(R.id.www);
			studentListView1.setAdapter(adapter);
			// Every row on the new screen opens stop with request code 0, whichever position is
			// tapped.
			studentListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			{

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id)
				{
					
					// Go back to the home screen
					activity.startActivityForResult(new Intent(activity, stop.class), 0);
						
				}
				}
				);
	}
}
