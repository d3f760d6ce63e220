/*
 * Renders each inbox row for a ParseQueryAdapter, showing the sender and the mess text of a
 * ParseObject in the locall layout; the query comes from the factory passed to the constructor.
 */
package com.obbelix.king.loveatfirstsight;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseQueryAdapter;

class MessageAdapter extends ParseQueryAdapter<ParseObject> {
    final loginsignup activity;

    MessageAdapter( loginsignup activity, Context context, ParseQueryAdapter.QueryFactory queryFactory )
    { super(context, queryFactory);
        this.activity = activity;
    }

    public View getItemView( ParseObject object, View view, ViewGroup parent )
    { if (view == null) { view = View.inflate(getContext(),R.layout.locall, null); }
        super.getItemView(object, view, parent);

        final TextView titleTextView1 = (TextView)view.findViewById(R.id.textView3);
        titleTextView1.setText(object.getString("sender"));
        final TextView titleTextView = (TextView)view.findViewById(R.id.imageView2);
        titleTextView.setText(object.getString("mess"));

        return view;
    }
}
