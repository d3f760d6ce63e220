/*
 * Tests the home list screen stop and the create screen top against the in-process cloud. Each
 * test signs a user up and seeds events north of the phone, at NEAR or FAR. It then opens stop
 * through home and reads the rows with row. A tap on a row is checked by counting the "jew"
 * objects it saves.
 */
package com.obbelix.king.loveatfirstsight;

import static com.obbelix.king.loveatfirstsight.Device.click;
import static com.obbelix.king.loveatfirstsight.Device.count;
import static com.obbelix.king.loveatfirstsight.Device.save;
import static com.obbelix.king.loveatfirstsight.Device.text;
import static com.obbelix.king.loveatfirstsight.Device.type;
import static com.obbelix.king.loveatfirstsight.Device.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** About 10 miles north of the phone, and about 100. */
    static final double NEAR = Device.LAT + 0.145, FAR = Device.LAT + 1.45;

    @Before
    public void setUp() throws Exception {
        Device.reset();
    }

    /**
     * Each event sits at the phone's longitude, so only its latitude sets its distance; 0.145
     * degrees of latitude × about 69 miles a degree ≈ 10 miles.
     */
    static void event(String name, String what, double lat) {
        save("event", "name", name, "what", what, "when", "8pm", "where", "the park", "rating", "5",
                "loc", new ParseGeoPoint(lat, Device.LON));
    }

    static ListView home() {
        ListView list = view(Device.open(stop.class), R.id.listView4);
        Device.idle();
        return list;
    }

    static String row(View row) {
        // Joins the row's five texts with spaces; for bob's event this gives "5 bob football 8pm
        // the park", which is rating, name, what, when and where.
        return text(row, R.id.age101) + " " + text(row, R.id.swag2) + " " + text(row, R.id.rose101) + " "
                + text(row, R.id.gen101) + " " + text(row, R.id.bio101);
    }

    static ParseQuery<ParseObject> jew(String host, int score) {
        return ParseQuery.<ParseObject>getQuery("jew").whereEqualTo("host", host).whereEqualTo("score", score);
    }

    @Test
    public void homeListsOthersEventsNearbyAndATapScoresTheUsersJoin() throws Exception {
        Device.account("ann");
        event("bob", "football", NEAR);
        event("ann", "chess", NEAR);
        event("cat", "sailing", FAR);
        save("loss", "me", "ann");
        save("loss", "me", "ann");
        for (int i = 0; i < 3; i++) {
            save("jew", "me", "ann");
        }
        ListView list = home();
        // Only bob's row is expected, because ann's own event and cat's event about 100 miles away
        // are both left out.
        assertEquals(1, list.getChildCount());
        assertEquals("5 bob football 8pm the park", row(list.getChildAt(0)));

        Device.tap(list, 0);
        // The expected score is ann's jew count before the tap minus her loss count: 3 − 2 = 1,
        // which is odd. The second tap sees four, so 4 − 2 = 2 and the even field is set.
        assertEquals(1, count(jew("bob", 3 - 2).whereEqualTo("odd", "odd").whereEqualTo("me", "ann")));
        Device.tap(list, 0);
        assertEquals(1, count(jew("bob", 4 - 2).whereNotEqualTo("even", null)));
    }

    @Test
    public void anActivityCreatedInTopShowsInAnotherUsersHome() throws Exception {
        Device.account("ann");
        Activity top = Device.open(top.class);
        type(top, R.id.what, "chess");
        type(top, R.id.when, "noon");
        type(top, R.id.where, "the cafe");
        // Spinner position 3 shows up in the row as rating_4.
        Device.<Spinner>view(top, R.id.spinner3).setSelection(3);
        click(top, R.id.post);
        assertEquals(Activity.RESULT_OK, shadowOf(top).getResultCode());
        assertTrue(top.isFinishing());

        Device.account("bob");
        // bob is now the current user, about 10 miles north of where ann posted, and ann's event
        // is expected as his first row.
        Device.moveTo(NEAR, Device.LON);
        assertEquals("rating_4 ann chess noon the cafe", row(home().getChildAt(0)));
    }

    @Test
    public void withNoFixHomeListsNobodyAndCreatesNothingAndItsGpsStops() throws Exception {
        Device.account("ann");
        event("bob", "football", NEAR);
        // Clearing the last known GPS location leaves the screens with no fix.
        shadowOf(Device.gps()).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        ActivityController<stop> home = Robolectric.buildActivity(stop.class).setup();
        assertEquals(0, Device.<ListView>view(home.get(), R.id.listView4).getCount());
        home.destroy();
        // Destroying stop must leave no location listener registered.
        assertTrue(shadowOf(Device.gps()).getLocationUpdateListeners().isEmpty());
        Activity top = Device.open(top.class);
        click(top, R.id.post);
        // The one event counted is bob's from the start of the test, so posting without a fix
        // saved nothing.
        assertEquals(1, count(ParseQuery.getQuery("event")));
    }
}
