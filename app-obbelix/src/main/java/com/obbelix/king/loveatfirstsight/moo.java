/*
 * Tab container that inflates the people layout and hosts four activities as tabs. The tabs are
 * stop as home, top as create activity, meh as my agenda, and settings. Each tab spec gets an
 * indicator label and an intent before it is added.
 */
package com.obbelix.king.loveatfirstsight;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

public class moo extends TabActivity { 
    @Override
    
  public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.people);
        
        // The people layout has to contain a TabHost with the android.R.id.tabhost id for this
        // lookup to succeed.
        TabHost tabHost = (TabHost)findViewById(android.R.id.tabhost);
        // The tags passed to newTabSpec identify the tabs and can differ from the labels shown,
        // which setIndicator sets below.
        TabSpec tab1 = tabHost.newTabSpec("home");
        TabSpec tab2 = tabHost.newTabSpec("top ranked");
        TabSpec tab3 = tabHost.newTabSpec("profile");
        TabSpec tab4 = tabHost.newTabSpec("my ratings");
        TabSpec tab5 = tabHost.newTabSpec("locals");
        TabSpec tab6 = tabHost.newTabSpec("settings");
        // Set the Tab name and Activity
        // that will be opened when particular Tab will be selected
        tab1.setIndicator("home");
        tab1.setContent(new Intent(this, stop.class));
        tab3.setIndicator("create activity");
        tab3.setContent(new Intent(this,top.class));
        tab4.setIndicator("my agenda");
        tab4.setContent(new Intent(this, meh.class));
        
        tab6.setIndicator("settings");
        tab6.setContent(new Intent(this, settings.class));
         
        // Add the tabs to the TabHost to display.
        tabHost.addTab(tab1);
        // Tabs appear in the order of the addTab calls: home, create activity, my agenda,
        // settings.
        tabHost.addTab(tab3);
        tabHost.addTab(tab4);
        tabHost.addTab(tab6);
    }
}
