package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quameza.app.main.anim.CourseAnimActivity;

/**
 * Subclasses provide the layout; ButterKnife bindings made in onCreateView are released in onDestroyView.
 */
public abstract class BaseFragment extends Fragment {

    public Unbinder unbinder;

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(getLayoutId(), container, false);
        // The unbinder is only assigned here, so onDestroyView relies on onCreateView having run first.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void startActivityWithFrom(Class<? extends Activity> activity, String from) {
        // Nothing starts while getActivity() is null; it is used as the Intent's Context.
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), activity);
        intent.putExtra("from", from);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void openCourseAnim(int type) {
        if (getActivity() == null) {
            return;
        }
        // The source is fixed to "tool"; use openCourseAnimFrom to pass another one.
        CourseAnimActivity.startWithType(getActivity(), type, "tool");
    }

    public void openCourseAnimFrom(int type, String from) {
        if (getActivity() == null) {
            return;
        }
        CourseAnimActivity.startWithType(getActivity(), type, from);
    }

    public boolean isFeatureEnabled(int id) {
        // The service is looked up again on every call; nothing is cached.
        FeatureConfig config = ServiceLocator.getInstance().getService(FeatureConfig.class);
        return config.isOptimized(id);
    }
}
