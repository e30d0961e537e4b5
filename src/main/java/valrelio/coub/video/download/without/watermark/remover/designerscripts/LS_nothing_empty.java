/*
 * Auto-scales every view in this layout, then centers imageview1 horizontally across the full
 * width.
 */
package valrelio.coub.video.download.without.watermark.remover.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_nothing_empty {

public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
 int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Centering runs after scaleAll so it uses the image's scaled width; for example, width 1080 and
// image width 400 give left 340.
views.get("imageview1").vw.setLeft((int)((0.5*width-views.get("imageview1").vw.getWidth()/2)));
}
}
