package com.gamecoolsoft.daysnipe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import cn.cmgame.billing.api.GameInterface;

import talravo.smsPack.JniTestHelper;

/**
 * The game's main activity. It starts the bridge to the native engine and answers the purchases
 * that JniTestHelper hands to it.
 */
public class CoolTJMM1S extends Activity
{
  public static Activity coolTJ = null;
  public static Dialog dialog = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    coolTJ = this;
    JniTestHelper.init(this, this);
  }

  /** China Mobile Market purchase of the item with billing code code, e.g. "001". */
  public static void buypay(String code) {
    billed(GameInterface.doBilling(coolTJ, code));
  }

  /** Reports a purchase of item SIM_ID to the engine: GetBuy when paid, else failure message 2. */
  static void billed(boolean paid) {
    if (paid)
      JniTestHelper.GetBuy(JniTestHelper.SIM_ID);
    else
      JniTestHelper.mHandler.sendEmptyMessage(2);
  }

  /** Shows the billing dialog; setSMS(600) dismisses it. */
  public static void showBillingDialog() {
    dialog = new AlertDialog.Builder(coolTJ).setMessage("正在计费，请稍候").setCancelable(false).create();
    dialog.show();
  }

  /** The result of creatSim's request, request code 0. */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode != 0)
      return;
    billed(resultCode == RESULT_OK);
  }
}
