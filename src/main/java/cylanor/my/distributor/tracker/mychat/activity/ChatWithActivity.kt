package cylanor.my.distributor.tracker.mychat.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.databinding.DataBindingUtil

import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.utils.ContentUriUtils

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.databinding.ActivityChatWithBinding
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.mychat.vm.ChatActivityVM
import cylanor.my.distributor.tracker.utils.DialogUtils

/**
 * One conversation, run by ChatActivityVM: an admin chats with employeeModel (or the user given to
 * startChatting), an employee with their admin. Photos and files are sent from the Attach item.
 */
class ChatWithActivity : BaseActivity() {

    private lateinit var vm: ChatActivityVM
    private var employeeModel: EmployeeModel? = null
    private var userId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        employeeModel = intent.getParcelableExtra("employeeModel")
        userId = intent.getStringExtra("userId")
        val binding = DataBindingUtil.setContentView<ActivityChatWithBinding>(this, R.layout.activity_chat_with)
        vm = ChatActivityVM(this, binding.recyclerView, binding.rootLayout, binding.editText, employeeModel, userId)
        binding.vm = vm
        title = employeeModel?.name ?: intent.getStringExtra("name") ?: "Chat"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        // FCMMessageService leaves out the notifications of the chat on screen.
        ChatOpen.isChatOpen = true
        ChatOpen.chatId = employeeModel?.id ?: userId
        vm.onResume()
    }

    override fun onPause() {
        super.onPause()
        ChatOpen.isChatOpen = false
        ChatOpen.chatId = null
    }

    override fun onDestroy() {
        super.onDestroy()
        vm.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, ATTACH, Menu.NONE, "Attach").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            ATTACH -> DialogUtils.attachmentPicker(this, {
                FilePickerBuilder.getInstance().setMaxCount(MAX_FILES).setActivityTheme(R.style.LibAppTheme).pickPhoto(this)
            }, {
                FilePickerBuilder.getInstance().setMaxCount(MAX_FILES).setActivityTheme(R.style.LibAppTheme).pickFile(this)
            })
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The picked photos (233) or files (234) are sent at once as one media message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) return
        val key = when (requestCode) {
            233 -> "SELECTED_PHOTOS"
            234 -> "SELECTED_DOCS"
            else -> return
        }
        val uris = data.getParcelableArrayListExtra<Uri>(key) ?: return
        val paths = ArrayList(uris.mapNotNull { ContentUriUtils.getFilePath(this, it) })
        if (paths.isNotEmpty()) vm.sendAttachment(paths)
    }

    /**
     * Whether a chat is on screen, and with whom.
     */
    object ChatOpen {
        var isChatOpen = false
        var chatId: String? = null
    }

    companion object {
        private const val ATTACH = 1
        private const val MAX_FILES = 5

        /** employeeModel is null for an employee, who chats with their admin. */
        fun start(context: Context, employeeModel: EmployeeModel?) {
            context.startActivity(Intent(context, ChatWithActivity::class.java).putExtra("employeeModel", employeeModel))
        }

        fun startChatting(context: Context, userId: String?, name: String?) {
            context.startActivity(Intent(context, ChatWithActivity::class.java)
                .putExtra("userId", userId)
                .putExtra("name", name))
        }
    }
}
