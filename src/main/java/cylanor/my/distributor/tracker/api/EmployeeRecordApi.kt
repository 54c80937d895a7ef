/*
 * Declares the Retrofit HTTP API for a field-sales and staff-tracking client, covering attendance,
 * location logging, orders, targets, tasks, notices, leave, allowances, route plans, chat and
 * Excel exports. Each Kotlin method becomes one request against the Retrofit base URL, nearly
 * always a POST, and the parsed reply is handed back as a Retrofit Call or an RxJava 2 Observable
 * or Maybe. Form-encoded methods send flat string fields, multipart methods carry files alongside
 * text parts, and a few send a whole request object as the body. File bytes travel only through
 * the multipart methods; the form-encoded ones refer to files by passing strings such as
 * attachment_id or checkin_img_id. Several server paths are shared by more than one method, where
 * a field such as table or type picks the data and the method's return type picks the model the
 * reply is parsed into.
 */
package cylanor.my.distributor.tracker.api

import io.reactivex.Maybe
import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

import cylanor.my.distributor.tracker.asm.AgromaxDRBR
import cylanor.my.distributor.tracker.asm.AsmTargetResp
import cylanor.my.distributor.tracker.asm.ConsolidateEmpAsmBR
import cylanor.my.distributor.tracker.asm.MinStockBase
import cylanor.my.distributor.tracker.asm.OvserAllResponseASM
import cylanor.my.distributor.tracker.models.AddEmployeeAttachment
import cylanor.my.distributor.tracker.models.AgromaxVisitTypesBase
import cylanor.my.distributor.tracker.models.AllOutletResponse
import cylanor.my.distributor.tracker.models.Allowance.Allowance
import cylanor.my.distributor.tracker.models.Allowance.CompleteAllowance
import cylanor.my.distributor.tracker.models.AsmModel
import cylanor.my.distributor.tracker.models.AssignOutletProducts
import cylanor.my.distributor.tracker.models.AutoStartPermissionResponse
import cylanor.my.distributor.tracker.models.BaseAdminDashboardCompleteCount
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.ChatResponse
import cylanor.my.distributor.tracker.models.CheckOut
import cylanor.my.distributor.tracker.models.CheckResponse
import cylanor.my.distributor.tracker.models.CheckinOutletResponse
import cylanor.my.distributor.tracker.models.ClientListResponse
import cylanor.my.distributor.tracker.models.CommonSelectionModel
import cylanor.my.distributor.tracker.models.CreateSupportChatResponse
import cylanor.my.distributor.tracker.models.DailyAttendance
import cylanor.my.distributor.tracker.models.DailyReportResponse
import cylanor.my.distributor.tracker.models.DailySalesRprtBR
import cylanor.my.distributor.tracker.models.DemoBR
import cylanor.my.distributor.tracker.models.DistDashBoard
import cylanor.my.distributor.tracker.models.DistHist
import cylanor.my.distributor.tracker.models.DistanceResponse
import cylanor.my.distributor.tracker.models.DistributorEnquiry
import cylanor.my.distributor.tracker.models.EditEmployee
import cylanor.my.distributor.tracker.models.EmailRequest
import cylanor.my.distributor.tracker.models.ExportExcelOutletAndDistributor
import cylanor.my.distributor.tracker.models.ExportResponse
import cylanor.my.distributor.tracker.models.GenerateOrderResponse
import cylanor.my.distributor.tracker.models.GetAction
import cylanor.my.distributor.tracker.models.GetAttendance
import cylanor.my.distributor.tracker.models.GetAttendanceExport
import cylanor.my.distributor.tracker.models.GetBrands
import cylanor.my.distributor.tracker.models.GetCompalintStatus
import cylanor.my.distributor.tracker.models.GetConversation
import cylanor.my.distributor.tracker.models.GetDispatchedOrders
import cylanor.my.distributor.tracker.models.GetDistributorPendingProducts
import cylanor.my.distributor.tracker.models.GetDistributorResponse
import cylanor.my.distributor.tracker.models.GetIndustryType
import cylanor.my.distributor.tracker.models.GetLeave
import cylanor.my.distributor.tracker.models.GetLiaisonVisitList
import cylanor.my.distributor.tracker.models.GetListByTable
import cylanor.my.distributor.tracker.models.GetLocationUpdate
import cylanor.my.distributor.tracker.models.GetQuotation
import cylanor.my.distributor.tracker.models.GetRequestedOrders
import cylanor.my.distributor.tracker.models.GetSingleDistributorResponse
import cylanor.my.distributor.tracker.models.GetStatus
import cylanor.my.distributor.tracker.models.GetSuperStockist
import cylanor.my.distributor.tracker.models.GetSuperStockistsDistributor
import cylanor.my.distributor.tracker.models.GetSuperstockistHistory
import cylanor.my.distributor.tracker.models.GetVisitTypes
import cylanor.my.distributor.tracker.models.GroupProduct
import cylanor.my.distributor.tracker.models.History
import cylanor.my.distributor.tracker.models.LeaveTypeResponse
import cylanor.my.distributor.tracker.models.LocationHistoryResponse
import cylanor.my.distributor.tracker.models.LocationResponse
import cylanor.my.distributor.tracker.models.Login
import cylanor.my.distributor.tracker.models.LoginSuperStockist
import cylanor.my.distributor.tracker.models.MultipleAttachmentResponse
import cylanor.my.distributor.tracker.models.OfflineLocationRequest
import cylanor.my.distributor.tracker.models.OrderCheckInCheckoutResponse
import cylanor.my.distributor.tracker.models.OverallTargetResponse
import cylanor.my.distributor.tracker.models.PaymentCollectedListResponse
import cylanor.my.distributor.tracker.models.PaymentCollectionDetailResponse
import cylanor.my.distributor.tracker.models.PlacedDistributorResponse
import cylanor.my.distributor.tracker.models.PlacedOutletResponse
import cylanor.my.distributor.tracker.models.PostHelpRequest
import cylanor.my.distributor.tracker.models.PostPictureWitAttendanceResp
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.models.ProductUnitResponse
import cylanor.my.distributor.tracker.models.RemindCheckinCheckoutList
import cylanor.my.distributor.tracker.models.RouteListResponse
import cylanor.my.distributor.tracker.models.RouteTypeResponse
import cylanor.my.distributor.tracker.models.SaveCurrentStock
import cylanor.my.distributor.tracker.models.SingleProductResponse
import cylanor.my.distributor.tracker.models.SingleTaskResponse
import cylanor.my.distributor.tracker.models.SlabResponse
import cylanor.my.distributor.tracker.models.Subscription
import cylanor.my.distributor.tracker.models.SuperStockistAdminRequestedOrders
import cylanor.my.distributor.tracker.models.SuperStockistDashboard
import cylanor.my.distributor.tracker.models.SupplyResponse
import cylanor.my.distributor.tracker.models.SupportChatResponse
import cylanor.my.distributor.tracker.models.SupportChatUsersResponse
import cylanor.my.distributor.tracker.models.TaskResponseNew
import cylanor.my.distributor.tracker.models.TechnicalModel
import cylanor.my.distributor.tracker.models.TransportModesResponse
import cylanor.my.distributor.tracker.models.UpdateTaskRequest
import cylanor.my.distributor.tracker.models.VisitTypeResponse
import cylanor.my.distributor.tracker.models.admin.EmployeeListResponse
import cylanor.my.distributor.tracker.models.admin.LoginEmployee
import cylanor.my.distributor.tracker.models.admin.RegisterEmployee
import cylanor.my.distributor.tracker.models.completeLists.CompleteClientList
import cylanor.my.distributor.tracker.models.completeLists.CompleteTarget
import cylanor.my.distributor.tracker.models.completeLists.CompleteTask
import cylanor.my.distributor.tracker.models.completeLists.QuotationListComplete
import cylanor.my.distributor.tracker.models.noticeboard.NoticeList
import cylanor.my.distributor.tracker.models.noticeboard.NoticeViewResponse
import cylanor.my.distributor.tracker.models.subadmin.LoginSubAdmin
import cylanor.my.distributor.tracker.models.subadmin.SubAdminList
import cylanor.my.distributor.tracker.models.target.AddTarget
import cylanor.my.distributor.tracker.models.target.GetTarget
import cylanor.my.distributor.tracker.models.user.UserDetail

interface EmployeeRecordApi {

    /**
     * Returns a Call, so the caller chooses between blocking execute and enqueue with a callback.
     * Any of the four fields left null is omitted from the form body, and the server then sees no
     * key for it at all.
     */
    @POST("appointment_export_excel")
    @FormUrlEncoded
    fun exportAppointment(
        @Field("user_id") userId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("login_type") login_type: String?,
        ): Call<ExportResponse>

    /**
     * Takes the same four fields as exportAppointment and differs only in its path. The result is
     * parsed into the same ExportResponse model, so one handler can serve both exports.
     */
    @POST("location_export_excel")
    @FormUrlEncoded
    fun exportLocationHistory(
        @Field("user_id") userId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("login_type") login_type: String?,
        ): Call<ExportResponse>

    /**
     * Takes only user_id and no date range, so the scope of the export is left to the server.
     * Because the Observable is cold, subscribing twice sends two export requests.
     */
    @POST("leaves_export_excel")
    @FormUrlEncoded
    fun exportLeave(
        @Field("user_id") userId: String?
        ): Observable<ExportResponse>

    /**
     * The plural form is keyed by admin_id rather than user_id and adds a date range and
     * login_type, which separates it from the single-user leave export above.
     */
    @POST("complete_leaves_export_excel")
    @FormUrlEncoded
    fun exportLeaves(
        @Field("admin_id") adminId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("login_type") login_type: String?,
        ): Observable<ExportResponse>

    /**
     * Sends only user_id, just as exportLeave does. Each subscription triggers a new request.
     */
    @POST("allowance_export_excel")
    @FormUrlEncoded
    fun exportAllowance(
        @Field("user_id") userId: String?
        ): Observable<ExportResponse>

    /**
     * Uses admin_type where the other exports use login_type. Since fields are named by their
     * annotations, passing a login type value here still goes out under the admin_type key.
     */
    @POST("export_allowance_list")
    @FormUrlEncoded
    fun exportAllowanceList(
        @Field("admin_id") adminId: String?,
        @Field("start_date") startDate: String?, @Field("end_date") endDate: String?,
        @Field("admin_type") adminType: String?,
    ): Observable<ExportResponse>

    /**
     * Has the same field set and Call return type as exportAppointment and exportLocationHistory,
     * so the three exports differ only in their server path.
     */
    @POST("attendence_export_excel")
    @FormUrlEncoded
    fun exportAttendance(
        @Field("user_id") userId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("login_type") login_type: String?,
        ): Call<ExportResponse>

    /**
     * Every named part is a non-null RequestBody, so the caller has to build a body even for an
     * empty value. The unnamed attachment list must hold ready-made MultipartBody.Part objects
     * that carry their own form names. A null list adds no file parts. All employee ids go into
     * one employee_id part, so several ids must already be combined into that single body.
     */
    @Multipart
    @POST("add_notice_board")
    fun addNotice(
        @Part("user_id") userId: RequestBody, @Part("notice_id") notice_id: RequestBody,
        @Part("title") title: RequestBody, @Part("description") description: RequestBody,
        @Part("is_urgent") is_urgent: RequestBody, @Part attachment: MutableList<MultipartBody.Part>?,
        @Part("type") type: RequestBody, @Part("notice_type") noticeType: RequestBody,
        @Part("user_type") userType: RequestBody, @Part("user_name") userName: RequestBody,
        @Part("employee_id") employee_ids: RequestBody,
        ): Call<BaseResponse>

    /**
     * Posts a single notice_id field and returns a Call typed to NoticeViewResponse.
     */
    @POST("notice_view_list")
    @FormUrlEncoded
    fun viewNoticeList(
        @Field("notice_id") noticeId: String?,
        ): Call<NoticeViewResponse>

    /**
     * Parses into the same NoticeViewResponse as viewNoticeList but uses a different path and adds
     * a status field. A null status is omitted, which leaves the filtering to the server.
     */
    @POST("get_notice_viewed_list")
    @FormUrlEncoded
    fun viewNoticeInterestList(
        @Field("notice_id") noticeId: String?, @Field("status") status: String?,
        ): Call<NoticeViewResponse>

    /**
     * All three identifiers are optional at the type level. A null employee_id or user_type is
     * left out of the body rather than sent empty.
     */
    @POST("admin_notice_list_new")
    @FormUrlEncoded
    fun getParticularAdminNotices(
        @Field("admin_id") adminId: String?, @Field("employee_id") employeeId: String?,
        @Field("user_type") userType: String?,
        ): Call<NoticeList>

    /**
     * Differs from getParticularAdminNotices in having no employee_id field and in its path. The
     * reply uses the same NoticeList model.
     */
    @POST("assigned_notice_list")
    @FormUrlEncoded
    fun getAssignedNoticeList(
        @Field("admin_id") adminId: String?, @Field("user_type") userType: String?,
        ): Call<NoticeList>

    /**
     * The path string is sent exactly as written, since Retrofit does not check path names. status
     * carries the employee's response to the notice identified by notice_id.
     */
    @POST("notice_intrest")
    @FormUrlEncoded
    fun noticeInterest(
        @Field("notice_id") noticeId: String?, @Field("employee_id") employeeId: String?,
        @Field("status") status: String?,
        ): Observable<BaseResponse>

    /**
     * A single notice is still parsed into the NoticeList model, so callers read the notice out of
     * a list-shaped response.
     */
    @POST("get_notice_details")
    @FormUrlEncoded
    fun getSingleNotice(
        @Field("notice_id") noticeId: String?, @Field("employee_id") employeeId: String?,
        @Field("user_type") userType: String?,
        ): Observable<NoticeList>

    /**
     * Both parameters are nullable. A null attachment sends only the table part, and a null table
     * sends only the file. The table part tells the server which record type the upload belongs
     * to.
     */
    @POST("upload_attachment")
    @Multipart
    fun upload_attachment(
        @Part attachment: MultipartBody.Part?, @Part("table") table: RequestBody?,
        ): Observable<AddEmployeeAttachment>

    /**
     * Shares its path with uploadMultipleAttachments but sends exactly one file, parsed into
     * AddEmployeeAttachment. Parts go out in declaration order, so table comes before the file.
     */
    @POST("upload_multiple_attachments")
    @Multipart
    fun upload_multiple_attachments(
        @Part("table") table: RequestBody?, @Part attachment: MultipartBody.Part,
        ): Observable<AddEmployeeAttachment>

    /**
     * Each element of the list becomes its own part, so an empty list sends only the table part.
     * The reply is parsed into MultipleAttachmentResponse and delivered as a Maybe.
     */
    @POST("upload_multiple_attachments")
    @Multipart
    fun uploadMultipleAttachments(
        @Part attachment: List<MultipartBody.Part>, @Part("table") table: RequestBody?,
        ): Maybe<MultipleAttachmentResponse>

    /**
     * The only part is the file, and its form name comes from the MultipartBody.Part itself, so
     * the caller has to create it with the name the server expects.
     */
    @POST("upload_outlet_attachments")
    @Multipart
    fun upload_outlet_attachment(
        @Part attachment: MultipartBody.Part,
        ): Observable<AddEmployeeAttachment>

    /**
     * Has the same single-file shape as upload_outlet_attachment and the same
     * AddEmployeeAttachment reply; only the path differs.
     */
    @POST("upload_distributor_attachments")
    @Multipart
    fun upload_distributor_attachment(
        @Part attachment: MultipartBody.Part,
        ): Observable<AddEmployeeAttachment>

    /**
     * The file is the only part. A null argument leaves the multipart body with no parts, and
     * OkHttp's MultipartBody.Builder throws when asked to build an empty body, so the subscriber
     * receives that error instead of a request being sent.
     */
    @POST("upload_supply_list_selfie")
    @Multipart
    fun upload_supply_list_selfie(
        @Part attachment: MultipartBody.Part?,
        ): Observable<AddEmployeeAttachment>

    /**
     * Takes a non-null part, so an outlet selfie always carries a file. The reply is the shared
     * AddEmployeeAttachment model.
     */
    @POST("upload_outlet_selfie")
    @Multipart
    fun upload_outlet_selfie(
        @Part attachment: MultipartBody.Part,
        ): Observable<AddEmployeeAttachment>

    /**
     * type is optional and is dropped when null. Unlike the other uploads, the reply is parsed
     * into PostPictureWitAttendanceResp.
     */
    @POST("upload_attendance_attachment")
    @Multipart
    fun uploadAttendanceAttachment(
        @Part attachment: MultipartBody.Part, @Part("type") type: RequestBody?,
        ): Observable<PostPictureWitAttendanceResp>

