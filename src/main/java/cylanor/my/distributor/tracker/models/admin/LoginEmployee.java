package cylanor.my.distributor.tracker.models.admin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cylanor.my.distributor.tracker.models.BaseResponse;
import cylanor.my.distributor.tracker.models.Details;
import cylanor.my.distributor.tracker.models.NewUpdateModel;

/**
 * Reply of employee_login (admin) and distributor_login.
 */
public class LoginEmployee extends BaseResponse {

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
