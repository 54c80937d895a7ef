/*
 * Downloads each given URL to a local file on AsyncTask's background thread while a progress
 * dialog tracks it, then hands the listener a list of content URIs for the saved files. The
 * constructor builds the dialog. setFileTitle must run before execute, because the background loop
 * reads fileTitle for every file. onPreExecute shows the dialog, doInBackground fetches the URLs
 * one after another and publishes percentages that onProgressUpdate applies, and onPostExecute
 * dismisses the dialog. The background loop changes the dialog only through runOnUiThread, so the
 * context must be an Activity.
 */
package cylanor.my.distributor.tracker.tasks

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.core.content.FileProvider

import com.learnpainless.core.tasks.BaseAsyncTask
import com.learnpainless.core.tasks.Response

import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.utils.M

/**
 * The type is passed, together with each URL and fileTitle, when the target file for a download is
 * chosen; listener and context go to the base task.
 */
class DownloadTask(
        listener: Response.Listener<ArrayList<Uri>>,
        context: Context,
        private val type: DownloadType
) : BaseAsyncTask<String, Int, ArrayList<Uri>>(listener, context) {
    private val mProgressDialog: ProgressDialog
    private var fileTitle: String? = null


    /**
     * The task itself never branches on these values; one of them is only passed along when each
     * target file is looked up.
     */
    enum class DownloadType {
        BILLS,
        DAILY_RECORD,
        NOTICE,
        EXCEL_REPORTS,
        SALES_TEAM,
        SERVICE_TEAM,
        LIAISON,
        LEAVE,
        TADA,
        LOCATION,
        QUOTATION_FORM,
        CLIENT_LIST,
        CONSOLIDATE_ATTENDANCE,
        CONSOLIDATE_LEAVES,
        CHAT,
        CONSOLIDATE_QUOTATION_FORM,
        CONSOLIDATE_ROUTE_PLAN,
        CONSOLIDATE_TARGETS,
        CONSOLIDATE_ALLOWANCE,
        CONSOLIDATE_CLIENTLIST,
        CONSOLIDATE_TASK,
        CONSOLIDATE_DAILY_REPORT,
        CONSOLIDATE_DISTRIBUTORS,
        CONSOLIDATE_OUTLETS,
        CONSOLIDATE_DISTRIBUTORS_EXPORT,
        CONSOLIDATE_OUTLETS_EXPORT,
        DISTRIBUTION_ENQUIRY_FORM,
        EXPORT_TARGETS,
        EXPORT_OVERALL_TARGETS,
        COLLECTED_OUTLET_PAYMENT,
        COLLECTED_DISTRIBUTOR_PAYMENT,
        EXPORT_DISPATCH,
        EXPORT_PENDING,
        EXPORT_REQUEST_ORDER,
        CHECK_IN_IMAGE_OUTLET,
        CHECK_IN_IMAGE_DISTRIBUTOR,
        PRODUCTS,
        REQUEST_ORDER_SS,
        TECHNICAL,
        FEEDBACK,
        DAILYREPORT,
        VISITS,
        DAILY_SALES_REPORT
    }


    init {
        mProgressDialog = ProgressDialog(context)
        mProgressDialog.setMessage(context.getString(R.string.downloading))
        // The dialog starts indeterminate because the length is unknown until a download begins;
        // onProgressUpdate turns it into a 0 to 100 bar once the first percentage arrives.
        mProgressDialog.isIndeterminate = true
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        // Back presses and outside touches cannot dismiss it, so the Cancel button is the only way
        // out. The button cancels the task with interruption and then cancels the dialog, which
        // fires the toast listener below.
        mProgressDialog.setCancelable(false)
        mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel") { dialog, which ->
            this@DownloadTask.cancel(true)
            dialog.cancel()
        }
        mProgressDialog.setOnCancelListener { Toast.makeText(context, "Download Cancelled.", Toast.LENGTH_SHORT).show() }
    }

    /**
     * Call this before execute; doInBackground reads fileTitle for every URL, and it stays null if
     * this is never called.
     */
    fun setFileTitle(fileTitle: String) {
        this.fileTitle = fileTitle
    }

    override fun onPreExecute() {
        super.onPreExecute()
        if (mProgressDialog != null) mProgressDialog.show()
    }

    override fun onProgressUpdate(vararg values: Int?) {
        super.onProgressUpdate(*values)
        if (mProgressDialog != null) {
            mProgressDialog.isIndeterminate = false
        }
        if (mProgressDialog != null) {
            mProgressDialog.max = 100
        }
        // Only the first published value is used, and it is already a whole percentage.
        values[0]?.let { mProgressDialog?.progress = it }
    }

    override fun onPostExecute(response: Response<ArrayList<Uri>>) {
        super.onPostExecute(response)

        if (mProgressDialog != null && mProgressDialog.isShowing) {
            mProgressDialog.dismiss()
        }

    }


    /**
     * URLs are downloaded in order into one list. The first failure (a non-200 status, a thrown
     * exception or a close error) returns an error and drops the URIs gathered so far, while a
     * cancellation returns null.
     */
    override fun doInBackground(vararg urls: String): Response<ArrayList<Uri>>? {
        // The base task's context may be gone by now, so the call ends early with an error
        // response instead of using a null context.
        val context = context
                ?: return Response.error(Exception("Context can't be null."))

        val files = ArrayList<Uri>()
        for (url in urls) {
            var count: Int
            var input: InputStream? = null
            var output: FileOutputStream? = null
            var connection: HttpURLConnection? = null
            try {
                connection = URL(url).openConnection() as HttpURLConnection
                connection.connect()
                val file = M.getFile(url, fileTitle, type)

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    return Response.error(Exception("Server returned HTTP " + connection.responseCode
                            + " " + connection.responseMessage))
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                val fileLength = connection.contentLength

                (context as Activity).runOnUiThread {
                    // The message is changed on the UI thread because the dialog may only be
                    // touched there. The enclosing cast needs an Activity context; any other
                    // context throws, and the catch below turns that into an error response.
                    if (mProgressDialog != null) {
                        mProgressDialog.setMessage(String.format(Locale.getDefault(), "Downloading %s", file.name))
                    }
                }

                // download the file
                input = connection.inputStream
                // The output stream is opened only after a 200 response has been confirmed.
                output = FileOutputStream(file)

                // The copy runs in 4 KiB chunks and checks isCancelled between chunks, so a cancel
                // stops it at the next read.
                val data = ByteArray(4096)
                if (input == null) {
                    return null
                }
                var total: Long = 0
                // read returns -1 at the end of the stream; count holds the bytes of this chunk,
                // which may be fewer than 4096.
                while (input.read(data).also { count = it } != -1) {
                    // stop if the task was cancelled
                    if (isCancelled) {
                        input.close()
                        return null
                    }
                    // The percentage uses the running total: 2048 of 8192 bytes gives 25. When
                    // contentLength is -1 or 0, no progress is published and the bar stays
                    // indeterminate.
                    total += count.toLong()
                    // publishing the progress....
                    if (fileLength > 0)
                    // only if total length is known
                        publishProgress((total * 100 / fileLength).toInt())
                    output!!.write(data, 0, count)
                }
                // The MIME type comes from the URL's extension, for example .pdf gives
                // application/pdf; it is null for an unknown extension.
                val reference = MimeTypeMap.getFileExtensionFromUrl(url)
                val mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(reference)

                // Registers the saved file with the media scanner; the completion callback does
                // nothing.
                MediaScannerConnection.scanFile(
                        context, arrayOf(file.absolutePath), arrayOf(mimetype)
                ) { path, uri -> }

                // Wraps the file in a content URI through the FileProvider registered under this
                // authority, so it can be handed to other apps.
                val uri = FileProvider.getUriForFile(context, "cylanor.my.rex.tracker.fileProvider", file)
                files.add(uri)
            } catch (e: Exception) {
                return Response.error(e)
            } finally {
                // Closes the output and input streams for this URL, then disconnects, before the
                // loop moves to the next URL.
                try {
                    output?.close()
                    input?.close()
                } catch (ignored: IOException) {
                    return Response.error(ignored)
                }

                connection?.disconnect()
            }
        }
        // Reached only when every URL was downloaded; the URIs are in the same order as the URLs.
        return Response.success(files)
    }
}
