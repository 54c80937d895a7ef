package cylanor.my.distributor.tracker.models.Allowance;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import cylanor.my.distributor.tracker.models.BaseResponse;

/**
 * Reply of allowance_list: one employee's allowance claims.
 */
public class Allowance extends BaseResponse {

    @SerializedName("allowance_list")
    @Expose
    private List<Allowance_list> allowance_list;

    public List<Allowance_list> getAllowance_list() {
        return allowance_list;
    }

    /** An uploaded file (a bill, a document): its attachment id and file URL. */
    public static class Attachment implements Parcelable {

        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("attachment")
        @Expose
        private String attachment;

        protected Attachment(Parcel in) {
            id = in.readString();
            attachment = in.readString();
        }

        public String getId() {
            return id;
        }

        public String getAttachment() {
            return attachment;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(attachment);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
            @Override
            public Attachment createFromParcel(Parcel in) {
                return new Attachment(in);
            }

            @Override
            public Attachment[] newArray(int size) {
                return new Attachment[size];
            }
        };
    }
}
