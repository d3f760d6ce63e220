/*
 * Turns two parallel arrays into list rows: for each position, getView inflates a row layout, then
 * sets its icon from imgid and its label from itemname at that same index.
 */
package com.example.king.loveatfirstsight;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class RoseAdapter extends ArrayAdapter<String>{

    private final Activity context;
    private final String[] itemname;
    private final Integer[] imgid;

    public RoseAdapter(Activity context, String[] itemname, Integer[] imgid) {
        // Only itemname goes to the superclass, so it sets the row count; imgid must be at least
        // as long, or getView throws for the extra positions.
        super(context, R.layout.peopleitem, itemname);

        this.context=context;
        this.itemname=itemname;
        this.imgid=imgid;

    }

    public View getView(int position,View view,ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        // A new row is inflated on every call, and the passed-in view is not reused.
        View rowView=inflater.inflate(R.layout.foo, null,true);

        //this code gets references to objects in the row layout and sets them from the arrays
        ImageView imageView = (ImageView) rowView.findViewById(R.id.icoon);

        imageView.setImageResource(imgid[position]);
        TextView label =(TextView) rowView.findViewById(R.id.textView11);
        label.setText(itemname[position]);


        return rowView;

    };
}
