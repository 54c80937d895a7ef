package cylanor.my.distributor.tracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of transportation_mode: the modes offered for a travel allowance.
 */
public class TransportModesResponse {

    @SerializedName("transportation_mode")
    @Expose
    private List<String> transportationMode;

    public List<String> getTransportationMode() {
        return transportationMode;
    }
}