    /**
     * Retrofit uses the annotation name on the wire, so the taskDetails argument is sent as
     * target_details. product_id and quantity are each a single field, so several products have to
     * be packed into those strings before the call.
     */
    @POST("post_target112")
    @FormUrlEncoded
    fun postTarget(
        @Field("admin_id") adminId: String?, @Field("employee_id") employeeId: String?,
        @Field("from_date") fromDate: String?, @Field("to_date") toDate: String?,
        @Field("product_id") productIds: String?, @Field("quantity") quantity: String?,
        @Field("target_details") taskDetails: String?, @Field("type") type: String?,
        @Field("amount") amount: String?, @Field("group_id") groupId: String?,
        ): Observable<BaseResponse>

    /**
     * target_id is the first field. Apart from that, the request carries the distributor, the date
     * range, the details and the amount.
     */
    @POST("post_distributor_target")
    @FormUrlEncoded
    fun postDistributorTarget(
        @Field("target_id") target_id: String?, @Field("admin_id") adminId: String?,
        @Field("distributor_id") distributor_id: String?, @Field("from_date") fromDate: String?,
        @Field("to_date") toDate: String?, @Field("target_details") taskDetails: String?,
        @Field("amount") amount: String?,
        ): Observable<BaseResponse>

    /**
     * Posts five plain fields and returns an Observable of BaseResponse.
     */
    @POST("post_task")
    @FormUrlEncoded
    fun postTask(
        @Field("admin_id") adminId: String?, @Field("employee_id") employeeId: String?,
        @Field("from_date") fromDate: String?, @Field("to_date") toDate: String?,
        @Field("task_details") taskDetails: String?,
        ): Observable<BaseResponse>

    /**
     * Sends only the task id, the new status and a reason. A null reason is omitted from the body.
     */
    @POST("update_task_status")
    @FormUrlEncoded
    fun updateTaskStatus(
        @Field("task_id") taskId: String?, @Field("status") status: String?, @Field("reason") reason: String?,
        ): Observable<BaseResponse>

    @POST("update_task")
    fun updateTask(
        @Body request: UpdateTaskRequest,
        ): Observable<BaseResponse>

    /**
     * The taskId argument is sent as target_id. There is no admin_id field, unlike postTarget;
     * otherwise the target fields match.
     */
    @POST("update_target112")
    @FormUrlEncoded
    fun updateTarget(
        @Field("target_id") taskId: String?, @Field("employee_id") employeeId: String?,
        @Field("from_date") fromDate: String?, @Field("to_date") toDate: String?,
        @Field("product_id") productIds: String?, @Field("quantity") quantity: String?,
        @Field("target_details") taskDetails: String?, @Field("type") type: String?,
        @Field("amount") amount: String?, @Field("group_id") groupId: String?,
        ): Observable<BaseResponse>

    /**
     * This overload has no type parameter, so its body has no type key. Calling the five-argument
     * overload with a null type produces the same request, because null fields are dropped.
     */
    @POST("complete_target_list")
    @FormUrlEncoded
    fun completeTargetList(
        @Field("admin_id") adminId: String?, @Field("admin_type") admin_type: String?,
        @Field("start_date") startDate: String?, @Field("end_date") endDate: String?,
        ): Observable<CompleteTarget>

    /**
     * This overload adds type. Kotlin chooses between the two completeTargetList methods by
     * argument count: four arguments pick the other one and five pick this one.
     */
    @POST("complete_target_list")
    @FormUrlEncoded
    fun completeTargetList(
        @Field("admin_id") adminId: String?, @Field("admin_type") admin_type: String?,
        @Field("start_date") startDate: String?, @Field("end_date") endDate: String?,
        @Field("type") type: String?,
        ): Observable<CompleteTarget>

    /**
     * Sends only admin_id and delivers the result as a Maybe.
     */
    @POST("get_todays_requested_order")
    @FormUrlEncoded
    fun getTodaysRequestedOrder(
        @Field("admin_id") admin_id: String?,
        ): Maybe<GetRequestedOrders>

    /**
     * Exports requested orders for one distributor between start_date and end_date. Any null field
     * is dropped from the body.
     */
    @POST("export_requested_order")
    @FormUrlEncoded
    fun exportRequestedOrder(
        @Field("start_date") start_date: String?,
        @Field("end_date") end_date: String?, @Field("distributor_id") distributor_id: String?,
        ): Maybe<ExportResponse>

    /**
     * userId is sent as employee_id. products and quantities are separate single fields, so
     * whatever pairing exists between them has to be encoded by the caller within the two strings.
     */
    @POST("generate_order")
    @FormUrlEncoded
    fun generateOrder(
        @Field("employee_id") userId: String?, @Field("distributor_id") distributor_id: String?,
        @Field("distributor_type") distributor_type: String?, @Field("outlet_id") outlet_id: String?,
        @Field("outlet_type") outlet_type: String?, @Field("products") products: String?,
        @Field("quantities") quantities: String?,
        ): Observable<BaseResponse>

    /**
     * Both user_id and user_type are sent, so the server can tell what kind of user is making the
     * change. delivery_date travels alongside the updated products and quantities.
     */
    @POST("update_generated_order")
    @FormUrlEncoded
    fun updateGeneratedOrder(
        @Field("id") id: String?, @Field("user_id") userId: String?, @Field("user_type") user_type: String?,
        @Field("status") status: String?, @Field("products") products: String?,
        @Field("quantities") quantities: String?, @Field("delivery_date") delivery_date: String?,
        ): Observable<BaseResponse>

    /**
     * The userId argument is sent as employee_id, and the reply is parsed into
     * GenerateOrderResponse.
     */
    @POST("generated_order_status")
    @FormUrlEncoded
    fun getGeneratedOrders(
        @Field("employee_id") userId: String?,
        ): Observable<GenerateOrderResponse>

    /**
     * Has the same four-field shape as exportAllowanceList, with admin_type and a date range, but
     * a different path.
     */
    @POST("export_generated_order")
    @FormUrlEncoded
    fun generatedOrdersExportExcel(
        @Field("admin_id") adminId: String?,
        @Field("start_date") startDate: String?, @Field("end_date") endDate: String?,
        @Field("admin_type") adminType: String?,
    ): Observable<ExportResponse>

    /**
     * Takes the same fields as exportTargetList but returns parsed totals as a Maybe instead of an
     * export reply.
     */
    @POST("overall_targets")
    @FormUrlEncoded
    fun getOverallTargets(
        @Field("admin_id") adminId: String?,
        @Field("start_date") startDate: String?, @Field("end_date") endDate: String?,
        @Field("admin_type") adminType: String?,
    ): Maybe<OverallTargetResponse>

    /**
     * Sends admin_id, the date range and admin_type to export_target_list. exportOverallTargetList
     * uses the same path with two extra fields.
     */
    @POST("export_target_list")
    @FormUrlEncoded
    fun exportTargetList(
        @Field("admin_id") adminId: String?,
        @Field("start_date") startDate: String?, @Field("end_date") endDate: String?,
        @Field("admin_type") adminType: String?,
    ): Observable<ExportResponse>

    /**
     * Shares its path with exportTargetList and adds user_id and type. When both of those are
     * null, the request matches exportTargetList exactly.
     */
    @POST("export_target_list")
    @FormUrlEncoded
    fun exportOverallTargetList(
        @Field("admin_id") adminId: String?,
        @Field("start_date") startDate: String?, @Field("end_date") endDate: String?,
        @Field("user_id") user_id: String?, @Field("type") type: String?,
        @Field("admin_type") adminType: String?,
    ): Observable<ExportResponse>

    /**
     * Lists route plans for one user, with user_type sent beside user_id.
     */
    @POST("get_route_plans")
    @FormUrlEncoded
    fun getRoutePlans(
        @Field("user_id") userId: String?, @Field("user_type") userType: String?,
    ): Observable<RouteListResponse>

    /**
     * This overload of getcompleteRoutePlans has no type field. Three arguments select it, and
     * four select the overload that follows.
     */
    @POST("complete_route_plans")
    @FormUrlEncoded
    fun getcompleteRoutePlans(
        @Field("admin_id") adminId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?,
    ): Observable<RouteListResponse>

    /**
     * Adds type to the same complete_route_plans request. A null type makes it equivalent to the
     * three-argument overload.
     */
    @POST("complete_route_plans")
    @FormUrlEncoded
    fun getcompleteRoutePlans(
        @Field("admin_id") adminId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("type") type: String?,
    ): Observable<RouteListResponse>

    /**
     * Many Kotlin names differ from the wire keys: userId goes out as admin_id, planType as
     * route_plan, forType as user_type, employeeId as user_ids and outlets as outlet_ids. Several
     * users or outlets have to be encoded inside one string each.
     */
    @POST("admin_route_plan")
    @FormUrlEncoded
    fun assignRoutePlan(
        @Field("admin_id") userId: String?, @Field("route_plan") planType: String?,
        @Field("route_id") routeId: String?, @Field("user_type") forType: String?,
        @Field("user_ids") employeeId: String?, @Field("start_date") start: String?,
        @Field("end_date") end: String?, @Field("outlet_ids") outlets: String?,
        @Field("beat_id") beatId: String?,
    ): Maybe<BaseResponse>

    /**
     * Fetches the route plans for one employee on one date and delivers them as a Maybe.
     */
    @POST("get_route_plans_list")
    @FormUrlEncoded
    fun getAssignedRoutePlans(
        @Field("employee_id") employeeId: String?, @Field("date") date: String?,
    ): Maybe<RouteListResponse>

    /**
     * Sends only route_id and status.
     */
    @POST("update_route_plan_status")
    @FormUrlEncoded
    fun updateRoutePlanStatus(
        @Field("route_id") routeId: String?, @Field("status") status: String?,
    ): Observable<BaseResponse>

    /**
     * Takes only admin_id and parses the reply into the report model imported from the asm
     * package.
     */
    @POST("get_agromax_report")
    @FormUrlEncoded
    fun getAgromaxReport(
        @Field("admin_id") admin_id: String?,
    ): Observable<AgromaxDRBR>

    /**
     * This is a GET, so the values travel as URL query parameters, not a form body. result
     * defaults to "single", so omitting it adds result=single to the URL, while passing null
     * removes the parameter.
     */
    @GET("get_daily_sales_report")
    fun getDailySalesReport(
        @Query("id") userId: String?, @Query("user_type") user_type: String?,
        @Query("date") date: String?, @Query("result") result: String? = "single",
    ): Observable<DailySalesRprtBR>

    /**
     * One of three methods sharing this path. Here start and limit both default to 1000, so a
     * caller that omits them gets start=1000 and limit=1000 in the body. lat, lon and radius are
     * plain strings.
     */
    @POST("get_dist_out_all")
    @FormUrlEncoded
    fun getOnlyDistributors(
        @Field("user_id") userId: String?, @Field("lat") lat: String?, @Field("lon") lon: String?,
        @Field("type") type: String?, @Field("radius") radius: String?,
        @Field("user_type") userType: String?, @Field("search") search: String?,
        @Field("start") id: Int? = 1000, @Field("limit") limit: Int? = 1000,
    ): Observable<GetDistributorResponse>

    /**
     * Has the same fields and defaults as getOnlyDistributors, but the reply is parsed into
     * PlacedDistributorResponse instead of GetDistributorResponse.
     */
    @POST("get_dist_out_all")
    @FormUrlEncoded
    fun getOnlyDistributorss(
        @Field("user_id") userId: String?, @Field("lat") lat: String?, @Field("lon") lon: String?,
        @Field("type") type: String?, @Field("radius") radius: String?,
        @Field("user_type") userType: String?, @Field("search") search: String?,
        @Field("start") id: Int? = 1000, @Field("limit") limit: Int? = 1000,
    ): Observable<PlacedDistributorResponse>

    /**
     * Unlike the two methods above, start and limit default to null, so by default they are absent
     * from the body and the server applies its own paging.
     */
    @POST("get_dist_out_all")
    @FormUrlEncoded
    fun getDistributors(
        @Field("user_id") userId: String?, @Field("lat") lat: String?, @Field("lon") lon: String?,
        @Field("type") type: String?, @Field("radius") radius: String?,
        @Field("user_type") userType: String?, @Field("search") search: String?,
        @Field("start") id: Int? = null, @Field("limit") limit: Int? = null,
    ): Observable<GetDistributorResponse>

    /**
     * Sends only distributor_id and delivers the dashboard as a Maybe.
     */
    @POST("distributor_dashboard")
    @FormUrlEncoded
    fun distributor_dashboard(
        @Field("distributor_id") distributor_id: String?,
    ): Maybe<DistDashBoard>

    /**
     * Coordinates are passed as strings, so no number formatting takes place here; whatever text
     * the caller builds is sent unchanged. The reply uses the same CheckinOutletResponse model as
     * checkinOutlet.
     */
    @POST("place_distributor_order_checkin")
    @FormUrlEncoded
    fun checkinDistributor(
        @Field("order_id") order_id: String?, @Field("user_id") user_id: String?,
        @Field("distributor_id") distributor_id: String?, @Field("latitude") latitude: String?,
        @Field("longitude") longitude: String?, @Field("address") address: String?,
        @Field("type") type: String?,
    ): Maybe<CheckinOutletResponse>

    /**
     * The full overload of placeDistributorOrder, carrying prices, codes, margins, check-in and
     * check-out positions and times, and image and attachment ids, each as one string field.
     * Kotlin tells it apart from the short overload by its parameter list; with this many
     * positional strings, named arguments are the way to keep values under the right keys.
     */
    @POST("place_distributor_order")
    @FormUrlEncoded
    fun placeDistributorOrder(
        @Field("order_id") orderId: String?, @Field("user_id") userId: String?,
        @Field("distributor_id") distributorId: String?, @Field("primary_done") primaryDone: String?,
        @Field("current_balance") currentBalance: String?, @Field("product_id") product_id: String?,
        @Field("remarks") remarks: String?,
        @Field("total_order_value") total_order_value: String?, @Field("price_rrp") price_rrp: String?,
        @Field("price_incl_vat") price_incl_vat: String?, @Field("cust_pro_code") cust_pro_code: String?,
        @Field("quantity_unit") quantity_unit: String?, @Field("product_code") product_code: String?,
        @Field("previous_orders") previous_orders: String?, @Field("product_margin") product_margin: String?,
        @Field("checkin_address") checkin_address: String?, @Field("checkin_latitude") checkin_latitude: String?,
        @Field("checkin_longitude") checkin_longitude: String?, @Field("checkout_address") checkout_address: String?,
        @Field("checkout_latitude") checkout_latitude: String?, @Field("checkout_longitude") checkout_longitude: String?,
        @Field("checkin_img_id") checkin_img_id: String?, @Field("checkin_time") checkin_time: String?,
        @Field("checkout_time") checkout_time: String?, @Field("distributor_price") distributorPrice: String?,
        @Field("attachment_id") attachment_id: String?, @Field("margin") margin: String?,
        @Field("visit_type") visit_type: String?,
        @Field("visit_purpose") visit_purpose: String?,
        @Field("customer_response") customer_response: String?,
        @Field("unit_type") unit_type: String?
    ): Observable<BaseResponse>

    /**
     * The short overload sends the order header, remarks and visit details but none of the
     * pricing, location or time fields, which are therefore absent from its body.
     */
    @POST("place_distributor_order")
    @FormUrlEncoded
    fun placeDistributorOrder(
        @Field("order_id") orderId: String?, @Field("user_id") userId: String?,
        @Field("distributor_id") distributorId: String?, @Field("primary_done") primaryDone: String?,
        @Field("current_balance") currentBalance: String?, @Field("product_id") product_id: String?,
        @Field("remarks") remarks: String?,
        @Field("visit_type") visit_type: String?,
        @Field("visit_purpose") visit_purpose: String?,
        @Field("customer_response") customer_response: String?
    ): Observable<BaseResponse>

    /**
     * loginType is sent as login_type next to admin_id.
     */
    @POST("remind_checkin_checkout_list")
    @FormUrlEncoded
    fun remindCheckinCheckoutList(
        @Field("admin_id") admin_id: String?, @Field("login_type") loginType: String?,
    ): Maybe<RemindCheckinCheckoutList>

    /**
     * Sends one employee_id, and the result is delivered as a Maybe of BaseResponse.
     */
    @POST("send_checkin_checkout_notification")
    @FormUrlEncoded
    fun send_checkin_checkout_notification(
        @Field("employee_id") employee_id: String?,
    ): Maybe<BaseResponse>

    /**
     * start and limit are non-nullable Ints with defaults of 1 and 1000, so both fields are always
     * present in the body; start=1, limit=1000 when the caller leaves them out.
     */
    @POST("get_minimum_stock")
    @FormUrlEncoded
    fun get_minimum_stock(
        @Field("admin_id") admin_id: String?, @Field("type") type: String?,
        @Field("search") search: String?, @Field("start") id: Int = 1,
        @Field("limit") limit: Int = 1000,
    ): Observable<MinStockBase>

