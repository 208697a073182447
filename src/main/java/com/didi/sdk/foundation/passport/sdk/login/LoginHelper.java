/*
 * Thin static front over the unified login SDK: each method forwards to one of LoginApi's action,
 * store, config or function APIs, or to LoginStore and LoginUtils, and keeps no state of its own.
 * Entry points that start login or open the phone and password screens pass their Context through
 * getContextOrDefault, so callers may pass null and get the application context. The phone and
 * password updates report back through SuccessCallback, wrapped in a listener that calls it only
 * on success.
 */
package com.didi.sdk.foundation.passport.sdk.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.foundation.passport.PassportManager;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginUtils;

public class LoginHelper {

    /**
     * Starts the login flow; a SecurityException raised while starting it is logged instead of thrown.
     */
    public static void startLoginSafely(Context context) {
        try {
            LoginApi.getActionApi().showLogin(getContextOrDefault(context));
        } catch (SecurityException e) {        // Not allowed to start activity problem.
            // The exception is not rethrown, so the caller gets no sign that the login screen did
            // not open.
            PassportManager.INSTANCE.getLogger().error("java.lang.SecurityException: Not allowed to start new login activity!");
        }
    }

    /**
     * Starts the login flow with the given context, or the application context when it is null.
     */
    public static void startLogin(Context context) {
        LoginApi.getActionApi().startLogin(getContextOrDefault(context));
    }

    public static void logout() {
        // Logs out through LoginStore directly rather than through LoginApi's store API.
        LoginStore.getInstance().logout();
    }

    public static int getLoginState() {
        return LoginApi.getStoreApi().getLoginState();
    }

    public static boolean isLoggedIn() {
        return LoginApi.getStoreApi().isLoginNow();
    }

    public static void setPhone(String phone) {
        try {
            LoginApi.getStoreApi().setPhone(phone);
        } catch (Exception e) {
            // Any exception from the store is swallowed and logged at info level, so a failed set
            // is silent to the caller.
            PassportManager.INSTANCE.getLogger().info("handleRegisterFromPassenger set phone fail, phone:" + phone);
        }
    }

    public static void resetLoginSession() {
        LoginUtils.resetSession();
    }

    public static String getOneLoginActivityName() {
        return OneLoginActivity.class.getName();
    }

    public static void updatePhoneNumber(Context context, SuccessCallback callback) {
        PassportManager.INSTANCE.getLogger().info("start update phone number!");
        // The callback is wrapped in PhoneUpdateListener, which decides when it is invoked.
        LoginApi.getActionApi().modifyPhone(getContextOrDefault(context), new PhoneUpdateListener(callback));
    }

    public static void updatePassword(Context context, SuccessCallback callback) {
        PassportManager.INSTANCE.getLogger().info("start update password!");
        // PasswordUpdateListener calls the callback only when the password is updated, and never
        // on failure.
        LoginApi.getActionApi().modifyPassword(getContextOrDefault(context), new PasswordUpdateListener(callback));
    }


    public static void setPhoneIfNotEmpty(String phone) {
        // Null and "" are both ignored; unlike setPhone, the number goes to the config API, not
        // the store API.
        if (!TextUtils.isEmpty(phone)) {
            LoginApi.getConfigApi().setPhoneNumber(phone);
        }
    }

    public static void startUserCenter(Context context) {
        // The context is passed as given, without the null fallback used by the login methods.
        LoginApi.getFunctionApi().openUserCenter(context);
    }

    public static boolean hasFlag(int flag){
        return LoginApi.getStoreApi().hasFlag(flag);
    }

    public static void addListener(LoginListeners.LoginStateListener listener) {
        LoginApi.getFunctionApi().addLoginStateListener(listener);
    }

    public static void setLoginMode(Context context,int loginMode) {
        LoginApi.getActionApi().setLoginMode(context,loginMode);
    }

    public interface SuccessCallback {
        void onSuccess(Activity activity);
    }

    private static Context getContextOrDefault(Context context) {
        // A null context falls back to the application context from PassportManager's app service.
        return (null != context) ? context : PassportManager.INSTANCE.getAppService().getContext();
    }
}
