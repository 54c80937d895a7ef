package cylanor.my.distributor.tracker

import android.app.Application
import android.location.Location
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.google.GoogleEmojiProvider
import org.solovyev.android.checkout.Billing
import org.solovyev.android.checkout.PurchaseVerifier

/**
 * The application: the app-wide context, the last known location that the location screens and
 * services share, the Play billing client of the subscription screen, and the emoji set of the chat.
 */
class App : Application() {

    val billing: Billing by lazy {
        Billing(this, object : Billing.DefaultConfiguration() {
            // No licence key ships with this build: the client wants a non-empty one, and no purchase
            // is ever verified.
            override fun getPublicKey(): String = "none"

            override fun getPurchaseVerifier() = PurchaseVerifier { _, listener -> listener.onSuccess(emptyList()) }
        })
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // The chat screens' emoji fields and popup need an installed emoji set.
        EmojiManager.install(GoogleEmojiProvider())
    }

    companion object {
        @get:JvmName("instance")
        lateinit var instance: App

        @JvmStatic
        fun getInstance() = instance

        @JvmField
        var location: Location? = null

        @JvmStatic
        fun getLocation() = location
    }
}
