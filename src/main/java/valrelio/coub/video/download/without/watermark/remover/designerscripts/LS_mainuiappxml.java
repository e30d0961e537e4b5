/*
 * Sizes the main screen at layout time: the toolbar height follows screen size and orientation,
 * the main panel fills the space below it, the download panel fills the space below the download
 * button, and the thumbnail is centered in that panel. Each step reads positions set by earlier
 * steps, so the order matters.
 */
package valrelio.coub.video.download.without.watermark.remover.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_mainuiappxml {

public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
 int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// Screens larger than 6.5 get a 64 dip toolbar; smaller ones get 56 dip in portrait and 48 dip in
// landscape.
if (LayoutBuilder.getScreenSize()>6.5) { 
views.get("actoolbarlight1").vw.setHeight((int)(64d*scale)); 
}else {
// isPortrait is turned into a string and back into a boolean before it is tested.
if (BA.ObjectToBoolean(LayoutBuilder.isPortrait()+"")) { 
views.get("actoolbarlight1").vw.setHeight((int)(56d*scale)); 
}else {
views.get("actoolbarlight1").vw.setHeight((int)(48d*scale)); 
}}
;
// Example at scale 2 with the toolbar at top 0 and height 112: the panel starts at 0 + 112 + 20 =
// 132.
views.get("pnl_mainapp").vw.setTop((int)((views.get("actoolbarlight1").vw.getTop()+views.get("actoolbarlight1").vw.getHeight()+10d*scale)));
// The height leaves a 10 dip bottom margin below the panel. With height 1920 and the example
// above, it is 1920 - 20 - 132 = 1768.
views.get("pnl_mainapp").vw.setHeight((int)((height*1d-10d*scale-((views.get("actoolbarlight1").vw.getTop()+views.get("actoolbarlight1").vw.getHeight()+10d*scale)))));
views.get("pnlvideodownload").vw.setTop((int)((views.get("btndownloadlink").vw.getTop()+views.get("btndownloadlink").vw.getHeight()+15d*scale+50d*scale)));
// This reads pnl_mainapp's height, so it must run after the line that sets that height.
views.get("pnlvideodownload").vw.setHeight((int)((views.get("pnl_mainapp").vw.getHeight())-5d*scale-((views.get("btndownloadlink").vw.getTop()+views.get("btndownloadlink").vw.getHeight()+15d*scale+50d*scale))));
// getWidth()/2 on the image is integer division, so an odd width rounds the half-width down before
// it is subtracted.
views.get("img_thumbnail").vw.setLeft((int)((views.get("pnlvideodownload").vw.getWidth()/2d-views.get("img_thumbnail").vw.getWidth()/2)));
}
}
