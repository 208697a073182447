/*
 * Declares the contract for an audio-recording service and the value types it shares with callers.
 * A provider is reached through its getters: a RecordHandle or RecordTask runs a recording,
 * StateListener and ProgressListener observers follow it, LocationProvider places an on-screen
 * view, and ErrorReporter sends integer codes from ErrorCode. AudioRecordConfig is built either
 * from JSON with Gson off the main thread or from fixed defaults, and its time getters turn stored
 * seconds into milliseconds. LocationInfo is immutable and built only through its Builder, which
 * must be given an active region before build.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import com.didi.sdk.business.api.serving.record.RecordServing;
import com.didichuxing.foundation.service.annotation.ServiceInterface;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

/**
 * 录音功能服务提供者接口
 */
@ServiceInterface
public interface RecordServiceProvider {

    /**
     * Returns the RecordServing collaborator; nothing in this interface ties its lifetime to the
     * other getters.
     */
    RecordServing getRecordServing();

    /**
     * Gives callers the task form of a recording; RecordTask subclasses supply all six lifecycle
     * methods.
     */
    RecordTask getRecordTask();

    /**
     * The interface itself fixes no order among initialize, start and isReady; any required
     * sequence comes from the implementation.
     */
    void initialize();
    
    /**
     * @param cb 回调实例
     */
    void start(ProviderCallback cb);

    /**
     * @return 是否可用
     */
    boolean isReady();

    /**
     * Unlike start(ProviderCallback), this overload takes an Activity and an order id and returns
     * nothing, so it gives the caller no signal that the provider is ready.
     */
    void start(Activity ctx, String orderId);

    /**
     * @return 录音控制对象
     */
    RecordHandle getRecordHandle();
    
    /**
     * @return 录音配置对象
     */
    AudioRecordConfig getConfig();
    
    /**
     * @return 位置提供者{@link LocationProvider}
     */
    LocationProvider getLocationProvider();
    
    /**
     * @return 错误代码上报接口
     */
    ErrorReporter getErrorReporter();
    
    /**
     * 服务提供者就绪时的回调
     */
    interface ProviderCallback {

        /**
         * @param provider 提供者
         */
        void onSuccess(RecordServiceProvider provider);
    }

    /**
     * 录音控制接口
     */
    interface RecordHandle {
        /**
         * 开始录音
         */
        void start();

        /**
         * 停止录音
         */
        void stop();

        /**
         * 取消录音
         */
        void cancel();

        /**
         * @return 是否正在录音
         */
        boolean isRunning();
        
        /**
         * 添加录音状态观察者
         * @param listener 观察者对象
         */
        void addStateListener(StateListener listener);
        
        /**
         * 移除录音状态观察者
         * @param listener 观察者对象
         */
        void removeStateListener(StateListener listener);

        /**
         * 添加进度观察者
         * @param listener 观察者
         */
        void addProgressListener(ProgressListener listener);
        
        /**
         * 移除进度观察者
         * @param listener 观察者
         */
        void removeProgressListener(ProgressListener listener);
    }

    /**
     * 录音任务
     */
    abstract class RecordTask {
        /**
         * Protected so subclasses can read or replace it. It stays null when the no-argument
         * constructor is used, so getProgressListener may return null.
         */
        protected RecordProgress.Listener progressListener;

        public RecordTask() {
        }

        public RecordTask(RecordProgress.Listener progressListener) {
            this.progressListener = progressListener;
        }

        /**
         * @return 获取进度监听器
         */
        public RecordProgress.Listener getProgressListener() {
            return progressListener;
        }

        /**
         * 开始录音
         */
        public abstract void start();
        
        /**
         * 取消录音
         */
        public abstract void cancel();

        /**
         * 暂停
         */
        public abstract void pause();

        /**
         * 结束录音
         */
        public abstract void stop();

        /**
         * @return 是否正在录音
         */
        public abstract boolean isRunning();
        
        /**
         * @return 是否已经被取消
         */
        public abstract boolean isCancelled();
    }

    /**
     * 录音状态观察者
     */
    interface StateListener {
        /**
         * 录音开始
         */
        void onStart();

        /**
         * 录音暂停
         */
        void onPause();

