package valrelio.coub.video.download.without.watermark.remover;

// Nothing starts this activity; main reads only mostCurrent and _process_globals.
public class act_privacy extends android.app.Activity{
	public static act_privacy mostCurrent;

public static String  _process_globals() throws Exception{
return "";
}
}
