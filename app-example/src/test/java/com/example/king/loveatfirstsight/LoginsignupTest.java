/*
 * Runs the sign-in, nearby list, profile page, messages, inbox and sign-up camera flows end to end
 * through Device. account, profile and message seed the cloud directly, and sent reads back one
 * sender's mess100 rows. setUp calls Device.reset, so seeded rows and the signed-in user never
 * carry over between tests. Each test launches the app, types and clicks by view id, and asserts
 * on toasts, views and saved rows. Tests configured with ShotCamera receive a 1600x1200 JPEG when
 * a picture is taken.
 */
package com.example.king.loveatfirstsight;

import static com.example.king.loveatfirstsight.Device.click;
import static com.example.king.loveatfirstsight.Device.find;
import static com.example.king.loveatfirstsight.Device.tap;
import static com.example.king.loveatfirstsight.Device.text;
import static com.example.king.loveatfirstsight.Device.type;
import static com.example.king.loveatfirstsight.Device.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.location.LocationManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.parse.ParseFile;
import com.parse.ParseGeoPoint;
import com.parse.ParseImageView;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginsignupTest {
    /** About 100 m north of the phone, and about 1 km. */
    static final double NEAR = Device.LAT + 0.0009, FAR = Device.LAT + 0.009;

    @Before
    public void setUp() throws Exception {
        Device.reset();
    }

    static void account(String name, String password) {
        ParseUser user = new ParseUser();
        user.setUsername(name);
        user.setPassword(password);
        // The callback asserts that sign-up reported no error.
        user.signUpInBackground(e -> assertNull(e));
    }

    /**
     * Fills every field the nearby list shows, with loc at the given latitude on Device.LON; photo
     * may be null for a profile with no picture.
     */
    static void profile(String nick, double lat, ParseFile photo) {
        ParseObject profile = new ParseObject("mess94");
        profile.put("nick", nick);
        profile.put("loc", new ParseGeoPoint(lat, Device.LON));
        profile.put("age", "30");
        profile.put("gen", "f");
        profile.put("bio", nick + "'s bio");
        profile.put("rose", "romance");
        profile.put("image", photo);
        profile.saveInBackground();
    }

    static void message(String sender, String recipient, String text) {
        ParseObject message = new ParseObject("mess100");
        message.put("sender", sender);
        message.put("recip1", recipient);
        message.put("mess", text);
        message.saveInBackground();
    }

    /**
     * Tests index the result in send order, for example get(2) for the third message.
     */
    static List<ParseObject> sent(String sender) {
        return find(ParseQuery.<ParseObject>getQuery("mess100").whereEqualTo("sender", sender));
    }

    /**
     * The next screen's views are looked up on this same returned activity after the click.
     */
    static Activity signIn(String name, String password) throws Exception {
        Activity activity = Device.launch();
        type(activity, R.id.user, name);
        type(activity, R.id.pass, password);
        click(activity, R.id.signin);
        return activity;
    }

    /** Signs ann in with bob's profile near her, and taps it. */
    static Activity openBob() throws Exception {
        account("ann", "pw");
        profile("bob", NEAR, null);
        Activity activity = signIn("ann", "pw");
        // Row 0 is bob, the only other profile seeded within reach.
        tap(view(activity, R.id.listView), 0);
        return activity;
    }

    /**
     * The password is always "secret", so signing up the same name twice reaches the taken-name
     * case.
     */
    static Activity signUp(String name) throws Exception {
        Activity activity = Device.launch();
        click(activity, R.id.signup);
        type(activity, R.id.trig, name);
        type(activity, R.id.nig, "secret");
        click(activity, R.id.slig);
        return activity;
    }

    static Bitmap shown(ImageView image) {
        // Returns null when no drawable is set; a drawable that is not a BitmapDrawable would
        // throw ClassCastException.
        return image.getDrawable() == null ? null : ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    @Test
    public void signInOpensProfilesOrToastsOnAWrongPassword() throws Exception {
        account("ann", "pw");
        // A wrong password first: the toast appears and the sign-in button stays, then the same
        // activity retries with the right password.
        Activity activity = signIn("ann", "nope");
        assertEquals("There was an error logging in.", ShadowToast.getTextOfLatestToast());
        assertNotNull(view(activity, R.id.signin));
        type(activity, R.id.pass, "pw");
        click(activity, R.id.signin);
        assertNotNull(view(activity, R.id.listView));
    }

    @Test
    public void nearbyProfilesAreTheOthersWithinAThirdOfAKilometre() throws Exception {
        account("ann", "pw");
        // Ann sits at LAT, bob 0.0009 degrees north (about 100 m) and cat 0.009 degrees north
        // (about 1 km, at roughly 111 km per degree); only bob is expected in her list.
        profile("ann", Device.LAT, null);
        profile("bob", NEAR, new ParseFile("bob.jpg", Device.jpeg(40, 30)));
        profile("cat", FAR, null);
        ListView list = view(signIn("ann", "pw"), R.id.listView);
        Device.idle();
        // getChildCount counts laid-out rows, which is why idle runs first.
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        // 40 is the width passed to Device.jpeg, so the icon holds bob's decoded photo.
        assertEquals(40, shown((ImageView) row.findViewById(R.id.icon)).getWidth());
        assertEquals("bob 30 f bob's bio romance", text(row, R.id.swag2) + " " + text(row, R.id.age101) + " "
                + text(row, R.id.gen101) + " " + text(row, R.id.bio101) + " " + text(row, R.id.rose101));
    }

    @Test
    public void aProfileWithNoPhotoShowsNoneInARecycledRow() throws Exception {
        account("ann", "pw");
        profile("bob", NEAR, new ParseFile("bob.jpg", Device.jpeg(40, 30)));
        profile("cat", NEAR, null);
        ListView list = view(signIn("ann", "pw"), R.id.listView);
        // Row 0 is bob's, which has a photo; its view is passed back as convertView for row 1, so
        // cat's row reuses it and must not keep bob's bitmap.
        View row = list.getAdapter().getView(0, null, list);
        row = list.getAdapter().getView(1, row, list);
        assertEquals("cat", text(row, R.id.swag2));
        assertNull(shown((ImageView) row.findViewById(R.id.icon)));
    }

    @Test
    public void eachRoseSendsItsMessage() throws Exception {
        Activity activity = openBob();
        // Each rose button sends one fixed text, in click order: imageButton, then imageButton3,
        // then imageButton2; every message goes to bob.
        click(activity, R.id.imageButton);
        click(activity, R.id.imageButton3);
        click(activity, R.id.imageButton2);
        // Each send toasts, but only the latest toast is checked.
        assertEquals("your rose has been sent.", ShadowToast.getTextOfLatestToast());
        List<ParseObject> sent = sent("ann");
        String[] texts = {"I think your cute", "lets be friends", "lets have fun"};
        for (int i = 0; i < 3; i++) {
            assertEquals(texts[i] + " bob", sent.get(i).getString("mess") + " " + sent.get(i).getString("recip1"));
        }
    }

    @Test
    public void aMessageGoesToTheProfileAndTheInboxOpens() throws Exception {
        Activity activity = openBob();
        type(activity, R.id.kek, "hello");
        // www sends the kek text to the open profile's nick, then the inbox list mymeess appears
        // on the same activity.
        click(activity, R.id.www);
        assertEquals("hello bob", sent("ann").get(0).getString("mess") + " " + sent("ann").get(0).getString("recip1"));
        assertNotNull(view(activity, R.id.mymeess));
    }

    /** Ann, on bob's profile, sends him a line and lands in her inbox, which holds one from cat. */
    static ListView inbox() throws Exception {
        // Only the first message is to ann; the one to dan must stay out of her inbox.
        message("cat", "ann", "hi ann");
        message("cat", "dan", "hi dan");
        Activity activity = openBob();
        // kek is empty here, so ann's first sent row is an empty message to bob.
        click(activity, R.id.www);
        ListView inbox = view(activity, R.id.mymeess);
        Device.idle();
        return inbox;
    }

    @Test
    public void theInboxShowsMessagesToTheUserAndRepliesToTheirSenders() throws Exception {
        ListView inbox = inbox();
        Activity activity = (Activity) inbox.getContext();
        // Of cat's two messages, only the one to ann is listed.
        assertEquals(1, inbox.getChildCount());
        assertEquals("cat hi ann", text(inbox.getChildAt(0), R.id.textView3) + " " + text(inbox.getChildAt(0), R.id.textView4));
        // Tapping cat's message makes it the reply target; the reply is get(1) because get(0) is
        // inbox's empty message to bob.
        tap(inbox, 0);
        type(activity, R.id.kek, "hi cat");
        click(activity, R.id.www);
        assertEquals("cat", sent("ann").get(1).getString("recip1"));
        // butt leads back to the nearby list.
        click(activity, R.id.butt);
        assertNotNull(view(activity, R.id.listView));
    }

    @Test
    public void theInboxShownAfterAReplyOpensTheTappedMessagesReply() throws Exception {
        ListView inbox = inbox();
        Activity activity = (Activity) inbox.getContext();
        // Ann replies once with an empty text (row 1), the inbox shows again, and she taps cat's
        // message again, so row 2 must also go to cat.
        tap(inbox, 0);
        click(activity, R.id.www);
        tap(view(activity, R.id.mymeess), 0);
        type(activity, R.id.kek, "again");
        click(activity, R.id.www);
        assertEquals("again cat", sent("ann").get(2).getString("mess") + " " + sent("ann").get(2).getString("recip1"));
    }

    @Test
    public void signUpOpensTheFrontCameraOrToastsATakenName() throws Exception {
        Activity activity = signUp("dan");
        // Reads loginsignup's private camera field by reflection.
        Camera camera = (Camera) Device.field(loginsignup.class, activity, "camera");
        SurfaceView surface = view(activity, R.id.camera_surface_view);
        SurfaceHolder holder = surface.getHolder();
        // The fake holder does not report the surface itself, so each registered callback is told
        // it now exists; the camera is expected to open and preview at that point.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Id 1 is the front camera that Device.reset registered.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(true, shadowOf(camera).isPreviewing());
        assertNotNull(view(activity, R.id.camera_photo_button));

        // The same name again is expected to produce the sign-up error toast.
        signUp("dan");
        assertEquals("There was an error signing up.", ShadowToast.getTextOfLatestToast());
    }

    static Activity shoot(String name) throws Exception {
        Activity activity = signUp(name);
        click(activity, R.id.camera_photo_button);
        return activity;
    }

    @Test
    @Config(shadows = ShotCamera.class)
    public void thePhotoIsScaledAndUprightAndTheRosesAreOffered() throws Exception {
        // ShotCamera hands back a 1600x1200 landscape shot. Turned upright that is 1200x1600, and
        // at one eighth of that size it is 150x200, which is what the saved photo is checked for.
        Activity activity = signUp("dan");
        Camera camera = (Camera) Device.field(loginsignup.class, activity, "camera");
        click(activity, R.id.camera_photo_button);
        // The camera must be released once the shot is taken.
        assertTrue(shadowOf(camera).isReleased());
        ParseImageView photo = new ParseImageView(activity, null);
        photo.setParseFile((ParseFile) Device.field(loginsignup.class, activity, "photoFile"));
        photo.loadInBackground();
        assertEquals(150, shown(photo).getWidth());
        assertEquals(200, shown(photo).getHeight());
        ListView roses = view(activity, R.id.listView3);
        Device.idle();
        String[] names = {"friendship", "romance", "innocence"};
        // Rose rows in order: friendship red, romance yellow, innocence white, matched by the
        // resource each icon was built from.
        int[] colours = {R.drawable.red, R.drawable.yello, R.drawable.white};
        for (int i = 0; i < 3; i++) {
            View row = roses.getChildAt(i);
            assertEquals(names[i], text(row, R.id.textView11));
            ImageView icon = row.findViewById(R.id.icoon);
            assertEquals(colours[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    @Config(shadows = ShotCamera.class)
    public void theProfileIsSavedAndShowsInAnotherUsersNearbyList() throws Exception {
        Activity activity = shoot("dan");
        // Row 1 is romance, the rose the saved profile is checked for.
        tap(view(activity, R.id.listView3), 1);
        type(activity, R.id.age, "31");
        type(activity, R.id.bio, "likes tea");
        type(activity, R.id.email33, "dan@mail");
        click(activity, R.id.button101);
        // Saving is expected to start the sign-in activity again.
        assertEquals(loginsignup.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ParseObject saved = find(ParseQuery.<ParseObject>getQuery("mess94").whereEqualTo("nick", "dan")).get(0);
        assertEquals("31 likes tea dan@mail romance", saved.getString("age") + " " + saved.getString("bio") + " "
                + saved.getString("email") + " " + saved.getString("rose"));

        account("eve", "pw");
        // Eve signs in 0.0009 degrees north of where dan's profile was saved at LAT, so dan should
        // appear; the height of 200 is his upright photo.
        Device.moveTo(NEAR, Device.LON);
        ListView list = view(signIn("eve", "pw"), R.id.listView);
        Device.idle();
        assertEquals("dan", text(list.getChildAt(0), R.id.swag2));
        assertEquals(200, shown((ImageView) list.getChildAt(0).findViewById(R.id.icon)).getHeight());
    }

    @Test
    @Config(shadows = ShotCamera.class)
    public void withNoFixTheAppStillRunsButListsNobodyAndSavesNoProfile() throws Exception {
        account("ann", "pw");
        profile("bob", Device.LAT, null);
        // Clearing the last-known GPS location leaves the app with no location.
        shadowOf(Device.gps()).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        // With no location, ann's list is empty even though bob sits exactly at LAT.
        assertEquals(0, Device.<ListView>view(signIn("ann", "pw"), R.id.listView).getCount());
        Activity activity = shoot("dan");
        tap(view(activity, R.id.listView3), 1);
        click(activity, R.id.button101);
        assertEquals("your location is not known yet.", ShadowToast.getTextOfLatestToast());
        // Only bob's seeded profile is stored; dan's was never saved.
        assertEquals(1, find(ParseQuery.getQuery("mess94")).size());
    }
}
