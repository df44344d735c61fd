// Stand-in for the Baidu location SDK's request options (com.baidu.location.LocationClientOption):
// whether the address and the nearby points of interest are wanted (both off by default, as in the SDK).
package com.baidu.location;

public class LocationClientOption {

    boolean isNeedAddress;
    boolean isNeedLocationPoiList;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
        this.isNeedLocationPoiList = isNeedLocationPoiList;
    }
}
