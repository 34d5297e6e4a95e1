// Stand-in for the support library's android.support.v4.app.Fragment (obfuscated name fa), built
// on the platform android.app.Fragment: the platform lifecycle calls reach the obfuscated hooks.
package unnamed;

import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class fa extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    /**
     * onCreate.
     */
    public void a(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /**
     * onCreateView.
     */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        a(view, savedInstanceState);
    }

    /**
     * onViewCreated.
     */
    public void a(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        u();
    }

    /**
     * onDestroy.
     */
    public void u() {
        super.onDestroy();
    }

    /**
     * getActivity.
     */
    public FragmentActivity j() {
        return (FragmentActivity) getActivity();
    }

    /**
     * getResources.
     */
    public Resources k() {
        return getResources();
    }

    /**
     * getString.
     */
    public String a(int resId) {
        return getString(resId);
    }
}
