/*
 * Serves as a start page that turns typed text or a tapped shortcut into an address, starts
 * Tophan2 with it in the "dataa" extra, and then finishes itself. Two text fields, edit1 and
 * edit2, can each be submitted by a button or by the keyboard's search action. Each submit first
 * runs the matching blockExplicit check, which may overwrite the field. Only then is the text read
 * and turned into either a Google search URL or a direct address. Shortcut icons send fixed
 * addresses; one link opens Settings2 and one opens a file picker. Leaving with Back takes two
 * presses within three seconds, tracked by one shared flag.
 */
package com.dradetro.tophan

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import java.util.Timer
import java.util.TimerTask

/**
 * All listeners are registered once in onCreate. Each handler reads the field's current text when
 * it runs, so the only state kept between calls is backPressedOnce.
 */
class Main2Activity : AppCompatActivity() {
    /**
     * Marked volatile because the Timer task clears it on a background thread, while onBackPressed
     * reads and sets it on the main thread. Volatile makes the cleared value visible to the next
     * press.
     */
    @Volatile var backPressedOnce = false

    // A second back press within three seconds closes the activity
    override fun onBackPressed() {

        // A press that arrives while the flag is still true, that is within 3000 ms of the
        // previous press, finishes the activity. Any other press only shows the hint.
        if (backPressedOnce) {
            finish()
        } else {
            Toast.makeText(this, "Press Back Again to Exist", Toast.LENGTH_SHORT).show()
        }

        // Each press creates a new Timer whose task runs on that Timer's own thread, so
        // backPressedOnce is cleared off the main thread 3000 ms after every press, including the
        // finishing one, and the thread then ends.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                backPressedOnce = false
                timer.cancel()
            }
        }, 3000)
        // Set after scheduling; the task cannot fire until 3000 ms later, so a press inside that
        // window sees true. Presses at 0 ms and 3500 ms both show the hint, because the first
        // timer cleared the flag at 3000 ms.
        backPressedOnce = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before every findViewById below. Each lookup is cast with "as", so a view
        // missing from this layout would throw instead of returning null.
        setContentView(R.layout.activity_main2)
        // With pan mode the window slides so the focused search field stays above the keyboard,
        // rather than the layout being resized.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        val manager2 = findViewById(R.id.manager2) as TextView
        // Opens Settings2 and finishes, so this page is not kept beneath it.
        manager2.setOnClickListener {
            val intent = Intent(this@Main2Activity, Settings2::class.java)
            startActivity(intent)
            finish()
        }

        val search1 = findViewById(R.id.search1) as ImageView
        search1.setOnClickListener {
            blockExplicitEdit1()
            val intent = Intent(this@Main2Activity, Tophan2::class.java)
            val edit1 = findViewById (R.id.edit1) as EditText
            val input = edit1.text.toString()
            // Input without a dot is searched on Google, input without a scheme gets "http://"
            val noScheme = !input.startsWith("https://") && !(input.startsWith("http://"))
            var address = ""
            val noDot = !(input.contains("."))

            address = address + input
            if (noScheme) address = "http://" + address
            var url = "http://" + input
            // Equal to searchUrl, so the comparison below can tell which branch was taken.
            if (noDot) url = "https://google.com/search?q=${Uri.encode(input)}"
            var searchUrl = "https://google.com/search?q=${Uri.encode(input)}"
            if (url != searchUrl) url = address
            // Every navigation path in this activity passes its address to Tophan2 under this same
            // key.
            intent.putExtra("dataa", url)
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val edit21 = findViewById (R.id.edit1) as EditText
            // Hides the keyboard using the field's window token before the activity is replaced;
            // flag 0 requests no special hide behavior.
            imm.hideSoftInputFromWindow(edit21.getWindowToken(), 0)
            startActivity(intent)
            // finish() ends this activity after Tophan2 is started, so it is not left in the task
            // beneath it.
            finish()
        }

        val edit1 = findViewById (R.id.edit1) as EditText
        // Reacts only to the keyboard's search action. Returning true marks the event consumed,
        // while false for any other action leaves it to the field's default handling.
        edit1.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Same steps as the search1 button: filter, read, build the address, hide the
                // keyboard, start Tophan2, finish.
                blockExplicitEdit1()
                val intent = Intent(this@Main2Activity, Tophan2::class.java)
                val edit2 = findViewById (R.id.edit1) as EditText
                val input = edit2.text.toString()
                val noScheme = !input.startsWith("https://") && !(input.startsWith("http://"))
                var address = ""
                val noDot = !(input.contains("."))
                address = address + input
                if (noScheme) address = "http://" + address
                var url = "http://" + input
                if (noDot) url = "https://google.com/search?q=${Uri.encode(input)}"
                var searchUrl = "https://google.com/search?q=${Uri.encode(input)}"
                if (url != searchUrl) url = address
                intent.putExtra("dataa", url)
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val edit22 = findViewById (R.id.edit1) as EditText
                imm.hideSoftInputFromWindow(edit22.getWindowToken(), 0)
                startActivity(intent)
                finish()
                true
            } else {
                false
            }
        }

        // Repeats the filter and the address rule against edit2, not edit1. Each field is paired
        // with its own filter method and its own window token.
        val search2 = findViewById(R.id.search2) as Button
        search2.setOnClickListener {
            blockExplicitEdit2()
            val intent = Intent(this@Main2Activity, Tophan2::class.java)
            val edit1 = findViewById (R.id.edit2) as EditText
            val input = edit1.text.toString()
            val noScheme = !input.startsWith("https://") && !(input.startsWith("http://"))
            val noDot = !(input.contains("."))
            var address = ""
            address += input
            if (noScheme) address = "http://" + address
            var url = "http://" + input
            if (noDot) url = "https://google.com/search?q=${Uri.encode(input)}"
            var searchUrl = "https://google.com/search?q=${Uri.encode(input)}"
            if (url != searchUrl) url = address
            intent.putExtra("dataa", url)
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val edit21 = findViewById (R.id.edit2) as EditText
            imm.hideSoftInputFromWindow(edit21.getWindowToken(), 0)
            startActivity(intent)
            finish()

        }
        val edit2 = findViewById (R.id.edit2) as EditText
        edit2.setOnEditorActionListener({ v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Keyboard search on edit2, with the same order as its button: the filter runs
                // before the text is read.
                blockExplicitEdit2()
                val intent = Intent(this@Main2Activity, Tophan2::class.java)
                val edit3 = findViewById (R.id.edit2) as EditText
                val input = edit3.text.toString()
                val noScheme = !input.startsWith("https://") && !(input.startsWith("http://"))
                var address = ""
                val noDot = !(input.contains("."))
                address = address + input
                if (noScheme) address = "http://" + address
                var url = "http://" + input
                if (noDot) url = "https://google.com/search?q=${Uri.encode(input)}"
                var searchUrl = "https://google.com/search?q=${Uri.encode(input)}"
                if (url != searchUrl) url = address
                intent.putExtra("dataa", url)
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val edit31 = findViewById (R.id.edit2) as EditText
                imm.hideSoftInputFromWindow(edit31.getWindowToken(), 0)
                startActivity(intent)
                finish()
                true
            } else {
                false
            }
        })

        // This and each icon shortcut after it skip the filter and the address rule. They send a
        // fixed https address straight to Tophan2 and then finish.
        val google = findViewById(R.id.google1) as ImageView
        google.setOnClickListener {
            val intent = Intent(this@Main2Activity, Tophan2::class.java)
            intent.putExtra("dataa", "https://www.google.com")
            startActivity(intent)
            finish()
        }

        val face = findViewById(R.id.facebook1) as ImageView
        face.setOnClickListener {
            val intent = Intent(this@Main2Activity, Tophan2::class.java)
            intent.putExtra("dataa", "https://m.facebook.com")
            startActivity(intent)
            finish()
        }

        val tweets = findViewById(R.id.twitter1) as ImageView
        tweets.setOnClickListener {
            val intent = Intent(this@Main2Activity, Tophan2::class.java)
            intent.putExtra("dataa", "https://www.twitter.com")
            startActivity(intent)
            finish()
        }

        val bing = findViewById(R.id.bing1) as ImageView
        bing.setOnClickListener {
            val intent = Intent(this@Main2Activity, Tophan2::class.java)
            intent.putExtra("dataa", "https://www.bing.com")
            startActivity(intent)
            finish()
        }

        val yahoo = findViewById(R.id.yahoo1) as ImageView
        yahoo.setOnClickListener {
            val intent = Intent(this@Main2Activity, Tophan2::class.java)
            intent.putExtra("dataa", "https://www.yahoo.com")
            startActivity(intent)
            finish()
        }

        val youtube = findViewById(R.id.youtube1) as ImageView
        youtube.setOnClickListener {
            val intent = Intent(this@Main2Activity, Tophan2::class.java)
            intent.putExtra("dataa", "https://www.youtube.com")
            startActivity(intent)
            finish()
        }

        val amazon = findViewById(R.id.amazon1) as ImageView
        amazon.setOnClickListener {
            val intent = Intent(this@Main2Activity, Tophan2::class.java)
            intent.putExtra("dataa", "https://www.amazon.com")
            startActivity(intent)
            finish()
        }

        val wiki = findViewById(R.id.wiki1) as ImageView
        wiki.setOnClickListener {
            val intent = Intent(this@Main2Activity, Tophan2::class.java)
            intent.putExtra("dataa", "https://www.wikipedia.org")
            startActivity(intent)
            finish()
        }

        val download = findViewById(R.id.download1) as ImageView
        download.setOnClickListener {
            val selectedUri = Uri.parse("path")
            val fileIntent = Intent(Intent.ACTION_GET_CONTENT)
            fileIntent.setDataAndType(selectedUri, "*/*")
            // Unlike the other handlers, this one does not finish, so this page is still present
            // when the picker closes. startActivity returns no result, so nothing picked is read
            // back.
            startActivity(Intent.createChooser(fileIntent, "Open folder"))
        }

        val discovery = findViewById(R.id.discovery1) as ImageView
        discovery.setOnClickListener {
            val intent = Intent(this@Main2Activity, Tophan2::class.java)
            intent.putExtra("dataa", "https://www.discovery.com")
            startActivity(intent)
            finish()
        }
        val livescience = findViewById(R.id.livescience1) as ImageView
        livescience.setOnClickListener {
            val intent = Intent(this@Main2Activity, Tophan2::class.java)
            intent.putExtra("dataa", "https://www.livescience.com")
            startActivity(intent)
            finish()
        }

        val nationalgeographic = findViewById(R.id.nationalgeographic1) as ImageView
        nationalgeographic.setOnClickListener {
            val intent = Intent(this@Main2Activity, Tophan2::class.java)
            intent.putExtra("dataa", "https://www.nationalgeographic.com")
            startActivity(intent)
            finish()
        }

        val khanacademy = findViewById(R.id.khanacademy1) as ImageView
        khanacademy.setOnClickListener {
            val intent = Intent(this@Main2Activity, Tophan2::class.java)
            intent.putExtra("dataa", "https://www.khanacademy.org")
            startActivity(intent)
            finish()
        }

        val howstuffworks = findViewById(R.id.howstuffwork1) as ImageView
        howstuffworks.setOnClickListener {
            val intent = Intent(this@Main2Activity, Tophan2::class.java)
            intent.putExtra("dataa", "https://www.howstuffworks.com")
            startActivity(intent)
            finish()
        }

        val sciencehowstuffworks = findViewById(R.id.sciencehowstuffwork1) as ImageView
        sciencehowstuffworks.setOnClickListener {
            val intent = Intent(this@Main2Activity, Tophan2::class.java)
            intent.putExtra("dataa", "https://science.howstuffworks.com")
            startActivity(intent)
            finish()
        }

        val sciencedaily = findViewById(R.id.sciencedaily1) as ImageView
        sciencedaily.setOnClickListener {
            val intent = Intent(this@Main2Activity, Tophan2::class.java)
            intent.putExtra("dataa", "https://www.sciencedaily.com")
            startActivity(intent)
            finish()
        }

        val wikihow = findViewById(R.id.wikihow1) as ImageView
        wikihow.setOnClickListener {
            val intent = Intent(this@Main2Activity, Tophan2::class.java)
            intent.putExtra("dataa", "https://www.wikihow.com")
            startActivity(intent)
            finish()
        }

        // Behaves like the search2 button: it filters and reads edit2, even though it is a
        // separate icon.
        val bsearch = findViewById(R.id.bsearch1) as ImageView
        bsearch.setOnClickListener {
            blockExplicitEdit2()
            val intent = Intent(this@Main2Activity, Tophan2::class.java)
            val edit1 = findViewById (R.id.edit2) as EditText
            val input = edit1.text.toString()
            val noScheme = !input.startsWith("https://") && !(input.startsWith("http://"))
            val noDot = !(input.contains("."))
            var address = ""
            address += input
            if (noScheme) address = "http://" + address
            var url = "http://" + input
            if (noDot) url = "https://google.com/search?q=${Uri.encode(input)}"
            var searchUrl = "https://google.com/search?q=${Uri.encode(input)}"
            if (url != searchUrl) url = address
            intent.putExtra("dataa", url)
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val edit21 = findViewById (R.id.edit2) as EditText
            imm.hideSoftInputFromWindow(edit21.getWindowToken(), 0)
            startActivity(intent)
            finish()
        }

        val cn = findViewById(R.id.cn) as TextView
        cn.setOnClickListener {
            val intent = Intent(this@Main2Activity, Tophan2::class.java)
            intent.putExtra("dataa", "http://www.cartoonnetwork.com")
            startActivity(intent)
            finish()
        }

        val disny = findViewById(R.id.disny) as TextView
        disny.setOnClickListener {
            val intent = Intent(this@Main2Activity, Tophan2::class.java)
            intent.putExtra("dataa", "http://www.disney.com")
            startActivity(intent)
            finish()
        }

        val nick = findViewById(R.id.nick) as TextView
        nick.setOnClickListener {
            val intent = Intent(this@Main2Activity, Tophan2::class.java)
            intent.putExtra("dataa", "http://www.nick.com")
            startActivity(intent)
            finish()
        }

        val pogo = findViewById(R.id.pogo) as TextView
        pogo.setOnClickListener {
            val intent = Intent(this@Main2Activity, Tophan2::class.java)
            intent.putExtra("dataa", "http://www.pogo.tv")
            startActivity(intent)
            finish()
        }
    }

    // Replaces the text of edit1 with a default address when it contains a blocked word
    protected fun blockExplicitEdit1() {
        // Kotlin's lowercase() uses the root locale, so matching does not depend on the device
        // language. A match overwrites the visible field text itself, not just the value used for
        // the search.
        val ed1 = (findViewById(R.id.edit1) as EditText).text.toString().lowercase()
        // The text is lowercased, and each word matches as a substring anywhere in it, including
        // inside longer words; only "ass" must stand as a word of its own, so "class" passes.
        // Kotlin's infix `or` on Booleans does not short-circuit, so every check is evaluated.
        if ((ed1.contains("sex")) or (ed1.contains("twink")) or (ed1.contains("porn")) or (ed1.contains("gay")) or (ed1.contains("fuck")) or (ed1.contains("xxx")) or (ed1.contains("seaxy")) or (ed1.contains("hantai")) or (ed1.contains("hanti")) or (ed1.contains("henti")) or (ed1.contains("xvideos")) or (ed1.contains("xvideo")) or (ed1.contains("xxvideo")) or (ed1.contains("xxvideos")) or (Regex("\\bass\\b").containsMatchIn(ed1)) or (ed1.contains("torrent")) or (ed1.contains("maletube")) or (ed1.contains("femaletube")) or (ed1.contains("drugs")) or (ed1.contains("toxic")) or (ed1.contains("sax")) or (ed1.contains("cock")) or (ed1.contains("hack")) or (ed1.contains("cocken")) or (ed1.contains("vegina")) or (ed1.contains("fack")) or (ed1.contains("alcohol")) or (ed1.contains("toboco")) or (ed1.contains("tobaco")) or (ed1.contains("alcahol")) or (ed1.contains("blue wheal")) or (ed1.contains("bluewheal")) or (ed1.contains("bule wheel")) or (ed1.contains("bluewheel")) or (ed1.contains("blu wheel")) or (ed1.contains("bluwheel")) or (ed1.contains("blu wheal")) or (ed1.contains("bluwheal")) or (ed1.contains("blue wheall")) or (ed1.contains("xvideos.com")) or (ed1.contains("xvid")) or (ed1.contains("xvide")))
            (findViewById(R.id.edit1) as EditText).setText("http://google.com")
    }

    // Replaces the text of edit2 with a default address when it contains a blocked word
    protected fun blockExplicitEdit2() {
        // Counterpart of blockExplicitEdit1() for edit2, with the same word list and replacement
        // text.
        val ed2 = (findViewById(R.id.edit2) as EditText).text.toString().lowercase()
        // Any single hit triggers the replacement. Overlapping entries such as "xvid", "xvideo"
        // and "xvideos" all hit the same inputs, so removing the shorter ones would change what is
        // caught.
        if ((ed2.contains("sex")) or (ed2.contains("twink")) or (ed2.contains("porn")) or (ed2.contains("gay")) or (ed2.contains("fuck")) or (ed2.contains("xxx")) or (ed2.contains("seaxy")) or (ed2.contains("hantai")) or (ed2.contains("hanti")) or (ed2.contains("henti")) or (ed2.contains("xvideos")) or (ed2.contains("xvideo")) or (ed2.contains("xxvideo")) or (ed2.contains("xxvideos")) or (Regex("\\bass\\b").containsMatchIn(ed2)) or (ed2.contains("torrent")) or (ed2.contains("maletube")) or (ed2.contains("femaletube")) or (ed2.contains("drugs")) or (ed2.contains("toxic")) or (ed2.contains("sax")) or (ed2.contains("cock")) or (ed2.contains("hack")) or (ed2.contains("cocken")) or (ed2.contains("vegina")) or (ed2.contains("fack")) or (ed2.contains("alcohol")) or (ed2.contains("toboco")) or (ed2.contains("tobaco")) or (ed2.contains("alcahol")) or (ed2.contains("blue wheal")) or (ed2.contains("bluewheal")) or (ed2.contains("bule wheel")) or (ed2.contains("bluewheel")) or (ed2.contains("blu wheel")) or (ed2.contains("bluwheel")) or (ed2.contains("blu wheal")) or (ed2.contains("bluwheal")) or (ed2.contains("blue wheall")) or (ed2.contains("xvideos.com"))  or (ed2.contains("xvid")) or (ed2.contains("xvide")))
            (findViewById(R.id.edit2) as EditText).setText("http://google.com")
    }
}
