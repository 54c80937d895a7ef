/*
 * Gson response wrapper with a data payload, a success value and a message, each nullable because
 * the JSON may omit them.
 */
package cylanor.my.distributor.tracker.models.user

import com.google.gson.annotations.SerializedName

data class UserDetail (

	@SerializedName("data") var data : Data?,
	@SerializedName("success") var success : String?,
	@SerializedName("message") var message : String?
)
{
	override fun toString(): String
	{
		return "UserDetail{" +
				"data = '" + data + '\'' +
				",success = '" + success + '\'' +
				",message = '" + message + '\'' +
				"}"
	}
}
