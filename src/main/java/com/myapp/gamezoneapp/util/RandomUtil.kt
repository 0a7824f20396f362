package com.myapp.gamezoneapp.util

object RandomUtil {
    private val chars = ('a'..'z') + ('A'..'Z') + ('0'..'9')

    // A random string of len letters and digits.
    fun getPassWordOne(len: Int): String = (1..len).map { chars.random() }.joinToString("")
}
