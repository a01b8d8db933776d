package core.common.app;

import android.app.Application;

/**
 * The base of the app's application classes.
 */
public class BaseApplication extends Application {
}
