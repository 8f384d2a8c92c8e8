package com.Lorlanix.GreenMessenger.ops;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.os.Bundle;

import com.Lorlanix.GreenMessenger.server.OperationResult;
import com.Lorlanix.GreenMessenger.server.OrcaService;

/**
 * A fragment without a view that holds one OrcaServiceOperation for its activity and keeps it
 * across the activity's recreation. A result that comes once the activity is gone is not delivered.
 */
public class OrcaServiceFragment extends Fragment {
    private OrcaServiceOperation operation;
    private OrcaServiceOperation.OnCompletedListener listener;
    private DialogBasedProgressIndicator progressIndicator;

    public OrcaServiceFragment() {
        setRetainInstance(true);
    }

    /** The activity's fragment under this tag, added if it has none yet. */
    public static OrcaServiceFragment create(final FragmentActivity activity, final String tag) {
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        OrcaServiceFragment fragment = (OrcaServiceFragment) fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new OrcaServiceFragment();
            // Under the content view's id, though it shows nothing: support-v4 r7 looks a
            // <fragment> inflated later (the thread screen's tab stubs) up by the id 0 and would
            // take a fragment added without one for it.
            fragmentManager.beginTransaction().add(android.R.id.content, fragment, tag).commit();
        }
        fragment.init(activity);
        return fragment;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        init(activity);
    }

    private void init(final Context context) {
        if (operation != null) {
            return;
        }
        operation = new OrcaServiceOperation(context.getApplicationContext(), new Handler(),
                OrcaService.class);
        operation.setOnCompletedListener(new OrcaServiceOperation.OnCompletedListener() {
            @Override
            public void onSuccess(final OperationResult result) {
                hideProgress();
                if (isAdded()) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(final ServiceException exception) {
                hideProgress();
                if (isAdded()) {
                    listener.onFailure(exception);
                }
            }
        });
    }

    private void hideProgress() {
        if (progressIndicator != null) {
            progressIndicator.hide();
        }
    }

    public void start(final String type, final Bundle params) {
        if (progressIndicator != null) {
            progressIndicator.show();
        }
        operation.start(type, params);
    }

    public OrcaServiceOperation.State getOperationState() {
        return operation.getState();
    }

    public void setOnCompletedListener(final OrcaServiceOperation.OnCompletedListener listener) {
        this.listener = listener;
    }

    public void setOperationProgressIndicator(final DialogBasedProgressIndicator progressIndicator) {
        this.progressIndicator = progressIndicator;
    }
}
