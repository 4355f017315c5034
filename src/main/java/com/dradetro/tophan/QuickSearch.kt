/*
 * Turns the text in searchtext into an address, records the raw text in history, and opens Tophan
 * with the address under the extra dataa. The search button and the keyboard's search action run
 * the same steps, copied into each listener, so a change to the address rules or the history
 * format has to be made in both. Each run prepends the text to the history string that History
 * shows, hides the keyboard, and finishes this screen so Back from Tophan skips it.
 */
package com.dradetro.tophan

import android.content.Context
import android.content.Intent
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
import android.widget.TextView

class QuickSearch : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_search)

        // Panning keeps the focused search field visible above the keyboard instead of resizing
        // the layout.
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        val search = findViewById<Button>(R.id.searchbutton)
        search!!.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@QuickSearch, Tophan::class.java)
                var url = ""
                val t = findViewById<EditText>(R.id.searchtext)
                var tp = t.text.toString()
                var searchUrl = ""



                // Input without a scheme gets http://, input without a dot becomes a web search for the
                // encoded text
                if(tp.startsWith("https://")){
                    url = tp
                }else if(tp.startsWith("http://")){
                    url = tp
                }else {
                    url = "http://$tp"
                }
                if(!tp.contains(".")){
                    searchUrl = "https://google.com/search?q="+Uri.encode(tp)
                }


                if(url!="http://"+tp){
                    url = tp
                }
                if(searchUrl == "https://google.com/search?q="+Uri.encode(tp)){
                    url = searchUrl
                }
                // Tophan receives the final address, while history keeps the text as typed.
                intent.putExtra("dataa", url)


                val sharedPref = getSharedPreferences("history", Context.MODE_PRIVATE)
                val history = sharedPref.getString("his", " ").toString()

                val sharedPr = getSharedPreferences("history", Context.MODE_PRIVATE)
                // The newest entry goes first. The first entry ever is followed by the
                // single-space default, and empty input still adds a blank line.
                val historyn = tp+"\n"+history
                val editor = sharedPr.edit()
                editor.putString("his", historyn)
                // commit finishes before Tophan starts, so History opened afterwards sees this
                // entry.
                editor.commit()

                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.searchtext).windowToken, 0)

                startActivity(intent)
                finish()
            }
        })

        val surlOnEnter = findViewById<EditText>(R.id.searchtext)
        surlOnEnter.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                var handled = false
                // Returning true marks the search action handled; any other action is left to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    var url = ""
                    val intent = Intent(this@QuickSearch, Tophan::class.java)
                    val t = findViewById<EditText>(R.id.searchtext)
                    var tp = t.text.toString()
                    var searchUrl = ""


                    if(tp.startsWith("https://")){
                        url = tp
                    }else if(tp.startsWith("http://")){
                        url = tp
                    }else {
                        url = "http://$tp"
                    }
                    // The same rules as in the button handler above apply here; see the worked
                    // cases there.
                    if(!tp.contains(".")){
                        searchUrl = "https://google.com/search?q="+Uri.encode(tp)
                    }


                    if(url!="http://"+tp){
                        url = tp
                    }
                    if(searchUrl == "https://google.com/search?q="+Uri.encode(tp)){
                        url = searchUrl
                    }
                    intent.putExtra("dataa", url)


                    val sharedPref = getSharedPreferences("history", Context.MODE_PRIVATE)
                    val history = sharedPref.getString("his", " ").toString()

                    val sharedPr = getSharedPreferences("history", Context.MODE_PRIVATE)
                    val historyn = tp+"\n"+history
                    val editor = sharedPr.edit()
                    editor.putString("his", historyn)
                    editor.commit()

                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.searchtext).windowToken, 0)

                    startActivity(intent)
                    finish()

                    handled = true
                }
                return handled
            }
        })
    }
}
