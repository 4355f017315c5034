/*
 * Shows the settings screen that returns to MainActivity and keeps each choice in its own
 * SharedPreferences file, where Splash and other screens read it back. Each switch listener writes
 * a fixed numeric string on every toggle. onCreate then reads that string and turns the switch on
 * when it equals the value written for "on". Because the listeners are attached before that read,
 * restoring an on value fires the listener once and rewrites the same string. The wallpaper and
 * lock rows open other activities and finish this one. An About block toggles between shown and
 * hidden, and an initial-scale field is saved on a button press and refilled from storage.
 */
package com.dradetro.tophan

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

/**
 * Every setting is written with commit(), so the value is on disk before the following toast or
 * navigation. Values are stored as Strings even where they are later compared as numbers.
 */
class Settings : AppCompatActivity() {

    /**
     * Starts a fresh MainActivity and finishes this one instead of popping back, so Settings does
     * not stay on the back stack.
     */
    override fun onBackPressed() {
        Toast.makeText(this@Settings, "Back To Home !", Toast.LENGTH_SHORT).show()
        val mainActivity = Intent(this,MainActivity::class.java)
        startActivity(mainActivity)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        val privatemode = findViewById<Switch>(R.id.switch1)
        privatemode.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    // Splash compares "dataalex" in file "datadata" with "1998". When the two lock
                    // values differ, that match sends the next launch to Main2Activity instead of
                    // MainActivity or QuickSearch, which is why the toast asks for a restart.
                    val sharedPr = getSharedPreferences("datadata",MODE_PRIVATE)
                    val editor : SharedPreferences.Editor = sharedPr.edit()
                    editor.putString("dataalex","1998")
                    editor.commit()
                    Toast.makeText(this@Settings,"Restart The Tophan To See Changes",Toast.LENGTH_LONG).show()
                } else {
                    // Turning the switch off writes nothing, so a stored "1998" stays. onCreate
                    // never sets this switch from storage.
                    Toast.makeText(this@Settings,"It can't be Reversible. Please Restart",Toast.LENGTH_LONG).show()
                }
            }
        })

        val wallpaperc = findViewById<TextView>(R.id.wallpaperc)
        wallpaperc.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                Toast.makeText(this@Settings,"Please Wait !", Toast.LENGTH_SHORT).show()
                // Wallpaper's back key starts a new Settings, which pairs with the finish() here.
                val wallpaper = Intent(this@Settings,Wallpaper::class.java)
                startActivity(wallpaper)
                finish()
            }

        })

        val soundc = findViewById<Switch>(R.id.switch2)
        soundc.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                // The values are "19988" for on and "1998989" for off, in key "datasound" of file
                // "datadata2". Assigning isChecked the state the switch already holds does not
                // call the listener again, so these assignments cause no loop.
                if (isChecked) {
                    val changesw2 = findViewById<Switch>(R.id.switch2)
                    changesw2.isChecked = true
                    val sharedPr = getSharedPreferences("datadata2",MODE_PRIVATE)
                    val editor : SharedPreferences.Editor = sharedPr.edit()
                    editor.putString("datasound","19988")
                    editor.commit()
                } else {
                    val changesw2 = findViewById<Switch>(R.id.switch2)
                    changesw2.isChecked = false
                    val sharedPr = getSharedPreferences("datadata2",MODE_PRIVATE)
                    val editor : SharedPreferences.Editor = sharedPr.edit()
                    editor.putString("datasound","1998989")
                    editor.commit()
                    Toast.makeText(this@Settings,"Enable Sound",Toast.LENGTH_SHORT).show()
                }
            }
        })
        val sharedPrcheck2 = getSharedPreferences("datadata2", MODE_PRIVATE)
        // The default "200" is used when the key is absent. toInt gives 200, which is not 19988,
        // so a fresh install leaves the switch as the layout sets it.
        val defprcheck2:String = sharedPrcheck2.getString("datasound","200")
        val changesw2 = findViewById<Switch>(R.id.switch2)
        // Only the on value changes the switch. An off value leaves it untouched rather than
        // unchecking it.
        if (defprcheck2.toInt() == 19988) {
            changesw2.isChecked=true
        }

        val js = findViewById<Switch>(R.id.switch3)
        js.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    val changesw3 = findViewById<Switch>(R.id.switch3)
                    changesw3.isChecked = true
                    val sharedPr = getSharedPreferences("datadata3",MODE_PRIVATE)
                    val editor : SharedPreferences.Editor = sharedPr.edit()
                    // The JavaScript setting uses file "datadata3", key "datajs", with "199888"
                    // for on and "19989898" for off. Settings2 uses the same file, key and values,
                    // so both screens share this setting.
                    editor.putString("datajs","199888")
                    editor.commit()
                } else {
                    val changesw3 = findViewById<Switch>(R.id.switch3)
                    changesw3.isChecked = false
                    val sharedPr = getSharedPreferences("datadata3",MODE_PRIVATE)
                    val editor : SharedPreferences.Editor = sharedPr.edit()
                    editor.putString("datajs","19989898")
                    editor.commit()
                    Toast.makeText(this@Settings,"Enable JavaScript",Toast.LENGTH_SHORT).show()
                }
            }
        })
        val sharedPrcheck3 = getSharedPreferences("datadata3", MODE_PRIVATE)
        val defprcheck3:String = sharedPrcheck3.getString("datajs","200")
        val changesw3 = findViewById<Switch>(R.id.switch3)
        // A stored "199888" parses to 199888 and turns the switch on. The default "200" does not
        // match.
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
                    // The erase setting uses key "datae" in file "datadata4", with "1999888" for
                    // on and "199898989" for off. Settings2 shares these as well.
                    editor.putString("datae","1999888")
                    editor.commit()
                } else {
                    val changesw4 = findViewById<Switch>(R.id.switch4)
                    changesw4.isChecked = false
                    val sharedPr = getSharedPreferences("datadata4",MODE_PRIVATE)
                    val editor : SharedPreferences.Editor = sharedPr.edit()
                    editor.putString("datae","199898989")
                    editor.commit()
                    Toast.makeText(this@Settings,"Disable Erase Data",Toast.LENGTH_SHORT).show()
                }
            }
        })
        val sharedPrcheck4 = getSharedPreferences("datadata4", MODE_PRIVATE)
        val defprcheck4:String = sharedPrcheck4.getString("datae","200")
        val changesw4 = findViewById<Switch>(R.id.switch4)
        if (defprcheck4.toInt() == 1999888) {
            changesw4.isChecked=true
        }

        val lock = findViewById<TextView>(R.id.lock)
        lock.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Opens Lock and finishes Settings, the same way the wallpaper row does.
                val locking = Intent(this@Settings,Lock::class.java)
                startActivity(locking)
                finish()
            }

        })

        val lockcheck = findViewById<Switch>(R.id.switch5)
        lockcheck.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    val changesw5 = findViewById<Switch>(R.id.switch5)
                    changesw5.isChecked = true
                    val sharedPr = getSharedPreferences("datalock",MODE_PRIVATE)
                    val editor : SharedPreferences.Editor = sharedPr.edit()
                    // Key "lock" in file "datalock" holds "100" for on and "200" for off. Splash
                    // reads this key with default "2000", compares it with "locklock" in file
                    // "datall", and shows LockScreen only when the two are equal.
                    editor.putString("lock","100")
                    editor.commit()
                } else {
                    val changesw5 = findViewById<Switch>(R.id.switch5)
                    changesw5.isChecked = false
                    val sharedPr = getSharedPreferences("datalock", MODE_PRIVATE)
                    val editor : SharedPreferences.Editor = sharedPr.edit()
                    editor.putString("lock","200")
                    editor.commit()
                    Toast.makeText(this@Settings,"Disable Lock",Toast.LENGTH_SHORT).show()
                }
            }
        })
        val sharedPrcheck = getSharedPreferences("datalock", MODE_PRIVATE)
        val lockpasss:String = sharedPrcheck.getString("lock","300")
        val changesw5 = findViewById<Switch>(R.id.switch5)
        // The restore uses default "300". An unset key parses to 300 and leaves the switch alone.
        if (lockpasss.toInt() == 100) {
            changesw5.isChecked=true
        }

        // The About text and its collapse row start hidden. Tapping about shows both, and tapping
        // collapse hides both, so in this code they are always shown or hidden together.
        val collapse = findViewById<TextView>(R.id.collapse)
        collapse.visibility = View.GONE
        val about1 = findViewById<TextView>(R.id.about1)
        about1.visibility = View.GONE
        val about = findViewById<TextView>(R.id.about)
        about.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                val about1 = findViewById<TextView>(R.id.about1)
                about1.visibility = View.VISIBLE
                val collapse = findViewById<TextView>(R.id.collapse)
                collapse.visibility = View.VISIBLE
            }

        })

        val collapseb = findViewById<TextView>(R.id.collapse)
        collapseb.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                val collapseb = findViewById<TextView>(R.id.collapse)
                collapseb.visibility = View.GONE
                val about1b = findViewById<TextView>(R.id.about1)
                about1b.visibility = View.GONE
            }
        })

        val isseta = findViewById<Button>(R.id.isbutton)
        isseta.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val initial = findViewById<EditText>(R.id.initialscale)
                val initialget : Editable = initial.text

                val sharedPr = getSharedPreferences("iswebview",MODE_PRIVATE)
                val editor : SharedPreferences.Editor = sharedPr.edit()
                // "" + initialget turns the Editable into its String text. That text is stored as
                // typed, with no check that it is a number.
                editor.putString("is","" + initialget)
                editor.commit()
                Toast.makeText(this@Settings,"Sucessfully Set Initial Scale",Toast.LENGTH_SHORT).show()
            }
        })

        val isget = getSharedPreferences("iswebview", MODE_PRIVATE)
        // Refills the field with the last saved scale, or with "1" before anything has been saved.
        val initialScale:String = isget.getString("is","1").toString()
        val scaleField = findViewById<EditText>(R.id.initialscale)
        scaleField.setText(initialScale)

    }
}
