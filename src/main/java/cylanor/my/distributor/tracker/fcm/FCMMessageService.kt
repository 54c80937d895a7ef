/*
 * Receives Firebase Cloud Messaging events: each new registration token is stored in
 * PreferenceUtils, and each incoming data message may become an app notification or a service
 * start. onMessageReceived reads the "type", "body" and "user_id" keys from the data map and
 * compares type, ignoring case, against a fixed set of strings. It then checks role flags kept in
 * PreferenceUtils to decide whether this device reacts at all. On a match it builds an Intent for
 * the screen tied to that type, wraps it in an immutable PendingIntent and passes it, with the app
 * name and body, to NotificationUtils.notify. State shared with other classes is PreferenceUtils
 * (roles, user id, token, blink flag) and ChatWithActivity.ChatOpen, which suppresses chat alerts
 * while a chat is on screen.
 */
package cylanor.my.distributor.tracker.fcm

import android.app.PendingIntent
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Random
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AllowanceListActivity
import cylanor.my.distributor.tracker.activities.DistributorEnquiryListActivity
import cylanor.my.distributor.tracker.activities.GetLeavesActivity
import cylanor.my.distributor.tracker.activities.MarkAttendanceActivity
import cylanor.my.distributor.tracker.activities.OnlyDistributorListActivity
import cylanor.my.distributor.tracker.activities.OrderGenerateActivity
import cylanor.my.distributor.tracker.activities.QuotationListActivity
import cylanor.my.distributor.tracker.activities.RoutePlanListActivity
import cylanor.my.distributor.tracker.activities.TaskListActivity
import cylanor.my.distributor.tracker.admin.NoticeBoardActivity
import cylanor.my.distributor.tracker.admin.SupportChatActivity
import cylanor.my.distributor.tracker.distributor.GetDispatchedOrdersActivity
import cylanor.my.distributor.tracker.mychat.activity.ChatWithActivity
import cylanor.my.distributor.tracker.services.SessionService
import cylanor.my.distributor.tracker.superstocker.RequestorderListSSActivity
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.NotificationUtils
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * custom FCM received handler
 */
class FCMMessageService : FirebaseMessagingService() {

    companion object {
        /**
         * Log tag used by both overrides' Log.d calls.
         */
        private const val TAG = "FCMMessageService"
    }

    enum class FcmData {
        badge,

    }

