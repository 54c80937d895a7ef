/*
 * Shows an attachment either as a zoomable bitmap or, for other files, in a WebView through the
 * Google Docs viewer, and lets the user download it. The companion launchers pack the path,
 * download type and, from the attachment list, id, position, model and count into the Intent, and
 * onCreate reads them back into fields before building PreviewActivityVm. The download button goes
 * through the permission dispatcher, which calls downloadFile once storage permission is held, and
 * downloadFile runs DownloadTask with downloadListener reporting the result in a Snackbar. A
 * delete menu, shown only to "user" accounts, hands position to the view model.
 */
package cylanor.my.distributor.tracker.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.tasks.Response

import com.bumptech.glide.Glide
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.databinding.ActivityPreviewBinding
import cylanor.my.distributor.tracker.models.AppointmentList
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.tasks.DownloadTask.DownloadType
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.vmClasses.PreviewActivityVm

class PreviewActivity : BaseActivity() {

    private lateinit var previewBinding: ActivityPreviewBinding
    private lateinit var previewActivityVm: PreviewActivityVm
    /**
     * Passed to PreviewActivityVm together with url.
     */
    internal var idFromAdapter: String? = null
    internal var enable = false
    internal var action: String? = null
    internal var url: String? = null
    /**
     * Set by downloadFile just before each download starts.
     */
    internal var titleOfAttachment = ""
    internal var appointmentList: AppointmentList?=null
    /**
     * Read from the "sizeArrayListItem" extra; the delete menu appears only when it is above 1.
     */
    internal var size:Int=0
    /**
     * Index handed to deleteAttachment when the delete item is chosen.
     */
    internal var position:Int=0
    /**
     * When this stays null, downloadFile starts no task.
     */
    private var downloadType: DownloadType? = null