        /**
         * 录音恢复
         */
        void onResume();

        /**
         * 录音结束
         */
        void onFinish();
    }

    /**
     * Declares no methods of its own, so any implementation is also a plain StateListener and can
     * be passed wherever one is accepted.
     */
    interface ExtendedStateListener extends StateListener {
    }

    /**
     * 录音配置，可由 JSON 解析得到
     */
    class AudioRecordConfig {
        
        /**
         * Scale factor used by getGrantPermissionTimeout, getProlongedRecordTime and
         * getProlongedRecordTime2, which store seconds but return milliseconds.
         */
        public final static int MILLIS_PER_SECOND = 1000;
        
        /**
         * Defaults below are applied only by createDefault; fromJson leaves any key missing from
         * the JSON at 0 or null instead.
         */
        public final static int DEFAULT_AUDIO_SEGMENT_LEN = 5;       // 音频分割长度
        private final static int DEFAULT_AUDIO_EXPIRED_DAY = 14;       // 音频数据过期时间
        private final static int DEFAULT_GUARD_TRAVEL_TIME_SPLIT = 30; // 行程中音频分割间隔时间
        private final static int DEFAULT_MAX_UPLOAD_RETRY = 5;         // 上传重试次数
        /**
         * 3 * 60 = 180 seconds, which getGrantPermissionTimeout reports as 180000 ms.
         */
        public final static int DEFAULT_GRANT_PERMISSION_TIMEOUT = 3 * 60;  // 麦克风无响应超时时间，3 分钟
        /**
         * 10 * 60 = 600 seconds, which getProlongedRecordTime reports as 600000 ms.
         */
        public final static int DEFAULT_PROLONGED_DURATION = 10 * 60;       // 录音时长，10 分钟
        /**
         * 30 * 60 = 1800, in the same seconds unit as the prolonged-duration fields.
         */
        public final static int MAX_PROLONGED_DURATION = 30 * 60;       // 最大录音时长，30 分钟

        /**
         * Parses a config with Gson. It throws IllegalStateException on the main thread and
         * NullPointerException for null or empty input. It returns null when the JSON cannot be
         * parsed.
         */
        public static AudioRecordConfig fromJson(String jsonStr) throws NullPointerException, JsonParseException {
            // Compares the main Looper with the current thread's Looper, so any call made on the
            // UI thread fails before parsing starts.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                throw new IllegalStateException("Failed to create AudioRecordConfig instance, shouldn't be invoke in main-thread.");
            }

            // TextUtils.isEmpty is true for both null and "", so both end up in this
            // NullPointerException.
            if (TextUtils.isEmpty(jsonStr)) {
                throw new NullPointerException("Failed to create AudioRecordConfig instance, because of empty jsonStr.");
            }

            AudioRecordConfig config = null;
            try {
                // Gson creates the object through its implicit no-argument constructor and fills
                // only the fields whose @SerializedName keys appear. For example, {"max_retry":3}
                // yields mMaxUploadRetry 3, mAudioSegmentLen 0 and mUploadUrl null.
                config = new Gson().fromJson(jsonStr, AudioRecordConfig.class);
            } catch (JsonParseException e) {
                // The parse error is logged and swallowed, so the declared JsonParseException does
                // not reach the caller; a null return is the only sign of failure.
                Log.w("AudioRecordConfig", "Failed to parse AudioRecordConfig.", e);
            }
            return config;
        }

        /**
         * Builds a config from the DEFAULT_ constants without Gson, so it has no thread
         * restriction. mProlongedRecordTime2 stays 0 and mMicrophoneBlock stays null.
         */
        public static AudioRecordConfig createDefault() {
            AudioRecordConfig config = new AudioRecordConfig();
            config.setAudioSegmentLen(DEFAULT_AUDIO_SEGMENT_LEN);
            config.setAudioExpiredDay(DEFAULT_AUDIO_EXPIRED_DAY);
            config.setGuardTravelTimeSplit(DEFAULT_GUARD_TRAVEL_TIME_SPLIT);
            config.setMaxUploadRetry(DEFAULT_MAX_UPLOAD_RETRY);
            config.setGrantPermissionTimeout(DEFAULT_GRANT_PERMISSION_TIMEOUT);
            config.setProlongedRecordTime(DEFAULT_PROLONGED_DURATION);
            // Both URLs are set to null explicitly, so callers of a default config must handle a
            // missing upload target.
            config.setUploadUrl(null);
            config.setSensitiveWordsUploadUrl(null);
            return config;
        }

