/*
 * Handles a pick from a list of strings by opening a profile form. Its submit button saves a
 * mess94 object that holds the picked string, the device's last known location, the form fields
 * and the photo kept on the activity. Nothing is saved while the location is unknown. The photo is
 * whatever loginsignup.savePhoto last stored, which SignupFormListener supplies from the camera.
 */
package com.obbelix.king.loveatfirstsight;

import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseUser;

class RoseSelectListener implements AdapterView.OnItemClickListener
    { final loginsignup activity;
        final ListView studentListView;

        RoseSelectListener( loginsignup activity, ListView studentListView )
        { this.activity = activity;
            this.studentListView = studentListView;
        }

        public void onItemClick( AdapterView<?> myAdapter, View myView, int myItemInt, long mylng )
        { final String selectedFromList = (String)(studentListView.getItemAtPosition(myItemInt));
            activity.setContentView(R.layout.select_dialog_multichoice_material);
            Button button2 = (Button) activity.findViewById(R.id.button3);
            button2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    LocationManager locationManager = (LocationManager) activity.getSystemService(activity.LOCATION_SERVICE);
                    Criteria criteria = new Criteria();

                    // Passing false allows a disabled provider to be chosen, so its last known
                    // location may be old or null.
                    String bestProvider = locationManager.getBestProvider(criteria, false);
                    // Returns null when the provider has no fix yet; the profile is then not saved
                    // and the form stays.
                    Location location = locationManager.getLastKnownLocation(bestProvider);
                    if (location == null) {
                        Toast.makeText(activity.getApplicationContext(), "your location is not known yet.",
                                Toast.LENGTH_LONG).show();
                        return;
                    }

                    double lat = location.getLatitude();
                    double longitude = location.getLongitude();

                    ParseGeoPoint point = new ParseGeoPoint(lat, longitude);

                    EditText ageField = (EditText) activity.findViewById(R.id.button);
                    EditText bioField = (EditText) activity.findViewById(R.id.editText3);

                    String email = ((EditText) activity.findViewById(R.id.imageView)).getText().toString();
                    String age = ageField.getText().toString();
                    String bio = bioField.getText().toString();

                    final ParseObject gameScore = new ParseObject("mess94");
                    // getPhotoFile stays null until a picture has been taken through the camera
                    // screen.
                    gameScore.put("image", activity.getPhotoFile());
                    // nick is the key that LoginClickListener reads from user-list items to
                    // address messages.
                    gameScore.put("nick", ParseUser.getCurrentUser().getUsername());
                    gameScore.put("loc", point);
                    gameScore.put("age", age);
                    gameScore.put("email", email);
                    gameScore.put("bio", bio);
                    gameScore.put("rose", selectedFromList);
                    gameScore.saveInBackground();
                    // Called as soon as the save is queued, not when it completes.
                    activity.onProfileSaved();

                }
            });
        }
    }
