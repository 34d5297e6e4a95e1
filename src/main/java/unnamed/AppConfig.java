/*
 * Lifecycle hooks that a host calls on a component which adds its own views to the host's main
 * LinearLayout.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.LinearLayout;

public interface AppConfig {

	void attach(Context context, LinearLayout mainLayout);

	void onConfigurationChanged(Configuration newConfig, LinearLayout mainLayout);

	void resume();

	void pause();

	void destroy();

}
