/*
 * Shows msg as a short toast using BaseApplication.application as the context.
 */
package com.myapp.gamezoneapp.util

import android.widget.Toast
import com.myapp.gamezoneapp.BaseApplication

object ToastUtil {
    fun show(msg: String) = Toast.makeText(BaseApplication.application, msg, Toast.LENGTH_SHORT).show()
}
