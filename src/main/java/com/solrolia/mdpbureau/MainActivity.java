/*
 * Hosts the Cordova web app: it loads the launch URL, optionally starting in the background, and
 * maps each hardware back press to JavaScript run in the web view, which switches to the first
 * toolbar tab, exits, or calls the app's back navigation.
 */
package com.solrolia.mdpbureau;

import android.os.Bundle;
import android.view.KeyEvent;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity
{
	private long lastBackEventTime=0L;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // A true launch extra hides the task before the page loads.
        if (extras != null && extras.getBoolean("cdvStartInBackground", false))
        {
        	moveTaskToBack(true);
        }

        loadUrl(launchUrl);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	 
    	String sSetVisitasPagInicial="Ext.getCmp('bottomToolbar').setActiveItem(0)";
    	
    	// Back handling in the web app: from the search or sessions views return to the first tab,
    	// from home exit the app, otherwise navigate back
    	String javascriptParaHacerBack = "javascript:" + "console.log(MyApp.app.currentNavigation.getActiveItem().xtype);" +
    			"if (MyApp.app.currentNavigation.getActiveItem().xtype == 'searchView') { " + sSetVisitasPagInicial + " } " +
    			"else   { " +
    			"if (MyApp.app.currentNavigation.getActiveItem().xtype == 'mySessions') { " + sSetVisitasPagInicial +
    			" } else     { " +
    			"if (MyApp.app.currentNavigation.getActiveItem().xtype == 'home') { navigator.app.exitApp(); " + 
    			" } else { MyApp.app.getController('MainController').goBack();" + 
    			" }" +
    			"     }" +
    			"}";
    	 
    	   // Repeats of a held back key and all other keys go to the default handling.
    	   if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
    		   
    		   boolean hagoBack = false;
    	         
    	         // Ignore back presses that arrive within 400 ms of the previous one
    	         if(event.getEventTime() - lastBackEventTime > 400) {
    	        	 // The gap counts from the last accepted press, so presses at 1000, 1300 and
    	        	 // 1500 ms run the script at 1000 and 1500.
    	        	 lastBackEventTime = event.getEventTime();
    	             hagoBack = true;
    	         }    		   
    	       
    	       if (hagoBack) {
    	    	   super.loadUrl(javascriptParaHacerBack);
    	       }
    	       
    	      // The press is consumed even when debounced, so the default back handler never sees
    	      // it.
    	      return true;
    	   }
    	 
    	   return super.onKeyDown(keyCode, event);
    }     
    
}
