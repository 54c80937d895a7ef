package cylanor.my.distributor.tracker.api

import android.os.Handler
import android.os.Looper
import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.R
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The server's API, built once; its address is the string setting base_url. */
object APIService {

    @JvmField
    val employeeApi: EmployeeRecordApi = Retrofit.Builder()
        .baseUrl(App.getInstance().getString(R.string.base_url))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        // Call callbacks touch views: deliver them on the main thread, as Retrofit does on a device.
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()
        .create(EmployeeRecordApi::class.java)

    @JvmStatic
    fun getEmployeeApi() = employeeApi
}
