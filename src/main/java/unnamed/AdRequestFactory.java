/*
 * Builds a Google Mobile Ads AdRequest that marks the emulator and each TestDeviceIds.md5Hashes
 * entry as test devices only when Logger.debugEnabled is set.
 */
package unnamed;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdRequest.Builder;

public class AdRequestFactory {
	
	public static AdRequest buildAdRequest(){
		Builder ret = new Builder();
		
		if(Logger.debugEnabled){
			ret.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
			for(String s : TestDeviceIds.md5Hashes){
				ret.addTestDevice(s);
			}
		}
		
		return ret.build();
	}
}
