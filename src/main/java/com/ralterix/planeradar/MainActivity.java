/*
 * The app's main screen, started by the launcher and by ErrorActivity's restart button. It adds
 * nothing to a plain Activity.
 */
package com.ralterix.planeradar;

import android.app.Activity;

public class MainActivity extends Activity {}
