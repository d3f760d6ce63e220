package com.example.king.loveatfirstsight;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/** A front camera whose shot is a 1600x1200 JPEG, as a phone's landscape sensor gives. */
@Implements(Camera.class)
public class ShotCamera extends ShadowCamera {
    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        jpeg.onPictureTaken(Device.jpeg(1600, 1200), null);
    }
}
