/*
 * Runs a single-screen web browser around one WebView. It opens with a start address from the
 * "dataa" intent extra and returns to MainActivity when the user leaves. onCreate wires cookies,
 * the address field, the toolbar buttons, WebView settings partly read from shared preferences, a
 * download listener that writes under the external Tophan folder, and a WebViewClient that copies
 * followed links into the address field. It ends by calling upload(), whose WebChromeClient
 * replaces the one set earlier and drives the progress bar and the file choosers. A chooser stores
 * the page's callback in mUploadMessage or uploadMessage, and onActivityResult later answers it
 * once and clears it.
 */
package com.dradetro.tophan

import android.annotation.TargetApi
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.DownloadListener
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import java.io.File
import java.util.Timer
import java.util.TimerTask

class Tophan : AppCompatActivity() {
    @Volatile var backPressedOnce=false
    /**
     * Single-Uri callback used below Lollipop; the openFileChooser overloads set it and
     * onActivityResult answers it under FILECHOOSER_RESULTCODE.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * Array callback used from Lollipop on; it holds at most one pending request, set in
     * onShowFileChooser and answered under REQUEST_SELECT_FILE.
     */
    var uploadMessage: ValueCallback<Array<Uri>>? = null
    /**
     * The two request codes differ (100 and 1), so onActivityResult can tell which stored callback
     * a result belongs to.
     */
    val REQUEST_SELECT_FILE = 100
    private val FILECHOOSER_RESULTCODE = 1

