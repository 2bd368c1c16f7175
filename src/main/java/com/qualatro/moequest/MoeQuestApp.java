/*
 * Sets up process-wide state when the app starts. It keeps the application context in a static
 * field for getContext and installs the default Realm configuration. It starts the ad and
 * analytics SDKs only when the stored first-open value is no longer "0".
 */
package com.qualatro.moequest;

import android.app.Application;
import android.content.Context;

import com.qualatro.moequest.toutiao.config.TTAdManagerHolder;
import com.qualatro.moequest.utils.SPUtil;
import com.umeng.commonsdk.UMConfigure;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;

public class MoeQuestApp extends Application
{
    public static final String TOUTIAO_APP_ID = "YOUR_TOUTIAO_APP_ID";
    public static final String TOUTIAO_APP_JAD1 = "YOUR_TOUTIAO_JAD1_SLOT_ID";
    public static final String TOUTIAO_APP_HWJAD = "YOUR_TOUTIAO_HWJAD_SLOT_ID";
    public static final String TOUTIAO_APP_HWKAD = "YOUR_TOUTIAO_HWKAD_SLOT_ID";
    /**
     * Assigned in onCreate, so getContext returns null for any caller that runs before the
     * Application has been created.
     */
    public static Context mAppContext;

    @Override
    public void onCreate()
    {
        super.onCreate();

        mAppContext = this;

        RealmConfiguration configuration= new RealmConfiguration.Builder(this)
                .deleteRealmIfMigrationNeeded()
                .schemaVersion(6)
                .migration(new RealmMigration() {
                    @Override
                    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

                    }
                })
                .build();

        // Installed before any other code runs, so later default Realm lookups in the process pick
        // up this schema version and delete-on-migration behaviour.
        Realm.setDefaultConfiguration(configuration);

        // SDKs are only initialised once the first-open flag has been set
        String firstOpen = (String) SPUtil.get(this, "sp_first_open", "0");
        // A missing key and a stored "0" both read as "0", so on a fresh install neither SDK is
        // initialised here.
        if (!firstOpen.equals("0")) {
            TTAdManagerHolder.init(this);
            UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", "op", UMConfigure.DEVICE_TYPE_PHONE, null);
        }
    }

    public static Context getContext() {
        return mAppContext;
    }

}
