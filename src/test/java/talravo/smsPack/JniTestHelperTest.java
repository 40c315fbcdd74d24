/*
 * Robolectric tests that drive JniTestHelper through a fresh CoolTJMM1S and check what reaches the
 * engine log, the toasts, the dialogs and the activities started. Each test begins with
 * China_Mobile_Market as the market. A purchase starts with setSMS and ends as a GetBuy or
 * GeFailure log line. The exit dialogs come from mHandler messages 0 and 1. Handler work only
 * shows up after idle() runs the main looper, so checks follow it.
 */
package talravo.smsPack;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;

import com.gamecoolsoft.daysnipe.CoolTJMM1S;
import com.qhshow.jjbfb.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JniTestHelperTest
{
  /**
   * Market pages are matched by prefix, while download addresses must equal DOWNLOAD plus the
   * chosen value and ".apk".
   */
  static final String MARKET = "http://a.10086.cn/pams2/s/s.do?";
  static final String DOWNLOAD = "http://203.0.113.10/download/soft/";

  /** Billing that answers paid, for buypay's paid branch alone. */
  @Implements(GameInterface.class)
  public static class PaidBilling {
    /**
     * Only tests configured with this shadow get a paid answer; the others get false, which sends
     * buypay down the failure path through message 2.
     */
    @Implementation
    protected static boolean doBilling(Context context, String billingCode) {
      return true;
    }
  }

  CoolTJMM1S activity;

  @Before
  public void start() {
    // GameSmS is static and outlives a test, so it is reset here, or a Tianyi or Unicom test would
    // change the market for the next one.
    JniTestHelper.GameSmS = JniTestHelper.China_Mobile_Market;
    // setup() runs onCreate, which stores coolTJ and calls JniTestHelper.init.
    activity = Robolectric.buildActivity(CoolTJMM1S.class).setup().get();
  }

  static void idle() {
    // Runs queued main-looper tasks, so messages from setSMS or sendEmptyMessage are handled
    // before anything is asserted.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** What reached the native engine stand-in. */
  static List<String> engine() {
    List<String> calls = new ArrayList<>();
    // Keeps call order; an empty list means nothing reached the engine.
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("engine"))
      calls.add(item.msg);
    return calls;
  }

  void assertFailure(int sms, String toast) {
    JniTestHelper.setSMS(sms);
    idle();
    assertEquals(toast, ShadowToast.getTextOfLatestToast());
    assertEquals(List.of("GeFailure " + sms), engine());
    // Clears the log so a second assertFailure in the same test sees only its own call.
    ShadowLog.clear();
  }

  AlertDialog exitDialog(int what) {
    JniTestHelper.mHandler.sendEmptyMessage(what);
    idle();
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  static void click(AlertDialog dialog, int button) {
    dialog.getButton(button).performClick();
    idle();
  }

  @Test
  public void startRunsInit() {
    assertSame(activity, CoolTJMM1S.coolTJ);
    assertSame(activity, JniTestHelper.context);
    assertEquals("01000", JniTestHelper.g_TypeID);
  }

  @Test
  public void marketPurchaseUnpaidFails() {
    assertFailure(2, "暂时无法购买");
  }

  @Test
  @Config(shadows = PaidBilling.class)
  public void marketPurchasePaidReportsBuy() {
    JniTestHelper.setSMS(1);
    idle();
    assertEquals(List.of("GetBuy 1"), engine());
    assertNull(ShadowToast.getLatestToast());
  }

  @Test
  public void billingDialogShowsAndCloses() {
    JniTestHelper.setSMS(900);
    idle();
    // setSMS(900) stores 900 in SIM_ID and opens the billing dialog; setSMS(600) closes it,
    // reports GetBuy 910 and leaves SIM_ID at 600.
    assertEquals(900, JniTestHelper.SIM_ID);
    assertSame(CoolTJMM1S.dialog, ShadowAlertDialog.getLatestDialog());
    assertTrue(CoolTJMM1S.dialog.isShowing());
    JniTestHelper.setSMS(600);
    assertFalse(CoolTJMM1S.dialog.isShowing());
    assertEquals(List.of("GetBuy 910"), engine());
    assertEquals(600, JniTestHelper.SIM_ID);
  }

  @Test
  public void tianyiPurchaseSendsRowAndReportsResult() {
    JniTestHelper.GameSmS = JniTestHelper.China_Dianxin_Tianyi;
    JniTestHelper.setSMS(3);
    ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(0, request.requestCode);
    Bundle extras = request.intent.getExtras();
    // Only the appcode comes from row 3 of simStrData; the other extras are checked as literals.
    assertEquals(JniTestHelper.simStrData[3][3], extras.getString("appcode"));
    assertEquals("购买80000钞票", extras.getString("chargeName"));
    assertEquals("8", extras.getString("price"));
    assertEquals("0100", extras.getString("channelId"));
    assertEquals("01000", extras.getString("requestId"));
    assertTrue(extras.getBoolean("ScreenHorizontal"));
    assertEquals(0, extras.getInt("priceType", -1));
    // The result reaches onActivityResult with request code 0, so billed(true) reports GetBuy with
    // SIM_ID, here 3.
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
    assertEquals(List.of("GetBuy 3"), engine());
  }

  @Test
  public void tianyiFailures() {
    JniTestHelper.GameSmS = JniTestHelper.China_Dianxin_Tianyi;
    JniTestHelper.setSMS(5);
    Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
    // A cancelled result makes billed(false) send message 2, which after idle gives the failure
    // toast and GeFailure with SIM_ID 5.
    shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
    idle();
    assertEquals("暂时无法购买", ShadowToast.getTextOfLatestToast());
    assertEquals(List.of("GeFailure 5"), engine());
    ShadowLog.clear();
    assertFailure(4, "您非移动用户");
    // Under Tianyi, code 4 fails at once and never starts the billing activity.
    assertNull(shadowOf(activity).getNextStartedActivityForResult());
  }

  @Test
  public void unicomPurchase() {
    JniTestHelper.GameSmS = JniTestHelper.China_Unicom;
    assertFailure(7, "暂时无法购买");
    assertFailure(4, "您非移动用户");
    // Reset so that toasts from the two earlier failures can't satisfy the null check below.
    ShadowToast.reset();
    JniTestHelper.setSMS(2);
    idle();
    assertNull(ShadowToast.getLatestToast());
    assertEquals(List.of(), engine());
  }

  @Test
  public void quitFinishesActivity() {
    JniTestHelper.QuitGame(0);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void moreGamesOpensPagePerMarket() {
    int[] markets = {JniTestHelper.China_Mobile_Market, JniTestHelper.China_QQGame,
        JniTestHelper.China_LoveGame, JniTestHelper.China_Mobile, JniTestHelper.China_Unicom};
    // A null entry means that market must start no activity at all.
    String[] pages = {MARKET, MARKET, "http://wapgame.189.cn", null, null};
    for (int i = 0; i < markets.length; i++) {
      JniTestHelper.GameSmS = markets[i];
      JniTestHelper.MoreGames();
      Intent started = shadowOf(activity).getNextStartedActivity();
      if (pages[i] == null) {
        assertNull(started);
      } else {
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertTrue(started.getDataString().startsWith(pages[i]));
      }
    }
  }

  @Test
  public void exitDialogConfirmExits() {
    AlertDialog dialog = exitDialog(0);
    assertEquals("是否确定退出游戏", shadowOf(dialog).getMessage());
    click(dialog, AlertDialog.BUTTON_NEGATIVE);
    assertFalse(activity.isFinishing());
    assertEquals(List.of(), engine());
    // A new dialog is needed, since the negative click already closed the first one.
    click(exitDialog(0), AlertDialog.BUTTON_POSITIVE);
    assertEquals(List.of("exitApp"), engine());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void exitDialogWithDownload() {
    // The first element of values_inten picks the icon and the file: "05" gives gc_anim_title and
    // 05.apk.
    JniTestHelper.values_inten = new String[] {"05"};
    AlertDialog dialog = exitDialog(1);
    assertEquals(R.drawable.gc_anim_title, shadowOf(dialog).getIconId());
    click(dialog, AlertDialog.BUTTON_NEUTRAL);
    assertEquals(DOWNLOAD + "05.apk", shadowOf(activity).getNextStartedActivity().getDataString());
    assertEquals(List.of("exitApp"), engine());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void exitDialogOtherValuesGetCmccIconAndDownload() {
    // Both "04" and "07" give the cmcc icon and download 04.apk.
    for (String value : new String[] {"04", "07"}) {
      JniTestHelper.values_inten = new String[] {value};
      AlertDialog dialog = exitDialog(1);
      assertEquals(R.drawable.g_logo_cmcc, shadowOf(dialog).getIconId());
      click(dialog, AlertDialog.BUTTON_NEUTRAL);
      assertEquals(DOWNLOAD + "04.apk", shadowOf(activity).getNextStartedActivity().getDataString());
    }
  }
}
