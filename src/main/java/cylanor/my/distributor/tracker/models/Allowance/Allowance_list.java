package cylanor.my.distributor.tracker.models.Allowance;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One travel/daily allowance claim. The travel rows are stored as parallel comma-joined lists
 * (source, destination, killometers, travel_type, travel_amount, travel_start_date, travel_end_date).
 * status: "0" waiting, "1" approved, "2" rejected.
 */
public class Allowance_list implements Parcelable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("date_from")
    @Expose
    private String date_from;
    @SerializedName("date_to")
    @Expose
    private String date_to;
    @SerializedName("Mode_transportation")
    @Expose
    private String mode_transportation;
    @SerializedName("total_km")
    @Expose
    private String totalKm;
    @SerializedName("killometers")
    @Expose
    private String killometers;
    @SerializedName("number_of_days")
    @Expose
    private String number_of_days;
    @SerializedName("food_type")
    @Expose
    private String food_type;
    @SerializedName("food_amount")
    @Expose
    private String food_amount;
    @SerializedName("stay_amount")
    @Expose
    private String stay_amount;
    @SerializedName("total_amount")
    @Expose
    private String total_amount;
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("destination")
    @Expose
    private String destination;
    @SerializedName("travel_type")
    @Expose
    private String travel_type;
    @SerializedName("travel_amount")
    @Expose
    private String travel_amount;
    @SerializedName("travel_start_date")
    @Expose
    private String travelStartDate;
    @SerializedName("travel_end_date")
    @Expose
    private String travelEndDate;
    @SerializedName("attachments")
    @Expose
    private List<Allowance.Attachment> attachments;

    @SerializedName("stay_attachments")
    @Expose
    private List<Allowance.Attachment> stayAttachments;

    protected Allowance_list(Parcel in) {
        id = in.readString();
        user_id = in.readString();
        name = in.readString();
        created = in.readString();
        status = in.readString();
        date_from = in.readString();
        date_to = in.readString();
        mode_transportation = in.readString();
        totalKm = in.readString();
        killometers = in.readString();
        number_of_days = in.readString();
        food_type = in.readString();
        food_amount = in.readString();
        stay_amount = in.readString();
        total_amount = in.readString();
        reason = in.readString();
        remarks = in.readString();
        source = in.readString();
        destination = in.readString();
        travel_type = in.readString();
        travel_amount = in.readString();
        travelStartDate = in.readString();
        travelEndDate = in.readString();
        attachments = in.createTypedArrayList(Allowance.Attachment.CREATOR);
        stayAttachments = in.createTypedArrayList(Allowance.Attachment.CREATOR);
    }

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getCreated() {
        return created;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate_from() {
        return date_from;
    }

    public String getDate_to() {
        return date_to;
    }

    public String getMode_transportation() {
        return mode_transportation;
    }

    public String getTotalKm() {
        return totalKm;
    }

    public String getKillometers() {
        return killometers;
    }

    public String getNumber_of_days() {
        return number_of_days;
    }

    public String getFood_type() {
        return food_type;
    }

    public String getFood_amount() {
        return food_amount;
    }

    public String getStay_amount() {
        return stay_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getReason() {
        return reason;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSource() {
        return source;
    }

    public String getDestination() {
        return destination;
    }

    public String getTravel_type() {
        return travel_type;
    }

    public String getTravel_amount() {
        return travel_amount;
    }

    public String getTravelStartDate() {
        return travelStartDate;
    }

    public String getTravelEndDate() {
        return travelEndDate;
    }

    public List<Allowance.Attachment> getAttachments() {
        return attachments;
    }

    public List<Allowance.Attachment> getStayAttachments() {
        return stayAttachments;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(user_id);
        dest.writeString(name);
        dest.writeString(created);
        dest.writeString(status);
        dest.writeString(date_from);
        dest.writeString(date_to);
        dest.writeString(mode_transportation);
        dest.writeString(totalKm);
        dest.writeString(killometers);
        dest.writeString(number_of_days);
        dest.writeString(food_type);
        dest.writeString(food_amount);
        dest.writeString(stay_amount);
        dest.writeString(total_amount);
        dest.writeString(reason);
        dest.writeString(remarks);
        dest.writeString(source);
        dest.writeString(destination);
        dest.writeString(travel_type);
        dest.writeString(travel_amount);
        dest.writeString(travelStartDate);
        dest.writeString(travelEndDate);
        dest.writeTypedList(attachments);
        dest.writeTypedList(stayAttachments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Allowance_list> CREATOR = new Creator<Allowance_list>() {
        @Override
        public Allowance_list createFromParcel(Parcel in) {
            return new Allowance_list(in);
        }

        @Override
        public Allowance_list[] newArray(int size) {
            return new Allowance_list[size];
        }
    };

    /** Same claim when the ids match; its row changes when the status does. */
    public static final DiffUtil.ItemCallback<Allowance_list> DIFF_CALLBACK = new DiffUtil.ItemCallback<Allowance_list>() {
        @Override
        public boolean areItemsTheSame(@NonNull Allowance_list oldItem, @NonNull Allowance_list newItem) {
            return oldItem.id != null && oldItem.id.equals(newItem.id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Allowance_list oldItem, @NonNull Allowance_list newItem) {
            return oldItem.status == null ? newItem.status == null : oldItem.status.equals(newItem.status);
        }
    };
}
