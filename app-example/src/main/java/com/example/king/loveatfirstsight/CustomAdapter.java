package com.example.king.loveatfirstsight;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * An empty list adapter; loginsignup builds one and attaches it nowhere.
 */
public class CustomAdapter extends ArrayAdapter<String> {

    public CustomAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }
}
