/*
 * Tests the agenda screen meh for the signed-in ann: its join list, rating the sender of a join,
 * opening an agenda entry for a join of her own item, and its menu. Data is seeded with
 * Device.save, as if other users had written it.
 */
package com.obbelix.king.loveatfirstsight;

import static com.obbelix.king.loveatfirstsight.Device.count;
import static com.obbelix.king.loveatfirstsight.Device.nextStarted;
import static com.obbelix.king.loveatfirstsight.Device.save;
import static com.obbelix.king.loveatfirstsight.Device.text;
import static com.obbelix.king.loveatfirstsight.Device.view;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MehTest {
    @Before
    public void setUp() throws Exception {
        Device.reset();
        Device.account("ann");
    }

    @Test
    public void tappingAJoinRatesItsSenderWithTheChosenRating() throws Exception {
        save("jew", "name", "ann", "sender", "bob", "item1", "chess");
        save("jew", "name", "cat", "sender", "dan", "item1", "chess");
        meh agenda = Device.open(meh.class);
        ListView list = view(agenda, R.id.listView6);
        Device.idle();
        // Only the join whose name is ann is listed; cat's join is left out.
        assertEquals(1, list.getChildCount());
        // Spinner position 4 is saved as the rating "5".
        Device.<Spinner>view(agenda, R.id.textView6).setSelection(4);
        Device.tap(list, 0);
        assertEquals(1, count(ParseQuery.<ParseObject>getQuery("mess100")
                .whereEqualTo("ratings", "5").whereEqualTo("recip1", "bob").whereEqualTo("name", "ann")));

        Device.tap(view(agenda, R.id.www), 0);
        assertEquals(stop.class.getName(), nextStarted(agenda));
    }

    @Test
    public void aJoinOfTheUsersOwnItemOpensThatItemsAgendaOnce() throws Exception {
        save("agenda", "name", "bob", "nig", "ann", "team", "blue", "age", "33");
        save("jew", "name", "ann", "sender", "bob", "item1", "ann", "team", "red");
        // The activity is only created, and getView is called twice for the same join, to check
        // that binding the row again does not save a second agenda entry.
        ActivityController<meh> screen = Robolectric.buildActivity(meh.class).create();
        ListView joins = view(screen.get(), R.id.listView6);
        joins.getAdapter().getView(0, null, joins);
        joins.getAdapter().getView(0, null, joins);
        meh agenda = screen.start().resume().visible().get();
        Device.idle();
        // Exactly one agenda object for ann with team red is expected after both getView calls and
        // the resume.
        assertEquals(1, count(ParseQuery.<ParseObject>getQuery("agenda")
                .whereEqualTo("name", "ann").whereEqualTo("nig", "ann").whereEqualTo("team", "red")));
        View row = ((ListView) view(agenda, R.id.mymeess)).getChildAt(0);
        // The row shows bob's agenda entry, the one saved first: name, team and age.
        assertEquals("bob blue 33", text(row, R.id.age1011) + " " + text(row, R.id.age101) + " " + text(row, R.id.gen101));
    }

    @Test
    public void theMenuOpensEachScreenAndAnOkResultOpensHome() throws Exception {
        meh agenda = Device.open(meh.class);
        int[] items = {R.id.home, R.id.myagenda, R.id.settings, R.id.create};
        Class<?>[] screens = {stop.class, meh.class, settings.class, top.class};
        for (int i = 0; i < items.length; i++) {
            // nextStarted takes each intent off the queue, so every pass checks the screen that
            // this item started.
            shadowOf(agenda).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), nextStarted(agenda));
        }
        // An OK result from top, the create screen, leads back to home.
        shadowOf(agenda).receiveResult(new Intent(agenda, top.class), Activity.RESULT_OK, null);
        assertEquals(stop.class.getName(), nextStarted(agenda));
    }
}
