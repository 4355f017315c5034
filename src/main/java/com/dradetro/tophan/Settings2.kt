/*
 * Shows a reduced settings screen that returns to Main2Activity on back. Its JavaScript and erase
 * switches read and write the same preference files, keys and values as Settings, so a change on
 * either screen shows on both. A button hides the keyboard and compares the text in cedit with a
 * password stored under "locklock" in file "datalocking". On a match, it overwrites "dataalex" in
 * "datadata", so that the next launch through Splash no longer picks Main2Activity.
 */
package com.dradetro.tophan

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Switch
import android.widget.Toast

class Settings2 : AppCompatActivity() {

    /**
     * Back starts a new Main2Activity and finishes this screen, unlike Settings, which goes to
     * MainActivity.
     */
    override fun onBackPressed() {
        Toast.makeText(this@Settings2, "Back To Home !", Toast.LENGTH_SHORT).show()
        val mainActivity2 = Intent(this,Main2Activity::class.java)
        startActivity(mainActivity2)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings2)

        val js = findViewById<Switch>(R.id.switch3)
        js.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                // The on/off strings "199888" and "19989898" match those in Settings. Assigning
                // the state the switch already has does not fire this listener again.
                if (isChecked) {
                    val changesw3 = findViewById<Switch>(R.id.switch3)
                    changesw3.isChecked = true
                    val sharedPr = getSharedPreferences("datadata3",MODE_PRIVATE)
                    val editor : SharedPreferences.Editor = sharedPr.edit()
                    editor.putString("datajs","199888")
                    editor.commit()
                } else {
                    val changesw3 = findViewById<Switch>(R.id.switch3)
                    changesw3.isChecked = false
                    val sharedPr = getSharedPreferences("datadata3",MODE_PRIVATE)
                    val editor : SharedPreferences.Editor = sharedPr.edit()
                    editor.putString("datajs","19989898")
                    editor.commit()
                    Toast.makeText(this@Settings2,"Enable JavaScript",Toast.LENGTH_SHORT).show()
                }
            }
        })
        val sharedPrcheck3 = getSharedPreferences("datadata3", MODE_PRIVATE)
        val defprcheck3:String = sharedPrcheck3.getString("datajs","200")
        val changesw3 = findViewById<Switch>(R.id.switch3)
        // The restore runs after the listener is attached, so a stored on value fires it once and
        // rewrites "199888" unchanged.
        if (defprcheck3.toInt() == 199888) {
            changesw3.isChecked=true
        }

        val erase = findViewById<Switch>(R.id.switch4)
        erase.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    val changesw4 = findViewById<Switch>(R.id.switch4)
                    changesw4.isChecked = true
                    val sharedPr = getSharedPreferences("datadata4",MODE_PRIVATE)
                    val editor : SharedPreferences.Editor = sharedPr.edit()
                    // "1999888" means on and "199898989" means off, identical to Settings, because
                    // both screens share file "datadata4".
                    editor.putString("datae","1999888")
                    editor.commit()
                } else {
                    val changesw4 = findViewById<Switch>(R.id.switch4)
                    changesw4.isChecked = false
                    val sharedPr = getSharedPreferences("datadata4",MODE_PRIVATE)
                    val editor : SharedPreferences.Editor = sharedPr.edit()
                    editor.putString("datae","199898989")
                    editor.commit()
                    Toast.makeText(this@Settings2,"Disable Erase Data",Toast.LENGTH_SHORT).show()
                }
            }
        })
        val sharedPrcheck4 = getSharedPreferences("datadata4", MODE_PRIVATE)
        val defprcheck4:String = sharedPrcheck4.getString("datae","200")
        val changesw4 = findViewById<Switch>(R.id.switch4)
        if (defprcheck4.toInt() == 1999888) {
            changesw4.isChecked=true
        }

        // Hides the soft keyboard for the password field when the screen opens. The click handler
        // does the same before reading the field.
        val hidekd1 = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        hidekd1.hideSoftInputFromWindow(findViewById<EditText>(R.id.cedit).windowToken, 0)
        val pinget = findViewById<Button>(R.id.cbutton)
        pinget.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                val hidekd = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                hidekd.hideSoftInputFromWindow(findViewById<EditText>(R.id.cedit).windowToken, 0)

                val cedit = findViewById<EditText>(R.id.cedit)
                val cpassget : String = cedit.text.toString()

                val sharedPrcl = getSharedPreferences("datalocking", Context.MODE_PRIVATE)
                // A null result means no password was ever saved under this key. The check below
                // then rejects any input.
                val defcl = sharedPrcl.getString("locklock", null)

                // Accepts the stored lock password
                if (defcl != null && cpassget == defcl) {
                    val sharedPr = getSharedPreferences("datadata",MODE_PRIVATE)
                    val editor : SharedPreferences.Editor = sharedPr.edit()
                    // "19980" fails Splash's "1998" test. With the lock values unequal, the next
                    // launch goes to MainActivity or QuickSearch depending on "sdisable", which
                    // undoes the choice stored by Settings' first switch.
                    editor.putString("dataalex","19980")
                    editor.commit()
                    Toast.makeText(this@Settings2,"Restart The Tophan To See Changes",Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(this@Settings2, "Wrong Password/Key", Toast.LENGTH_SHORT).show()
                }
            }

        })

    }
}
