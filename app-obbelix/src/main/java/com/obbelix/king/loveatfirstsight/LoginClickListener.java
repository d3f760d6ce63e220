/*
 * Logs a user in from two text fields and then moves through a chain of screens inside one
 * activity: a list of users, a per-user screen with three fixed-message buttons and a free-text
 * send button, and an inbox whose entries open a reply screen. Each screen swap calls
 * setContentView on the shared activity and then binds listeners on the new views, so a listener
 * must be attached after the layout it looks up. Outgoing messages are ParseObjects of class
 * mess100 with mess, recip1 and sender keys. Both adapters come from the caller and are reused
 * each time a list is shown.
 */
package com.obbelix.king.loveatfirstsight;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

class LoginClickListener implements View.OnClickListener {
    final loginsignup activity;
    final EditText usernameField;
    final EditText passwordField;
    /**
     * Items must carry a nick string, because the selected item's nick becomes the recipient of
     * each message sent from the user screen.
     */
    final ParseQueryAdapter userAdapter;
    /**
     * Backs the inbox; the sender string of a tapped item becomes the recipient of a reply.
     */
    final ParseQueryAdapter messageAdapter;

    LoginClickListener(loginsignup activity, EditText usernameField,
                       EditText passwordField, ParseQueryAdapter userAdapter,
                       ParseQueryAdapter messageAdapter) { this.activity = activity;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.userAdapter = userAdapter;
        this.messageAdapter = messageAdapter;
    }

    public void onClick( View view )
    { String username = usernameField.getText().toString();
        String password = passwordField.getText().toString();
        // Runs off the UI thread; showUsers runs only when a user comes back.
        ParseUser.logInInBackground(username, password, new LogInCallback() {
            public void done( ParseUser user, ParseException e )
            { if (user != null)
            { showUsers(); }
            else { Toast.makeText(activity.getApplicationContext(),
                    "There was an error logging in.",
                    Toast.LENGTH_LONG).show(); }
            }
        });
    }

    void showUsers() {
        // The login views are replaced here. The inbox's mymeess buttons also call showUsers,
        // which rebuilds this screen and its list each time.
        activity.setContentView(R.layout.mymess);

        ListView studentListView = (ListView) activity.findViewById(R.id.editText2);

        studentListView.setAdapter(userAdapter);
        // Every button listener below captures the position from this tap, so all four send to the
        // user tapped here.
        studentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // The user screen is inflated anew on each tap, so its buttons get fresh listeners
                // bound to this tap's position.
                activity.setContentView(R.layout.infobro);

                final ImageButton button1 = (ImageButton) activity.findViewById(R.id.textView6);
                button1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The recipient is looked up on each press, from the adapter's item at the
                        // captured position.
                        String item_name = userAdapter.getItem(position).getString("nick");
                        final ParseObject gameScore1 = new ParseObject("mess100");
                        gameScore1.put("mess", "I think your cute");
                        gameScore1.put("recip1", item_name);
                        // The sender is the username that onClick logged in.
                        gameScore1.put("sender", ParseUser.getCurrentUser().getUsername());
                        // The save is queued with no callback and the toast appears at once, so
                        // the toast does not confirm that the save succeeded.
                        gameScore1.saveInBackground();
                        Toast.makeText(activity.getApplicationContext(),
                                "your rose has been sent.",
                                Toast.LENGTH_LONG).show();
                    }
                });

                // This button and the next one repeat the first button's save; only the mess text
                // differs.
                final ImageButton button2 = (ImageButton) activity.findViewById(R.id.textView2);
                button2.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        String item_name = userAdapter.getItem(position).getString("nick");
                        final ParseObject gameScore1 = new ParseObject("mess100");
                        gameScore1.put("mess", "lets be friends");
                        gameScore1.put("recip1", item_name);
                        gameScore1.put("sender", ParseUser.getCurrentUser().getUsername());
                        gameScore1.saveInBackground();
                        Toast.makeText(activity.getApplicationContext(),
                                "your rose has been sent.",
                                Toast.LENGTH_LONG).show();
                    }
                });


                final ImageButton button3 = (ImageButton) activity.findViewById(R.id.info);
                button3.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        String item_name = userAdapter.getItem(position).getString("nick");
                        final ParseObject gameScore1 = new ParseObject("mess100");
                        gameScore1.put("mess", "lets have fun");
                        gameScore1.put("recip1", item_name);
                        gameScore1.put("sender", ParseUser.getCurrentUser().getUsername());
                        gameScore1.saveInBackground();
                        Toast.makeText(activity.getApplicationContext(),
                                "your rose has been sent.",
                                Toast.LENGTH_LONG).show();
                    }
                });


                // The text field is read at press time, so an empty field still saves a message
                // whose mess is empty.
                Button button = (Button) activity.findViewById(R.id.gallery);
                button.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        final EditText messageField = (EditText) activity.findViewById(R.id.hor_scroll_view);
                        String item_name = userAdapter.getItem(position).getString("nick");
                        String messageText = messageField.getText().toString();
                        final ParseObject gameScore1 = new ParseObject("mess100");
                                gameScore1.put("mess", messageText);
                                gameScore1.put("recip1", item_name);
                                gameScore1.put("sender", ParseUser.getCurrentUser().getUsername());
                                gameScore1.saveInBackground();
                        // After a free-text send the screen switches to the inbox instead of
                        // staying on the user screen.
                        showInbox();

                    }
                    // Lists the messages addressed to the logged-in user. A tap opens the infobro
                    // screen again, but only its gallery button is bound there, and it sends a
                    // reply.
                    void showInbox() {
                        activity.setContentView(R.layout.mess);
                        Button button = (Button) activity.findViewById(R.id.mymeess);
                        button.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                showUsers();
                            }
                        });

                        ListView studentListView = (ListView) activity.findViewById(R.id.textView8);

                        studentListView.setAdapter(messageAdapter);
                        studentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> a, View v, final int position, long id) {
                                // The layout is inflated anew, so the three image buttons have no
                                // listeners on this screen; only the gallery button is bound.
                                activity.setContentView(R.layout.infobro);
                                Button button = (Button) activity.findViewById(R.id.gallery);
                                button.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        final EditText messageField = (EditText) activity.findViewById(R.id.hor_scroll_view);
                                        // Replies are addressed to the sender key of the tapped
                                        // message, which each send fills with the sender's
                                        // username.
                                        String item_name = messageAdapter.getItem(position).getString("sender");
                                        String messageText = messageField.getText().toString();
                                        final ParseObject gameScore1 = new ParseObject("mess100");
                                        gameScore1.put("mess", messageText);
                                        gameScore1.put("recip1", item_name);
                                        gameScore1.put("sender", ParseUser.getCurrentUser().getUsername());
                                        gameScore1.saveInBackground();

                                        // After a reply the inbox is rebuilt inline, with the same
                                        // layout, mymeess button and adapter that showInbox uses.
                                        activity.setContentView(R.layout.mess);
                                        Button button = (Button) activity.findViewById(R.id.mymeess);
                                        button.setOnClickListener(new View.OnClickListener() {
                                            public void onClick(View v) {
                                                showUsers();
                                            }
                                        });

                                        ListView studentListView = (ListView) activity.findViewById(R.id.textView8);

                                        studentListView.setAdapter(messageAdapter);
                                        studentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> list, View v, int position, long id) {
                                                // Hands the tap to the first inbox's own listener,
                                                // which opens the tapped message's reply screen.
                                                a.getOnItemClickListener().onItemClick(list, v, position, id);
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }

                });
            }});;

    }
};
