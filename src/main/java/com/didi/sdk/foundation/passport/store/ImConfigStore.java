/*
 * Singleton preference store over the "imconfig" file that keeps the driver phone and numeric
 * driver id in static volatile fields, so calls after the first successful read skip the file.
 * getUid parses the string from getDriverId, which reads the file only while the cached id is
 * still 0, and stores the result back into that cache. getUserId instead reads the uid from the
 * login SDK.
 */
package com.didi.sdk.foundation.passport.store;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.business.api.LogService;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.unifylogin.api.LoginApi;

public final class ImConfigStore extends KeyValueStore {

    public static final String GUIDE_VERSION_KEY = "guide_version";

    public static final String HAVE_NEW_VERSION_KEY = "have_new_version";

    public static final String MIN_SYS_KEY = "min_sys";
    public static final String CANCEL_MAP_KEY = "cancel_map";
    private static volatile String cachedDriverPhone;

    private static volatile long cachedUid;

    private static volatile String cachedConfigValue;

    private static volatile String cachedExtraValue;

    private static ImConfigStore instance;

    private ImConfigStore(Context context) {
        super(context);
    }

    /**
     * Only the first caller's context builds the store; later calls return that instance whatever
     * context they pass.
     */
    public static synchronized ImConfigStore getInstance(Context context) {
        if (instance == null) {
            synchronized (ImConfigStore.class) {
                if (instance == null) {
                    instance = new ImConfigStore(context);
                }
            }
        }
        return instance;
    }

    public static final String BOTTOM_BAR_FIRST_POP_TIPS_KEY = "bottom_bar_first_pop_tips";

    @Override
    protected String getPreferencesName() {
        return "imconfig";
    }

    public String getDriverPhone() {
        // The phone is cached only once non-empty; a missing or empty stored value is read again
        // on every call.
        if (TextUtil.isEmpty(cachedDriverPhone)) {
            synchronized (ImConfigStore.class) {
                if (TextUtil.isEmpty(cachedDriverPhone)) {
                    cachedDriverPhone =
                            getString("driver_phone", null);
                }
            }
        }
        return cachedDriverPhone;
    }

    public String getUserId() {
        return LoginApi.getStoreApi().getUid();
    }

    public long getUid() {
        try {
            // A cachedUid of 0 means not yet loaded: stored "12345" becomes 12345 and later calls
            // skip the file, while stored "0" or nothing is re-read each time.
            if (cachedUid == 0) {
                cachedUid = Long.parseLong(getDriverId());
            }
        } catch (Exception e) {
            LogService.getInstance().error(
                    "uid parse long has exception, current uid is: "
                            + getDriverId()
                            + "NumberFormatException, rturn 0");
        }
        // Still 0 after parsing means no usable id, which is logged as an error and returned as 0.
        if (cachedUid == 0) {
            LogService.getInstance()
                    .error("IMLog" + "   " + "getdddrrrrt()" + "  " + "IMDLong=" + cachedUid);
        }
        return cachedUid;
    }

    public String getDriverId() {
        // While the cache is non-zero this string is returned as is; the file is only read when it
        // is 0.
        String driverId = String.valueOf(cachedUid);
        synchronized (ImConfigStore.class) {
            if (cachedUid == 0) {
                // Defaults to "0", which getUid parses to 0.
                driverId = getString("new_driver_id", "0");
                if (TextUtils.isEmpty(driverId)) {
                    LogService.getInstance().error("IMLog" + " " + "getdddid()" + " " + "IMDddc=" + driverId);
                }
            }
        }
        return driverId;
    }
}
