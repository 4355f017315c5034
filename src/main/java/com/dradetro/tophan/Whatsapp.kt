/*
 * Shows a web chat page inside a WebView and controls how the user leaves it. onCreate sets up the
 * WebView from a stored preference and loads the page. onBackPressed first steps back through the
 * WebView's history. Once that is empty, it requires a second press within 3 s before opening
 * MainActivity. onDestroy clears the WebView's caches, history and storage.
 */
package com.dradetro.tophan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.webkit.WebViewClient
import android.widget.Toast
import kotlinx.android.synthetic.main.activity_whatsapp.*

import java.util.Timer
import java.util.TimerTask

class Whatsapp : AppCompatActivity() {

    /**
     * Marked volatile because the timer thread writes this flag while the UI thread reads it.
     */
    @Volatile var backPressedOnce : Boolean = false

    override fun onBackPressed() {


        // The exit logic runs only when the WebView has no earlier page left to go back to.
        if(whatsapp.canGoBack()){

            whatsapp.goBack()

        }else{

            if(backPressedOnce){

                finish()

            }else{
                Toast.makeText(this, "Press Back Again to Go Home", Toast.LENGTH_SHORT).show()
            }
            // Runs on a timer thread and clears backPressedOnce 3000 ms after each press, so only a
            // second press within 3 s counts as a repeat; the thread then ends.
            val timer = Timer()
            timer.schedule(object : TimerTask(){
                override fun run() {
                    backPressedOnce = false
                    timer.cancel()
                }
            }, 3000)

            // Only a repeat press, made while the flag is still set, gets here and switches to
            // MainActivity.
            if(backPressedOnce){

                startActivity(Intent(this, MainActivity::class.java))
                finish()

            }

            // The flag is set after the check above, so a first press only arms it and shows the
            // toast.
            backPressedOnce = true

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_whatsapp)

        whatsapp!!.setWebViewClient(WebViewClient())

        val sharedPreferences = this.getSharedPreferences("datadata3", Context.MODE_PRIVATE)

        // The setting is stored as a string and parsed here. A missing key gives "200", which
        // enables JavaScript. Text that is not a number throws NumberFormatException.
        val javaScriptSetting = sharedPreferences!!.getString("datajs", "200")!!.toInt()

        // JavaScript stays off only when the stored setting is 199888
        if(javaScriptSetting != 199888) {
            whatsapp.settings.javaScriptEnabled = true
        }

        whatsapp.getSettings().setBuiltInZoomControls(true)

        whatsapp.getSettings().setDisplayZoomControls(false)
        whatsapp.getSettings().setSupportZoom(true)
        // Sends a desktop Chrome user agent string with each request.
        whatsapp.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/66.0.3359.139 Safari/537.36")
        whatsapp.getSettings().setAppCacheEnabled(true)
        whatsapp.setInitialScale(111)
        whatsapp.getSettings().setDomStorageEnabled(true)
        whatsapp.settings.cacheMode
        whatsapp!!.loadUrl("https://web.whatsapp.com")



    }

    override fun onDestroy() {
        super.onDestroy()


        setContentView(R.layout.activity_whatsapp)


        whatsapp!!.getSettings().setDomStorageEnabled(false)
        whatsapp.clearFormData()
        whatsapp.clearMatches()
        whatsapp.clearSslPreferences()
        whatsapp.clearAnimation()
        whatsapp.clearFocus()
        whatsapp.clearView()
        whatsapp.clearDisappearingChildren()
        // Passing true also deletes the disk cache files, not just the in-memory cache.
        whatsapp.clearCache(true)
        whatsapp.clearHistory()
        whatsapp.clearCache(true)
        whatsapp.loadUrl("javascript:localStorage.clear()")

    }
}
