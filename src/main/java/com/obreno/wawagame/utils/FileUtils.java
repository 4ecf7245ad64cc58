/*
 * Reads and writes small text files in two places: the app's external files directory, through
 * plain file streams, and on API 29 and above the shared Downloads collection, through MediaStore.
 * Writing to Downloads inserts a new MediaStore row and streams the bytes to its Uri. Reading
 * scans for a text/plain row by display name or title prefix and reads it line by line. Below API
 * 29 both Downloads methods do nothing: the write returns early and the lookup yields no Uri.
 */
package com.obreno.wawagame.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {

    private final static String MIME_TEXT = "text/plain";

    public static void writeFileToExternal(String fileName, String data) throws IOException {
        // StorageUtils.getExternalFiles supplies the base directory; fileName may hold subfolders,
        // which mkdirs creates.
        String filePath = StorageUtils.getExternalFiles().getAbsolutePath();
        File file = new File(filePath, fileName);
        if (file.getParentFile().exists() == false) {
            file.getParentFile().mkdirs();
        }
        if (file.exists() == false) {
            file.createNewFile();
        }
        // Without append mode the stream truncates, so the file ends up holding only data, encoded
        // with the platform default charset.
        FileOutputStream fos = new FileOutputStream(file);
        fos.write(data.getBytes());
        fos.flush();
        fos.close();
    }

    public static String readFileFromExternal(String fileName) throws IOException {
        String filePath = StorageUtils.getExternalFiles().getAbsolutePath();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        File file = new File(filePath, fileName);
        // Throws FileNotFoundException when the file does not exist.
        FileInputStream fis = new FileInputStream(file);
        while (true) {
            int b = fis.read();
            if (b == -1) {
                break;
            }
            buf.write(b);
        }
        fis.close();
        // Decoded with the platform default charset, the one writeFileToExternal encodes with.
        return buf.toString();
    }

    public static String readFileFromDownloads(Activity activity, String fileName) {
        String string = null;
        // The Uri is null below API 29 or when no row matches; any Throwable from reading is
        // caught, leaving null as the result.
        Uri uri = readUriFromDownloads(activity, fileName);
        try {
            string = readTextFromUri(activity, uri);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        LogWawa.i("readFileFromMediaStore uuid=" + string);
        return string;
    }

    /**
     * 从多媒体资源中读取文件Uri
     */
    private static Uri readUriFromDownloads(Activity activity, String fileName) {
        // The Downloads collection needs API 29, so earlier versions always get null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }
        // Drops the last four characters, e.g. "uuid.txt" gives "uuid"; a fileName shorter than
        // four characters makes substring throw.
        String prefix = fileName.substring(0, fileName.length() - 4);
        String[] projection = {
                MediaStore.Downloads._ID,
                MediaStore.Downloads.DATA,
                MediaStore.Downloads.TITLE,
                MediaStore.Downloads.MIME_TYPE,
                MediaStore.Downloads.DISPLAY_NAME,
        };
        Uri downloadsCollection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        // No selection or sort order, so every row visible to the app is scanned in the provider's
        // order.
        Cursor cursor = activity.getContentResolver().query(downloadsCollection, projection, null, null, null);
        LogWawa.i("readUriFromDownloads count=" + (cursor == null ? 0 : cursor.getCount()) + ",fileName=" + fileName + ",downloadsUri=" + downloadsCollection);
        Uri ret = null;
        if (cursor != null && cursor.moveToFirst()) {
            int mediaId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Downloads._ID));
            String date = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Downloads.DATA));
            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Downloads.TITLE));
            String mime_type = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Downloads.MIME_TYPE));
            String display_name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Downloads.DISPLAY_NAME));
            LogWawa.i("mediaId=" + mediaId);
            LogWawa.i("date=" + date);
            LogWawa.i("title=" + title);
            LogWawa.i("mime_type=" + mime_type);
            LogWawa.i("display_name=" + display_name);
            LogWawa.i("prefix=" + prefix);
            // Stops at the first text/plain row whose display name equals fileName or whose title
            // starts with prefix, so "uuid.txt" also matches a title such as "uuid (1)".
            while (true) {
                if (MIME_TEXT.equals(mime_type)) {
                    if (fileName.equals(display_name) || (title != null && title.startsWith(prefix))) {
                        ret = ContentUris.withAppendedId(downloadsCollection, mediaId);
                        break;
                    }
                }
                // DATA is read only for the first row; later rows refresh just the columns the
                // match needs.
                if (cursor.moveToNext() == false) {
                    break;
                }
                // read the values of the next row
                mediaId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Downloads._ID));
                title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Downloads.TITLE));
                mime_type = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Downloads.MIME_TYPE));
                display_name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Downloads.DISPLAY_NAME));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        LogWawa.i("readUriFromDownloads uri=" + ret);
        return ret;
    }

    private static String readTextFromUri(Activity activity, Uri uri) throws IOException {
        InputStream iStream = activity.getContentResolver().openInputStream(uri);
        StringBuilder stringBuilder = new StringBuilder();
        // Uses the platform default charset, and line breaks are lost because lines are appended
        // without separators.
        BufferedReader reader = new BufferedReader(new InputStreamReader(iStream));
        while (true) {
            String line = reader.readLine();
            if (line == null) {
                break;
            }
            stringBuilder.append(line);
        }
        reader.close();
        return stringBuilder.toString();
    }

    /**
     * Writes text content to a file in the public Downloads directory (Android 10 and above only).
     *
     * @param context                   context to get the content resolver
     * @param downloadDestinationFLname visible filename on Downloads dir
     * @param strUUID                   text content to write
     */
    public static void writeFileToDownloads(Context context, String downloadDestinationFLname, String strUUID) {
        LogWawa.i("copyPrivateToDownloads content=" + strUUID + ",displayName=" + downloadDestinationFLname + ",SDK_INT=" + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            //安卓9以下不需要存入到下载目录
            return;
        }
        // Encoded with the platform default charset, the same one readTextFromUri decodes with.
        byte[] bytes = strUUID.getBytes();
        ContentResolver resolver = context.getContentResolver();
        ContentValues contents = new ContentValues();
        contents.put(MediaStore.MediaColumns.DISPLAY_NAME, downloadDestinationFLname);
        contents.put(MediaStore.MediaColumns.MIME_TYPE, MIME_TEXT);
        contents.put(MediaStore.MediaColumns.TITLE, downloadDestinationFLname);
        // Puts the row in the shared Downloads directory; TITLE holds the full name so the
        // title-prefix match in readUriFromDownloads can find it.
        contents.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
        // Each call inserts a new row rather than updating an existing one.
        Uri insertUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contents);
        LogWawa.i("copyPrivateToDownload insertUri: " + insertUri);
        try {
            // Errors while opening or writing are printed and swallowed, so the caller gets no
            // sign of failure.
            BufferedOutputStream bos = new BufferedOutputStream(resolver.openOutputStream(insertUri));
            bos.write(bytes);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
