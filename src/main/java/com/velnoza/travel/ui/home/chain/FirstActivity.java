/*
 * Starts the service for the com.login.intentservice action, limited to this app's own package,
 * and ignores any exception the start throws. No layout is set.
 */
package com.velnoza.travel.ui.home.chain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FirstActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent bindIntent = new Intent();
            bindIntent.setAction("com.login.intentservice");
            bindIntent.setPackage(getPackageName());
            startService(bindIntent);
        }catch (Exception ex){

        }
    }
}
