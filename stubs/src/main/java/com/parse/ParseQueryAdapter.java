/*
 * Stand-in for ParseUI's query adapter (see README.md): a list adapter over a query's results.
 * Each time a list is attached to it, it asks the factory for a new query and runs it, so a
 * query that reads the current user reads it then.
 */
package com.parse;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ParseQueryAdapter<T extends ParseObject> extends BaseAdapter {
    public interface QueryFactory<T extends ParseObject> {
        ParseQuery<T> create();
    }

    private final Context context;
    private final QueryFactory<T> queryFactory;
    private List<T> objects = new ArrayList<>();

    public ParseQueryAdapter(Context context, QueryFactory<T> queryFactory) {
        this.context = context;
        this.queryFactory = queryFactory;
    }

    public Context getContext() {
        return context;
    }

    /** A list registers here when it is given this adapter or attached again: load then. */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        objects = queryFactory.create().find();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public T getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(getItem(position), convertView, parent);
    }

    /** With no row to fill, a plain row shows the object's id. */
    public View getItemView(T object, View v, ViewGroup parent) {
        if (v == null) {
            TextView row = new TextView(context);
            row.setText(object.getObjectId());
            return row;
        }
        return v;
    }
}
