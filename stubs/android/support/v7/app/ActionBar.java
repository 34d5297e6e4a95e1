// Stand-in for appcompat's android.support.v7.app.ActionBar: the activity's platform action bar.
package android.support.v7.app;

public class ActionBar {

    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /**
     * setTitle.
     */
    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    /**
     * setSubtitle.
     */
    public void b(CharSequence subtitle) {
        bar.setSubtitle(subtitle);
    }
}
