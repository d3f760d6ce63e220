/*
 * Builds the inbox query: mess100 objects whose recip1 equals the current user's username.
 */
package com.obbelix.king.loveatfirstsight;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

class MessageQueryFactory implements ParseQueryAdapter.QueryFactory<ParseObject>{
    final loginsignup activity;

    MessageQueryFactory( loginsignup activity )
    { this.activity = activity; }

    public ParseQuery<ParseObject> create()
    { final ParseQuery<ParseObject> query = ParseQuery.getQuery("mess100");
        // Needs a logged-in user, because the username is read each time create runs.
        query.whereEqualTo("recip1", ParseUser.getCurrentUser().getUsername());
        return query;
    }
}
