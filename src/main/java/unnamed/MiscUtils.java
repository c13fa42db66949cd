/*
 * Gathers helpers that the app calls directly: permission, device, network and service checks,
 * builders and launchers for intents, reflection calls into hidden system services, a device-bound
 * token and SMS sending. Many methods fetch a system service from the passed Context, query it and
 * return at once. The only state any method writes is the SMS receiver flag. Several methods catch
 * exceptions and fall back to false, null or an empty string, so callers get a default value
 * instead of an error. The token path turns the device identifier plus a timestamp into hex with
 * bytesToHex and hands it to TotpGenerator; sendSms registers the two receivers that log each send
 * and delivery result.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.receivers.MDSDeviceAdminReceiver;
import org.lanrano.mkavach.ui.at.AuthenticationLActivity;

public class MiscUtils {
    /**
     * No method in this class reads it; it is public, static and not final.
     */
    public static String defaultKey = "keykeykeykeykeykeykeykey";

    public static boolean hasPermission(Context cxt, String permission) {
        // A null name throws IllegalArgumentException before any lookup; the check uses this
        // process's own pid and uid, so it reports what the running app holds.
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }

        return PackageManager.PERMISSION_GRANTED == cxt.checkPermission(
                permission, Process.myPid(), Process.myUid());
    }

    /**
     * Note the order: max comes first. The bound max - min + 1 makes both ends reachable, e.g.
     * (10, 5) gives nextInt(6) + 5, so 5..10. If max < min the bound is zero or negative and
     * nextInt throws IllegalArgumentException, e.g. (4, 5) gives nextInt(0).
     */
    public static int randomInRange(int max, int min) {
        Random random = new Random();
        return random.nextInt(max - min + 1) + min;
    }

    public static int randomPercent() {
        Random random = new Random();
        // Bound 101 gives 0 to 100 inclusive, so 100 itself can come up.
        return random.nextInt(100 - 0 + 1) + 0;
    }

    public static boolean isEmulator() {
        try {
            // A single build property matching a known emulator pattern is enough; the regex
            // matches "sdk" anywhere in the product name, with or without underscores around it.
            boolean res = Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.startsWith("unknown")
                    || Build.PRODUCT.matches(".*_?sdk_?.*")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion");
            // The later checks run only while nothing has matched yet; brand and device must both
            // start with "generic" to count.
            if (!res)
                res |= (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
            if (!res)
                res |= "google_sdk".equals(Build.PRODUCT);
            return res;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // If reading a build field throws, the device is treated as real hardware.
        return false;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager;
        boolean gpsEnabled = false;
        boolean networkEnabled = false;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // The network provider is queried only when GPS is off; either one being enabled gives
        // true.
        if (!gpsEnabled)
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gpsEnabled || networkEnabled)
            return true;
        return false;
    }

    public static boolean isKitKatOrHigher() {
        // KitKat is API level 19.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
    }

    /*open specified url in Firefox browser*/
    public static void openInFirefox(Context ctx, String url) {
        String FIREFOX_PROFILE = "org.mozilla.firefox";

        Intent i = new Intent(Intent.ACTION_MAIN, null);

        i.addCategory(Intent.CATEGORY_LAUNCHER);

        // Targets that package's App activity explicitly, so no chooser appears; if the package is
        // not installed, startActivity throws ActivityNotFoundException.
        ComponentName cn = new ComponentName(FIREFOX_PROFILE, FIREFOX_PROFILE + ".App");
        i.setComponent(cn);
        // The URL goes both into the "args" extra and into the intent data below.
        i.putExtra("args", "--url=" + url);

        i.setData(Uri.parse(url));
        i.setAction("org.mozilla.gecko.BOOKMARK");
        // This setAction overwrites the one just above, which had replaced the constructor's
        // ACTION_MAIN, so LOAD is the action sent.
        i.setAction("org.mozilla.gecko.LOAD");
        // NEW_TASK lets a non-Activity context start the activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(i);
    }

    public static void killFirefox(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();

        // For each process whose name exactly equals the hard-coded package, it calls killProcess,
        // then sends SIGNAL_KILL, then asks ActivityManager to kill that package's background
        // processes.
        for (ActivityManager.RunningAppProcessInfo packageInfo: pids) {
            if(packageInfo.processName.equals("org.mozilla.firefox")) {
                Log.e("MiscUtils", "Killing Process : firefox  " + packageInfo.pid);
                Process.killProcess(packageInfo.pid);
                Process.sendSignal(packageInfo.pid, Process.SIGNAL_KILL);
                am.killBackgroundProcesses("org.mozilla.firefox");

            }
            // Logs every process name, with whether it contains the substring, at error level.
            Log.e("MiscUtils", packageInfo.processName.toString() + " : " + packageInfo.processName.contains("firefox"));
        }
    }

    public static String getCameraAppPackage(Context cxt) {
        String packageName = "";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        PackageManager pm = cxt.getPackageManager();
        List<ResolveInfo> resolvedActivities = pm.queryIntentActivities(intent, 0);
        // Only the first resolved camera activity is read, since the loop breaks at once. No match
        // leaves the empty string, and a null package name also gives the empty string.
        for (ResolveInfo info: resolvedActivities) {
            packageName = info.activityInfo.packageName==null ? "" : info.activityInfo.packageName;
            break;
        }

        return packageName;
    }

    public static boolean isNetworkConnected(Context cntx) {
        ConnectivityManager cm = (ConnectivityManager) cntx.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active, which gives false; a network
        // that is still connecting counts as connected.
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Sets the same two extras as buildNotificationIntent, plus the auth state code and the
     * BROUGHT_TO_FRONT flag.
     */
    public static Intent buildRedirectIntent(Context cxt, Class redirectCls, int subCode, int authStCode) {
        return new Intent(cxt.getApplicationContext(), redirectCls)
                .putExtra(AppConfig.notificationAuthKey, true)
                .putExtra(AppConfig.selectedTabKey, subCode)
                .putExtra(AppConfig.notificationAuthStateKey,authStCode)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
    }

    /**
     * Sets no launch flags; the caller adds any it needs.
     */
    public static Intent buildNotificationIntent(Context cxt, Class tabCls, int subCode) {
        Log.i("MiscUtils", "redirection from notifi. : " + tabCls);
        return new Intent(cxt.getApplicationContext(), tabCls)
                .putExtra(AppConfig.notificationAuthKey, true)
                .putExtra(AppConfig.selectedTabKey, subCode);
    }

    public static String getDeviceId(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // Needs the phone-state permission; without it the platform throws SecurityException, and
        // the result can be null on a device without telephony.
        return mTelephonyManager.getDeviceId();
    }

    public static void goHome(Context cxt) {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK lets a non-Activity context start the home screen; NO_HISTORY keeps it out of
        // the back stack.
        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
        cxt.startActivity(startMain);
    }

    public static void launchMainActivity(Context context) {
        // CLEAR_TOP finishes the activities above an existing instance of the main activity in its
        // task, so that instance comes to the front.
        Intent launchIntent = new Intent(context, MKavachActivity.class).addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
    }

    public static void launchAuthenticationNoRedirect(Context context) {
        Intent launchIntent = new Intent(context, AuthenticationLActivity.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
        // launchAuthentication sends a restriction code instead, under a key taken from string
        // resources.
        launchIntent.putExtra("JUST_AUTH_NO_REDIRECT", true);
        context.startActivity(launchIntent);
    }

    public static void launchAuthentication(Context context, int deviceRestriction) {
        Intent launchIntent = new Intent(context, AuthenticationLActivity.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The key comes from a string resource, so the receiving screen must read the same
        // resource.
        launchIntent.putExtra(context.getString(R.string.devicerestriction_param), deviceRestriction);
        context.startActivity(launchIntent);
    }

    public static boolean isDeviceAdminActive(Context ctx) {
        boolean active = false;
        try {
            // Check if device admin is active
            DevicePolicyManager devicePolicyManager = (DevicePolicyManager) ctx.getSystemService(Context.DEVICE_POLICY_SERVICE);
            // Any failure, such as a missing service, leaves active false, so the admin is
            // reported as inactive.
            active = devicePolicyManager.isAdminActive(new ComponentName(ctx, MDSDeviceAdminReceiver.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return active;
    }

    public static Intent buildAddDeviceAdminIntent(Context cxt) {
        Intent addDeviceAdmin = null;
        try {
            // Create the component related to the class that is receiving the updates
            ComponentName adminComponent = new ComponentName(cxt, MDSDeviceAdminReceiver.class);

            // Create the intent responsible to ask the user to turn on the admin
            addDeviceAdmin = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            addDeviceAdmin.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
            // Description to be shown to the user
            addDeviceAdmin.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, cxt.getString(R.string.device_admin_description));
        } catch (Exception e) {
        }

        // Null is returned only if building fails before the intent exists; a failure in getString
        // afterwards returns the intent without the explanation extra.
        return addDeviceAdmin;
    }

    public static boolean isServiceRunning(Context ctx, Class cls) {
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service. Matching is on the fully qualified
        // class name, so any running service of that class counts.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAppInBackground(Context context) {
        // Locks on the passed context, so concurrent calls with the same context run one at a
        // time. Returns true when any running task's base activity belongs to this app's package,
        // compared ignoring case; no match or an exception gives false and a log line.
        synchronized (context) {
            try {
                ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(Integer.MAX_VALUE);
                for(int i=0; i< runningTaskInfo.size();i++)
                {
                    if(runningTaskInfo.get(i).baseActivity.getPackageName().equalsIgnoreCase(context.getPackageName()))
                    {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.e("MIScUtils", "isAppInBakcgrnd: "+false);
        return false;
    }

    public static boolean isAppOnTop(Context context) {
        synchronized (context) {
            try {
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> taskList = manager.getRunningTasks(3);

                // Only the second of up to three tasks is checked. With fewer than two tasks,
                // get(1) throws and the empty catch leads to false.
                if (taskList.get(1).topActivity.getPackageName().equalsIgnoreCase(context.getPackageName())) {
                    Log.d("MIscUtils", "****************\tapp is on top\t\t****************");
                    return true;
                }
            }catch (Exception e){}
        }

        Log.d("MIscUtils", "****************\tapp is __N O T__ on top\t\t****************");
        return false;
    }

    public static void uninstallApp(Context cxt) {
        try {
            // The package URI names this app, so the system uninstall prompt targets it; any
            // failure is printed and ignored.
            Uri packageUri = Uri.parse("package:" + cxt.getPackageName());
            Intent uninstall = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, packageUri);
            uninstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            cxt.startActivity(uninstall);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void collapseStatusBar(Context cxt) {
        try {
            // StatusBarManager is hidden from the SDK, so it is reached by reflection through the
            // "statusbar" service.
            Object statusBarService = cxt.getSystemService("statusbar");
            Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");

            Method collapse;
            // From API 17 the method is named collapsePanels, before that collapse; a lookup or
            // permission failure is printed and ignored.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                collapse = statusBarManager.getMethod("collapsePanels");
            }
            else
            {
                collapse = statusBarManager.getMethod("collapse");
            }

            collapse.setAccessible(true);
            collapse.invoke(statusBarService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public  boolean isMobileDataConnected(Context ctx) {
        ConnectivityManager conMang = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null on devices without that network type. No mobile network
        // gives false, and no Wi-Fi network counts as Wi-Fi not connected.
        NetworkInfo wifiInfo = conMang.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = conMang.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileInfo == null) return false;
        boolean wifiCntd_Cntng = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
        boolean mFail = mobileInfo.isFailover();
        boolean mCntd = mobileInfo.isConnected();
        Log.e("cdac", "wifiCntd_Cntng: "+wifiCntd_Cntng + "\tmFail: "+mFail + "\tmCntd: "+mCntd);
        // Read the ternary in order: Wi-Fi connected or connecting gives false; mobile not
        // connected but in failover gives false; mobile connected or connecting gives true;
        // otherwise mCntd. Example: Wi-Fi off, mobile connecting, no failover gives false, then
        // false, then true, so the result is true.
        return(wifiCntd_Cntng ? false : !mCntd && mFail ? false: mobileInfo.isConnectedOrConnecting() ? true : mCntd);
    }
    public static void setMobileDataEnabled(Context context, boolean enabled) {
        try {
            final ConnectivityManager conman = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Reads the private mService field of ConnectivityManager by reflection, then calls
            // setMobileDataEnabled(boolean) on the object it holds. If the field or method is
            // absent or the call is refused, the exception is printed and nothing else happens.
            Field serviceField = Class.forName(conman.getClass().getName()).getDeclaredField("mService");
            serviceField.setAccessible(true);
            Object iConnectivityManager = serviceField.get(conman);
            Class<?> mIConnectivityManagerClass = Class.forName(iConnectivityManager.getClass().getName());
            Method setMobileDataEnabledMethod = mIConnectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", new Class[]{Boolean.TYPE});
            setMobileDataEnabledMethod.setAccessible(true);
            setMobileDataEnabledMethod.invoke(iConnectivityManager, enabled);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uppercase digits indexed by a nibble value from 0 to 15.
     */
    protected static final char[] hexDigits = "0123456789ABCDEF".toCharArray();
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF turns the signed byte into 0..255, so the shift below sees no sign
            // bits; e.g. byte -1 becomes 255, written "FF", and 0x0A is written "0A". An empty
            // array gives the empty string.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexDigits[v >>> 4];
            hexChars[j * 2 + 1] = hexDigits[v & 0x0F];
        }
        return new String(hexChars);
    }


    /**
     * Instance method, because it passes this to TotpGenerator.
     */
    public String generateToken(Context ctx) {
        String token = "";

        try {
            TelephonyManager manager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String imeiNumber = manager.getDeviceId();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS");
            Date dateobj = new Date();
            String now = sdf.format(dateobj);
            String dateS = sdf.format(dateobj);
            // now and dateS are the same formatted string; parsing it back gives epoch
            // milliseconds in the local time zone, which TotpGenerator uses as its counter.
            Long time = sdf.parse(dateS).getTime();

            // If getDeviceId returned null, concat throws here and the fallback below runs.
            String concat = imeiNumber.concat(now);
            byte[] ba = concat.getBytes();
            String hexEncoded = bytesToHex(ba);

            TotpGenerator totp = new TotpGenerator(this);
            // generateCode parses the hex string as a base-16 number to get the key bytes and
            // returns a five-digit code, padded with leading zeros.
            token = totp.generateCode(hexEncoded, time);
        } catch (Exception e) {
            try {
                SecureRandom srand = SecureRandom.getInstance("SHA1PRNG");
                // Fallback: six calls to nextInt(7), each adding one digit from 0 to 6. If
                // SecureRandom also fails, the exception is logged and the empty string is
                // returned.
                for (int x = 0; x < 6; x++) {
                    token += srand.nextInt(7);
                }
            }catch(Exception e1) {
                AppLog.logException(e1);
            }
        }
        return token;
    }

    /**
     * Static, so it holds one value per process; it is set only after both registerReceiver calls
     * succeed.
     */
    private static boolean smsReceiversRegistered = false;

 /*Send SMS*/
    public static void sendSms(Context ctx, String destAddress, String msgBody, boolean multiPart)
    {
        // With request code 0 and no flags, an existing PendingIntent for the same action is
        // reused instead of making a new one.
        PendingIntent  PIsent = PendingIntent.getBroadcast(ctx, 0, new Intent("SMS_SENT_ACTION"), 0);
        PendingIntent PIdeliver = PendingIntent.getBroadcast(ctx, 0, new Intent("SMS_DELIVERED_ACTION"), 0);

        SmsManager smsManager = SmsManager.getDefault();

        if(multiPart) {
            // divideMessage splits the body into parts that each fit in one SMS.
            ArrayList<String> messages = smsManager.divideMessage(msgBody);
            Log.e("MiscUtil", "MSG  : no. of parts : " + messages.size());
            ArrayList<PendingIntent> sentPIS = new ArrayList<PendingIntent>();
            ArrayList<PendingIntent> deliveredPIS = new ArrayList<PendingIntent>();
            // Every part gets the same sent and delivered PendingIntent, so the receivers run once
            // per part and cannot tell the parts apart.
            for (int i=0; i < messages.size(); i++) {
                sentPIS.add(PIsent);
                deliveredPIS.add(PIdeliver);
            }

            smsManager.sendMultipartTextMessage(destAddress, null, messages, sentPIS, deliveredPIS);
        }
        else {
            smsManager.sendTextMessage(destAddress, null, msgBody, PIsent, PIdeliver);
        }

        // Receivers are registered after sending; the pair is registered on the first call only
        // and hears every later send, since the actions are the same.
        try {
            if (!smsReceiversRegistered) {
                ctx.getApplicationContext().registerReceiver(new SmsSentReceiver(), new IntentFilter("SMS_SENT_ACTION"));
                ctx.getApplicationContext().registerReceiver(new SmsDeliveredReceiver(), new IntentFilter("SMS_DELIVERED_ACTION"));
                smsReceiversRegistered = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
