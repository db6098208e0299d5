/*
 * Adds nothing to MobileAppActivity; it only gives the activity this class name.
 */
package com.misavex.phoenix;

import com.misavex.mobileapp.MobileAppActivity;

public class Main extends MobileAppActivity
{
}
