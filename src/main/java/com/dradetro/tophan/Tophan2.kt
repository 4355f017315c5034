/*
 * Runs a single-screen WebView browser with an address field, navigation buttons, a progress bar,
 * downloads into an app folder, file uploads for page forms, and a word and site filter that sends
 * blocked addresses to Google's home page. onCreate reads the starting URL from the launching
 * intent, wires the buttons and the keyboard search action, applies WebView settings, and then
 * installs the filtering WebViewClient and, through upload(), the WebChromeClient that shows
 * progress and opens file pickers. Typed input is turned into a URL or a search, loaded, and then
 * checked by blockExplicitQuery. Navigations that reach shouldOverrideUrlLoading are checked by
 * enforceSafeUrl before they load. File-picker callbacks wait in uploadMessage or mUploadMessage
 * until onActivityResult answers them, and two shared-preference values decide whether JavaScript
 * is on and whether cache and history are wiped on destroy.
 */
package com.dradetro.tophan

import android.annotation.TargetApi
import android.app.Activity
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import java.io.File
import java.util.Timer
import java.util.TimerTask

class Tophan2 : AppCompatActivity() {

    /**
     * Single-Uri callback stored by the openFileChooser overloads. onActivityResult answers it on
     * its pre-Lollipop branch and then sets it back to null.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * Written by the Timer thread and read on the main thread in onBackPressed, so it is volatile
     * and each thread sees the other's latest write.
     */
    @Volatile var backPressedOnce = false

    /**
     * Multi-Uri callback from onShowFileChooser. It is non-null only while a picker started with
     * REQUEST_SELECT_FILE is open, or until the next chooser replaces it.
     */
    var uploadMessage: ValueCallback<Array<Uri>>? = null


    /**
     * Request code that routes a result to the uploadMessage path. It must differ from
     * FILECHOOSER_RESULTCODE so onActivityResult can tell the two pickers apart.
     */
    val REQUEST_SELECT_FILE = 100
    private val FILECHOOSER_RESULTCODE = 1


    /**
     * Returns a picked file to whichever callback asked for it. Each callback is answered once and
     * then cleared, so a later result cannot reach a callback the page no longer holds.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

        // On Lollipop and later, only REQUEST_SELECT_FILE is handled and any other request code is
        // ignored silently. Before Lollipop, FILECHOOSER_RESULTCODE is handled and any other code
        // shows the failure toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                // No pending callback, for example after onShowFileChooser cleared it on a failed
                // launch, so there is nothing to answer.
                if (uploadMessage == null)
                    return
                // parseResult turns the picker's result code and intent into the Uri array the
                // page expects, or null when the user cancelled, which the page treats as no file
                // chosen.
                uploadMessage!!.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent))
                // Cleared so the next onShowFileChooser does not cancel a callback that has
                // already been answered.
                uploadMessage = null
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == this.mUploadMessage) {
                return
            }
            var result: Uri? = null

            // A cancelled picker or a missing intent leaves result null, and passing null still
            // answers the callback so the page is not left waiting.
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.data
            }

            mUploadMessage!!.onReceiveValue(result)
            mUploadMessage = null

        } else
            Toast.makeText(applicationContext, "Failed to Upload File", Toast.LENGTH_LONG).show()

    }

    /**
     * Steps back through the WebView's history first. Once there is none, the first press warns
     * and a second press within 3000 ms leaves for Main2Activity.
     */
    override fun onBackPressed() {

        // clearHistory from the history button makes this false, so the next press goes straight
        // to the exit logic below.
        if (findViewById<WebView>(R.id.webview) .canGoBack())
        {
            findViewById<WebView>(R.id.webview).goBack()
        }else
        {
            if (backPressedOnce)
            {
                // On a second press both finish() and the Main2Activity start below run, because
                // backPressedOnce is still true when checked again.
                finish()
            }else
            {
                Toast.makeText(this,"Press Back Again to Go Home",Toast.LENGTH_SHORT).show()
            }

            // Each press schedules a fresh Timer. Its task runs off the main thread, clears
            // backPressedOnce 3000 ms later and ends the timer's thread.
            val timer = Timer()
            // Timing example: a press at t=0 sets the flag, a press at t=2 s exits, but if the
            // user waits until t=4 s the task from the first press has already cleared the flag,
            // so that press warns again.
            timer.schedule(object : TimerTask(){
                override fun run() {
                    backPressedOnce = false
                    timer.cancel()
                }
            },3000)

            // Checked after scheduling so the first press, where the flag is still false, only
            // warns and the activity stays open.
            if (backPressedOnce)
            {
                val intent = Intent(this, Main2Activity::class.java)
                startActivity(intent)
                finish()
            }
            // Set last so it only ever affects the next press.
            backPressedOnce = true
        }
    }


