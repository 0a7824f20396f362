/*
 * Stores the running application and a main-activity slot in companion fields for global access;
 * at startup it sets the upload info's startId from RandomUtil.getPassWordOne(32).
 */
package com.myapp.gamezoneapp

import android.app.Application
import com.myapp.gamezoneapp.activity.MainActivity
import com.myapp.gamezoneapp.util.RandomUtil
import com.myapp.gamezoneapp.util.UploadUtil

class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        application = this

        UploadUtil.uploadInfo.startId = RandomUtil.getPassWordOne(32)
    }

    companion object {
        var application: Application? = null
        var mainActivity: MainActivity? = null
    }
}
