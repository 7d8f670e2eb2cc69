package com.welvelia.android.sfrsport

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the phone app's activities.
 */
abstract class SportBaseActivity : AppCompatActivity()
