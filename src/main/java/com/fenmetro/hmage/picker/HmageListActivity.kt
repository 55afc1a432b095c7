/*
 * Shows a four-column grid of images from a MediaStore query, with an album spinner that
 * re-queries the grid on each choice, and returns the chosen Hmage list to the caller under
 * "chosen". onCreate reads "limit" and "showCamera" from the intent and must call initViews before
 * loadImages and loadAlbums, because both use adapters that initViews creates. The finish label's
 * count is refreshed by the adapter's selection listener and by results from another screen. A
 * camera capture ends the picker at once with that single photo, and photoFile is kept in saved
 * state so the capture result can still find the file after the activity is recreated.
 */
package com.fenmetro.hmage.picker

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenmetro.hmage.Hmager
import com.fenmetro.hmage.R

import java.io.File

internal class HmageListActivity : AppCompatActivity() {

    companion object {
        /**
         * Request codes that onActivityResult matches to tell results apart; CAMERA_REQ_CODE is
         * used only for the permission request.
         */
        private const val CAPTURE_CODE = 30925
        private const val MORE_CHOICE_CODE = 30926
        private const val CAMERA_REQ_CODE = 1
    }

    private lateinit var backView: TextView
    private lateinit var finishView: TextView
    private lateinit var gridView: RecyclerView
    private lateinit var albumsSpinner: Spinner
    private lateinit var hmageAdapter: HmageListAdapter
    private lateinit var albumAdapter: AlbumSpinnerAdapter
    /**
     * Target file for the current capture, set in openCamera and read when the capture result
     * arrives.
     */
    private var photoFile: File? = null

    /**
     * A positive value makes the finish label show count over limit, e.g. 2 chosen with limit 9
     * shows "2/9"; otherwise it shows just "2".
     */
    private var selectionLimit: Int = 0
    private var showCamera: Boolean = false

