/*
 * Menu-driven activity. On create, it builds a query adapter over "jew" objects whose name is the
 * current user. showAgenda builds a second adapter over "agenda" objects. The first bound row of the
 * first adapter whose item1 equals the current username saves an "agenda" object, then calls
 * showAgenda. showAgenda switches the layout to mymess and attaches the agenda list. The home,
 * agenda, settings and create menu items open other screens with request code 0. Any RESULT_OK
 * coming back from them sends the user to the stop screen.
 */
package com.obbelix.king.loveatfirstsight;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

public class meh extends ActionBarActivity 
{

	int i = 0;
	// Set once a matching row has saved its agenda and opened it; a row bound again does neither.
	boolean agendaOpened = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		jew();
		
		}

	private void jew()
	{
	
		
		String[] ratings = { "1","2","3","4","5","6", "7", "8","9","10"};
	    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
	    android.R.layout.simple_spinner_dropdown_item, ratings);
		
	    
		
		
		 // Limits "jew" objects to those whose "name" column equals the logged-in username.
		 ParseQueryAdapter.QueryFactory<ParseObject> factory6 = new ParseQueryAdapter.QueryFactory<ParseObject>()
		     {
		     
		         public ParseQuery<ParseObject> create() 
		         {
		 	        ParseQuery<ParseObject> query = ParseQuery.getQuery("jew");
		 	        query.whereEqualTo("name", ParseUser.getCurrentUser().getUsername());
		 	   
		 	       return query;
		         }
		     };
		    
		ParseQueryAdapter<ParseObject> postsQueryAdapter6 = new ParseQueryAdapter<ParseObject>(this, factory6)
			{
				        @Override
				        public View getItemView(ParseObject object, View v, ViewGroup parent) 
				        {
				         
				 	        // Inflates peopleitem only when no recycled row is supplied.
				 	        if (v == null) 
				 	        {
				 	           v = View.inflate(getContext(), R.layout.peopleitem, null);
				 	            
				 			}

				 	         String item1;
				 	         final String team;
				 	         super.getItemView(object, v, parent);
				 	         item1 = object.getString("item1");
				 	         team = object.getString("team");
				 	       // TextUtils.equals is null-safe, so a row with no item1 is compared
				 	       // without throwing and simply does not match.
				 	       if(!agendaOpened && TextUtils.equals(item1, ParseUser.getCurrentUser().getUsername()))
					 	       {
					 			agendaOpened = true;
					 			// Copies the current username, item1 and team into a new "agenda"
					 			// object saved in the background. It then shows the agenda list
					 			// filtered on that same item1 value.
					 			ParseObject agenda = new ParseObject("agenda");
					 			agenda.put("name", ParseUser.getCurrentUser().getUsername());
					 			agenda.put("nig",  item1);
					 			agenda.put("team", team);
					 			
					 			agenda.saveInBackground();
					 			showAgenda(item1);
					 	       }
						
						return v;
						
						
			            
				        }
				       
				    };
		// The jew list shares its screen with the rating spinner that MessageItemClickListener reads.
		setContentView(R.layout.jew);
		((Spinner) findViewById(R.id.textView6)).setAdapter(dataAdapter);
		ListView list = (ListView) findViewById(R.id.listView6);
		list.setAdapter(postsQueryAdapter6);
		list.setOnItemClickListener(new MessageItemClickListener(this, postsQueryAdapter6, dataAdapter));
				       

				  
	

	}
	/**
	 * Builds an adapter over "agenda" objects filtered on the value passed in. It then replaces
	 * the activity's content with the mymess layout and attaches the adapter to its list.
	 */
	private void showAgenda(final String item1)
	{
		ParseQueryAdapter.QueryFactory<ParseObject> factory6 = new ParseQueryAdapter.QueryFactory<ParseObject>()
	     {
	     
	         public ParseQuery<ParseObject> create() 
	         {
	 	        ParseQuery<ParseObject> query = ParseQuery.getQuery("agenda");
	 	        query.whereEqualTo("nig", item1);
	 	   
	 	       return query;
	         }
	     };
	    
	ParseQueryAdapter<ParseObject> postsQueryAdapter6 = new ParseQueryAdapter<ParseObject>(this, factory6)
		{
			        @Override
			        public View getItemView(ParseObject object, View v, ViewGroup parent) 
			        {
			         
			 	        if (v == null) 
			 	        {
			 	           v = View.inflate(getContext(), R.layout.peopleitem, null);
			 	            
			 			}

			 	         
			 	         super.getItemView(object, v, parent);
			 	         // These lookups go through the row v, and each value goes to its own view.
			 	         TextView text = (TextView) v.findViewById(R.id.age1011);
			 	         text.setText(object.getString("name"));
			 	         TextView view1 = (TextView) v.findViewById(R.id.age101);
			 	         view1.setText(object.getString("team"));
			 	         TextView view2 = (TextView) v.findViewById(R.id.gen101);
			 	         view2.setText(object.getString("age"));
			 	
			 	
						
						return v;
						
						
			            
			        }
			       
			    };
			    // setContentView has to come before the findViewById below so that mymeess can be
			    // found.
			    setContentView(R.layout.mymess);

			  
		ListView studentListView1 = (ListView) findViewById(R.id.mymeess);
		studentListView1.setAdapter(postsQueryAdapter6);

}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_meal_list, menu);
		return true;
	}
		
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Each recognised item opens its screen, and the method still returns the superclass
		// result for every item.
		switch (item.getItemId())
		{
		case R.id.home:
			showhome();
			break;
		case R.id.myagenda:
			showmine();
			break;
		case R.id.settings:
			updatesett();
			break;
		case R.id.create:
			showcreate();
			break;
		} 
		
		return super.onOptionsItemSelected(item);
	}

	private void showmine()
	{
	
		// Starts a fresh instance of this same activity on top of the current one.
		Intent i = new Intent(this, meh.class);
		
		startActivityForResult(i, 0);
	}
	private void updatesett() {

		Intent i = new Intent(this, settings.class);
		
		startActivityForResult(i, 0);
	}
	private void showcreate() {
		
		Intent i = new Intent(this ,top.class);
		
		startActivityForResult(i,0);
		
	}
	private void showhome() {
		
		Intent i = new Intent(this, stop.class);
		
		startActivityForResult(i, 0);
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// requestCode is not checked, so RESULT_OK from any screen started here leads to the home
		// screen.
		if(resultCode == RESULT_OK)
		{
			showhome();
		}
	}
	
}
