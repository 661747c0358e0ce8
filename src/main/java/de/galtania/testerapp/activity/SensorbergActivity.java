/*
 * Empty abstract base on the support FragmentActivity, extended by the login and campaign screens.
 */
package de.galtania.testerapp.activity;

import android.support.v4.app.FragmentActivity;

public abstract class SensorbergActivity extends FragmentActivity {

}
