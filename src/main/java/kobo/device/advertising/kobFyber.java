/*
 * Bridges native code to the Fyber rewarded-video SDK. kobFyberStart configures the SDK, and
 * kobFyberRequestVideo posts a request whose callback stores the offer Intent in mIntent and
 * reports to requestVideoCallback. kobFyberPlayVideo launches that stored Intent, and
 * onActivityResult turns the engagement status into a playVideoCallback code and clears mIntent. A
 * successful request must therefore come before each play. kobFyberSetUserProperty turns string
 * key/value pairs into Fyber User targeting data.
 */
package kobo.device.advertising;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.RewardedVideoRequester;
import com.fyber.user.User;
import com.fyber.user.UserConnection;
import com.fyber.user.UserEducation;
import com.fyber.user.UserEthnicity;
import com.fyber.user.UserGender;
import com.fyber.user.UserMaritalStatus;
import com.fyber.user.UserSexualOrientation;
import com.fyber.utils.FyberLogger;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import kobo.device.AppActivityRequestCodes;
import kobo.device.AppActivitySlave;
import kobo.device.AppBaseActivity;

class kobFyber extends AppActivitySlave
{
    private final static String LOG_TAG = "kobFyber";
	
	//
	// video context for playing video request
	//
	private Intent mIntent = null;

	//
	// properties
	//
	private final static String AGE = "age";
	/**
	 * Together with AGE above, these strings are the keys matched by the switch in
	 * kobFyberSetUserProperty; a key not listed here is stored as a custom value instead.
	 */
	private final static String BIRTHDAY = "birthdate";
	private final static String GENDER = "gender";
	private final static String SEXUAL_ORIENTATION = "sexual_orientation";
	private final static String ETHNICITY = "ethnicity";
	private final static String LAT = "lat";
	private final static String LONGT = "longt";
	private final static String MARITAL_STATUS = "marital_status";
	private final static String NUMBER_OF_CHILDRENS = "children";
	private final static String ANNUAL_HOUSEHOLD_INCOME = "annual_household_income";
	private final static String EDUCATION = "education";
	private final static String ZIPCODE = "zipcode";
	private final static String INTERESTS = "interests";
	private final static String IAP = "iap";
	private final static String IAP_AMOUNT = "iap_amount";
	private final static String NUMBER_OF_SESSIONS = "number_of_sessions";
	private final static String PS_TIME = "ps_time";
	private final static String LAST_SESSION = "last_session";
	private final static String CONNECTION = "connection";
	private final static String DEVICE = "device";
	private final static String APP_VERSION = "app_version";

	//
	// result codes passed to the native callbacks
	//
    final int CB_RESULT_SUCCESS = 1;
    /**
     * Request results use SUCCESS, ERROR or UNAVAILABLE, and play results use SUCCESS, ABORT or
     * ERROR; no path sends ABORT for a request or UNAVAILABLE for a play.
     */
    final int CB_RESULT_ERROR = 2;
    final int CB_RESULT_UNAVAILABLE = 3;
    final int CB_RESULT_ABORT = 4;
    
	/**
	 * Called from requestCallback once the SDK answers a request, so it runs after
	 * kobFyberRequestVideo has already returned.
	 */
	public native void requestVideoCallback( final int CbResult );

	/**
	 * Called only from onActivityResult, once the launched video activity has finished.
	 */
	public native void playVideoCallback( final int CbResult );
	
	//
	// constructor
	//
	kobFyber()
	{
	}

	/**
	 * Must run before any request, because it binds the SDK to the user id and security token. The
	 * SDK's own reward and completion notices are turned off, so outcomes reach the app through
	 * the native callbacks.
	 */
	public void kobFyberStart(String appId, String securityToken, String userId)
	{
		Log.d(LOG_TAG, "start with appId " + appId + " and user " + userId);

		Fyber.Settings fyberSettings = Fyber.with(appId, getActivity())
			.withUserId(userId)
			.withSecurityToken(securityToken)
			.start();

		// disable reward notification
		fyberSettings.notifyUserOnReward(false);
		
		// disable completion notification
		fyberSettings.notifyUserOnCompletion(false);
	}
	