    /**
     * Routes a picker result back to the waiting page. From Lollipop on, only REQUEST_SELECT_FILE
     * is handled and any other code is ignored without a message, because the else branches hang
     * off the version check. Below Lollipop, FILECHOOSER_RESULTCODE is handled and any other code
     * shows the failure toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return
                // parseResult turns the result into the chosen Uris, or null on cancel; clearing
                // the field afterwards means each callback is answered once only.
                uploadMessage?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent))
                uploadMessage = null
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) return
            var result: Uri? = intent?.getData()
            // On cancel the page gets null even if the intent carries data; on RESULT_OK it gets
            // the picked Uri.
            if (resultCode != RESULT_OK) {
                result = null
            }
            mUploadMessage?.onReceiveValue(result)
            mUploadMessage = null
        } else
            Toast.makeText(applicationContext, "Failed to Upload File", Toast.LENGTH_LONG).show()
    }

    /**
     * Back first walks the WebView history. With no history left, the first press shows a toast
     * and sets backPressedOnce, and a second press before the timer clears the flag finishes this
     * screen and starts MainActivity.
     */
    override fun onBackPressed() {
        if (findViewById<WebView>(R.id.webview).canGoBack()) {
            findViewById<WebView>(R.id.webview).goBack()
        } else {
            if (backPressedOnce) {
                finish()
            } else {
                Toast.makeText(this, "Press Back Again to Go Home", Toast.LENGTH_SHORT).show()
            }
            // A new Timer on every press clears the flag 3000 ms later and ends its thread, so
            // presses further apart each count as a first press.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    backPressedOnce = false
                    timer.cancel()
                }
            }, 3000)
            // Example: presses at 0 ms and 1500 ms, so the second press still finds the flag set
            // by the first and MainActivity opens. If the presses are 4000 ms apart, the first
            // timer has cleared the flag and the second press only shows the toast again.
            if (backPressedOnce) {
                val startintent = Intent(this, MainActivity::class.java)
                startActivity(startintent)
                finish()
            }
            // Set after the check, so the current press only arms the next one.
            backPressedOnce = true
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tophan)
        // From Lollipop on, third-party cookie acceptance is set per WebView; older versions only
        // have the global switch below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(findViewById<WebView>(R.id.webview), true)
        } else {
            CookieManager.getInstance().setAcceptCookie(true)
        }
        // The sync started here is stopped in onDestroy.
        CookieSyncManager.createInstance(this)
        CookieSyncManager.getInstance().startSync()

        // Made at startup because the download listener below saves files inside this folder.
        val folder = File(Environment.getExternalStorageDirectory().toString() + "/Tophan")

        if (!folder.exists()) {
            folder.mkdirs()
        }
        findViewById<TextView>(R.id.clear).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<EditText>(R.id.edittext).setText("")
            }
        })
        findViewById<TextView>(R.id.cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<WebView>(R.id.webview).stopLoading()
            }
        })
        // Pan keeps the focused address field in view by shifting the window instead of resizing
        // the layout when the keyboard opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // When the extra is missing, both the string template and the "" + concatenation turn null
        // into the text "null", which is then shown and loaded.
        val startUrl = getIntent().getStringExtra("dataa")
        findViewById<EditText>(R.id.edittext).setText("$startUrl")
        findViewById<WebView>(R.id.webview).loadUrl("" + startUrl)
        findViewById<WebView>(R.id.webview).setWebViewClient(WebViewClient())

        val getjs = getSharedPreferences("datadata3", Context.MODE_PRIVATE)
        val getjs_out = getjs.getString("datajs", "200")
        // Any stored value other than 199888 turns JavaScript on, including the default "200";
        // stored text that is not an integer makes parseInt throw, and onCreate fails.
        if (Integer.parseInt(getjs_out) != 199888) {
            findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true
        }
        val getnave = getSharedPreferences("snav", Context.MODE_PRIVATE)
        val getnave_out = getnave.getString("nav", "300")
        // Only a stored "100" hides the button bar; the default "300" keeps it.
        if (Integer.parseInt(getnave_out) == 100) {
            findViewById<LinearLayout>(R.id.button).setVisibility(View.GONE)
        }
        findViewById<ImageView>(R.id.bgoogle).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<WebView>(R.id.webview).loadUrl("https://google.com")

            }
        })
        findViewById<ImageView>(R.id.bfacebook).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<WebView>(R.id.webview).loadUrl("https://facebook.com")
            }
        })
        findViewById<ImageView>(R.id.brefresh).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // reload keeps the address, so getUrl right after returns the page being reloaded.
                findViewById<WebView>(R.id.webview).reload()
                val url_sample = findViewById<WebView>(R.id.webview).getUrl()
                findViewById<EditText>(R.id.edittext).setText("" + url_sample)
            }
        })
        findViewById<ImageView>(R.id.bhome).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // finish after starting MainActivity keeps this screen off the back stack.
                val startintent = Intent(this@Tophan, MainActivity::class.java)
                startActivity(startintent)
                finish()
            }
        })
        findViewById<ImageView>(R.id.bback).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The address is read before the move, so the field gets the address held at the
                // moment of the click.
                val url_sample = findViewById<WebView>(R.id.webview).getUrl()
                if (findViewById<WebView>(R.id.webview).canGoBack()) {
                    findViewById<WebView>(R.id.webview).goBack()
                }
                findViewById<EditText>(R.id.edittext).setText(url_sample)
            }
        })
        findViewById<ImageView>(R.id.bforward).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val url_sample = findViewById<WebView>(R.id.webview).getUrl()
                if (findViewById<WebView>(R.id.webview).canGoForward()) {
                    findViewById<WebView>(R.id.webview).goForward()
                }
                findViewById<EditText>(R.id.edittext).setText(url_sample)
            }
        })
        findViewById<WebView>(R.id.webview).setWebChromeClient(object : WebChromeClient() {

            override fun onProgressChanged(view: WebView?, newProgress: Int) {

                // Progress runs from 0 to 100, and the bar is hidden only at exactly 100.
                findViewById<ProgressBar>(R.id.progress).progress = newProgress
                if (newProgress == 100) {
                    findViewById<ProgressBar>(R.id.progress).setVisibility(View.GONE)

                } else {
                    findViewById<ProgressBar>(R.id.progress).setVisibility(View.VISIBLE)

                }
            }
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.setType("*/*")
                startActivityForResult(
                    Intent.createChooser(
                        intent,
                        "File Chooser"
                    ), FILECHOOSER_RESULTCODE
                )
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            }
        })

        // Plays a click sound unless "datasound" holds 19988, turns the field text into an
        // address, loads it, puts it back in the field and hides the keyboard.
        findViewById<ImageView>(R.id.bsearch).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val get_sound = getSharedPreferences("datadata2", Context.MODE_PRIVATE)
                val get_sound_out =
                    get_sound.getString("datasound", "200")
                if (Integer.parseInt(get_sound_out) != 19988) {
                    var mp_sound = MediaPlayer.create(this@Tophan, R.raw.click)
                    // Each click makes its own player and frees it when the sound ends, so players
                    // do not pile up.
                    mp_sound.setOnCompletionListener { it.release() }
                    mp_sound.start()
                }
                val search = findViewById<EditText>(R.id.edittext).getText().toString() + ""
                var add = ""
                var push=""
                // add is set only for text without an http or https scheme, push only for text
                // without a dot, and push wins when both are set.
                if (!search.startsWith("https://") && !search.startsWith("http://")){
                    add = "http://" + search
                }
                if (!search.contains(".")){
                    push="https://google.com/search?q=" + Uri.encode(search)
                }
                var last=if (add=="http://" + search){
                    add
                }else {
                    search
                }
                var last2=if (push=="https://google.com/search?q=" + Uri.encode(search)){
                    push
                } else{
                   last
                }
                findViewById<WebView>(R.id.webview).loadUrl(last2)
                // The page loads later, so the field shows the address asked for, not getUrl().
                findViewById<EditText>(R.id.edittext).setText(last2)
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.edittext).getWindowToken(), 0)
            }
        })
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it has expired and goes to the
        // network only when nothing is cached.
        findViewById<WebView>(R.id.webview).getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH)
        findViewById<WebView>(R.id.webview).getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)
        findViewById<WebView>(R.id.webview).setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        findViewById<WebView>(R.id.webview).getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        findViewById<WebView>(R.id.webview).getSettings().setLoadWithOverviewMode(true)
        findViewById<WebView>(R.id.webview).getSettings().setDomStorageEnabled(true)
        findViewById<WebView>(R.id.webview).getSettings().setUseWideViewPort(true)

        val getzoom = getSharedPreferences("iswebview", Context.MODE_PRIVATE)
        val default_value = 1
        var getzoom_out = getzoom.getString("is", "" + default_value)
        // The stored zoom string goes to setInitialScale only when it is not blank and has no
        // lowercase letters, so "120" gives 120 while "abc" or "" gives 1. Text with other
        // non-digit characters, such as "1.5" or "X", passes this check and makes parseInt throw.
        if (!getzoom_out!!.contains("a") && !getzoom_out.contains("b") && !getzoom_out.contains("c") && !getzoom_out.contains("d") && !getzoom_out.contains("e") && !getzoom_out.contains("f") && !getzoom_out.contains("g") && !getzoom_out.contains("h") && !getzoom_out.contains("i") && !getzoom_out.contains("j") && !getzoom_out.contains("k") && !getzoom_out.contains("l") && !getzoom_out.contains("m") && !getzoom_out.contains("n") && !getzoom_out.contains("o") && !getzoom_out.contains("p") && !getzoom_out.contains("q") && !getzoom_out.contains("r") && !getzoom_out.contains("s") && !getzoom_out.contains("t") && !getzoom_out.contains("u") && !getzoom_out.contains("v") && !getzoom_out.contains("w") && !getzoom_out.contains("x") && !getzoom_out.contains("y") && !getzoom_out.contains("z") && getzoom_out != null && !getzoom_out.isBlank()) {
            findViewById<WebView>(R.id.webview).setInitialScale(Integer.parseInt(getzoom_out))
        } else {
            // 1 is also the stored default, so a device with nothing saved gets scale 1 either
            // way.
            findViewById<WebView>(R.id.webview).setInitialScale(1)
        }
        findViewById<WebView>(R.id.webview).getSettings().setEnableSmoothTransition(true)
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Closes any keyboard at startup so the page is not covered on first show.
        imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.edittext).getWindowToken(), 0)
        findViewById<WebView>(R.id.webview).setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            // DownloadManager takes http and https only, so a blob: or data: link is refused.
            val request: DownloadManager.Request = try { DownloadManager.Request(Uri.parse(url)) } catch (e: IllegalArgumentException) {
                Toast.makeText(applicationContext, "Cannot Download File", Toast.LENGTH_LONG).show()
                return@DownloadListener
            }
            val filename: String = downloadPath(url)
            // The finished file is offered to media scanning, and the system notification stays
            // after completion.
            request.allowScanningByMediaScanner()
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // The file lands under the public Tophan directory in Downloaded/<host>/<path>, given as
            // a file Uri: since Android 10 setDestinationInExternalPublicDir takes standard folders
            // only.
            request.setDestinationUri(Uri.fromFile(File(folder, "Downloaded/" + filename)))
            val dm: DownloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            // The system DownloadManager runs the transfer, so it goes on after this activity
            // closes.
            dm.enqueue(request)
            Toast.makeText(applicationContext, "Downloading Start", Toast.LENGTH_LONG).show()
        })
        findViewById<WebView>(R.id.webview).getSettings().setBuiltInZoomControls(true)
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        findViewById<WebView>(R.id.webview).getSettings().setDisplayZoomControls(false)
        findViewById<WebView>(R.id.webview).getSettings().setSupportZoom(true)
        // The keyboard's search action repeats the search button's steps. It returns true only for
        // IME_ACTION_SEARCH, so other actions keep their default handling.
        findViewById<EditText>(R.id.edittext)
                .setOnEditorActionListener { v, actionId, event ->
                    var handled = false
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        val get_sound = getSharedPreferences("datadata2", Context.MODE_PRIVATE)
                        val get_sound_out =
                            get_sound.getString("datasound", "200")
                        if (Integer.parseInt(get_sound_out) != 19988) {
                            var mp_sound = MediaPlayer.create(this@Tophan, R.raw.click)
                            mp_sound.setOnCompletionListener { it.release() }
                            mp_sound.start()
                        }
                        val search = findViewById<EditText>(R.id.edittext).getText().toString() + ""
                        var add = ""
                        var push=""
                        if (!search.startsWith("https://") && !search.startsWith("http://")){
                            add = "http://" + search
                        }
                        if (!search.contains(".")){
                            push="https://google.com/search?q=" + Uri.encode(search)
                        }
                        var last=if (add=="http://" + search){
                            add
                        }else {
                            search
                        }
                        var last2=if (push=="https://google.com/search?q=" + Uri.encode(search)){
                            push
                        } else{
                            last
                        }
                        findViewById<WebView>(R.id.webview).loadUrl(last2)
                        findViewById<EditText>(R.id.edittext).setText(last2)
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.edittext).getWindowToken(), 0)
                        handled = true
                    }
                    handled
                }
        findViewById<ImageView>(R.id.bdownload).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val selectedUri:Uri = Uri.parse("path")
                // Opens a system chooser for content of any type; startActivity is used, so no
                // result comes back here.
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.setDataAndType(selectedUri,"*/*")
                startActivity(Intent.createChooser(intent, "Open folder"))
            }
        })
        findViewById<ImageView>(R.id.bhistory).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Drops only this WebView's back and forward list; cookies and cache stay.
                findViewById<WebView>(R.id.webview).clearHistory()
                Toast.makeText(this@Tophan, "Clear All History", Toast.LENGTH_SHORT).show()
            }
        })
        // Replaces the plain WebViewClient set earlier. Both overloads copy the link about to load
        // into the field and return false, so the WebView loads it itself. The WebResourceRequest
        // form is called on Android 7.0 and later, the String form on older versions.
        findViewById<WebView>(R.id.webview).setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                findViewById<EditText>(R.id.edittext).setText(request?.getUrl().toString() + "")
                return false
            }
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                findViewById<EditText>(R.id.edittext).setText("" + url)
                return false
            }

        })
        // Runs last, so its WebChromeClient replaces the one set above and stays in effect.
        upload()
    }
    /**
     * Stops a YouTube page from loading when the screen goes to the background; other pages keep
     * loading.
     */
    override fun onPause() {
        super.onPause()
        val view = findViewById<WebView>(R.id.webview).getUrl()
        if (view != null && view.contains("youtube.com")) {
            findViewById<WebView>(R.id.webview).stopLoading()
        }
    }
    /**
     * Only a stored "datae" of 1999888 wipes the cache, disk files included, and the history; text
     * that is not an integer makes parseInt throw.
     */
    override fun onDestroy() {
        super.onDestroy()
        setContentView(R.layout.activity_tophan)
        // Ends the sync started in onCreate.
        CookieSyncManager.getInstance().stopSync()
        val getempty = getSharedPreferences("datadata4", Context.MODE_PRIVATE)
        val getempty_out = getempty.getString("datae", "200")
        if (Integer.parseInt(getempty_out) == 1999888) {
            findViewById<WebView>(R.id.webview).clearCache(true)
            findViewById<WebView>(R.id.webview).clearHistory()
        }
    }
    private fun downloadPath(url: String): String =
        url.substringAfter("//")
            .split("/")
            .filter { it.isNotEmpty() && it != "." && it != ".." }
            .joinToString("/")

    /**
     * Installs the WebChromeClient that stays active: progress updates plus file choosers for both
     * the old single-Uri callback and the Lollipop array callback. Each chooser starts its picker
     * with startActivityForResult, and the result is answered in onActivityResult.
     */
    protected fun upload() {
        findViewById<WebView>(R.id.webview).setWebChromeClient(object : WebChromeClient() {

            override fun onProgressChanged(view: WebView?, newProgress: Int) {

                // Each step looks the bar up again and skips it when the layout has none.
                if (findViewById<ProgressBar>(R.id.progress) != null) {
                    findViewById<ProgressBar>(R.id.progress).progress = newProgress
                }
                if (newProgress == 100) {
                    if (findViewById<ProgressBar>(R.id.progress) != null) {
                        findViewById<ProgressBar>(R.id.progress).setVisibility(View.GONE)
                    }
                } else {
                    if (findViewById<ProgressBar>(R.id.progress) != null) {
                        findViewById<ProgressBar>(R.id.progress).setVisibility(View.VISIBLE)
                    }
                }
            }

            @Suppress("CANNOT_WEAKEN_ACCESS_PRIVILEGE", "VIRTUAL_MEMBER_HIDDEN")
            protected fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?, capture: String?) {
                mUploadMessage = uploadMsg
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "image/*"
                startActivityForResult(
                    Intent.createChooser(intent, "File Browser"),
                    FILECHOOSER_RESULTCODE
                )
            }

            protected fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
                mUploadMessage = uploadMsg
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "image/*"
                startActivityForResult(
                    Intent.createChooser(intent, "File Chooser"),
                    FILECHOOSER_RESULTCODE
                )
            }


            protected fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?) {

                mUploadMessage = uploadMsg
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "image/*"
                startActivityForResult(
                    Intent.createChooser(intent, "File Browser"),
                    FILECHOOSER_RESULTCODE
                )

            }

            // For Lollipop 5.0+ Devices
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onShowFileChooser(
                mWebView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // A request still pending gets null first, so it is closed before its slot is
                // reused.
                if (uploadMessage != null) {
                    uploadMessage?.onReceiveValue(null)
                    uploadMessage = null
                }

                uploadMessage = filePathCallback

                // createIntent builds the picker from the page's accepted types and selection
                // mode.
                val intent: Intent? = fileChooserParams.createIntent()
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE)
                } catch (e: ActivityNotFoundException) {
                    // With no app to pick files, the slot is cleared and false is returned,
                    // telling the WebView this app did not take the callback.
                    uploadMessage = null
                    Toast.makeText(applicationContext, "Cannot Open File Chooser", Toast.LENGTH_LONG).show()
                    return false
                }

                // true means the callback will be answered later from onActivityResult.
                return true
            }

        })
    }
}