    /**
     * Sets up the whole screen once. The filtering WebViewClient and the upload-capable
     * WebChromeClient are installed at the end and replace the plain ones set earlier in this
     * method.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tophan2)

        // Root folder on external storage. The download listener captures dir and writes every
        // file under its Downloaded subfolder. The result of mkdirs is not checked.
        val dir = File(Environment.getExternalStorageDirectory().toString() + "/Tophan")
        if (!dir.exists()) {
            dir.mkdirs()
        }

        findViewById<View>(R.id.clear) .setOnClickListener { findViewById<EditText>(R.id.edittext).setText("") }
        // Aborts the page load in progress. The address field keeps whatever it shows.
        findViewById<View>(R.id.cancel) .setOnClickListener { findViewById<WebView>(R.id.webview).stopLoading() }

        // Pan mode moves the window up instead of resizing it, so the WebView keeps its size while
        // the keyboard is open.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // URL handed over by the launching activity under the extra "dataa". It is shown and
        // loaded as given, without the http prefix or search rewriting that the search button
        // applies.
        var nurl = intent.getStringExtra("dataa")
        findViewById<EditText>(R.id.edittext).setText(""+nurl)
        findViewById<WebView>(R.id.webview).loadUrl(""+nurl)
        // Plain client, replaced later in this method by the filtering client.
        findViewById<WebView>(R.id.webview).setWebViewClient(WebViewClient())
        // Any stored value other than 199888, including the default 200, turns JavaScript on.
        // toInt() throws NumberFormatException if the stored string is not a whole number.
        val jsPrefs = getSharedPreferences("datadata3", MODE_PRIVATE)
        val datajs = jsPrefs.getString("datajs", "200")
        val jsSetting:Int = datajs.toInt()
        if (jsSetting != 199888)
        {
            findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true
        }

        findViewById<View>(R.id.bgoogle) .setOnClickListener { findViewById<WebView>(R.id.webview).loadUrl("https://google.com") }
        findViewById<View>(R.id.bfacebook) .setOnClickListener { findViewById<WebView>(R.id.webview).loadUrl("https://facebook.com") }
        // reload() keeps the same page, so the field is reset to the URL currently loaded, which
        // discards any unsent typing.
        findViewById<View>(R.id.brefresh) .setOnClickListener { findViewById<WebView>(R.id.webview).reload()
            findViewById<EditText>(R.id.edittext).setText(""+ findViewById<WebView>(R.id.webview).url) }

        // Starts Main2Activity and finishes this one, so Back from there does not return to this
        // browser.
        findViewById<View>(R.id.bhome) .setOnClickListener(View.OnClickListener {
            val intent = Intent(this, Main2Activity::class.java)
            startActivity(intent)
            finish()
        })

        findViewById<View>(R.id.bback) .setOnClickListener(View.OnClickListener {
            // previousUrl is read before the step back, so the field shows the URL from before
            // navigating.
            var previousUrl = findViewById<WebView>(R.id.webview).url
            // At the first history entry the field is still rewritten, with the unchanged current
            // URL.
            if (findViewById<WebView>(R.id.webview).canGoBack())
            {
                findViewById<WebView>(R.id.webview).goBack()
            }
            findViewById<EditText>(R.id.edittext).setText(previousUrl)
        })
        // Mirrors the back button: the field shows the URL from before stepping forward, not the
        // one being loaded.
        findViewById<View>(R.id.bforward) .setOnClickListener(View.OnClickListener {
            var previousUrl = findViewById<WebView>(R.id.webview).url
            if (findViewById<WebView>(R.id.webview).canGoForward())
            {
                findViewById<WebView>(R.id.webview).goForward()
            }
            findViewById<EditText>(R.id.edittext).setText(previousUrl)
        })


        // Progress-only client. upload() replaces it at the end of onCreate with one that also
        // handles file choosers.
        findViewById<WebView>(R.id.webview).setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                findViewById<ProgressBar>(R.id.progress).progress = progress
                // The bar hides only at 100 and shows for every lower value, so each new load
                // makes it visible again.
                if (progress == 100)
                {
                    findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                }
                else
                {
                    findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                }
            }
        })


        findViewById<View>(R.id.bsearch).setOnClickListener(View.OnClickListener {
            val input = findViewById<EditText>(R.id.edittext).text.toString()
            var url = ""
            var urle = ""
            if (!input.startsWith("https://") && !input.startsWith("http://")) {
                url = "http://$input"
            }
            if (!input.contains(".")) {
                urle = "https://google.com/search?q=${Uri.encode(input)}"
            }
            if (url != "http://$input") {
                url = input
            }
            if (urle != "https://google.com/search?q=${Uri.encode(input)}") {
                urle = url
            }
            findViewById<WebView>(R.id.webview).loadUrl(urle)
            // blockExplicitQuery reads the typed text before the field is overwritten with the
            // address asked for; the page loads later, so the WebView's URL is not yet that one.
            blockExplicitQuery()
            findViewById<EditText>(R.id.edittext).setText("" + urle)
            // Hides the keyboard once the search is sent, which the IME would otherwise keep open.
            val imm = (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.edittext).windowToken, 0)
        })

        findViewById<WebView>(R.id.webview).settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        // Cached copies are used even when expired, and the network is used only when nothing is
        // cached, so pages can show stale content.
        findViewById<WebView>(R.id.webview).settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        findViewById<WebView>(R.id.webview).setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        // Together with overview mode, wide viewport and the scale of 1 below, these settings make
        // pages open zoomed out to their full width.
        findViewById<WebView>(R.id.webview).settings.layoutAlgorithm= WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        findViewById<WebView>(R.id.webview).settings.loadWithOverviewMode = true
        findViewById<WebView>(R.id.webview).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.webview).settings.useWideViewPort = true
        findViewById<WebView>(R.id.webview).setInitialScale(1)
        findViewById<WebView>(R.id.webview).settings.setEnableSmoothTransition(true)

        // Closes any keyboard opened for the pre-filled address field when the screen starts.
        val imm = (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.edittext).windowToken, 0)

        // Saves each download the page triggers through the system DownloadManager, which shows a
        // notification when it is done. Only the URL is used, so contentDisposition and mimetype
        // do not affect the file name.
        findViewById<WebView>(R.id.webview).setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->

            // DownloadManager takes http and https only, so a blob: or data: link is refused.
            val request = try { DownloadManager.Request(Uri.parse(url)) } catch (e: IllegalArgumentException) {
                Toast.makeText(applicationContext, "Cannot Download File", Toast.LENGTH_LONG).show()
                return@setDownloadListener
            }
            val subPath = downloadSubPath(url)
            // Lets the media scanner index the finished file so gallery and music apps can see it.
            request.allowScanningByMediaScanner()
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED) //Notify client once download is completed!
            request.setDestinationUri(Uri.fromFile(File(dir, "Downloaded/"+subPath)))
            val dm = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            dm.enqueue(request)
            Toast.makeText(applicationContext, "Downloading Start", Toast.LENGTH_LONG).show()

        }

        // Pinch zoom works, but the on-screen zoom buttons are hidden.
        findViewById<WebView>(R.id.webview).settings.builtInZoomControls = true
        findViewById<WebView>(R.id.webview).settings.displayZoomControls = false
        findViewById<WebView>(R.id.webview).settings.setSupportZoom(true)

        // Same conversion and filter as the search button, triggered by the keyboard's search
        // action instead of a tap.
        findViewById<EditText>(R.id.edittext).setOnEditorActionListener(
                TextView.OnEditorActionListener { textView, id, keyEvent ->
                    var handled = false
                    // Only the search action is handled. For any other action handled stays false,
                    // so the EditText's default handling still runs.
                    if (id == EditorInfo.IME_ACTION_SEARCH) {
                        val input = findViewById<EditText>(R.id.edittext).text.toString()
                        var url = ""
                        var urle = ""
                        if (!input.startsWith("https://") && !input.startsWith("http://")) {
                            url = "http://$input"
                        }
                        if (!input.contains(".")) {
                            urle = "https://google.com/search?q=${Uri.encode(input)}"
                        }
                        if (url != "http://$input") {
                            url = input
                        }
                        if (urle != "https://google.com/search?q=${Uri.encode(input)}") {
                            urle = url
                        }
                        findViewById<WebView>(R.id.webview).loadUrl(urle)
                        blockExplicitQuery()
                        findViewById<EditText>(R.id.edittext).setText("" + urle)
                        val imm = (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.edittext).windowToken, 0)
                        // Returning true consumes the action, so the IME does not also run its own
                        // default behaviour.
                        handled = true
                    }
                    handled
                })

        // Opens a chooser for any content type. It uses startActivity, not startActivityForResult,
        // so nothing picked there comes back to this activity.
        findViewById<View>(R.id.bdownload) .setOnClickListener {
            val selectedUri = Uri.parse("path")
            val i = Intent(Intent.ACTION_GET_CONTENT)
            i.setDataAndType(selectedUri, "*/*")
            startActivity(Intent.createChooser(i, "Open folder"))
        }

        findViewById<View>(R.id.bhistory) .setOnClickListener {
            // Empties the back and forward list, so canGoBack turns false and the next Back press
            // uses the exit logic.
            findViewById<WebView>(R.id.webview).clearHistory()
            Toast.makeText(this,"Clear All History",Toast.LENGTH_SHORT).show()
        }

        // Filtering client that replaces the plain one set earlier. Both overloads behave the
        // same: the WebResourceRequest one is used on newer WebViews and the String one on older
        // ones.
        findViewById<WebView>(R.id.webview).setWebViewClient(object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // The filter reads the requested URL. A blocked one is not loaded: Google's home
                // page is loaded in its place.
                if (enforceSafeUrl(request?.url.toString())) return true
                // Keeps the address field in step with links followed inside pages, not only with
                // addresses typed by the user.
                findViewById<EditText>(R.id.edittext).setText(request?.url.toString())
                // false lets the WebView load the URL itself rather than handing it to another
                // app.
                return false
            }

            // String form of the same check, for WebViews that call the older overload.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (enforceSafeUrl(url)) return true
                findViewById<EditText>(R.id.edittext).setText(""+url)
                return false
            }


        })

        upload()

    }



    /**
     * When the current page's URL contains "youtube.com", any load in progress is stopped as the
     * activity goes to the background. Other pages are left alone.
     */
    override fun onPause() {
        super.onPause()
        val x = findViewById<WebView>(R.id.webview).url
        if (x != null && x.contains("youtube.com")) {
            findViewById<WebView>(R.id.webview).stopLoading()
        }
    }


    /**
     * Wipes the WebView's cache, including files on disk, and its history when the "datae"
     * preference holds 1999888. The default 200 leaves both in place. toInt() throws on a stored
     * value that is not a whole number.
     */
    override fun onDestroy() {
        super.onDestroy()
        val erasePrefs = getSharedPreferences("datadata4", Context.MODE_PRIVATE)
        val datae = erasePrefs.getString("datae", "200")
        val eraseSetting:Int = datae.toInt()
        if (eraseSetting == 1999888)
        {
            findViewById<WebView>(R.id.webview).clearCache(true)
            findViewById<WebView>(R.id.webview).clearHistory()
        }
    }


    /**
     * Redirects to the Google home page when the given URL starts with a listed site or contains
     * a listed word, and then returns true. Matching ignores case.
     */
    private fun enforceSafeUrl(url: String): Boolean {
        val input = url.lowercase()
        if (input.startsWith("http://xvideos")
                || input.startsWith("https://xvideos")
                || input.startsWith("http://www.xvideos")
                || input.startsWith("https://www.xvideos")

                || input.startsWith("http://xnxx")
                || input.startsWith("https://xnxx")
                || input.startsWith("http://www.xnxx")
                || input.startsWith("https://www.xnxx")

                || input.startsWith("http://pornhub")
                || input.startsWith("https://pornhub")
                || input.startsWith("http://www.pornhub")
                || input.startsWith("https://www.pornhub")

                || input.startsWith("http://livejasmin")
                || input.startsWith("https://livejasmin")
                || input.startsWith("http://www.livejasmin")
                || input.startsWith("https://www.livejasmin")

                || input.startsWith("http://xhamster")
                || input.startsWith("https://xhamster")
                || input.startsWith("http://www.xhamster")
                || input.startsWith("https://www.xhamster")

                || input.startsWith("http://bongacams")
                || input.startsWith("https://bongacams")
                || input.startsWith("http://www.bongacams")
                || input.startsWith("https://www.bongacams")

                || input.startsWith("http://redtube")
                || input.startsWith("https://redtube")
                || input.startsWith("http://www.redtube")
                || input.startsWith("https://www.redtube")

                || input.startsWith("http://youporn")
                || input.startsWith("https://youporn")
                || input.startsWith("http://www.youporn")
                || input.startsWith("https://www.youporn")

                || input.startsWith("http://youjizz")
                || input.startsWith("https://youjizz")
                || input.startsWith("http://www.youjizz")
                || input.startsWith("https://www.youjizz")

                || input.startsWith("http://hclips")
                || input.startsWith("https://hclips")
                || input.startsWith("http://www.hclips")
                || input.startsWith("https://www.hclips.com")

                || input.startsWith("http://porn.com")
                || input.startsWith("https://porn.com")
                || input.startsWith("http://www.porn.com")
                || input.startsWith("https://www.porn.com")

                || input.startsWith("http://tnaflix.com")
                || input.startsWith("https://tnaflix.com")
                || input.startsWith("http://www.tnaflix.com")
                || input.startsWith("https://www.tnaflix.com")

                || input.startsWith("http://tube8.com")
                || input.startsWith("https://tube8.com")
                || input.startsWith("http://www.tube8.com")
                || input.startsWith("https://www.tube8.com")

                || input.startsWith("http://myporngay")
                || input.startsWith("https://myporngay")
                || input.startsWith("http://www.myporngay")
                || input.startsWith("https://www.myporngay")

                || input.startsWith("http://zzgays")
                || input.startsWith("https://zzgays")
                || input.startsWith("http://www.zzgays")
                || input.startsWith("https://www.zzgays")

                || input.startsWith("http://en.gay-lounge")
                || input.startsWith("https://en.gay-lounge")
                || input.startsWith("http://www.en.gay-lounge")
                || input.startsWith("https://www.en.gay-lounge")

                || input.startsWith("http://justusboys")
                || input.startsWith("https://justusboys")
                || input.startsWith("http://www.justusboys")
                || input.startsWith("https://www.justusboys")

                || input.startsWith("http://toppornsites")
                || input.startsWith("https://toppornsites")
                || input.startsWith("http://www.toppornsites")
                || input.startsWith("https://www.toppornsites")

                || input.startsWith("http://torrentz")
                || input.startsWith("https://torrentz")
                || input.startsWith("http://www.torrentz")
                || input.startsWith("https://www.torrentz")

                || input.startsWith("http://beeg")
                || input.startsWith("https://beeg")
                || input.startsWith("http://www.beeg")
                || input.startsWith("https://www.beeg")

                || input.startsWith("http://tube8")
                || input.startsWith("https://tube8")
                || input.startsWith("http://www.tube8")
                || input.startsWith("https://www.tube8")

                || input.startsWith("http://hotntubes")
                || input.startsWith("https://hotntubes")
                || input.startsWith("http://www.hotntubes")
                || input.startsWith("https://www.hotntubes")

                || input.startsWith("http://extremetube")
                || input.startsWith("https://extremetube")
                || input.startsWith("http://www.extremetube")
                || input.startsWith("https://www.extremetube")

                || input.startsWith("http://xtube")
                || input.startsWith("https://xtube")
                || input.startsWith("http://www.xtube")
                || input.startsWith("https://www.xtube")

                || input.startsWith("http://spankwire")
                || input.startsWith("https://spankwire")
                || input.startsWith("http://www.spankwire")
                || input.startsWith("https://www.spankwire")

                || input.startsWith("http://keezmovies")
                || input.startsWith("https://keezmovies")
                || input.startsWith("http://www.keezmovies")
                || input.startsWith("https://www.keezmovies")

                || input.startsWith("http://pinkrod")
                || input.startsWith("https://pinkrod")
                || input.startsWith("http://www.pinkrod")
                || input.startsWith("https://www.pinkrod")

                || input.startsWith("http://wetplace")
                || input.startsWith("https://wetplace")
                || input.startsWith("http://www.wetplace")
                || input.startsWith("https://www.wetplace")

                || input.startsWith("http://tubewolf")
                || input.startsWith("https://tubewolf")
                || input.startsWith("http://www.tubewolf")
                || input.startsWith("https://www.tubewolf")

                || input.startsWith("http://crocotube")
                || input.startsWith("https://crocotube")
                || input.startsWith("http://www.crocotube")
                || input.startsWith("https://www.crocotube")

                || input.startsWith("http://youjizz")
                || input.startsWith("https://youjizz")
                || input.startsWith("http://www.youjizz")
                || input.startsWith("https://www.youjizz")

                || input.startsWith("http://tnaflix")
                || input.startsWith("https://tnaflix")
                || input.startsWith("http://www.tnaflix")
                || input.startsWith("https://www.tnaflix")

                || input.startsWith("http://movie4m")
                || input.startsWith("https://movie4m")
                || input.startsWith("http://www.movie4m")
                || input.startsWith("https://www.movie4m")

                || input.startsWith("http://wifelovers")
                || input.startsWith("https://wifelovers")
                || input.startsWith("http://www.wifelovers")
                || input.startsWith("https://www.wifelovers")

                || input.startsWith("http://vrhub")
                || input.startsWith("https://vrhub")
                || input.startsWith("http://www.vrhub")
                || input.startsWith("https://www.vrhub")

                || input.startsWith("http://chaturbate")
                || input.startsWith("https://chaturbate")
                || input.startsWith("http://www.chaturbate")
                || input.startsWith("https://www.chaturbate")

                || input.startsWith("http://joyourself")
                || input.startsWith("https://joyourself")
                || input.startsWith("http://www.joyourself")
                || input.startsWith("https://www.joyourself")

                || input.startsWith("http://itslive")
                || input.startsWith("https://itslive")
                || input.startsWith("http://www.itslive")
                || input.startsWith("https://www.itslive")

                || input.startsWith("http://cams")
                || input.startsWith("https://cams")
                || input.startsWith("http://www.cams")
                || input.startsWith("https://www.cams")

                || input.startsWith("http://cam4")
                || input.startsWith("https://cam4")
                || input.startsWith("http://www.cam4")
                || input.startsWith("https://www.cam4")

                || input.startsWith("http://homegrowncams")
                || input.startsWith("https://homegrowncams")
                || input.startsWith("http://www.homegrowncams")
                || input.startsWith("https://www.homegrowncams")

                || input.startsWith("http://naked")
                || input.startsWith("https://naked")
                || input.startsWith("http://www.naked")
                || input.startsWith("https://www.naked")

                || input.startsWith("http://streamate")
                || input.startsWith("https://streamate")
                || input.startsWith("http://www.streamate")
                || input.startsWith("https://www.streamate")

                || input.startsWith("http://rk")
                || input.startsWith("https://rk")
                || input.startsWith("http://www.rk")
                || input.startsWith("https://www.rk")

                || input.startsWith("http://naughtyamerica")
                || input.startsWith("https://naughtyamerica")
                || input.startsWith("http://www.naughtyamerica")
                || input.startsWith("https://www.naughtyamerica")

                || input.contains("sex")
                || input.contains("twink")
                || input.contains("porn")
                || input.contains("gay")
                || input.contains("fuck")
                || input.contains("xxx")
                || input.contains("seaxy")
                || input.contains("hantai")
                || input.contains("hanti")
                || input.contains("henti")


                || input.contains("xvideos")
                || input.contains("xvideo")
                || input.contains("xxvideo")
                || input.contains("xxvideos")

                || Regex("\\bass\\b").containsMatchIn(input)
                || input.contains("torrent")

                || input.contains("maletube")
                || input.contains("femaletube")
                || input.contains("drugs")
                || input.contains("toxic")
                || input.contains("sax")

                || input.contains("cock")
                || input.contains("hack")
                || input.contains("cocken")
                || input.contains("vegina")
                || input.contains("fack")

                || input.contains("alcohol")
                || input.contains("toboco")
                || input.contains("tobaco")
                || input.contains("alcahol")

                || input.contains("blue wheal")
                || input.contains("bluewheal")
                || input.contains("bule wheel")
                || input.contains("bluewheel")
                || input.contains("blu wheel")
                || input.contains("bluwheel")
                || input.contains("blu wheal")
                || input.contains("bluwheal")
                || input.contains("blue wheall")


                || input.contains("officeobsession")
                || input.contains("playboy.com")
                || input.contains("babesnetwork")
                || input.contains("submityourbitch.com")
                || input.contains("collegerules.com")
                || input.contains("mommygotboobs")
                || input.contains("bigtitsatwork")
                || input.contains("assesinpublic")
                || input.contains("brazzersnetwork")
                || input.contains("ccbill.com")
                || input.contains("newnudecash")
                || input.contains("homegrownvideo.com")
                || input.contains("deviantart.com")
                || input.contains("martinwieland")
                || input.contains("marccollins")
                || input.contains("oognip.com")
                || input.contains("prettyteens")
                || input.contains("celebjihad")
                || input.contains("coisasquemeexcitam")
                || input.contains("superwomaniac")
                || input.contains("xconfessions")
                || input.contains("queerporn")
                || input.contains("brightdesire.com")
                || input.contains("lxax.com")) {
            // The redirect starts here, inside the WebView callback, and the caller returns true
            // so the original URL is dropped.
            findViewById<WebView>(R.id.webview).loadUrl("http://google.com")
            return true
        }
        // Not listed: the caller lets the WebView load the URL and shows it in the address field.
        return false
    }

    private fun downloadSubPath(url: String): String {
        return url.substringAfter("//")
                .split('/')
                .filter { it.isNotEmpty() && it != "." && it != ".." }
                .joinToString("/")
    }

    /**
     * Redirects to the Google home page when the address field holds a listed word, in any case. It
     * reads the field as it is when called, which both callers do before they overwrite it.
     */
    private fun blockExplicitQuery() {
        // The word list is the same as the word part of enforceSafeUrl, without its site entries.
        // It is checked against the raw typed text rather than the built URL.
        val q = findViewById<EditText>(R.id.edittext).text.toString().lowercase()
        // Substring matches also hit longer words, for example "sussex" contains "sex". The ass
        // pattern needs word boundaries, so "class" passes and "my ass" does not.
        if (q.contains("sex")
                || q.contains("twink")
                || q.contains("porn")
                || q.contains("gay")
                || q.contains("fuck")
                || q.contains("xxx")
                || q.contains("seaxy")
                || q.contains("hantai")
                || q.contains("hanti")
                || q.contains("henti")

                || q.contains("xvideos")
                || q.contains("xvideo")
                || q.contains("xxvideo")
                || q.contains("xxvideos")

                || Regex("\\bass\\b").containsMatchIn(q)
                || q.contains("torrent")
                || q.contains("maletube")
                || q.contains("femaletube")
                || q.contains("drugs")
                || q.contains("toxic")
                || q.contains("sax")

                || q.contains("cock")
                || q.contains("hack")
                || q.contains("cocken")
                || q.contains("vegina")
                || q.contains("fack")

                || q.contains("alcohol")
                || q.contains("toboco")
                || q.contains("tobaco")
                || q.contains("alcahol")

                || q.contains("blue wheal")
                || q.contains("bluewheal")
                || q.contains("bule wheel")
                || q.contains("bluewheel")
                || q.contains("blu wheel")
                || q.contains("bluwheel")
                || q.contains("blu wheal")
                || q.contains("bluwheal")
                || q.contains("blue wheall")
        ) {
            // Replaces the load the caller started just before, so the requested page never shows.
            // The caller then still writes its own URL into the address field.
            findViewById<WebView>(R.id.webview).loadUrl("http://google.com")
        }
    }

    /**
     * Installs the client that reports load progress and opens file pickers. It replaces the
     * progress-only client set in onCreate, so it has to run after that one is set.
     */
    protected fun upload() {
        findViewById<WebView>(R.id.webview).setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                // A nullable cast plus safe calls, so progress updates are skipped rather than
                // crashing if the layout has no ProgressBar with this id.
                val progressBar = findViewById<View>(R.id.progress) as ProgressBar?
                progressBar?.setProgress(progress)
                if (progress == 100) {
                    progressBar?.setVisibility(View.GONE)
                } else {
                    progressBar?.setVisibility(View.VISIBLE)
                }
            }

            // Lollipop-and-later chooser: it keeps the page's callback and launches the picker
            // that the page's input element asks for. The answer comes back through
            // onActivityResult with REQUEST_SELECT_FILE.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onShowFileChooser(mWebView: WebView?, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
                // Only one chooser can be pending, so an older unanswered callback is cancelled
                // with null before the new one is stored.
                if (uploadMessage != null) {
                    uploadMessage!!.onReceiveValue(null)
                    uploadMessage = null
                }

                uploadMessage = filePathCallback

                // createIntent builds the picker from the page's accept types and
                // multiple-selection setting.
                val intent = fileChooserParams.createIntent()
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE)
                } catch (e: ActivityNotFoundException) {
                    // When no app can pick files, the callback is dropped and false tells the
                    // WebView that no chooser was shown.
                    uploadMessage = null
                    Toast.makeText(applicationContext, "Cannot Open File Chooser", Toast.LENGTH_LONG).show()
                    return false
                }

                // true means this activity now owns the callback and will answer it in
                // onActivityResult.
                return true
            }

            // Single-file image pickers answered through onActivityResult
            protected fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?) {
                // The callback waits here until onActivityResult's pre-Lollipop branch answers it.
                // acceptType is not read, and only images are offered.
                mUploadMessage = uploadMsg
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "image/*"
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE)
            }

            // Same as the overload above, with capture also ignored. The suppressions allow these
            // methods to be declared protected inside the client.
            @Suppress("CANNOT_WEAKEN_ACCESS_PRIVILEGE", "VIRTUAL_MEMBER_HIDDEN")
            protected fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?, capture: String?) {
                mUploadMessage = uploadMsg
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "image/*"
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE)
            }

            // One-argument form. It behaves like the others apart from the chooser's title.
            protected fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
                mUploadMessage = uploadMsg
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "image/*"
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE)
            }



        })
    }
}
