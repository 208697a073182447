/*
 * Defines the dialog service contract and the description it consumes. DialogInfo and
 * DialogButtonInfo are made only through their Builders, whose chained setters return the builder
 * itself, and build() reads the builder's current fields into the info. Two click listeners exist
 * side by side: one hears the button's position, the other its type.
 */
package com.didi.sdk.business.api

import android.content.Context

/**
 * Shows dialogs described by a DialogInfo. Button type 1 is the cancel (left) button, any other
 * type the submit (right) button.
 */
interface DialogServiceProvider {

    /**
     * Returns the id of the dialog shown, or null when it could not be shown.
     */
    fun showDialog(context: Context?, info: DialogInfo?): Int?

    fun dismissDialog(dialogId: Int)

    /** Hears which button of a dialog was clicked. */
    interface OnClickListener {
        // In DialogServiceHelper, buttonIndex is 0 for the cancel button and 1 for the submit one,
        // and key is the button text.
        fun onClick(dialogId: Int, buttonIndex: Int, key: String?)
    }

    /** Hears the type of the button clicked. */
    interface OnButtonClickListener {
        /**
         * key carries the clicked button's text in DialogServiceHelper.
         */
        fun onClick(buttonType: Int, dialogId: Int, key: String?)
    }

    /** Told of each cancel or submit click. */
    interface DialogButtonClickListener {
        fun onCancelClick(dialogId: Int?, key: String?, event: DialogInfo.TrackEvent?)
        fun onSubmitClick(dialogId: Int?, key: String?, event: DialogInfo.TrackEvent?)
    }

    /**
     * Only Builder.build() creates one, and each val is read from the builder at that moment.
     */
    class DialogInfo private constructor(builder: Builder) {
        val title: String? = builder.title
        val message: String? = builder.message
        val showEvent: TrackEvent? = builder.showEvent
        val buttons: List<DialogButtonInfo> = builder.buttons
        val listener: OnClickListener? = builder.listener
        val buttonClickListener: OnButtonClickListener? = builder.buttonClickListener

        class TrackEvent @JvmOverloads constructor(
            val eventId: String,
            val params: Map<String, Any?>? = null
        )

        /**
         * When the builder leaves them unset, type defaults to 2, a submit button, and autoDismiss
         * to true.
         */
        class DialogButtonInfo private constructor(builder: Builder) {
            val type: Int = builder.type
            val text: String? = builder.text
            val url: String? = builder.url
            val autoDismiss: Boolean = builder.autoDismiss
            val clickEvent: TrackEvent? = builder.clickEvent

            class Builder {
                internal var type = 2
                internal var text: String? = null
                internal var url: String? = null
                internal var autoDismiss = true
                internal var clickEvent: TrackEvent? = null

                fun type(type: Int) = apply { this.type = type }
                fun text(text: String?) = apply { this.text = text }
                fun url(url: String?) = apply { this.url = url }
                fun autoDismiss(autoDismiss: Boolean) = apply { this.autoDismiss = autoDismiss }
                /**
                 * Sets the button's click event, tracked when the button is clicked; it is not the
                 * dialog's show event.
                 */
                fun trackEvent(event: TrackEvent?) = apply { this.clickEvent = event }
                fun build() = DialogButtonInfo(this)
            }
        }

        class Builder {
            internal var title: String? = null
            internal var message: String? = null
            internal var showEvent: TrackEvent? = null
            internal val buttons = mutableListOf<DialogButtonInfo>()
            internal var listener: OnClickListener? = null
            internal var buttonClickListener: OnButtonClickListener? = null

            fun title(title: String?) = apply { this.title = title }
            fun message(message: String?) = apply { this.message = message }
            /**
             * Same as message(), under the setter-style name.
             */
            fun setMessage(message: String?) = message(message)
            /**
             * Sets the show event, which DialogServiceHelper tracks right after showing the
             * dialog.
             */
            fun trackEvent(event: TrackEvent?) = apply { this.showEvent = event }
            /**
             * Buttons keep the order they were added in, and DialogServiceHelper takes the first
             * type-1 and the first other-type button.
             */
            fun button(button: DialogButtonInfo) = apply { buttons.add(button) }
            fun setListener(listener: OnClickListener?) = apply { this.listener = listener }
            fun setOnButtonClickListener(listener: OnButtonClickListener?) =
                apply { this.buttonClickListener = listener }
            fun build() = DialogInfo(this)
        }
    }
}
