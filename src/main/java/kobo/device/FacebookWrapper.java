/*
 * Connects native code to the Facebook SDK for login, saving the access token, game requests and
 * link sharing. Init must run first: it sets up the SDK and creates the callback manager that
 * onActivityResult feeds. Login results then come back through the registered callback as
 * nativeLoginCallback(true) or nativeLoginCallback(false). Tokens are saved as a JSON string
 * produced through reflection on AccessToken. They are read back either from that JSON or from an
 * older "userId;token" form.
 */
package kobo.device;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookWrapper extends AppActivitySlave {
    private static final String TAG = "FacebookWrapper";
	/**
	 * Created by Init and null until then; while it is null, onActivityResult ignores results.
	 */
	private CallbackManager callbackManager;

	public void Init(String appId) {
		FacebookSdk.setApplicationId(appId);
		FacebookSdk.sdkInitialize(getActivity().getBaseContext());
		
		callbackManager = CallbackManager.Factory.create();

		// Success reports true; cancel and error both report false, so native code sees one
		// outcome for each interactive attempt.
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				nativeLoginCallback(true);
			}

			@Override
			public void onCancel() {
				nativeLoginCallback(false);
			}

			@Override
			public void onError(FacebookException exception) {
				nativeLoginCallback(false);
			}
		});
	}

	/**
	 * A saved token restores the session without any UI. Otherwise an interactive login starts,
	 * web-only when forceLogin is set and through the installed app with a web fallback when it is
	 * not. That login finishes through the callback registered in Init.
	 */
	public void Login(boolean forceLogin, String permissions[], String authInfo) {
		
		try{
			Log.d(TAG, "Login");

			// first try to login with provided auth info
			if (authInfo != null && !authInfo.isEmpty()) {

				AccessToken token = deserializeAccessToken(authInfo);
				if (token != null) {

					AccessToken.setCurrentAccessToken(token);
					// The refresh runs asynchronously; success is reported at once, without
					// waiting for the refresh.
					AccessToken.refreshCurrentAccessTokenAsync();
					nativeLoginCallback(true);
					return;
				}
			}

			// failed to deserialize auth info or access token deserialized is NULL
			LoginManager.getInstance().setLoginBehavior(forceLogin ? LoginBehavior.WEB_ONLY : LoginBehavior.NATIVE_WITH_FALLBACK);
			// The outcome arrives later through callbackManager, not as a return value here.
			LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList(permissions));
			
		}
		catch(Exception e){
		    Log.e(TAG, "Exception in Login", e);
		    // Any exception is reported as a failed login, so native code is not left waiting.
		    nativeLoginCallback(false);
		}
	}

	/**
	 * Asks for extra permissions; isWriting selects publish permissions instead of read
	 * permissions.
	 */
	public void Reauthorize( String permissions[], boolean isWriting)
	{
		try
		{
		    Log.d(TAG, "Reauthorize :  permissions "+ permissions +" publish"+ isWriting);

			if (isWriting)
				LoginManager.getInstance().logInWithPublishPermissions(getActivity(), Arrays.asList(permissions));
			else
				LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList(permissions));
		}
		catch(Exception e){
		    Log.e(TAG, "Exception in Login", e);
		    nativeLoginCallback(false);
		}
	}
	

	public void Logout() {
		// When the SDK was never initialised, logout is skipped.
		if (FacebookSdk.isInitialized())
		    LoginManager.getInstance().logOut();
	}

    public String getAccessToken() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        // Returns an empty string rather than null when no one is logged in.
        return token != null ? token.getToken() : "";
    }
    
	public String getSerializedAccessToken() {
		// Returns an empty string when no one is logged in, but null when serialisation through
		// reflection fails.
		return AccessToken.getCurrentAccessToken() != null ? serializeAccessToken(AccessToken.getCurrentAccessToken()) : "";
	}

	/**
	 * Returns an empty string for input that is null, empty or cannot be read.
	 */
	public String getUserIdFromSerializedAccessToken(String serializedAccessToken) {
		String userId = "";
		if (serializedAccessToken != null && !serializedAccessToken.isEmpty()) {
			AccessToken token = deserializeAccessToken(serializedAccessToken);
			if (token == null)
				return userId;
			userId = token.getUserId();
		}
		return userId;
	}

	/**
	 * Tries the JSON form first. Only a JSON parse error falls back to the older form; a
	 * reflection failure returns null.
	 */
	private static AccessToken deserializeAccessToken(String serializedAccessToken) {
		AccessToken result = null;
		if (serializedAccessToken != null && !serializedAccessToken.isEmpty()) {
			try {
				// try to deserialize access token (JSON serialization)
				JSONObject object = new JSONObject(serializedAccessToken);
				// use reflection to call static AccessToken.createFromJSONObject(object)
				try {
					// The method is found by name with getDeclaredMethod and made accessible, so a
					// non-public method can be called. If it is absent, the catch below is reached
					// and null is returned.
					java.lang.reflect.Method createFromJSONObject = AccessToken.class.getDeclaredMethod("createFromJSONObject", JSONObject.class);
					createFromJSONObject.setAccessible(true);
					result = (AccessToken)createFromJSONObject.invoke(null, object);
				} catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException e){
					Log.e(TAG, "Failed create access token from json object", e );
				}
			} catch (JSONException e) {
				// json deserialization failed, trying to use previous format
				Log.d(TAG, "Failed to deserialize access token as json. Trying from previous format.");
				// The limit of 2 keeps any later semicolons in the token: "123;ab;c" gives userId
				// "123" and token "ab;c".
				String[] info = serializedAccessToken.split(";", 2);
				if (info.length == 2) {
					// create AccessToken from details
					String userId = info[0];
					String accessToken = info[1];
					// create AccessToken
					result = new AccessToken(accessToken, FacebookSdk.getApplicationId(), userId, null, null, null, null, null);
				}
				else {
					Log.e(TAG, "Failed to split access token");
					// failed to split info : return NULL access token
				}
			}
		}
		else{
			Log.e(TAG, "Try to deserialize null or empty serializedAccessToken : " + serializedAccessToken);
		}
		return result;
	}

	/**
	 * Returns null, not an empty string, when toJSONObject cannot be found or invoked.
	 */
	private static String serializeAccessToken(AccessToken accessToken) {
		String result = null;
		// use reflection to call AccessToken.toJSONObject()
		JSONObject object = null;
		try {
			java.lang.reflect.Method toJson = accessToken.getClass().getDeclaredMethod("toJSONObject");
			toJson.setAccessible(true);
			object = (JSONObject) toJson.invoke(accessToken);
		} catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
			e.printStackTrace();
		}

		if (object != null) {
			result = object.toString();
		}

		return result;
	}

	/**
	 * Named recipients take precedence. With none, a filter targets app users for playable
	 * invitations and non-users otherwise.
	 */
	public void SendGameRequeset(String[] suggestions, String message, String title,String data,boolean isPlayableInvitation) {
		GameRequestContent.Builder requestBuilder = new GameRequestContent.Builder()
																			.setMessage(message)
																			.setTitle(title)
                                                                            .setData(data);

        if (suggestions.length > 0) {
		    // For example, {"a","b"} becomes "a,b".
		    String suggestionsStr = TextUtils.join(",", suggestions);
            requestBuilder.setTo(suggestionsStr);
        }
        else {
        	requestBuilder.setFilters(isPlayableInvitation?GameRequestContent.Filters.APP_USERS:GameRequestContent.Filters.APP_NON_USERS);
        }

        GameRequestContent content = requestBuilder.build();
        GameRequestDialog.show(getActivity(), content);
	}

	//share link trough fb share dialog
	public void ShareLink(String contentUrl, String title, String description, String imageUrl, String ref){
		// Shown over the current activity; no share callback is registered, so native code gets no
		// result.
		ShareLinkContent content = new ShareLinkContent.Builder()
				.setContentUrl(Uri.parse(contentUrl))
				.setContentTitle(title)
				.setContentDescription(description)
				.setImageUrl(Uri.parse(imageUrl))
				.setRef(ref)
				.build();

		ShareDialog.show(getActivity(), content);
	}

    /**
     * Returns an empty array when no one is logged in.
     */
    public String[] GetPermissions() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null)
            return new String[0];

        Set<String> permissionsSet = token.getPermissions();
        return permissionsSet.toArray(new String[permissionsSet.size()]);
    }
    
    public String[] GetDeclinedPermissions() {

    	AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null)
            return new String[0];

        Set<String> permissionsSet = token.getDeclinedPermissions();
        return permissionsSet.toArray(new String[permissionsSet.size()]);
    }

    /**
     * Activity results forwarded by AppBaseActivity are passed to the login callback registered in
     * Init.
     */
    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {

        if(callbackManager != null)
            callbackManager.onActivityResult(requestCode, responseCode, intent);
    }
	
	/**
	 * Implemented in native code; receives the outcome of each login attempt.
	 */
	public native void nativeLoginCallback(boolean success);
	
	
}
