package cylanor.my.distributor.tracker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cylanor.my.distributor.tracker.databinding.ActivityAddAllowanceBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityAddEmployeeDetailBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityAddItemUnitBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityAddNoticeAcitivityBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityAddProductBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityAddSubAdminBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityAddTargetBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityAddTaskBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityAdminLoginBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityAdminRegisterBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityAllowanceListBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityChatBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityChatWithBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityContactBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityEmployeeListBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityExportBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityGetAttendanceBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityGetLeavesBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityHistoryBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityHomeBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityLeaveBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityLoginBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityMarkAttendanceBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityNoticeBoardBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityNoticeViewListBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityPreviewBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityQuotationFormBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivitySelectUserBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivitySubAdminListBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivitySubadminSelectBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivitySubscriptionBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityTargetAllotedBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityTaskListBindingImpl;
import cylanor.my.distributor.tracker.databinding.FragmentCompleteTargetListBindingImpl;
import cylanor.my.distributor.tracker.databinding.FragmentTargetListBindingImpl;
import cylanor.my.distributor.tracker.databinding.ItemAttachmentBindingImpl;
import cylanor.my.distributor.tracker.databinding.ViewAllowanceListBindingImpl;
import cylanor.my.distributor.tracker.databinding.ViewChatListBindingImpl;
import cylanor.my.distributor.tracker.databinding.ViewEmployeelistBindingImpl;
import cylanor.my.distributor.tracker.databinding.ViewGetLeavesBindingImpl;
import cylanor.my.distributor.tracker.databinding.ViewHistoryAdapterBindingImpl;
import cylanor.my.distributor.tracker.databinding.ViewInboxListBindingImpl;
import cylanor.my.distributor.tracker.databinding.ViewNoticeBoardBindingImpl;
import cylanor.my.distributor.tracker.databinding.ViewSearchBindingImpl;
import cylanor.my.distributor.tracker.databinding.ViewSubadminListBindingImpl;

