/*
 * Bridges the login SDK's password-change listener to LoginHelper.SuccessCallback: a successful
 * update is logged and its Activity forwarded, unless the callback is null.
 */
package com.didi.sdk.foundation.passport.sdk.login;

import android.app.Activity;

import com.didi.sdk.foundation.passport.PassportManager;
import com.didi.unifylogin.listener.LoginListeners;

final class PasswordUpdateListener implements LoginListeners.ModifyPasswordListener {
        final LoginHelper.SuccessCallback callback;

        PasswordUpdateListener(LoginHelper.SuccessCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onPasswordUpdated(Activity activity) {
            PassportManager.INSTANCE.getLogger().info("driver login sdk update password success!");
            if (callback != null) {
                callback.onSuccess(activity);
            }
        }

        @Override
        public void onPasswordUpdateFailed() {

        }

    }