        @SuppressWarnings("all")
        @SerializedName("upload_url")
        private String mUploadUrl;

        @SuppressWarnings("all")
        @SerializedName("max_retry")
        private int mMaxUploadRetry;

        @SuppressWarnings("all")
        @SerializedName("max_save_day")
        private int mAudioExpiredDay;
        
        @SerializedName("auto_split_length")
        private int mAudioSegmentLen;

        @SuppressWarnings("all")
        @SerializedName("sensitive_words_upload_url")
        private String mSensitiveWordsUploadUrl;

        /**
         * Stored in seconds under the key "microphone_no_response_time". Only the getter converts
         * it to milliseconds.
         */
        @SerializedName("microphone_no_response_time")
        private int mGrantPermisTimeout;

        @SerializedName("guard_travel_split_length")
        private int mGuardTravelTimeSplit;

        @SerializedName("prolonged_duration")
        private int mProlongedRecordTime;

        /**
         * Read from "prolonged_duration2" and also stored in seconds. createDefault never sets it,
         * so a default config returns 0 from getProlongedRecordTime2.
         */
        @SerializedName("prolonged_duration2")
        private int mProlongedRecordTime2;
        
        /**
         * Nested JSON object parsed into MicrophoneBlock. It is null when the key is absent.
         */
        @SerializedName("microphone_block")
        private MicrophoneBlock mMicrophoneBlock;

        public String getUploadUrl() {
            return mUploadUrl;
        }

        public void setUploadUrl(String uploadUrl) {
            this.mUploadUrl = uploadUrl;
        }

        public int getMaxUploadRetry() {
            return mMaxUploadRetry;
        }

        public void setMaxUploadRetry(int maxUploadRetry) {
            this.mMaxUploadRetry = maxUploadRetry;
        }

        public int getAudioExpiredDay() {
            return mAudioExpiredDay;
        }

        public void setAudioExpiredDay(int audioExpiredDay) {
            this.mAudioExpiredDay = audioExpiredDay;
        }

        public int getAudioSegmentLen() {
            return mAudioSegmentLen;
        }

        public void setAudioSegmentLen(int audioSegmentLen) {
            this.mAudioSegmentLen = audioSegmentLen;
        }

        public void setGuardTravelTimeSplit(int guardTravelTimeSplit) {
            this.mGuardTravelTimeSplit = guardTravelTimeSplit;
        }

        public int getGuardTravelTimeSplit() {
            return mGuardTravelTimeSplit;
        }

        public String getSensitiveWordsUploadUrl() {
            return mSensitiveWordsUploadUrl;
        }

        public void setSensitiveWordsUploadUrl(String sensitiveWordsUploadUrl) {
            mSensitiveWordsUploadUrl = sensitiveWordsUploadUrl;
        }

        /**
         * Returns milliseconds, for example 180 * 1000 = 180000. The product is int arithmetic, so
         * a stored value above 2147483 seconds overflows and wraps to a negative number.
         */
        public int getGrantPermissionTimeout() {
            return mGrantPermisTimeout * MILLIS_PER_SECOND;
        }

        public void setGrantPermissionTimeout(int value) {
            mGrantPermisTimeout = value;
        }

        public int getProlongedRecordTime() {
            // Same seconds-to-milliseconds scaling: 600 gives 600000. The setter stores its
            // argument unscaled and unclamped.
            return mProlongedRecordTime * MILLIS_PER_SECOND;
        }

        public void setProlongedRecordTime(int value) {
            this.mProlongedRecordTime = value;
        }

        public int getProlongedRecordTime2() {
            // Scales the same way as getProlongedRecordTime; an unset value gives 0.
            return mProlongedRecordTime2 * MILLIS_PER_SECOND;
        }

        public void setProlongedRecordTime2(int value) {
            this.mProlongedRecordTime2 = value;
        }