    /**
     * Every text part is a non-null RequestBody, and only the attachment list may be null. A null
     * list simply sends the order without files. All product ids and quantities travel in one part
     * each.
     */
    @POST("distributor_request_order")
    @Multipart
    fun distributorRequestOrder(
        @Part("distributor_id") distributor_id: RequestBody, @Part("product_ids") product_ids: RequestBody,
        @Part("quantities") quantities: RequestBody, @Part("remarks") remarks: RequestBody,
        @Part attachment: MutableList<MultipartBody.Part>?, @Part("previous_stock") previous_stock: RequestBody,
        @Part("distributor_price") distributor_price: RequestBody, @Part("total_price") total_price: RequestBody,
        @Part("super_stockist_id") super_stockist_id: RequestBody,
    ): Maybe<BaseResponse>

    /**
     * Adds admin_id and type to the distributorRequestOrder shape, places the attachment list last
     * and returns an Observable rather than a Maybe.
     */
    @POST("dist_super_stockist_admin_request_order")
    @Multipart
    fun distSuperStockistAdminRequestOrder(
        @Part("distributor_id") distributor_id: RequestBody, @Part("admin_id") admin_id: RequestBody,
        @Part("super_stockist_id") super_stockist_id: RequestBody, @Part("product_ids") product_ids: RequestBody,
        @Part("quantities") quantities: RequestBody, @Part("remarks") remarks: RequestBody,
        @Part("previous_stock") previous_stock: RequestBody, @Part("distributor_price") distributor_price: RequestBody,
        @Part("total_price") total_price: RequestBody, @Part("type") type: RequestBody,
        @Part attachment: MutableList<MultipartBody.Part>?,
    ): Observable<BaseResponse>

    /**
     * Sends only distributor_id and parses the reply into GetDistributorPendingProducts.
     */
    @POST("get_distributor_pending_products")
    @FormUrlEncoded
    fun getDistributorPendingProducts(
        @Field("distributor_id") distributor_id: String?,
    ): Maybe<GetDistributorPendingProducts>

    /**
     * Takes the same three fields as the export endpoints, and its reply is parsed into
     * ExportResponse.
     */
    @POST("get_requested_pending_orders")
    @FormUrlEncoded
    fun getRequestedPendingOrders(
        @Field("start_date") start_date: String?,
        @Field("end_date") end_date: String?, @Field("distributor_id") distributor_id: String?,
    ): Maybe<ExportResponse>

    /**
     * Has the same field set as exportRequestedOrder and exportDispatchedOrder; only the path
     * differs.
     */
    @POST("export_pending_order")
    @FormUrlEncoded
    fun exportPendingOrder(
        @Field("start_date") start_date: String?,
        @Field("end_date") end_date: String?, @Field("distributor_id") distributor_id: String?,
    ): Maybe<ExportResponse>

    /**
     * Sends the dispatch details for one order, including quantity, total_quantity and pending,
     * plus outlet_id and super_stockist_id. The type field travels with them, and any of these
     * fields left null is omitted.
     */
    @POST("dispatch_order")
    @FormUrlEncoded
    fun dispatchOrder(
        @Field("distributor_id") distributor_id: String?, @Field("dispatch_order_id ") dispatch_order_id: String?,
        @Field("product_id") product_id: String?, @Field("quantity") quantity: String?,
        @Field("order_id") order_id: String?, @Field("total_quantity") total_quantity: String?,
        @Field("outlet_id") outlet_id: String?, @Field("type") type: String?,
        @Field("super_stockist_id") super_stockist_id: String?, @Field("pending") pending: String?,
    ): Maybe<BaseResponse>

    /**
     * start and limit default to null and are then omitted. The path uses camel case, and Retrofit
     * sends it as written.
     */
    @POST("getAssignedOutletProducts")
    @FormUrlEncoded
    fun getAssignedOutletProducts(
        @Field("outlet_id") outletId: String?, @Field("start") id: Int? = null,
        @Field("limit") limit: Int? = null,
    ): Observable<ProductListResponse>

    /**
     * Fields are user_id, date and type, and the result is delivered as a Maybe.
     */
    @POST("get_dispatched_orders")
    @FormUrlEncoded
    fun getDispatchedOrders(
        @Field("user_id") user_id: String?, @Field("date") date: String?,
        @Field("type") type: String?,
    ): Maybe<GetDispatchedOrders>

    /**
     * Has the same three-field shape as the other distributor order exports.
     */
    @POST("export_dispatched_order")
    @FormUrlEncoded
    fun exportDispatchedOrder(
        @Field("start_date") start_date: String?,
        @Field("end_date") end_date: String?, @Field("distributor_id") distributor_id: String?,
    ): Maybe<ExportResponse>

    /**
     * The short overload of placeOutletOrder sends the order header, remarks and customer_response
     * only. It mirrors the short distributor overload, but uses outlet_id and secondary_done.
     */
    @POST("place_outlet_order")
    @FormUrlEncoded
    fun placeOutletOrder(
        @Field("order_id") orderId: String?, @Field("user_id") userId: String?,
        @Field("outlet_id") outletId: String?, @Field("secondary_done") secondaryDone: String?,
        @Field("current_balance") currentBalance: String?, @Field("product_id") product_id: String?,
        @Field("remarks") remarks: String?,
        @Field("customer_response") customer_response: String?
    ): Observable<BaseResponse>

    /**
     * The full overload. The attachment argument is sent as attachment_id, and concerned_person is
     * included, which the distributor version lacks. Named arguments keep the long run of string
     * parameters under the right keys.
     */
    @POST("place_outlet_order")
    @FormUrlEncoded
    fun placeOutletOrder(
        @Field("order_id") orderId: String?, @Field("user_id") userId: String?,
        @Field("outlet_id") outletId: String?, @Field("secondary_done") secondaryDone: String?,
        @Field("current_balance") currentBalance: String?, @Field("product_id") product_id: String?,
        @Field("remarks") remarks: String?,
        @Field("total_order_value") total_order_value: String?, @Field("price_rrp") price_rrp: String?,
        @Field("price_incl_vat") price_incl_vat: String?, @Field("cust_pro_code") cust_pro_code: String?,
        @Field("quantity_unit") quantity_unit: String?, @Field("product_code") product_code: String?,
        @Field("previous_orders") previous_orders: String?, @Field("product_margin") product_margin: String?,
        @Field("checkin_address") checkin_address: String?, @Field("checkin_latitude") checkin_latitude: String?,
        @Field("checkin_longitude") checkin_longitude: String?, @Field("checkout_address") checkout_address: String?,
        @Field("checkout_latitude") checkout_latitude: String?, @Field("checkout_longitude") checkout_longitude: String?,
        @Field("checkin_img_id") checkin_img_id: String?,
        @Field("checkin_time") checkin_time: String?, @Field("checkout_time") checkout_time: String?,
        @Field("attachment_id") attachment: String?,
        @Field("concerned_person") concerned_person: String?,
        @Field("margin") margin: String?,
        @Field("visit_type") visit_type: String?,
        @Field("visit_purpose") visit_purpose: String?,
        @Field("customer_response") customer_response: String?,
        @Field("unit_type") unit_type: String?
    ): Observable<BaseResponse>

    /**
     * Sends distributor_id in place of user_id and has no margin, product_margin or
     * customer_response fields. Otherwise it matches the full placeOutletOrder layout.
     */
    @POST("distributor_place_outlet_order")
    @FormUrlEncoded
    fun placeOutletOrderByDistributor(
        @Field("order_id") orderId: String?, @Field("distributor_id") distributorId: String?,
        @Field("outlet_id") outletId: String?, @Field("secondary_done") secondaryDone: String?,
        @Field("current_balance") currentBalance: String?, @Field("product_id") product_id: String?,
        @Field("remarks") remarks: String?,
        @Field("total_order_value") total_order_value: String?, @Field("price_rrp") price_rrp: String?,
        @Field("price_incl_vat") price_incl_vat: String?, @Field("cust_pro_code") cust_pro_code: String?,
        @Field("quantity_unit") quantity_unit: String?, @Field("product_code") product_code: String?,
        @Field("previous_orders") previous_orders: String?,
        @Field("checkin_address") checkin_address: String?, @Field("checkin_latitude") checkin_latitude: String?,
        @Field("checkin_longitude") checkin_longitude: String?, @Field("checkout_address") checkout_address: String?,
        @Field("checkout_latitude") checkout_latitude: String?, @Field("checkout_longitude") checkout_longitude: String?,
        @Field("checkin_img_id") checkin_img_id: String?,
        @Field("checkin_time") checkin_time: String?, @Field("checkout_time") checkout_time: String?,
        @Field("attachment_id") attachment: String?,
        @Field("concerned_person") concerned_person: String?,
        @Field("visit_type") visit_type: String?,
        @Field("visit_purpose") visit_purpose: String?,
        @Field("unit_type") unit_type: String?
    ): Observable<BaseResponse>

    /**
     * All identity, bank and address details go out as plain form fields in one POST. The document
     * and store photo fields carry attachment references as strings, for example store_photos sent
     * as store_img_ids. The plain password is also part of the form body.
     */
    @POST("add_distributors")
    @FormUrlEncoded
    fun addDistributor(
        @Field("admin_id") adminId: String?, @Field("name") name: String?,
        @Field("concerned_person") concernedPerson: String?, @Field("phone") phone: String?,
        @Field("address") address: String?, @Field("lat") lat: String?, @Field("lon") lon: String?,
        @Field("distributor_id") distributorId: String?, @Field("email") email: String?,
        @Field("password") password: String?, @Field("whatsapp_number") whatsapp_number: String?,
        @Field("gst_number") gst_number: String?, @Field("dealer_area") dealer_area: String?,
        @Field("street_address") street_address: String?, @Field("city") city: String?,
        @Field("state") state: String?, @Field("pincode") pincode: String?,
        @Field("pan_card") pan_card: String?, @Field("adhar_card") adhar_card: String?,
        @Field("bank_acc_no") bank_acc_no: String?, @Field("ifsc_code") ifsc_code: String?,
        @Field("shg_name") shg_name: String?,
        @Field("adhar_attachment") adhar_attachment: String?, @Field("pan_attachment") pan_attachment: String?,
        @Field("bank_acc_attachment") bank_acc_attachment: String?, @Field("store_img_ids") store_photos: String?,
        @Field("super_stockist_id") super_stockist_id: String?, @Field("user_id") user_id: String?,
        @Field("user_type") user_type: String?,
    ): Observable<BaseResponse>

    /**
     * Some argument names differ from the wire keys: userType is sent as type, outletId as
     * outlet_id and outlet_id as man_outlet_id. The reply is parsed into
     * GetSingleDistributorResponse, the same model used for single distributor data.
     */
    @POST("add_outlets")
    @FormUrlEncoded
    fun addOutlet(
        @Field("admin_id") adminId: String?, @Field("user_id") userId: String?,
        @Field("name") name: String?, @Field("concerned_person") concernedPerson: String?,
        @Field("phone") phone: String?, @Field("address") address: String?,
        @Field("lat") lat: String?, @Field("lon") lon: String?,
        @Field("type") userType: String?, @Field("distributor_id") distributorId: String?,
        @Field("outlet_id") outletId: String?, @Field("man_outlet_id") outlet_id: String?,
        @Field("email") email: String?,
        @Field("whatsapp_number") whatsapp_number: String?, @Field("gst_number") gst_number: String?,
        @Field("dealer_area") dealer_area: String?,
        @Field("street_address") street_address: String?, @Field("city") city: String?,
        @Field("state") state: String?, @Field("pincode") pincode: String?,
        @Field("dealer_category") dealer_category: String?,
        @Field("store_img_ids") store_photos: String?,
        @Field("is_authorised") is_authorised: String?,
        @Field("margin") margin: String?,
        @Field("village") village: String?,
        @Field("district") district: String?,
        @Field("locality") locality: String?,
        @Field("counter_capacity") counter_capacity: String?,
        @Field("counter_attached") counter_attached: String?,
        @Field("steel_brand_using") steel_brand_using: String?,
        @Field("remarks") remarks: String?,

        @Field("outlet_type") outlet_type: String?,
        @Field("construction_stage") construction_stage: String?,
        @Field("block") block: String?,
    ): Observable<GetSingleDistributorResponse>

    /**
     * type defaults to an empty string, not null, so omitting it still sends type with an empty
     * value; passing null instead removes the key.
     */
    @POST("assign_distributors")
    @FormUrlEncoded
    fun assignDistributor(
        @Field("user_id") userId: String?,
        @Field("distributor_id") distributorId: String?,
        @Field("type") type: String? = "",
    ): Observable<BaseResponse>

    /**
     * Works like assignDistributor with outlet_id in place of distributor_id, including the
     * empty-string default for type.
     */
    @POST("assign_outlets")
    @FormUrlEncoded
    fun assignOutlet(
        @Field("user_id") userId: String?,
        @Field("outlet_id") outletId: String?,
        @Field("type") type: String? = "",
    ): Observable<BaseResponse>

    /**
     * all, visited and not_visited are three separate fields. Each one the caller sets to null is
     * left out, so any combination of them can be sent.
     */
    @POST("dist_out_all_list")
    @FormUrlEncoded
    fun completeDistributorList(
        @Field("admin_id") adminId: String?,
        @Field("start_date") startDate: String?, @Field("end_date") endDate: String?,
        @Field("type") type: String?, @Field("all") all: String?, @Field("visited") visited: String?,
        @Field("not_visited") not_visited: String?,
    ): Observable<GetDistributorResponse>

    /**
     * start is a String defaulting to "1" and limit an Int defaulting to 10, so the default page
     * is start=1, limit=10. type defaults to an empty string and is therefore always sent.
     */
    @POST("get_assigned_employee_status")
    @FormUrlEncoded
    fun getAdminDistributors(
        @Field("user_id") userId: String?,
        @Field("admin_id") adminId: String?,
        @Field("search") search: String?,
        @Field("start") id: String? = "1",
        @Field("limit") limit: Int? = 10,
        @Field("type") type: String? = "",
    ): Observable<GetDistributorResponse>

    /**
     * The distributorId argument is sent as id. type goes with it, and the reply lists employees
     * as EmployeeListResponse.
     */
    @POST("get_assigned_status")
    @FormUrlEncoded
    fun assignEmployeeList(
        @Field("id") distributorId: String?,
        @Field("admin_id") adminId: String?,
        @Field("type") type: String?,
    ): Observable<EmployeeListResponse>

    /**
     * Sends user_id, date and type, and parses the reply into GetRequestedOrders, the same model
     * as getTodaysRequestedOrder.
     */
    @POST("get_requested_orders")
    @FormUrlEncoded
    fun get_requested_orders(
        @Field("user_id") user_id: String?, @Field("date") date: String?,
        @Field("type") type: String?,
    ): Maybe<GetRequestedOrders>

    /**
     * Has the same fields as get_requested_orders but a different path and reply model.
     */
    @POST("get_dist_super_stockist_admin_requested_orders")
    @FormUrlEncoded
    fun get_dist_super_stockist_admin_requested_orders(
        @Field("user_id") user_id: String?, @Field("date") date: String?,
        @Field("type") type: String?,
    ): Maybe<SuperStockistAdminRequestedOrders>

    /**
     * Pending products for a super stockist are parsed into SuperStockistAdminRequestedOrders, the
     * model also used for the requested-orders list above.
     */
    @POST("get_super_stockist_pending_products")
    @FormUrlEncoded
    fun getSuperStockistPendingProducts(
        @Field("super_stockist_id") super_stockist_id: String?,
    ): Maybe<SuperStockistAdminRequestedOrders>

    /**
     * Mirrors checkinDistributor field for field, with outlet_id in place of distributor_id and
     * the same reply model.
     */
    @POST("place_outlet_order_checkin")
    @FormUrlEncoded
    fun checkinOutlet(
        @Field("order_id") order_id: String?, @Field("user_id") user_id: String?,
        @Field("outlet_id") outlet_id: String?, @Field("latitude") latitude: String?,
        @Field("longitude") longitude: String?, @Field("address") address: String?,
        @Field("type") type: String?,
    ): Maybe<CheckinOutletResponse>

    /**
     * Takes both type and admin_type, so the listing can be narrowed by record type as well as by
     * the caller's role.
     */
    @POST("get_all_placed_outlet_orders")
    @FormUrlEncoded
    fun getAllPlacedOutletOrders(
        @Field("admin_id") adminId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("type") type: String?,
        @Field("admin_type") admin_type: String?,
    ): Observable<PlacedOutletResponse>

    /**
     * Unlike getAllPlacedOutletOrders, there is no type field.
     */
    @POST("get_all_placed_distributor_orders")
    @FormUrlEncoded
    fun getAllPlacedDistributorOrders(
        @Field("admin_id") adminId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("admin_type") admin_type: String?,
    ): Observable<PlacedDistributorResponse>


