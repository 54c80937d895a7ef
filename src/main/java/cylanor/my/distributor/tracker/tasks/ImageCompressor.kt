package cylanor.my.distributor.tracker.tasks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.roundToInt

class ImageCompressor(
        val context: Context) {


    /**
     * The target box is 612 wide by 816 high, an aspect ratio of 0.75 that compressImage compares
     * each image against.
     */
    companion object {
        private val MAX_HEIGHT = 816.0f
        private val MAX_WIDTH = 612.0f
    }


    /**
     * Paths are handled in order, and the results keep that order. An OutOfMemoryError or
     * IOException is sent to onError, and the loop still continues with the remaining paths.
     */
    fun compressImages(paths: ArrayList<String>): Observable<ArrayList<CompressedModel>> {
        return Observable.create { emitter: ObservableEmitter<ArrayList<CompressedModel>> ->
            val list = ArrayList<CompressedModel>()
            paths.forEach { path ->
                try {
                    list.add(compressImage(path))
                } catch (e: OutOfMemoryError) {
                    emitter.onError(e)
                } catch (e: IOException) {
                    emitter.onError(e)
                }
            }
            emitter.onNext(list)
            emitter.onComplete()
        }
    }


    private fun compressImage(imagePath: String): CompressedModel {
        var path: String = imagePath
        if (imagePath.startsWith("content://")) {
            path = getRealPathFromURI(imagePath)
        }
        val options = BitmapFactory.Options()
        // This pass only fills outWidth and outHeight, so the pixels are not loaded.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)

        var actualHeight = options.outHeight
        var actualWidth = options.outWidth
        val imgRatio = actualWidth.toFloat() / actualHeight.toFloat()
        val maxRatio = MAX_WIDTH / MAX_HEIGHT

        // Fits the image inside the box and keeps its aspect ratio. 4000x3000 has ratio 1.33 >
        // 0.75, so the width becomes 612 and the height 612/4000*3000 = 459. 1000x2000 has ratio
        // 0.5, so the height becomes 816 and the width 408. Images already within the box keep
        // their size.
        if (actualHeight > MAX_HEIGHT || actualWidth > MAX_WIDTH) {
            when {
                imgRatio < maxRatio -> {
                    actualWidth = (MAX_HEIGHT / actualHeight * actualWidth).toInt()
                    actualHeight = MAX_HEIGHT.toInt()

                }
                imgRatio > maxRatio -> {
                    actualHeight = (MAX_WIDTH / actualWidth * actualHeight).toInt()
                    actualWidth = MAX_WIDTH.toInt()
                }
                else -> {
                    actualHeight = MAX_HEIGHT.toInt()
                    actualWidth = MAX_WIDTH.toInt()

                }
            }
        }
        // inSampleSize makes the decoder skip pixels, so the decoded bitmap is already close to
        // the target; for 4000x3000 down to 612x459 it is 7.
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight)
        options.inJustDecodeBounds = false
        options.inDither = false
        options.inPurgeable = true
        options.inInputShareable = true
        options.inTempStorage = ByteArray(16 * 1024)
        val bmp = BitmapFactory.decodeFile(path, options)

        // RGB_565 uses 2 bytes per pixel and has no alpha channel.
        val scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565)

        // After the real decode, outWidth and outHeight hold the sampled bitmap's size, so these
        // ratios stretch it exactly to the target size.
        val ratioX: Float = actualWidth / options.outWidth.toFloat()
        val ratioY: Float = actualHeight / options.outHeight.toFloat()
        val middleX: Float = actualWidth / 2.0f
        val middleY: Float = actualHeight / 2.0f

        val scaleMatrix = Matrix()
        // Scaling about the centre and drawing the bitmap centred on that same point places it
        // exactly over the new canvas.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)

        val canvas = Canvas(scaledBitmap)
        canvas.setMatrix(scaleMatrix)
        if (bmp != null) {
            canvas.drawBitmap(bmp, middleX - bmp.width / 2, middleY - bmp.height / 2, Paint(Paint.FILTER_BITMAP_FLAG))
            bmp.recycle()
        }


        val exif: ExifInterface
        exif = ExifInterface(path)
        // Only the three values mapped below cause a rotation; 0 for a missing tag, or any other
        // value, keeps the identity matrix.
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)

        val matrix = Matrix()
        when (orientation) {
            6 -> matrix.postRotate(90f)
            3 -> matrix.postRotate(180f)
            8 -> matrix.postRotate(270f)
        }

        // Filtering is on here. A 90 or 270 degree turn swaps width and height, so 612x459 becomes
        // 459x612.
        val rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.width, scaledBitmap.height, matrix, true)

        val file = getImageFile()
        var out: FileOutputStream? = null

        out = FileOutputStream(file)
        // The returned model keeps the rotated bitmap, which is not recycled here.
        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)

        out.flush()
        out.close()

        return CompressedModel(file.absolutePath, rotatedBitmap, file)


    }


    private fun getRealPathFromURI(contentURI: String): String {
        val contentUri = Uri.parse(contentURI)
        val cursor = context.contentResolver.query(contentUri, null, null, null, null)
        // Without a cursor, the URI's own path is used, or an empty string if it has none;
        // otherwise the DATA column of the first row is read.
        return if (cursor == null) {
            contentUri.path ?: ""
        } else {
            cursor.moveToFirst()
            val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            val cursorString: String = cursor.getString(index)
            cursor.close()
            cursorString
        }
    }


    private fun getImageFile(): File {
        // Files go into a dot-prefixed .LPL folder inside the app-specific external pictures
        // directory, which is created on first use.
        val directory = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), ".LPL")
        if (!directory.exists())
            directory.mkdirs()
        // File names differ only by this millisecond timestamp.
        val dateTime = System.currentTimeMillis()
        val uriSting = "IMG_$dateTime.jpg"
        return File(directory, uriSting)
    }


    /**
     * Starts from the smaller of the rounded height and width ratios, then raises it until the
     * sampled pixel count is at most twice the target's. For 4000x3000 down to 612x459, both
     * ratios round 6.54 to 7, and 12,000,000 / 49 ≈ 244,898 is under the 561,816 cap, so 7 is
     * returned.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            val heightRatio: Int = (height.toFloat() / reqHeight.toFloat()).roundToInt()
            val widthRatio: Int = (width.toFloat() / reqWidth.toFloat()).roundToInt()

            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
        }
        // The cap allows twice the target's pixel count, so the decode may be somewhat larger than
        // the target before the scaling step.
        val totalPixels: Float = (width * height).toFloat()
        val totalReqPixelsCap: Float = (reqWidth * reqHeight * 2).toFloat()

        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++
        }

        return inSampleSize
    }
}
