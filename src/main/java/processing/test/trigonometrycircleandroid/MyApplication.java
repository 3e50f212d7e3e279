/*
 * Application subclass that adds no behaviour beyond Android's Application defaults.
 */
package processing.test.trigonometrycircleandroid;

import android.app.Application;

public class MyApplication extends Application {
}
