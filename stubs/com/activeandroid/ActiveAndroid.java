// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served by Maven Central): the
// ORM's start and stop. initialize opens the database named by the manifest meta-data AA_DB_NAME
// (default "Application.db"); dispose closes it. The app declares no ActiveAndroid models.
package com.activeandroid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ActiveAndroid {
    private static SQLiteOpenHelper helper;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        if (helper != null) {
            return;
        }
        String name = "Application.db";
        int version = 1;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                if (info.metaData.getString("AA_DB_NAME") != null) name = info.metaData.getString("AA_DB_NAME");
                if (info.metaData.getInt("AA_DB_VERSION", 0) > 0) version = info.metaData.getInt("AA_DB_VERSION");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // defaults stay
        }
        // onCreate and onUpgrade do nothing, unlike ActiveAndroid, whose helper creates a table
        // for each model class and runs the SQL migration scripts from assets.
        helper = new SQLiteOpenHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(Context) has not been called");
        }
        return helper.getWritableDatabase();
    }

    public static synchronized void dispose() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
