/*
 * Hosts a chat list screen. onCreate binds the activity_chat layout and hands its root, recycler
 * view and swipe view to a ChatWithListVM, which the layout also receives as its vm variable. The
 * activity then forwards onResume and onDestroy to that view model, so the view model must be
 * created in onCreate before either of those calls.
 */
package cylanor.my.distributor.tracker.mychat.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.databinding.DataBindingUtil

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.databinding.ActivityChatBinding
import cylanor.my.distributor.tracker.mychat.vm.ChatWithListVM

class ChatListActivity : BaseActivity() {

    private lateinit var chatBinding : ActivityChatBinding
    private lateinit var chatWithListVM : ChatWithListVM

    companion object {
        fun start(context : Context){
            val starter = Intent(context, ChatListActivity::class.java)
            context.startActivity(starter)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatBinding = DataBindingUtil.setContentView(this,R.layout.activity_chat)
        chatWithListVM = ChatWithListVM(this, chatBinding.root, chatBinding.recyclerview,chatBinding.swipe)
        chatBinding.vm = chatWithListVM

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        chatWithListVM.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        chatWithListVM.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home->{
                // The home arrow acts like the back button; the super call still runs afterwards
                // and decides the returned value.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
