/*
 * Routes in-game purchase and exit requests between native game code and the Android UI. Native
 * code calls setSMS with an item index, which is stored in SIM_ID. Depending on GameSmS, the item
 * is then passed to CoolTJMM1S.buypay, posted as a message to mHandler, or packed into an Intent
 * by creatSim. Results go back through the native GetBuy and GeFailure callbacks. All state is
 * static, so init must run before anything that uses instance, context or downloadIntent.
 */
package talravo.smsPack;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.gamecoolsoft.daysnipe.CoolTJMM1S;
import com.qhshow.jjbfb.R;

public class JniTestHelper
{
  /**
   * Selects the purchase path in selfSms and the link in MoreGames; at its initial value 99,
   * purchases go to CoolTJMM1S.buypay.
   */
  public static int GameSmS = 99;
  /**
   * Index of the last requested item, used as the row of simStrData and passed to GeFailure;
   * setSMS also stores the control codes 900 and 600 here.
   */
  public static int SIM_ID = 0;
  public static int SIM_SUCCESS = 0;
  public static int SIM_TYPE = 0;
  static Activity instance = null;
  static Intent intent = null;
  static Intent downloadIntent = null;
  /**
   * Only its first element is read, in mHandler message 1, to pick the dialog icon and the
   * download file name, so it must be assigned before that message is posted.
   */
  public static String[] values_inten;
  public static Context context = null;
  public static final int China_Mobile_Market = 99;
  public static final int China_Mobile = 100;
  public static final int China_Unicom = 101;
  public static final int China_LoveGame=102;
  public static final int China_QQGame = 103;
  public static final int China_Unicom_Online = 104;
  public static final int China_Dianxin_Tianyi = 105;
  public static boolean isWiffData = false;
  public static int[] g_TypeData = new int[3];
  public static String g_TypeShotID = "0100";

  public static String g_TypeID;
  public static final String g_ChinID = "00";
  public static final String g_AppID = "01";
  public static final String APPID = "YOUR_APP_ID";
  public static final String APPKEY = "YOUR_APP_KEY";

  public static final int CMCC = 0; //中国移动
  public static final int CUCC = 1; //中国联通
  public static final int CTC = 2; //中国电信
  public static final int CTNULL = 3; //无法识别
  /**
   * One row per item, indexed by SIM_ID (valid 0 to 7): column 0 is the charge name, 1 the price
   * string, 2 the code passed to buypay, 3 the appcode used by creatSim; column 4 is not read
   * here.
   */
  public static String[][] simStrData = {
          		{"购买10000钞票","2","001","EF5DB4CB5F7A40CFE0430100007F296F", "0102047001"},
  				{"购买20000钞票","4","002","F00DF5BC28DB7078E0430100007F5843", "0302047001"},
  				{"购买30000钞票","6","003","F00DF5BC28DC7078E0430100007F5843", "0303047001"},
  				{"购买80000钞票","8","004","F00DF5BC28DD7078E0430100007F5843", "0105047001"},
  				{"特惠礼包","0.1","005","EF5DB4CB5F7E40CFE0430100007F296F", "0205047001"},
  				{"7天VIP","6","006","FA81AEA228EB49DDE0430100007F8BC8", "0108047001"},
  				{"购买200000钞票","20","007","F00DF5BC28DD7078E0430100007F5843", "0105047001"},
  				{"全部获取","10","008","FA81AEA228EC49DDE0430100007F8BC8", "0105047001"}
        };


  /**
   * Native callbacks: GetBuy receives 910 when setSMS gets 600, and GeFailure receives SIM_ID when
   * mHandler handles message 2 or 3.
   */
  public static native void GetInstallMoney(int paramInt);

  public static native void exitApp();

  public static native void exitGame();

  public static native void GeFailure(int error);

  public static native void GetBuy(int buy);

