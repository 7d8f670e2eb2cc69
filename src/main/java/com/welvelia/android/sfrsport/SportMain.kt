package com.welvelia.android.sfrsport

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.viewbinding.SportMainBinding
import com.welvelia.android.sfrsport.app.account.LoginActivity
import org.slf4j.LoggerFactory

/**
 * Home activity and launcher. A user without an authenticated session goes through the login
 * check ([LoginActivity.newCheckIntent]); download notifications open it with
 * `sfrsport://alert/download/<id>`.
 */
class SportMain : AppCompatActivity() {

    companion object {
        private val logger = LoggerFactory.getLogger(SportMain::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(SportMainBinding.inflate(layoutInflater).root)

        intent?.data?.let { logger.debug("opened from {}", it) }

        if (savedInstanceState == null && !(application as SportApplication).isAuthenticated) {
            startActivity(LoginActivity.newCheckIntent(this))
        }
    }

    /** Back from the login check, still without a session, leaves the app. */
    override fun onRestart() {
        super.onRestart()
        if (!(application as SportApplication).isAuthenticated) finish()
    }
}