    /**
     * limit is declared before start, and the form body follows declaration order; the server
     * reads the values by key, so the order has no effect on meaning. Both are nullable and
     * omitted when null.
     */
    @POST("get_all_distributor_targets")
    @FormUrlEncoded
    fun getAllDistributorTargets(
        @Field("distributor_id") distributor_id: String?, @Field("from_date") fromDate: String?,
        @Field("to_date") toDate: String?, @Field("limit") limit: Int?, @Field("start") start: Int?,
    ): Observable<TaskResponseNew>

    /**
     * The address argument is sent as location. The reply is typed Any, so the converter's untyped
     * result reaches subscribers, who cannot rely on a model class.
     */
    @POST("employee_location")
    @FormUrlEncoded
    fun setEmployeeLocation(
        @Field("employee_id") employeeId: String?, @Field("lat") lat: String?, @Field("lon") lon: String?,
        @Field("location") address: String?,@Field("meters") meters: String?,
    ): Observable<Any>

    /**
     * A null employee_id part is skipped, leaving only the file part. The attachment carries the
     * location batch as a file, not as form fields.
     */
    @Multipart
    @POST("save_locations_by_json")
    fun saveLocationsByJson(
        @Part("employee_id") employee_id: RequestBody?, @Part attachment: MultipartBody.Part,
    ): Observable<BaseResponse>

    /**
     * The OfflineLocationRequest object is serialized by the converter into the body, so no form
     * encoding applies.
     */
    @POST("save_offline_location")
    fun saveOfflineLocation(
        @Body request: OfflineLocationRequest,
    ): Observable<BaseResponse>

    /**
     * SaveCurrentStock is sent as the whole request body through the converter.
     */
    @POST("save_current_stock")
    fun save_current_stock(
        @Body request: SaveCurrentStock,
    ): Observable<BaseResponse>

    /**
     * Sends only user_id, and the reply comes back untyped as Any.
     */
    @POST("send_mobile_status")
    @FormUrlEncoded
    fun sendMobileStatus(
        @Field("user_id") userId: String?,
    ): Observable<Any>

    /**
     * Field(value = ...) is the same as the positional form used elsewhere. The two strings are
     * sent as manufacturer and osVersion.
     */
    @POST("checkAutostartPermission")
    @FormUrlEncoded
    fun checkAutoStartPermission(
        @Field(value = "manufacturer") manufacturer:String?,@Field(value = "osVersion")  osVersion:String?
    ): Maybe<AutoStartPermissionResponse>

    /**
     * Sends one admin_id, and the untyped Any reply is handed to subscribers.
     */
    @POST("check_emp_mobile_status")
    @FormUrlEncoded
    fun checkEmployeesStatus(
        @Field("admin_id") adminId: String?,
    ): Observable<Any>

    /**
     * userType is sent as table, and newPassword as password. The current and the new password are
     * both in the same form body.
     */
    @POST("update_password")
    @FormUrlEncoded
    fun changePassword(
        @Field("id") userId: String?, @Field("currentPassword") currentPassword: String?,
        @Field("password") newPassword: String?, @Field("table") userType: String?,
    ): Observable<BaseResponse>

    /**
     * Looks up one employee's locations for a date and returns them as a Maybe.
     */
    @POST("get_employee_location")
    @FormUrlEncoded
    fun getEmployeeLocation(
        @Field("employee_id") employeeId: String?,
        @Field("date") date: String?,
    ): Maybe<LocationResponse>

    /**
     * The userid argument is sent as user_id. The Maybe carries the check-in and check-out history
     * for that date.
     */
    @POST("get_employee_all_checkin_checkout")
    @FormUrlEncoded
    fun visitLocationHistory(
        @Field("user_id") userid: String?,
        @Field("date") date: String?,
    ): Maybe<LocationHistoryResponse>

    /**
     * A blocking or enqueued Call, keyed only by user_id.
     */
    @POST("get_current_address")
    @FormUrlEncoded
    fun getUpdatedLocation(
        @Field("user_id") user_id: String?,
    ): Call<GetLocationUpdate>

    /**
     * The reply is parsed into the Subscription model, keyed by user_id.
     */
    @POST("get_payment_detail")
    @FormUrlEncoded
    fun getPaymentAdmin(
        @Field("user_id") user_id: String?,
    ): Call<Subscription>

    /**
     * The path and the field key are camel case here (getUserStatus, userId), unlike most paths in
     * this interface.
     */
    @POST("getUserStatus")
    @FormUrlEncoded
    fun getUserDetail(
        @Field("userId") userId: String?,
    ): Call<UserDetail>

    /**
     * start and limit are non-null with defaults of 1 and 10, so the first page goes out as
     * start=1, limit=10 unless the caller overrides them. table selects which enquiry records are
     * listed.
     */
    @POST("distributor_enquiry_view")
    @FormUrlEncoded
    fun distributorEnquiryView(
        @Field("admin_id") adminId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("table") table: String?,
        @Field("start") id: Int = 1, @Field("limit") limit: Int = 10,
    ): Observable<DistributorEnquiry>

    /**
     * Sends user_id, type and table, and parses the reply into the same DistributorEnquiry model
     * as distributorEnquiryView.
     */
    @POST("get_enquiry_form")
    @FormUrlEncoded
    fun getEnquiryForm(
        @Field("user_id") user_id: String?, @Field("type") type: String?,
        @Field("table") table: String?,
    ): Observable<DistributorEnquiry>

    /**
     * Keyed by employee_id, and the reply is parsed into PaymentCollectedListResponse.
     */
    @POST("get_emp_dist_out")
    @FormUrlEncoded
    fun getPaymentCollectedList(
        @Field("employee_id") employeeId: String?,
    ): Maybe<PaymentCollectedListResponse>

    /**
     * The userId argument is sent as employee_id, and the reply is parsed into the Login model, so
     * callers read the GPS state from that model.
     */
    @POST("get_gps_status")
    @FormUrlEncoded
    fun getGPSStatus(
        @Field("employee_id") userId: String?,
    ): Observable<Login>

    /**
     * Sends employee_id and the new status.
     */
    @POST("set_gps_status")
    @FormUrlEncoded
    fun updateGPSStatus(
        @Field("employee_id") userId: String?, @Field("status") status: String?,
    ): Observable<BaseResponse>

    /**
     * The reply is parsed into PlacedOutletResponse even though the path names distributor orders.
     * Both user_id and distributor_id are sent.
     */
    @POST("get_placed_distributor_orders")
    @FormUrlEncoded
    fun getDistributorOrders(
        @Field("user_id") userId: String?, @Field("distributor_id") distributorId: String?,
    ): Observable<PlacedOutletResponse>

    /**
     * Takes one distributor_id and uses the same PlacedOutletResponse model as
     * getDistributorOrders.
     */
    @POST("get_todays_distributor_outlet_orders")
    @FormUrlEncoded
    fun getTodaysDistributorOutletOrders(
        @Field("distributor_id") distributor_id: String?,
    ): Observable<PlacedOutletResponse>

    /**
     * Has the same fields as distributorEnquiryView apart from paging, and adds login_type.
     */
    @POST("export_distributor_enquiry_excel")
    @FormUrlEncoded
    fun exportDistributorEnquiryExcel(
        @Field("admin_id") adminId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("table") table: String?,
        @Field("login_type") login_type: String?,
    ): Observable<ExportResponse>

    /**
     * start and limit default to null, so they are omitted unless the caller sets them.
     */
    @POST("get_technical_data")
    @FormUrlEncoded
    fun getTechnicalData(
        @Field("user_id") userId: String?, @Field("search") search: String?,
        @Field("start") start: Int? = null, @Field("limit") limit: Int? = null,
    ): Observable<TechnicalModel>

    /**
     * Sends admin_id, the date range and admin_type.
     */
    @POST("technical_data_export_excel")
    @FormUrlEncoded
    fun technicalDataExportExcel(
        @Field("admin_id") adminId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("admin_type") adminType: String?,
    ): Observable<ExportResponse>

    /**
     * A Call parsed into the Allowance model, keyed by one user_id.
     */
    @POST("allowance_list")
    @FormUrlEncoded
    fun allowance(
        @Field("user_id") userId: String?,
    ): Call<Allowance>

    /**
     * Sends a single attachment_id and returns a Call.
     */
    @POST("delete_attachment")
    @FormUrlEncoded
    fun deleteAttachment(
        @Field("attachment_id") attachmentId: String?,
    ): Call<BaseResponse>

    /**
     * Sends a single notice_id and returns a Call.
     */
    @POST("delete_notice_board")
    @FormUrlEncoded
    fun deleteNotice(
        @Field("notice_id") notice_id: String?,
    ): Call<BaseResponse>


    /**
     * The employeeId argument is sent as employee_id, and the reply is the GetTarget model.
     */
    @POST("get_target")
    @FormUrlEncoded
    fun getTarget(
        @Field("employee_id") employeeId: String?,
    ): Call<GetTarget>


    /**
     * Sends registration details and returns a Call parsed into EmailRequest.
     */
    @POST("register_request_employee")
    @FormUrlEncoded
    fun emailRequest(
        @Field("name") name: String?,
        @Field("email") email: String?,
        @Field("phone") phone: String?,
        @Field("reg_id") reg_id: String?,
        @Field("device_type") device_type: String?,
        @Field("address") address: String?,
        @Field("admin_type") adminType: String?,
    ): Call<EmailRequest>


    /**
     * Sends one user_id, and the Call resolves to BaseResponse.
     */
    @POST("delete_user")
    @FormUrlEncoded
    fun deleteEmployee(
        @Field("user_id") userId: String?,
    ): Call<BaseResponse>

    /**
     * Sends the leave id, the new status and a reason. A null reason is left out.
     */
    @POST("update_leave_status")
    @FormUrlEncoded
    fun updateLeaveStatus(
        @Field("leave_id") leave_id: String?,
        @Field("status") status: String?,
        @Field("reason") reason: String?,
    ): Call<BaseResponse>

    /**
     * Has the same status, reason and id shape as updateLeaveStatus, keyed by allowance_id.
     */
    @POST("update_allowance")
    @FormUrlEncoded
    fun updateAllowanceStatus(
        @Field("allowance_id") allowance_id: String?,
        @Field("status") status: String?,
        @Field("reason") reason: String?,
    ): Call<BaseResponse>


    /**
     * Sends only the email address.
     */
    @POST("forget_password")
    @FormUrlEncoded
    fun forgotPassword(
        @Field("email") email: String?,
    ): Observable<BaseResponse>

    /**
     * distributorId is sent as id. lat and lon are strings, and type goes with them.
     */
    @POST("update_address")
    @FormUrlEncoded
    fun updateDistributorAddress(
        @Field("id") distributorId: String?, @Field("lat") lat: String?,
        @Field("lon") lon: String?, @Field("type") type: String?, @Field("address") address: String?,
    ): Observable<BaseResponse>

    /**
     * Shares get_list_by_table with several other methods; this one sends only table and parses
     * into VisitTypeResponse.
     */
    @POST("get_list_by_table")
    @FormUrlEncoded
    fun getReportVisitTypes(
        @Field("table") table: String?,
    ): Observable<VisitTypeResponse>


    /**
     * Lists one user's leaves as a Call of GetLeave.
     */
    @POST("get_leaves")
    @FormUrlEncoded
    fun getLeave(
        @Field("user_id") userId: String?,
    ): Call<GetLeave>

    /**
     * The annotation order on the method does not matter to Retrofit. The request carries both a
     * date range and a time range, and any of them left null is dropped from the body.
     */
    @FormUrlEncoded
    @POST("add_leave")
    fun addLeave(
        @Field("user_id") userId: String?,
        @Field("leave_id") leaveId: String?,
        @Field("date_from") dateFrom: String?,
        @Field("date_to") dateTo: String?,
        @Field("type_of_leave") type_of_leave: String?,
        @Field("reason") reason: String?,
        @Field("official_work") official_work: String?,
        @Field("leave_reason") leaveReason: String?,
        @Field("time_from") timeFrom: String?,
        @Field("time_to") timeTo: String?,
    ): Call<BaseResponse>


    /**
     * All text parts are nullable and skipped when null. The two unnamed lists, attachment and
     * stayAttachment, add each non-null element as its own part, with the form name set by the
     * Part object, and null elements are skipped. The keys Mode_transportation and killometers go
     * out exactly as written.
     */
    @Multipart
    @POST("add_allowance")
    fun addAllowance(
        @Part("user_id") userId: RequestBody?,
        @Part("allowance_id") allowanceId: RequestBody?,
        @Part("date_from") dateFrom: RequestBody?,
        @Part("date_to") dateTo: RequestBody?,
        @Part("Mode_transportation") modeTransportation: RequestBody?,
        @Part("killometers") killometers: RequestBody?,
        @Part("number_of_days") numbeOfDays: RequestBody?,
        @Part("food_type") foodType: RequestBody?,
        @Part("food_amount") foodAmount: RequestBody?,
        @Part("stay_amount") stayAmount: RequestBody?,
        @Part("total_amount") totalAmount: RequestBody?,
        @Part attachment: List<MultipartBody.Part?>?,
        @Part("type") type: RequestBody?,
        @Part stayAttachment: List<MultipartBody.Part?>?,
        @Part("reason") reason: RequestBody?,
        @Part("destination") destination: RequestBody?,
        @Part("total_km") totalKm: RequestBody?,
        @Part("source") source: RequestBody?,
        @Part("travel_type") travelType: RequestBody?,
        @Part("currency") currency: RequestBody?,
        @Part("travel_amount") travelAmount: RequestBody?,
        @Part("travel_start_date") travelStartDate: RequestBody?,
        @Part("travel_end_date") travelEndDate: RequestBody?,
        @Part("remarks") remarks: RequestBody?,
    ): Call<BaseResponse>

    /**
     * Posts user_id and date and returns a Call of GetAttendance.
     */
    @POST("get_attendence")
    @FormUrlEncoded
    fun getAttendenceApi(
        @Field("user_id") userId: String?, @Field("date") date: String?,
    ): Call<GetAttendance>

    /**
     * The userid argument is sent as user_id. The Call resolves to CheckResponse.
     */
    @POST("get_attendence_status")
    @FormUrlEncoded
    fun checkStatus(
        @Field("user_id") userid: String?,
    ): Call<CheckResponse>

    /**
     * Sends only user_id.
     */
    @POST("feedback")
    @FormUrlEncoded
    fun feedback(
        @Field("user_id") user_id: String?,
    ): Observable<BaseResponse>

    /**
     * The check-in image goes as an id, not a file, so any upload has to happen through a separate
     * call. beat_ids and checkin_attachments are single strings, and the reply is DailyAttendance.
     */
    @POST("mark_attendence")
    @FormUrlEncoded
    fun markAttendanceApi(
        @Field("user_id") userid: String?,
        @Field("checkin_location") location: String?,
        @Field("checkin_latitude") latitude: String?,
        @Field("checkin_longitude") longitude: String?,
        @Field("checkin_image_id") imageId: String?,
        @Field("route_plan") routePlan: String?,
        @Field("beat_ids") beatIds: String?,
        @Field("checkin_attachments") checkin_attachments: String?,
        @Field("meter_reading") meter_reading: String?,
        @Field("attendance_status") attendance_status: String?,
        @Field("field_work") field_work: String?,
    ): Call<DailyAttendance>

    /**
     * Every text part is nullable and dropped when null, and null entries in the attachment list
     * are skipped. technical_data_id travels with the other fields.
     */
    @Multipart
    @POST("add_technical_data")
    fun addTechnicalData(
        @Part("user_id") user_id: RequestBody?,
        @Part("type") type: RequestBody?,
        @Part("name") name: RequestBody?,
        @Part("phone") phone: RequestBody?,
        @Part("email") email: RequestBody?,
        @Part("address") address: RequestBody?,
        @Part("conversion") conversion: RequestBody?,
        @Part("bag_count") bag_count: RequestBody?,
        @Part("brand") brand: RequestBody?,
        @Part("quantity") quantity: RequestBody?,
        @Part("place") place: RequestBody?,
        @Part("date") date: RequestBody?,
        @Part("checkin_address") checkin_address: RequestBody?,
        @Part("checkin_latitude") checkin_latitude: RequestBody?,
        @Part("checkin_longitude") checkin_longitude: RequestBody?,
        @Part("checkin_time") checkin_time: RequestBody?,
        @Part("checkout_address") checkout_address: RequestBody?,
        @Part("checkout_latitude") checkout_latitude: RequestBody?,
        @Part("checkout_longitude") checkout_longitude: RequestBody?,
        @Part("checkout_time") checkout_time: RequestBody?,
        @Part("remarks") remarks: RequestBody?,
        @Part("new_lead") new_lead: RequestBody?,
        @Part("technical_data_id") technical_data_id: RequestBody?,
        @Part attachment: MutableList<MultipartBody.Part?>?,
    ): Observable<BaseResponse>

    /**
     * Sends id, admin_id and name.
     */
    @FormUrlEncoded
    @POST("add_department")
    fun addDepartment(
        @Field("id") id: String?, @Field("admin_id") admin_id: String?,
        @Field("name") name: String?,
    ): Observable<BaseResponse>

