/*
 * Runs the whole app in one activity by swapping layouts with setContentView instead of opening
 * new screens: a sign-in form, a sign-up path through a camera shot, a rose choice and a profile
 * form, then a list of nearby profiles, a message screen and an inbox. Data lives on the Parse
 * backend in two classes: profiles in mess94 (nick, loc, image, age, bio, rose and more) and
 * messages in mess100 (sender, recip1, mess). onCreate builds two ParseQueryAdapters up front, and
 * the listeners nested inside it attach them to whichever list is on screen. The location read in
 * onCreate fixes where the nearby query searches. The camera and the photo file are fields because
 * they pass between the sign-up callback, the picture callback and saveScaledPhoto; saving a
 * profile restarts the activity at sign-in.
 */
package com.example.king.loveatfirstsight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.parse.LogInCallback;
import com.parse.Parse;
import com.parse.ParseAnalytics;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseGeoPoint;
import com.parse.ParseImageView;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;
import com.parse.PushService;
import com.parse.SignUpCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class loginsignup extends Activity {
    private ParseQueryAdapter<ParseObject> mainAdapter;
    private ParseQueryAdapter<ParseObject> mainAdapter1;
    private EditText usernameEditText;
    private EditText passwordEditText;
    private Button photoButton;
    /**
     * Set by saveScaledPhoto and read when the profile form is submitted. The form can only be
     * reached after a photo has been taken, so it is non-null by then within this instance.
     */
    private ParseFile photoFile;
    private static int camId = 0;
    /**
     * Log tag for camera preview errors.
     */
    public final static String TAG = "CameraFragment";
    /**
     * Non-null only while the camera is held: it is opened after a successful sign-up and cleared
     * by releaseCamera.
     */
    private Camera camera;
    private SurfaceView surfaceView;


    /**
     * Does all the wiring in one pass: reads the location, builds both query adapters, initializes
     * Parse, shows the sign-in form and attaches the sign-in and sign-up listeners. Every later
     * screen is reached through those listeners.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocationManager locationManager = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        // Passing false to getBestProvider lets it pick a provider even if that provider is
        // currently disabled; the cached fix below may then be missing.
        String provider = locationManager.getBestProvider(criteria, false);
        // Returns null when the provider has no cached fix; the point is then unknown, and the
        // nearby list shows nobody.
        Location location = locationManager.getLastKnownLocation(provider);
        // Read once per activity instance. Both the nearby query and showNearbyProfiles use this
        // value, so the list searches around where the activity was created, not where the user is
        // at login.
        ParseGeoPoint point = location == null ? null : new ParseGeoPoint(location.getLatitude(), location.getLongitude());



      // create() is called whenever the adapter loads. That happens only after the adapter is
      // attached to a list, which needs a successful login, so getCurrentUser() has a user by
      // then.
      ParseQueryAdapter.QueryFactory<ParseObject> profileQueryFactory = new ParseQueryAdapter.QueryFactory<ParseObject>() {
          @Override
          public ParseQuery<ParseObject> create() {

              ParseQuery<ParseObject> query = ParseQuery.getQuery("mess94");
              // 0.3 km keeps matches within 300 metres of the fixed point.
              query.whereWithinKilometers("loc", point, .3);
              // Leaves the user's own profile out of their results.
              query.whereNotEqualTo("nick", ParseUser.getCurrentUser().getUsername());
              return query;
          }
      };
       // Binds one profile per row of the nearby list; its items are also looked up by position
       // when a message is sent, so the message goes to that row's nick.
       final ParseQueryAdapter<ParseObject> postsQueryAdapter = new ParseQueryAdapter<ParseObject>(this, profileQueryFactory) {
            @Override
            public View getItemView(ParseObject object, View v, ViewGroup parent) {
                // Only a row with no recycled view is inflated; a recycled row keeps its old
                // contents until every field below overwrites it.
                if (v == null) {
                    v = View.inflate(getContext(), R.layout.peopleitem, null);
                }
                super.getItemView(object, v, parent);


                // Add and download the image
                ParseImageView todoImage = (ParseImageView) v.findViewById(R.id.icon);
                ParseFile imageFile = object.getParseFile("image");
                // A profile saved without a photo clears the image a recycled row may still show.
                if (imageFile != null) {
                    todoImage.setParseFile(imageFile);
                    todoImage.loadInBackground();
                } else {
                    todoImage.setImageDrawable(null);
                }

                // Add the title view
                TextView titleTextView = (TextView) v.findViewById(R.id.swag2);
                // Each text view shows one string field of the profile, read by key from the
                // mess94 object.
                titleTextView.setText(object.getString("nick"));
                TextView ageTextView = (TextView) v.findViewById(R.id.age101);
                ageTextView.setText(object.getString("age"));
                TextView genderTextView = (TextView) v.findViewById(R.id.gen101);
                genderTextView.setText(object.getString("gen"));
                TextView bioTextView = (TextView) v.findViewById(R.id.bio101);
                bioTextView.setText(object.getString("bio"));
                TextView roseTextView = (TextView) v.findViewById(R.id.rose101);
                roseTextView.setText(object.getString("rose"));


                return v;
            }
        };
        // The inbox is every mess100 object whose recip1 equals the logged-in username, in the
        // order the query returns them.
        ParseQueryAdapter.QueryFactory<ParseObject> inboxQueryFactory = new ParseQueryAdapter.QueryFactory<ParseObject>() {
            @Override
            public ParseQuery<ParseObject> create() {

                ParseQuery<ParseObject> query = ParseQuery.getQuery("mess100");
                query.whereEqualTo("recip1",  ParseUser.getCurrentUser().getUsername());
                return query;
            }
        };
        final ParseQueryAdapter<ParseObject> postsQueryAdapter1 = new ParseQueryAdapter<ParseObject>(this, inboxQueryFactory) {
            @Override
            public View getItemView(ParseObject object, View v, ViewGroup parent) {
                if (v == null) {
                    v = View.inflate(getContext(), R.layout.messitem, null);
                }
                super.getItemView(object, v, parent);


                // Add the title view
                TextView titleTextView1 = (TextView) v.findViewById(R.id.textView3);
                // Sender goes in textView3 and the message body in textView4; a reply later reads
                // this same sender field as its recipient.
                titleTextView1.setText(object.getString("sender"));
                TextView titleTextView = (TextView) v.findViewById(R.id.textView4);
                titleTextView.setText(object.getString("mess"));


                return v;
            }
        };


       // Runs before any listener can fire, so every Parse network call made from the screens
       // below comes after initialization.
       Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");

        // Track app opens.
        ParseAnalytics.trackAppOpened(getIntent());
        // A tapped push notification opens this activity.
        PushService.setDefaultPushCallback(this, loginsignup.class);


        // Set the layout for the screen
        setContentView(R.layout.signup);
        // These ids belong to the signup layout set just above; looking them up before
        // setContentView would find nothing.
        Button signin = (Button) findViewById(R.id.signin);
        Button signup = (Button) findViewById(R.id.signup);
        final EditText usernameField = (EditText) findViewById(R.id.user);

        final EditText passwordField = (EditText) findViewById(R.id.pass);
        CustomAdapter adapt=new CustomAdapter(this);




        usernameField.getText().toString();

        // Fields are read at click time, so whatever is typed when the button is pressed is what
        // gets sent.
        signin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final String username=usernameField.getText().toString();

                final String password=passwordField.getText().toString();

                ParseUser.logInInBackground(username, password, new LogInCallback() {
                    public void done(ParseUser user, ParseException e) {
                        // A non-null user means the login succeeded; any failure, whatever its
                        // cause, shows the same toast.
                        if (user != null) {
                            // Hooray! The user is logged in.
                           showNearbyProfiles();
                        } else {
                            Toast.makeText(getApplicationContext(), "There was an error logging in.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
           }
           // Defined on this listener's anonymous class so that the inbox back buttons nested
           // inside it can call it again. Each call rebuilds the people layout and re-attaches the
           // same adapter.
           private void showNearbyProfiles() {
               setContentView(R.layout.people);
               ListView studentListView = (ListView) findViewById(R.id.listView);
               // With no known point the list gets no adapter and stays empty, while the click
               // listener below is still attached.
               if (point != null) {
                   studentListView.setAdapter(postsQueryAdapter);
               } else {
                   Toast.makeText(getApplicationContext(), "your location is not known yet.", Toast.LENGTH_LONG).show();
               }

               // position is captured as final and used by every button on the message screen to
               // find the recipient in postsQueryAdapter at the time of the click.
               studentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                   public void onItemClick(AdapterView<?> arg0, View view, final int position, long id) {
                      // Replaces the list with the message screen; the three image buttons each
                      // send a fixed text, and the send button sends the typed text.
                      setContentView(R.layout.mess);
                       ImageButton rose = (ImageButton) findViewById(R.id.imageButton);
                       rose.setOnClickListener(new View.OnClickListener() {
                           public void onClick(View v) {
                               // The recipient is the nick of the tapped profile; each message
                               // stores recipient, sender and text in a new mess100 object.
                               final String recipient = postsQueryAdapter.getItem(position).getString("nick");
                               //Submit info to the server for sending to the other user
                               ParseObject gameScore1 = new ParseObject("mess100");
                               gameScore1.put("mess", "I think your cute");
                               gameScore1.put("recip1", recipient);
                               gameScore1.put("sender", ParseUser.getCurrentUser().getUsername());
                               gameScore1.saveInBackground();
                               // The toast appears as soon as the save is queued, not when it
                               // completes.
                               Toast.makeText(getApplicationContext(),"your rose has been sent.",Toast.LENGTH_LONG).show();
                           }
                       });
                       ImageButton rose2 = (ImageButton) findViewById(R.id.imageButton3);
                       rose2.setOnClickListener(new View.OnClickListener() {
                           public void onClick(View v) {
                               final String recipient = postsQueryAdapter.getItem(position).getString("nick");
                               //Submit info to the server for sending to the other user
                               ParseObject gameScore1 = new ParseObject("mess100");
                               gameScore1.put("mess", "lets be friends");
                               gameScore1.put("recip1", recipient);
                               gameScore1.put("sender", ParseUser.getCurrentUser().getUsername());
                               gameScore1.saveInBackground();
                               Toast.makeText(getApplicationContext(),"your rose has been sent.",Toast.LENGTH_LONG).show();
                           }
                       });
                       ImageButton rose1 = (ImageButton) findViewById(R.id.imageButton2);
                       rose1.setOnClickListener(new View.OnClickListener() {
                           public void onClick(View v) {
                               final String recipient = postsQueryAdapter.getItem(position).getString("nick");
                               //Submit info to the server for sending to the other user
                               ParseObject gameScore1 = new ParseObject("mess100");
                               gameScore1.put("mess", "lets have fun");
                               gameScore1.put("recip1", recipient);
                               gameScore1.put("sender", ParseUser.getCurrentUser().getUsername());
                               gameScore1.saveInBackground();
                               Toast.makeText(getApplicationContext(),"your rose has been sent.",Toast.LENGTH_LONG).show();
                           }
                       });
                       // Unlike the image buttons, this one sends the text in the kek field and
                       // then moves to the inbox screen.
                       Button send = (Button) findViewById(R.id.www);
                       send.setOnClickListener(new View.OnClickListener() {
                           public void onClick(View v) {
                               final EditText messageField = (EditText) findViewById(R.id.kek);
                               final String recipient = postsQueryAdapter.getItem(position).getString("nick");
                               final String messageText = messageField.getText().toString();
                               //Submit info to the server for sending to the other user
                               ParseObject gameScore1 = new ParseObject("mess100");
                               gameScore1.put("mess", messageText);
                               gameScore1.put("recip1", recipient);
                               gameScore1.put("sender", ParseUser.getCurrentUser().getUsername());
                               // The inbox is shown right after the save is queued, so the message
                               // just sent may not appear in it yet.
                               gameScore1.saveInBackground();
                               showInbox();
                           }
                           // Builds the inbox screen: a back button that returns to the nearby
                           // list, and a list bound to postsQueryAdapter1 whose rows open a reply
                           // screen.
                           private void showInbox(){
                               setContentView(R.layout.mymess);
                               Button butt = (Button) findViewById(R.id.butt);
                               butt.setOnClickListener(new View.OnClickListener() {
                                   public void onClick(View v) {

                                       showNearbyProfiles();

                                   }
                               });
                               ListView studentListView1 = (ListView) findViewById(R.id.mymeess);
                               studentListView1.setAdapter(postsQueryAdapter1);

                               studentListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                   // This position shadows the outer one and indexes the inbox
                                   // adapter, not the nearby list.
                                   public void onItemClick(AdapterView<?> arg0, View view, final int position, long id) {
                                       setContentView(R.layout.mess);
                                       Button send = (Button) findViewById(R.id.www);
                                       send.setOnClickListener(new View.OnClickListener() {
                                           public void onClick(View v) {
                                               final EditText messageField = (EditText) findViewById(R.id.kek);
                                               // A reply goes to the sender of the tapped inbox
                                               // message.
                                               final String recipient = postsQueryAdapter1.getItem(position).getString("sender");
                                               final String messageText = messageField.getText().toString();
                                               //Submit info to the server for sending to the other user
                                               ParseObject gameScore1 = new ParseObject("mess100");
                                               gameScore1.put("mess", messageText);
                                               gameScore1.put("recip1", recipient);
                                               gameScore1.put("sender", ParseUser.getCurrentUser().getUsername());
                                               gameScore1.saveInBackground();
                                               // After a reply the inbox is rebuilt inline; tapping
                                               // an entry there opens its reply screen, as in showInbox().
                                               setContentView(R.layout.mymess);
                                               Button butt = (Button) findViewById(R.id.butt);
                                               butt.setOnClickListener(new View.OnClickListener() {
                                                   public void onClick(View v) {

                                                       showNearbyProfiles();

                                                   }
                                               });
                                               ListView studentListView1 = (ListView) findViewById(R.id.mymeess);
                                               studentListView1.setAdapter(postsQueryAdapter1);

                                               // arg0 is the inbox list this reply screen was
                                               // opened from. Although its layout has been
                                               // replaced, it still holds its click listener, which
                                               // is handed to the new list so the reply flow
                                               // repeats.
                                               studentListView1.setOnItemClickListener(arg0.getOnItemClickListener());
                                           }



                                       });
                                   }
                               });
                           }
                       });


                   }
               });


           }
        });




        // Sign-up walks through screens in order: account form, camera, rose choice, profile form,
        // then a restart back at sign-in.
        signup.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){

                setContentView(R.layout.nj);
                Button createAccount = (Button) findViewById(R.id.slig);
                createAccount.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        EditText newUsernameField = (EditText) findViewById(R.id.trig);
                        EditText newPasswordField = (EditText) findViewById(R.id.nig);
                        final String username = newUsernameField.getText().toString();
                        final String password = newPasswordField.getText().toString();
                        ParseUser user = new ParseUser();
                        user.setUsername(username);
                        user.setPassword(password);
                       // A successful sign-up logs the new user in, which the profile save later
                       // relies on to fill nick.
                       user.signUpInBackground(new SignUpCallback() {
                           public void done(ParseException e) {
                               if (e == null) {
                                   // Hooray! Let them use the app now.

                                   setContentView(R.layout.camera);
                                   photoButton = (Button) findViewById(R.id.camera_photo_button);
                                   // Opens camera id 1 only when none is held; the button is
                                   // enabled at the same time.
                                   if (camera == null) {
                                       camera = Camera.open(1);
                                       photoButton.setEnabled(true);
                                   }

                                   photoButton.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                           // Once a shot has been taken the camera is released and
                                           // set to null, so further taps do nothing.
                                           if (camera != null) {
                                               camera.takePicture(new Camera.ShutterCallback() {
                                                   @Override
                                                   public void onShutter() {
                                                       // No-op
                                                   }
                                               }, null, new Camera.PictureCallback() {
                                                   @Override
                                                   public void onPictureTaken(byte[] bytes, Camera camera) {
                                                       // The camera screen is left after this shot, so
                                                       // the camera is let go.
                                                       releaseCamera();
                                                       // The JPEG bytes from the callback go to
                                                       // saveScaledPhoto, which also moves on to the next
                                                       // screen.
                                                       saveScaledPhoto(bytes);
                                                   }
                                               });
                                           }
                                       }
                                   });
                                   surfaceView = (SurfaceView) findViewById(R.id.camera_surface_view);
                                   SurfaceHolder holder = surfaceView.getHolder();
                                   // Preview starts once the surface exists; without a held camera
                                   // the surface stays blank.
                                   holder.addCallback(new SurfaceHolder.Callback() {
                                       @Override
                                       public void surfaceCreated(SurfaceHolder surfaceHolder) {
                                           try {
                                               if (camera != null) {
                                                   // Turns the preview by 90 degrees so a landscape
                                                   // sensor shows upright on a portrait screen.
                                                   camera.setDisplayOrientation(90);
                                                   camera.setPreviewDisplay(surfaceHolder);
                                                   camera.startPreview();
                                               }
                                           } catch (IOException e) {
                                               // A preview setup failure is only logged; the screen
                                               // and button stay as they are.
                                               Log.e(TAG, "Error setting up preview", e);
                                           }
                                       }

                                       @Override
                                       public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {

                                       }

                                       @Override
                                       public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

                                       }
                                   });
                                   Toast.makeText(getApplicationContext(), "you have signed up!", Toast.LENGTH_LONG).show();
                               } else {
                                   // Sign up didn't succeed. Look at the ParseException
                                   // to figure out what went wrong
                                   Toast.makeText(getApplicationContext(), "There was an error signing up.", Toast.LENGTH_LONG).show();
                               }
                           }
                       });
                    }
                });
                }
            }
        );



    }

    /**
     * Turns raw camera JPEG bytes into a 200-pixel-wide portrait image, uploads it as photoFile,
     * then shows the rose choice list whose selection leads to the profile form.
     */
    private void saveScaledPhoto(byte[] data) {



        // Resize photo from camera byte array
        Bitmap mealImage = BitmapFactory.decodeByteArray(data, 0, data.length);
        // Height keeps the aspect ratio, using integer arithmetic that truncates: a 1600x1200 shot
        // gives 1200*200/1600 = 150, so the result is 200x150.
        Bitmap mealImageScaled = Bitmap.createScaledBitmap(mealImage, 200,
                mealImage.getHeight() * 200 / mealImage.getWidth(), false);

        // Override Android default landscape orientation and save portrait
        Matrix matrix = new Matrix();
        // Rotating by 270 degrees swaps the sides, so the 200x150 example becomes 150x200
        // portrait.
        matrix.postRotate(270);
        Bitmap rotatedScaledMealImage = Bitmap.createBitmap(mealImageScaled, 0, 0,
                mealImageScaled.getWidth(), mealImageScaled.getHeight(), matrix, true);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting; the size saving comes from the scaling above.
        rotatedScaledMealImage.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] scaledData = bos.toByteArray();

        // Save the scaled image to Parse
        photoFile = new ParseFile("meal_photo.jpg", scaledData);
        // The upload starts here, but the field keeps the file so the profile object can refer to
        // it when it is saved.
        photoFile.saveInBackground();
        setContentView(R.layout.signup3);

        // itemname and imgid are parallel arrays: the name at each index goes with the drawable at
        // the same index, so both must keep the same order and length.
        String[] itemname ={
                "friendship",
                "romance",
                "innocence",
        };

        Integer[] imgid={
                R.drawable.red,
                R.drawable.yello,
                R.drawable.white,
        };
        RoseAdapter adapter=new RoseAdapter(this, itemname, imgid);
        ListView studentListView = (ListView)findViewById(R.id.listView3);
        studentListView.setAdapter(adapter);
        studentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long mylng)
            {

                // The selected item is stored as the profile's rose field when the form is
                // submitted.
                String  selectedFromList =(String) (studentListView.getItemAtPosition(myItemInt));

                // Moves to the profile form; the selected rose is captured in the closure for the
                // button below.
                setContentView(R.layout.signup2);
                Button button2 = (Button) findViewById(R.id.button101);
                button2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        LocationManager locationManager = (LocationManager)
                                getSystemService(Context.LOCATION_SERVICE);
                        Criteria criteria = new Criteria();
                        // The location is read fresh at submit time, separately from the one read
                        // in onCreate.
                        String provider = locationManager.getBestProvider(criteria, false);
                        // Can be null here too, in which case the profile is not saved and the
                        // form stays.
                        Location location = locationManager.getLastKnownLocation(provider);
                        if (location == null) {
                            Toast.makeText(getApplicationContext(), "your location is not known yet.", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The profile's loc is where the user is when they submit, which is what
                        // other users' nearby queries match against.
                        final double lat = location.getLatitude();
                        final double longitude = location.getLongitude();
                        ParseGeoPoint point = new ParseGeoPoint(lat, longitude);
                        EditText ageField = (EditText) findViewById(R.id.age);

                        EditText bioField = (EditText)findViewById(R.id.bio);

                        final String bio = bioField.getText().toString();
                        final String email = ((EditText) findViewById(R.id.email33)).getText().toString();
                        final String age = ageField.getText().toString();
                        //Submit the profile to the server
                        ParseObject gameScore = new ParseObject("mess94");
                        gameScore.put("image", photoFile);


                        // nick is the username, which is what the nearby query uses to leave out
                        // the user's own profile and what messages use as recip1.
                        gameScore.put("nick", ParseUser.getCurrentUser().getUsername());
                        gameScore.put("loc", point);
                        gameScore.put("age", age);

                        gameScore.put("email", email );
                        gameScore.put("bio", bio );


                        gameScore.put("rose", selectedFromList);
                        // The activity restarts straight after the save is queued, without waiting
                        // for it to finish.
                        gameScore.saveInBackground();
                        backToSignIn();
                    }
                });

            }
        });

    }





    /**
     * Starts a new instance of this activity, which goes back to the sign-in screen, and closes
     * this one.
     */
    private void backToSignIn() {

        // A new instance runs onCreate again, so the location and both adapters are rebuilt before
        // the sign-in form appears.
        Intent intent = new Intent(this, loginsignup.class);
        startActivity(intent);
        // finish destroys this instance, and its onDestroy releases the camera if it is still
        // held.
        finish();

    }

    /** Lets other apps, and a later sign-up, open the camera. */
    private void releaseCamera() {
        // The null check makes repeated calls harmless, which matters because both the picture
        // callback and onDestroy call this.
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers leaving the activity before a picture has been taken, when the camera is still
        // held.
        releaseCamera();
    }




}
