/*
 * Returns an ID that stays the same while its file exists: the first call writes a random UUID as
 * UTF-8 text into a file in the app's private files directory, and every call reads that file
 * back.
 */
package com.a602.game602sdk.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

public class FileUtils {

    /**
     * 设备唯一ID：第一次生成后保存在文件里
     */
    public static synchronized String readMyOnlyDeviceId(Context context) {
        // The method is synchronized so that two first calls cannot both find the file missing and
        // write different UUIDs.
        File file = new File(context.getFilesDir(), "game602_device_id");
        try {
            if (!file.exists()) {
                FileOutputStream out = new FileOutputStream(file);
                out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
                out.close();
            }
            byte[] bytes = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            in.read(bytes);
            in.close();
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            // Any I/O or encoding failure yields an empty string instead of an exception.
            return "";
        }
    }
}
