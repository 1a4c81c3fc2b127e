package com.sellatra.commonlib.map;

import android.os.Bundle;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.sellatra.commonlib.R;
import com.sellatra.commonlib.map.clusterutil.clustering.ClusterItem;

/**
 * A car on the clustered car maps. type picks the icon: 0 offline, 1 online (vehicle
 * monitoring, global control); 10 stopped, 11 stopping over, 12 passing, each plus 10 when the
 * car is abnormal (urban car map). direction is the heading in degrees, kept with the item.
 */
public class VMCarItem implements ClusterItem {

    private final LatLng position;
    private final int type;
    private final int direction;
    private final Bundle extraInfo;

    public VMCarItem(LatLng position, int type, int direction, Bundle extraInfo) {
        this.position = position;
        this.type = type;
        this.direction = direction;
        this.extraInfo = extraInfo;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public int getDirection() {
        return direction;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        switch (type) {
            case 0:
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_map_car_gray);
            case 10:
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_car_d_r);
            case 11:
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_car_d_o);
            case 12:
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_car_d_g);
            case 20:
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_car_y_r);
            case 21:
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_car_y_o);
            case 22:
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_car_y_g);
            default:
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_map_car_green);
        }
    }
}