    private fun initViews() {
        finishView = findViewById(R.id.hmage_list_finish)
        gridView = findViewById(R.id.hmage_list_grid)
        backView = findViewById(R.id.hmage_list_back)
        backView.setOnClickListener { finish() }
        // Images chosen earlier by the caller; a missing extra starts with an empty selection.
        val chosen = intent.getParcelableArrayListExtra<Hmage>("chosen") ?: arrayListOf()
        hmageAdapter = HmageListAdapter(chosen, null, selectionLimit, showCamera)
        finishView.text = resources.getString(
            R.string.finish_with_count,
            if (selectionLimit > 0) "${chosen.size}/${selectionLimit}" else chosen.size.toString()
        )
        gridView.adapter = hmageAdapter
        gridView.layoutManager = GridLayoutManager(this, 4)

        albumsSpinner = findViewById(R.id.hmage_list_albums)
        // The spinner starts with only the latest-album entry; loadAlbums appends the rest once
        // initViews has returned.
        albumAdapter = AlbumSpinnerAdapter(this, arrayListOf(MediaStoreQuery.getLatestAlbum(this)))
        albumsSpinner.adapter = albumAdapter
        albumsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The selected item's id is the album key for the query; a null cursor leaves the
                // grid as it was.
                MediaStoreQuery.queryImages(applicationContext, id)?.apply { hmageAdapter.changeCursor(this) }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // With nothing selected, album id 0 is queried instead.
                MediaStoreQuery.queryImages(applicationContext, 0L)?.apply { hmageAdapter.changeCursor(this) }
            }
        }

        // Preview opens the other screen with the current album id, tapped position, current
        // selection and limit.
        hmageAdapter.setPreviewListener { position ->
            HmageOriginActivity.Launcher.launch(
                this,
                albumsSpinner.selectedItemId,
                position,
                hmageAdapter.chosen,
                selectionLimit,
            )
        }

        hmageAdapter.setSelectionListener {
            finishView.text = resources.getString(
                R.string.finish_with_count,
                if (selectionLimit > 0) "${hmageAdapter.chosen.size}/${selectionLimit}" else hmageAdapter.chosen.size.toString()
            )
        }

        hmageAdapter.setCameraListener {
            // With permission already granted the camera opens now; otherwise
            // onRequestPermissionsResult opens it once the user grants it.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                openCamera()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_REQ_CODE)
            }
        }

        finishView.setOnClickListener {
            val chosen = hmageAdapter.chosen
            // A result is set only when something is chosen, so finishing with an empty selection
            // returns the default canceled result.
            if (chosen.size > 0) {
                val resultIntent = Intent()
                resultIntent.putExtra("chosen", chosen)
                setResult(RESULT_OK, resultIntent)
            }
            finish()
        }
    }

    private fun loadImages() {
        MediaStoreQuery.queryImages(this)?.apply { hmageAdapter.changeCursor(this) }
    }

    private fun loadAlbums() {
        albumAdapter.addAlbums(MediaStoreQuery.listAlbums(this))
    }

    private fun openCamera() {
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // When no app can handle the capture intent, nothing happens and no file is created.
        if (captureIntent.resolveActivity(packageManager) == null) {
            return
        }
        val directory = File(filesDir, "Hmage_camera")
        if (!directory.exists()) {
            directory.mkdir()
        }
        // The timestamped name sits in an app-private folder; if createNewFile returns false, no
        // capture is started.
        photoFile = File(directory, "Hmage_${System.currentTimeMillis()}.jpg")
        if (photoFile?.createNewFile() == true) {
            // The authority must match a FileProvider declared as the package name plus
            // ".provider".
            val photoUri = FileProvider.getUriForFile(this, "${applicationContext.packageName}.provider", photoFile!!)
            // Older platforms need the URI grant passed explicitly through the clip data
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                captureIntent.clipData = ClipData.newRawUri("", photoUri)
                captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            startActivityForResult(captureIntent, CAPTURE_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled or failed results from any request are ignored.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            CAPTURE_CODE -> {
                if (photoFile == null) return
                val resultIntent = Intent()
                val bitmapFile = photoFile!!
                // The full bitmap is decoded only to read its width and height, and it is recycled
                // once the result intent is built.
                val bitmap = BitmapFactory.decodeFile(bitmapFile.absolutePath)
                val chosen = arrayListOf(Hmage(0L, bitmapFile.absolutePath, bitmap.width, bitmap.height, false))
                resultIntent.putExtra("chosen", chosen)
                // Tells the caller that the single entry came from the camera rather than the
                // grid.
                resultIntent.putExtra("fromCamera", true)
                setResult(RESULT_OK, resultIntent)
                bitmap.recycle()
                finish()
            }
            MORE_CHOICE_CODE -> {
                // When that screen reports "finish", the picker ends with its selection; otherwise
                // the selection replaces the adapter's and the label is updated.
                val selected = data?.getParcelableArrayListExtra<Hmage>("chosen") ?: arrayListOf()
                if (data?.getBooleanExtra("finish", false) == true) {
                    if (selected.size > 0) {
                        val resultIntent = Intent()
                        resultIntent.putExtra("chosen", selected)
                        setResult(RESULT_OK, resultIntent)
                    }
                    finish()
                } else {
                    finishView.text =
                        resources.getString(
                            R.string.finish_with_count,
                            if (selectionLimit > 0) "${selected.size}/${selectionLimit}" else selected.size.toString()
                        )
                    hmageAdapter.chosen = selected
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // photoFile is restored before anything else so that a capture result delivered after
        // recreation still points at the written photo.
        photoFile = savedInstanceState?.getString("photoFile")?.let { File(it) }
        // The theme is set before setContentView so the layout inflates with it.
        setTheme(Hmager.themeResId())
        setContentView(R.layout.hmage_activity_list)
        selectionLimit = (intent.getIntExtra("limit", 0))
        showCamera = (intent.getBooleanExtra("showCamera", false))
        initViews()
        loadImages()
        loadAlbums()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        photoFile?.let { outState.putString("photoFile", it.absolutePath) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA_REQ_CODE) {
            // CAMERA is looked up by name instead of assuming index 0, and the bounds check makes
            // empty result arrays from an interrupted request do nothing.
            val cameraGrantedIndex = permissions.indexOfFirst { it == Manifest.permission.CAMERA }
            if (cameraGrantedIndex >= 0 && grantResults.size > cameraGrantedIndex && grantResults[cameraGrantedIndex] == PackageManager.PERMISSION_GRANTED) {
                openCamera()
            }
            return
        }
    }
}
