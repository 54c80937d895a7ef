/*
 * Dialog fragment for adding or renaming a department. add shows it without arguments, while
 * update passes the department id and name in its arguments bundle. onCreateDialog builds an
 * AlertDialog over the popup layout, pre-fills the name, and relabels the main button with the
 * update string when an id is present. That button sends the id, the admin id and the typed name
 * to the employee API. On success it tells the EventBus department observer whether a new
 * department was added, toasts the server message and dismisses. Requests are tracked in
 * disposable, which onDestroyView clears.
 */
package cylanor.my.distributor.tracker.admin

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.toast

class AddDepartmentDialog : DialogFragment() {

    companion object {
        fun add(fragmentManager: FragmentManager) {
            val popup = AddDepartmentDialog()
            popup.show(fragmentManager, "AddDepartmentDialog")
        }

        fun update(fragmentManager: FragmentManager, id: String?, name: String?) {
            val popup = AddDepartmentDialog()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("name", name)
            popup.arguments = bundle
            popup.show(fragmentManager, "AddDepartmentDialog")
        }
    }

    private val disposable = CompositeDisposable()

    override fun onDestroyView() {
        disposable.clear()
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alert = AlertDialog.Builder(requireContext())
        val root: View = View.inflate(requireContext(), R.layout.popup_add_department, null)
        alert.setView(root)
        // Both values are null when the dialog is opened through add; TextUtils.isEmpty treats a
        // null or empty id as add mode.
        val id = arguments?.getString("id")
        val name = arguments?.getString("name")
        val dialog = alert.create()
        if (!TextUtils.isEmpty(id)) {
            root.findViewById<MaterialButton>(R.id.add).text =
                (context as Activity).resources.getString(R.string.update)
        }
        // In add mode the name is null, which leaves the field empty.
        root.findViewById<TextInputEditText>(R.id.d_name).setText(name)
        root.findViewById<MaterialButton>(R.id.add).setOnClickListener {
            disposable.add(
                APIService.employeeApi.addDepartment(
                    id, PreferenceUtils.getInstance().adminId,
                    root.findViewById<TextInputEditText>(R.id.d_name).text?.toString()
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Emits true for an add and false for an update; for example, a dialog
                        // opened by update with id "5" emits false.
                        EventBus.getInstance().addDepartmentObserver.onNext(TextUtils.isEmpty(id))
                        toast(requireActivity(), it?.message.toString())
                        dialog.dismiss()
                    }, {
                        // On failure the dialog stays open, so the user can edit the name and try
                        // again.
                        if (it is IOException) Toast.makeText(
                            context,
                            R.string.no_internet,
                            Toast.LENGTH_SHORT
                        ).show()
                        else
                            Toast.makeText(context, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    })
            )
        }
        // Cancel and the close icon only dismiss; no request is sent.
        root.findViewById<MaterialButton>(R.id.cancel).setOnClickListener {
            dialog.dismiss()
        }
        root.findViewById<ImageView>(R.id.close).setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }
}
