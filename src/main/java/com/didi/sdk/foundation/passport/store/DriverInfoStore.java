/*
 * Holds driver profile values in one shared store backed by the "driverInfo" preferences file.
 * KeyValueStore does the reads, and this class adds key names, a cached car type, a defaulted role
 * and a wipe of the whole file.
 */
package com.didi.sdk.foundation.passport.store;

import android.content.Context;

/**
 * KeyValueStore for driver information.
 * <ul>
 * <li>License</li>
 * <li>QRCode</li>
 * <li>nearest account</li>
 * </ul>
 */
public final class DriverInfoStore extends KeyValueStore {

    /**
     * Key names in the driverInfo file; only car_type and driver_role are read in this class
     * itself.
     */
    public static final String LICENSE_KEY = "license";

    public static final String QRCODE_URL_KEY = "qrcode_url";

    public static final String NEAREST_ACCOUNT_KEY = "nearest_account";

    public static final String DRIVER_NAME_KEY = "driver_name";

    public static final String DRIVER_CITY_NAME_KEY = "driver_city_name";

    public static final int ZERO_VALUE = 0;

    public static final String DRIVER_ROLE_KEY = "driver_role";

    public static final String COOP_MODE_KEY = "coop_mode";

    public static final String DRIVER_CURRENT_CITY_NAME_KEY = "driver_current_city_name";
    public static final String DRIVER_BUSINESS_ID_KEY = "driver_business_id";

    public static final int DEFAULT_DRIVER_ROLE = 2;

    public static final String DRIVER_CITY_ID_KEY = "driver_city_id";
    public static final String DRIVER_SERIAL_ID_KEY = "driver_serialid";

    public static final String DRIVER_DOUBLE_IDENTITY_KEY = "driver_double_identity";

    public static final String DRIVER_BALANCE_KEY = "driver_balance";

    public static final String DRIVER_PHOTO_URL_KEY = "driver_photo_url";

    public static final String CAR_TYPE_KEY = "car_type";
    public static final String COMPANY_KEY = "company";

    private String carType = null;

    private static DriverInfoStore instance;

    public static synchronized DriverInfoStore getInstance(Context context) {
        if (instance == null) {
            synchronized (DriverInfoStore.class) {
                if (instance == null) {
                    // The context from the first call builds the store; contexts passed on later
                    // calls are ignored.
                    instance = new DriverInfoStore(context);
                }
            }
        }
        return instance;
    }

    private DriverInfoStore(Context context) {
        super(context);
    }

    /**
     * The first read is kept for the life of the instance. A missing key caches an empty string,
     * so later writes to car_type are never seen here.
     */
    public String getCarType() {
        if (carType == null) {
            carType = getString(CAR_TYPE_KEY, "");
        }
        return carType;
    }

    public int getDriverRole() {
        // Falls back to DEFAULT_DRIVER_ROLE (2) when no role has been stored.
        return getInt(DRIVER_ROLE_KEY, DEFAULT_DRIVER_ROLE);
    }

    @Override
    protected String getPreferencesName() {
        // The name is fixed, so every instance reads and clears the same driverInfo file.
        return "driverInfo";
    }

    public void clearDriverInfo() {
        // Every key in the file is removed, but carType keeps any value already cached, so
        // getCarType still returns it after a clear.
        clear();
    }

}
