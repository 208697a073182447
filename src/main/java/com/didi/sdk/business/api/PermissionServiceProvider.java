/*
 * Java contract for runtime permission requests. A Permission describes one request, its scene and
 * the checker class that asks for it, and the callbacks report the outcome. RequestCallback sends
 * onGranted and onDenied to its two abstract methods and treats a bare onResult as a denial, so an
 * implementer writes only those two.
 */
package com.didi.sdk.business.api;

/**
 * Runtime permissions: the descriptors the app asks with, the callbacks that hear the answer, and
 * the checkers' public faces.
 */
public interface PermissionServiceProvider {

    /**
     * One permission asked for in one scene, and the checker that asks for it.
     */
    interface Permission {
        Class<?> getCheckerClz();

        boolean checkOnPageStarted();

        /**
         * Code that matches the system's answer to this request.
         */
        int getRequestCode();

        String getDesc();

        /** The Android permission name. */
        String getString();

        boolean isCompulsive();

        int getScene();
    }

    /**
     * Hears that a request has ended.
     */
    interface PermissionCallback {
        void onResult(Permission permission);
    }

    /**
     * The record checker's callback: hears onResult once the request is answered, granted or not.
     */
    interface ResultCallback extends PermissionCallback {
    }

    /**
     * Hears whether the permission was granted.
     */
    interface RequestCallback extends PermissionCallback {
        void onPermissionGranted(Permission permission);

        void onPermissionDenied(Permission permission);

        /**
         * Default bridges, so callers may use either the short or the long name.
         */
        default void onGranted(Permission permission) {
            onPermissionGranted(permission);
        }

        default void onDenied(Permission permission) {
            onPermissionDenied(permission);
        }

        /**
         * The user left the explanation without opening the permission: a denial.
         */
        @Override
        default void onResult(Permission permission) {
            onPermissionDenied(permission);
        }
    }

    interface CameraPermission {
        Permission getOnFaceVerify();

        Permission getOnH5TakePic();

        Permission getOnScanCode();
    }

    interface PhoneInfoPermission {
        Permission getOnH5Take();
    }
}
