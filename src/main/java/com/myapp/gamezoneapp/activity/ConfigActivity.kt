/*
 * Settings screen whose five switches save notification flags as ints in the
 * setting_vgamezone_sport preferences. It also shows an optional TV row and a
 * notification-permission button. onCreate runs initData before initListener, so switches take
 * their stored values before any change listener exists, and those first checks write nothing
 * back. ConfigUtil.jpushKey, parsed as JSON, decides whether the TV row shows and which URL it
 * opens in the main activity's web view.
 */
package com.myapp.gamezoneapp.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.PermissionChecker
import com.myapp.gamezoneapp.BaseApplication
import com.myapp.gamezoneapp.databinding.ActivityConfigBinding
import com.myapp.gamezoneapp.util.ConfigUtil
import com.myapp.gamezoneapp.util.ToastUtil
import org.json.JSONObject

class ConfigActivity : AppCompatActivity() {

    lateinit var binding: ActivityConfigBinding
    /**
     * True only when notification permission is denied on Android 13 or later; on older versions
     * it stays false, so the button is hidden.
     */
    var btn_show: Boolean = false

    var tv_enable: Boolean = false
    /**
     * Set only when the JSON has tv_enable true; btnTv loads it, so it stays empty when TV is
     * disabled.
     */
    var tv_url: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the system notification settings updates the
        // button.
        checkPer()
    }

    private fun checkPer(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            btn_show = checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PermissionChecker.PERMISSION_DENIED
        }

        binding.btnAuth.visibility = if (btn_show) View.VISIBLE else View.GONE
    }

    private fun initData() {
        initSetting("notify_vgamezone_sport_gg", binding.swGg, binding.tipsGg)
        initSetting("notify_vgamezone_sport_switch", binding.swNotify, binding.tipsNotify)
        initSetting("notify_vgamezone_sport_new_version", binding.swNewVersion, binding.tipsNewVersion)
        initSetting("notify_vgamezone_sport_update", binding.swUpdate, binding.tipsUpdate)
        initSetting("notify_vgamezone_sport_adv_id", binding.swAdvId, binding.tipsAdvId)

        // An empty key leaves rlvTv at its layout visibility; only the parse branches set it.
        if (TextUtils.isEmpty(ConfigUtil.jpushKey)) {
            tv_enable = false
        } else {
            try {
                // For example, {"tv_enable":true,"tv_url":"x"} shows the row, while tv_enable
                // false or an empty tv_url hides it.
                val json = JSONObject(ConfigUtil.jpushKey)
                tv_enable = json.getBoolean("tv_enable")
                if (tv_enable) {
                    tv_url = json.getString("tv_url")
                    if (!TextUtils.isEmpty(tv_url)) {
                        binding.rlvTv.visibility = View.VISIBLE
                    } else {
                        binding.rlvTv.visibility = View.GONE
                    }
                } else {
                    binding.rlvTv.visibility = View.GONE
                }
            } catch (ex: Exception) {
                // Malformed JSON or a missing or mistyped key ends here, so the row is hidden.
                tv_enable = false
                binding.rlvTv.visibility = View.GONE
            }
        }
    }

    /**
     * Shows one stored flag in its switch and its ON/OFF label.
     */
    private fun initSetting(name: String, swView: Switch, tipsView: TextView) {
        var pfs = getSharedPreferences("setting_vgamezone_sport", Context.MODE_PRIVATE);
        // 0 means not set yet and defaults to on (1); off is stored as 2
        val setting = if (pfs.getInt(name, 0) == 0) {
            pfs.edit().putInt(name, 1).apply()
            1
        } else {
            // Any stored value other than 1, such as 2, shows as off.
            pfs.getInt(name, 0)
        }
        swView.isChecked = setting == 1
        tipsView.text = if (setting == 1) "ON" else "OFF"
    }

    /**
     * Writes only 1 or 2, never 0, so a toggled flag never falls back to the default branch in
     * initSetting.
     */
    private fun changeSetting(isChecked: Boolean, name: String, tips: TextView) {
        var pfs = getSharedPreferences("setting_vgamezone_sport", Context.MODE_PRIVATE);
        if (isChecked) {
            pfs.edit().putInt(name, 1).apply()
        } else {
            pfs.edit().putInt(name, 2).apply()
        }
        tips.text = if (isChecked) "ON" else "OFF"
    }

    private fun initListener() {

        // Consumes every touch: press dims the icon, release restores it and closes the screen;
        // performClick runs on each event, moves included.
        binding.ivBack.setOnTouchListener { v, event ->
            binding.ivBack.performClick()
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.ivBack.alpha = 0.2f
                    true
                }
                MotionEvent.ACTION_UP -> {
                    binding.ivBack.alpha = 1f
                    // Release closes the screen even if the finger has slid off the icon, because
                    // its position is not checked.
                    finish()
                    true
                }
                else -> true
            }
        }

        binding.swNotify.setOnCheckedChangeListener { _, isChecked ->
            changeSetting(isChecked, "notify_vgamezone_sport_switch", binding.tipsNotify)
        }

        binding.swNewVersion.setOnCheckedChangeListener { _, isChecked ->
            changeSetting(isChecked, "notify_vgamezone_sport_new_version", binding.tipsNewVersion)
        }

        binding.swUpdate.setOnCheckedChangeListener { _, isChecked ->
            changeSetting(isChecked, "notify_vgamezone_sport_update", binding.tipsUpdate)
        }

        binding.swAdvId.setOnCheckedChangeListener { _, isChecked ->
            changeSetting(isChecked, "notify_vgamezone_sport_adv_id", binding.tipsAdvId)
        }

        binding.swGg.setOnCheckedChangeListener { _, isChecked ->
            changeSetting(isChecked, "notify_vgamezone_sport_gg", binding.tipsGg)
        }

        // Closes this screen and, if a main activity is registered, loads tv_url into its web view
        // on that activity's UI thread.
        binding.btnTv.setOnClickListener {
            finish()
            BaseApplication.mainActivity?.runOnUiThread {
                BaseApplication.mainActivity!!.binding!!.webContent.loadUrl(tv_url)
            }
        }

        binding.btnAuth.setOnClickListener {
            // onResume rechecks the permission when the user returns from these settings.
            val intent = Intent().apply {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            }
            startActivity(intent)
        }

        binding.btnClear.setOnClickListener {
            // Not cancelable, so only the two buttons close it.
            AlertDialog.Builder(this)
                    .setTitle("개인정보 삭제")//设置对话框标题
                    .setMessage("정말 개인정보 데이타 삭제 하시겠습니까?")//设置显示的内容
                    .setPositiveButton("예") { dialog, which ->//添加确定按钮
                        ToastUtil.show("삭제 성공")
                        dialog?.dismiss()
                    }.setNegativeButton("아니요") { dialog, which ->//添加返回按钮
                        dialog?.dismiss()
                    }.setCancelable(false)
                    .show();//在按键响应事件中显示此对话框
        }
    }
}
