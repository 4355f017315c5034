/*
 * Shows the browsing history, which is kept as one newline-joined string under his in the history
 * preferences, and lets the user blank it. On open, a datae value of 1999888 in datadata4 blanks
 * the history before it is read, so the screen shows it empty. The clear button overwrites the
 * string with a single space and blanks the view to match. Back always opens MainActivity and
 * closes this screen.
 */
package com.dradetro.tophan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

class History : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)

        // An unset datae reads as "200", which parses and leaves the history untouched.
        val sharedPref = getSharedPreferences("datadata4", Context.MODE_PRIVATE)
        val s = sharedPref.getString("datae", "200")
        val eraseSetting = s.toInt()
        if(eraseSetting == 1999888){
            val slin = getSharedPreferences("history", Context.MODE_PRIVATE)
            val ed = slin.edit()
            ed.putString("his", " ")
            ed.commit()
        }

        val sharedPrefl = getSharedPreferences("history", Context.MODE_PRIVATE)
        val history = sharedPrefl.getString("his", " ").toString()

        val hist = findViewById<TextView>(R.id.history)
        hist!!.setText(history)

        val clear = findViewById<Button>(R.id.ehis)
        clear!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val sharedPref = getSharedPreferences("history", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                editor.putString("his", " ")
                editor.commit()
                Toast.makeText(this@History, "Sucessfully Clear", Toast.LENGTH_SHORT).show()
                val hist = findViewById<TextView>(R.id.history)
                hist!!.setText(" ")

            }
        })


    }

    override fun onBackPressed() {
        val lock = Intent(this@History, MainActivity::class.java)
        startActivity(lock)
        finish()
    }

}
