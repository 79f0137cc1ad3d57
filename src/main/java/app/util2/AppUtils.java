/*
 * Reads app and device identity values from the platform: the channel entry in the manifest
 * meta-data and its numeric code, the package version code and name, the Wi-Fi hardware address,
 * and a device identifier. Each static method works on its own, and none keeps any state. Most of
 * them catch lookup failures, print them, and return null or 0 rather than throw.
 */
package app.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.net.SocketException;

public class AppUtils {

    /**
     * 获取AndroidManifest里的channel值
     */
    public static String getChannel(Context context) {
        // A null context yields null without touching the package manager.
        if (context == null)
            return null;
        String channel = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // Without the GET_META_DATA flag the platform leaves metaData null, so the channel
                // could never be read.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    // Stays null when the manifest has no entry under this key.
                    channel = applicationInfo.metaData.getString("UMENG_CHANNEL");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * 获取渠道code
     */
    public static int getChannelCode(Context context){
        String channel = getChannel(context);
        // Lower-casing lets a meta-data value that differs only in letter case still match a case
        // label.
        channel = channel.toLowerCase();
        switch (channel){
            case "huawei":
                return 3;
            case "xiaomi":
                return 4;
            // Any other channel name yields 1.
            default:
                return 1;
        }
    }

    /**
     * 返回当前APP Code
     */
    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        int versioncode = 0;
        try {
            // Flags 0 is enough because only the version fields are read. If the package lookup
            // fails, the method returns 0.
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            versioncode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versioncode;
    }

    /**
     * 返回当前APP name
     */
    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        String versionName = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取MAC地址，Android 6.0 及以上系统通过wlan0网卡读取
     */

    public static String getMacAddress2(Context context) {
        // From API 23 the address is read from the wlan0 interface itself. Older releases ask
        // WifiManager for the connection info.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // getByName returns null when there is no wlan0 interface. The
                // NullPointerException from the next line is then caught by the general catch, and
                // the method returns null.
                NetworkInterface networkInterface = NetworkInterface.getByName("wlan0");
                byte[] addressByte = networkInterface.getHardwareAddress();

                if (addressByte == null || addressByte.length == 0) {
                    return null;
                }

                StringBuilder builder = new StringBuilder();

                for (byte b : addressByte) {
                    // Each byte becomes two uppercase hex digits and a colon, and negative bytes
                    // print in their unsigned form. Six bytes give a 17-character string once the
                    // last colon is removed.
                    builder.append(String.format("%02X:", b));
                }

                if (builder.length() > 0) {
                    // Removes the colon left after the final byte.
                    builder.deleteCharAt(builder.length() - 1);
                }

                return builder.toString();
            } catch (SocketException e) {
                e.printStackTrace();
            } catch (Exception e) {

            }
            return null;
        } else {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();

            return info.getMacAddress();
        }
    }

    /**
     * 获取特征码
     */
    public static String getDeviceId(Context context) {
        String deviceId = null;
        // On API 29 and later, ANDROID_ID from secure settings is used. Older releases use the
        // telephony device ID, which leaves the result null when that ID is null or the call
        // throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String tmDevice;
                if (tm.getDeviceId() != null) {
                    tmDevice = tm.getDeviceId();
                    deviceId = tmDevice;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return deviceId;
    }


}
