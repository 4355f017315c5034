/*
 * Saves the lock settings from three text fields, each into its own preference file: the password
 * LockScreen compares against, a recovery question it shows after the forgot link, and the answer
 * it checks. The button writes all three, sets locklock in datall to "100", and confirms with a
 * toast. Fields left empty are saved as empty strings and replace earlier values. Back returns to
 * Settings.
 */
package com.dradetro.tophan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

class Lock : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lock)


        val next = findViewById<Button>(R.id.locking);
        next!!.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                val editText = findViewById<EditText>(R.id.password)
                val value = editText.text.toString()
                val sharedPref = getSharedPreferences("datalocking", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                // commit writes synchronously, so LockScreen sees this value when it later reads
                // the same key.
                editor.putString("locklock", ""+value)
                editor.commit()

                val editText2 = findViewById<EditText>(R.id.password2)
                val value2 = editText2.text.toString()
                val sharedPref2 = getSharedPreferences("datalocking2", Context.MODE_PRIVATE)
                val editor2 = sharedPref2.edit()
                editor2.putString("locklock2", ""+value2)
                editor2.commit()

                val editText3 = findViewById<EditText>(R.id.password3)
                val value3 = editText3.text.toString()
                val sharedPref3 = getSharedPreferences("datalocking3", Context.MODE_PRIVATE)
                val editor3 = sharedPref3.edit()
                editor3.putString("locklock3", ""+value3)
                editor3.commit()


                // This flag is written on every save, even when the fields were left empty; an
                // empty password then only matches an empty entry on LockScreen.
                val lockSetPrefs = getSharedPreferences("datall", Context.MODE_PRIVATE)
                val lockSetEditor = lockSetPrefs.edit()
                lockSetEditor.putString("locklock", "100")
                lockSetEditor.commit()

                Toast.makeText(this@Lock, "Sucessfully set Settings", Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onBackPressed() {
        Toast.makeText(this, "Back To Settings !", Toast.LENGTH_SHORT).show()
        val theIntent = Intent(this, Settings::class.java)
        startActivity(theIntent)
        finish()

    }

}