    companion object {
        private const val ACTION_VISITING_CARD = "cylanor.my.distributor.tracker.activities.PreviewActivity.ACTION_VISITING_CARD"

        /**
         * Plain launch with no action, so the delete menu is never inflated for this entry point.
         */
        fun start(context: Context, path: String?, downloadType: DownloadType?) {
            context.startActivity(Intent(context, PreviewActivity::class.java).apply {
                putExtra("path", path)
                putExtra("download_type", downloadType)

            })
        }

        /**
         * Launched for a result, and the action goes on the Intent itself rather than into an
         * extra, so onCreate reads it through intent.action.
         */
        fun startFromAttachmentAdapter(
            context: Context,
            path: String?,
            id: String?,
            adapterPosition: Int?,
            action: String?,
            appointmentList: AppointmentList?,
            position:Int?,
            downloadType: DownloadType?
        ) {
            (context as Activity).startActivityForResult(
                Intent(context, PreviewActivity::class.java).apply {
                    // The extra named sizeArrayListItem carries adapterPosition, and onCreate
                    // reads it into size.
                    putExtra("sizeArrayListItem",adapterPosition)
                    putExtra("id", id)
                    putExtra("position", position)
                    putExtra("model", appointmentList)
                    this.action = action
                    putExtra("path", path)
                    putExtra("download_type", downloadType)
                },
                789
            )
        }


        /**
         * The "chat" action makes onCreate force DownloadType.CHAT, so no download type extra is
         * needed here.
         */
        fun startFromChat(context: Context, path: String?) {
            context.startActivity(
                Intent(context, PreviewActivity::class.java).apply {
                    putExtra("path", path)
                    action = "chat"
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        previewBinding = DataBindingUtil.setContentView(this, R.layout.activity_preview)
        appointmentList =intent.getParcelableExtra<AppointmentList>("model")
        action = intent.action
        url = intent.getStringExtra("path")
        idFromAdapter = intent.getStringExtra("id")
        // Missing int extras fall back to 0, so a plain start() leaves size at 0 and hides the
        // delete menu.
        position = intent.getIntExtra("position",0)
        size = intent.getIntExtra("sizeArrayListItem",0)
        // The nullable cast lets an absent extra become null instead of throwing.
        downloadType = intent.getSerializableExtra("download_type") as DownloadType?
        if (action == "chat"){
            downloadType = DownloadType.CHAT

        }


        previewActivityVm = PreviewActivityVm(this, previewBinding.root, url, idFromAdapter)
        previewBinding.preview = previewActivityVm

        // The check matches both http and https, and any other path hides the button because
        // downloading needs a URL.
        if (url != null && url!!.contains("http")) {
            previewBinding.fab.setOnClickListener { downloadFileWithPermissionCheck(url!!) }
        } else {
            previewBinding.fab.visibility = View.GONE
        }


        // With a null path both preview views keep their layout defaults.
        if (url != null) {
            if (M.isImageFile(url, false))
                previewImage(url)
            else
                previewFile(url)
        }


        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Hides the WebView, and Glide decodes the path to a Bitmap that goes into the subsampling
     * image view once it is ready.
     */
    private fun previewImage(path: String?) {
        previewBinding.webView.visibility = View.GONE
        Glide.with(this).asBitmap().load(path).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                previewBinding.scaleImag.setImage(ImageSource.bitmap(resource))

            }
        })


    }

    /**
     * Hides the image view and loads the file through the Docs viewer in the WebView.
     */
    private fun previewFile(url: String?) {
        previewBinding.webView.visibility = View.VISIBLE
        previewBinding.scaleImag.visibility = View.GONE
        // The target URL is encoded so that its own ? and & characters stay inside the viewer's
        // url parameter.
        val nurl = "http://docs.google.com/gview?embedded=true&url=" + Uri.encode(url)

        // A default WebViewClient keeps page navigation inside this WebView instead of handing it
        // to a browser.
        previewBinding.webView.webViewClient = WebViewClient()
        previewBinding.webView.settings.javaScriptEnabled = true
        previewBinding.webView.settings.useWideViewPort = true

        previewBinding.webView.loadUrl(nurl)


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu needs all three checks to pass: userType "User", action "edit" and size 2
        // inflate it, while action "view" (or any case-insensitive substring of it) or size 1 does
        // not.
        if ("user".equals(PreferenceUtils.getInstance()!!.userType, true)) {
            if (action != null)
                if (!"view".contains(action!!, true))
                    if (size > 1) {
                        menuInflater.inflate(R.menu.menu_delete, menu)
                        print("")
                    }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Always reports the item as handled, and a delete request from a non-"user" account is
     * ignored.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        if ("user".equals(PreferenceUtils.getInstance()!!.userType, true)) {
            if (item.itemId == R.id.delete_attachment) {
                previewActivityVm.deleteAttachment(position)
            }

        }

        return true
    }


    /**
     * On success, the Snackbar's Open action opens only the first returned Uri and does nothing if
     * the list is empty; on failure, the exception message is shown.
     */
    private val downloadListener = object : Response.Listener<ArrayList<Uri>> {
        override fun onResponse(uris: ArrayList<Uri>) {
            val df = previewBinding.fab
            val currContext = this@PreviewActivity
            Snackbar.make(df, "Download Complete", Snackbar.LENGTH_SHORT)
                .setAction("Open", View.OnClickListener {
                    if (uris.size > 0) {
                        val fr = uris[0]
                        M.openFile(currContext, fr, df)
                    }
                })
                .setActionTextColor(ContextCompat.getColor(currContext, R.color.colorPrimary)).show()
        }

        override fun onErrorResponse(e: Exception) {
            Snackbar.make(previewBinding.fab, "Download Failed due to ${e.localizedMessage}", Snackbar.LENGTH_SHORT)
                .show()
        }
    }


    /**
     * Forwards to the dispatcher's two-argument extension so that a pending download can continue
     * after the user grants permission.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Internal so the permission request and dispatcher can call it, and concernedPerson must be
     * non-null whenever a model was passed.
     */
    internal fun downloadFile(url: String) {
        titleOfAttachment = if(appointmentList!=null) {
            appointmentList!!.concernedPerson!!
        }
        else{
            // fallback title when there is no appointment
            "TA_DA"
        }

        if (downloadType != null) {
            DownloadTask(downloadListener, this, downloadType!!).apply { setFileTitle(titleOfAttachment) }
                .execute(url)
        }
    }


}
