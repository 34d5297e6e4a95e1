package unnamed;

import android.view.MenuItem;

/**
 * Stands in for the design library's NavigationView.OnNavigationItemSelectedListener (obfuscated
 * name): told of the tapped item of a NavigationView.
 */
public interface bq {

    boolean a(MenuItem item);
}
