package com.didi.sdk.business.modesettings

import android.content.Context
import android.content.Intent
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.DialogServiceHelper
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.MapServiceProvider

object ModeSettingsUtils {

    @JvmStatic
    fun getContext(): Context = ContextProviderService.getInstance().context

    @JvmStatic
    fun showDialog(context: Context?, info: DialogServiceProvider.DialogInfo?): Int? =
        DialogServiceHelper.getDialogService().showDialog(context, info)

    /** The place the map's picker returned in its result. */
    @JvmStatic
    fun getPoi(intent: Intent): MapServiceProvider.Poi? =
        intent.getSerializableExtra(MapServiceProvider.EXTRA_POI) as? MapServiceProvider.Poi
}
