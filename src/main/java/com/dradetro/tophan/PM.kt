/*
 * Keeps a set of account ids and passwords behind a lock password. On start it hides every
 * credential label, field and save button, so only the lock field and its button can be used.
 * Tapping that button reads the lock password from the "datalocking" preferences and compares it
 * with the typed text. On a match it hides the lock controls, reveals eight id/password rows
 * (three named services and five numbered slots), fills them from the "id" preferences and gives
 * each row's button a save listener. Each save writes its row back under the same key pair the
 * fill step reads.
 */
package com.dradetro.tophan

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

class PM : AppCompatActivity() {
    /**
     * Back never returns to the previous screen. It shows a long toast, starts MainActivity
     * through an explicit intent, then finish() removes this activity, so returning here runs
     * onCreate again with everything hidden.
     */
    override fun onBackPressed()
    {
        val homeIntent = Intent(this,MainActivity::class.java)
        Toast.makeText(this,"Go to Home !",Toast.LENGTH_LONG).show()
        startActivity(homeIntent)
        finish()

    }

    /**
     * Only the lock button gets a listener here. All the save listeners are attached inside its
     * handler, so no save button does anything until the lock password has matched once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every id looked up below must exist in this layout; findViewById would give null for a
        // missing one, and setting visibility on it would throw.
        setContentView(R.layout.activity_pm)
        // The four heading labels and five number labels are hidden first, so a locked screen
        // shows no hint of which accounts are stored.
        val facebook = findViewById<TextView>(R.id.facebookk)
        facebook.visibility = View.GONE
        val twitter = findViewById<TextView>(R.id.twitterr)
        twitter.visibility = View.GONE
        val insta = findViewById<TextView>(R.id.instagramm)
        insta.visibility = View.GONE
        val other = findViewById<TextView>(R.id.otherr)
        other.visibility = View.GONE
        val n1 = findViewById<TextView>(R.id.no1)
        n1.visibility = View.GONE
        val n2 = findViewById<TextView>(R.id.no2)
        n2.visibility = View.GONE
        val n3 = findViewById<TextView>(R.id.no3)
        n3.visibility = View.GONE
        val n4 = findViewById<TextView>(R.id.no4)
        n4.visibility = View.GONE
        val n5 = findViewById<TextView>(R.id.no5)
        n5.visibility = View.GONE
        // Each row is a triple of id field, password field and save button. Named rows use the
        // suffixes f, t and i (pmpf1, pmpf2, pmbf), and numbered rows use the digit (pmp1, then
        // pmp11 with the digit doubled for the password, then pmb1). All twenty-four are set to
        // GONE so they take no layout space until unlock.
        val fid = findViewById<EditText>(R.id.pmpf1)
        fid.visibility = View.GONE
        val fp = findViewById<EditText>(R.id.pmpf2)
        fp.visibility = View.GONE
        val fb = findViewById<Button>(R.id.pmbf)
        fb.visibility = View.GONE
        val tid = findViewById<EditText>(R.id.pmpt1)
        tid.visibility = View.GONE
        val tp = findViewById<EditText>(R.id.pmpt2)
        tp.visibility = View.GONE
        val tb = findViewById<Button>(R.id.pmbt)
        tb.visibility = View.GONE
        val iid = findViewById<EditText>(R.id.pmpi1)
        iid.visibility = View.GONE
        val ip = findViewById<EditText>(R.id.pmpi2)
        ip.visibility = View.GONE
        val ib = findViewById<Button>(R.id.pmbi)
        ib.visibility = View.GONE
        val id1 = findViewById<EditText>(R.id.pmp1)
        id1.visibility = View.GONE
        val p1 = findViewById<EditText>(R.id.pmp11)
        p1.visibility = View.GONE
        val b1 = findViewById<Button>(R.id.pmb1)
        b1.visibility = View.GONE
        val id2 = findViewById<EditText>(R.id.pmp2)
        id2.visibility = View.GONE
        val p2 = findViewById<EditText>(R.id.pmp22)
        p2.visibility = View.GONE
        val b2 = findViewById<Button>(R.id.pmb2)
        b2.visibility = View.GONE
        val id3 = findViewById<EditText>(R.id.pmp3)
        id3.visibility = View.GONE
        val p3 = findViewById<EditText>(R.id.pmp33)
        p3.visibility = View.GONE
        val b3 = findViewById<Button>(R.id.pmb3)
        b3.visibility = View.GONE
        val id4 = findViewById<EditText>(R.id.pmp4)
        id4.visibility = View.GONE
        val p4 = findViewById<EditText>(R.id.pmp44)
        p4.visibility = View.GONE
        val b4 = findViewById<Button>(R.id.pmb4)
        b4.visibility = View.GONE
        val id5 = findViewById<EditText>(R.id.pmp5)
        id5.visibility = View.GONE
        val p5 = findViewById<EditText>(R.id.pmp55)
        p5.visibility = View.GONE
        val b5 = findViewById<Button>(R.id.pmb5)
        b5.visibility = View.GONE


        // The views are looked up again inside the click handler, at click time, rather than
        // reusing the vals above, so the handler depends only on the ids.
        val pmb = this.findViewById<Button>(R.id.pmb)
        pmb.setOnClickListener(object : View.OnClickListener {
            override fun onClick(arg0: View?) {
                // The lock field is read when the button is tapped, so whatever is typed at that
                // moment is what gets compared.
                val pmp = findViewById<EditText>(R.id.pmp)
                val lockk = pmp.text.toString()
                val disdatalock = getSharedPreferences("datalocking", MODE_PRIVATE)
                // If no "locklock" entry exists yet, getString returns the literal default shown,
                // and that string is then the one that unlocks. toString() turns the nullable
                // result into a plain String for the comparison.
                val password = disdatalock.getString("locklock", "200").toString()
                // equals is an exact, case-sensitive match. For example, stored "abc" unlocks with
                // "abc" but not with "ABC" or "abc ", and any mismatch falls to the else branch.
                if (lockk.equals(password)) {
                    // Once the lock button is GONE it can no longer be tapped in this activity
                    // instance, so this branch, and the attaching of the save listeners, runs at
                    // most once per instance.
                    val lockgone = findViewById<Button>(R.id.pmb)
                    lockgone.visibility = View.GONE
                    val pmpgone = findViewById<EditText>(R.id.pmp)
                    pmpgone.visibility = View.GONE

                    // The rows are made VISIBLE in the same order onCreate hid them: the three
                    // named rows first, then slots one to five.
                    val pmpf1 = findViewById<EditText>(R.id.pmpf1)
                    pmpf1.visibility = View.VISIBLE
                    val pmpf2 = findViewById<EditText>(R.id.pmpf2)
                    pmpf2.visibility = View.VISIBLE
                    val pmbf = findViewById<Button>(R.id.pmbf)
                    pmbf.visibility = View.VISIBLE
                    val pmpt1 = findViewById<EditText>(R.id.pmpt1)
                    pmpt1.visibility = View.VISIBLE
                    val pmpt2 = findViewById<EditText>(R.id.pmpt2)
                    pmpt2.visibility = View.VISIBLE
                    val pmbt = findViewById<Button>(R.id.pmbt)
                    pmbt.visibility = View.VISIBLE
                    val pmpi1 = findViewById<EditText>(R.id.pmpi1)
                    pmpi1.visibility = View.VISIBLE
                    val pmpi2 = findViewById<EditText>(R.id.pmpi2)
                    pmpi2.visibility = View.VISIBLE
                    val pmbi = findViewById<Button>(R.id.pmbi)
                    pmbi.visibility = View.VISIBLE
                    val pmp1 = findViewById<EditText>(R.id.pmp1)
                    pmp1.visibility = View.VISIBLE
                    val pmp11 = findViewById<EditText>(R.id.pmp11)
                    pmp11.visibility = View.VISIBLE
                    val pmb1 = findViewById<Button>(R.id.pmb1)
                    pmb1.visibility = View.VISIBLE
                    val pmp2 = findViewById<EditText>(R.id.pmp2)
                    pmp2.visibility = View.VISIBLE
                    val pmp22 = findViewById<EditText>(R.id.pmp22)
                    pmp22.visibility = View.VISIBLE
                    val pmb2 = findViewById<Button>(R.id.pmb2)
                    pmb2.visibility = View.VISIBLE
                    val pmp3 = findViewById<EditText>(R.id.pmp3)
                    pmp3.visibility = View.VISIBLE
                    val pmp33 = findViewById<EditText>(R.id.pmp33)
                    pmp33.visibility = View.VISIBLE
                    val pmb3 = findViewById<Button>(R.id.pmb3)
                    pmb3.visibility = View.VISIBLE
                    val pmp4 = findViewById<EditText>(R.id.pmp4)
                    pmp4.visibility = View.VISIBLE
                    val pmp44 = findViewById<EditText>(R.id.pmp44)
                    pmp44.visibility = View.VISIBLE
                    val pmb4 = findViewById<Button>(R.id.pmb4)
                    pmb4.visibility = View.VISIBLE
                    val pmp5 = findViewById<EditText>(R.id.pmp5)
                    pmp5.visibility = View.VISIBLE
                    val pmp55 = findViewById<EditText>(R.id.pmp55)
                    pmp55.visibility = View.VISIBLE
                    val pmb5 = findViewById<Button>(R.id.pmb5)
                    pmb5.visibility = View.VISIBLE

                    // The labels come back only after the fields, but since all of it happens in
                    // one click handler, the user sees a single redraw.
                    val facebook = findViewById<TextView>(R.id.facebookk)
                    facebook.visibility = View.VISIBLE
                    val twitter = findViewById<TextView>(R.id.twitterr)
                    twitter.visibility = View.VISIBLE
                    val insta = findViewById<TextView>(R.id.instagramm)
                    insta.visibility = View.VISIBLE
                    val other = findViewById<TextView>(R.id.otherr)
                    other.visibility = View.VISIBLE
                    val n1 = findViewById<TextView>(R.id.no1)
                    n1.visibility = View.VISIBLE
                    val n2 = findViewById<TextView>(R.id.no2)
                    n2.visibility = View.VISIBLE
                    val n3 = findViewById<TextView>(R.id.no3)
                    n3.visibility = View.VISIBLE
                    val n4 = findViewById<TextView>(R.id.no4)
                    n4.visibility = View.VISIBLE
                    val n5 = findViewById<TextView>(R.id.no5)
                    n5.visibility = View.VISIBLE
                    //////////////facebook///////////////////////
                    val disdata = getSharedPreferences("id", MODE_PRIVATE)
                    // All eight rows read from the one "id" preferences file, so disdata through
                    // disdata7 all refer to the same stored data. Keys follow two patterns: a
                    // letter plus "id"/"p" for the named rows (fid/fp, tid/tp, iid/ip), and a
                    // digit plus "id"/"p" for the slots (1id/1p up to 5id/5p). An entry never
                    // saved comes back as the empty default, so its field stays blank.
                    val facebookId = disdata.getString("fid", "").toString()
                    val facebookPassword = disdata.getString("fp", "").toString()
                    // setText runs after the fields are made visible, so each row appears already
                    // filled with whatever was last saved for it.
                    findViewById<EditText>(R.id.pmpf1).setText(facebookId)
                    findViewById<EditText>(R.id.pmpf2).setText(facebookPassword)
                    ///////////////twitter//////////////////
                    val disdata1 = getSharedPreferences("id", MODE_PRIVATE)
                    val twitterId = disdata1.getString("tid", "").toString()
                    val twitterPassword = disdata1.getString("tp", "").toString()
                    findViewById<EditText>(R.id.pmpt1).setText(twitterId)
                    findViewById<EditText>(R.id.pmpt2).setText(twitterPassword)
                    ///////////////Instagram//////////////////
                    val disdata2 = getSharedPreferences("id", MODE_PRIVATE)
                    val instagramId = disdata2.getString("iid", "").toString()
                    val instagramPassword = disdata2.getString("ip", "").toString()
                    findViewById<EditText>(R.id.pmpi1).setText(instagramId)
                    findViewById<EditText>(R.id.pmpi2).setText(instagramPassword)
                    ///////////////1//////////////////
                    val disdata3 = getSharedPreferences("id", MODE_PRIVATE)
                    // Slot one pairs pmp1 for the id with pmp11 for the password. Slots two to
                    // five repeat this shape with their own digit.
                    val slot1Id = disdata3.getString("1id", "").toString()
                    val slot1Password = disdata3.getString("1p", "").toString()
                    findViewById<EditText>(R.id.pmp1).setText(slot1Id)
                    findViewById<EditText>(R.id.pmp11).setText(slot1Password)
                    ///////////////2//////////////////
                    val disdata4 = getSharedPreferences("id", MODE_PRIVATE)
                    val slot2Id = disdata4.getString("2id", "").toString()
                    val slot2Password = disdata4.getString("2p", "").toString()
                    findViewById<EditText>(R.id.pmp2).setText(slot2Id)
                    findViewById<EditText>(R.id.pmp22).setText(slot2Password)
                    ///////////////3//////////////////
                    val disdata5 = getSharedPreferences("id", MODE_PRIVATE)
                    val slot3Id = disdata5.getString("3id", "").toString()
                    val slot3Password = disdata5.getString("3p", "").toString()
                    findViewById<EditText>(R.id.pmp3).setText(slot3Id)
                    findViewById<EditText>(R.id.pmp33).setText(slot3Password)
                    ///////////////4//////////////////
                    val disdata6 = getSharedPreferences("id", MODE_PRIVATE)
                    val slot4Id = disdata6.getString("4id", "").toString()
                    val slot4Password = disdata6.getString("4p", "").toString()
                    findViewById<EditText>(R.id.pmp4).setText(slot4Id)
                    findViewById<EditText>(R.id.pmp44).setText(slot4Password)
                    ///////////////5//////////////////
                    val disdata7 = getSharedPreferences("id", MODE_PRIVATE)
                    val slot5Id = disdata7.getString("5id", "").toString()
                    val slot5Password = disdata7.getString("5p", "").toString()
                    findViewById<EditText>(R.id.pmp5).setText(slot5Id)
                    findViewById<EditText>(R.id.pmp55).setText(slot5Password)

                    // Each save listener reads its two fields when its button is tapped, so edits
                    // made after unlock are what get stored, not the values that were filled in.
                    findViewById<Button>(R.id.pmbf).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(arg0: View?) {
                            ////////facebook////////
                            var id1 = findViewById<EditText>(R.id.pmpf1).text.toString();
                            var pw1 = findViewById<EditText>(R.id.pmpf2).text.toString();

                            val saveid1 = getSharedPreferences("id", MODE_PRIVATE)
                            val editor1 = saveid1.edit()
                            editor1.putString("fid", "" + id1)
                            editor1.putString("fp", "" + pw1)
                            // commit() writes to disk before returning. Its Boolean result is not
                            // checked, and the toast below appears either way.
                            editor1.commit()
                            Toast.makeText(
                                this@PM,
                                "Sucessfully Id & Pasword is Save",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
                    // This is the same shape as the facebook row, writing pmpt1 and pmpt2 under
                    // tid and tp. These must match the keys read during the fill above, or a saved
                    // value would not reappear on the next unlock.
                    findViewById<Button>(R.id.pmbt).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(arg0: View?) {
                            ////////twitter////////
                            var id2 = findViewById<EditText>(R.id.pmpt1).text.toString();
                            var pw2 = findViewById<EditText>(R.id.pmpt2).text.toString();

                            val saveid2 = getSharedPreferences("id", MODE_PRIVATE)
                            val editor2 = saveid2.edit()
                            editor2.putString("tid", "" + id2)
                            editor2.putString("tp", "" + pw2)
                            editor2.commit()
                            Toast.makeText(
                                this@PM,
                                "Sucessfully Id & Pasword is Save",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
                    // Writes pmpi1 and pmpi2 under iid and ip in the shared "id" file. Only these
                    // two keys change, so the other rows keep their stored values.
                    findViewById<Button>(R.id.pmbi).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(arg0: View?) {
                            ////////Instagram////////
                            var id3 = findViewById<EditText>(R.id.pmpi1).text.toString();
                            var pw3 = findViewById<EditText>(R.id.pmpi2).text.toString();

                            val saveid3 = getSharedPreferences("id", MODE_PRIVATE)
                            val editor3 = saveid3.edit()
                            editor3.putString("iid", "" + id3)
                            editor3.putString("ip", "" + pw3)
                            editor3.commit()
                            Toast.makeText(
                                this@PM,
                                "Sucessfully Id & Pasword is Save",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
                    // The local names id4/pw4 are offset from the slot number; what matters is the
                    // key pair. Slot one writes the text of pmp1 and pmp11 under 1id and 1p.
                    findViewById<Button>(R.id.pmb1).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(arg0: View?) {
                            ////////1////////
                            var id4 = findViewById<EditText>(R.id.pmp1).text.toString();
                            var pw4 = findViewById<EditText>(R.id.pmp11).text.toString();

                            val saveid4 = getSharedPreferences("id", MODE_PRIVATE)
                            val editor4 = saveid4.edit()
                            editor4.putString("1id", "" + id4)
                            editor4.putString("1p", "" + pw4)
                            editor4.commit()
                            Toast.makeText(
                                this@PM,
                                "Sucessfully Id & Pasword is Save",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
                    // Slot two follows the same pattern, writing pmp2 and pmp22 under 2id and 2p.
                    findViewById<Button>(R.id.pmb2).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(arg0: View?) {
                            ////////2////////
                            var id5 = findViewById<EditText>(R.id.pmp2).text.toString();
                            var pw5 = findViewById<EditText>(R.id.pmp22).text.toString();

                            val saveid5 = getSharedPreferences("id", MODE_PRIVATE)
                            val editor5 = saveid5.edit()
                            editor5.putString("2id", "" + id5)
                            editor5.putString("2p", "" + pw5)
                            editor5.commit()
                            Toast.makeText(
                                this@PM,
                                "Sucessfully Id & Pasword is Save",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
                    // Slot three works the same way. For example, typing "user" into pmp3 and "pw"
                    // into pmp33 and tapping pmb3 stores 3id="user" and 3p="pw", and the next
                    // unlock puts those back into the same two fields.
                    findViewById<Button>(R.id.pmb3).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(arg0: View?) {
                            ////////3////////
                            var id6 = findViewById<EditText>(R.id.pmp3).text.toString();
                            var pw6 = findViewById<EditText>(R.id.pmp33).text.toString();

                            val saveid6 = getSharedPreferences("id", MODE_PRIVATE)
                            val editor6 = saveid6.edit()
                            editor6.putString("3id", "" + id6)
                            editor6.putString("3p", "" + pw6)
                            editor6.commit()
                            Toast.makeText(
                                this@PM,
                                "Sucessfully Id & Pasword is Save",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
                    // Slot four writes pmp4 and pmp44 under 4id and 4p. Saving a row with empty
                    // fields stores empty strings and replaces what was there.
                    findViewById<Button>(R.id.pmb4).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(arg0: View?) {
                            ////////4////////
                            var id7 = findViewById<EditText>(R.id.pmp4).text.toString();
                            var pw7 = findViewById<EditText>(R.id.pmp44).text.toString();

                            val saveid7 = getSharedPreferences("id", MODE_PRIVATE)
                            val editor7 = saveid7.edit()
                            editor7.putString("4id", "" + id7)
                            editor7.putString("4p", "" + pw7)
                            editor7.commit()
                            Toast.makeText(
                                this@PM,
                                "Sucessfully Id & Pasword is Save",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
                    // Slot five writes pmp5 and pmp55 under 5id and 5p. This is the last of the
                    // eight independent save listeners, and none of them reads or changes another
                    // row's keys.
                    findViewById<Button>(R.id.pmb5).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(arg0: View?) {
                            ////////5////////
                            var id8 = findViewById<EditText>(R.id.pmp5).text.toString();
                            var pw8 = findViewById<EditText>(R.id.pmp55).text.toString();

                            val saveid8 = getSharedPreferences("id", MODE_PRIVATE)
                            val editor8 = saveid8.edit()
                            editor8.putString("5id", "" + id8)
                            editor8.putString("5p", "" + pw8)
                            editor8.commit()
                            Toast.makeText(
                                this@PM,
                                "Sucessfully Id & Pasword is Save",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
                } else {
                    // On a mismatch nothing is hidden, revealed or cleared. The typed text stays
                    // in the lock field, and the user can edit it and tap again as often as they
                    // like.
                    Toast.makeText(this@PM, "Wrong Password", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
}
