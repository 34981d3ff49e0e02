package app.location;

import com.amap.api.services.geocoder.RegeocodeAddress;
import com.brivavo.boarstar.activity.stage.club.MapFragment;
import com.brivavo.boarstar.data.District;

/**
 * Posted to the main thread once the device location has been reverse-geocoded: the map screen
 * takes the address's city as its district and shows it in the title, as it does for a chosen POI,
 * so later POI searches run in that city.
 */
public final class ShowAddressRunnable implements Runnable {
    public final MapFragment fragment;
    public final RegeocodeAddress address;

    public ShowAddressRunnable(MapFragment fragment, RegeocodeAddress address) {
        this.fragment = fragment;
        this.address = address;
    }

    @Override
    public void run() {
        // parseLong throws NumberFormatException if adCode is not numeric.
        fragment.setDistrict(new District(Long.parseLong(address.getAdCode()), address.getCity(), 0L, "", 0));
        fragment.binding.titleText.setText(address.getCity());
    }
}
