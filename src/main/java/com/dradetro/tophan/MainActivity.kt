/*
 * Serves as the start screen of a browsing app. On creation it restores two switch states and may
 * clear the stored history, all from SharedPreferences files, then attaches a listener to every
 * view. The three search fields, each with a button and a keyboard Search action, turn typed text
 * into an address. They prepend an entry to one newline-separated history string and start the
 * Tophan activity with the address in the "dataa" extra. Shortcut icons send fixed addresses the
 * same way, and other links open other screens. Nearly every navigation calls finish(), and Back
 * must be pressed twice within 3000 ms to leave.
 */
package com.dradetro.tophan

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import android.widget.Toast

import java.util.Timer
import java.util.TimerTask

/**
 * Apart from the single back-press flag, all state lives in the preference files "sndisable",
 * "snav", "datadata4", "datadata2" and "history". Listeners read and write these directly, so
 * values outlast the finish() calls made on each navigation.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Implements a two-press exit. A press made while the flag is still true finishes the
     * activity. Any other press shows a toast and arms the flag for 3000 ms. For example, presses
     * at 0 ms and 2000 ms finish the screen. Presses at 0 ms and 3500 ms each show the toast,
     * because the first press's timer cleared the flag at 3000 ms.
     */
    override fun onBackPressed() {
        // The flag is true only when an earlier press has set it and that press's timer has not
        // yet run.
        if ( backPressedOnce == true) {
            finish()
        } else {
            Toast.makeText(this,"Press Back Again to Exist", Toast.LENGTH_SHORT).show()
        }
        // Each press schedules its own reset on a Timer's background thread, so the flag clears
        // 3000 ms after the press that set it, and the thread then ends.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                backPressedOnce = false
                timer.cancel()
            }
        },3000)
        // The flag is set after the reset is scheduled, so the timer always clears the value this
        // press sets.
        backPressedOnce = true
    }
    @Volatile var backPressedOnce = false
    /**
     * setContentView must run before any findViewById call. Each switch gets its listener before
     * its saved state is restored. Restoring a true state therefore fires the listener, which
     * commits the same value again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val searchdisable=findViewById(R.id.searchdisable) as Switch
        // b is the new checked state. Calling setChecked with that same state inside the listener
        // does not notify again, because a CompoundButton only notifies when the state actually
        // changes.
        searchdisable.setOnCheckedChangeListener{button,b->
            if (b){
                val sdisable=findViewById(R.id.searchdisable) as Switch
                sdisable.setChecked(true)
                // commit() writes synchronously, so the value is stored before the listener
                // returns.
                val sn=getSharedPreferences("sndisable", Context.MODE_PRIVATE).edit()
                sn.putString("sdisable", "1234500")
                sn.commit()
            }else{
                val sdisable=findViewById(R.id.searchdisable) as Switch
                sdisable.setChecked(false)
                // Turning the switch off stores a different marker string and shows a toast. Only
                // the exact string written on the on branch restores the switch as checked.
                val sn=getSharedPreferences("sndisable", Context.MODE_PRIVATE).edit()
                sn.putString("sdisable", "0012345")
                sn.commit()
                Toast.makeText(this,"Enable Quick Search",Toast.LENGTH_SHORT).show()
            }
        }
        val sptsd=getSharedPreferences("sndisable", Context.MODE_PRIVATE)
        // Falls back to "300" when the key was never written, so on first run the switch stays
        // off. The stored value must parse as an integer for the comparison below.
        val tsd=sptsd.getString("sdisable","300")
        // Only the value written when the switch was turned on matches here. For example, the off
        // value "0012345" parses to 12345 and leaves the switch unchecked.
        if (Integer.parseInt(tsd) == 1234500){
            val sdisable=findViewById(R.id.searchdisable) as Switch
            sdisable.setChecked(true)
        }

        val snav=findViewById(R.id.snav) as Switch
        // Mirrors the quick-search switch, storing "100" when checked and "200" when unchecked
        // under "nav" in "snav". Only turning it off shows a toast.
        snav.setOnCheckedChangeListener{ button, b ->
            if (b){
                val navs=findViewById(R.id.snav) as Switch
                navs.setChecked(true)
                val nav=getSharedPreferences("snav", Context.MODE_PRIVATE).edit()
                nav.putString("nav","100")
                nav.commit()
            }else{
                val navs=findViewById(R.id.snav) as Switch
                navs.setChecked(false)
                val nav=getSharedPreferences("snav", Context.MODE_PRIVATE).edit()
                nav.putString("nav","200")
                nav.commit()
                Toast.makeText(this,"Enable Navigation Bar",Toast.LENGTH_SHORT).show()
            }
        }
        val spn=getSharedPreferences("snav", Context.MODE_PRIVATE)
        // An absent key yields "300", which does not equal 100, so a fresh install shows this
        // switch unchecked.
        val sn=spn.getString("nav","300")
        if (Integer.parseInt(sn) == 100){
            val navs=findViewById(R.id.snav) as Switch
            navs.setChecked(true)
        }
        // While "datae" in "datadata4" holds the matching value, each onCreate of this screen
        // resets the history string. Nothing in this class writes that key.
        val hr=getSharedPreferences("datadata4", Context.MODE_PRIVATE)
        val da4=hr.getString("datae","200")
        if (Integer.parseInt(da4) == 1999888) {
            val history = getSharedPreferences("history", Context.MODE_PRIVATE).edit()
            // The history is reset to a single space, which is also the default every history
            // reader here uses. A reset list therefore looks the same as one that was never
            // written.
            history.putString("his", " ")
            history.commit()
        }
        // These three links open other screens and finish this one, so it is not left on the back
        // stack behind them.
        findViewById<TextView>(R.id.pm).setOnClickListener{
            val pm= Intent(this@MainActivity,PM::class.java)
            startActivity(pm)
            finish()
        }
        findViewById<TextView>(R.id.settings).setOnClickListener{
            val settings= Intent(this@MainActivity,Settings::class.java)
            startActivity(settings)
            finish()
        }
        findViewById<TextView>(R.id.history).setOnClickListener{
            val history= Intent(this@MainActivity,History::class.java)
            startActivity(history)
            finish()
        }
        // With ADJUST_PAN the window slides up to keep the focused search field above the keyboard
        // instead of resizing the layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Sends an ACTION_GET_CONTENT request for any MIME type through a chooser, so the user
        // picks which app answers it. This screen stays open.
        findViewById<ImageView>(R.id.bdownload).setOnClickListener{ v ->
            val selectedUri = Uri.parse("path")
            val i = Intent(Intent.ACTION_GET_CONTENT)
            i.setDataAndType(selectedUri, "*/*")
            startActivity(Intent.createChooser(i, "Open folder"))
        }
        // The image search button uses the first field. It plays the click unless muted, builds
        // the address, records the typed text in history, hides the keyboard, then opens Tophan
        // and finishes.
        findViewById<ImageView>(R.id.bsearch1).setOnClickListener (object : View.OnClickListener {
            override fun onClick(v: View?) {
                val su = getSharedPreferences("datadata2", Context.MODE_PRIVATE)
                // An absent key yields "200", so the click sound plays until the stored value
                // equals the constant checked below.
                val tt = su.getString("datasound", "200")
                if (Integer.parseInt(tt) != 19988) {
                    val sound=MediaPlayer.create(this@MainActivity,R.raw.click)
                    // Each click creates its own MediaPlayer, and the completion listener releases
                    // it once playback ends.
                    sound.setOnCompletionListener { it.release() }
                    sound.start()
                }
                val i = Intent(this@MainActivity,Tophan::class.java)
                val edittext1 = findViewById(R.id.edittext1) as EditText
                val data = edittext1.text.toString()
                var datadata: String? = ""
                var edatae: String? = ""
                datadata = datadata + data
                if (!(data.startsWith("https://") or data.startsWith("http://"))){
                    datadata = "http://$datadata"
                }
                // text without a dot is sent as a search query
                if (!data.contains(".")){
                    edatae = "https://google.com/search?q=${Uri.encode(data)}"
                }
                if (edatae != "https://google.com/search?q=${Uri.encode(data)}"){
                    edatae = datadata
                }
                // Every search and shortcut in this screen passes its address under the same
                // "dataa" key.
                i.putExtra("dataa",edatae)
                val historyPrefs = getSharedPreferences("history", Context.MODE_PRIVATE)
                // A missing history defaults to a single space, matching the reset value set in
                // onCreate.
                val oldHistory = historyPrefs.getString("his", " ").toString()
                val edit = getSharedPreferences("history", Context.MODE_PRIVATE).edit()
                // Prepends the raw typed text, not the built address, so the newest entry comes
                // first. Starting from " ", typing "cats" and then "example.org" leaves
                // "example.org\ncats\n ".
                edit.putString("his", "$data\n" + oldHistory)
                edit.commit()
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the keyboard before leaving, using the field's window token to identify
                // which window owns the input.
                imm.hideSoftInputFromWindow(findViewById<View>(R.id.edittext1).windowToken, 0)
                startActivity(i)
                finish()
            }
        })
        // The keyboard's Search action on the first field repeats the button's steps. Only
        // IME_ACTION_SEARCH is handled.
        findViewById<EditText>(R.id.edittext1).setOnEditorActionListener(object : OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                var handled = false
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val su = getSharedPreferences("datadata2", Context.MODE_PRIVATE)
                    val tt = su.getString("datasound", "200")
                    if (Integer.parseInt(tt) != 19988) {
                        val sound=MediaPlayer.create(this@MainActivity,R.raw.click)
                        sound.setOnCompletionListener { it.release() }
                        sound.start()
                    }
                    val i = Intent(this@MainActivity,Tophan::class.java)
                    val edittext1 = findViewById(R.id.edittext1) as EditText
                    val data = edittext1.text.toString()
                    var datadata: String? = ""
                    var edatae: String? = ""
                    datadata = datadata + data
                    if (!(data.startsWith("https://") or data.startsWith("http://"))){
                        datadata = "http://$datadata"
                    }
                    if (!data.contains(".")){
                        edatae = "https://google.com/search?q=${Uri.encode(data)}"
                    }
                    if (edatae != "https://google.com/search?q=${Uri.encode(data)}"){
                        edatae = datadata
                    }
                    i.putExtra("dataa",edatae)
                    val historyPrefs = getSharedPreferences("history", Context.MODE_PRIVATE)
                    val oldHistory = historyPrefs.getString("his", " ").toString()
                    val edit = getSharedPreferences("history", Context.MODE_PRIVATE).edit()
                    edit.putString("his", "$data\n" + oldHistory)
                    edit.commit()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(findViewById<View>(R.id.edittext1).windowToken, 0)
                    startActivity(i)
                    finish()
                    handled = true
                }
                // Returns true only for the Search action, which consumes it. Any other action
                // returns false and is left to the default editor handling.
                return handled
            }
        })
        // The second search button follows the same steps as the first, reading the second field
        // and hiding the keyboard for that field.
        findViewById<Button>(R.id.bsearch2).setOnClickListener (object : View.OnClickListener {
            override fun onClick(v: View?) {
                val su = getSharedPreferences("datadata2", Context.MODE_PRIVATE)
                val tt = su.getString("datasound", "200")
                if (Integer.parseInt(tt) != 19988) {
                    val sound=MediaPlayer.create(this@MainActivity,R.raw.click)
                    sound.setOnCompletionListener { it.release() }
                    sound.start()
                }
                val i = Intent(this@MainActivity,Tophan::class.java)
                val edittext2 = findViewById(R.id.edittext2) as EditText
                val data = edittext2.text.toString()
                var datadata: String? = ""
                var edatae: String? = ""
                datadata = datadata + data
                if (!(data.startsWith("https://") or data.startsWith("http://"))){
                    datadata = "http://$datadata"
                }
                if (!data.contains(".")&&!data.endsWith(".")){
                    edatae = "https://google.com/search?q=${Uri.encode(data)}"
                }
                // As in the first field, text without a dot becomes a search URL, and anything
                // else becomes the scheme-prefixed address.
                if (edatae != "https://google.com/search?q=${Uri.encode(data)}"){
                    edatae = datadata
                }
                i.putExtra("dataa",edatae)
                val historyPrefs = getSharedPreferences("history", Context.MODE_PRIVATE)
                val oldHistory = historyPrefs.getString("his", " ").toString()
                val edit = getSharedPreferences("history", Context.MODE_PRIVATE).edit()
                edit.putString("his", "$data\n" + oldHistory)
                edit.commit()
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(findViewById<View>(R.id.edittext2).windowToken, 0)
                startActivity(i)
                finish()
            }
        })
        // The keyboard Search action for the second field repeats the second button's steps and
        // returns true only for IME_ACTION_SEARCH.
        findViewById<EditText>(R.id.edittext2).setOnEditorActionListener(object : OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                var handled = false
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val su = getSharedPreferences("datadata2", Context.MODE_PRIVATE)
                    val tt = su.getString("datasound", "200")
                    if (Integer.parseInt(tt) != 19988) {
                        val sound=MediaPlayer.create(this@MainActivity,R.raw.click)
                        sound.setOnCompletionListener { it.release() }
                        sound.start()
                    }
                    val i = Intent(this@MainActivity,Tophan::class.java)
                    val edittext2 = findViewById(R.id.edittext2) as EditText
                    val data = edittext2.text.toString()
                    var datadata: String? = ""
                    var edatae: String? = ""
                    datadata = datadata + data
                    if (!(data.startsWith("https://") or data.startsWith("http://"))){
                        datadata = "http://$datadata"
                    }
                    if (!data.contains(".")){
                        edatae = "https://google.com/search?q=${Uri.encode(data)}"
                    }
                    if (edatae != "https://google.com/search?q=${Uri.encode(data)}"){
                        edatae = datadata
                    }
                    i.putExtra("dataa",edatae)
                    val historyPrefs = getSharedPreferences("history", Context.MODE_PRIVATE)
                    val oldHistory = historyPrefs.getString("his", " ").toString()
                    val edit = getSharedPreferences("history", Context.MODE_PRIVATE).edit()
                    edit.putString("his", "$data\n" + oldHistory)
                    edit.commit()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(findViewById<View>(R.id.edittext2).windowToken, 0)
                    startActivity(i)
                    finish()
                    handled = true
                }
                return handled
            }
        })

        // The third button accepts only text containing a dot. It wraps the address inside a fixed
        // proxy URL and records that wrapped address, not the typed text, in history.
        findViewById<Button>(R.id.bsearch3).setOnClickListener (object : View.OnClickListener {
            override fun onClick(v: View?) {
                val su = getSharedPreferences("datadata2", Context.MODE_PRIVATE)
                val tt = su.getString("datasound", "200")
                if (Integer.parseInt(tt) != 19988) {
                    val sound=MediaPlayer.create(this@MainActivity,R.raw.click)
                    sound.setOnCompletionListener { it.release() }
                    sound.start()
                }
                val i = Intent(this@MainActivity,Tophan::class.java)
                val edittext3 = findViewById(R.id.edittext3) as EditText
                val data = edittext3.text.toString()
                var datadata: String? = ""
                var edatae: String? = ""
                datadata = datadata + data
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Unlike the first two fields, the keyboard is hidden here before the input is
                // checked, so it also closes when the text is rejected.
                imm.hideSoftInputFromWindow(findViewById<View>(R.id.edittext3).windowToken, 0)
                if (!(data.startsWith("https://") or data.startsWith("http://"))){
                    datadata = "http://$datadata"
                }
                if (data.contains(".")){
                    edatae = "https://googleweblight.com/i?u=${Uri.encode(datadata)}"
                }
                if (!data.contains(".")){
                    // Rejected text shows a long toast and stays on this screen. Nothing is
                    // written to history and no activity starts.
                    Toast.makeText(this@MainActivity,"Only Type Url",Toast.LENGTH_LONG).show()
                }
                if (data.contains(".")){
                    val historyPrefs = getSharedPreferences("history", Context.MODE_PRIVATE)
                    val oldHistory = historyPrefs.getString("his", " ").toString()
                    val edit = getSharedPreferences("history", Context.MODE_PRIVATE).edit()
                    edit.putString("his", "$edatae\n" + oldHistory)
                    edit.commit()
                    i.putExtra("dataa",edatae)
                    startActivity(i)
                    finish()
                }
            }
        })
        // The Search action for the third field matches the third button, but it does not hide the
        // keyboard.
        findViewById<EditText>(R.id.edittext3).setOnEditorActionListener(object : OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                var handled = false
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val su = getSharedPreferences("datadata2", Context.MODE_PRIVATE)
                    val tt = su.getString("datasound", "200")
                    if (Integer.parseInt(tt) != 19988) {
                        val sound=MediaPlayer.create(this@MainActivity,R.raw.click)
                        sound.setOnCompletionListener { it.release() }
                        sound.start()
                    }
                    val i = Intent(this@MainActivity,Tophan::class.java)
                    val edittext3 = findViewById(R.id.edittext3) as EditText
                    val data = edittext3.text.toString()
                    var datadata: String? = ""
                    var edatae: String? = ""
                    datadata = datadata + data
                    if (!(data.startsWith("https://") or data.startsWith("http://"))){
                        datadata = "http://$datadata"
                    }
                    if (data.contains(".")){
                        edatae = "https://googleweblight.com/i?u=${Uri.encode(datadata)}"
                    }
                    if (!data.contains(".")){
                        Toast.makeText(this@MainActivity,"Only Type Url",Toast.LENGTH_LONG).show()
                    }
                    if (data.contains(".")){
                        i.putExtra("dataa",edatae)
                        val historyPrefs = getSharedPreferences("history", Context.MODE_PRIVATE)
                        val oldHistory = historyPrefs.getString("his", " ").toString()
                        val edit = getSharedPreferences("history", Context.MODE_PRIVATE).edit()
                        edit.putString("his", "$edatae\n" + oldHistory)
                        edit.commit()
                        startActivity(i)
                        finish()
                    }
                    // Returns true for every Search action, even when the text was rejected, so
                    // the action counts as handled either way.
                    handled = true
                }
                return handled
            }
        })

        // Each shortcut icon starts Tophan with one fixed address in "dataa" and finishes this
        // screen. No sound or history entry is involved.
        findViewById<ImageView>(R.id.bgoogle).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.google.com")
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.bfacebook).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://m.facebook.com")
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.btwitter).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.twitter.com")
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.bbing).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.bing.com")
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.byahoo).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.yahoo.com")
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.byoutube).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.youtube.com")
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.bamazon).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.amazon.com")
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.bwikipedia).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.wikipedia.org")
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.binstagram).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.instagram.com")
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.bflicker).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.flickr.com")
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.bpintrest).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.pinterest.com")
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.blinkedln).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.linkedin.com")
            startActivity(googl)
            finish()
        }

        // This shortcut passes an http address, while the others pass https. Tophan receives the
        // string exactly as written.
        findViewById<ImageView>(R.id.bqq).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","http://www.qq.com")
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.breddit).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.reddit.com")
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.bnasa).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.nasa.gov")
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.bwordpress).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.wordpress.com")
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.bgithub).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.github.com")
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.blive).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.live.com")
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.bblogger).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.blogger.com")
            startActivity(googl)
            finish()
        }

        // This icon opens the Whatsapp activity instead of Tophan and passes no "dataa" extra.
        findViewById<ImageView>(R.id.bwhatsappweb).setOnClickListener{
            val googl= Intent(this@MainActivity,Whatsapp::class.java)
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.byandex).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.yandex.com")
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.bbbc).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.bbc.com")
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.bstackoverflow).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.stackoverflow.com")
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.bpaypal).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.paypal.com")
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.bdiscovery).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.discovery.com")
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.blivescience).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.livescience.com")
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.bnatgeo).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.nationalgeographic.com")
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.bkhanacademy).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.khanacademy.org")
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.bhowstuffwork).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.howstuffworks.com")
            startActivity(googl)
            finish()
        }

        // This shortcut and the one before it point to different hosts of the same domain, so each
        // icon opens its own start page.
        findViewById<ImageView>(R.id.bsciencehowstuffwork).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://science.howstuffworks.com")
            startActivity(googl)
            finish()
        }

        findViewById<ImageView>(R.id.bsciencedaily).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.sciencedaily.com")
            startActivity(googl)
            finish()
        }

        // The last shortcut follows the same pattern. Adding another one only needs a new view id,
        // an address and the same three calls.
        findViewById<ImageView>(R.id.bwikihow).setOnClickListener{
            val googl= Intent(this@MainActivity,Tophan::class.java)
            googl.putExtra("dataa","https://www.wikihow.com")
            startActivity(googl)
            finish()
        }

    }

}
