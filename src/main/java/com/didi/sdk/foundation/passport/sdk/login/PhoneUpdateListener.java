/*
 * Adapts the login library's phone-change listener to LoginHelper's SuccessCallback.
 * LoginHelper.updatePhoneNumber builds one per request, and a success is logged before the
 * activity goes to the callback.
 */
package com.didi.sdk.foundation.passport.sdk.login;

import android.app.Activity;

import com.didi.sdk.foundation.passport.PassportManager;
import com.didi.unifylogin.listener.LoginListeners;

/**
 * Forwards a successful phone change to the optional callback. Failures are dropped and call
 * nothing.
 */
final class PhoneUpdateListener implements LoginListeners.ModifyPhoneListener {

    final LoginHelper.SuccessCallback callback;

    PhoneUpdateListener(LoginHelper.SuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPhoneUpdated(final Activity activity) {
        PassportManager.INSTANCE.getLogger().info("driver login sdk update phone number success!");
        // With no callback given, a success is only logged.
        if (callback != null) {
            callback.onSuccess(activity);
        }
    }

    @Override
    public void onPhoneUpdateFailed() {

    }

}
