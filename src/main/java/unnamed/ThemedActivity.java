/*
 * Base activity that applies the saved theme and optional full-screen mode before its content is
 * created. It stays registered with ThemeManager while started and turns off transition animations
 * when it finishes or starts another activity for a result.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

public abstract class ThemedActivity extends AppCompatActivity {
   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The theme and window flags are set before super.onCreate, so they are in place before any
      // views are created.
      this.applyTheme();
      if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("fullScreen", false)) {
         this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }

      super.onCreate(savedInstanceState);
   }

   private void applyTheme() {
      String theme = ThemeUtils.getSavedTheme(this);
      // Any saved value other than THEME_DARK or THEME_BLACK, null included, falls back to the
      // light theme.
      int resId = StyleRes.AppTheme_Light;
      if("THEME_DARK".equals(theme)) {
         resId = StyleRes.AppTheme_Dark;
      } else if("THEME_BLACK".equals(theme)) {
         resId = StyleRes.AppTheme_Black;
      }

      this.setTheme(resId);
   }

   @Override
   protected void onStart() {
      super.onStart();
      // Registration lasts from onStart to the matching unregister in onStop.
      ThemeManager.getInstance(this).register(this);
   }

   @Override
   protected void onStop() {
      super.onStop();
      ThemeManager.getInstance(this).unregister(this);
   }

   @Override
   public void finish() {
      super.finish();
      // Passing 0 for both animations removes the exit transition; the same call after
      // startActivityForResult removes the opening transition.
      this.overridePendingTransition(0, 0);
   }

   @Override
   public void startActivityForResult(Intent intent, int requestCode) {
      super.startActivityForResult(intent, requestCode);
      this.overridePendingTransition(0, 0);
   }
}
