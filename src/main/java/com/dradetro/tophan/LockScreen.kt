/*
 * Gates entry to MainActivity behind the password or the recovery answer saved by Lock. Two panels
 * share one screen and are switched by setting visibility: the password panel (pass1, passb,
 * enter) and the recovery panel (que, qu, ans, password1, butt, epassword). onCreate hides the
 * recovery panel first. The forgot link swaps to it and loads the saved question, and epassword
 * swaps back. A matching password or a matching answer starts MainActivity and finishes this
 * screen, so Back does not return to the lock.
 */
package com.dradetro.tophan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

class LockScreen : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lock_screen)

        val next = findViewById<Button>(R.id.enter);
        next!!.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                val editText = findViewById<EditText>(R.id.passb)
                val value = editText.text.toString()
                val sharedPref = getSharedPreferences("datalocking", Context.MODE_PRIVATE)
                // With no password saved, the default "200" is compared, so typing 200 unlocks
                // until Lock has been used; an empty saved password matches an empty field.
                val password = sharedPref.getString("locklock", "200").toString()
                // The comparison is exact and case-sensitive, with no trimming, so a stray
                // trailing space fails.
                if(value == password){
                    val lock = Intent(this@LockScreen, MainActivity::class.java)
                    startActivity(lock)
                    finish()
                }else {
                    // A wrong entry only shows a toast; the field keeps its text for editing.
                    Toast.makeText(this@LockScreen, "Wrong Password", Toast.LENGTH_SHORT).show()
                }



            }
        })



        // Recovery views start hidden so only the password panel shows; these must stay in step
        // with the view lists in the two swap handlers below.
        val qu = findViewById<TextView>(R.id.que)
        qu!!.visibility = TextView.GONE

        val ans = findViewById<TextView>(R.id.ans)
        ans!!.visibility = TextView.GONE

        val q = findViewById<TextView>(R.id.qu)
        q!!.visibility = TextView.GONE

        val b = findViewById<Button>(R.id.butt)
        b!!.visibility = TextView.GONE

        val a = findViewById<EditText>(R.id.password1)
        a!!.visibility = TextView.GONE

        val p1 = findViewById<TextView>(R.id.epassword)
        p1!!.visibility = TextView.GONE

        val forgatePassword = findViewById<TextView>(R.id.forgate)
        // Only the swap handlers move between panels; text typed into a hidden field stays there
        // while it is hidden.
        forgatePassword!!.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                val qu = findViewById<TextView>(R.id.que)
                qu!!.visibility = TextView.VISIBLE

                val ans = findViewById<TextView>(R.id.ans)
                ans!!.visibility = TextView.VISIBLE

                val q = findViewById<TextView>(R.id.qu)
                q!!.visibility = TextView.VISIBLE

                val b = findViewById<Button>(R.id.butt)
                b!!.visibility = TextView.VISIBLE

                val a = findViewById<EditText>(R.id.password1)
                a!!.visibility = TextView.VISIBLE

                val f = findViewById<TextView>(R.id.forgate)
                f!!.visibility = TextView.GONE

                val p1 = findViewById<TextView>(R.id.epassword)
                p1!!.visibility = TextView.VISIBLE

                // Hiding enter and passb keeps the password check off screen while the recovery
                // panel is up.
                val enterpassword = findViewById<Button>(R.id.enter)
                enterpassword!!.visibility = TextView.GONE

                val password = findViewById<TextView>(R.id.pass1)
                password!!.visibility = TextView.GONE

                val pb = findViewById<EditText>(R.id.passb)
                pb!!.visibility = TextView.GONE

                // The question is read fresh on each tap, so a question changed in Lock shows
                // without reopening this screen; an unsaved one shows as empty text.
                val sharedPref2 = getSharedPreferences("datalocking2", Context.MODE_PRIVATE)
                val question = sharedPref2.getString("locklock2", "").toString()
                val questionView = findViewById<TextView>(R.id.qu)
                questionView!!.setText(question)

            }
        })

        val enter = findViewById<Button>(R.id.butt);
        // A matching answer opens MainActivity just as a correct password does. An unsaved answer
        // reads as "200", and an answer saved blank matches nothing.
        enter!!.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                val sharedPref3 = getSharedPreferences("datalocking3", Context.MODE_PRIVATE)
                val answer = sharedPref3.getString("locklock3", "200").toString()
                val answ = findViewById<EditText>(R.id.password1)
                if(answer != "" && answ!!.text.toString() == answer){
                    val lock = Intent(this@LockScreen, MainActivity::class.java)
                    startActivity(lock)
                    finish()
                }else {
                    Toast.makeText(this@LockScreen, "Wrong Answer", Toast.LENGTH_SHORT).show()
                }
            }
        })

        val backToPassword = findViewById<TextView>(R.id.epassword)
        // Reverses the forgot swap view for view, restoring the forgot link and the password
        // panel; the typed answer stays in password1.
        backToPassword!!.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                val qu = findViewById<TextView>(R.id.epassword)
                qu!!.visibility = TextView.GONE

                val ans = findViewById<TextView>(R.id.forgate)
                ans!!.visibility = TextView.VISIBLE

                val q = findViewById<Button>(R.id.butt)
                q!!.visibility = TextView.GONE

                val b = findViewById<TextView>(R.id.ans)
                b!!.visibility = TextView.GONE

                val a = findViewById<EditText>(R.id.password1)
                a!!.visibility = TextView.GONE

                val p1 = findViewById<TextView>(R.id.qu)
                p1!!.visibility = TextView.GONE

                val f = findViewById<TextView>(R.id.que)
                f!!.visibility = TextView.GONE

                val enterpassword = findViewById<TextView>(R.id.pass1)
                enterpassword!!.visibility = TextView.VISIBLE

                val password = findViewById<EditText>(R.id.passb)
                password!!.visibility = TextView.VISIBLE

                val pb = findViewById<Button>(R.id.enter)
                pb!!.visibility = TextView.VISIBLE

            }
        })



    }
}