    /**
     * Sends one id under the key written in the annotation.
     */
    @FormUrlEncoded
    @POST("delete_sub_employee")
    fun deleteSubAdmin(
        @Field("sub_empoyee_id") sub_employee_id: String?,
    ): Call<BaseResponse>


    /**
     * The is_* flags are separate string fields. employee_ids holds all linked employees in one
     * string, and the reply is a Maybe.
     */
    @FormUrlEncoded
    @POST("update_sub_employee")
    fun updateSubAdmin(
        @Field("sub_employee_id") sub_employee_id: String?, @Field("name") name: String?,
        @Field("phone") phone: String?, @Field("password") password: String?,
        @Field("designation") designation: String?, @Field("address") address: String?,
        @Field("email") email: String?, @Field("is_ta_da") isTaDa: String?,
        @Field("is_leave") isLeave: String?, @Field("is_history") isHistory: String?,
        @Field("is_notice") isNotice: String?, @Field("is_consolidate") isConsolidate: String?,
        @Field("is_route_plan") isRoute: String?, @Field("employee_ids") employeeIds: String?,
        @Field("branch") branch: String?,
    ): Maybe<BaseResponse>

    /**
     * Sends user_id and returns an EmployeeListResponse.
     */
    @FormUrlEncoded
    @POST("sub_admin_employees")
    fun getSubAdminEmployees(
        @Field("user_id") userId: String?,
    ): Observable<EmployeeListResponse>

    /**
     * user_id defaults to null, so by default only admin_id is sent.
     */
    @FormUrlEncoded
    @POST("get_super_stockists")
    fun getSuperStockists(
        @Field("admin_id") adminId: String?,
        @Field("user_id") user_id: String? = null,
    ): Maybe<GetSuperStockist>

    /**
     * The userId argument is sent as super_stockist_id.
     */
    @FormUrlEncoded
    @POST("get_super_stockists_distributor")
    fun getSuperStockistsDistributor(
        @Field("super_stockist_id") userId: String?,
    ): Maybe<GetSuperStockistsDistributor>

    /**
     * The super_stockist_ids argument goes out under the singular key super_stockist_id, so
     * several ids travel in one field.
     */
    @FormUrlEncoded
    @POST("assign_super_stockist")
    fun assignSuperStockist(
        @Field("user_id") user_id: String?,
        @Field("super_stockist_id") super_stockist_ids: String?,
    ): Observable<BaseResponse>

    /**
     * Sends distributor_id, and the Maybe carries a DistHist.
     */
    @FormUrlEncoded
    @POST("distributor_history")
    fun distributorHistory(
        @Field("distributor_id") distributor_id: String?,
    ): Maybe<DistHist>

    /**
     * Sends status, reason and distributor_id and returns a Call.
     */
    @FormUrlEncoded
    @POST("update_distributor_status")
    fun updateDistributorStatus(
        @Field("status") status: String?, @Field("reason") reason: String?,
        @Field("distributor_id") distributor_id: String?,
    ): Call<BaseResponse>

    /**
     * Uses the generic insert path. table defaults to "product_units", the same default that
     * getProductUnits reads back through get_list_by_table.
     */
    @FormUrlEncoded
    @POST("insert")
    fun addProductUnit(
        @Field("admin_id") admin_id: String?, @Field("name") name: String?,
        @Field("short_name") short_name: String?, @Field("table") table: String? = "product_units",
    ): Observable<BaseResponse>

    /**
     * Sends the collected amount with payment_mode, transaction_id, party_id, order_type and
     * remarks. The result is a Maybe.
     */
    @POST("collect")
    @FormUrlEncoded
    fun collect(
        @Field("collected") collected: String?,
        @Field("payment_mode") paymentMode: String?,
        @Field("transaction_id") transactionId: String?,
        @Field("party_id") partyId: String?,
        @Field("order_type") orderType: String?,
        @Field("remarks") remarks: String?,
    ): Maybe<BaseResponse>

    /**
     * Looks up a single product by product_code within an admin's catalogue and delivers it as a
     * Maybe.
     */
    @FormUrlEncoded
    @POST("get_products_by_code")
    fun getProductByCode(
        @Field("product_code") productCode: String?,
        @Field("admin_id") admin_id: String?,
    ): Maybe<SingleProductResponse>

    /**
     * limit defaults to 10 and start to 1, so a call without them sends limit=10, start=1. Because
     * limit is declared before start, positional callers must watch the order.
     */
    @FormUrlEncoded
    @POST("get_products_list")
    fun getProducts(
        @Field("admin_id") adminId: String?, @Field("search") search: String?,
        @Field("group_id") groupId: String?, @Field("limit") limit: Int? = 10,
        @Field("start") id: Int? = 1,
    ): Observable<ProductListResponse>

    /**
     * Keyed by order_id, and the reply is parsed into PaymentCollectionDetailResponse.
     */
    @FormUrlEncoded
    @POST("get_collected_payments")
    fun getCollectedPayments(
        @Field("order_id") orderId: String?,
    ): Maybe<PaymentCollectionDetailResponse>

    /**
     * Sends party_id and admin_id with the date range, type and login_type.
     */
    @FormUrlEncoded
    @POST("get_collected_payments_excel")
    fun getCollectedPaymentsExcel(
        @Field("party_id") party_id: String?, @Field("admin_id") admin_id: String?,
        @Field("start_date") start_date: String?, @Field("end_date") end_date: String?,
        @Field("type") type: String?,
        @Field("login_type") login_type: String?,
    ): Observable<ExportResponse>

    /**
     * The reply is parsed into PlacedDistributorResponse.
     */
    @POST("today_requested_order_amount_list")
    @FormUrlEncoded
    fun todayRequestedOrderAmountList(
        @Field("admin_id") adminId: String?, @Field("admin_type") adminType: String?,
    ): Observable<PlacedDistributorResponse>

    /**
     * employee_ids is one string, so several employees must be combined before the call.
     */
    @POST("export_location_wise_visited_outlets")
    @FormUrlEncoded
    fun export_location_wise_visited_outlets(
        @Field("employee_ids") employee_ids: String?,
        @Field("start_date") startDate: String?, @Field("end_date") endDate: String?,
    ): Observable<ExportResponse>

    /**
     * userId is sent as admin_id. start and limit have defaults while adminType, declared after
     * them, has none, so a caller who keeps the paging defaults has to pass adminType by name.
     */
    @POST("today_task_list")
    @FormUrlEncoded
    fun todayTaskList(
        @Field("admin_id") userId: String?, @Field("start") id: Int = 1,
        @Field("limit") limit: Int = 10, @Field("admin_type") adminType: String?,
    ): Observable<CompleteTask>

    /**
     * Sends employee_id, the from/to dates and type, and parses into TaskResponseNew.
     */
    @POST("get_employee_targets")
    @FormUrlEncoded
    fun getTargets(
        @Field("employee_id") employeeId: String?, @Field("from_date") fromDate: String?,
        @Field("to_date") toDate: String?, @Field("type") type: String?,
    ): Observable<TaskResponseNew>

    /**
     * Like getTargets but without type, and it uses the same TaskResponseNew model.
     */
    @POST("get_employee_tasks")
    @FormUrlEncoded
    fun getTasks(
        @Field("employee_id") employeeId: String?, @Field("from_date") fromDate: String?,
        @Field("to_date") toDate: String?,
    ): Observable<TaskResponseNew>

    /**
     * The reply is parsed only as BaseResponse.
     */
    @POST("get_employee_primary_secondary_targets")
    @FormUrlEncoded
    fun getEmployeePrimarySecondaryTargets(
        @Field("employee_id") employee_id: String?, @Field("from_date") from_date: String?,
        @Field("to_date") to_date: String?, @Field("type") type: String?,
    ): Observable<BaseResponse>

    /**
     * get_asm_primary_secondary_targets at the end of the interface shares this path but sends
     * only target_id and parses into AsmTargetResp.
     */
    @POST("get_asm_primary_secondary_targets")
    @FormUrlEncoded
    fun getAsmPrimarySecondaryTargets(
        @Field("area_manager_id") area_manager_id: String?, @Field("employee_id") employee_id: String?,
        @Field("from_date") from_date: String?, @Field("to_date") to_date: String?,
        @Field("type") type: String?,
    ): Observable<BaseResponse>

    /**
     * super_stockist_id and distributor_id are both present, and whichever is null is omitted, so
     * one request shape serves either holder. type travels with them.
     */
    @POST("add_minimum_stock")
    @FormUrlEncoded
    fun add_minimum_stock(
        @Field("type") type: String?, @Field("admin_id") admin_id: String?,
        @Field("product_id") product_id: String?, @Field("quantity") quantity: String?,
        @Field("amount") amount: String?, @Field("available_stock") available_stock: String?,
        @Field("super_stockist_id") super_stockist_id: String?,
        @Field("distributor_id") distributor_id: String?,
    ): Observable<BaseResponse>

    /**
     * The id argument is sent as min_stock_id.
     */
    @POST("delete_minimum_stock")
    @FormUrlEncoded
    fun delete_minimum_stock(
        @Field("min_stock_id") id: String?,
    ): Observable<BaseResponse>

    /**
     * The AssignOutletProducts object is serialized by the converter into the body.
     */
    @POST("assign_outlet_products")
    fun assignOutletProducts(
        @Body request: AssignOutletProducts,
    ): Observable<BaseResponse>

    /**
     * Sends user_id, name, outlet_id and user_type.
     */
    @POST("add_outlet_beats")
    @FormUrlEncoded
    fun addOutletBeats(
        @Field("user_id") userId: String?,
        @Field("name") name: String?,
        @Field("outlet_id") outletId: String?,
        @Field("user_type") userType: String?,
    ): Observable<BaseResponse>

    /**
     * The PostHelpRequest object is the entire body.
     */
    @POST("need_help")
    fun postHelp(
        @Body request: PostHelpRequest,
    ): Observable<BaseResponse>

    /**
     * start and limit default to null, and userType comes after them with no default, so skipping
     * paging means passing userType by name.
     */
    @POST("get_outlet_beats")
    @FormUrlEncoded
    fun getOutletBeats(
        @Field("user_id") userId: String?,
        @Field("search") search: String?,
        @Field("start") id: Int? = null,
        @Field("limit") limit: Int? = null,
        @Field("user_type") userType: String?
    ): Observable<GroupProduct>

    /**
     * userId goes out under the camel-case key userId, with type.
     */
    @POST("logout")
    @FormUrlEncoded
    fun logoutEmployee(
        @Field("userId") userId: String?, @Field("type") type: String?,
    ): Call<BaseResponse>

    /**
     * start is a String defaulting to "1". limit defaults to null and is then omitted.
     */
    @POST("employees_list")
    @FormUrlEncoded
    fun employeeListApi(
        @Field("admin_id") adminId: String?, @Field("type") type: String?,
        @Field("search") search: String?, @Field("start") id: String? = "1",
        @Field("limit") limit: Int? = null,
    ): Observable<EmployeeListResponse>

    /**
     * Has the same shape as saveLocationsByJson, except that employee_id is non-null, so this
     * request always carries both parts.
     */
    @Multipart
    @POST("upload_location_logs")
    fun uploadLocationLogs(
        @Part("employee_id") employeeId: RequestBody, @Part attachment: MultipartBody.Part,
    ): Observable<BaseResponse>

    /**
     * Every optional field defaults to null. A call with only the first four arguments sends
     * user_id, admin_id, search and admin_type, and no paging or type.
     */
    @POST("get_outlets")
    @FormUrlEncoded
    fun getAllOutlets(
        @Field("user_id") userId: String?,
        @Field("admin_id") adminId: String?,
        @Field("search") search: String?,
        @Field("admin_type") userType: String?,
        @Field("start") id: Int? = null,
        @Field("limit") limit: Int? = null,
        @Field("type") type: String? = null,
    ): Maybe<AllOutletResponse>

    /**
     * userId is sent as admin_id, and the reply is GetAttendanceExport.
     */
    @POST("absent_employees_list")
    @FormUrlEncoded
    fun absentEmployeesList(
        @Field("admin_id") userId: String?,
        @Field("admin_type") adminType: String?,
    ): Observable<GetAttendanceExport>
    /**
     * userId is sent as admin_id. start and limit default to 1 and 10 and are always sent.
     * admin_type has no default, so it must be named when the paging defaults are kept.
     */
    @POST("present_employees_list")
    @FormUrlEncoded
    fun presentEmployeesList(
        @Field("admin_id") userId: String?,
        @Field("start") id: Int = 1,
        @Field("limit") limit: Int = 10,
        @Field("admin_type") admin_type: String?,
    ): Observable<GetAttendanceExport>

    /**
     * Both paging fields have non-null defaults of 1 and 10, so they are always in the body.
     */
    @POST("all_employees_client_list")
    @FormUrlEncoded
    fun allEmployeesClientList(
        @Field("admin_id") adminId: String?,
        @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?,
        @Field("admin_type") adminType: String?,
        @Field("start") id: Int = 1,
        @Field("limit") limit: Int = 10,
    ): Observable<CompleteClientList>

    /**
     * Sends the date range, type and admin_type, with start 1 and limit 10 unless the caller
     * overrides them.
     */
    @POST("complete_leaves_list")
    @FormUrlEncoded
    fun completeLeavesList(
        @Field("admin_id") adminId: String?,
        @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?,
        @Field("type") type: String?,
        @Field("admin_type") adminType: String?,
        @Field("start") id: Int = 1,
        @Field("limit") limit: Int = 10,
    ): Observable<GetLeave>

    /**
     * This completeTasklist overload sends paging and no type. Kotlin chooses it for calls that
     * leave out type.
     */
    @POST("complete_task_list")
    @FormUrlEncoded
    fun completeTasklist(
        @Field("admin_id") adminId: String?, @Field("admin_type") admin_type: String?,
        @Field("start_date") startDate: String?, @Field("end_date") endDate: String?,
        @Field("start") id: Int = 1, @Field("limit") limit: Int = 10,
    ): Observable<CompleteTask>

    /**
     * This overload sends type and no paging fields, so its results are not split into pages by
     * this client.
     */
    @POST("complete_task_list")
    @FormUrlEncoded
    fun completeTasklist(
        @Field("admin_id") adminId: String?, @Field("admin_type") admin_type: String?,
        @Field("start_date") startDate: String?, @Field("end_date") endDate: String?,
        @Field("type") type: String?,
    ): Observable<CompleteTask>

    /**
     * Sends admin_id and a date range.
     */
    @POST("complete_quotation_list")
    @FormUrlEncoded
    fun getcompleteQuotationList(
        @Field("admin_id") adminId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?,
    ): Observable<QuotationListComplete>

    /**
     * Sends email_id, message and sender_type.
     */
    @POST("send_customer_message")
    @FormUrlEncoded
    fun sendSupportMessage(
        @Field("email_id") emailId: String?, @Field("message") message: String?,
        @Field("sender_type") senderType: String?,
    ): Call<BaseResponse>

    /**
     * Sends username, password, reg_id and device_type, and the Call resolves to LoginSubAdmin.
     */
    @POST("sub_employee_login")
    @FormUrlEncoded
    fun loginSubAdmin(
        @Field("username") username: String?, @Field("password") password: String?,
        @Field("reg_id") reg_id: String?, @Field("device_type") device_type: String?,
    ): Call<LoginSubAdmin>

    /**
     * Has the same four-field login shape and returns a Call of LoginEmployee.
     */
    @POST("employee_login")
    @FormUrlEncoded
    fun loginEmployee(
        @Field("username") userName: String?, @Field("password") password: String?,
        @Field("reg_id") regId: String?, @Field("device_type") deviceType: String?,
    ): Call<LoginEmployee>

    /**
     * The imei argument goes out under the key iemi_number. sim_number and device_type travel
     * alongside the credentials.
     */
    @POST("login_tracker_user")
    @FormUrlEncoded
    fun loginApi(
        @Field("username") username: String?,
        @Field("password") password: String?,
        @Field("reg_id") regid: String?,
        @Field("sim_number") simNumber: String?,
        @Field("iemi_number") imei: String?,
        @Field("device_type") devicetype: String?,
    ): Call<Login>

