package com.dradetro.tophan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import java.util.Timer
import java.util.TimerTask

/**
 * Splash reads the stored flags and, after 800 ms, opens exactly one screen and finishes itself.
 */
class Splash : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        val sharedPrcheckdisable = getSharedPreferences("sndisable", Context.MODE_PRIVATE)
        val defprcheckdisable = sharedPrcheckdisable.getString("sdisable","0012345")
        // The defaults "2000" and "300" differ, and no screen writes either, so unless a lock was
        // set in Lock the lock branch is skipped.
        val sharedPrcl = getSharedPreferences("datalock", Context.MODE_PRIVATE)
        val defcl = sharedPrcl.getString("lock","2000")
        val sharedPrcll = getSharedPreferences("datall", Context.MODE_PRIVATE)
        val defcll = sharedPrcll.getString("locklock","300")
        val sharedPrcheck = getSharedPreferences("datadata", Context.MODE_PRIVATE)
        val defprcheck = sharedPrcheck.getString("dataalex","200")
        // The first three branches require the lock values to differ, and their "1998"/"1234500"
        // tests rule each other out. The last branch takes the equal case, so exactly one task
        // runs, and it ends the timer's thread.
        val timer = Timer()
        if ("1998" == defprcheck && defcll != defcl) {
            timer.schedule(object : TimerTask() {
                override fun run() {
                    val mainActivity2 = Intent(this@Splash, Main2Activity::class.java)
                    startActivity(mainActivity2)
                    finish()
                    timer.cancel()
                }
            }, 800)
        }
        // QuickSearch is the target unless "sdisable" holds exactly "1234500". The "0012345"
        // default therefore leads to QuickSearch.
        if ("1998" != defprcheck && defcll != defcl && "1234500" == defprcheckdisable) {
            timer.schedule(object : TimerTask() {
                override fun run() {
                    val mainActivity = Intent(this@Splash, MainActivity::class.java)
                    startActivity(mainActivity)
                    finish()
                    timer.cancel()
                }
            }, 800)
        }
        if ("1998" != defprcheck && defcll != defcl && "1234500" != defprcheckdisable) {
            timer.schedule(object : TimerTask() {
                override fun run() {
                    val quickSearch = Intent(this@Splash, QuickSearch::class.java)
                    startActivity(quickSearch)
                    finish()
                    timer.cancel()
                }
            }, 800)
        }
        // When the lock values are equal, LockScreen is shown whatever the other flags hold.
        if (defcll == defcl) {
            timer.schedule(object : TimerTask() {
                override fun run() {
                    val lockscr = Intent(this@Splash, LockScreen::class.java)
                    startActivity(lockscr)
                    finish()
                    timer.cancel()
                }
            }, 800)
        }
    }
}
