/*
 * Sets up the Adjust SDK so that each event or session tracking result passes its message string
 * to one of four native methods. init builds the config with the listeners and log level, then
 * creates and resumes the SDK. onPause and onResume keep the SDK in step with the activity
 * lifecycle.
 */
package kobo.device.tracking;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;

import kobo.device.AppActivitySlave;
import kobo.device.AppBaseActivity;

public class AdjustManager extends AppActivitySlave {
    public void init(String appToken, String environment, String logLevelStr){
        AdjustConfig config = new AdjustConfig(AppBaseActivity.getMainActivity().getApplicationContext(), appToken, environment);
        config.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {
                // Only the message string reaches native code, and the same applies in the three
                // listeners below.
                onEventTrackingSucceededCallback(eventSuccessResponseData.message);
            }
        });
        config.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData) {
                onEventTrackingFailedCallback(eventFailureResponseData.message);
            }
        });
        config.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
            @Override
            public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData) {
                onSessionTrackingSucceededCallback(sessionSuccessResponseData.message);
            }
        });
        config.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {
            @Override
            public void onFinishedSessionTrackingFailed(AdjustSessionFailure sessionFailureResponseData) {
                onSessionTrackingFailedCallback(sessionFailureResponseData.message);
            }
        });
        
        // Enum.valueOf needs the exact, case-sensitive constant name. Any other string throws
        // IllegalArgumentException and null throws NullPointerException, so Adjust.onCreate is
        // never reached.
        LogLevel logLevel = LogLevel.valueOf(logLevelStr);
        // Set on the config before Adjust.onCreate so that the level applies from SDK startup.
        config.setLogLevel(logLevel);
        Adjust.onCreate(config);
        // Resumes at once because init may run after the activity is already in the foreground,
        // when the lifecycle onResume below has already fired.
        Adjust.onResume();
    }
    
    @Override
	protected void onPause() {
        Adjust.onPause();
    }

	@Override
	protected void onResume() {
		Adjust.onResume();
	}
	
	//Native callbacks
	native public void onEventTrackingSucceededCallback(String message);
	/**
	 * The four native methods need a loaded native implementation, or the JVM throws
	 * UnsatisfiedLinkError.
	 */
	native public void onEventTrackingFailedCallback(String message);
	native public void onSessionTrackingSucceededCallback(String message);
	native public void onSessionTrackingFailedCallback(String message);

}