        public MicrophoneBlock getMicrophoneBlock() {
            return mMicrophoneBlock;
        }
        
        public void setMicrophoneBlock(MicrophoneBlock microphoneBlock) {
            this.mMicrophoneBlock = microphoneBlock;
        }

        /**
         * Prints the raw stored seconds, not the millisecond values the getters return.
         */
        @Override
        public String toString() {
            return "AudioRecordConfig{" +
                "mUploadUrl='" + mUploadUrl + '\'' +
                ", mMaxUploadRetry=" + mMaxUploadRetry +
                ", mAudioExpiredDay=" + mAudioExpiredDay +
                ", mAudioSegmentLen=" + mAudioSegmentLen +
                ", mSensitiveWordsUploadUrl=" + mSensitiveWordsUploadUrl +
                ", mGrantPermisTimeout=" + mGrantPermisTimeout +
                ", mProlongedRecordTime=" + mProlongedRecordTime +
                ", mMicrophoneBlock=" + mMicrophoneBlock +
                '}';
        }
        
        /**
         * Serializable nested config. Its public no-argument constructor lets Gson and Java
         * serialization create instances.
         */
        public static class MicrophoneBlock implements Serializable {

            @SerializedName("text")
            private String mText;
            
            @SerializedName("tts")
            private String mTts;

            /**
             * Read from "time_arr". It stays null when the key is absent.
             */
            @SerializedName("time_arr")
            private int[] mTimeArr;
            
            @SerializedName("flag")
            private int mFlag;
            
            public MicrophoneBlock() {
            }

            public String getText() {
                return mText;
            }

            public void setText(String value) {
                this.mText = value;
            }

            public String getTts() {
                return mTts;
            }

            public void setTts(String value) {
                this.mTts = value;
            }

            /**
             * Returns the stored array itself, so a caller that changes its elements changes this
             * block's state.
             */
            public int[] getTimeArr() {
                return mTimeArr;
            }

            public void setTimeArr(int[] value) {
                this.mTimeArr = value;
            }

            public int getFlag() {
                return mFlag;
            }

            public void setFlag(int value) {
                this.mFlag = value;
            }            
            
