/*
 * Holds request codes for activities started with a result expected.
 */
package kobo.device;

public class AppActivityRequestCodes {
    
    public static final int FYBER_VIDEO_PLAY    = 867532;
    
    public AppActivityRequestCodes() {
        
    }
}
