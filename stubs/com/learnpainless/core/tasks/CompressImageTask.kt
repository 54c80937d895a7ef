// Stands in for the com.learnpainless.core library, which no registry serves. Written from this
// project's callers; only the members they call.
package com.learnpainless.core.tasks

import android.content.Context
import cylanor.my.distributor.tracker.tasks.ImageCompressor

/**
 * Compresses one image with the app's ImageCompressor and reports the compressed copy's path.
 */
class CompressImageTask(
    listener: Response.Listener<in CompressedModel>,
    context: Context,
    private val fileName: String?
) : BaseAsyncTask<Void, Void, CompressImageTask.CompressedModel>(listener, context) {

    override fun doInBackground(vararg params: Void?): Response<CompressedModel> {
        val context = context ?: return Response.error(Exception("Context can't be null."))
        val path = fileName ?: return Response.error(Exception("File name can't be null."))
        return try {
            val compressed = ImageCompressor(context).compressImages(arrayListOf(path)).blockingFirst()
            Response.success(CompressedModel(compressed[0].path!!))
        } catch (e: Throwable) {
            Response.error(e as? Exception ?: Exception(e))
        }
    }

    class CompressedModel(val path: String)
}