            /**
             * Arrays.toString prints the array's elements, or "null" when the array is absent,
             * rather than the array's identity.
             */
            @Override
            public String toString() {
                return "MicrophoneBlock{" 
                    + "mText=" + mText
                    + ", mTts=" + mTts
                    + ", mTitmeArr=" + Arrays.toString(mTimeArr)
                    + ", mFlag=" + mFlag
                    + '}';
            }
        }
    }

    /**
     * 进度观察者
     */    
    interface ProgressListener {
        
        /**
         * Receives a single int per progress event; its meaning is set by whoever calls it.
         */
        public void onProgress(int back);
    }
    
    /**
     * 位置提供者，控制界面上的显示位置
     */
    interface LocationProvider {

        /**
         * Final class with a private constructor, so instances come only from Builder.build and
         * never change their values afterwards.
         */
        final class LocationInfo {
            /**
             * 依据{@link Gravity}
             */
            private final int gravity;
            /**
             * 相对于gravity的X偏移量
             */
            private final int offsetX;
            /**
             * 相对于gravity的Y偏移量
             */
            private final int offsetY;
            /**
             * May be the shared DEFAULT_ACTIVE_REGION instance. Because Rect is mutable, changing
             * it through getActiveRegion affects every LocationInfo that uses the default.
             */
            private final Rect activeRegion;

            /**
             * setOffset(int, int) uses MODE_DEFAULT. Note that a Builder that never calls
             * setOffset passes mode 0, which matches neither constant.
             */
            public static final int MODE_DEFAULT = -1;

            public static final int MODE_NONE = -2;
            
            /**
             * Not declared final, but it is assigned only in the constructor and has no setter.
             */
            private int mode;
            
            public int getGravity() {
                return gravity;
            }

            public int getOffsetX() {
                return offsetX;
            }

            public int getOffsetY() {
                return offsetY;
            }
            
            public int getMode() {
                return mode;
            }

            public Rect getActiveRegion() {
                return activeRegion;
            }

            @Override
            public String toString() {
                return "LocationProvider{" +
                    "mGravity=" + gravity +
                    ", mX=" + offsetX +
                    ", mY=" + offsetY +
                    ", mMode=" + mode +
                    ", mActiveRegion=" + activeRegion +
                    '}';
            }

            /**
             * Private, so Builder is the only path that supplies these five values.
             */
            private LocationInfo(int gravity, int offsetX, int offsetY, int mode, Rect activeRegion) {
                this.gravity = gravity;
                this.offsetX = offsetX;
                this.offsetY = offsetY;
                this.mode = mode;
                this.activeRegion = activeRegion;
            }

            /**
             * Source-retention marker on setOffset's mode parameter. The compiler drops it, and it
             * does not restrict which ints are accepted.
             */
            @Retention(RetentionPolicy.SOURCE)
            public @interface LocationMode {
            }

            public static class Builder {
                /**
                 * Defaults to the bottom-end corner as a Gravity bit mask. setGravity replaces the
                 * whole value rather than adding bits.
                 */
                private int gravity = Gravity.BOTTOM | Gravity.END;
                private int offsetX;
                private int offsetY;
                private Rect activeRegion;
                private int mode;
                
                /**
                 * Computed once, when Builder is first loaded, from the system display size at
                 * that moment. Later size or rotation changes are not reflected, and every builder
                 * using the default shares this one Rect.
                 */
                private static final Rect DEFAULT_ACTIVE_REGION = new Rect(0, 0, Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);

                @Deprecated
                public Builder setGravity(int gravity) {
                    this.gravity = gravity;
                    return this;
                }

                public Builder setOffset(int offsetX, int offsetY) {
                    // Delegates with MODE_DEFAULT, so offsets given without a mode always carry
                    // -1.
                    return setOffset(offsetX, offsetY, MODE_DEFAULT);
                }

                /**
                 * Sets both offsets and the mode together. The offsets are measured relative to
                 * the gravity corner.
                 */
                public Builder setOffset(int offsetX, int offsetY, @LocationMode int mode) {
                    this.offsetX = offsetX;
                    this.offsetY = offsetY;
                    this.mode = mode;
                    return this;
                }

                /**
                 * 设置活动区域
                 */
                public Builder setActiveRegion(Rect activeRegion) {
                    this.activeRegion = activeRegion;
                    return this;
                }
                
                /**
                 * 设置默认的活动区域（整个屏幕）
                 */
                public Builder setDefaultActiveRegion() {
                    // Uses the shared full-screen Rect described at DEFAULT_ACTIVE_REGION.
                    return setActiveRegion(DEFAULT_ACTIVE_REGION);
                }

                public LocationInfo build() {
                    // The assert only runs when Java assertions are enabled. Otherwise a null
                    // activeRegion passes into LocationInfo unchecked, so callers must call
                    // setActiveRegion or setDefaultActiveRegion before build.
                    assert activeRegion != null;
                    return new LocationInfo(gravity, offsetX, offsetY, mode, activeRegion);
                }
            }
        }

        /**
         * @param context 一般为Activity
         * @param location 位置信息
         */
        void show(Activity context, LocationInfo location);

        /**
         * Overload without a LocationInfo; placement is left entirely to the implementation.
         */
        void show(Activity context);
        
        /**
         * Takes the same Activity as show, so the caller must pass the Activity that showed the
         * view.
         */
        void hide(Activity context);
    }
    
    /**
     * 错误信息上报
     */
    interface ErrorReporter {

        /**
         * Each report overload adds one more string argument to the code; the shorter forms carry
         * less context.
         */
        void report(int errorCode);

        void report(int errorCode, String message);

        void report(int errorCode, String message, String detail);

        void report(int errorCode, String message, String detail, String extra);
    }

    /**
     * 错误码
     */
    interface ErrorCode {

        /**
         * Each constant's value equals the number in its name. They are not listed in numeric
         * order, so keep them unique when adding one.
         */
        int ERROR_CODE_12 = 12;

        int ERROR_CODE_13 = 13;

        int ERROR_CODE_7 = 7;

        int ERROR_CODE_4 = 4;

        int ERROR_CODE_9 = 9;

        int ERROR_CODE_2 = 2;

        int ERROR_CODE_17 = 17;

        int ERROR_CODE_15 = 15;

        int ERROR_CODE_10 = 10;

        int ERROR_CODE_20 = 20;

        int ERROR_CODE_16 = 16;

        int ERROR_CODE_1 = 1;

        int ERROR_CODE_8 = 8;

        int ERROR_CODE_19 = 19;

        int ERROR_CODE_6 = 6;

        int ERROR_CODE_18 = 18;

        int ERROR_CODE_5 = 5;

        int ERROR_CODE_3 = 3;

        int ERROR_CODE_14 = 14;

        int ERROR_CODE_11 = 11;

        /**
         * Mixes String and int constants, and many share a value; for example CODE_ENTRY_03,
         * CODE_ENTRY_14 and CODE_ENTRY_15 are all "1". Comparing by value therefore cannot tell
         * these entries apart.
         */
        interface ErrorCodeEntry {

            String CODE_ENTRY_01 = "5";
            String CODE_ENTRY_02 = "6";
            String CODE_ENTRY_03 = "1";
            /**
             * An int constant, not a String. Comparing it with the string entries through equals
             * would never match, so keep each constant's type when using it.
             */
            int CODE_ENTRY_04 = 1;
            int CODE_ENTRY_05 = 2;
            int CODE_ENTRY_06 = 3;
            int CODE_ENTRY_07 = 4;
            int CODE_ENTRY_08 = 0;
            String CODE_ENTRY_09 = "4";
            String CODE_ENTRY_10 = "2";
            String CODE_ENTRY_11 = "3";
            String CODE_ENTRY_12 = "11";
            String CODE_ENTRY_13 = "3";
            String CODE_ENTRY_14 = "1";
            String CODE_ENTRY_15 = "1";
            String CODE_ENTRY_16 = "2";
            String CODE_ENTRY_17 = "2";
            String CODE_ENTRY_18 = "1";
            String CODE_ENTRY_19 = "2";
            String CODE_ENTRY_20 = "7";
            String CODE_ENTRY_21 = "1";
            String CODE_ENTRY_22 = "1";
            String CODE_ENTRY_23 = "1";
            String CODE_ENTRY_24 = "0";
            String CODE_ENTRY_25 = "9";
            String CODE_ENTRY_26 = "8";
            String CODE_ENTRY_27 = "0";
            String CODE_ENTRY_28 = "1";
            int CODE_ENTRY_29 = 1;
            String CODE_ENTRY_30 = "4";
            String CODE_ENTRY_31 = "6";
            String CODE_ENTRY_32 = "1";
            String CODE_ENTRY_33 = "3";
            String CODE_ENTRY_34 = "0";
            String CODE_ENTRY_35 = "0";
            String CODE_ENTRY_36 = "3";
            /**
             * The only negative value in this set.
             */
            int CODE_ENTRY_37 = -1;
            String CODE_ENTRY_38 = "1";
            String CODE_ENTRY_39 = "7";
            String CODE_ENTRY_40 = "10";
            String CODE_ENTRY_41 = "0";
            String CODE_ENTRY_42 = "5";
            String CODE_ENTRY_43 = "0";
            String CODE_ENTRY_44 = "2";
            String CODE_ENTRY_45 = "2";
            String CODE_ENTRY_46 = "4";
            String CODE_ENTRY_47 = "6";
            String CODE_ENTRY_48 = "1";
            String CODE_ENTRY_49 = "3";
            String CODE_ENTRY_50 = "5";
            String CODE_ENTRY_51 = "4";
            String CODE_ENTRY_52 = "1";
            String CODE_ENTRY_53 = "1";
            String CODE_ENTRY_54 = "3";
            String CODE_ENTRY_55 = "2";
            String CODE_ENTRY_56 = "4";
            String CODE_ENTRY_57 = "0";
            String CODE_ENTRY_58 = "2";
            int CODE_ENTRY_59 = 1;
            int CODE_ENTRY_60 = 2;
            int CODE_ENTRY_61 = 3;
            int CODE_ENTRY_62 = 4;
            int CODE_ENTRY_63 = 5;
            int CODE_ENTRY_64 = 6;
            int CODE_ENTRY_65 = 7;
        }
    }
}
