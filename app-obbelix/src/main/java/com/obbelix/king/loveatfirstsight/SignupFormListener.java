/*
 * Shows a sign-up form, creates a Parse account from its two fields and, on success, switches to a
 * camera screen for a profile picture. The camera, the photo button and the preview surface are
 * stored on the activity, and the taken picture goes to loginsignup.savePhoto, where
 * RoseSelectListener later picks it up. The preview starts only after the surface reports it has
 * been created, and the shutter button does nothing unless a camera is stored.
 */
package com.obbelix.king.loveatfirstsight;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SignUpCallback;

import java.io.IOException;

class SignupFormListener implements View.OnClickListener {
        final loginsignup activity;

        SignupFormListener( loginsignup activity )
        { this.activity = activity;}

        public void onClick( View view )
        { activity.setContentView(R.layout.messitem);

            Button button = (Button) activity.findViewById(R.id.spinner3);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The username comes from nig and the password from trig, both read when the
                    // button is pressed.
                    EditText usernameField = (EditText) activity.findViewById(R.id.nig);
                    EditText passwordField = (EditText) activity.findViewById(R.id.trig);
                    String username = usernameField.getText().toString();
                    String password = passwordField.getText().toString();

                    ParseUser user = new ParseUser();
                    user.setUsername(username);
                    user.setPassword(password);
                    user.signUpInBackground(new SignUpCallback() {
                        public void done(ParseException e) {
                            // e is null only on success, and only then is the camera screen set
                            // up.
                            if (e == null) {

                                activity.setContentView(R.layout.camera);
                                activity.setPhotoButton((Button) activity.findViewById(R.id.select_dialog_listview));


                                // The camera is opened once and kept on the activity; a later
                                // successful sign-up reuses it. The photo button is enabled only
                                // when a camera is opened here.
                                if (activity.getCamera() == null) {
                                    activity.setCamera(Camera.open(1));
                                    activity.getPhotoButton().setEnabled(true);
                                }
                                activity.getPhotoButton().setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        // Listener for button for take a picture
                                        if (activity.getCamera() != null) {
                                            // The third callback of takePicture receives JPEG
                                            // bytes; the shutter callback is empty and no raw
                                            // callback is given.
                                            activity.getCamera().takePicture(new Camera.ShutterCallback() {
                                                public void onShutter() { } }, null, new Camera.PictureCallback() {
                                                public void onPictureTaken(byte[] data, Camera camera) {
                                                    // Each picture replaces the photo kept on the
                                                    // activity, so the last one taken is used.
                                                    activity.savePhoto(data);

                                                }
                                            });
                                        }
                                    }
                                });
                                activity.setSurfaceView((SurfaceView) activity.findViewById(R.id.search_voice_btn));

                                SurfaceHolder holder = activity.getSurfaceView().getHolder();

                                // setPreviewDisplay needs a surface that already exists, so
                                // preview setup waits for surfaceCreated instead of running here.
                                holder.addCallback(new SurfaceHolder.Callback() {
                                    public void surfaceCreated(SurfaceHolder holder) {
                                        try {if (activity.getCamera() != null) {
                                            activity.getCamera().setDisplayOrientation(90);
                                            // Rotates the preview to portrait
                                            activity.getCamera().setPreviewDisplay(holder);
                                            activity.getCamera().startPreview();
                                        }
                                        } catch (IOException e) {
                                            // A failed preview setup is only logged; the camera
                                            // stays stored and the photo button stays bound.
                                            Log.e(loginsignup.TAG, "Error setting up preview", e);
                                        } }
                                    public void surfaceChanged(SurfaceHolder holder, int format,
                                                               int width, int height) { }
                                    public void surfaceDestroyed(SurfaceHolder holder)  { }  });

                                Toast.makeText(activity.getApplicationContext(),
                                        "you have signed up!",
                                        Toast.LENGTH_LONG).show();
                            } else {
                                // On failure the form stays on screen and no account is created;
                                // the exception text is not shown.
                                Toast.makeText(activity.getApplicationContext(),
                                        "There was an error signing up.",
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                }
            });        }

    };