    /**
     * Each validation and requirement switch is a separate string field. Any left null are
     * omitted, so the server's own default applies to them.
     */
    @POST("register_tracker_user")
    @FormUrlEncoded
    fun registerEmployee(
        @Field("name") name: String?,
        @Field("email") email: String?,
        @Field("password") password: String?,
        @Field("phone") phone: String?,
        @Field("reg_id") regId: String?,
        @Field("device_type") deviceType: String?,
        @Field("designation") designation: String?,
        @Field("sim_number") simNumber: String?,
        @Field("iemi_number") imei: String?,
        @Field("iemi_number_validation") isImei: String?,
        @Field("sim_number_validation") isSim: String?,
        @Field("face_validation") faceValidation: String?,
        @Field("required_routeplan") requiredRoutePlan: String?,
        @Field("address") address: String?,
        @Field("admin_id") adminId: String?,
        @Field("outlet_selfie_validation") outlet_selfie_validation: String?,
        @Field("branch") branch: String?,
        @Field("date_of_joining") dateOfJoining: String?,
        @Field("admin_type") adminType: String?,
        @Field("sub_admin_id") subAdminId: String?,
        @Field("required_meter_reading") required_meter_reading: String?,
        @Field("reporting_man_level_1") reporting_man_level_1: String?,
        @Field("reporting_man_level_2") reporting_man_level_2: String?,
        @Field("department_id") department_id: String?,
        @Field("emp_id") emp_id: String?,
    ): Call<RegisterEmployee>

    /**
     * Mirrors registerEmployee but adds user_id and drops admin_id, admin_type and sub_admin_id.
     */
    @POST("update_tracker_user")
    @FormUrlEncoded
    fun editEmployee(
        @Field("user_id") userId: String?,
        @Field("name") name: String?,
        @Field("email") email: String?,
        @Field("password") password: String?,
        @Field("phone") phone: String?,
        @Field("reg_id") regId: String?,
        @Field("device_type") device_type: String?,
        @Field("designation") designation: String?,
        @Field("sim_number") simNumber: String?,
        @Field("iemi_number") imei: String?,
        @Field("iemi_number_validation") isImei: String?,
        @Field("sim_number_validation") isSim: String?,
        @Field("face_validation") faceValidation: String?,
        @Field("required_routeplan") requiredRoutePlan: String?,
        @Field("address") address: String?,
        @Field("outlet_selfie_validation") outlet_selfie_validation: String?,
        @Field("branch") branch: String?,
        @Field("date_of_joining") dateOfJoining: String?,
        @Field("required_meter_reading") required_meter_reading: String?,
        @Field("reporting_man_level_1") reporting_man_level_1: String?,
        @Field("reporting_man_level_2") reporting_man_level_2: String?,
        @Field("department_id") department_id: String?,
        @Field("emp_id") emp_id: String?,
    ): Call<EditEmployee>

    /**
     * start and limit are always sent, as 1 and 10 unless the caller overrides them.
     */
    @POST("history")
    @FormUrlEncoded
    fun historyApi(
        @Field("user_id") userid: String?, @Field("start") id: Int = 1,
        @Field("limit") limit: Int = 10,
    ): Maybe<History>

    /**
     * The endDate argument is sent as product_ids. The wire key decides the meaning, so the
     * product id list belongs in that argument.
     */
    @FormUrlEncoded
    @POST("add_group_products")
    fun addGroupProducts(
        @Field("admin_id") adminId: String?,
        @Field("name") groupName: String?,
        @Field("product_ids") endDate: String?,
        @Field("admin_type") adminType: String?,
    ): Observable<BaseResponse>

    /**
     * The reply uses the GroupProduct model, the same one getOutletBeats returns. Paging fields
     * are omitted when null.
     */
    @FormUrlEncoded
    @POST("get_group_products_list")
    fun getGroupProductsList(
        @Field("admin_id") adminId: String?,
        @Field("search") search: String?,
        @Field("admin_type") adminType: String?,
        @Field("start") id: Int? = null,
        @Field("limit") limit: Int? = null,
    ): Observable<GroupProduct>

    /**
     * Every price tier and the secondary unit with its conversion are separate string fields. Null
     * ones are dropped from the body.
     */
    @FormUrlEncoded
    @POST("add_products")
    fun addProduct(
        @Field("admin_id") adminId: String?, @Field("name") name: String?,
        @Field("price") price: String?, @Field("product_id") productId: String?,
        @Field("category") category: String?, @Field("brand") brand: String?,
        @Field("unit") unit: String?, @Field("price_inc_vat") price_inc_vat: String?,
        @Field("pro_code") pro_code: String?, @Field("price_rrp") price_rrp: String?,
        @Field("distributor_price") distributor_price: String?,
        @Field("super_stockist_price") super_stockist_price: String?,
        @Field("retailer_price") retailer_price: String?,
        @Field("unit_type") unit_type: String?, @Field("secondary_unit") secondary_unit: String?,
        @Field("conversion") conversion: String?,
    ): Observable<BaseResponse>

    /**
     * Sends admin_id, and the export reply arrives as a Maybe.
     */
    @POST("export_products_info")
    @FormUrlEncoded
    fun exportProductList(
        @Field("admin_id") adminId: String?,
    ): Maybe<ExportResponse>

    /**
     * Sends one target_id.
     */
    @POST("delete_target")
    @FormUrlEncoded
    fun deleteFullTarget(
        @Field("target_id") targetId: String?,
    ): Observable<BaseResponse>

    /**
     * Sends target_id even though the path names tasks.
     */
    @POST("delete_complete_task")
    @FormUrlEncoded
    fun deleteFullTask(
        @Field("target_id") targetId: String?,
    ): Observable<BaseResponse>

    /**
     * Sends task_id.
     */
    @POST("delete_single_task")
    @FormUrlEncoded
    fun deleteSingleTask(
        @Field("task_id") taskId: String?,
    ): Observable<BaseResponse>

    /**
     * The generic delete endpoint: table picks the record type and id the row. deleteQuotation and
     * deleteEnquiryForm post to the same path.
     */
    @POST("delete")
    @FormUrlEncoded
    fun delete(
        @Field("table") table: String?,
        @Field("id") id: String?,
    ): Maybe<BaseResponse>

    /**
     * The key lattitude is sent exactly as written. The super_stockist_id field is included with
     * the new super stockist's details.
     */
    @POST("add_super_stockist")
    @FormUrlEncoded
    fun addSuperStockist(
        @Field("admin_id") adminId: String?, @Field("concerned_person") concerned_person: String?,
        @Field("name") name: String?, @Field("email") email: String?,
        @Field("password") password: String?, @Field("phone") phone: String?,
        @Field("address") address: String?, @Field("lattitude") lattitude: String?,
        @Field("longitude") longitude: String?, @Field("super_stockist_id") superStockistId: String?,
    ): Maybe<BaseResponse>

    /**
     * Sends username, password, device_type and reg_id, and the reply is parsed into
     * LoginSuperStockist.
     */
    @POST("super_stockist_login")
    @FormUrlEncoded
    fun superStockistLogin(
        @Field("username") username: String?,
        @Field("password") password: String?, @Field("device_type") device_type: String?,
        @Field("reg_id") reg_id: String?,
    ): Maybe<LoginSuperStockist>

    /**
     * Has the same fields and reply model as superStockistLogin, at a different path.
     */
    @POST("area_manager_login")
    @FormUrlEncoded
    fun asmLogin(
        @Field("username") username: String?,
        @Field("password") password: String?,
        @Field("device_type") device_type: String?,
        @Field("reg_id") reg_id: String?,
    ): Maybe<LoginSuperStockist>

    /**
     * Sends super_stockist_id and delivers a SuperStockistDashboard Maybe.
     */
    @POST("super_stockist_dashboard")
    @FormUrlEncoded
    fun super_stockist_dashboard(
        @Field("super_stockist_id") super_stockist_id: String?,
    ): Maybe<SuperStockistDashboard>

    /**
     * Sends super_stockist_id and parses into GetSuperstockistHistory.
     */
    @POST("super_stockist_history")
    @FormUrlEncoded
    fun superStockistHistory(
        @Field("super_stockist_id") super_stockist_id: String?,
    ): Maybe<GetSuperstockistHistory>

    /**
     * Every text part is non-null, only the attachment list may be null, and checkin_img_id
     * carries the check-in image as an id.
     */
    @Multipart
    @POST("distribution_enquiry_form")
    fun distributionEnquiryForm(
        @Part("enquiry_id") enquiry_id: RequestBody, @Part("lat") lat: RequestBody,
        @Part("lon") lon: RequestBody, @Part("user_id") user_id: RequestBody,
        @Part("owner_name") owner_name: RequestBody, @Part("mobile_no") mobile_no: RequestBody,
        @Part("existing_business") existing_business: RequestBody, @Part("remarks") remarks: RequestBody,
        @Part("location") location: RequestBody, @Part("status") status: RequestBody,
        @Part("first_name") first_name: RequestBody, @Part("admin_id") admin_id: RequestBody,
        @Part attachments: MutableList<MultipartBody.Part>?, @Part("checkin_img_id") checkin_img_id: RequestBody,
    ): Observable<BaseResponse>

    /**
     * Sends user_id and returns a SupplyResponse.
     */
    @POST("get_supply_list")
    @FormUrlEncoded
    fun getSupplyList(
        @Field("user_id") user_id: String?,
    ): Observable<SupplyResponse>

    // Generic insert endpoint; the table field selects where the record is stored
    @POST("insert")
    @FormUrlEncoded
    fun paySupply(
        @Field("supply_id") supply_id: String?,
        @Field("status") status: String?,
        @Field("next_date") next_date: String?,
        @Field("next_time") next_time: String?,
        @Field("pending_amount") pending_amount: String?,
        @Field("payed_amount") payed_amount: String?,
        @Field("checkin_address") checkin_address: String?,
        @Field("checkin_latitude") checkin_latitude: String?,
        @Field("checkin_longitude") checkin_longitude: String?,
        @Field("checkout_address") checkout_address: String?,
        @Field("checkout_latitude") checkout_latitude: String?,
        @Field("checkout_longitude") checkout_longitude: String?,
        @Field("checkin_img_id") checkin_img_id: String?,
        @Field("checkin_time") checkin_time: String?,
        @Field("checkout_time") checkout_time: String?,
        @Field("attachment_ids") attachment: String?,
        @Field("employee_id") employee_id: String?,
        @Field("table") table: String? = "payment_supply_list",
    ): Observable<BaseResponse>

    /**
     * Same insert path as paySupply, but table defaults to "dispatch_supply_list" and remarks
     * replaces the amount fields.
     */
    @POST("insert")
    @FormUrlEncoded
    fun dispatchSupply(
        @Field("supply_id") supply_id: String?,
        @Field("status") status: String?,
        @Field("next_date") next_date: String?,
        @Field("next_time") next_time: String?,
        @Field("remarks") remarks: String?,
        @Field("checkin_address") checkin_address: String?,
        @Field("checkin_latitude") checkin_latitude: String?,
        @Field("checkin_longitude") checkin_longitude: String?,
        @Field("checkout_address") checkout_address: String?,
        @Field("checkout_latitude") checkout_latitude: String?,
        @Field("checkout_longitude") checkout_longitude: String?,
        @Field("checkin_img_id") checkin_img_id: String?,
        @Field("checkin_time") checkin_time: String?,
        @Field("checkout_time") checkout_time: String?,
        @Field("attachment_ids") attachment: String?,
        @Field("employee_id") employee_id: String?,
        @Field("table") table: String? = "dispatch_supply_list",
    ): Observable<BaseResponse>

    /**
     * Sends email_id and returns a Call of SupportChatResponse.
     */
    @POST("get_customer_support_chat")
    @FormUrlEncoded
    fun getSupportConversation(
        @Field("email_id") emailId: String?,
    ): Call<SupportChatResponse>

    @POST("get_customer_conversation")
    @FormUrlEncoded
    fun getSupportUsers(
        @Field("dummy") dummy: String?,
    ): Observable<SupportChatUsersResponse>

    /**
     * Sends the contact details together with the device token and device type.
     */
    @POST("add_support_customer")
    @FormUrlEncoded
    fun startSupportChat(
        @Field("email_id") email: String?, @Field("mobile") mobile: String?,
        @Field("name") name: String?, @Field("token") token: String?, @Field("device_type") deviceType: String?,
    ): Observable<CreateSupportChatResponse>

    /**
     * Sends the feedback fields, each dropped when null.
     */
    @POST("post_feedback")
    @FormUrlEncoded
    fun submitFeedback(
        @Field("admin_id") admin_id: String?,
        @Field("employee_id") employee_id: String?,
        @Field("party_name") party_name: String?,
        @Field("place") place: String?,
        @Field("decision_maker_name") decision_maker_name: String?,
        @Field("phone") phone: String?,
        @Field("whatsapp_no") whatsapp_no: String?,
        @Field("category") category: String?,
    ): Observable<BaseResponse>

    /**
     * Shares get_industry with five other methods; the type value picks the list, and the return
     * type picks the model.
     */
    @POST("get_industry")
    @FormUrlEncoded
    fun getIndustryType(
        @Field("type") type: String?,
    ): Observable<GetIndustryType>

    /**
     * Shares get_visit_types with getLiaisonList and get_visit_types; this one parses into
     * GetVisitTypes.
     */
    @POST("get_visit_types")
    @FormUrlEncoded
    fun getVisitTypes(
        @Field("type") type: String?,
    ): Observable<GetVisitTypes>

    /**
     * Sends user_id, the date range and a search string.
     */
    @POST("client_list")
    @FormUrlEncoded
    fun getClientList(
        @Field("user_id") userId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("search") search: String?,
    ): Observable<ClientListResponse>

    /**
     * Has the same four-field export shape as exportAppointment but returns an Observable.
     */
    @POST("client_export_excel")
    @FormUrlEncoded
    fun exportClientList(
        @Field("user_id") userId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("login_type") login_type: String?,
    ): Observable<ExportResponse>

    /**
     * Sends admin_id, the date range and admin_type.
     */
    @POST("export_complete_client_list")
    @FormUrlEncoded
    fun exportCompleteClient_list(
        @Field("admin_id") adminId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("admin_type") admin_type: String?,
    ): Observable<ExportResponse>

    /**
     * Checkout is keyed by attendence_id, not by user. The image is passed as checkout_image_id, a
     * reference rather than a file.
     */
    @POST("checkout")
    @FormUrlEncoded
    fun checkOutApi(
        @Field("attendence_id") attendenceId: String?,
        @Field("checkout_location") checkoutLocation: String?,
        @Field("checkout_latitude") checkoutLatitude: String?,
        @Field("checkout_longitude") checkoutLongitude: String?,
        @Field("checkout_image_id") imageId: String?,
        @Field("checkout_attachments") checkout_attachments: String?,
    ): Call<CheckOut>

    /**
     * The first eleven parts are non-null RequestBodies. The status location parts and description
     * are nullable and skipped when null, as are null attachment entries.
     */
    @POST("create_tracker_liaison")
    @Multipart
    fun createLiaisonAppt(
        @Part("company_name") companyName: RequestBody,
        @Part("concerned_person") concernedPerson: RequestBody,
        @Part("company_address") companyAddress: RequestBody,
        @Part("concerned_person_designation") concernedPersonDesignation: RequestBody,
        @Part("company_visit") companyVisit: RequestBody,
        @Part("phone") phone: RequestBody,
        @Part("user_id") user_id: RequestBody,
        @Part("visit_type") visitType: RequestBody,
        @Part("email") email: RequestBody,
        @Part("job_assigned_by") jobAssignedBy: RequestBody,
        @Part("liaison_id") liaisonId: RequestBody,
        @Part attachment: MutableList<MultipartBody.Part?>?,
        @Part("status_checkin_address") status_checkin_address: RequestBody?,
        @Part("status_checkin_latitude") status_checkin_latitude: RequestBody?,
        @Part("status_checkin_longitude") status_checkin_longitude: RequestBody?,
        @Part("status_checkout_address") status_checkout_address: RequestBody?,
        @Part("status_checkout_latitude") status_checkout_latitude: RequestBody?,
        @Part("status_checkout_longitude") status_checkout_longitude: RequestBody?,
        @Part("description") description: RequestBody?,
    ): Observable<BaseResponse>

    /**
     * Sends user_id and parses the reply into GetQuotation.
     */
    @POST("get_quotation_list")
    @FormUrlEncoded
    fun getQuoationAppt(
        @Field("user_id") userId: String?,
    ): Observable<GetQuotation>

    /**
     * Same path and field as getVisitTypes, parsed into GetLiaisonVisitList.
     */
    @POST("get_visit_types")
    @FormUrlEncoded
    fun getLiaisonList(
        @Field("type") type: String?,
    ): Observable<GetLiaisonVisitList>

    /**
     * A get_industry variant, parsed into GetAction.
     */
    @POST("get_industry")
    @FormUrlEncoded
    fun getActionList(
        @Field("type") type: String?,
    ): Observable<GetAction>

    /**
     * A get_industry variant, parsed into GetBrands.
     */
    @POST("get_industry")
    @FormUrlEncoded
    fun getBrandType(
        @Field("type") type: String?,
    ): Observable<GetBrands>

    /**
     * A get_industry variant, parsed into GetStatus, which getDepartments also returns.
     */
    @POST("get_industry")
    @FormUrlEncoded
    fun getStatus(
        @Field("type") type: String?,
    ): Observable<GetStatus>

