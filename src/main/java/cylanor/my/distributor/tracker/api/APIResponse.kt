/*
 * Carries the state of an API call as a status plus either data or an error, with an optional
 * debugLog. The error factory turns network failures into a localized no-internet message and
 * keeps HTTP error bodies as plain text.
 */
package cylanor.my.distributor.tracker.api

import java.io.IOException

import org.jsoup.Jsoup

import retrofit2.HttpException

import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.R

data class APIResponse<T>(
    val status: APIStatus,
    val data: T?,
    val error: Throwable?,
    val debugLog: String? = null
) {
    companion object {
        fun <T> loading(): APIResponse<T> {
            return APIResponse(APIStatus.LOADING, null, null)
        }

        fun <T> success(data: T): APIResponse<T> {
            return APIResponse(APIStatus.SUCCESS, data, null)
        }

        fun <T> error(error: Throwable): APIResponse<T> {
            return when {
                // The original IOException is replaced, so callers see only the string resource
                // message.
                error is IOException -> {
                    APIResponse(APIStatus.ERROR, null, Exception(App.instance.getString(R.string.no_internet)))
                }
                error is HttpException -> {
                    val errorBody = error.response()?.errorBody()?.string()
                    // Parsing the HTTP error body as HTML and taking its text strips the tags, so
                    // a server error page becomes readable text in debugLog.
                    val htmlDocument = Jsoup.parse(errorBody)
                    val plainText = htmlDocument.text()

                    APIResponse(APIStatus.ERROR, null, error, plainText)
                }
                else -> APIResponse(APIStatus.ERROR, null, error)
            }
        }
    }
}
