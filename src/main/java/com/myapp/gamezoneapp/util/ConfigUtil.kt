/*
 * Holds jpushKey from resources, so BaseApplication.application must already be set.
 */
package com.myapp.gamezoneapp.util

import com.myapp.gamezoneapp.BaseApplication
import com.myapp.gamezoneapp.R

object ConfigUtil {
    var jpushKey: String = BaseApplication.application!!.getString(R.string.jpush_key)
}
