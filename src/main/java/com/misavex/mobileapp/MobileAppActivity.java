package com.misavex.mobileapp;

import kobo.device.KoboGameActivity;

/**
 * The game activity under the name the other version of the program gave it.
 */
public class MobileAppActivity extends KoboGameActivity
{
}
