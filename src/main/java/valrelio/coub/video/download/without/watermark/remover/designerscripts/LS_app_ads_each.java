/*
 * Sets the auto-scale rate for this layout's views and scales every view in the map by it.
 */
package valrelio.coub.video.download.without.watermark.remover.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_app_ads_each {

public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
 int width, int height, float scale) {
// The rate is set first because scaleAll applies the current rate to each view.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
}
}
