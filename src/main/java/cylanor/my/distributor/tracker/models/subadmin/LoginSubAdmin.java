package cylanor.my.distributor.tracker.models.subadmin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cylanor.my.distributor.tracker.models.BaseResponse;
import cylanor.my.distributor.tracker.models.Details;
import cylanor.my.distributor.tracker.models.NewUpdateModel;

/**
 * Reply of sub_employee_login.
 */
public class LoginSubAdmin extends BaseResponse {

    @SerializedName("details")
    @Expose
    private Details details;

    @SerializedName("version")
    @Expose
    private NewUpdateModel version;

    public Details getDetails() {
        return details;
    }

    public NewUpdateModel getVersion() {
        return version;
    }
}
