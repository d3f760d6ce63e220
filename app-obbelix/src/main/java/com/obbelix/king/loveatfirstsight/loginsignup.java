/*
 * Entry activity. It shows a login form and starts the moo activity after a successful login. Its
 * own sign-up path creates an account, subscribes the device to a push channel named by a chosen
 * rating, and then starts moo too. It also holds the camera, the preview surface, the photo button
 * and the photo file, which SignupFormListener and RoseSelectListener read and write through
 * package-level accessors, so those listeners share state only through this instance.
 */
package com.obbelix.king.loveatfirstsight;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseInstallation;
import com.parse.ParseUser;
import com.parse.PushService;
import com.parse.SignUpCallback;

public class loginsignup extends Activity {
    /**
     * Log tag that SignupFormListener uses when the camera preview cannot be set up.
     */
    public static final String TAG = "CameraFragment";
    /**
     * Null until SignupFormListener opens a camera; that listener opens one only while this is
     * still null.
     */
    private Camera camera;
    private SurfaceView surfaceView;
    private Button photoButton;
    /**
     * Null until savePhoto runs; RoseSelectListener stores whatever is here under the image key.
     */
    private ParseFile photoFile;
    private static int camId = 0;
    private EditText usernameEditText;
    private EditText passwordEditText;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup5);

        final CustomAdapter customAdapter = new CustomAdapter(this);

        final EditText usernameField = (EditText)findViewById(R.id.user);
        final EditText passwordField = (EditText)findViewById(R.id.pass);
        Button loginButton = (Button)findViewById(R.id.signin);
        Button signUpButton = (Button)findViewById(R.id.signup);

        final String theusername = usernameField.getText().toString();
        loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Both fields are read on each press rather than at creation, so the current text
                // is sent.
                String username = usernameField.getText().toString();
                String password = passwordField.getText().toString();
                ParseUser.logInInBackground(username, password, new LogInCallback() {
                    public void done(ParseUser user, ParseException e) {
                        // On success moo is started and this activity is not finished, so it stays
                        // in the back stack; failure shows one fixed message.
                        if (user != null) {
                            Intent intent = new Intent(loginsignup.this,
                                    moo.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    "There was an error logging in.",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            private void na2h() {}

        });
        signUpButton.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                // The login views are replaced, so the spinner and the sign-up button are looked
                // up in the nj layout.
                setContentView(R.layout.nj);

                final Spinner spinner = (Spinner) findViewById(R.id.spinner3);
                ArrayAdapter<CharSequence> adapter;
                // Entries come from the ratings_array resource; the selected entry later names the
                // push channel.
                adapter = ArrayAdapter.createFromResource(getBaseContext(),  R.array.ratings_array,         android.R.layout.simple_spinner_dropdown_item);

                spinner.setAdapter(adapter);

                Button button = (Button) findViewById(R.id.slig);
                button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Here the username comes from trig and the password from nig.
                        EditText newUsernameField = (EditText) findViewById(R.id.trig);
                        EditText newPasswordField = (EditText) findViewById(R.id.nig);
                        String username = newUsernameField.getText().toString();
                        String password = newPasswordField.getText().toString();

                        ParseUser user = new ParseUser();
                        user.setUsername(username);
                        user.setPassword(password);
                        user.signUpInBackground(new SignUpCallback() {
                            public void done(ParseException e) {
                                if (e == null) {
                                    // The rating is read when sign-up finishes, not when the
                                    // button was pressed, so a selection changed while the request
                                    // runs is the one used.
                                    final String rating =   spinner.getSelectedItem().toString();
                                    // Push notifications open this activity by default. The device
                                    // then joins the channel named by the rating, and the
                                    // installation is saved in the background so that its channel
                                    // list is stored.
                                    PushService.setDefaultPushCallback(getBaseContext(),  loginsignup.class);
                                    PushService.subscribe(getBaseContext(),  rating, loginsignup.class);
                                    ParseInstallation.getCurrentInstallation().saveInBackground();
                                    final Intent intent = new Intent(loginsignup.this, moo.class);
                                    startActivity(intent);

                                } else {
                                    // On failure the message from the exception is shown and the
                                    // form stays.
                                    Toast.makeText(loginsignup.this, e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        });

                    }
                });



            }
        });

    }

    // Accessors used by the listeners in this package
    Camera getCamera() {
        return camera;
    }

    void setCamera(Camera camera) {
        this.camera = camera;
    }

    Button getPhotoButton() {
        return photoButton;
    }

    void setPhotoButton(Button photoButton) {
        this.photoButton = photoButton;
    }

    SurfaceView getSurfaceView() {
        return surfaceView;
    }

    void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    ParseFile getPhotoFile() {
        return photoFile;
    }

    void savePhoto(byte[] data) {
        // Each call replaces the previous file. The ParseFile is built from the bytes but not
        // saved here.
        photoFile = new ParseFile(data);
    }

    /**
     * RoseSelectListener calls this right after it queues the profile save.
     */
    void onProfileSaved() {
    }
}
