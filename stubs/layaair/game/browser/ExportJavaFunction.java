/*
 * Stand-in for the LayaAir engine's ExportJavaFunction (the engine is not part of this project):
 * where the engine would run the named function of the game script, this logs the call.
 */
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static void CallBackToJS(Class<?> cls, String method, String arg) {
        Log.i("ExportJavaFunction", method + " " + arg);
    }
}