    /**
     * A get_industry variant, parsed into GetCompalintStatus.
     */
    @POST("get_industry")
    @FormUrlEncoded
    fun getComplaintList(
        @Field("type") type: String?,
    ): Observable<GetCompalintStatus>

    /**
     * Uses get_list_by_table with column and value filters, and the reply is read as GetStatus.
     */
    @POST("get_list_by_table")
    @FormUrlEncoded
    fun getDepartments(
        @Field("column") column: String?,
        @Field("value") value: String?,
        @Field("table") table: String?,
    ): Observable<GetStatus>

    /**
     * A get_industry variant, parsed into RouteTypeResponse.
     */
    @POST("get_industry")
    @FormUrlEncoded
    fun getRouteType(
        @Field("type") type: String?,
    ): Observable<RouteTypeResponse>

    /**
     * A parameterless GET, so the request carries no body at all.
     */
    @GET("leave_types")
    fun getLeaveTypes(): Observable<LeaveTypeResponse>

    /**
     * The required parts are non-null RequestBodies. visit_type, the status location parts and
     * is_existing are nullable and dropped when null.
     */
    @POST("create_tracker_sales")
    @Multipart
    fun createSalesAppt(
        @Part("company_name") companyName: RequestBody,
        @Part("concerned_person") concernedPerson: RequestBody,
        @Part("company_address") companyAddress: RequestBody,
        @Part("concerned_person_designation") concernedPersonDesignation: RequestBody,
        @Part("company_visit") companyVisit: RequestBody,
        @Part("status") status: RequestBody,
        @Part("reason") reason: RequestBody,
        @Part("phone") phone: RequestBody,
        @Part("next_date") next_date: RequestBody,
        @Part("next_time") next_time: RequestBody,
        @Part("user_id") user_id: RequestBody,
        @Part("product") product: RequestBody,
        @Part("p_o_detail") p_o_detail: RequestBody,
        @Part("material_delivered") material_delivered: RequestBody,
        @Part("detail") detail: RequestBody,
        @Part("brand") brand: RequestBody,
        @Part("industry") industry: RequestBody,
        @Part("email") email: RequestBody,
        @Part("sale_id") saleId: RequestBody,
        @Part("visit_type") visit_type: RequestBody?,
        @Part attachment: MutableList<MultipartBody.Part?>?,
        @Part("status_checkin_address") status_checkin_address: RequestBody?,
        @Part("status_checkin_latitude") status_checkin_latitude: RequestBody?,
        @Part("status_checkin_longitude") status_checkin_longitude: RequestBody?,
        @Part("status_checkout_address") status_checkout_address: RequestBody?,
        @Part("status_checkout_latitude") status_checkout_latitude: RequestBody?,
        @Part("status_checkout_longitude") status_checkout_longitude: RequestBody?,
        @Part("is_existing") is_existing: RequestBody?,
    ): Observable<BaseResponse>

    /**
     * Has the same layout as createLiaisonAppt, with warranty, action and complaint parts in place
     * of the liaison ones.
     */
    @POST("create_tracker_service")
    @Multipart
    fun createServiceAppt(
        @Part("company_name") companyName: RequestBody,
        @Part("concerned_person") concernedPerson: RequestBody,
        @Part("company_address") companyAddress: RequestBody,
        @Part("concerned_person_designation") concernedPersonDesignation: RequestBody,
        @Part("company_visit") companyVisit: RequestBody,
        @Part("warranty_type") warranty_type: RequestBody,
        @Part("action") action: RequestBody,
        @Part("phone") phone: RequestBody,
        @Part("complaint_status") complaint_status: RequestBody,
        @Part("complaint_description") complaint_description: RequestBody,
        @Part("user_id") user_id: RequestBody,
        @Part("visit_type") visit_type: RequestBody,
        @Part("email") email: RequestBody,
        @Part("service_id") serviceId: RequestBody,
        @Part attachment: MutableList<MultipartBody.Part?>?,
        @Part("status_checkin_address") status_checkin_address: RequestBody?,
        @Part("status_checkin_latitude") status_checkin_latitude: RequestBody?,
        @Part("status_checkin_longitude") status_checkin_longitude: RequestBody?,
        @Part("status_checkout_address") status_checkout_address: RequestBody?,
        @Part("status_checkout_latitude") status_checkout_latitude: RequestBody?,
        @Part("status_checkout_longitude") status_checkout_longitude: RequestBody?,
    ): Observable<BaseResponse>

    /**
     * Every part except the attachment list is a non-null RequestBody, so the caller supplies a
     * body for each field.
     */
    @Multipart
    @POST("create_tracker_quotation")
    fun createQuotation(
        @Part("user_id") user_id: RequestBody,
        @Part("quotation_required") quotationRequired: RequestBody,
        @Part("company_name") company_name: RequestBody,
        @Part("concerned_person") concerned_person: RequestBody,
        @Part("company_address") company_address: RequestBody,
        @Part("concerned_person_designation") concerned_person_designation: RequestBody,
        @Part("phone") phone: RequestBody,
        @Part("email") email: RequestBody,
        @Part("order_value") orderValue: RequestBody,
        @Part("quotation_id") quotationId: RequestBody,
        @Part("model_part_ref") modelPartRef: RequestBody,
        @Part("approx_order_value") approxOrderValue: RequestBody,
        @Part attachment: MutableList<MultipartBody.Part?>?,
    ): Observable<BaseResponse>

    /**
     * Posts to the generic delete path with id and table.
     */
    @POST("delete")
    @FormUrlEncoded
    fun deleteQuotation(
        @Field("id") id: String?,
        @Field("table") table: String?,
    ): Observable<BaseResponse>

    /**
     * The user_id argument is sent as id and type as table, since the annotation names decide the
     * keys.
     */
    @POST("delete")
    @FormUrlEncoded
    fun deleteEnquiryForm(
        @Field("id") user_id: String?,
        @Field("table") type: String?,
    ): Observable<BaseResponse>

    @GET
    @Streaming
    fun downloadFile(@Url url: String?): Observable<Response<ResponseBody>>

    /**
     * GET against the relative path json, with origins, destinations and key as query parameters.
     * Retrofit URL-encodes each value, and a null one is left out of the query.
     */
    @GET("json")
    fun calculateDistance(@Query("origins") origins: String?, @Query("destinations") destinations: String?,
        @Query("key") key: String?,): Observable<DistanceResponse>

    /**
     * Sends type with a column/value filter and parses into DemoBR.
     */
    @POST("get_agromax_visits")
    @FormUrlEncoded
    fun get_agromax_visits(
        @Field("type") type: String?,
        @Field("column") column: String?,
        @Field("value") value: String?,
    ): Observable<DemoBR>


    /**
     * The third method on get_visit_types, parsed into AgromaxVisitTypesBase.
     */
    @POST("get_visit_types")
    @FormUrlEncoded
    fun get_visit_types(
        @Field("type") type: String?,
    ): Observable<AgromaxVisitTypesBase>

    /**
     * Every visit, follow-up and meeting detail is a separate string field, with attachment lists
     * passed as id strings. Null ones are omitted, so a partial update sends only the fields it
     * has.
     */
    @POST("add_agromax_visits")
    @FormUrlEncoded
    fun addAgromaxVisits(
       @Field("id") id: String?,
       @Field("type") type: String?,
       @Field("admin_id") admin_id: String?,
       @Field("employee_id") employee_id: String?,
       @Field("checkin_time") checkin_time: String?,
       @Field("checkin_address") checkin_address: String?,
       @Field("checkin_latitude") checkin_latitude: String?,
       @Field("checkin_longitude") checkin_longitude: String?,
       @Field("checkout_time") checkout_time: String?,
       @Field("checkout_address") checkout_address: String?,
       @Field("checkout_latitude") checkout_latitude: String?,
       @Field("checkout_longitude") checkout_longitude: String?,
       @Field("farmer_name") farmer_name: String?,
       @Field("farmer_village") farmer_village: String?,
       @Field("farmer_teh") farmer_teh: String?,
       @Field("farmer_district") farmer_district: String?,
       @Field("farmer_phone") farmer_phone: String?,
       @Field("demo_product") demo_product: String?,
       @Field("demo_size") demo_size: String?,
       @Field("crop") crop: String?,
       @Field("other_crop") other_crop: String?,
       @Field("dealer_ref") dealer_ref: String?,
       @Field("first_follow_up_date") first_follow_up_date: String?,
       @Field("second_follow_up_date") second_follow_up_date: String?,
       @Field("place") place: String?,
       @Field("remarks") remarks: String?,
       @Field("first_follow_up_status") first_follow_up_status: String?,
       @Field("first_follow_up_report") first_follow_up_report: String?,
       @Field("second_follow_up_status") second_follow_up_status: String?,
       @Field("second_follow_up_report") second_follow_up_report: String?,
       @Field("farmer_meeting_name") farmer_meeting_name: String?,
       @Field("farmer_meeting_phone") farmer_meeting_phone: String?,
       @Field("farmer_meeting_whatsapp") farmer_meeting_whatsapp: String?,
       @Field("farmer_meeting_village") farmer_meeting_village: String?,
       @Field("farmer_meeting_demo_ref") farmer_meeting_demo_ref: String?,
       @Field("whatsapp_no") whatsapp_no: String?,
       @Field("followup_current_location") followup_current_location: String?,
       @Field("followup_current_lat") followup_current_lat: String?,
       @Field("followup_current_lon") followup_current_lon: String?,
       @Field("first_follow_up_attachment_ids") first_follow_up_attachment_ids: String?,
       @Field("second_follow_up_attachment_ids") second_follow_up_attachment_ids: String?,
       @Field("attachment") attachment: String?,
        @Field("first_visit_type") first_visit_type: String?,
        @Field("second_visit_type") second_visit_type: String?,
    ): Observable<BaseResponse>

    /**
     * Has the same permission flags as addSubAdmin plus sub_admin_ids and area_manager_id.
     */
    @POST("add_area_manager")
    @FormUrlEncoded
    fun addAreaManager(
        @Field("admin_id") admin_id: String?, @Field("name") name: String?,
        @Field("email") email: String?, @Field("phone") phone: String?,
        @Field("password") password: String?, @Field("reg_id") reg_id: String?,
        @Field("address") address: String?, @Field("designation") designation: String?,
        @Field("device_type") device_type: String?, @Field("is_ta_da") isTaDa: String?,
        @Field("is_leave") isLeave: String?, @Field("is_history") isHistory: String?,
        @Field("is_notice") isNotice: String?, @Field("is_consolidate") isConsolidate: String?,
        @Field("is_route_plan") isRoute: String?, @Field("employee_ids") employeeIds: String?,
        @Field("branch") branch: String?, @Field("sub_admin_ids") sub_admin_ids: String?,
        @Field("area_manager_id") area_manager_id: String?,
    ): Maybe<BaseResponse>

    /**
     * Each survey answer is its own field. The ares_covering argument is sent as areas_covering,
     * and check-in and check-out positions use lat and lon keys.
     */
    @POST("add_daily_sales_report")
    @FormUrlEncoded
    fun addDailySalesReport(
        @Field("id") id: String?, @Field("employee_id") employeeId: String?,
        @Field("admin_id") admin_id: String?, @Field("emp_id") empId: String?,
        @Field("rsh_name") rsh_name: String?,
        @Field("meeting_executed_with") meeting_executed_with: String?,
        @Field("colleague_name") colleague_name: String?, @Field("shopkeeper_name") shopkeeper_name: String?,
        @Field("shop_name") shop_name: String?, @Field("business_type") business_type: String?,
        @Field("shop_size") shop_size: String?, @Field("mobile_no") mobile_no: String?,
        @Field("alt_mobile_no") alt_mobile_no: String?, @Field("email_id") email_id: String?,
        @Field("pan_no") pan_no: String?, @Field("shop_address") shop_address: String?,
        @Field("monthly_sale") monthly_sale: String?, @Field("credit_sale") credit_sale: String?,
        @Field("cash_sale") cash_sale: String?, @Field("no_of_customers") no_of_customers: String?,
        @Field("credit") credit: String?, @Field("cash") cash: String?,
        @Field("monthly_regular_customers") monthly_regular_customers: String?,
        @Field("daily_counter_customer") daily_counter_customer: String?,
        @Field("how_old_shop") how_old_shop: String?,
        @Field("shop_type") shop_type: String?, @Field("monthly_rent") monthly_rent: String?,
        @Field("revenue_cash") revenue_cash: String?, @Field("revenue_credit") revenue_credit: String?,
        @Field("revenue_card_online") revenue_card_online: String?,
        @Field("monthly_income") monthly_income: String?,
        @Field("source_of_income") source_of_income: String?,
        @Field("available_lap_comp") available_lap_comp: String?,
        @Field("internet_connection") internet_connection: String?,
        @Field("ongoing_loan") ongoing_loan: String?,
        @Field("amount") amount: String?, @Field("monthly_emi") monthly_emi: String?,
        @Field("cibil_score") cibil_score: String?, @Field("capital_investment") capital_investment: String?,
        @Field("req_loan_amount") req_loan_amount: String?,
        @Field("loan_approval_status") loan_approval_status: String?,
        @Field("decline_reason") decline_reason: String?,
        @Field("areas_covering") ares_covering: String?, @Field("kirana_stores") kirana_stores: String?,
        @Field("business_model") business_model: String?, @Field("suggestions") suggestions: String?,
        @Field("meeting_outcome") meeting_outcome: String?,
        @Field("registration_date") registration_date: String?,
        @Field("not_interested_reason") not_interested_reason: String?,
        @Field("next_meeting_date") next_meeting_date: String?,
        @Field("checkin_address") checkin_address: String?,
        @Field("checkin_lat") checkin_lat: String?, @Field("checkin_lon") checkin_lon: String?,
        @Field("checkin_time") checkin_time: String?, @Field("checkout_address") checkout_address: String?,
        @Field("checkout_lat") checkout_lat: String?, @Field("checkout_lon") checkout_lon: String?,
        @Field("checkout_time") checkout_time: String?, @Field("shop_photo") shop_photo: String?,
        @Field("visits") visits: String?,
    ): Observable<BaseResponse>

    /**
     * Sends admin_id, discount and id, and the reply is parsed into SlabResponse, as getSlabList's
     * is.
     */
    @POST("add_discount_slabs")
    @FormUrlEncoded
    fun addDiscountSlab(
        @Field("admin_id") admin_id: String?, @Field("discount") discount: String?,
        @Field("id") id: String?,
    ): Observable<SlabResponse>

    /**
     * Carries the same flag fields as updateSubAdmin, plus admin_id, reg_id and device_type.
     */
    @POST("add_sub_empoyee")
    @FormUrlEncoded
    fun addSubAdmin(
        @Field("admin_id") admin_id: String?, @Field("name") name: String?,
        @Field("email") email: String?, @Field("phone") phone: String?,
        @Field("password") password: String?, @Field("reg_id") reg_id: String?,
        @Field("address") address: String?, @Field("designation") designation: String?,
        @Field("device_type") device_type: String?, @Field("is_ta_da") isTaDa: String?,
        @Field("is_leave") isLeave: String?, @Field("is_history") isHistory: String?,
        @Field("is_notice") isNotice: String?, @Field("is_consolidate") isConsolidate: String?,
        @Field("is_route_plan") isRoute: String?, @Field("employee_ids") employeeIds: String?,
        @Field("branch") branch: String?,
    ): Maybe<BaseResponse>

    /**
     * Sends duration and target with the admin and employee ids, and returns a Call of AddTarget.
     */
    @POST("add_target")
    @FormUrlEncoded
    fun addTarget(
        @Field("admin_id") adminId: String?, @Field("employee_id") employeeId: String?,
        @Field("duration") duration: String?, @Field("target") target: String?,
    ): Call<AddTarget>

    /**
     * Sends sale_amount and recovery_amount with remarks and one attachment id.
     */
    @POST("add_agromax_daily_report")
    @FormUrlEncoded
    fun add_agromax_daily_report(
        @Field("id") id: String?, @Field("admin_id") admin_id: String?,
        @Field("employee_id") employee_id: String?, @Field("sale_amount") sale_amount: String?,
        @Field("recovery_amount") recovery_amount: String?, @Field("remarks") remarks: String?,
        @Field("attachment_id") attachment_id: String?,
    ): Observable<BaseResponse>

    /**
     * Primary and secondary quantities are separate fields for one date range.
     */
    @POST("area_manager_target")
    @FormUrlEncoded
    fun areaManagerTarget(
        @Field("target_name") targetName: String?,
        @Field("area_manager_id") areaManagerId: String?, @Field("admin_id") admin_id: String?,
        @Field("from_date") from_date: String?, @Field("to_date") to_date: String?,
        @Field("primary_target_quantity") primaryTargetQuantity: String?,
        @Field("secondary_target_quantity") secondaryTargetQuantity: String?,
    ): Observable<BaseResponse>

