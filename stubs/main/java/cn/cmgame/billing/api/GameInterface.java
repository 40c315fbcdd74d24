/*
 * Stand-in for China Mobile's game billing SDK, which no registry serves. It reaches no billing
 * service: exit leaves the game, and every billing request answers unpaid.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

public class GameInterface
{
  /** Leaves the game: finishes the activity when the context is one. */
  public static void exit(Context context) {
    if (context instanceof Activity)
      ((Activity) context).finish();
  }

  /** Bills the item with the given billing code; true when it is paid, here never. */
  public static boolean doBilling(Context context, String billingCode) {
    return false;
  }
}
