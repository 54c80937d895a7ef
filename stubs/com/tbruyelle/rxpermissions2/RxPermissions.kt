// Stand-in for the RxPermissions library (not served by any registry), written from this project's callers.
package com.tbruyelle.rxpermissions2

import android.app.Activity
import android.app.Fragment
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import io.reactivex.subjects.SingleSubject

/** The outcome for one requested permission. */
class Permission(val granted: Boolean)

/**
 * Runtime permissions as Observables. Permissions already held are reported at once; the others are
 * asked for through a headless fragment, and the answer is emitted when the user has chosen.
 */
class RxPermissions(private val activity: Activity) {

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /** Emits true once, when every permission is granted, false otherwise. */
    fun request(vararg permissions: String): Observable<Boolean> =
        requestEach(*permissions).all { it.granted }.toObservable()

    /** Emits one Permission per requested permission, in the order given. */
    fun requestEach(vararg permissions: String): Observable<Permission> = Observable.defer {
        val missing = permissions.filterNot { isGranted(it) }
        if (missing.isEmpty()) {
            Observable.fromIterable(permissions.map { Permission(true) })
        } else {
            val result = SingleSubject.create<Map<String, Boolean>>()
            val fragment = RequestFragment()
            fragment.result = result
            activity.fragmentManager.beginTransaction().add(fragment, TAG).commit()
            activity.fragmentManager.executePendingTransactions()
            fragment.requestPermissions(missing.toTypedArray(), REQUEST_CODE)
            result.flatMapObservable { answers ->
                Observable.fromIterable(permissions.map { Permission(isGranted(it) || answers[it] == true) })
            }
        }
    }

    /** Receives the system's answer and removes itself. */
    class RequestFragment : Fragment() {
        internal var result: SingleSubject<Map<String, Boolean>>? = null

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            val answers = permissions.indices.associate { permissions[it] to (grantResults.getOrNull(it) == PackageManager.PERMISSION_GRANTED) }
            fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
            result?.onSuccess(answers)
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
        const val REQUEST_CODE = 42
    }
}
