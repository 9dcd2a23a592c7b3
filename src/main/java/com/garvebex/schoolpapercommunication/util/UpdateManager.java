/*
 * Checks a server-side XML file for a newer app version and, if there is one, offers to download
 * and install it. checkUpdate fetches and parses the file on a worker thread. On the main thread
 * it then compares the file's version with the installed versionCode and shows a prompt. Accepting
 * the prompt starts downloadApk, which streams the file to app storage under a progress dialog and
 * hands it to installApk. All UI work is posted through mHandler, so mContext must be able to show
 * dialogs when results arrive.
 */
package com.garvebex.schoolpapercommunication.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.Xml;
import android.widget.Toast;

import com.garvebex.schoolpapercommunication.http.HttpUrl;
import com.garvebex.schoolpapercommunication.http.StaticFileName;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * 版本更新：读取服务器上的版本文件，有新版本时提示下载并安装
 */
public class UpdateManager {
    private Context mContext;
    /**
     * Bound to the main looper so that worker threads can post dialog and toast updates.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Created for each download and used by the progress and completion callbacks.
     */
    private ProgressDialog mProgressDialog;

    public UpdateManager(Context context) {
        mContext = context;
    }

    /**
     * @param isShowToast 没有新版本或检查失败时是否提示
     */
    public void checkUpdate(final boolean isShowToast) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null only when fetching or parsing throws.
                HashMap<String, String> info = null;
                try {
                    info = parseXml(HttpUrl.getInstance().UPDATE_APK);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final HashMap<String, String> result = info;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            if (isShowToast) {
                                Toast.makeText(mContext, "检查更新失败", Toast.LENGTH_SHORT).show();
                            }
                        } else if (Integer.parseInt(result.get("version")) > getVersionCode()) {
                            showNoticeDialog(result.get("name"), result.get("url"));
                        } else if (isShowToast) {
                            Toast.makeText(mContext, "已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    private int getVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // Zero on failure makes any positive remote version look newer.
            return 0;
        }
    }

    /**
     * 版本文件：<update><version/><name/><url/></update>
     */
    private HashMap<String, String> parseXml(String path) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        conn.setConnectTimeout(15000);
        InputStream in = conn.getInputStream();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");
            // Flattens the document: each start tag except the update root is stored by name with
            // its trimmed text, and a repeated tag overwrites the earlier value.
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && !"update".equals(parser.getName())) {
                    map.put(parser.getName(), parser.nextText().trim());
                }
            }
        } finally {
            in.close();
        }
        return map;
    }

    private void showNoticeDialog(String name, final String url) {
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本")
                .setMessage("最新版本：" + name + "，是否立即更新？")
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The prompt closes before the download dialog opens.
                        downloadApk(url);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    private void downloadApk(final String url) {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMessage("正在下载更新……");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Always the same name in the download directory, so each download overwrites the
                // previous one.
                File apk = new File(FileUtil.creatRootLogFile(StaticFileName.DOWNLOAD_DIR), "update.apk");
                boolean ok = false;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    final int length = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    FileOutputStream fos = new FileOutputStream(apk);
                    byte[] buf = new byte[4096];
                    int count = 0;
                    for (int n; (n = in.read(buf)) > 0; ) {
                        fos.write(buf, 0, n);
                        count += n;
                        // Percent of Content-Length: 2,048,000 of 4,096,000 bytes gives 50, and an
                        // unknown length (-1) leaves the bar at 0.
                        final int progress = length > 0 ? count * 100 / length : 0;
                        // One post per chunk of up to 4096 bytes, because the dialog may be
                        // touched only on the main thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mProgressDialog.setProgress(progress);
                            }
                        });
                    }
                    fos.close();
                    in.close();
                    ok = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean success = ok;
                // Runs on both outcomes, so the progress dialog always closes; ok is true only if
                // every read and write succeeded.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgressDialog.dismiss();
                        if (success) {
                            installApk(apk);
                        } else {
                            Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    private void installApk(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK allows the activity to be started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N a file Uri may not leave the app, so the file goes through a
            // FileProvider. Its authority must match the manifest entry, and the installer is
            // granted read access.
            uri = FileProvider.getUriForFile(mContext, "com.garvebex.schoolpapercommunication", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }
}
