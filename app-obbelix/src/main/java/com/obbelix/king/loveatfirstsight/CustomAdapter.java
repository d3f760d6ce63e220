/*
 * An empty list adapter; loginsignup builds one and uses it nowhere.
 */
package com.obbelix.king.loveatfirstsight;

import android.content.Context;
import android.widget.ArrayAdapter;

public class CustomAdapter extends ArrayAdapter<String>
{
	public CustomAdapter(Context context)
	{
		super(context, android.R.layout.simple_list_item_1);
	}
}