    /**
     * Sends admin_id, the date range, type and admin_type.
     */
    @POST("complete_admin_route_plans")
    @FormUrlEncoded
    fun completeAdminRouteplans(
        @Field("admin_id") adminId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("type") type: String?,
        @Field("admin_type") admin_type: String?,
    ): Observable<RouteListResponse>

    /**
     * Sends admin_id and admin_type, and the reply shares BaseAdminDashboardCompleteCount with
     * subAdminDashboardCount.
     */
    @POST("complete_dashboard_count")
    @FormUrlEncoded
    fun completeDashboardCount(
        @Field("admin_id") adminId: String?, @Field("admin_type") admin_type: String?,
    ): Observable<BaseAdminDashboardCompleteCount>

    /**
     * Sends the visit details, location and remarks.
     */
    @POST("create_daily_report")
    @FormUrlEncoded
    fun createDailyReport(
        @Field("user_id") userId: String?, @Field("visits") visits: String?,
        @Field("location") location: String?, @Field("lat") lat: String?, @Field("lon") lon: String?,
        @Field("visited_name") visited_name: String?, @Field("visited_contact") visited_contact: String?,
        @Field("remarks") remarks: String?,
    ): Observable<BaseResponse>

    /**
     * The reply is parsed into LoginEmployee, the same model as employee login, and delivered as a
     * Maybe.
     */
    @POST("distributor_login")
    @FormUrlEncoded
    fun distributorLogin(
        @Field("username") userName: String?, @Field("password") password: String?,
        @Field("reg_id") regId: String?, @Field("device_type") deviceType: String?,
    ): Maybe<LoginEmployee>

    /**
     * Uses the same all, visited and not_visited fields as completeDistributorList.
     */
    @POST("export_complete_daily_status")
    @FormUrlEncoded
    fun exportCompleteDailyStatus(
        @Field("admin_id") adminId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("all") all: String?,
        @Field("visited") visited: String?, @Field("not_visited") not_visited: String?,
    ): Observable<ExportResponse>

    /**
     * filter and login_type go with the date range and type.
     */
    @POST("dist_out_all_export_excel")
    @FormUrlEncoded
    fun exportCompleteDistributorOutlets(
        @Field("admin_id") adminId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("type") type: String?,
        @Field("filter") filter: String?, @Field("login_type") login_type: String?,
    ): Observable<ExportResponse>

    /**
     * Sends admin_id, the date range and login_type.
     */
    @POST("export_distributors")
    @FormUrlEncoded
    fun exportCompleteDistributorOutletsList(
        @Field("admin_id") adminId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("login_type") login_type: String?,
    ): Observable<ExportResponse>

    /**
     * Sends admin_id, admin_type and the date range.
     */
    @POST("export_complete_task_list")
    @FormUrlEncoded
    fun exportCompleteTaskList(
        @Field("admin_id") adminId: String?, @Field("admin_type") admin_type: String?,
        @Field("start_date") startDate: String?, @Field("end_date") endDate: String?,
    ): Observable<ExportResponse>

    /**
     * Exports attendance for the admin over the date range.
     */
    @POST("complete_attendence_export_excel")
    @FormUrlEncoded
    fun exportConsolidate(
        @Field("admin_id") adminId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("login_type") login_type: String?,
    ): Observable<ExportResponse>

    /**
     * Has no date range; only admin_id and type are sent.
     */
    @POST("export_out_dist_all_info")
    @FormUrlEncoded
    fun exportDistributorOutlets(
        @Field("admin_id") adminId: String?, @Field("type") type: String?,
    ): Maybe<ExportResponse>

    /**
     * Sends admin_id, the date range and admin_type.
     */
    @POST("export_quotation_list")
    @FormUrlEncoded
    fun exportQuotationList(
        @Field("admin_id") adminId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("admin_type") adminType: String?,
    ): Observable<ExportResponse>

    /**
     * Has the same shape as exportQuotationList, at a different path.
     */
    @POST("export_route_plans")
    @FormUrlEncoded
    fun exportRoutePlans(
        @Field("admin_id") adminId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("admin_type") adminType: String?,
    ): Observable<ExportResponse>

    /**
     * A Call keyed by user_id and a date range.
     */
    @POST("export_single_user_distributors")
    @FormUrlEncoded
    fun exportSingleUserDistributors(
        @Field("user_id") userId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?,
    ): Call<ExportResponse>

    /**
     * The same shape as exportSingleUserDistributors, for outlets.
     */
    @POST("export_single_user_outlets")
    @FormUrlEncoded
    fun exportSingleUserOutlets(
        @Field("user_id") userId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?,
    ): Call<ExportResponse>

    /**
     * Sends admin_id and admin_type and parses into AsmModel.
     */
    @POST("get_asm_list")
    @FormUrlEncoded
    fun getAreaManager(
        @Field("admin_id") admin_id: String?, @Field("admin_type") admin_type: String?,
    ): Observable<AsmModel>

    /**
     * start and limit default to 1 and 10 and are always sent.
     */
    @POST("complete_allowance_list")
    @FormUrlEncoded
    fun getCompleteAllowanceList(
        @Field("admin_id") adminId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("type") type: String?,
        @Field("admin_type") adminType: String?, @Field("start") id: Int = 1,
        @Field("limit") limit: Int = 10,
    ): Observable<CompleteAllowance>

    /**
     * There is no admin_type here, unlike the other complete lists. Paging defaults to 1 and 10.
     */
    @POST("complete_attendence_list")
    @FormUrlEncoded
    fun getCompleteAttendenceList(
        @Field("admin_id") adminId: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("start") id: Int = 1,
        @Field("limit") limit: Int = 10,
    ): Observable<GetAttendanceExport>

    /**
     * Sends sender_id and receiver_id.
     */
    @POST("get_conversation112")
    @FormUrlEncoded
    fun getConversation(
        @Field("sender_id") senderId: String?, @Field("receiver_id") receiverId: String?,
    ): Observable<GetConversation>

    /**
     * Sends user_id and returns DailyReportResponse.
     */
    @POST("get_daily_reports")
    @FormUrlEncoded
    fun getDailyReports(
        @Field("user_id") user_id: String?,
    ): Observable<DailyReportResponse>

    /**
     * Sends employee_id and date, and parses into PlacedDistributorResponse.
     */
    @POST("distributor_order_list")
    @FormUrlEncoded
    fun getEmployeeDistributorOrders(
        @Field("employee_id") employeeId: String?, @Field("date") date: String?,
    ): Observable<PlacedDistributorResponse>

    /**
     * Adds type to the employee and date fields and parses into PlacedOutletResponse.
     */
    @POST("outlet_order_list")
    @FormUrlEncoded
    fun getEmployeeOutletOrders(
        @Field("employee_id") employeeId: String?, @Field("date") date: String?,
        @Field("type") type: String?,
    ): Observable<PlacedOutletResponse>

    /**
     * Sends user_id and sender_type.
     */
    @POST("get_inbox")
    @FormUrlEncoded
    fun getInbox(
        @Field("user_id") user_id: String?, @Field("sender_type") sender_type: String?,
    ): Observable<ChatResponse>

    /**
     * The three-argument overload of getListByTable. The other overload requires search, so any
     * call with exactly three arguments resolves here and is parsed into GetListByTable.
     */
    @POST("get_list_by_table")
    @FormUrlEncoded
    fun getListByTable(
        @Field("table") table: String?, @Field("column") column: String?,
        @Field("value") value: String?,
    ): Observable<GetListByTable>

    /**
     * Four or more arguments resolve to this overload. start and limit default to 1 and 10, and
     * the reply is read as CommonSelectionModel.
     */
    @POST("get_list_by_table")
    @FormUrlEncoded
    fun getListByTable(
        @Field("table") table: String?, @Field("column") column: String?,
        @Field("value") value: String?, @Field("search") search: String?,
        @Field("start") id: Int? = 1, @Field("limit") limit: Int? = 10,
    ): Observable<CommonSelectionModel>

    /**
     * Sends user_id and outlet_id.
     */
    @POST("get_placed_outlet_orders")
    @FormUrlEncoded
    fun getOutletOrders(
        @Field("user_id") userId: String?, @Field("outlet_id") outletId: String?,
    ): Observable<PlacedOutletResponse>

    /**
     * start is a String defaulting to "1" and limit an Int defaulting to 10. The lat, lon and
     * radius fields are sent as strings.
     */
    @POST("get_distributor_outlets")
    @FormUrlEncoded
    fun getOutletsByDistributors(
        @Field("distributor_id") distributorId: String?, @Field("lat") lat: String?,
        @Field("lon") lon: String?, @Field("radius") radius: String?,
        @Field("start") id: String? = "1", @Field("limit") limit: Int? = 10,
    ): Observable<GetDistributorResponse>

    /**
     * Shares its path with getOutletsByDistributors but sends search instead of coordinates and
     * non-null Int paging, delivered as a Maybe.
     */
    @POST("get_distributor_outlets")
    @FormUrlEncoded
    fun getDistributorOutlets(
        @Field("distributor_id") distributor_id: String?, @Field("search") search: String?,
        @Field("start") id: Int = 1, @Field("limit") limit: Int = 10,
    ): Maybe<GetDistributorResponse>

    /**
     * table defaults to "product_units", which matches the table addProductUnit inserts into.
     */
    @POST("get_list_by_table")
    @FormUrlEncoded
    fun getProductUnits(
        @Field("admin_id") admin_id: String?, @Field("table") table: String? = "product_units",
    ): Observable<ProductUnitResponse>

    /**
     * Sends target_id and parses into SingleTaskResponse.
     */
    @POST("get_single_distributor_target")
    @FormUrlEncoded
    fun getSingleDistributorTarget(
        @Field("target_id") target_id: String?,
    ): Observable<SingleTaskResponse>

    /**
     * Adds type to target_id and uses the same SingleTaskResponse model.
     */
    @POST("get_single_target")
    @FormUrlEncoded
    fun getSingleTarget(
        @Field("target_id") targetId: String?, @Field("type") type: String?,
    ): Observable<SingleTaskResponse>

    /**
     * taskId is sent as target_id.
     */
    @POST("get_single_task")
    @FormUrlEncoded
    fun getSingleTask(
        @Field("target_id") taskId: String?,
    ): Observable<SingleTaskResponse>

    /**
     * Sends table, column and value, the same filter as getListByTable, and parses into
     * SlabResponse.
     */
    @POST("get_list_by_table")
    @FormUrlEncoded
    fun getSlabList(
        @Field("table") table: String?, @Field("column") column: String?,
        @Field("value") value: String?,
    ): Observable<SlabResponse>

    /**
     * A parameterless GET that returns TransportModesResponse.
     */
    @GET("transportation_mode")
    fun getTransportModes(): Observable<TransportModesResponse>

    /**
     * Sends area_manager_id, admin_id and type.
     */
    @POST("get_asm_primary_secondary_consolidate_targets")
    @FormUrlEncoded
    fun get_asm_primary_secondary_consolidate_targets(
        @Field("area_manager_id") area_manager_id: String?, @Field("admin_id") admin_id: String?,
        @Field("type") type: String?,
    ): Observable<OvserAllResponseASM>

    /**
     * Same path as getAsmPrimarySecondaryTargets but sends only target_id, and the reply is parsed
     * into AsmTargetResp.
     */
    @POST("get_asm_primary_secondary_targets")
    @FormUrlEncoded
    fun get_asm_primary_secondary_targets(
        @Field("target_id") target_id: String?,
    ): Observable<AsmTargetResp>

    /**
     * Sends user_id, id and type, and delivers OrderCheckInCheckoutResponse as a Maybe.
     */
    @POST("check_is_order_placed")
    @FormUrlEncoded
    fun isOrderPlaced(
        @Field("user_id") user_id: String?, @Field("id") id: String?,
        @Field("type") type: String?,
    ): Maybe<OrderCheckInCheckoutResponse>

    /**
     * Sends transaction_id, amount and plan_duration with user_id, and returns a Call.
     */
    @POST("payment")
    @FormUrlEncoded
    fun makePayment(
        @Field("user_id") userId: String?, @Field("transaction_id") transactionId: String?,
        @Field("amount") amount: String?, @Field("plan_duration") planDuration: String?,
    ): Call<BaseResponse>

    /**
     * userId is sent as admin_id. The reply is parsed into ExportExcelOutletAndDistributor rather
     * than the usual ExportResponse.
     */
    @POST("product_dist_out_all_export_excel")
    @FormUrlEncoded
    fun productDistOutAllExportExcel(
        @Field("type") type: String?, @Field("start_date") start_date: String?,
        @Field("end_date") end_date: String?, @Field("product_id") product_id: String?,
        @Field("admin_id") userId: String?, @Field("login_type") login_type: String?,
    ): Observable<ExportExcelOutletAndDistributor>

    /**
     * All text parts are required RequestBodies, and the attachment list may be null, which sends
     * a message without files.
     */
    @POST("send_messagess")
    @Multipart
    fun sendMediaMessage(
        @Part("sender_id") sender_id: RequestBody, @Part("receiver_id") receiver_id: RequestBody,
        @Part("message") message: RequestBody, @Part("sender_type") sender_type: RequestBody,
        @Part("type") type: RequestBody, @Part attachments: MutableList<MultipartBody.Part>?,
    ): Observable<BaseResponse>

    /**
     * The text-only counterpart of sendMediaMessage, sent as form fields.
     */
    @POST("send_message")
    @FormUrlEncoded
    fun sendMessage(
        @Field("sender_id") sender_id: String?, @Field("receiver_id") receiver_id: String?,
        @Field("message") message: String?, @Field("sender_type") sender_type: String?,
    ): Observable<BaseResponse>

    /**
     * Every field, including super_admin, is a nullable string and is dropped when null.
     */
    @POST("route_plan")
    @FormUrlEncoded
    fun setRoutePlan(
        @Field("admin_id") adminId: String?, @Field("route_plan") routePlan: String?,
        @Field("route_id") routeId: String?, @Field("message") message: String?,
        @Field("location") location: String?, @Field("user_type") userType: String?,
        @Field("user_ids") userIds: String?, @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?, @Field("super_admin") superAdmin: String?,
    ): Observable<BaseResponse>

    /**
     * adminId is sent as sub_admin_id.
     */
    @POST("sub_admin_dashboard")
    @FormUrlEncoded
    fun subAdminDashboardCount(
        @Field("sub_admin_id") adminId: String?,
    ): Observable<BaseAdminDashboardCompleteCount>

    /**
     * Shares sub_employee_list with testSubAdminList. This one delivers the result as a Maybe.
     */
    @POST("sub_employee_list")
    @FormUrlEncoded
    fun subAdminList(
        @Field("user_id") user_id: String?,
    ): Maybe<SubAdminList>

    /**
     * Has the same parts as distributionEnquiryForm but no checkin_img_id.
     */
    @Multipart
    @POST("super_stockist_enquiry_form")
    fun superStockistEnquiryForm(
        @Part("enquiry_id") enquiry_id: RequestBody, @Part("lat") lat: RequestBody,
        @Part("lon") lon: RequestBody, @Part("user_id") user_id: RequestBody,
        @Part("owner_name") owner_name: RequestBody, @Part("mobile_no") mobile_no: RequestBody,
        @Part("existing_business") existing_business: RequestBody, @Part("remarks") remarks: RequestBody,
        @Part("location") location: RequestBody, @Part("status") status: RequestBody,
        @Part("first_name") first_name: RequestBody, @Part("admin_id") admin_id: RequestBody,
        @Part attachments: MutableList<MultipartBody.Part>?,
    ): Observable<BaseResponse>

    /**
     * The same request as subAdminList, delivered as an Observable.
     */
    @POST("sub_employee_list")
    @FormUrlEncoded
    fun testSubAdminList(
        @Field("user_id") user_id: String?,
    ): Observable<SubAdminList>

    /**
     * Sends admin_id and parses into ConsolidateEmpAsmBR.
     */
    @POST("today_employee_primary_secondary_targets")
    @FormUrlEncoded
    fun today_employee_primary_secondary_targets(
        @Field("admin_id") admin_id: String?,
    ): Observable<ConsolidateEmpAsmBR>

    /**
     * Sends user_id and notice_id and returns a Call.
     */
    @POST("notice_view")
    @FormUrlEncoded
    fun viewNotice(
        @Field("user_id") user_id: String?, @Field("notice_id") noticeId: String?,
    ): Call<BaseResponse>

    /**
     * start and limit are non-null with defaults of 1 and 10. plan_id and status go with the
     * position, radius, employee and date.
     */
    @POST("visited_not_visited_outlets")
    @FormUrlEncoded
    fun visitedNotVisitedOutlets(
        @Field("plan_id") planId: String?, @Field("status") status: String?,
        @Field("lat") lat: String?, @Field("lon") lon: String?,
        @Field("radius") radius: String?, @Field("employee_id") employeeId: String?,
        @Field("date") date: String?, @Field("start") id: Int = 1,
        @Field("limit") limit: Int = 10,
    ): Observable<GetDistributorResponse>


}
