/*
 * Finds every view of the settings screen once, at construction, in a LinearLayout inflated from
 * activity_config, and exposes each one as a non-null property. Because the constructor is
 * private, inflate is the only way to build one.
 */
package com.myapp.gamezoneapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.*
import com.myapp.gamezoneapp.R

// Written by hand as view binding generates it from res/layout/activity_config.xml.
class ActivityConfigBinding private constructor(val root: LinearLayout) {
    /**
     * The !! throws if an id is missing from the layout, so a mismatch fails when the binding is
     * built rather than on first use.
     */
    private fun <T : View> find(id: Int): T = root.findViewById<T>(id)!!
    val ivBack: ImageView = find(R.id.iv_back)
    val swGg: Switch = find(R.id.sw_gg)
    val tipsGg: TextView = find(R.id.tips_gg)
    val swNotify: Switch = find(R.id.sw_notify)
    val tipsNotify: TextView = find(R.id.tips_notify)
    val swNewVersion: Switch = find(R.id.sw_new_version)
    val tipsNewVersion: TextView = find(R.id.tips_new_version)
    val swUpdate: Switch = find(R.id.sw_update)
    val tipsUpdate: TextView = find(R.id.tips_update)
    val swAdvId: Switch = find(R.id.sw_adv_id)
    val tipsAdvId: TextView = find(R.id.tips_adv_id)
    val rlvTv: RelativeLayout = find(R.id.rlv_tv)
    val btnTv: Button = find(R.id.btn_tv)
    val btnAuth: Button = find(R.id.btn_auth)
    val btnClear: Button = find(R.id.btn_clear)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityConfigBinding(inflater.inflate(R.layout.activity_config, null) as LinearLayout)
    }
}
