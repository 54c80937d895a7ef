package cylanor.my.distributor.tracker.models.admin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import cylanor.my.distributor.tracker.models.BaseResponse;

/**
 * Reply of employee_list (and of the sub-admin's and assignable employee lists). added_employees
 * is how many employees the admin has added so far.
 */
public class EmployeeListResponse extends BaseResponse {

    @SerializedName("employee_list")
    @Expose
    private ArrayList<EmployeeModel> employeeModel;

    @SerializedName("added_employees")
    @Expose
    private Integer added_employees;

    public ArrayList<EmployeeModel> getEmployeeModel() {
        return employeeModel;
    }

    public Integer getAdded_employees() {
        return added_employees;
    }
}
