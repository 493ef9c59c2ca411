package extras.resume.action;

import android.app.Activity;

/**
 * Stand-in for an outside SDK's resume action. It keeps the activity that it is handed and counts
 * the calls to perform; it does nothing more.
 */
public class ResumeAction {
    public static int performed;
    private final Activity activity;

    public ResumeAction(Activity activity) {
        this.activity = activity;
    }

    public void perform() {
        performed++;
    }
}
