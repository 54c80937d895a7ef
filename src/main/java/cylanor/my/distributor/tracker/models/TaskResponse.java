package cylanor.my.distributor.tracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The task/target types the task and target screens share; SingleTaskResponse carries one TaskModel.
 */
public class TaskResponse {

    public static class TaskData {

        /**
         * A task list or target given to an employee for from_date..to_date, with its totals
         * (amount, completed, pending) and its rows (task_details).
         */
        public static class TaskModel {

            @SerializedName("employee_id")
            @Expose
            private String employeeId;

            @SerializedName("from_date")
            @Expose
            private String fromDate;

            @SerializedName("to_date")
            @Expose
            private String toDate;

            @SerializedName("duration")
            @Expose
            private String duration;

            @SerializedName("amount")
            @Expose
            private String amount;

            @SerializedName("completed")
            @Expose
            private String completed;

            @SerializedName("pending")
            @Expose
            private String pending;

            @SerializedName("product_id")
            @Expose
            private String product_id;

            @SerializedName("product_name")
            @Expose
            private String product_name;

            @SerializedName("quantity")
            @Expose
            private String quantity;

            @SerializedName("group_id")
            @Expose
            private String group_id;

            @SerializedName("target_details")
            @Expose
            private String targetDetails;

            @SerializedName("products_detail")
            @Expose
            private List<ProductListResponse.ProductListModel> productsDetail;

            @SerializedName("task_details")
            @Expose
            private List<TaskDetailModel> taskDetails;

            public String getEmployeeId() {
                return employeeId;
            }

            public String getFromDate() {
                return fromDate;
            }

            public String getToDate() {
                return toDate;
            }

            public String getDuration() {
                return duration;
            }

            public String getAmount() {
                return amount;
            }

            public String getCompleted() {
                return completed;
            }

            public String getPending() {
                return pending;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getGroup_id() {
                return group_id;
            }

            public String getTargetDetails() {
                return targetDetails;
            }

            public List<ProductListResponse.ProductListModel> getProductsDetail() {
                return productsDetail;
            }

            public List<TaskDetailModel> getTaskDetails() {
                return taskDetails;
            }

            /**
             * One task row: its text, its id (null until saved), status "1" done / "0" not done,
             * and the reason given for "0".
             */
            public static class TaskDetailModel {

                @SerializedName("task")
                @Expose
                private String task;

                @SerializedName("id")
                @Expose
                private String id;

                @SerializedName("status")
                @Expose
                private String status;

                @SerializedName("reason")
                @Expose
                private String reason;

                public TaskDetailModel(String task, String id) {
                    this.task = task;
                    this.id = id;
                }

                public String getTask() {
                    return task;
                }

                public void setTask(String task) {
                    this.task = task;
                }

                public String getId() {
                    return id;
                }

                public String getStatus() {
                    return status;
                }

                public String getReason() {
                    return reason;
                }
            }
        }
    }
}
