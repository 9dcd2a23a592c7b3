/*
 * Stores strings, ints, booleans and serialised objects in private SharedPreferences. Every call
 * reopens the named file through the application context. Key-only methods use
 * CommonValue.SP_FILE_NAME. save and get build on saveString and getString and keep each object as
 * Base64 text of its Java serialisation.
 */
package com.garvebex.schoolpapercommunication.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.garvebex.schoolpapercommunication.MyAplication;
import com.garvebex.schoolpapercommunication.http.CommonValue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences存取；只给key的方法使用默认文件 CommonValue.SP_FILE_NAME
 */
public class SharePrefUtil {

    private static SharedPreferences sp(String file) {
        return MyAplication.getAppContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String readStringMethod(String file, String key, String def) {
        return sp(file).getString(key, def);
    }

    public static void writeStringMethod(String file, String key, String value) {
        // apply writes to disk asynchronously, but a read right after the call already sees the
        // new value in memory.
        sp(file).edit().putString(key, value).apply();
    }

    public static int readIntMethod(String file, String key, int def) {
        return sp(file).getInt(key, def);
    }

    public static String getString(String key, String def) {
        return readStringMethod(CommonValue.SP_FILE_NAME, key, def);
    }

    public static void saveString(String key, String value) {
        writeStringMethod(CommonValue.SP_FILE_NAME, key, value);
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp(CommonValue.SP_FILE_NAME).getBoolean(key, def);
    }

    public static void saveBoolean(String key, boolean value) {
        sp(CommonValue.SP_FILE_NAME).edit().putBoolean(key, value).apply();
    }

    /**
     * 保存对象（序列化后存为字符串）
     */
    public static void save(String key, Object value) {
        // The value and everything it references must be Serializable; otherwise the exception is
        // printed and nothing is stored.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // Closing flushes the object stream into the byte buffer before the bytes are encoded.
            out.close();
            saveString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取save保存的对象，没有时返回null
     */
    public static Object get(String key) {
        // A missing key, bad Base64 or a failed deserialisation all return null; callers cast the
        // result to the type they saved.
        String value = getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            return new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT))).readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