  public static void GOHome()
  {
    Log.e("e", "GOHome~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
  }

  public static void ExitGameActivity() {
  }

  /**
   * Any GameSmS value other than 99, 105 and 101 does nothing; for example, GameSmS 99 with SIM_ID
   * 2 calls buypay("003").
   */
  static void selfSms() {
    Log.e("e", "selfSms GameSmS~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~" + GameSmS);
    Log.e("e", "selfSms SIM_ID~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~" + SIM_ID);
    switch (GameSmS) {
    case 99:
      CoolTJMM1S.buypay(simStrData[SIM_ID][2]);
      break;
    case 105:
      // Under 105, item 4 is refused with message 3 and every other item goes to creatSim.
      if (SIM_ID == 4)
        mHandler.sendEmptyMessage(3);
      else
        creatSim();
      break;
    case 101:
      // Under 101, items 7 and up get message 2, item 4 gets message 3, and the rest get no action
      // at all.
      if (SIM_ID >= 7)
        mHandler.sendEmptyMessage(2);
      else if (SIM_ID == 4)
        mHandler.sendEmptyMessage(3);
    }
  }

  /**
   * Entry point from native code; SIM_ID is overwritten before the checks, so the codes 900 and
   * 600 replace the previous item index too.
   */
  public static void setSMS(int paramInt) {
    Log.e("e", "setSMS paramInt~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~" + paramInt);
    SIM_ID = paramInt;
    if (paramInt == 900) {
      // The billing dialog is shown through the handler rather than directly, so it runs on the
      // handler's thread.
      mHandler.sendEmptyMessage(100);
    } else {
      // 600 reports 910 and closes CoolTJMM1S.dialog, then returns before selfSms, because 600 is
      // not a row of simStrData.
      if (paramInt == 600) {
        GetBuy(910);
        CoolTJMM1S.dialog.dismiss();
        return;
      }
      selfSms();
    }
  }

  public static void getType(){
	  
  }
  
  /**
   * Stores the activity and context that later dialogs, startActivity calls and GameInterface.exit
   * depend on.
   */
  public static void init(Activity activity, Context context) {
	instance = activity;
    JniTestHelper.context = context;
    downloadIntent = new Intent("android.intent.action.VIEW");

      // getType is empty and COOL_GetSIM only logs, so SIM_TYPE keeps its initial value.
      getType();
      COOL_GetSIM();
    // With SIM_TYPE 0 this gives "01000", which creatSim sends as requestId.
    g_TypeID = "0100" + SIM_TYPE;
  }

  public static void QuitGame(int TypeId)
  {
    // TypeId is ignored; exit is delegated to GameInterface using the stored context.
    GameInterface.exit(context);
  }
  /**
   * Values 100 and 101 open nothing, 102 opens the second link, and 99 or any other value opens
   * the first.
   */
  static void MoreGames() {
    intent = new Intent("android.intent.action.VIEW");
    switch (GameSmS) {
    case China_Mobile_Market:
      intent.setData(Uri.parse("http://a.10086.cn/pams2/s/s.do?c=211&j=l&sflag=1&mmsg=%E7%9F%B3%E5%AE%B6%E5%BA%84%E7%82%AB%E9%85%B7%E8%BD%AF%E4%BB%B6%E7%A7%91%E6%8A%80%E6%9C%89%E9%99%90%E5%85%AC%E5%8F%B8&lnpsgt=all&lnpspn=1&lnpsk=%E6%88%98%E5%9C%B0&lnpsr=1&lnpst=0&cuid=76746991&gId=100001196287305100001908165300002789168&blockId=17317&p=72&lnpsid=48164296c30844d38100d85449978da7"));
      instance.startActivity(intent);
      break;
    case China_Mobile:
    case China_Unicom:
      break;
    case China_LoveGame:
      intent.setData(Uri.parse("http://wapgame.189.cn"));
      instance.startActivity(intent);
      break;
    default:
      intent.setData(Uri.parse("http://a.10086.cn/pams2/s/s.do?c=211&j=l&sflag=1&mmsg=%E7%9F%B3%E5%AE%B6%E5%BA%84%E7%82%AB%E9%85%B7%E8%BD%AF%E4%BB%B6%E7%A7%91%E6%8A%80%E6%9C%89%E9%99%90%E5%85%AC%E5%8F%B8&lnpsgt=all&lnpspn=1&lnpsk=%E6%88%98%E5%9C%B0&lnpsr=1&lnpst=0&cuid=76746991&gId=100001196287305100001908165300002789168&blockId=17317&p=72&lnpsid=48164296c30844d38100d85449978da7"));
      instance.startActivity(intent);
    }
  }
  public static void COOL_GetSIM() {
    Log.e("e", "COOL_GetSIM~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
  }

  public static void setFx(int typeID)
  {
  }

  private static void showTipDialog(String message, String typeId)
  {
  }

  /**
   * A Handler created with no looper argument binds to the looper of the thread that initialises
   * the class. Codes: 0 is a plain exit prompt, 100 the billing dialog, 1 an exit prompt with a
   * download button, and 2 and 3 failure reports.
   */
  public static Handler mHandler = new Handler() {
    public void handleMessage(Message msg) {
      Log.e("e", "handleMessage paramMessage.what~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~" + msg.what);
      switch (msg.what) {
      case 0:
        new AlertDialog.Builder(context)
          .setMessage("是否确定退出游戏")
          .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              // The native side is told to exit before the activity finishes.
              exitApp();
              instance.finish();
            }
          })
          .setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
          }).create().show();
        break;
      case 100:
    	CoolTJMM1S.showBillingDialog();
        break;
      case 1:
        // "04" and "05" pick different icons and build the download name from the value, for
        // example "05.apk". Any other value uses the first icon and a fixed "04.apk".
        if (values_inten[0].equals("04"))
          new AlertDialog.Builder(context)
            .setTitle(" ")
            .setMessage("是否确定退出游戏").setIcon(R.drawable.g_logo_cmcc)

            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                exitApp();
                instance.finish();
              }

              	
            })
            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
              }

            })
            .setNeutralButton("推荐下载", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                downloadIntent.setData(Uri.parse("http://203.0.113.10/download/soft/" + values_inten[0] + ".apk"));

                	// The download view is started before exitApp and finish, while instance can
                	// still launch activities.
                	instance.startActivity(downloadIntent);
                  exitApp();
                  instance.finish();
              }
            }).create().show();
        else if (values_inten[0].equals("05"))
          new AlertDialog.Builder(context)
            .setTitle(" ")
            .setMessage("是否确定退出游戏").setIcon(R.drawable.gc_anim_title)

            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                exitApp();
                instance.finish();
              }
            })
            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
              }

            })
            .setNeutralButton("推荐下载", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                downloadIntent.setData(Uri.parse("http://203.0.113.10/download/soft/" + values_inten[0] + ".apk"));

                	instance.startActivity(downloadIntent);
                	exitApp();
                  instance.finish();
              }
            }).create().show();
        else
          new AlertDialog.Builder(context)
            .setTitle(" ")
            .setMessage("是否确定退出游戏").setIcon(R.drawable.g_logo_cmcc)
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                exitApp();
                instance.finish();
              }

            	
            })
            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
              }

            	
            })
            .setNeutralButton("推荐下载", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                downloadIntent.setData(Uri.parse("http://203.0.113.10/download/soft/04.apk"));

                	instance.startActivity(downloadIntent);
                	exitApp();
                  instance.finish();
              }
            }).create().show();
        break;
      case 2:
    	  // The failed item is reported to native code before the user sees the toast.
    	  GeFailure(SIM_ID);
          Toast.makeText(context, "暂时无法购买", 100).show();
          break;
      case 3:
    	  GeFailure(SIM_ID);
          // Message 3 is the one selfSms posts for item 4 under paths 105 and 101.
          Toast.makeText(context, "您非移动用户", 100).show();
          break;
      }
    }
  };

  static void UMeng(int TypeId)
  {
  }
  /**
   * Copies one simStrData row into Intent extras; for SIM_ID 0 the price is "2", and chargeName
   * and appcode come from columns 0 and 3.
   */
  public static void creatSim()
  {
    int simId = SIM_ID;
    Intent localIntent = new Intent();
    Bundle localBundle = new Bundle();

    String appcode = simStrData[simId][3];
    String chargeName = simStrData[simId][0];
    // channelId is the fixed g_TypeShotID, while requestId carries g_TypeID, so init must have run
    // for it to be non-null.
    String channelId = g_TypeShotID;
    Boolean isdirection = true;
    int priceType = 0;

    String price = simStrData[simId][1];
    String requestId = g_TypeID;
    localBundle.putString("appcode", appcode);
    localBundle.putString("chargeName", chargeName);
    localBundle.putString("channelId", channelId);
    localBundle.putBoolean("ScreenHorizontal", isdirection);
    localBundle.putInt("priceType", priceType);
    localBundle.putString("price", price);
    localBundle.putString("requestId", requestId);
    localIntent.putExtras(localBundle);
    // The request is started from CoolTJMM1S.coolTJ with request code 0, so any result is
    // delivered to that activity, not to this class.
    CoolTJMM1S.coolTJ.startActivityForResult(localIntent, 0);
  }
}