	/**
	 * Only switches the SDK's logger; this class's own Log calls are unaffected.
	 */
	public void kobFyberSetDebugMode(boolean enabled)
	{
		Log.d(LOG_TAG, "kobFyberSetDebugMode: " + enabled);
		FyberLogger.enableLogging(enabled);
	}

	//
	// request callback
	//
	RequestCallback requestCallback = new RequestCallback()
	{
		// The stored Intent is what kobFyberPlayVideo later launches, so success is reported only
		// after it is saved.
		@Override
		public void onAdAvailable(final Intent intent)
		{
			Log.d(LOG_TAG, "video request - intent available");
			mIntent = intent;
			requestVideoCallback( CB_RESULT_SUCCESS );
		}

		// Clearing mIntent stops a play from reusing an offer from an earlier request.
		@Override
		public void onAdNotAvailable(final AdFormat adFormat)
		{
			Log.d(LOG_TAG, "video request - no offers for the moment");
			mIntent = null;
			requestVideoCallback( CB_RESULT_UNAVAILABLE );
		}

		// Clears mIntent for the same reason as the unavailable case.
		@Override
		public void onRequestError(final RequestError requestError)
		{
			Log.d(LOG_TAG, "video request - an error occurred: " + requestError.getDescription());
			mIntent = null;
			requestVideoCallback( CB_RESULT_ERROR );
		}
	};

