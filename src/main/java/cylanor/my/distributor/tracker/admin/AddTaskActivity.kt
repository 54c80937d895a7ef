/*
 * Drives a screen for creating or editing an employee's task, made of a start date, an end date
 * and a list of task lines held in TaskDetailAdapter. Launched through start with an employee id,
 * it creates a task; launched through startEdit with a task id, it first loads that task to fill
 * the dates, the employee id and the list. The submit button and the menu action both go through
 * addTaskToList, then addTask checks the inputs, then postTask sends either a create or an update
 * request. Every network call is added to one CompositeDisposable, which onDestroy clears.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.TaskDetailAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.databinding.ActivityAddTaskBinding
import cylanor.my.distributor.tracker.models.SingleTaskResponse
import cylanor.my.distributor.tracker.models.TaskResponse
import cylanor.my.distributor.tracker.models.TaskResponse.TaskData.TaskModel.TaskDetailModel
import cylanor.my.distributor.tracker.models.UpdateTaskRequest
import cylanor.my.distributor.tracker.models.UpdateTaskRequest.TaskRequest
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.widgets.MyDatePicker
import cylanor.my.distributor.tracker.widgets.MyDatePicker.DatePickerResultListener

class AddTaskActivity : AppCompatActivity() {

    lateinit var binding: ActivityAddTaskBinding
    private var adapter: TaskDetailAdapter? = null
    private val disposable = CompositeDisposable()

    /**
     * Set from the launch intent in create mode; in edit mode it is replaced by the employee id of
     * the loaded task.
     */
    private var employeeId: String? = null
    /**
     * A non-null value puts the screen in edit mode. It changes the title, triggers fetchTask and
     * makes postTask send an update instead of a create.
     */
    private var taskId: String? = null

    /**
     * Raw date strings as the picker or server returns them, shown through M.getFormattedDate.
     * addTask refuses to submit while either is empty.
     */
    var startDate: String? = null
    var endDate: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        employeeId = intent.getStringExtra("employee_id")
        taskId = intent.getStringExtra("task_id")
        if (taskId != null) {
            title = "Update Employee's Task"
            // fetchTask runs before the layout is inflated. Its result is delivered on the main
            // thread after onCreate returns, by which time binding and adapter exist.
            fetchTask()
        }
        binding =   DataBindingUtil.setContentView<ActivityAddTaskBinding>(this, R.layout.activity_add_task)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)



        binding.taskList.layoutManager = LinearLayoutManager(this)
        // The adapter owns the task lines; every later add, count and submit reads from it.
        adapter = TaskDetailAdapter(this, false)
        binding.taskList.adapter = adapter
        binding.taskList.isNestedScrollingEnabled = false;


        binding.taskList.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        )


        // Stores the picked date and shows its formatted form in the field. The end-date picker
        // below works the same way under the same fragment tag.
        binding.startTime.setOnClickListener {
            val dialog =  MyDatePicker()
            dialog.setDatePickerResultListener(object: DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    super.onDateSelect(date)
                    startDate = date
                    binding.startTime.setText(M.getFormattedDate(startDate))
                }

            })
            dialog.setDateLimited(true)
            dialog.show(supportFragmentManager, "DATE_PICKER")
        }


        binding.endDate.setOnClickListener {
            val dialog =  MyDatePicker()
            dialog.setDatePickerResultListener(object: DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    super.onDateSelect(date)
                    endDate= date
                    binding.endDate.setText(M.getFormattedDate(endDate))
                }

            })
            dialog.setDateLimited(true)
            dialog.show(supportFragmentManager, "DATE_PICKER")
        }


        // Appends the typed text as a new detail with a null id. A null id marks it as not yet
        // saved on the server. The trim drops every character up to the space code at both ends,
        // so "  Visit shop\n" becomes "Visit shop".
        binding.fabAdd.setOnClickListener {
            if (!TextUtils.isEmpty(binding.etTask.text.toString())) {
                adapter?.add(TaskResponse.TaskData.TaskModel.TaskDetailModel(binding.etTask.text.toString().trim { it <= ' ' }, null));
                binding.etTask.setText(null)
            } else {
                SnackBarUtils.show(binding.root, "Enter task detail first.")
            }
        }

        binding.submit.setOnClickListener(View.OnClickListener {
            addTaskToList()
        })

    }


    private fun fetchTask() {
        val dialog = LPLUtils.showProgress(this)
        disposable.add(
            APIService.getEmployeeApi().getSingleTask(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: SingleTaskResponse? ->
                    LPLUtils.hideProgress(dialog)
                    if (response != null) {
                        // Success is the string "1" compared ignoring case, and it also needs a
                        // non-null data payload; otherwise the server's message is shown.
                        if ("1".equals(response.success, true) && response.data != null) {
                            val model = response.data
                            startDate = model.fromDate;
                            endDate = model.toDate;
                            employeeId = model.employeeId;
                            binding.startTime.setText(M.getFormattedDate(startDate))
                            binding.endDate.setText(M.getFormattedDate(endDate))
                            // Replaces the list with the stored details, which carry their ids so
                            // an update can refer to them.
                            adapter?.updateList(model.taskDetails as ArrayList<TaskDetailModel>)

                        } else {
                            SnackBarUtils.show(binding.root, response.message)
                        }
                    } else {
                        SnackBarUtils.show(binding.root, "An error occurred.")
                    }
                }, { throwable ->
                    LPLUtils.hideProgress(dialog)
                    Log.e("AddTaskActivity", "fetchTask: ", throwable)
                    // An IOException is reported as no connection; any other error shows its own
                    // message.
                    if (throwable is IOException)
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    else
                        Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_SHORT).show()

                })
        )
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.menu_submit, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Both branches fall through to super, so its return value is what gets reported.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId == R.id.action_submit) {
            addTaskToList()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Text still in the input field is first added as a list item, so it is submitted without a
     * tap on the add button. For example, two listed items plus "Deliver" typed gives three tasks.
     */
    private fun addTaskToList() {
        if (TextUtils.isEmpty(binding.etTask.text.toString())) {
            addTask()
        } else {
            adapter?.add(TaskResponse.TaskData.TaskModel.TaskDetailModel(binding.etTask.text.toString().trim { it <= ' ' }, null));
            binding.etTask.setText(null)
            addTask()
        }
    }

    private fun addTask() {

        // The checks run in order and show only the first failure: start date, then end date, then
        // at least one list item.
        if (TextUtils.isEmpty(startDate)) {
            SnackBarUtils.show(binding.root, "Please select Start Date")

        } else if (TextUtils.isEmpty(endDate)) {
            SnackBarUtils.show(binding.root, "Please select End Date")
        } else if (adapter!!.count == 0) {
            SnackBarUtils.show(binding.root, "Please add atleast 1 Task.")
        } else {
            postTask();
        }
    }


    private fun postTask() {
        // Create mode sends only the task texts, skipping null ones, joined by commas. For
        // example, "A" and "B" become "A,B".
        val taskList = ArrayList<String>()
        adapter?.list?.forEach {
            if(it.task!==null) {
                taskList.add(it.task)
            }
        }
        val tasks = TextUtils.join(",", taskList)

        val dialog = LPLUtils.showProgress(this)

        // Create request: the logged-in user's id from PreferenceUtils, the employee, both dates
        // and the joined texts.
        if(taskId==null) {
            disposable.add(
                APIService.getEmployeeApi()
                    .postTask(
                        PreferenceUtils.getInstance().userId, employeeId,
                        startDate, endDate, tasks
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ res ->
                        LPLUtils.hideProgress(dialog)

                        if (res != null) {
                            if ("1".equals(res.success, true)) {
                                Toast.makeText(this, res.message, Toast.LENGTH_SHORT).show()
                                // A successful save closes the screen through back navigation.
                                onBackPressed();
                            } else {
                                SnackBarUtils.show(binding.root, res.message)
                            }
                        } else {
                            SnackBarUtils.show(binding.root, "An error occurred.")
                        }

                    }, {
                        LPLUtils.hideProgress(dialog)
                        Log.e("AddTaskActivity", "postTask: ", it)
                        if (it is IOException)
                            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        else
                            Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()

                    })
            )
        }else{

            // Update mode sends id/text pairs for every item, including null texts. Items added on
            // this screen go with a null id.
            val list = ArrayList<TaskRequest>()
            adapter?.list?.forEach {
                list.add(TaskRequest(it.id, it.task))
            }
            val requestModel = UpdateTaskRequest(taskId,
                startDate, endDate, employeeId, list)
            // Same result handling as the create branch; only the request differs.
            disposable.add(
                APIService.getEmployeeApi().updateTask(requestModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ res ->
                        LPLUtils.hideProgress(dialog)

                        if (res != null) {
                            if ("1".equals(res.success, true)) {
                                Toast.makeText(this, res.message, Toast.LENGTH_SHORT).show()
                                onBackPressed();
                            } else {
                                SnackBarUtils.show(binding.root, res.message)
                            }
                        } else {
                            SnackBarUtils.show(binding.root, "An error occurred.")
                        }

                    }, {
                        LPLUtils.hideProgress(dialog)
                        Log.e("AddTaskActivity", "postTask: ", it)
                        if (it is IOException)
                            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        else
                            Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()

                    })
            )
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Disposing pending requests stops their callbacks from touching views of a destroyed
        // screen.
        disposable.clear()
        adapter?.onDestroy()
    }

    companion object {
        /**
         * Opens the screen in create mode; only employee_id is put in the intent.
         */
        fun start(context: Context, employeeId: String?) {
            val intent = Intent(context, AddTaskActivity::class.java)
            intent.putExtra("employee_id", employeeId)
            context.startActivity(intent)
        }

        /**
         * Opens the screen in edit mode with only task_id. The employee id is filled in later from
         * the loaded task.
         */
        fun startEdit(context: Context, taskId: String?) {
            val intent = Intent(context, AddTaskActivity::class.java)
            intent.putExtra("task_id", taskId)
            context.startActivity(intent)
        }
    }
}
