package com.fyber.user;

import android.location.Location;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Fyber ad SDK's user profile (served in no version), which the SDK sends with
 * its ad requests: it keeps each value set on it, the typed ones under their setter's name and
 * custom values apart.
 */
public class User {
	private static final Map<String, Object> sValues = new HashMap<String, Object>();
	private static final Map<String, String> sCustomValues = new HashMap<String, String>();

	public static void setAge(int age) { sValues.put("age", age); }
	public static void setBirthdate(Date birthdate) { sValues.put("birthdate", birthdate); }
	public static void setGender(UserGender gender) { sValues.put("gender", gender); }
	public static void setSexualOrientation(UserSexualOrientation orientation) { sValues.put("sexualOrientation", orientation); }
	public static void setEthnicity(UserEthnicity ethnicity) { sValues.put("ethnicity", ethnicity); }
	public static void setMaritalStatus(UserMaritalStatus status) { sValues.put("maritalStatus", status); }
	public static void setNumberOfChildrens(int children) { sValues.put("numberOfChildrens", children); }
	public static void setAnnualHouseholdIncome(int income) { sValues.put("annualHouseholdIncome", income); }
	public static void setEducation(UserEducation education) { sValues.put("education", education); }
	public static void setZipcode(String zipcode) { sValues.put("zipcode", zipcode); }
	public static void setInterests(String[] interests) { sValues.put("interests", interests); }
	public static void setIap(boolean iap) { sValues.put("iap", iap); }
	public static void setIapAmount(float amount) { sValues.put("iapAmount", amount); }
	public static void setNumberOfSessions(int sessions) { sValues.put("numberOfSessions", sessions); }
	public static void setPsTime(long psTime) { sValues.put("psTime", psTime); }
	public static void setLastSession(long lastSession) { sValues.put("lastSession", lastSession); }
	public static void setConnection(UserConnection connection) { sValues.put("connection", connection); }
	public static void setDevice(String device) { sValues.put("device", device); }
	public static void setAppVersion(String appVersion) { sValues.put("appVersion", appVersion); }
	public static void setLocation(Location location) { sValues.put("location", location); }

	/**
	 * The location kept so far: an empty one until one is set.
	 */
	public static Location getLocation() {
		Location location = (Location) sValues.get("location");
		return location != null ? location : new Location("");
	}

	public static void addCustomValue(String key, String value) {
		sCustomValues.put(key, value);
	}
}
