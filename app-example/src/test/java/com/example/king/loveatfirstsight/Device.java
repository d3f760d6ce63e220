/*
 * Sets up the Robolectric phone and in-process cloud for the tests, then drives and reads the app.
 * reset clears static state by reflection so nothing carries over between tests, and it places a
 * GPS location and a front camera. launch follows the chain of started activities, and the view
 * helpers type into, click and tap screens by id. Each click and tap drains the main looper, so
 * queued work has run before the next step. find and screen read state back: query results come
 * through a ParseQueryAdapter, and the visible views are printed one per line.
 */
package com.example.king.loveatfirstsight;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Robolectric as the phone: a location fix, a front camera, the screen; and a fresh cloud. */
final class Device {
    /**
     * The position reset gives the phone; tests place profiles and users relative to it, as
     * LoginsignupTest's NEAR and FAR latitudes do.
     */
    static final double LAT = 48.8584, LON = 2.2945;

    /** Empties the in-process cloud, signs everybody out, and puts the phone at (LAT, LON). */
    static void reset() throws Exception {
        ((Map<?, ?>) staticField(ParseObject.class, "cloud")).clear();
        ((Map<?, ?>) staticField(ParseUser.class, "passwords")).clear();
        // currentUser is static, so set takes a null owner; clearing it makes every test start
        // signed out.
        Field current = ParseUser.class.getDeclaredField("currentUser");
        current.setAccessible(true);
        current.set(null, null);
        // Runs on every reset, so each test starts at (LAT, LON) unless it moves the phone itself.
        moveTo(LAT, LON);
        // Registers a front-facing camera under id 1, the id the sign-up test expects to be
        // opened.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
    }

    /**
     * Stamps the location with the current time and hands it to the shadow LocationManager under
     * the GPS provider; tests also call it mid-test to put a second user elsewhere.
     */
    static void moveTo(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf(gps()).simulateLocation(fix);
    }

    static LocationManager gps() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * A null owner is how reflection reads a static field.
     */
    static Object staticField(Class<?> type, String name) throws Exception {
        return field(type, null, name);
    }

    /**
     * getDeclaredField finds only fields declared on type itself, not inherited ones, and throws
     * NoSuchFieldException for an unknown name.
     */
    static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Starts the manifest's launcher activity, then each activity it starts in turn. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        // Each started activity may start another; the loop stops at the first that starts nothing
        // and returns it, or returns null if the package has no launch intent.
        while (intent != null) {
            activity = start(intent);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws Exception {
        // The intent must name an explicit component for the class lookup; setup takes the
        // activity through create, start and resume and makes it visible.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Each shown view, one a line: id, class and text. */
    static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        // Starting at the content frame skips the window decor; the frame itself is excluded
        // below, so only its descendants print.
        dump(activity.findViewById(android.R.id.content), out);
        return out.toString();
    }

    private static void dump(View view, StringBuilder out) {
        // Hidden or gone views are left out together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views with no id print nothing, but their children are still walked.
        if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
            out.append(view.getResources().getResourceEntryName(view.getId())).append(' ')
                    .append(view.getClass().getSimpleName());
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                out.append(" \"").append(text.getText()).append('"');
                // An empty field also shows its hint, so a blank input prints "" followed by the
                // hint text.
                if (text.getText().length() == 0 && text.getHint() != null) {
                    out.append(" (hint \"").append(text.getHint()).append("\")");
                }
            }
            out.append('\n');
        }
        // List rows are not walked, so list contents never appear here; tests read rows through
        // getChildAt.
        if (view instanceof ViewGroup && !(view instanceof ListView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static <T extends View> T view(Activity activity, int id) {
        T view = activity.findViewById(id);
        // Fails with the id's resource name when the current layout lacks the view, as after a
        // setContentView swap.
        assertNotNull("not on screen: " + activity.getResources().getResourceEntryName(id), view);
        return view;
    }

    static void type(Activity activity, int id, String text) {
        // The id must name an EditText; any other view type throws ClassCastException.
        Device.<EditText>view(activity, id).setText(text);
    }

    static void click(Activity activity, int id) {
        view(activity, id).performClick();
        // Idling lets callbacks, toasts and activity starts queued by the click run before the
        // test checks them.
        idle();
    }

    /** Lets the screen lay itself out. */
    static void idle() {
        // Runs every task already queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(ListView list, int position) {
        // The first idle lays the list out so getChildAt(position) has a row; position also serves
        // as the row id.
        idle();
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    /** What the cloud holds for a query, read as the app reads it: through a list. */
    static List<ParseObject> find(ParseQuery<ParseObject> query) {
        // The query goes in as a factory, and the adapter is attached to a throwaway ListView
        // before its count is read, as the app's lists are.
        ParseQueryAdapter<ParseObject> adapter = new ParseQueryAdapter<>(RuntimeEnvironment.getApplication(), () -> query);
        new ListView(RuntimeEnvironment.getApplication()).setAdapter(adapter);
        List<ParseObject> found = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            found.add(adapter.getItem(i));
        }
        return found;
    }

    static byte[] jpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank bitmap at JPEG quality 90; the tests check only its decoded width and height.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    static String text(View row, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // row lacks it.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
