/*
 * Settings: the rating channel, as chosen at sign-up. Saving subscribes to the chosen channel and
 * saves the installation, as loginsignup's sign-up does, then reports RESULT_OK and closes.
 */
package com.obbelix.king.loveatfirstsight;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.parse.ParseInstallation;
import com.parse.PushService;

public class settings extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		final Spinner spinner = (Spinner) findViewById(R.id.spinner3);
		spinner.setAdapter(ArrayAdapter.createFromResource(this, R.array.ratings_array,
				android.R.layout.simple_spinner_dropdown_item));
		Button save = (Button) findViewById(R.id.save);
		save.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				PushService.subscribe(getBaseContext(), spinner.getSelectedItem().toString(), loginsignup.class);
				ParseInstallation.getCurrentInstallation().saveInBackground();
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
