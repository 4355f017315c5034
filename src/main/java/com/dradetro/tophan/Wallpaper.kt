/*
 * Shows three images and, on a tap, sets the matching drawable as the system wallpaper through
 * WallpaperManager, then confirms with a toast. Each listener is independent and repeats the same
 * getInstance and setResource steps. Back opens a new Settings and finishes this screen.
 */
package com.dradetro.tophan

import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.Toast

class Wallpaper : AppCompatActivity() {

    override fun onBackPressed() {
        Toast.makeText(this@Wallpaper, "Back To Manager !", Toast.LENGTH_SHORT).show()
        val settings = Intent(this,Settings::class.java)
        startActivity(settings)
        finish()
    }

    /**
     * Silences the ResourceType lint check for this method, which includes the setResource calls.
     */
    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallpaper)

        findViewById<ImageView>(R.id.im1).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?){
                val wallpaperManager=WallpaperManager.getInstance(applicationContext)
                // setResource runs on the UI thread and can throw IOException if the image cannot
                // be applied. The toast shows only after it returns.
                wallpaperManager.setResource(R.drawable.w1)
                Toast.makeText(this@Wallpaper,"Image1 make as Wallpaper",Toast.LENGTH_SHORT).show()
            }
        })
        findViewById<ImageView>(R.id.im2).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?){
                val wallpaperManager=WallpaperManager.getInstance(applicationContext)
                wallpaperManager.setResource(R.drawable.w2)
                Toast.makeText(this@Wallpaper,"Image2 make as Wallpaper",Toast.LENGTH_SHORT).show()
            }
        })
        findViewById<ImageView>(R.id.im3).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?){
                val wallpaperManager=WallpaperManager.getInstance(applicationContext)
                wallpaperManager.setResource(R.drawable.w3)
                Toast.makeText(this@Wallpaper,"Image3 make as Wallpaper",Toast.LENGTH_SHORT).show()
            }
        })
    }
}
