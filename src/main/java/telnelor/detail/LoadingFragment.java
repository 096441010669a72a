/*
 * Shows a placeholder layout and, each time its view is created, starts a DelayTask that pops the
 * top back stack entry half a second later, so the screen goes away after a brief pause.
 */
package telnelor.detail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handybuzz.bharat.R;

public class LoadingFragment extends Fragment {

    View rootView;

    /**
     * The activity argument is ignored.
     */
    public LoadingFragment(Activity activity) {
    }

    public LoadingFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.testfragment, container, false);

        DelayTask task = new DelayTask(this);
        task.execute(new String[0]);
        return rootView;
    }
}
