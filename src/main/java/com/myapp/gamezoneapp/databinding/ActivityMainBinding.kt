/*
 * Binds the main screen's config button and web view from activity_main, and fails at construction
 * if either id is missing.
 */
package com.myapp.gamezoneapp.databinding

import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import com.myapp.gamezoneapp.R

// Written by hand as view binding generates it from res/layout/activity_main.xml.
class ActivityMainBinding private constructor(val root: LinearLayout) {
    val btnConfig: Button = root.findViewById(R.id.btn_config)!!
    val webContent: WebView = root.findViewById(R.id.web_content)!!

    companion object {
        /**
         * Inflates without a parent, and the cast throws if the layout's root is not a
         * LinearLayout.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityMainBinding(inflater.inflate(R.layout.activity_main, null) as LinearLayout)
    }
}
