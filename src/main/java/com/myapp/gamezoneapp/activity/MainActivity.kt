/*
 * Main screen: it inflates its binding, registers itself as BaseApplication.mainActivity, and
 * opens ConfigActivity when the config button is tapped.
 */
package com.myapp.gamezoneapp.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.myapp.gamezoneapp.BaseApplication
import com.myapp.gamezoneapp.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    /**
     * Stays null until onCreate runs, so it is read with !! only after that.
     */
    var binding: ActivityMainBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        BaseApplication.mainActivity = this

        binding!!.btnConfig.setOnClickListener {
            startActivity(Intent(this, ConfigActivity::class.java))
        }
    }
}
