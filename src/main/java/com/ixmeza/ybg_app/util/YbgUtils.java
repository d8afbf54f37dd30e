/*
 * Static helpers shared across screens: member JSON storage through fastjson, a connected-network
 * check, three Universal Image Loader option sets, picture files in the ixmeza folder, a
 * double-click guard and small value helpers. The only shared state is lastClickTime, used by
 * isFastClick. Picture files always go through mediaDir, so the folder exists before a file is
 * named in it.
 */
package com.ixmeza.ybg_app.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSON;
import com.ixmeza.ybg_app.model.member.pojo.MemberVO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class YbgUtils {

    /** 拍照图片 */
    private static final int MEDIA_TYPE_CAMERA = 1;
    /** 相册图片 */
    private static final int MEDIA_TYPE_ALBUM = 2;
    /** Two clicks closer than this count as one. */
    private static final long FAST_CLICK_MILLIS = 500;

    private static long lastClickTime;

    /**
     * 会员对象转为字符串，存入 SharedPreferences
     */
    public static String serialize(MemberVO memberVO) {
        // fastjson builds the JSON from the bean's getters and leaves null fields out by default.
        return JSON.toJSONString(memberVO);
    }

    /**
     * serialize 的逆操作；null 或空串得到 null
     */
    public static MemberVO deSerialization(String str) {
        // Keys missing from the text leave fields at their Java defaults, e.g. integral 0; text
        // that is not valid JSON makes fastjson throw.
        return JSON.parseObject(str, MemberVO.class);
    }

    /**
     * 当前连接的网络，没有网络时为 null
     */
    public static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network can be active but not yet connected; mapping that to null means a non-null
        // result is always a connected network.
        return info != null && info.isConnected() ? info : null;
    }

    /**
     * No placeholder; the view is cleared before loading, so a recycled row never shows the
     * previous item's picture.
     */
    public static DisplayImageOptions getNoDefultImageOptions2() {
        // RGB_565 stores two bytes per pixel and drops alpha, half of ARGB_8888; IN_SAMPLE_INT
        // shrinks large pictures by a whole-number factor to fit the view.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * No placeholder; the old picture stays until the new one is loaded, and colours and
     * transparency are kept in full (colour swatches, the model fitting picture).
     */
    public static DisplayImageOptions getNoDefultImageOptions3() {
        // ARGB_8888 costs four bytes per pixel, e.g. a 1000 by 1000 picture takes about 4 MB
        // against 2 MB in RGB_565.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    /**
     * A grey placeholder while loading, for an empty url and on failure.
     */
    public static DisplayImageOptions getImageOptions() {
        // One grey colour serves all three states, so a failed load looks the same as one still
        // loading.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(android.R.color.darker_gray)
                .showImageForEmptyUri(android.R.color.darker_gray)
                .showImageOnFail(android.R.color.darker_gray)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * The uri of a new picture file in the ixmeza folder: type 1 for a camera shot, 2 for an
     * album picture. Any other type gives null.
     */
    public static Uri getOutputMediaFileUri(int type) {
        String prefix;
        if (type == MEDIA_TYPE_CAMERA) {
            prefix = "IMG_PZ_";
        } else if (type == MEDIA_TYPE_ALBUM) {
            prefix = "IMG_XC_";
        } else {
            return null;
        }
        // The name is the prefix, the time to the second and .jpg, so two calls of the same type
        // within one second give the same uri.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return Uri.fromFile(new File(mediaDir(), prefix + timeStamp + ".jpg"));
    }

    /**
     * The file behind a file:// uri, or null when there is none.
     */
    public static File getFileFromUri(Uri uri) {
        if (uri == null || !ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return null;
        }
        File file = new File(uri.getPath());
        return file.exists() ? file : null;
    }

    /**
     * The file behind a picture uri from the album (content://) or a file:// uri, or null when it
     * cannot be found.
     */
    public static File getURI(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return getFileFromUri(uri);
        }
        String path = null;
        Cursor cursor = activity.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            // An empty cursor leaves path null; the cursor is closed either way.
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        if (path == null) {
            return null;
        }
        File file = new File(path);
        return file.exists() ? file : null;
    }

    /**
     * 当前应用的版本名
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True when this click follows the previous one within FAST_CLICK_MILLIS.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Only an accepted click moves the window start: with lastClickTime 1000, a call at 1300
        // returns true and keeps 1000, while a call at 1600 returns false and stores 1600.
        if (time - lastClickTime < FAST_CLICK_MILLIS) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /** The app's picture folder (ixmeza on external storage), made when missing. */
    private static File mediaDir() {
        File dir = new File(Environment.getExternalStorageDirectory() + "/ixmeza");
        if (!dir.exists()) {
            // If the folder cannot be made, opening a file in it throws FileNotFoundException, an
            // IOException, so SavePicInLocal returns null.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 以当前时间命名的图片文件名
     */
    public static String getPhotoFileName() {
        // The quoted IMG is literal text, so names run IMG_, date, time to the second, .jpg; two
        // saves in one second share a name and the second overwrites the first.
        return new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
    }

    /**
     * Saves the bitmap as a JPEG in the ixmeza folder; null when it cannot be written.
     */
    public static File SavePicInLocal(Bitmap bitmap) {
        File file = new File(mediaDir(), getPhotoFileName());
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 asks for the least lossy JPEG, so files are large, and any transparency
            // is lost because JPEG has none.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The ids joined with commas, e.g. [3, 5] gives "3,5"; an empty list gives "".
     */
    public static String addSubStrToTotalStr(List<Long> ids) {
        StringBuilder totalStr = new StringBuilder();
        // A null id is appended as the text null, e.g. [3, null] gives "3,null".
        for (Long id : ids) {
            if (totalStr.length() > 0) {
                totalStr.append(",");
            }
            totalStr.append(id);
        }
        return totalStr.toString();
    }

    /**
     * 今天零点
     */
    public static Date getCurrentNoTime() {
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY rather than HOUR, so an afternoon call still gives midnight and not noon, in
        // the device's default time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
