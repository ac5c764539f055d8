package com.cytaria.scan.soeasy.ext

import android.content.Context
import com.cytaria.scan.soeasy.R

val Context.appTheme: Int
    get() = R.style.AppTheme

/**
 * A mainland mobile number: 11 digits starting with 1 and a second digit of 3 to 9.
 */
fun isMobileNO(mobiles: String): Boolean = Regex("^1[3-9]\\d{9}$").matches(mobiles)
