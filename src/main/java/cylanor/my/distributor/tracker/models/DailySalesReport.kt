package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One daily sales report of a shop visit (get_daily_sales_report), with every field that
 * add_daily_sales_report takes, under the same names, and when it was created.
 */
data class DailySalesReport(
    @Expose @SerializedName("id") val id: String?,
    @Expose @SerializedName("emp_id") val emp_id: String?,
    @Expose @SerializedName("rsh_name") val rsh_name: String?,
    @Expose @SerializedName("meeting_executed_with") val meeting_executed_with: String?,
    @Expose @SerializedName("colleague_name") val colleague_name: String?,
    @Expose @SerializedName("shopkeeper_name") val shopkeeper_name: String?,
    @Expose @SerializedName("shop_name") val shop_name: String?,
    @Expose @SerializedName("business_type") val business_type: String?,
    @Expose @SerializedName("shop_size") val shop_size: String?,
    @Expose @SerializedName("mobile_no") val mobile_no: String?,
    @Expose @SerializedName("alt_mobile_no") val alt_mobile_no: String?,
    @Expose @SerializedName("email_id") val email_id: String?,
    @Expose @SerializedName("pan_no") val pan_no: String?,
    @Expose @SerializedName("shop_address") val shop_address: String?,
    @Expose @SerializedName("monthly_sale") val monthly_sale: String?,
    @Expose @SerializedName("credit_sale") val credit_sale: String?,
    @Expose @SerializedName("cash_sale") val cash_sale: String?,
    @Expose @SerializedName("no_of_customers") val no_of_customers: String?,
    @Expose @SerializedName("credit") val credit: String?,
    @Expose @SerializedName("cash") val cash: String?,
    @Expose @SerializedName("monthly_regular_customers") val monthly_regular_customers: String?,
    @Expose @SerializedName("daily_counter_customer") val daily_counter_customer: String?,
    @Expose @SerializedName("how_old_shop") val how_old_shop: String?,
    @Expose @SerializedName("shop_type") val shop_type: String?,
    @Expose @SerializedName("monthly_rent") val monthly_rent: String?,
    @Expose @SerializedName("revenue_cash") val revenue_cash: String?,
    @Expose @SerializedName("revenue_credit") val revenue_credit: String?,
    @Expose @SerializedName("revenue_card_online") val revenue_card_online: String?,
    @Expose @SerializedName("monthly_income") val monthly_income: String?,
    @Expose @SerializedName("source_of_income") val source_of_income: String?,
    @Expose @SerializedName("available_lap_comp") val available_lap_comp: String?,
    @Expose @SerializedName("internet_connection") val internet_connection: String?,
    @Expose @SerializedName("ongoing_loan") val ongoing_loan: String?,
    @Expose @SerializedName("amount") val amount: String?,
    @Expose @SerializedName("monthly_emi") val monthly_emi: String?,
    @Expose @SerializedName("cibil_score") val cibil_score: String?,
    @Expose @SerializedName("capital_investment") val capital_investment: String?,
    @Expose @SerializedName("req_loan_amount") val req_loan_amount: String?,
    @Expose @SerializedName("loan_approval_status") val loan_approval_status: String?,
    @Expose @SerializedName("decline_reason") val decline_reason: String?,
    @Expose @SerializedName("areas_covering") val areas_covering: String?,
    @Expose @SerializedName("kirana_stores") val kirana_stores: String?,
    @Expose @SerializedName("business_model") val business_model: String?,
    @Expose @SerializedName("suggestions") val suggestions: String?,
    @Expose @SerializedName("meeting_outcome") val meeting_outcome: String?,
    @Expose @SerializedName("registration_date") val registration_date: String?,
    @Expose @SerializedName("not_interested_reason") val not_interested_reason: String?,
    @Expose @SerializedName("next_meeting_date") val next_meeting_date: String?,
    @Expose @SerializedName("visits") val visits: String?,
    @Expose @SerializedName("checkin_address") val checkin_address: String?,
    @Expose @SerializedName("checkin_lat") val checkin_lat: String?,
    @Expose @SerializedName("checkin_lon") val checkin_lon: String?,
    @Expose @SerializedName("checkin_time") val checkin_time: String?,
    @Expose @SerializedName("checkout_address") val checkout_address: String?,
    @Expose @SerializedName("checkout_lat") val checkout_lat: String?,
    @Expose @SerializedName("checkout_lon") val checkout_lon: String?,
    @Expose @SerializedName("checkout_time") val checkout_time: String?,
    @Expose @SerializedName("shop_photo") val shop_photo: String?,
    @Expose @SerializedName("created") val created: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(emp_id)
        parcel.writeString(rsh_name)
        parcel.writeString(meeting_executed_with)
        parcel.writeString(colleague_name)
        parcel.writeString(shopkeeper_name)
        parcel.writeString(shop_name)
        parcel.writeString(business_type)
        parcel.writeString(shop_size)
        parcel.writeString(mobile_no)
        parcel.writeString(alt_mobile_no)
        parcel.writeString(email_id)
        parcel.writeString(pan_no)
        parcel.writeString(shop_address)
        parcel.writeString(monthly_sale)
        parcel.writeString(credit_sale)
        parcel.writeString(cash_sale)
        parcel.writeString(no_of_customers)
        parcel.writeString(credit)
        parcel.writeString(cash)
        parcel.writeString(monthly_regular_customers)
        parcel.writeString(daily_counter_customer)
        parcel.writeString(how_old_shop)
        parcel.writeString(shop_type)
        parcel.writeString(monthly_rent)
        parcel.writeString(revenue_cash)
        parcel.writeString(revenue_credit)
        parcel.writeString(revenue_card_online)
        parcel.writeString(monthly_income)
        parcel.writeString(source_of_income)
        parcel.writeString(available_lap_comp)
        parcel.writeString(internet_connection)
        parcel.writeString(ongoing_loan)
        parcel.writeString(amount)
        parcel.writeString(monthly_emi)
        parcel.writeString(cibil_score)
        parcel.writeString(capital_investment)
        parcel.writeString(req_loan_amount)
        parcel.writeString(loan_approval_status)
        parcel.writeString(decline_reason)
        parcel.writeString(areas_covering)
        parcel.writeString(kirana_stores)
        parcel.writeString(business_model)
        parcel.writeString(suggestions)
        parcel.writeString(meeting_outcome)
        parcel.writeString(registration_date)
        parcel.writeString(not_interested_reason)
        parcel.writeString(next_meeting_date)
        parcel.writeString(visits)
        parcel.writeString(checkin_address)
        parcel.writeString(checkin_lat)
        parcel.writeString(checkin_lon)
        parcel.writeString(checkin_time)
        parcel.writeString(checkout_address)
        parcel.writeString(checkout_lat)
        parcel.writeString(checkout_lon)
        parcel.writeString(checkout_time)
        parcel.writeString(shop_photo)
        parcel.writeString(created)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailySalesReport> = object : Parcelable.Creator<DailySalesReport> {
            // Reads in the order writeToParcel writes.
            override fun createFromParcel(parcel: Parcel): DailySalesReport = DailySalesReport(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int): Array<DailySalesReport?> = arrayOfNulls(size)
        }
    }
}