    /**
     * Firebase calls this when the device's registration token is first created or later rotated.
     * The new token replaces whatever PreferenceUtils held through setRegId, so later reads of the
     * registration id get the current token.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        PreferenceUtils.getInstance().setRegId(token)
        Log.d(TAG, "token = $token")

    }

    /**
     * Runs once for each data message delivered to the app. Every path reads only the data map;
     * the notification part of RemoteMessage is never consulted. The dispatch below sits in an
     * inline let block, so a bare return in any branch leaves this whole method, not just the
     * block.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // If the message carries no data map, the method ends here and nothing is posted.
        val data = remoteMessage.data ?: return
        println(data)

        Log.d(TAG, "onMessageReceived: $data")
        // type selects the branch; when it is absent, the let block below is skipped and the
        // message is dropped. A missing body becomes an empty string, so a notification is still
        // posted but with empty text. A missing user_id also becomes an empty string and is passed
        // on as an extra.
        val value = data["type"]
        val body = data["body"] ?: ""
        var userId = data["user_id"] ?: ""

        // The first five checks are separate if statements, each tested in turn. From
        // add_allowance on, the branches form one else-if chain in which only the first match
        // runs. Because type is a single string, at most one check matches, except request_orders,
        // which is tested twice; a device flagged both super stocker and admin therefore posts two
        // notifications. Example: type "Dispatch_Order" matches the third check ignoring case and,
        // on a distributor device, posts one notification that opens GetDispatchedOrdersActivity.
        value?.let {
            if ("add_distributors".equals(it, ignoreCase = true)) {

                // The check is negated, so every role except employee gets this notification,
                // including distributors and admins.
                if (!PreferenceUtils.getInstance().isEmployee) {

                    // A fresh random Int serves both as the PendingIntent request code and as the
                    // id given to NotificationUtils.notify. A distinct request code keeps this
                    // PendingIntent apart from earlier ones, so a later message does not overwrite
                    // its userId extra. The value may be negative. If two messages draw the same
                    // number for the same Intent, the later extras replace the earlier ones.
                    val notificationId = Random().nextInt()
                    val notificationIntent = Intent(this, OnlyDistributorListActivity::class.java)
                    // This branch passes the sender id under the key "userId". Other branches use
                    // "id", "user_id" or "employeeId", so each key must stay matched to the one
                    // its target activity reads.
                    notificationIntent.putExtra("userId", userId)
                    // intent is the same object as notificationIntent, so the action and flags set
                    // through it land on the Intent wrapped below.
                    val intent = notificationIntent
                    // The action takes part in Intent matching, so PendingIntents that differ only
                    // in action are kept apart. The opened activity can also read the action from
                    // its launching Intent.
                    intent.action = "add_distributors"
                    // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps a task started from this
                    // notification out of the recent-apps list.
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    )
                    // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with the same request
                    // code and an equal Intent, but replaces its extras with these. FLAG_IMMUTABLE
                    // stops the receiving side from altering the Intent and supplies the explicit
                    // mutability choice that newer Android releases require.
                    val contentIntent = PendingIntent.getActivity(
                        this,
                        notificationId,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    // The title is always the app name from resources, and the message body is the
                    // notification text.
                    NotificationUtils.notify(
                        this,
                        getString(R.string.app_name),
                        body,
                        notificationId,
                        contentIntent
                    )
                }
            }

            if ("checkin_checkout".equals(it, ignoreCase = true)) {
                // Only employee devices are alerted about attendance, and the sender id travels as
                // "id".
                if (PreferenceUtils.getInstance().isEmployee) {
                    val notificationId = Random().nextInt()
                    val notificationIntent =
                        Intent(this, MarkAttendanceActivity::class.java)
                    notificationIntent.putExtra("id", userId)
                    val intent = notificationIntent
                    intent.action = "checkin_checkout_notification"
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    )
                    val contentIntent = PendingIntent.getActivity(
                        this,
                        notificationId,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    NotificationUtils.notify(
                        this,
                        getString(R.string.app_name),
                        body,
                        notificationId,
                        contentIntent
                    )
                }
            }

            if ("dispatch_order".equals(it, ignoreCase = true)) {
                // Only distributor devices react; on any other device a dispatch_order message is
                // dropped without a trace.
                if (PreferenceUtils.getInstance().isDistributor) {
                    val notificationId = Random().nextInt()
                    val notificationIntent =
                        Intent(this, GetDispatchedOrdersActivity::class.java)
                    notificationIntent.putExtra("id", userId)
                    val intent = notificationIntent
                    intent.action = "dispatch_notification"
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    )
                    val contentIntent = PendingIntent.getActivity(
                        this,
                        notificationId,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    NotificationUtils.notify(
                        this,
                        getString(R.string.app_name),
                        body,
                        notificationId,
                        contentIntent
                    )
                }
            }

            if ("request_orders".equals(it, ignoreCase = true)) {
                // First of the two request_orders checks: a super stocker opens
                // RequestorderListSSActivity with the action request_notification.
                if (PreferenceUtils.getInstance().isSuperStocker) {
                    val notificationId = Random().nextInt()
                    val notificationIntent =
                        Intent(this, RequestorderListSSActivity::class.java)
                    notificationIntent.putExtra("id", userId)
                    val intent = notificationIntent
                    intent.action = "request_notification"
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    )
                    val contentIntent = PendingIntent.getActivity(
                        this,
                        notificationId,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    NotificationUtils.notify(
                        this,
                        getString(R.string.app_name),
                        body,
                        notificationId,
                        contentIntent
                    )
                }
            }

            // Admins get the same screen as super stockists, but under a different action.
            if ("request_orders".equals(it, ignoreCase = true)) {
                if (PreferenceUtils.getInstance().isAdmin) {
                    val notificationId = Random().nextInt()
                    val notificationIntent =
                        Intent(this, RequestorderListSSActivity::class.java)
                    notificationIntent.putExtra("id", userId)
                    val intent = notificationIntent
                    // The different action makes this Intent unequal to the super-stocker one, so
                    // their PendingIntents never merge, even if the random request codes happen to
                    // match.
                    intent.action = "request_notification_from_ss"
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    )
                    val contentIntent = PendingIntent.getActivity(
                        this,
                        notificationId,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    NotificationUtils.notify(
                        this,
                        getString(R.string.app_name),
                        body,
                        notificationId,
                        contentIntent
                    )
                }
            }

            // This starts the single else-if chain. Admins receive allowance submissions, with the
            // sender id passed as "id".
            if ("add_allowance".equals(it, ignoreCase = true)) {
                if (PreferenceUtils.getInstance().isAdmin) {
                    val notificationId = Random().nextInt()
                    val notificationIntent = Intent(this, AllowanceListActivity::class.java)
                    notificationIntent.putExtra("id", userId)
                    val intent = notificationIntent
                    intent.action = "notification"
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    )
                    val contentIntent = PendingIntent.getActivity(
                        this,
                        notificationId,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    NotificationUtils.notify(
                        this,
                        getString(R.string.app_name),
                        body,
                        notificationId,
                        contentIntent
                    )
                }
            } else if ("add_leave".equals(it, ignoreCase = true)) {
                // Admins open the leave list with the sender id and the action notification_leave.
                if (PreferenceUtils.getInstance().isAdmin) {
                    val notificationId = Random().nextInt()
                    val notificationIntent = Intent(this, GetLeavesActivity::class.java)
                    notificationIntent.putExtra("id", userId)
                    val intent = notificationIntent
                    intent.action = "notification_leave"
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    )
                    val contentIntent = PendingIntent.getActivity(
                        this,
                        notificationId,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    NotificationUtils.notify(
                        this,
                        getString(R.string.app_name),
                        body,
                        notificationId,
                        contentIntent
                    )
                }
            } else if ("update_leave_status".equals(it, ignoreCase = true)) {
                // The employee side of leaves sets no id extra and no action, and it uses the
                // fixed request code 102 instead of the random id.
                if (PreferenceUtils.getInstance().isEmployee) {
                    val notificationId = Random().nextInt()
                    val notificationIntent = Intent(this, GetLeavesActivity::class.java)
                    val intent = notificationIntent
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    // Request code 102 with an Intent carrying only its component and flags means
                    // every leave-status notification shares one PendingIntent;
                    // FLAG_UPDATE_CURRENT only refreshes it, and there are no extras to replace.
                    // Other branches that also pass 102 stay separate because their target class
                    // or action differs.
                    val contentIntent = PendingIntent.getActivity(
                        this,
                        102,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    NotificationUtils.notify(
                        this,
                        getString(R.string.app_name),
                        body,
                        notificationId,
                        contentIntent
                    )
                }
            } else if ("update_allowance_status".equals(it, ignoreCase = true)) {
                // Employee counterpart of add_allowance. Like the leave-status branch, it sends no
                // extras and passes request code 102.
                if (PreferenceUtils.getInstance().isEmployee) {
                    val notificationId = Random().nextInt()
                    val notificationIntent = Intent(this, AllowanceListActivity::class.java)
                    val intent = notificationIntent
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    val contentIntent = PendingIntent.getActivity(
                        this,
                        102,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    NotificationUtils.notify(
                        this,
                        getString(R.string.app_name),
                        body,
                        notificationId,
                        contentIntent
                    )
                }
            } else if ("add_notice_board".equals(it, ignoreCase = true)) {
                if (PreferenceUtils.getInstance().isEmployee) {
                    // The blink flag is written to preferences before
                    // EventBus.notifyToBlinkAfterNotification is called. Anything that reacts to
                    // that call can therefore already read the flag as true, and the flag stays
                    // stored after this service has finished.
                    PreferenceUtils.getInstance().setNotificationBlink(true)
                    EventBus.getInstance().notifyToBlinkAfterNotification()
                    val notificationId = Random().nextInt()
                    val notificationIntent = Intent(this, NoticeBoardActivity::class.java)
                    val intent = notificationIntent
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    val contentIntent = PendingIntent.getActivity(
                        this,
                        102,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    NotificationUtils.notify(
                        this,
                        getString(R.string.app_name),
                        body,
                        notificationId,
                        contentIntent
                    )
                }
            } else if ("message".equals(it, ignoreCase = true)) {
                // Employees only; any other role receives nothing for the message type.
                if (PreferenceUtils.getInstance().isEmployee) {

                    // If any chat screen is open, return leaves onMessageReceived entirely and no
                    // notification is posted, whichever chat is showing. The enquiry branches
                    // below suppress only when the open chat id matches user_id.
                    if (ChatWithActivity.ChatOpen.isChatOpen) {
                        return
                    }

                    val notificationId = Random().nextInt()
                    // No extra identifies the sender, so the opened chat screen receives only its
                    // component.
                    val notificationIntent = Intent(this, ChatWithActivity::class.java)

                    val intent = notificationIntent
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    val contentIntent = PendingIntent.getActivity(
                        this,
                        102,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    NotificationUtils.notify(
                        this,
                        getString(R.string.app_name),
                        body,
                        notificationId,
                        contentIntent
                    )
                }
            } else if ("distributor_enquiry".equals(it, ignoreCase = true)) {
                // Admins see the enquiry list with the sender id and the action
                // notification_distributor_enquiry.
                if (PreferenceUtils.getInstance().isAdmin) {
                    val notificationId = Random().nextInt()
                    val notificationIntent =
                        Intent(this, DistributorEnquiryListActivity::class.java)
                    notificationIntent.putExtra("id", userId)
                    val intent = notificationIntent
                    intent.action = "notification_distributor_enquiry"
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    )
                    // Each notification has its own request code, so it keeps its sender's id.
                    val contentIntent = PendingIntent.getActivity(
                        this,
                        notificationId,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    NotificationUtils.notify(
                        this,
                        getString(R.string.app_name),
                        body,
                        notificationId,
                        contentIntent
                    )
                } else {


                    // Non-admins receive this type as a chat alert instead. The whole path is
                    // wrapped, so an exception from the chat-state check, the M.getEmployeeFromId
                    // lookup or posting is printed and the message dropped, rather than thrown out
                    // of the service.
                    try {
                        // Suppressed only when a chat is open, user_id is non-empty, and it equals
                        // ChatOpen.chatId ignoring case. Example: user_id "A12" with chat "a12"
                        // open returns here, while an empty user_id always notifies, as does a
                        // null chatId.
                        if (ChatWithActivity.ChatOpen.isChatOpen && !TextUtils.isEmpty(userId) && userId.equals(
                                ChatWithActivity.ChatOpen.chatId, ignoreCase = true
                            )
                        ) {
                            return
                        }
                        val notificationId = Random().nextInt()
                        val notificationIntent = Intent(this, ChatWithActivity::class.java)
                        // The result of M.getEmployeeFromId(userId) is stored under
                        // "employeeModel". putExtra needs it to be a type an Intent can carry, and
                        // any failure here falls to the catch below.
                        notificationIntent.putExtra("employeeModel", M.getEmployeeFromId(userId))

                        val intent = notificationIntent
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        val contentIntent = PendingIntent.getActivity(
                            this,
                            notificationId,
                            notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        NotificationUtils.notify(
                            this,
                            getString(R.string.app_name),
                            body,
                            notificationId,
                            contentIntent
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            } else if ("super_stockist_enquiry".equals(it, ignoreCase = true)) {
                // Mirrors distributor_enquiry. Admins open the same enquiry list under the action
                // notification_super_stockist_enquiry, and other roles get the same guarded chat
                // alert.
                if (PreferenceUtils.getInstance().isAdmin) {
                    val notificationId = Random().nextInt()
                    val notificationIntent =
                        Intent(this, DistributorEnquiryListActivity::class.java)
                    notificationIntent.putExtra("id", userId)
                    val intent = notificationIntent
                    intent.action = "notification_super_stockist_enquiry"

                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    )
                    val contentIntent = PendingIntent.getActivity(
                        this,
                        notificationId,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    NotificationUtils.notify(
                        this,
                        getString(R.string.app_name),
                        body,
                        notificationId,
                        contentIntent
                    )
                } else {
                    // Same open-chat check, employee lookup and error handling as in the
                    // distributor_enquiry branch.
                    try {
                        if (ChatWithActivity.ChatOpen.isChatOpen && !TextUtils.isEmpty(userId) && userId.equals(
                                ChatWithActivity.ChatOpen.chatId, ignoreCase = true
                            )
                        ) {
                            return
                        }
                        val notificationId = Random().nextInt()
                        val notificationIntent = Intent(this, ChatWithActivity::class.java)
                        notificationIntent.putExtra("employeeModel", M.getEmployeeFromId(userId))

                        val intent = notificationIntent
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        val contentIntent = PendingIntent.getActivity(
                            this,
                            notificationId,
                            notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        NotificationUtils.notify(
                            this,
                            getString(R.string.app_name),
                            body,
                            notificationId,
                            contentIntent
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

            } else if ("status".equals(it, ignoreCase = true)) {
                // No notification is posted here: employee or sub-admin devices start
                // SessionService through its start helper, and every other role ignores the
                // message.
                if (PreferenceUtils.getInstance().isEmployee || PreferenceUtils.getInstance().isSubAdmin) {
                    SessionService.start(this)

                }

            } else if ("quotation".equals(it, ignoreCase = true)) {
                // Admins open the quotation list with the sender id and the action "enquiry".
                if (PreferenceUtils.getInstance().isAdmin) {
                    val notificationId = Random().nextInt()
                    val notificationIntent = Intent(this, QuotationListActivity::class.java)
                    notificationIntent.putExtra("id", userId)
                    val intent = notificationIntent
                    intent.action = "enquiry"

                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    )
                    val contentIntent = PendingIntent.getActivity(
                        this,
                        notificationId,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    NotificationUtils.notify(
                        this,
                        getString(R.string.app_name),
                        body,
                        notificationId,
                        contentIntent
                    )
                }
            } else if ("route_plan".equals(it, ignoreCase = true)) {
                // Employees open the route plan list without any id. Other roles get the sender id
                // under "user_id" and a random request code, so each such notification keeps its
                // own id.
                if (PreferenceUtils.getInstance().isEmployee) {
                    val notificationId = Random().nextInt()
                    val notificationIntent = Intent(this, RoutePlanListActivity::class.java)
                    val intent = notificationIntent
                    intent.action = "route_plan"
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    )
                    // With request code 102 and action route_plan, this Intent matches the one
                    // built for update_route_status below, so both share one PendingIntent.
                    val contentIntent = PendingIntent.getActivity(
                        this,
                        102,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    NotificationUtils.notify(
                        this,
                        getString(R.string.app_name),
                        body,
                        notificationId,
                        contentIntent
                    )
                } else {
                    // Covers every non-employee role, with no further role check.
                    val notificationId = Random().nextInt()
                    val notificationIntent = Intent(this, RoutePlanListActivity::class.java)
                    notificationIntent.putExtra("user_id", userId)
                    val intent = notificationIntent
                    intent.action = "route_plan"
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    )
                    val contentIntent = PendingIntent.getActivity(
                        this,
                        notificationId,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    NotificationUtils.notify(
                        this,
                        getString(R.string.app_name),
                        body,
                        notificationId,
                        contentIntent
                    )
                }
            } else if ("update_route_status".equals(it, ignoreCase = true)) {
                // Employees open route plans with their own stored user id, not the id carried in
                // the message.
                if (PreferenceUtils.getInstance().isEmployee) {
                    val notificationId = Random().nextInt()
                    val notificationIntent = Intent(this, RoutePlanListActivity::class.java)
                    val intent = notificationIntent
                    intent.action = "route_plan"
                    intent.putExtra("user_id", PreferenceUtils.getInstance().userId)
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    )
                    // Same component, action and request code as the employee route_plan branch,
                    // so whichever of the two posted last sets the shared extras. After this
                    // branch the PendingIntent carries user_id. After a later route_plan message
                    // it carries none, because FLAG_UPDATE_CURRENT replaces the extras with that
                    // Intent's empty set.
                    val contentIntent = PendingIntent.getActivity(
                        this,
                        102,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    NotificationUtils.notify(
                        this,
                        getString(R.string.app_name),
                        body,
                        notificationId,
                        contentIntent
                    )
                }
            } else if ("support_message".equals(it, ignoreCase = true)) {
                // Super admins get the sender's email and name so SupportChatActivity can open
                // that conversation. Other roles open it with no extras.
                if (PreferenceUtils.getInstance().isSuperAdmin) {
                    // Both values are read straight from the data map and are null when the sender
                    // omits them; putExtra then stores null under those keys.
                    val email = data["email"]
                    val name = data["name"]
                    val notificationId = Random().nextInt()
                    val notificationIntent = Intent(this, SupportChatActivity::class.java)
                    val intent = notificationIntent
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    notificationIntent.putExtra("email", email)
                    notificationIntent.putExtra("name", name)


                    // A random request code keeps each support notification's email and name from
                    // being replaced by a later message.
                    val contentIntent = PendingIntent.getActivity(
                        this,
                        notificationId,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    NotificationUtils.notify(
                        this,
                        getString(R.string.app_name),
                        body,
                        notificationId,
                        contentIntent
                    )
                } else {
                    val notificationId = Random().nextInt()
                    val notificationIntent = Intent(this, SupportChatActivity::class.java)
                    val intent = notificationIntent
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    // Fixed request code 102 with no extras, so all of these notifications share
                    // one PendingIntent to the support screen.
                    val contentIntent = PendingIntent.getActivity(
                        this,
                        102,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    NotificationUtils.notify(
                        this,
                        getString(R.string.app_name),
                        body,
                        notificationId,
                        contentIntent
                    )
                }

            } else if ("generate_order".equals(it, ignoreCase = true)) {

                // No role check: every device posts this notification, which opens
                // OrderGenerateActivity with the sender id as "employeeId". Unlike most branches,
                // it sets no action and no FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS.
                val notificationIntent = Intent(this, OrderGenerateActivity::class.java)
                notificationIntent.putExtra("employeeId", userId)
                val notificationId = Random().nextInt()
                val contentIntent = PendingIntent.getActivity(
                    this,
                    notificationId,
                    notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                NotificationUtils.notify(
                    this,
                    getString(R.string.app_name),
                    body,
                    notificationId,
                    contentIntent
                )
            } else if ("task".equals(it, ignoreCase = true)) {
                // Employees only. Request code 104 is fixed, but the task and target branches set
                // different actions, so their PendingIntents stay distinct. Repeated task
                // notifications share one PendingIntent, and each refresh writes the same user_id
                // from preferences.
                if (PreferenceUtils.getInstance().isEmployee) {
                    val notificationId = Random().nextInt()
                    val notificationIntent = Intent(this, TaskListActivity::class.java)
                    notificationIntent.action = "task"
                    // user_id comes from this device's stored user id, not from the message.
                    notificationIntent.putExtra("user_id", PreferenceUtils.getInstance().userId)
                    val contentIntent = PendingIntent.getActivity(
                        this,
                        104,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    NotificationUtils.notify(
                        this,
                        getString(R.string.app_name),
                        body,
                        notificationId,
                        contentIntent
                    )
                }
            } else if ("target".equals(it, ignoreCase = true)) {
                // Same as the task branch except for the action target, which is all that
                // separates the two PendingIntents.
                if (PreferenceUtils.getInstance().isEmployee) {
                    val notificationId = Random().nextInt()
                    val notificationIntent = Intent(this, TaskListActivity::class.java)
                    notificationIntent.action = "target"
                    notificationIntent.putExtra("user_id", PreferenceUtils.getInstance().userId)
                    val contentIntent = PendingIntent.getActivity(
                        this,
                        104,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    NotificationUtils.notify(
                        this,
                        getString(R.string.app_name),
                        body,
                        notificationId,
                        contentIntent
                    )
                }
            }

        }

    }

}
