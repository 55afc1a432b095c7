/*
 * Reads image rows and per-bucket album summaries from the external MediaStore through the
 * ContentResolver. queryImages returns an open cursor of images, newest first, optionally limited
 * to one bucket, and listAlbums builds one Album per bucket. getLatestAlbum builds a single Album
 * with id 0 that covers every image, which matches queryImages's default of no bucket filter.
 */
package com.fenmetro.hmage.picker

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.provider.MediaStore

object MediaStoreQuery {
    /**
     * A bucketId of 0 drops both the selection and its argument, so every image is returned; any
     * other value filters on bucket_id. The caller receives the cursor, which may be null, and
     * must close it.
     */
    fun queryImages(context: Context, bucketId: Long = 0): Cursor? {
        return context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.MIME_TYPE
            ),
            if (bucketId == 0L) null else "bucket_id=?",
            if (bucketId == 0L) null else arrayOf(bucketId.toString()),
            MediaStore.Images.Media.DATE_TAKEN + " DESC"
        )
    }

    fun listAlbums(context: Context): ArrayList<Album> {
        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                "COUNT(${MediaStore.Images.ImageColumns.BUCKET_ID}) as data_count"
            ),
            // Closes the WHERE clause early so the rows are grouped per bucket
            "0=0) GROUP BY ${MediaStore.Images.ImageColumns.BUCKET_ID} HAVING (COUNT(${MediaStore.Images.ImageColumns.BUCKET_ID})>0",
            null,
            MediaStore.Images.Media.DATE_TAKEN + " DESC"
        ) ?: return ArrayList()
        val albums = ArrayList<Album>()
        // The first row is read here and the loop then continues from it, so each grouped row
        // becomes one Album built from bucket id, file path, count and display name, in that
        // order. A null cursor returns an empty list.
        if (cursor.moveToFirst())
            albums.add(
                Album(
                    cursor.getLong(0),
                    cursor.getString(2),
                    cursor.getInt(3),
                    cursor.getString(1)
                )
            )
        while (cursor.moveToNext()) {
            albums.add(
                Album(
                    cursor.getLong(0),
                    cursor.getString(2),
                    cursor.getInt(3),
                    cursor.getString(1)
                )
            )
        }
        cursor.close()
        return albums
    }

    @SuppressLint("Recycle")
    fun getLatestAlbum(context: Context): Album {
        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                MediaStore.Images.Media.DATA,
                "COUNT(*) as count"
            ),
            null,
            null,
            MediaStore.Images.Media.DATE_TAKEN + " DESC LIMIT 1"
        )
        if (cursor != null) {
            cursor.moveToFirst()
            // Column 1 is COUNT(*) over all images, and a missing path becomes an empty string.
            // The fixed name and id 0 mark this as the all-images entry.
            val newAlbum = Album(0, cursor.getString(0) ?: "", cursor.getInt(1), "全部")
            cursor.close()
            return newAlbum
        } else return Album()
    }
}
