/*
 * Robolectric tests that drive the app through its screens. launch starts the manifest's launcher
 * activity, and openConfig taps its config button and builds ConfigActivity from the intent that
 * tap recorded. UploadUtil, ConfigUtil and BaseApplication carry state between steps, so each test
 * sets or reads them in a fixed order.
 */
package com.myapp.gamezoneapp

import android.Manifest
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.myapp.gamezoneapp.activity.ConfigActivity
import com.myapp.gamezoneapp.activity.MainActivity
import com.myapp.gamezoneapp.util.ConfigUtil
import com.myapp.gamezoneapp.util.UploadUtil
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication()

    // Starts the manifest's launcher activity, as the app's icon does.
    private fun launch() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.let {
        // asSubclass throws if the launcher is not MainActivity, and setup runs the create, start
        // and resume steps.
        Robolectric.buildActivity(Class.forName(it.component!!.className).asSubclass(MainActivity::class.java), it).setup().get()
    }

    // Opens the settings screen with MainActivity's button.
    private fun openConfig(main: MainActivity = launch()) = main.binding!!.btnConfig.performClick().let {
        // nextStartedActivity consumes the recorded intent. The controller is returned rather than
        // the activity, so tests can pause and resume it.
        Robolectric.buildActivity(ConfigActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    }

    @Test
    fun start() {
        // Robolectric has already run the application's onCreate, so startId should hold 32
        // letters and digits, and a second onCreate must replace it.
        val startId = UploadUtil.uploadInfo.startId
        assertTrue(startId.matches(Regex("[A-Za-z0-9]{32}")))
        app.onCreate()
        assertNotEquals(startId, UploadUtil.uploadInfo.startId)
        val main = launch()
        assertSame(main, BaseApplication.mainActivity)
        main.binding!!.btnConfig.performClick()
        assertEquals(ConfigActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun settings() {
        // This must be the same file and key prefix the settings screen writes: 1 means on, 2
        // means off, and 0 means absent.
        val pfs = app.getSharedPreferences("setting_vgamezone_sport", Context.MODE_PRIVATE)
        val keys = listOf("gg", "switch", "new_version", "update", "adv_id")
        // Each call opens a new settings screen, so the second call shows only what was stored.
        fun rows() = openConfig().get().binding.run {
            listOf(swGg to tipsGg, swNotify to tipsNotify, swNewVersion to tipsNewVersion, swUpdate to tipsUpdate, swAdvId to tipsAdvId)
        }
        // Each switch is turned off, every other one on again; a new screen shows what was stored.
        rows().forEachIndexed { i, (sw, tips) ->
            fun shown() = Triple(sw.isChecked, tips.text, pfs.getInt("notify_vgamezone_sport_" + keys[i], 0))
            assertEquals(Triple(true, "ON", 1), shown())
            sw.performClick()
            assertEquals(Triple(false, "OFF", 2), shown())
            // Indices 1 and 3 are turned back on, so the five rows end up OFF, ON, OFF, ON, OFF.
            if (i % 2 == 1) sw.performClick()
        }
        val expected = List(5) { if (it % 2 == 1) true to "ON" else false to "OFF" }
        assertEquals(expected, rows().map { (sw, tips) -> sw.isChecked to tips.text })
    }

    @Test
    fun tv() {
        // A disabled flag, an empty URL and malformed JSON must each hide the TV row. jpushKey is
        // set before each screen opens.
        for (key in listOf("""{"tv_enable":false,"tv_url":"u"}""", """{"tv_enable":true,"tv_url":""}""", "{")) {
            ConfigUtil.jpushKey = key
            assertEquals(View.GONE, openConfig().get().binding.rlvTv.visibility)
        }
        ConfigUtil.jpushKey = """{"tv_enable":true,"tv_url":"http://localhost/tv"}"""
        val main = launch()
        // The same main is passed, so its web view is the one the TV button loads into.
        val config = openConfig(main).get()
        assertEquals(View.VISIBLE, config.binding.rlvTv.visibility)
        config.binding.btnTv.performClick()
        assertTrue(config.isFinishing)
        assertEquals("http://localhost/tv", shadowOf(main.binding!!.webContent).lastLoadedUrl)
    }

    @Test
    fun notificationPermission() {
        val controller = openConfig()
        val btnAuth = controller.get().binding.btnAuth
        assertEquals(View.VISIBLE, btnAuth.visibility)
        btnAuth.performClick()
        val intent = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(app.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Pausing and resuming stands in for returning from system settings, where the button's
        // visibility is checked again.
        controller.pause().resume()
        assertEquals(View.GONE, btnAuth.visibility)
    }

    @Test
    fun clearPersonalData() {
        // 아니요 only closes the dialog; 예 shows the toast.
        for (button in listOf(AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE)) {
            // On the second pass, this proves the negative button showed no toast.
            assertNull(ShadowToast.getTextOfLatestToast())
            openConfig().get().binding.btnClear.performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertFalse(shadowOf(dialog).isCancelable)
            dialog.getButton(button).performClick()
            // Idling the main looper lets the dismissal posted by the click run before isShowing
            // is checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(dialog.isShowing)
        }
        assertEquals("삭제 성공", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun back() {
        val config = openConfig().get()
        fun touch(action: Int) = config.binding.ivBack.run {
            dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
            alpha to config.isFinishing
        }
        // Pressing dims the icon to 0.2 without closing the screen, and releasing restores full
        // alpha and finishes it.
        assertEquals(0.2f to false, touch(MotionEvent.ACTION_DOWN))
        assertEquals(1f to true, touch(MotionEvent.ACTION_UP))
    }
}
