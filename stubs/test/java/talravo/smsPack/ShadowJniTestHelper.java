/*
 * Stand-in for the game's native engine under Robolectric: it logs each native call that
 * JniTestHelper makes, under the tag "engine", so that a run shows what reached the engine.
 */
package talravo.smsPack;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JniTestHelper.class)
public class ShadowJniTestHelper
{
  @Implementation
  protected static void GetBuy(int buy) {
    Log.i("engine", "GetBuy " + buy);
  }

  @Implementation
  protected static void GeFailure(int error) {
    Log.i("engine", "GeFailure " + error);
  }

  @Implementation
  protected static void exitApp() {
    Log.i("engine", "exitApp");
  }
}
