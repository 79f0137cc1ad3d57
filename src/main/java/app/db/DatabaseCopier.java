/*
 * Copies a prebuilt SQLite file from the app's assets into the databases folder beside the app's
 * files folder, so the generated DAO code can open it by name. copyRegionsDb copies regions.db
 * only when the package's data directory can be read, and it never replaces an existing file.
 * RegionManager calls the static copy directly from a background thread before it opens the file.
 */
package app.db;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.meltavex.tata.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.db.util.FileUtils;

public class DatabaseCopier {

    /**
     * Asks the package manager for this app's data directory. Any failure yields an empty string,
     * which copyRegionsDb treats as a reason not to copy.
     */
    private String getDataDir() {
        try {
            PackageInfo packageInfo = MyApplication.getInstance().getPackageManager().getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
            String dataDir = packageInfo.applicationInfo.dataDir;
            return dataDir;
        } catch (Exception e) {
            return "";
        }
    }

    public void copyRegionsDb() {
        String dataDir = getDataDir();
        if (!TextUtils.isEmpty(dataDir)) {
            copyAssetToDatabase("regions.db", false);
        }
    }


    /**
     * 将 assets 中的数据库文件复制到应用的 databases 目录
     */
    public static void copyAssetToDatabase(String database, Boolean isUpdate) {
        // The parent of the files directory is the app's data folder, so the target path becomes
        // <data>/databases/<name>.
        String databaseDir = MyApplication.getInstance().getFilesDir().getParent();
        try {
            String dirPath = databaseDir + File.separator + "databases" + File.separator;
            File file = new File(dirPath);
            if (!file.exists()) {//判断文件夹是否存在
                file.mkdirs();//调用mkdirs创建文件夹
            }
            String dbName = dirPath + database;
            file = new File(dbName);
            // Copies when the file is missing, or when it exists and isUpdate is true; in the
            // second case the old file is deleted first.
            if (!file.exists() || (file.exists() && isUpdate)) {
                if (file.exists()) {
                    file.delete();
                }
                try (InputStream is = MyApplication.getInstance().getAssets().open(database);
                     FileOutputStream fos = new FileOutputStream(dbName)) {
                    // Streams the asset in 1024-byte chunks and writes only the count read each
                    // time, so a short final read of, say, 300 bytes adds exactly 300.
                    byte[] buffer = new byte[1024];
                    int count;
                    while ((count = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, count);
                    }
                    fos.flush();
                    fos.close();
                    is.close();
                }
            }
        } catch (IOException e) {
            // IO errors are only printed; callers get no signal that the copy failed.
            // A partially written file is removed so a later call copies it again.
            new File(databaseDir + File.separator + "databases" + File.separator + database).delete();
            e.printStackTrace();
        }

    }

    private void copyFile(String from, String to) {
        FileUtils.copyFile(from, to);
    }


}
