package com.pelderio.smartvideophone03;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.pelderio.smartvideophonemsg.VideoMsgManager;

 public class VideoLocationListener implements  BDLocationListener{
	
    final VideoUI ui;
    
    public VideoLocationListener(VideoUI ui) {
        this.ui=ui;
    }
    
    @Override
    public void onReceiveLocation(BDLocation location) {
        // Only GPS or network fixes update locationText, which is formatted as
        // "longitude-latitude", for example "116.4-39.9". Other location types keep the previous
        // value, and a null location is ignored.
        if (location == null)
        {
        	return ;
        }
    	if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation)
    	{
    		ui.locationText = location.getLongitude() + "-" + location.getLatitude();
    	}
    	VideoMsgManager.getInstance().logDebug("loc:", "G:" + ui.locationText);
      
    }
    @Override
    public void onReceivePoi(BDLocation poiLocation) {
    }
}
