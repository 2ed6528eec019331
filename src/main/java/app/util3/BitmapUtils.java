/*
 * Groups independent helpers: cropping a bitmap to a square JPEG, formatting seconds as hh:mm:ss,
 * trimming trailing decimal zeros, reading the version name, checking installed packages,
 * throttling repeated clicks and opening this app's settings screen. The only shared state is the
 * static lastClickTime behind isFastClick.
 */
package app.util3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class BitmapUtils {

    /**
     * 按短边裁成正方形并压缩为JPEG
     *
     * @param resource      图片
     * @param isNeedRecycle 是否回收Bitmap
     * @return JPEG字节数组
     */
    public static byte[] compressBitmap(Bitmap resource, boolean isNeedRecycle) {
        int height = resource.getHeight();
        int width = resource.getWidth();
        //防止崩溃
        if (height > width) {
            height = resource.getWidth();
            width = resource.getWidth();
        } else {
            height = resource.getHeight();
            width = resource.getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        //创建画布
        Canvas canvas = new Canvas(bitmap);
        // Source and destination rectangles match, so the top-left square is copied unscaled;
        // RGB_565 keeps no alpha.
        canvas.drawBitmap(resource, new Rect(0, 0, width, height),
                new Rect(0, 0, width, height), null);
        // When recycling is requested, the caller must not use resource after this call.
        if (isNeedRecycle) {
            resource.recycle();
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        bitmap.recycle();
        byte[] b = stream.toByteArray();
        try {
            stream.close();
        } catch (Exception e) {
            // 关闭失败不影响结果
        }
        return b;
    }

    /**
     * 时间转换
     *
     * @param second 秒
     */
    public static String formatDuration(Long second) {
        // For 3725 seconds: 62 minutes and 5 seconds, then 1 hour and 2 minutes, giving
        // "01:02:05"; a null second throws NullPointerException.
        int totalS = second.intValue();// 秒
        int minute = 0;
        int hour = 0;
        if (totalS >= 60) {
            minute = totalS / 60;
            totalS = totalS % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        String result = "";
        // Each part is padded to two digits, but hours above 99 print in full, so 360000 seconds
        // gives "100:00:00".
        result += ((hour == 0) ? "00" : (String.valueOf(hour).length() < 2) ? "0" + hour : hour);
        result += ":" + ((minute == 0) ? "00" : (String.valueOf(minute).length() < 2) ? "0" + minute : minute);
        result += ":" + ((totalS == 0) ? "00" : (String.valueOf(totalS).length() < 2) ? "0" + totalS : totalS);
        return result;
    }

    /**
     * 如果有小数点就把小数点后面的0去掉
     *
     * @param s 数字字符串
     * @return 去掉末尾0后的字符串
     */
    public static String trimZeros(String s) {
        // Only strings with a dot after the first character change: "1.500" becomes "1.5", and
        // "2.000" becomes "2." then "2", while "100" and ".50" come back as given.
        if (s != null && s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, not only a missing package, prints the trace and yields "0.0.0".
            return "0.0.0";
        }
    }

    /**
     * 判断手机上是否安装了地图应用（百度，高德，腾讯，谷歌）
     */
    public static boolean hasMapApp(Context context) {
        // True when any of four fixed package names is installed; each check rescans the list.
        return isPackageInstalled(context, "com.baidu.BaiduMap")
                || isPackageInstalled(context, "com.autonavi.minimap")
                || isPackageInstalled(context, "com.tencent.map")
                //谷歌地图
                || isPackageInstalled(context, "com.google.android.apps.maps");
    }

    /**
     * 判断手机上是否安装指定包名的应用
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Lists every installed package and compares names exactly, so a partial name does not
        // match.
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);
    }

    public static long lastClickTime;

    /**
     * 1500ms 防止短时间重复点击
     *
     * @return 距上次点击不足1500ms时返回true
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Rejected clicks leave lastClickTime alone, so the window runs from the last accepted
        // click: if one is accepted at T, T+1000 is rejected and T+1600 is accepted.
        if (time - lastClickTime < 1500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 跳至应用设置
     *
     * @param context 上下文
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }
}