/**
 * Connects this module's 45 layout resources to their binding classes in both directions.
 * INTERNAL_LAYOUT_ID_LOOKUP goes from resource id to local index, the switch goes from index to
 * binding class, and InnerLayoutIdLookup goes from tag to resource id. A layout must appear
 * consistently in all three to be usable from both getDataBinder and getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each constant is the local index for one layout and is also a case label in the first
   * getDataBinder. Values must stay positive and distinct. Two equal values would be rejected as
   * duplicate case labels, and a zero value would look like a failed lookup.
   */
  private static final int LAYOUT_ACTIVITYADDALLOWANCE = 1;

  private static final int LAYOUT_ACTIVITYADDEMPLOYEEDETAIL = 2;

  private static final int LAYOUT_ACTIVITYADDITEMUNIT = 3;

  private static final int LAYOUT_ACTIVITYADDNOTICEACITIVITY = 4;

  private static final int LAYOUT_ACTIVITYADDPRODUCT = 5;

  private static final int LAYOUT_ACTIVITYADDSUBADMIN = 6;

  private static final int LAYOUT_ACTIVITYADDTARGET = 7;

  private static final int LAYOUT_ACTIVITYADDTASK = 8;

  private static final int LAYOUT_ACTIVITYADMINLOGIN = 9;

  private static final int LAYOUT_ACTIVITYADMINREGISTER = 10;

  private static final int LAYOUT_ACTIVITYALLOWANCELIST = 11;

  private static final int LAYOUT_ACTIVITYCHAT = 12;

  private static final int LAYOUT_ACTIVITYCHATWITH = 13;

  private static final int LAYOUT_ACTIVITYCONTACT = 14;

  private static final int LAYOUT_ACTIVITYEMPLOYEELIST = 15;

  private static final int LAYOUT_ACTIVITYEXPORT = 16;

  private static final int LAYOUT_ACTIVITYGETATTENDANCE = 17;

  private static final int LAYOUT_ACTIVITYGETLEAVES = 18;

  private static final int LAYOUT_ACTIVITYHISTORY = 19;

  private static final int LAYOUT_ACTIVITYHOME = 20;

  private static final int LAYOUT_ACTIVITYLEAVE = 21;

  private static final int LAYOUT_ACTIVITYLOGIN = 22;

  private static final int LAYOUT_ACTIVITYMARKATTENDANCE = 23;

  private static final int LAYOUT_ACTIVITYNOTICEBOARD = 24;

  private static final int LAYOUT_ACTIVITYNOTICEVIEWLIST = 25;

  private static final int LAYOUT_ACTIVITYPREVIEW = 26;

  private static final int LAYOUT_ACTIVITYQUOTATIONFORM = 27;

  private static final int LAYOUT_ACTIVITYSELECTUSER = 28;

  private static final int LAYOUT_ACTIVITYSUBADMINLIST = 29;

  private static final int LAYOUT_ACTIVITYSUBADMINSELECT = 30;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTION = 31;

  private static final int LAYOUT_ACTIVITYTARGETALLOTED = 32;

  private static final int LAYOUT_ACTIVITYTASKLIST = 33;

  private static final int LAYOUT_FRAGMENTCOMPLETETARGETLIST = 34;

  private static final int LAYOUT_FRAGMENTTARGETLIST = 35;

  private static final int LAYOUT_ITEMATTACHMENT = 36;

  private static final int LAYOUT_VIEWALLOWANCELIST = 37;

  private static final int LAYOUT_VIEWCHATLIST = 38;

  private static final int LAYOUT_VIEWEMPLOYEELIST = 39;

  private static final int LAYOUT_VIEWGETLEAVES = 40;

  private static final int LAYOUT_VIEWHISTORYADAPTER = 41;

  private static final int LAYOUT_VIEWINBOXLIST = 42;

  private static final int LAYOUT_VIEWNOTICEBOARD = 43;

  private static final int LAYOUT_VIEWSEARCH = 44;

  private static final int LAYOUT_VIEWSUBADMINLIST = 45;

  // Maps layout resource ids to the local indices used by getDataBinder
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Each put ties one R.layout id to one constant above. A constant with no put here can never
    // be selected by getDataBinder, because its layout id would look up as 0. If two puts used the
    // same resource id, the later one would replace the earlier index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_allowance, LAYOUT_ACTIVITYADDALLOWANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_employee_detail, LAYOUT_ACTIVITYADDEMPLOYEEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_item_unit, LAYOUT_ACTIVITYADDITEMUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_notice_acitivity, LAYOUT_ACTIVITYADDNOTICEACITIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_product, LAYOUT_ACTIVITYADDPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_sub_admin, LAYOUT_ACTIVITYADDSUBADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_target, LAYOUT_ACTIVITYADDTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_task, LAYOUT_ACTIVITYADDTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_admin_login, LAYOUT_ACTIVITYADMINLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_admin_register, LAYOUT_ACTIVITYADMINREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_allowance_list, LAYOUT_ACTIVITYALLOWANCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_with, LAYOUT_ACTIVITYCHATWITH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact, LAYOUT_ACTIVITYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_employee_list, LAYOUT_ACTIVITYEMPLOYEELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_export, LAYOUT_ACTIVITYEXPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_get_attendance, LAYOUT_ACTIVITYGETATTENDANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_get_leaves, LAYOUT_ACTIVITYGETLEAVES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_leave, LAYOUT_ACTIVITYLEAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mark_attendance, LAYOUT_ACTIVITYMARKATTENDANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice_board, LAYOUT_ACTIVITYNOTICEBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice_view_list, LAYOUT_ACTIVITYNOTICEVIEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview, LAYOUT_ACTIVITYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quotation_form, LAYOUT_ACTIVITYQUOTATIONFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_user, LAYOUT_ACTIVITYSELECTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sub_admin_list, LAYOUT_ACTIVITYSUBADMINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subadmin_select, LAYOUT_ACTIVITYSUBADMINSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription, LAYOUT_ACTIVITYSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_target_alloted, LAYOUT_ACTIVITYTARGETALLOTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_list, LAYOUT_ACTIVITYTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_complete_target_list, LAYOUT_FRAGMENTCOMPLETETARGETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_target_list, LAYOUT_FRAGMENTTARGETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attachment, LAYOUT_ITEMATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_allowance_list, LAYOUT_VIEWALLOWANCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chat_list, LAYOUT_VIEWCHATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_employeelist, LAYOUT_VIEWEMPLOYEELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_get_leaves, LAYOUT_VIEWGETLEAVES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_history_adapter, LAYOUT_VIEWHISTORYADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_inbox_list, LAYOUT_VIEWINBOXLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_notice_board, LAYOUT_VIEWNOTICEBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search, LAYOUT_VIEWSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_subadmin_list, LAYOUT_VIEWSUBADMINLIST);
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. It returns null for layout
   * ids missing from INTERNAL_LAYOUT_ID_LOOKUP. It throws RuntimeException when a listed layout's
   * view has no tag, and IllegalArgumentException when the tag names a different layout. The view
   * is only read after the layout id has been found.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Local index for this layout, or 0 when the layout is not listed. For example,
    // R.layout.view_subadmin_list gives 45.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Local indices start at 1 because SparseIntArray.get returns 0 for a key it does not hold. A
    // result of 0 therefore means the layout id is none of the 45 layouts listed above. That case
    // skips the tag check and the switch, and ends at the final return null. A constant renumbered
    // to 0 would make its layout unreachable, since it could never pass this test.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view from a listed layout with no tag cannot match any expected string, so it fails here
      // before the switch. Views whose layout id is not listed never reach this check and get null
      // instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so no case falls through into the next
      // one. There is no default branch because INTERNAL_LAYOUT_ID_LOOKUP only stores the values 1
      // to 45, and 0 has already been filtered out.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDALLOWANCE: {
          // The tag must be exactly "layout/<layout name>_0", the same string used as a key in
          // InnerLayoutIdLookup. For example, R.layout.activity_home maps to 20, and only a root
          // view tagged "layout/activity_home_0" produces an ActivityHomeBindingImpl. A tag of
          // "layout/activity_home_1" falls through to the throw below. equals is called on the
          // literal, so a tag that is not a String compares false instead of failing.
          if ("layout/activity_add_allowance_0".equals(tag)) {
            return new ActivityAddAllowanceBindingImpl(component, view);
          }
          // A known layout whose root carries the wrong tag ends in an exception rather than null.
          // Null is kept for layouts this mapper does not list at all. The received tag is
          // appended so the message shows what the view actually held.
          throw new IllegalArgumentException("The tag for activity_add_allowance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDEMPLOYEEDETAIL: {
          if ("layout/activity_add_employee_detail_0".equals(tag)) {
            return new ActivityAddEmployeeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_employee_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDITEMUNIT: {
          if ("layout/activity_add_item_unit_0".equals(tag)) {
            return new ActivityAddItemUnitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_item_unit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDNOTICEACITIVITY: {
          if ("layout/activity_add_notice_acitivity_0".equals(tag)) {
            return new ActivityAddNoticeAcitivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_notice_acitivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDPRODUCT: {
          if ("layout/activity_add_product_0".equals(tag)) {
            return new ActivityAddProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDSUBADMIN: {
          if ("layout/activity_add_sub_admin_0".equals(tag)) {
            return new ActivityAddSubAdminBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_sub_admin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDTARGET: {
          if ("layout/activity_add_target_0".equals(tag)) {
            return new ActivityAddTargetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_target is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDTASK: {
          if ("layout/activity_add_task_0".equals(tag)) {
            return new ActivityAddTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADMINLOGIN: {
          if ("layout/activity_admin_login_0".equals(tag)) {
            return new ActivityAdminLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_admin_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADMINREGISTER: {
          if ("layout/activity_admin_register_0".equals(tag)) {
            return new ActivityAdminRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_admin_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALLOWANCELIST: {
          if ("layout/activity_allowance_list_0".equals(tag)) {
            return new ActivityAllowanceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_allowance_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHAT: {
          if ("layout/activity_chat_0".equals(tag)) {
            return new ActivityChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATWITH: {
          if ("layout/activity_chat_with_0".equals(tag)) {
            return new ActivityChatWithBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_with is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACT: {
          if ("layout/activity_contact_0".equals(tag)) {
            return new ActivityContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMPLOYEELIST: {
          if ("layout/activity_employee_list_0".equals(tag)) {
            return new ActivityEmployeeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_employee_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXPORT: {
          if ("layout/activity_export_0".equals(tag)) {
            return new ActivityExportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_export is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGETATTENDANCE: {
          if ("layout/activity_get_attendance_0".equals(tag)) {
            return new ActivityGetAttendanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_get_attendance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGETLEAVES: {
          if ("layout/activity_get_leaves_0".equals(tag)) {
            return new ActivityGetLeavesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_get_leaves is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORY: {
          if ("layout/activity_history_0".equals(tag)) {
            return new ActivityHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEAVE: {
          if ("layout/activity_leave_0".equals(tag)) {
            return new ActivityLeaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_leave is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMARKATTENDANCE: {
          if ("layout/activity_mark_attendance_0".equals(tag)) {
            return new ActivityMarkAttendanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mark_attendance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTICEBOARD: {
          if ("layout/activity_notice_board_0".equals(tag)) {
            return new ActivityNoticeBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice_board is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTICEVIEWLIST: {
          if ("layout/activity_notice_view_list_0".equals(tag)) {
            return new ActivityNoticeViewListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice_view_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEW: {
          if ("layout/activity_preview_0".equals(tag)) {
            return new ActivityPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUOTATIONFORM: {
          if ("layout/activity_quotation_form_0".equals(tag)) {
            return new ActivityQuotationFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quotation_form is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTUSER: {
          if ("layout/activity_select_user_0".equals(tag)) {
            return new ActivitySelectUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBADMINLIST: {
          if ("layout/activity_sub_admin_list_0".equals(tag)) {
            return new ActivitySubAdminListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sub_admin_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBADMINSELECT: {
          if ("layout/activity_subadmin_select_0".equals(tag)) {
            return new ActivitySubadminSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subadmin_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIPTION: {
          if ("layout/activity_subscription_0".equals(tag)) {
            return new ActivitySubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTARGETALLOTED: {
          if ("layout/activity_target_alloted_0".equals(tag)) {
            return new ActivityTargetAllotedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_target_alloted is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKLIST: {
          if ("layout/activity_task_list_0".equals(tag)) {
            return new ActivityTaskListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPLETETARGETLIST: {
          if ("layout/fragment_complete_target_list_0".equals(tag)) {
            return new FragmentCompleteTargetListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_complete_target_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTARGETLIST: {
          if ("layout/fragment_target_list_0".equals(tag)) {
            return new FragmentTargetListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_target_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTACHMENT: {
          if ("layout/item_attachment_0".equals(tag)) {
            return new ItemAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWALLOWANCELIST: {
          if ("layout/view_allowance_list_0".equals(tag)) {
            return new ViewAllowanceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_allowance_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHATLIST: {
          if ("layout/view_chat_list_0".equals(tag)) {
            return new ViewChatListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_chat_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEMPLOYEELIST: {
          if ("layout/view_employeelist_0".equals(tag)) {
            return new ViewEmployeelistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_employeelist is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGETLEAVES: {
          if ("layout/view_get_leaves_0".equals(tag)) {
            return new ViewGetLeavesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_get_leaves is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHISTORYADAPTER: {
          if ("layout/view_history_adapter_0".equals(tag)) {
            return new ViewHistoryAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_history_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINBOXLIST: {
          if ("layout/view_inbox_list_0".equals(tag)) {
            return new ViewInboxListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_inbox_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNOTICEBOARD: {
          if ("layout/view_notice_board_0".equals(tag)) {
            return new ViewNoticeBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_notice_board is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCH: {
          if ("layout/view_search_0".equals(tag)) {
            return new ViewSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSUBADMINLIST: {
          if ("layout/view_subadmin_list_0".equals(tag)) {
            return new ViewSubadminListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_subadmin_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Overload for a layout given as several root views. It has no switch, so no path here builds a
   * binding. A null or empty array returns null, and so does an unlisted layout id. A listed
   * layout id whose first view has no tag throws. Every other input also returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before indexing, so an empty array returns null instead of throwing
    // ArrayIndexOutOfBoundsException at views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached by every non-empty array that did not throw above, whether or not the layout id is
    // listed.
    return null;
  }

  /**
   * Reverse lookup from a root view tag to its layout resource id. A null tag and an unknown tag
   * both give 0, so a caller cannot tell the two apart. For example, "layout/view_search_0"
   * returns R.layout.view_search, and "view_search" without the prefix and suffix returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here for null means InnerLayoutIdLookup is not touched, so its table is not built
    // for a null tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test. A missing key therefore yields 0 instead of
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a local binding id back to its variable name. Ids 0 to 14 are defined, and any other id
   * returns null from SparseArray.get. For example, 13 gives "vm" and 15 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list holding one new mapper instance on every call; nothing is cached in this
   * class. The entry is the base adapters mapper from the data binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: Java initializes it, and fills sKeys, on the first access to sKeys rather than
   * when DataBinderMapperImpl itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 15 matches the ids 0 to 14 stored below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // Id 0 is "_all", and the other names follow in alphabetical order with consecutive ids. A
      // second put with an id already used replaces the earlier name, so each id must appear once.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "addEmp");
      sKeys.put(3, "allow");
      sKeys.put(4, "attendance");
      sKeys.put(5, "history");
      sKeys.put(6, "list");
      sKeys.put(7, "listvm");
      sKeys.put(8, "login");
      sKeys.put(9, "mapvm");
      sKeys.put(10, "model");
      sKeys.put(11, "preview");
      sKeys.put(12, "targetvm");
      sKeys.put(13, "vm");
      sKeys.put(14, "vmhistory");
    }
  }

  /**
   * Same holder arrangement as InnerBrLookup. This table is built only when getLayoutId is called
   * with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 45, HashMap allocates 64 buckets and resizes only past 48
     * entries (64 × 0.75). The 45 entries below therefore fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Each key must equal the tag literal checked for the same layout in the first
      // getDataBinder. Each value must be the R.layout id registered in INTERNAL_LAYOUT_ID_LOOKUP.
      // A layout added to one table but not the other would resolve in one direction only. Either
      // getLayoutId would return 0 for its tag, or getDataBinder would return null for its id.
      sKeys.put("layout/activity_add_allowance_0", cylanor.my.distributor.tracker.R.layout.activity_add_allowance);
      sKeys.put("layout/activity_add_employee_detail_0", cylanor.my.distributor.tracker.R.layout.activity_add_employee_detail);
      sKeys.put("layout/activity_add_item_unit_0", cylanor.my.distributor.tracker.R.layout.activity_add_item_unit);
      sKeys.put("layout/activity_add_notice_acitivity_0", cylanor.my.distributor.tracker.R.layout.activity_add_notice_acitivity);
      sKeys.put("layout/activity_add_product_0", cylanor.my.distributor.tracker.R.layout.activity_add_product);
      sKeys.put("layout/activity_add_sub_admin_0", cylanor.my.distributor.tracker.R.layout.activity_add_sub_admin);
      sKeys.put("layout/activity_add_target_0", cylanor.my.distributor.tracker.R.layout.activity_add_target);
      sKeys.put("layout/activity_add_task_0", cylanor.my.distributor.tracker.R.layout.activity_add_task);
      sKeys.put("layout/activity_admin_login_0", cylanor.my.distributor.tracker.R.layout.activity_admin_login);
      sKeys.put("layout/activity_admin_register_0", cylanor.my.distributor.tracker.R.layout.activity_admin_register);
      sKeys.put("layout/activity_allowance_list_0", cylanor.my.distributor.tracker.R.layout.activity_allowance_list);
      sKeys.put("layout/activity_chat_0", cylanor.my.distributor.tracker.R.layout.activity_chat);
      sKeys.put("layout/activity_chat_with_0", cylanor.my.distributor.tracker.R.layout.activity_chat_with);
      sKeys.put("layout/activity_contact_0", cylanor.my.distributor.tracker.R.layout.activity_contact);
      sKeys.put("layout/activity_employee_list_0", cylanor.my.distributor.tracker.R.layout.activity_employee_list);
      sKeys.put("layout/activity_export_0", cylanor.my.distributor.tracker.R.layout.activity_export);
      sKeys.put("layout/activity_get_attendance_0", cylanor.my.distributor.tracker.R.layout.activity_get_attendance);
      sKeys.put("layout/activity_get_leaves_0", cylanor.my.distributor.tracker.R.layout.activity_get_leaves);
      sKeys.put("layout/activity_history_0", cylanor.my.distributor.tracker.R.layout.activity_history);
      sKeys.put("layout/activity_home_0", cylanor.my.distributor.tracker.R.layout.activity_home);
      sKeys.put("layout/activity_leave_0", cylanor.my.distributor.tracker.R.layout.activity_leave);
      sKeys.put("layout/activity_login_0", cylanor.my.distributor.tracker.R.layout.activity_login);
      sKeys.put("layout/activity_mark_attendance_0", cylanor.my.distributor.tracker.R.layout.activity_mark_attendance);
      sKeys.put("layout/activity_notice_board_0", cylanor.my.distributor.tracker.R.layout.activity_notice_board);
      sKeys.put("layout/activity_notice_view_list_0", cylanor.my.distributor.tracker.R.layout.activity_notice_view_list);
      sKeys.put("layout/activity_preview_0", cylanor.my.distributor.tracker.R.layout.activity_preview);
      sKeys.put("layout/activity_quotation_form_0", cylanor.my.distributor.tracker.R.layout.activity_quotation_form);
      sKeys.put("layout/activity_select_user_0", cylanor.my.distributor.tracker.R.layout.activity_select_user);
      sKeys.put("layout/activity_sub_admin_list_0", cylanor.my.distributor.tracker.R.layout.activity_sub_admin_list);
      sKeys.put("layout/activity_subadmin_select_0", cylanor.my.distributor.tracker.R.layout.activity_subadmin_select);
      sKeys.put("layout/activity_subscription_0", cylanor.my.distributor.tracker.R.layout.activity_subscription);
      sKeys.put("layout/activity_target_alloted_0", cylanor.my.distributor.tracker.R.layout.activity_target_alloted);
      sKeys.put("layout/activity_task_list_0", cylanor.my.distributor.tracker.R.layout.activity_task_list);
      sKeys.put("layout/fragment_complete_target_list_0", cylanor.my.distributor.tracker.R.layout.fragment_complete_target_list);
      sKeys.put("layout/fragment_target_list_0", cylanor.my.distributor.tracker.R.layout.fragment_target_list);
      sKeys.put("layout/item_attachment_0", cylanor.my.distributor.tracker.R.layout.item_attachment);
      sKeys.put("layout/view_allowance_list_0", cylanor.my.distributor.tracker.R.layout.view_allowance_list);
      sKeys.put("layout/view_chat_list_0", cylanor.my.distributor.tracker.R.layout.view_chat_list);
      sKeys.put("layout/view_employeelist_0", cylanor.my.distributor.tracker.R.layout.view_employeelist);
      sKeys.put("layout/view_get_leaves_0", cylanor.my.distributor.tracker.R.layout.view_get_leaves);
      sKeys.put("layout/view_history_adapter_0", cylanor.my.distributor.tracker.R.layout.view_history_adapter);
      sKeys.put("layout/view_inbox_list_0", cylanor.my.distributor.tracker.R.layout.view_inbox_list);
      sKeys.put("layout/view_notice_board_0", cylanor.my.distributor.tracker.R.layout.view_notice_board);
      sKeys.put("layout/view_search_0", cylanor.my.distributor.tracker.R.layout.view_search);
      sKeys.put("layout/view_subadmin_list_0", cylanor.my.distributor.tracker.R.layout.view_subadmin_list);
    }
  }
}