	//
	// call RewardedVideoRequester api
	//
	public boolean kobFyberRequestVideo()
	{
		// True only means the request was posted to the UI thread. The real outcome arrives later
		// through requestVideoCallback, and false is returned only if posting throws.
		try
		{
			// the request is made on the main thread
			AppBaseActivity.getMainActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					RewardedVideoRequester.create(requestCallback).request(getActivity().getApplicationContext());
				}
			});

			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	public boolean kobFyberPlayVideo()
	{
		// Without a stored offer, it returns false and no native callback is sent.
		if (mIntent == null)
		{
			Log.e(LOG_TAG, "unable to play video with no intent");
			return false;
		}

		Log.d(LOG_TAG, "begin to play video");
		// The request code is what lets onActivityResult pick out this activity's result from
		// others.
		AppBaseActivity.getMainActivity().startActivityForResult(mIntent, AppActivityRequestCodes.FYBER_VIDEO_PLAY);
		return true;
	}

	@Override
	protected void onActivityResult(final int _requestCode, final int _resultCode, final Intent _data)
	{
		// Results for other request codes are ignored and leave mIntent as it is.
		if (_requestCode == AppActivityRequestCodes.FYBER_VIDEO_PLAY)
		{
			if (_resultCode == Activity.RESULT_OK)
			{
				// The engagement status is mapped in two steps. For example, "CLOSE_FINISHED"
				// gives nResult 0 and SUCCESS, "CLOSE_ABORTED" gives 1 and ABORT, and any other
				// string gives -1 and ERROR.
				final String engagementResult = _data.getStringExtra("ENGAGEMENT_STATUS");
				int nResult = -1;

				switch( engagementResult )
				{
					case "CLOSE_FINISHED":
					{
						// video watched to the end
						nResult = 0;
						break;
					}

					case "CLOSE_ABORTED":
					{
						// user closed the video early
						nResult = 1;
						break;
					}

					default:
					{
						// unknown return value .. assume an error
						nResult = -1;
						break;
					}
				}

				switch( nResult )
				{
					case 0:
					{
						Log.d(LOG_TAG, "onActivityResult: finish entirely");
						playVideoCallback( CB_RESULT_SUCCESS );
						break;
					}

					case 1:
					{
						Log.d(LOG_TAG, "onActivityResult: user aborted");
						playVideoCallback( CB_RESULT_ABORT );
						break;
					}

					default:
					{
						Log.e(LOG_TAG, "onActivityResult: error occurred: " + engagementResult);
						playVideoCallback( CB_RESULT_ERROR );
						break;
					}
				}
			}
			else
			{
				// result code does not match - consider as error
				Log.e(LOG_TAG, "onActivityResult: wrong result code: " + _resultCode);
				// Any result code other than RESULT_OK, such as a cancel, is reported as an error
				// without reading the status extra.
				playVideoCallback( CB_RESULT_ERROR );
			}

			// Cleared after every play result, so each new play needs a new successful request.
			mIntent = null;
		}
	}

	//
	// sets a Fyber user property from its key and string value;
	// returns false if the value could not be converted
	//
	public boolean kobFyberSetUserProperty(final String _key, final String _value)
	{
		// Parse errors and unknown enum names are caught below and turned into a false return.
		// Enum values must match a constant name exactly, including case.
		try
		{
			// verify which code and convert it
			switch( _key )
			{
				case MARITAL_STATUS:
				{
					User.setMaritalStatus(UserMaritalStatus.valueOf(_value));
					break;
				}
				
				case BIRTHDAY:
				{
					// The value is read as seconds since the epoch. For example, "86400" becomes
					// 86,400,000 ms, one day after the epoch.
					User.setBirthdate(new Date(TimeUnit.SECONDS.toMillis(Long.parseLong(_value))));
					break;
				}
				
				case IAP:
				{
					// parseBoolean never throws; any text other than "true" in any case gives
					// false.
					User.setIap(Boolean.parseBoolean(_value));
					break;
				}

				case AGE:
				{
					User.setAge(Integer.parseInt(_value));
					break;
				}

				case GENDER:
				{
					User.setGender(UserGender.valueOf(_value));
					break;
				}

				case IAP_AMOUNT:
				{
					User.setIapAmount(Float.parseFloat(_value));
					break;
				}

				case LAT:
				{
					// Latitude and longitude are set by separate calls. Each call copies the
					// current location and changes one coordinate, so the other value from an
					// earlier call is kept.
					Location loc = new Location(User.getLocation());
					loc.setLatitude(Double.parseDouble(_value));
					User.setLocation(loc);
					break;
				}

				case LONGT:
				{
					Location loc = new Location(User.getLocation());
					loc.setLongitude(Double.parseDouble(_value));
					User.setLocation(loc);
					break;
				}

				case NUMBER_OF_CHILDRENS:
				{
					User.setNumberOfChildrens(Integer.parseInt(_value));
					break;
				}

				case NUMBER_OF_SESSIONS:
				{
					User.setNumberOfSessions(Integer.parseInt(_value));
					break;
				}

				case PS_TIME:
				{
					User.setPsTime(Long.parseLong(_value));
					break;
				}

				case LAST_SESSION:
				{
					User.setLastSession(Long.parseLong(_value));
					break;
				}

				case EDUCATION:
				{
					User.setEducation(UserEducation.valueOf(_value));
					break;
				}

				case ANNUAL_HOUSEHOLD_INCOME:
				{
					User.setAnnualHouseholdIncome(Integer.parseInt(_value));
					break;
				}

				case ZIPCODE:
				{
					User.setZipcode(_value);
					break;
				}

				case CONNECTION:
				{
					User.setConnection(UserConnection.valueOf(_value));
					break;
				}

				case ETHNICITY:
				{
					User.setEthnicity(UserEthnicity.valueOf(_value));
					break;
				}

				case SEXUAL_ORIENTATION:
				{
					User.setSexualOrientation(UserSexualOrientation.valueOf(_value));
					break;
				}

				case INTERESTS:
				{
					// Commas split the list with no trimming. For example, "a, b" gives "a" and "
					// b".
					User.setInterests(_value.split(","));
					break;
				}

				case DEVICE:
				{
					User.setDevice(_value);
					break;
				}

				case APP_VERSION:
				{
					User.setAppVersion(_value);
					break;
				}

				// Unlisted keys are passed through as raw strings, so this branch always succeeds.
				default:
				{
					// unknown key, passed as a custom value
					User.addCustomValue(_key, _value);
					break;
				}
			}
			
			return true;
		}
		catch( Exception e )
		{
			Log.e(LOG_TAG, "unable to set user property '" + _key + "' with value '" + _value + "' :" + e);
			return false;
		}
	}
}
